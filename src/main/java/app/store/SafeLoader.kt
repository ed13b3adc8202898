/*
 * Fetches with safe = true and turns any thrown error into a Failure carrying the current
 * errorCode value. The flag is true in both cases.
 */
package app.store

internal class SafeLoader(private val repository: Repository) {
    suspend fun load(): Pair<Any?, Boolean> {
        return try {
            repository.fetch(safe = true) to true
        } catch (error: Throwable) {
            Failure(repository.errorCode().value(), error) to true
        }
    }
}
