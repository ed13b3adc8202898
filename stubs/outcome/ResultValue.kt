// Stands for Kotlin's Result (kotlin.Result) in its boxed form, with its value field (the value, or a Failure holding the exception).
package outcome

import app.profile.ui.Failure

typealias ResultValue = Result<Any?>

/** The boxed Result's value field: the value, or a Failure holding the exception. */
val Result<Any?>.value: Any?
    get() = fold({ it }, { Failure(it) })

/** Result.exceptionOrNull on a boxed value: the exception of a Failure, else null. */
fun Result.Companion.exceptionOf(value: Any?): Throwable? = (value as? Failure)?.exception
