package app.state

/** A process-wide counter that chat drawing code reads. */
object SharedCounters {
    @JvmField
    var count: Int = 0
}
