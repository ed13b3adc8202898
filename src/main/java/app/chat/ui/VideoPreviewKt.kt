/*
 * Renders chat video messages in two forms. VideoCard is the inline tile: it shows a thumbnail, a
 * muted looping preview once the preview is ready, a status badge and a text label. VideoDialog is
 * the full-screen viewer: it shows a poster and, once playing, mounts VideoPlayer, which drives an
 * ExoPlayer through tap, double-tap, long-press and slider gestures and mirrors the player's
 * callbacks into Compose state. Every player comes from createPlayer and is released when its
 * composable leaves. LoopingPreview shares the counter LoopPreviews.active under a lock, raising
 * it when it claims a player and lowering it when that player is disposed.
 */
package app.chat.ui

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import files.formatFileSize as formatBytes
import i18n.tr
import imaging.NetworkImage as RemoteImage
import media.resolveMediaUrl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Order in which the speed button cycles: 1 → 1.5 → 2 → 0.5 → 1. A speed missing from the list
 * gives indexOf -1, so the next pick is index 0, which is 1f.
 */
val playbackSpeeds = listOf(1f, 1.5f, 2f, 0.5f)

/**
 * Inline video tile. It is sized from the message, layers a thumbnail, an optional looping
 * preview, a centre badge, a notice and a label, and is clickable only while the message is not
 * pending.
 */
@Composable
fun VideoCard(
    m: UiMessage,
    autoPlay: Boolean,
    onOpen: () -> Unit,
    onRetry: () -> Unit,
    overlay: (@Composable () -> Unit)?,
) {
    val aspect = computeAspectRatio(m)
    val width = computeWidth(m)
    val progress = m.progress
    // A negative progress means the transferred amount is unknown. In that case the byte label is
    // skipped and the ring gets -1f, so it draws an indeterminate arc.
    val showProgress = m.pending && progress >= 0f
    val invalid = m.expired
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Kept as a MutableState object, not only as a delegate, so ActionDispatcher can receive it
    // and raise the notice itself.
    val expiredState = remember { mutableStateOf(false) }
    var expiredNotice by expiredState
    // The notice shows for 2.5 s.
    LaunchedEffect(expiredNotice) {
        // Setting the key back to false restarts this effect with nothing to do. A new true while
        // the delay is running cancels the old run and starts a fresh 2.5 s.
        if (expiredNotice) {
            delay(2500L)
            expiredNotice = false
        }
    }

    Box(
        modifier = Modifier
            .width(width)
            .aspectRatio(aspect)
            .clip(RoundedCornerShape(if (autoPlay) 13.dp else 0.dp))
            .background(Color(0xFF101010))
            // A failed message retries even if it is also expired; an expired one is downloaded and
            // opened outside the app, or shows the notice when that fails (ActionDispatcher mode 1).
            .clickable(enabled = !m.pending, onClick = ActionDispatcher(m, onRetry, scope, onOpen, context, expiredState, 1)),
    ) {
        // Thumbnail: explicit one, else derived from the media path
        val thumb = if (m.thumb.isNotEmpty()) {
            m.thumb
        } else if (m.media.isNotEmpty()) {
            resolveMediaUrl(m.media) + "/thumb"
        } else {
            null
        }
        if (thumb != null) {
            RemoteImage(thumb, tr("Видео"), Modifier.fillMaxSize(), ContentScale.Crop)
        }

        // Short looping preview played over the thumbnail
        val media = m.media
        // Empty when there is no media or the message has expired. An empty url keeps showLoop
        // false, so the badge shows instead.
        val loopUrl = if (media.isNotEmpty() && !invalid) resolveMediaUrl(media) + "/loop" else ""
        // Reset to false whenever the url changes. It turns true once the preview is in the video
        // cache (retryDownload: 5 tries 6 s apart), so until then the play icon shows.
        val loopState = remember(loopUrl) { mutableStateOf(false) }
        val loopReady by loopState
        // Keyed on the url, so a changed url cancels the previous download attempts before new
        // ones start.
        LaunchedEffect(loopUrl) {
            retryDownload(loopUrl, m, context, loopState)
        }

        // The preview plays only for a settled, successful message whose loop file is ready; in
        // every other case the badge is drawn.
        val showLoop = loopReady && !m.pending && !m.failed && loopUrl.isNotEmpty()
        if (showLoop) {
            LoopingPreview(loopUrl, Modifier.fillMaxSize())
        }

        if (!showLoop) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.45f)),
                contentAlignment = Alignment.Center,
            ) {
                // Failed is checked before pending, so a message that is both shows the retry
                // icon.
                when {
                    m.failed -> Icon(Icons.Filled.Refresh, tr("Повторить"), Modifier.size(26.dp), tint = Color.White)
                    m.pending -> ProgressRing(progress = if (showProgress) progress else -1f)
                    else -> Icon(Icons.Filled.PlayArrow, tr("Смотреть"), Modifier.size(32.dp), tint = Color.White)
                }
            }
        }

        // Label priority is compressing, then transfer progress, then expired, then duration.
        // Example: compressing at progress 0.427 gives 42.7, then 42, so the label ends in "42%".
        // Uploading with size 8_000_000 at progress 0.25 passes 2_000_000 and 8_000_000 to
        // formatBytes.
        val label = when {
            m.compressing -> tr("Сжатие ") + (progress * 100).toInt().coerceIn(0, 100) + "%"
            showProgress -> formatBytes((m.size * progress).toLong()) + " / " + formatBytes(m.size)
            invalid -> tr("Удалено с сервера")
            else -> if (m.duration > 0) formatDuration(m.duration.toLong()) else ""
        }

        // Placed 34 dp above the bottom edge so it stays clear of the bottom-end overlay.
        if (expiredNotice) {
            Text(
                text = tr("Видео больше не хранится на сервере"),
                fontSize = 13.sp,
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 34.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            )
        }

        if (label.isNotEmpty()) {
            Text(
                text = label,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.45f))
                    .padding(horizontal = 7.dp, vertical = 2.dp),
            )
        }

        // Optional caller content, such as a time or status mark, in a translucent pill at the
        // bottom-right corner.
        if (overlay != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.45f))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                overlay()
            }
        }
    }
}

