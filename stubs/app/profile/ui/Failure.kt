// Stands for Kotlin's Result.Failure (internal to the standard library), as outcome.value gives it for a failed Result.
package app.profile.ui

class Failure(@JvmField val exception: Throwable)
