package app.profile.ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** Login timings: how often a code is polled and how long it is shown. */
object Timeouts {
    val pollInterval: Duration = 2.seconds
    val loginTimeout: Duration = 5.minutes
}