/**
 * Muted, endlessly repeating preview that fades in over the thumbnail once its first frame
 * renders. When two previews already hold players, it draws nothing and the thumbnail beneath
 * stays visible.
 */
@Composable
private fun LoopingPreview(url: String, modifier: Modifier) {
    val context = LocalContext.current
    var firstFrameShown by remember { mutableStateOf(false) }

    // At most two looping previews may hold a player at the same time
    val allowed = remember(url) {
        synchronized(LoopPreviews) {
            if (LoopPreviews.active >= 2) {
                false
            } else {
                LoopPreviews.active++
                true
            }
        }
    }
    // The early return happens before the player is remembered, so a refused preview neither
    // creates a player nor registers a disposal that would decrement the counter.
    if (!allowed) return

    // prepare() starts buffering, but frames advance only once playWhenReady is set by the effect
    // below. REPEAT_MODE_ALL makes the clip loop without any listener work.
    val player = remember(url) {
        createPlayer(context).apply {
            setMediaItem(MediaItem.fromUri(url))
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    firstFrameShown = true
                }
            })
            prepare()
        }
    }
    // Releasing the player and freeing the slot happen together, so the count drops exactly when a
    // player goes away. That happens when the url changes or the card leaves composition.
    DisposableEffect(player) {
        onDispose {
            player.release()
            synchronized(LoopPreviews) {
                LoopPreviews.active--
            }
        }
    }

    // Pauses or resumes every preview from a shared switch. The effect reruns whenever a
    // recomposition sees a different value.
    val enabled = LoopPreviews.enabled.value
    LaunchedEffect(enabled) {
        player.playWhenReady = enabled
    }

    // Alpha stays 0 until a frame is on screen, so the thumbnail underneath is not covered by a
    // blank surface.
    val previewAlpha by animateFloatAsState(
        targetValue = if (firstFrameShown) 1f else 0f,
        animationSpec = tween(durationMillis = 260),
        label = "loop",
    )

    // The factory runs once per view instance. The built-in controller is off, so the preview
    // ignores touches and the card's click handler receives them.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                useController = false
                this.player = player
            }
        },
        modifier = modifier.graphicsLayer { alpha = previewAlpha },
    )
}

