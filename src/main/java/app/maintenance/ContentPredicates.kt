/*
 * A single callback type whose behaviour is chosen by kind. Kinds 0 to 3 return Unit. Kind 4 tests
 * whether a File is a regular file, and the cache-size walk uses it that way through
 * ContentPredicates(4). Any other kind builds an AnimatedContent enter and exit pair.
 */
package app.maintenance

import K.I1_2
import androidx.compose.animation.AnimatedContentTransitionScope
import app.call.DirectionLambda
import java.io.File
import m.B_2
import m.G
import m.H
import m.V_2
import m.X_2
import m.a

class ContentPredicates(val kind: Int) : M5.c_2 {

    override fun b(p1: Any?): Any {
        when (kind) {
            0, 1, 2 -> return Unit
            3 -> return Unit
            4 -> return (p1 as File).isFile
            else -> {
                // Enter and exit transitions whose direction depends on whether the target text is empty
                val contentScope = p1 as AnimatedContentTransitionScope<Any?>
                // Empty target text gives false. The same flag goes to both DirectionLambda
                // instances, so enter and exit follow the same choice.
                val hasContent = (contentScope.targetState as CharSequence).length > 0
                val t1 = n.e_2.r(280, 0, null, 6)
                val enter = I1_2(6, DirectionLambda(1, hasContent))
                val enterTransition = G(X_2(null, V_2(enter, t1), null, null, false, null, 61))
                    .a(B_2.b(n.e_2.r(200, 0, null, 6), 2))
                val t2 = n.e_2.r(280, 0, null, 6)
                val exit = I1_2(8, DirectionLambda(2, hasContent))
                return x4.b_2.M(
                    enterTransition,
                    H(X_2(null, V_2(exit, t2), null, null, false, null, 61))
                        .a(B_2.c(n.e_2.r(200, 0, null, 6), 2)),
                )
            }
        }
    }
}
