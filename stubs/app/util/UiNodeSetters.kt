// Stands for Compose UI's ComposeUiNode.Companion (node constructor and setters) under an invented holder; hands on to y0.j_2.
package app.util

object UiNodeSetters {
    @JvmField val constructor: () -> Any? = y0.j_2.b
    @JvmField val setMeasurePolicy: Any = y0.j_2.f
    @JvmField val setLocals: Any = y0.j_2.e
    @JvmField val setKeyHash: Any = y0.j_2.g
    @JvmField val setModifier: Any = y0.j_2.d
}