/**
 * Full-screen viewer. A fitted poster sits underneath and the player is layered on top once
 * playing is true. Nothing here sets playing back to false, so once VideoPlayer is mounted it
 * stays until the dialog leaves.
 */
@Composable
fun VideoDialog(
    m: UiMessage,
    who: String,
    info: String,
    autoPlay: Boolean,
    onDismiss: () -> Unit,
) {
    var playing by remember { mutableStateOf(autoPlay) }
    LaunchedEffect(autoPlay) {
        if (autoPlay) playing = true
    }
    // Falls back to 16:9 when the message has no usable dimensions. The aspect is coerced to
    // 0.3..4 so an extreme value cannot collapse the layout.
    val ratio = if (m.width > 0 && m.height > 0) {
        m.width.toFloat() / m.height.toFloat()
    } else {
        16f / 9f
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val poster = if (m.thumb.isNotEmpty()) {
            m.thumb
        } else if (m.media.isNotEmpty()) {
            resolveMediaUrl(m.media) + "/thumb"
        } else {
            null
        }
        if (poster != null) {
            RemoteImage(
                poster,
                null,
                Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(ratio.coerceIn(0.3f, 4f)),
                ContentScale.Fit,
            )
        }

        if (playing) {
            VideoPlayer(
                m = m,
                who = who,
                info = info,
                autoPlay = autoPlay,
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Owns one ExoPlayer for the dialog. Listener callbacks write playing, buffering, first-frame and
 * size state; a polling loop updates position and duration; gestures and controls call the player
 * directly.
 */
@Composable
private fun VideoPlayer(
    m: UiMessage,
    who: String,
    info: String,
    autoPlay: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Starts true, so the pause glyph shows until the first onIsPlayingChanged callback reports
    // the real state.
    var isPlaying by remember { mutableStateOf(true) }
    var spinnerVisible by remember { mutableStateOf(true) }
    var firstFrameShown by remember { mutableStateOf(false) }
    var positionMs by remember { mutableLongStateOf(0L) }
    // Seeded from the message metadata so the total time shows before the player knows the
    // duration.
    var durationMs by remember { mutableLongStateOf(m.duration.toLong()) }
    var controlsVisible by remember { mutableStateOf(true) }
    // -1 means no drag is in progress. While the user drags, it holds the slider fraction in 0..1
    // and freezes position polling.
    var seekTarget by remember { mutableFloatStateOf(-1f) }
    // Held as a MutableState object so SaveAction and saveStatusReset can write and clear the
    // toast text.
    val status = remember { mutableStateOf<String?>(null) }
    var statusText by status
    var speed by remember { mutableFloatStateOf(1f) }
    // The boost is temporary, so the user's chosen rate stays in speed to be restored when the
    // long press ends.
    var speedBoost by remember { mutableStateOf(false) }
    // -1 shows the backward indicator, 1 the forward one, and 0 hides it.
    var seekIndicator by remember { mutableStateOf(0) }
    var videoRatio by remember {
        mutableFloatStateOf(
            if (m.width > 0 && m.height > 0) m.width.toFloat() / m.height else 16f / 9f,
        )
    }

    val player = remember {
        createPlayer(context).apply {
            // A local copy takes precedence over the server URL.
            val url = m.localUri.ifEmpty { resolveMediaUrl(m.media) }
            setMediaItem(MediaItem.fromUri(url))
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying = playing
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The spinner shows only during buffering; ready, ended and idle states all
                    // hide it.
                    spinnerVisible = playbackState == Player.STATE_BUFFERING
                }

                override fun onRenderedFirstFrame() {
                    firstFrameShown = true
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    if (videoSize.width > 0 && videoSize.height > 0) {
                        // Scales by the pixel aspect so non-square pixels display correctly.
                        // Example: 1440×1080 with a ratio of 4/3 gives 1440 × 1.333 / 1080 ≈ 1.78.
                        videoRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
                    }
                }
            })
            prepare()
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // Playback follows autoPlay, so the player pauses when autoPlay turns false and resumes when
    // it turns true.
    LaunchedEffect(autoPlay) {
        player.playWhenReady = autoPlay
    }

    // Keep the screen on while the active page is playing
    val view = LocalView.current
    // The previous run's onDispose clears the flag before each rerun, and it is cleared again when
    // the player leaves.
    DisposableEffect(isPlaying, autoPlay) {
        view.keepScreenOn = autoPlay && isPlaying
        onDispose { view.keepScreenOn = false }
    }

    // Poll position and duration; the position is frozen while the user drags the seek bar
    LaunchedEffect(player) {
        // Loops until the effect is cancelled when the composable leaves. An unknown duration is
        // not positive and is skipped. Polling runs every 250 ms while the controls show and every
        // 1000 ms otherwise.
        while (true) {
            if (seekTarget < 0f) positionMs = player.currentPosition
            val duration = player.duration
            if (duration > 0L) durationMs = duration
            delay(if (controlsVisible) 250L else 1000L)
        }
    }

    // Hide the controls after a while during playback
    LaunchedEffect(controlsVisible, isPlaying) {
        // Both values are keys, so every tap or play-state change restarts the 3 s countdown, and
        // pausing keeps the controls up.
        if (controlsVisible && isPlaying) {
            delay(3000L)
            controlsVisible = false
        }
    }

    LaunchedEffect(seekIndicator) {
        // A second double-tap in the same direction writes the same value, so the state does not
        // change and the 600 ms timer is not restarted.
        if (seekIndicator != 0) {
            delay(600L)
            seekIndicator = 0
        }
    }

    val firstAlpha by animateFloatAsState(
        targetValue = if (firstFrameShown) 1f else 0f,
        animationSpec = tween(durationMillis = 180),
        label = "first",
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Double-tap seeks 10 s toward the tapped half and clamps the target to
                // 0..durationMs; for example, 5_000 backward becomes 0. Long-press switches to 2x,
                // and onPress restores the chosen speed once the finger lifts.
                detectTapGestures(
                    onTap = { controlsVisible = !controlsVisible },
                    onDoubleTap = { offset ->
                        val forward = offset.x > size.width / 2
                        var target = (player.currentPosition + if (forward) 10_000L else -10_000L).coerceAtLeast(0L)
                        if (durationMs > 0L) target = target.coerceAtMost(durationMs)
                        player.seekTo(target)
                        positionMs = target
                        seekIndicator = if (forward) 1 else -1
                    },
                    onLongPress = {
                        speedBoost = true
                        player.setPlaybackSpeed(2f)
                    },
                    onPress = {
                        tryAwaitRelease()
                        if (speedBoost) {
                            // Only a press that started the boost restores the speed, so ordinary
                            // taps leave a chosen rate untouched.
                            speedBoost = false
                            player.setPlaybackSpeed(speed)
                        }
                    },
                )
            },
    ) {
        // Sized by the decoded aspect ratio, coerced like the poster's, and hidden until the first
        // frame so the poster shows through.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    useController = false
                    this.player = player
                }
            },
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .aspectRatio(videoRatio.coerceIn(0.3f, 4f))
                .graphicsLayer { alpha = firstAlpha },
        )

        // Shown only while autoPlay is true, because a player with autoPlay false does not play.
        if (spinnerVisible && autoPlay) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(44.dp),
                color = Color.White,
                strokeWidth = 2.5.dp,
            )
        }

        // Long-press speed boost label
        AnimatedVisibility(
            visible = speedBoost,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 64.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(
                "2x",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(Color.Black.copy(alpha = 0.6f))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }

        // Double-tap seek indicator
        AnimatedVisibility(
            visible = seekIndicator != 0,
            modifier = Modifier
                .align(if (seekIndicator < 0) Alignment.CenterStart else Alignment.CenterEnd)
                .padding(horizontal = 36.dp),
            enter = fadeIn(tween(90)),
            exit = fadeOut(tween(250)),
        ) {
            Text(
                if (seekIndicator < 0) "-10" else "+10",
                color = Color.White,
                fontSize = 16.sp,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.45f))
                    .padding(14.dp),
            )
        }

        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Top bar: sender, details, speed and close
                Row(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.6f))
                        .statusBarsPadding()
                        .padding(horizontal = 10.dp, vertical = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Takes the remaining width so the speed, save and close controls keep their
                    // size.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(who, color = Color.White, fontSize = 14.sp)
                        if (info.isNotEmpty()) {
                            Text(info, color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp)
                        }
                    }
                    Text(
                        "${speed}x",
                        color = Color.White,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .clickable {
                                // Example: at 1.5x, indexOf gives 1 and (1 + 1) % 4 is 2, so the
                                // next speed is 2f; after 0.5x it wraps to 1f.
                                val next = playbackSpeeds[(playbackSpeeds.indexOf(speed) + 1) % playbackSpeeds.size]
                                speed = next
                                player.setPlaybackSpeed(next)
                                // Reuses the toast below to confirm the new rate.
                                statusText = "${next}x"
                            },
                    )
                    // Saves the video to the gallery (SaveAction mode 1), its progress and outcome in statusText.
                    Icon(
                        AppIcons.download,
                        tr("Сохранить"),
                        Modifier
                            .padding(end = 12.dp)
                            .size(26.dp)
                            .clickable(onClick = SaveAction(scope, status, context, m) as () -> Unit),
                        tint = Color.White,
                    )
                    Icon(
                        Icons.Filled.Close,
                        null,
                        Modifier
                            .size(26.dp)
                            .clickable(onClick = onDismiss),
                        tint = Color.White,
                    )
                }

                // Play / pause
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.45f))
                        .clickable {
                            // Reads the player directly instead of isPlaying state, so the current
                            // engine state decides.
                            if (player.isPlaying) {
                                player.pause()
                            } else {
                                // After the end, play() alone would not restart, so the player
                                // seeks back to 0 first.
                                if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
                                player.play()
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The pause glyph is drawn as two white bars.
                    if (isPlaying) {
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            Box(Modifier.size(width = 5.dp, height = 20.dp).background(Color.White))
                            Box(Modifier.size(width = 5.dp, height = 20.dp).background(Color.White))
                        }
                    } else {
                        Icon(Icons.Filled.PlayArrow, null, Modifier.size(32.dp), tint = Color.White)
                    }
                }

                // Seek bar with elapsed and total time
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.35f))
                        .navigationBarsPadding()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // Coerced to at least 1 so the division below cannot divide by zero before the
                    // duration is known.
                    val total = durationMs.coerceAtLeast(1L)
                    // Example: positionMs 30_000 with total 120_000 gives 0.25. During a drag, the
                    // finger's fraction is used instead.
                    val fraction = if (seekTarget >= 0f) seekTarget else (positionMs.toFloat() / total).coerceIn(0f, 1f)
                    Slider(
                        value = fraction,
                        onValueChange = { seekTarget = it },
                        onValueChangeFinished = {
                            if (seekTarget >= 0f) {
                                // Example: seekTarget 0.5 with total 120_000 seeks to 60_000.
                                // Clearing seekTarget afterwards hands the position back to
                                // polling.
                                val target = (seekTarget * total).toLong()
                                scope.launch {
                                    player.seekTo(target)
                                    positionMs = target
                                    seekTarget = -1f
                                }
                            }
                        },
                    )
                    Row {
                        // While dragging, the elapsed time follows the thumb, not the player.
                        val shown = if (seekTarget >= 0f) (seekTarget * total).toLong() else positionMs
                        Text(formatDuration(shown), color = Color.White, fontSize = 12.sp)
                        Spacer(Modifier.weight(1f))
                        Text(formatDuration(durationMs), color = Color.White, fontSize = 12.sp)
                    }
                }
            }
        }

        // The text is cleared after 1.8 s unless a newer text has replaced it; "Сохранение…" stays until the outcome.
        val toast = statusText
        // The effect sits inside the condition and is keyed on the text, so each new text restarts
        // its timer.
        if (toast != null) {
            LaunchedEffect(toast) { saveStatusReset(toast, status) }
            Text(
                text = toast,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 110.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color.Black.copy(alpha = 0.7f))
                    .padding(horizontal = 16.dp, vertical = 9.dp),
            )
        }
    }
}

