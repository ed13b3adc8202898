/*
 * Composable body with two modes chosen by k. A nonzero k wraps the content in a LocalIndication
 * provider for ToggleIndicationFactory and renders a copy of itself with k 0 inside it. A k of 0
 * emits a full-size layout with a TopStart measure policy and invokes content within it.
 */
package app.ui3

import N.d_2
import N.*

import V.f_2

import X.w_2

import androidx.compose.ui.Alignment

import androidx.compose.foundation.LocalIndication

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import y0.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasurePolicy

internal class ThemedContentLambda(
    private val content: ComposableLambda,
    private val k: Int,
) : (Any?, Any?) -> Unit {
    
    override fun invoke(o: Any?, changed: Any?) {
        when (k) {
            0 -> {
                val composer = o as Composer
                // Skip check: with changed 6, 6 and 3 gives 2, so if composer.B() also holds,
                // composer.O() is called and nothing is emitted.
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                    return
                }
                val c: androidx.compose.ui.Modifier = Modifier.fillMaxSize()
                val h1: MeasurePolicy = t.p_2.e(Alignment.TopStart, false)
                // i1 is read before the node starts so that it can be compared with composer.K()
                // further down.
                val i1 = composer.P
                val m = composer.m()
                val q = Z.a_2.d(composer, c)
                
                val g2 = j_2.b
                
                composer.X()
                if (composer.O_3)
                    composer.l(g2)
                else
                    composer.g0()
                
                d_2.Y(j_2.f, composer, h1)
                d_2.Y(j_2.e, composer, m)
                
                val g3 = j_2.g
                if (composer.O_3 || composer.K() != i1)
                    w_2.v(
                        i1,
                        composer,
                        i1,
                        g3
                    )
                
                d_2.Y(j_2.d, composer, q)
                var num = 0
                // content receives 0 as its changed flags.
                content.invoke(composer, num)
                
                composer.p(true)
            }
            else -> {
                val composer = o as Composer
                // Same skip rule as in the k 0 branch.
                if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                    return
                }
                // Provide the toggle indication to the wrapped content
                d_2.a(
                    LocalIndication provides ToggleIndicationFactory,
                    f_2.b(179047790, ThemedContentLambda(content, 0), composer),
                    composer,
                    56
                )
            }
        }
    }
}
