// Stands for the shrunk members of Compose runtime's Composer (the real one comes in at run time); Kotlin users import N.*.
package N

import androidx.compose.runtime.Composer

/** startReplaceGroup(key). */
fun Composer.T(key: Int) = startReplaceGroup(key)

/** endReplaceGroup() for false; endNode() for true. */
fun Composer.p(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** rememberedValue(). */
fun Composer.K(): Any? = rememberedValue()

/** updateRememberedValue(value). */
fun Composer.d0(value: Any?) = updateRememberedValue(value)

/** skipping. */
fun Composer.B(): Boolean = skipping

/** skipToGroupEnd(). */
fun Composer.O() = skipToGroupEnd()

/** changed(value: Any?). */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changed(value: Int). */
fun Composer.d(value: Int): Boolean = changed(value)

/** changedInstance(value). */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** changed(value: Boolean). */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** compoundKeyHash. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.P: Int get() = compoundKeyHash

/** currentCompositionLocalMap. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun Composer.m(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode(). */
fun Composer.X() = startReusableNode()

/** inserting. */
val Composer.O_3: Boolean get() = inserting

/** createNode(factory). */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode(). */
fun Composer.g0() = useNode()

/** changed(value: Long). */
fun Composer.e(value: Long): Boolean = changed(value)

/** changed(value: Float). */
fun Composer.c(value: Float): Boolean = changed(value)

/** startMovableGroup(key, dataKey): the compiled call's second and fourth arguments (group kind, data) are 0 and null. */
fun Composer.P(key: Int, kind: Int, dataKey: Any?, data: Any?) = startMovableGroup(key, dataKey)