/**
 * Upload ring: a faint full track with a white arc from twelve o'clock, and the whole canvas turns
 * once per second. Progress changes animate over 200 ms.
 */
@Composable
private fun ProgressRing(progress: Float) {
    val animated by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 200),
        label = "ring",
    )
    val rotation = remember { Animatable(0f) }
    // Unit key: the spin starts once and repeats until the ring leaves composition.
    LaunchedEffect(Unit) {
        rotation.animateTo(360f, infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing)))
    }

    // A negative progress draws an indeterminate arc
    Canvas(
        modifier = Modifier
            .size(34.dp)
            .graphicsLayer { rotationZ = rotation.value },
    ) {
        val stroke = 3.dp.toPx()
        val inset = stroke / 2f
        // Shrinking by one stroke and offsetting by half a stroke keeps the stroke inside the
        // canvas bounds.
        val arcSize = Size(size.width - stroke, size.height - stroke)
        drawArc(
            color = Color.White.copy(alpha = 0.3f),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = arcSize,
            style = Stroke(width = stroke),
        )
        // Example: progress 0.4 sweeps 144°. Zero still draws a 6° stub, and a negative value
        // draws a fixed 90° arc that only spins.
        val sweep = if (progress >= 0f) (animated * 360f).coerceAtLeast(6f) else 90f
        drawArc(
            color = Color.White,
            startAngle = -90f,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = arcSize,
            style = Stroke(width = stroke, cap = StrokeCap.Round),
        )
    }
}

