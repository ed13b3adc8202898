/*
 * Wraps an Action so that each run call invokes it and returns its result.
 */
package app.store

internal class ActionRunner(private val action: Action) {
    suspend fun run(): Any = action()
}
