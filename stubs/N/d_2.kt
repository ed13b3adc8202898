// Stands for the shrunk name of Compose runtime's state factory functions (SnapshotStateKt), merged with Updater.set (Y), updateChangedFlags (c0) and LaunchedEffect (f).
package N

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf

object d_2 {
    /** mutableStateOf(value, policy). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> P(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    /** mutableFloatStateOf(value). */
    @JvmStatic
    fun L(value: Float): e0_2 = e0_2(mutableFloatStateOf(value))

    /** The MonotonicFrameClock of context (context.monotonicFrameClock). */
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    @JvmStatic
    fun I(context: kotlin.coroutines.CoroutineContext): androidx.compose.runtime.MonotonicFrameClock =
        context.monotonicFrameClock

    /**
     * Updater.set(composer, value, setter): on insert, or when value differs from the remembered
     * one, remembers value and applies setter to the current node.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <V> Y(setter: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any.(V) -> Unit)
        }
    }

    /**
     * CompositionLocalProvider(value, content) with the caller's composer and changed bits,
     * through a composable lambda of the same parameters (held as the ComposableLambda it compiles to).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(value: androidx.compose.runtime.ProvidedValue<*>, content: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, changed: Int) {
        (provider as androidx.compose.runtime.internal.ComposableLambda).invoke(value, content, composer, changed)
    }

    private val provider: @androidx.compose.runtime.Composable (androidx.compose.runtime.ProvidedValue<*>, @androidx.compose.runtime.Composable () -> Unit) -> Unit =
        { value, content -> androidx.compose.runtime.CompositionLocalProvider(value, content) }

    /** LaunchedEffect(key, block) with the caller's composer; block is the compiled suspend lambda (a Function2 of scope and continuation). */
    @JvmStatic
    fun f(block: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, key: Any?) {
        uncheckedCast<(Any?, suspend kotlinx.coroutines.CoroutineScope.() -> Unit, androidx.compose.runtime.Composer, Int) -> Unit>(launchedEffect)
            .invoke(key, uncheckedCast(block), composer, 0)
    }

    private val launchedEffect: @androidx.compose.runtime.Composable (Any?, suspend kotlinx.coroutines.CoroutineScope.() -> Unit) -> Unit =
        { key, block -> androidx.compose.runtime.LaunchedEffect(key, block) }

    /** updateChangedFlags(flags): the changed bits a restarted call passes on. */
    @JvmStatic
    fun c0(flags: Int): Int = runtime.ComposeUtils.updateChangedFlags(flags)
}

/** Casts without the arity check `as` makes for function types (a ComposableLambda answers 2). */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T