/**
 * Builds a new ExoPlayer that reads media through VideoCacheManager's factory. Playback starts
 * after 700 ms is buffered, or 1500 ms after a rebuffer, and the buffer is kept between 15 s and
 * 50 s. Callers own the player and must release it, which both composables here do in onDispose.
 */
@OptIn(UnstableApi::class)
fun createPlayer(context: Context): ExoPlayer {
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            /* minBufferMs = */ 15000,
            /* maxBufferMs = */ 50000,
            /* bufferForPlaybackMs = */ 700,
            /* bufferForPlaybackAfterRebufferMs = */ 1500,
        )
        .build()

    return ExoPlayer.Builder(context)
        .setMediaSourceFactory(VideoCacheManager.createDataSourceFactory(context))
        .setLoadControl(loadControl)
        .build()
}

/**
 * Truncates to whole seconds and clamps negatives to 0. Hours appear only from one hour up: 65_000
 * gives "1:05" and 3_725_000 gives "1:02:05".
 */
private fun formatDuration(ms: Long): String {
    val totalSeconds = (ms / 1000L).coerceAtLeast(0L)
    return if (totalSeconds >= 3600L) {
        "%d:%02d:%02d".format(totalSeconds / 3600L, (totalSeconds / 60L) % 60L, totalSeconds % 60L)
    } else {
        "%d:%02d".format(totalSeconds / 60L, totalSeconds % 60L)
    }
}
