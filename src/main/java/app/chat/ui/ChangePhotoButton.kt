/*
 * Draws a round change-photo button, or a different button, as a Compose lambda that takes a
 * Composer and an int flags value. The kind field picks the layout once, at construction. The
 * onClick field is the only action wired in, and invoke always returns Unit.
 */
package app.chat.ui

import N.*
import androidx.compose.runtime.Composer
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

/**
 * kind 0 renders through K.m0_2.d with ChatActionCache.cancelButtonLambda; any other kind renders
 * a 34f box holding a 16f icon. Both call onClick.
 */
class ChangePhotoButton(
    val onClick: () -> Unit,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ) : Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Only the low two bits of p2 are tested. With p2 = 2 or 6 the branch depends on
                // composer.B(). With 0, 1 or 3 the else branch always runs and emits content.
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val content = ChatActionCache.cancelButtonLambda
                    K.m0_2.d(onClick, null, false, null, null, null, null, null, null, content, composer, 805306368)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val base = Modifier
                    // The 34f box size and the 16f icon size are each built from the bare
                    // Modifier, so changing one does not affect the other.
                    val sized = androidx.compose.foundation.layout.c_2.j(base, 34f)
                    val shape = CircleShape
                    // clip runs before background, so the rectangular accent fill is cut to the
                    // circle. The 3f value and the outline colour use the same CircleShape, and
                    // onClick is attached around the whole chain.
                    val modifier = androidx.compose.foundation.a_2.f(
                        l3.f_2.n(
                            sized.clip(shape).background(ColorSchemeTokens.accent(), RectangleShape),
                            3f,
                            ColorSchemeTokens.outline(),
                            shape
                        ),
                        false, null, onClick, 7
                    )
                    // Alignment.Center places the single icon child in the middle of the 34f box.
                    val measurePolicy = t.p_2.e(Alignment.Center, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Z.a_2.d(composer, modifier)
                    val factory = y0.j_2.b
                    // Box node: create it when inserting, otherwise reuse it
                    composer.X()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(y0.j_2.f, composer, measurePolicy)
                    N.d_2.Y(y0.j_2.e, composer, localMap)
                    val setHash = y0.j_2.g
                    // The hash is written on insertion, or when the stored value differs from
                    // compositeKeyHash. An unchanged reused node skips the write.
                    if (composer.O_3 || composer.K() != compositeKeyHash) {
                        X.w_2.v(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    N.d_2.Y(y0.j_2.d, composer, materialized)
                    val icon = Icons.Filled.PhotoCamera
                    val description = LocaleStrings.translate("Сменить фото")
                    val tint = ColorSchemeTokens.onAccent()
                    // The icon gets the translated description and the onAccent tint, so it
                    // contrasts with the accent fill behind it.
                    K.b0_2.a(icon, description, androidx.compose.foundation.layout.c_2.j(base, 16f), tint, composer, 384, 0)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
