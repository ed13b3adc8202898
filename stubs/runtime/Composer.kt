// Stands for the members of Compose runtime's Composer (the real one comes in at run time) that the compiled content lambdas call by these names.
package runtime

import androidx.compose.runtime.Composer

/** skipping. */
fun Composer.isSkipping(): Boolean = skipping

/** changed(value: Int). */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/** endReplaceGroup() for false; endNode() for true. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** startReplaceGroup(key). */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/** currentCompositionLocalMap. */
fun Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
