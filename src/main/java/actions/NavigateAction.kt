package actions

/** A settings row's click: hands [code] to [onNavigate] (7 appearance, 8 devices, 9 data and memory). */
class NavigateAction(val code: Int, val onNavigate: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigate(code)
    }
}
