// Stands for the boxed form of Kotlin's Result (kotlin.Result): its value field (the value, or a Failure holding the exception).
package outcome

import app.profile.ui.Failure

/** The boxed Result's value field: the value, or a Failure holding the exception. */
val Result<Any?>.value: Any?
    get() = fold({ it }, { Failure(it) })

/** Result.exceptionOrNull on a boxed value: the exception of a Failure, else null. */
fun Result.Companion.exceptionOf(value: Any?): Throwable? = (value as? Failure)?.exception
