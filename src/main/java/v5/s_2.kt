package v5

/** The appearance preview's clock: the time the preview first asked for it, in epoch milliseconds. */
object s_2 {
    @JvmField
    val a: Long = System.currentTimeMillis()
}
