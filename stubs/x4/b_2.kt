// Stands for a shrunk merged holder of material-icons caches (e, the inlined Outlined.ContentCopy builder's) and of the app's avatar (h: app.avatar.UserAvatar in its compiled form); a is AnimatedContentKt's AnimatedContent and f the Outlined.Share cache; c is the Filled.Notifications cache.
package x4

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** UserAvatar(nick, size, modifier, online, name): the picture [key] uploaded over the letter of [name], [size] dp across. */
    @JvmStatic
    fun h(key: String, size: Int, modifier: Modifier?, flag: Boolean, name: String, composer: Composer, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST")
        composable<(AvatarCall, Composer, Int) -> Unit>(avatarContent).invoke(AvatarCall(key, size, modifier ?: Modifier, flag, name), composer, 0)
    }

    /** The Outlined.ContentCopy vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** The Outlined.Share vector, once built. */
    @JvmField
    var f: ImageVector? = null

    /**
     * AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content):
     * a null or masked-out argument (default bits 1 modifier, 2 transitionSpec, 3 contentAlignment,
     * 4 label, 5 contentKey) takes the library's default.
     */
    @JvmStatic
    fun a(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?, label: String?,
        contentKey: Function1<*, *>?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val call = AnimatedContentCall(
            targetState,
            if (default and 2 != 0) null else modifier,
            if (default and 4 != 0) null else transitionSpec as ((Any?) -> Any?)?,
            if (default and 8 != 0) null else contentAlignment,
            if (default and 16 != 0) null else label,
            if (default and 32 != 0) null else contentKey as ((Any?) -> Any?)?,
            content,
        )
        composable<(AnimatedContentCall, Composer, Int) -> Unit>(animatedContent).invoke(call, composer, 0)
    }

    /** enter togetherWith exit (AnimatedContentKt, merged into this holder). */
    @JvmStatic
    fun M(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit

    /** The Filled.Notifications vector, once built. */
    @JvmField
    var c: ImageVector? = null

    /** The Filled.AlternateEmail vector, once built. */
    @JvmField
    var a: ImageVector? = null

    /** The picture [key] uploaded (avatar.RemoteAvatar), filling [modifier]'s space. */
    @JvmStatic
    fun c(key: String, modifier: Modifier, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        composable<(Pair<String, Modifier>, Composer, Int) -> Unit>(remoteAvatarContent).invoke(key to modifier, composer, 0)
    }
}

private val remoteAvatarContent: @Composable (Pair<String, Modifier>) -> Unit = { (key, modifier) -> avatar.RemoteAvatar(key, modifier) }

private class AvatarCall(val nick: String, val size: Int, val modifier: Modifier, val online: Boolean, val name: String)

private val avatarContent: @Composable (AvatarCall) -> Unit = { c -> app.avatar.UserAvatar(c.nick, c.size, c.modifier, c.online, c.name) }

/** Casts a @Composable lambda to its compiled FunctionN type without the arity check `as` makes (a ComposableLambda reports arity 2 there). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T

private class AnimatedContentCall(
    val targetState: Any?, val modifier: Modifier?, val transitionSpec: ((Any?) -> Any?)?, val contentAlignment: Alignment?,
    val label: String?, val contentKey: ((Any?) -> Any?)?, val content: Any,
)

private val animatedContent: @Composable (AnimatedContentCall) -> Unit = { c ->
    val spec = c.transitionSpec
    AnimatedContent(
        targetState = c.targetState,
        modifier = c.modifier ?: Modifier,
        transitionSpec = if (spec != null) {
            { spec(this) as ContentTransform }
        } else {
            { defaultSpec(this) }
        },
        contentAlignment = c.contentAlignment ?: Alignment.TopStart,
        label = c.label ?: "AnimatedContent",
        contentKey = c.contentKey ?: { it },
    ) { target ->
        composable<(AnimatedContentScope, Any?, Composer, Int) -> Unit>(c.content).invoke(this, target, currentComposer, 0)
    }
}

/** AnimatedContent's own default transitionSpec (fade in with a delayed scale-in, fade out). */
private fun defaultSpec(scope: AnimatedContentTransitionScope<Any?>): ContentTransform =
    (androidx.compose.animation.fadeIn(androidx.compose.animation.core.tween(220, delayMillis = 90)) +
        androidx.compose.animation.scaleIn(initialScale = 0.92f, animationSpec = androidx.compose.animation.core.tween(220, delayMillis = 90)))
        .togetherWith(androidx.compose.animation.fadeOut(animationSpec = androidx.compose.animation.core.tween(90)))
