// Stands for the shrunk name of Compose animation's TransitionData (fade, slide, changeSize, scale, hold, effectsMap; the last Int is the $default mask).
package m

class X_2(
    val fade: Any?,
    val slide: V_2?,
    val changeSize: Any?,
    val scale: Any?,
    val hold: Boolean,
    val effectsMap: Any?,
    mask: Int,
)
