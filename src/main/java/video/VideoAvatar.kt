package video

import android.content.Context
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.chat.ui.ViewFactory
import app.chat.ui.createPlayer

/** A video avatar: the clip at [url] played silently in a loop over the still avatar. */
@Suppress("UNCHECKED_CAST")
@Composable
fun VideoAvatar(url: String, modifier: Modifier) {
    val context = LocalContext.current
    val player = remember(url) {
        createPlayer(context).apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(player, effect = ViewFactory(player, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    AndroidView(ViewFactory(player, 1) as (Context) -> TextureView, modifier)
}

/** VideoAvatar in its compiled form (composer and changed last). */
object VideoAvatar {
    private val content_: @Composable (Pair<String, Modifier>) -> Unit = { (url, modifier) -> VideoAvatar(url, modifier) }

    @JvmStatic
    fun content(url: String, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        K.composable<(Pair<String, Modifier>, androidx.compose.runtime.Composer, Int) -> Unit>(content_).invoke(url to modifier, composer, 0)
    }
}
