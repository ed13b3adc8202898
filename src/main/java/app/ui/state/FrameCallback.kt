package app.ui.state

/** A frame callback picked by [kind]; kind 8 only waits for the frame and ignores its time. */
class FrameCallback(val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
