package app.call

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Hearing
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.StopScreenShare
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.accentColor
import app.util2.clickableWithShape
import kotlinx.coroutines.delay
import org.webrtc.CameraVideoCapturer
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

const val UnsetFlag = 0

/**
 * Draws the whole call screen from one CallUi snapshot and picks a layout by whether there is
 * remote video to show. The screen-share button calls the caller's onAction, while the other
 * buttons call CallManager directly.
 */
@Composable
fun CallScreen(ui: CallUi, onAction: () -> Unit) {
    // This is kept as state so that each tick recomposes the duration text built by
    // callStatusText.
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Ticks the clock used for the call duration
    LaunchedEffect(ui.phase) {
        // The effect is keyed on ui.phase, so the loop restarts on every phase change and the
        // duration refreshes at once on entering Active. It runs until that restart or until the
        // screen leaves composition.
        while (true) {
            now = System.currentTimeMillis()
            delay(1000)
        }
    }
    // The session is read from CallManager again only when ui.phase changes, so between phase
    // changes the screen keeps the session object it last read.
    val session = remember(ui.phase) { CallManager.session }
    val sessionBound = remember(session) { mutableStateOf(false) }
    // This stays true while a non-null session is composed here, and onDispose sets it back to
    // false when the session key changes or the screen is disposed.
    DisposableEffect(session) {
        sessionBound.value = session != null
        onDispose { sessionBound.value = false }
    }
    // For example, an Active call with theirCamera false and theirScreen true gives false, which
    // selects the video layout; any Ringing or Connecting phase gives true.
    val audioOnly = session == null || ui.phase != CallPhase.Active || (!ui.theirCamera && !ui.theirScreen)
    Box(Modifier
        .fillMaxSize()
        .background(Color(0xFF0E0E10))) {
        // Removing the renderer from composition would run its onDispose and release it, so fading
        // it with alpha lets it keep its attachment across layout switches.
        if (session != null) {
            // Remote video stays attached, but is hidden while there is nothing to show
            VideoRenderer(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = if (audioOnly) 0f else 1f },
                frontFacing = true,
                mirror = false,
                onReady = { session.attachRemoteRenderer(it) }
            )
        }
        // The audio layout is centered and sits 120dp above the middle to leave room for the
        // controls.
        if (audioOnly) {
            Column(Modifier
                .align(Alignment.Center)
                .padding(bottom = 120.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The ring animates only while ringing; in other phases just the initial letter is
                // drawn.
                PulseRing(enabled = ui.phase == CallPhase.Ringing) {
                    // An empty nick gives an empty initial here.
                    Text(ui.nick.take(1).uppercase(), color = Color.White, fontSize = 40.sp)
                }
                Spacer(Modifier.height(22.dp))
                Text(ui.nick, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
                Text(callStatusText(ui, now), color = Color.White.copy(0.7f), fontSize = 15.sp)
                // The remote-mute hint appears only during an Active call.
                if (!ui.theirMic && ui.phase == CallPhase.Active)
                    Text(app.drawing.LocaleStrings.translate("Микрофон собеседника выключен"),
                        color = Color.White.copy(0.5f), fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
            }
        } else {
            // The video layout keeps the name and status small at the top so the remote video
            // fills the screen.
            Column(Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(ui.nick, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text(callStatusText(ui, now), color = Color.White.copy(0.75f), fontSize = 13.sp)
            }
        }
        // Own camera preview in the corner
        if (session != null && ui.camera) {
            // With frontFacing false the preview crops to fill its 108x160dp box. overlay puts
            // this SurfaceView above the full-screen remote one. Mirroring applies only to a
            // front-facing camera capturer, not to other capturers.
            VideoRenderer(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(14.dp)
                    .width(108.dp)
                    .height(160.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .border(1.dp, Color.White.copy(0.25f), RoundedCornerShape(14.dp)),
                frontFacing = false,
                mirror = session.frontFacing && session.capturer is CameraVideoCapturer,
                overlay = true,
                onReady = { session.attachLocalRenderer(it) }
            )
        }
        // This banner sits 64dp below the status bar, under the top status text.
        if (ui.screen) Text(
            app.drawing.LocaleStrings.translate("Вы показываете экран"), color = Color.White, fontSize = 13.sp,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 64.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black.copy(0.55f))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
        // The note shows above the controls in every phase except Ended, where it appears in the
        // status text and the button label instead.
        if (ui.note.isNotEmpty() && ui.phase != CallPhase.Ended) Text(
            ui.note, color = Color.White, fontSize = 13.sp,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 150.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black.copy(0.6f))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
        //<editor-fold desc="Controls">
        Row(Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = 30.dp, start = 10.dp, end = 10.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Exactly one control set is shown, checked in this order: Ended, then incoming
            // Ringing, then all other cases.
            if (ui.phase == CallPhase.Ended) {
                CallActionButton(
                    Icons.Filled.CallEnd, ui.note, Color.White.copy(0.18f), false
                ) {}// Just a display
            } else if (ui.incoming && ui.phase == CallPhase.Ringing) {
                CallActionButton(
                    Icons.Filled.CallEnd, app.drawing.LocaleStrings.translate("Отклонить"), AccentColorSecondary, false
                ) { CallManager.reject() } // Reject
                // LocalContext can only be read during composition, so it is captured here for use
                // inside the click lambda.
                val context = LocalContext.current
                CallActionButton(
                    Icons.Filled.Call, app.drawing.LocaleStrings.translate("Ответить"), AccentColorOnline, false
                ) { CallManager.accept(context) }
            } else {
                // The enabled flag draws a button as highlighted, so the speaker button lights up
                // when the speaker is on.
                CallActionButton(
                    if (ui.speaker) app.util2.volumeUpIcon() else Icons.Filled.Hearing, app.drawing.LocaleStrings.translate("Динамик"), null, ui.speaker
                ) { CallManager.toggleSpeaker() }
                // This button hands its click to the caller's onAction instead of CallManager.
                CallActionButton(
                    if (ui.screen) Icons.Filled.StopScreenShare else Icons.Filled.ScreenShare,
                    app.drawing.LocaleStrings.translate(if (ui.screen) "Остановить" else "Экран"),
                    null, ui.screen, onAction
                )
                // The mic button is highlighted when the mic is off, because it is passed !ui.mic.
                CallActionButton(
                    if (ui.mic) Icons.Filled.Mic else Icons.Filled.MicOff, app.drawing.LocaleStrings.translate("Микрофон"), null, !ui.mic
                ) { CallManager.toggleMic() }
                CallActionButton(
                    Icons.Filled.CallEnd, app.drawing.LocaleStrings.translate("Завершить"), AccentColorSecondary, false
                ) { CallManager.hangup() }
            }
        }
        //</editor-fold>
    }
}

/**
 * Used as the background of the answer button.
 */
val AccentColorOnline = Color(0xFF2EBD59)
/**
 * Used as the background of the reject and hang-up buttons.
 */
val AccentColorSecondary = Color(0xFFE5484D)

@Composable
fun PulseRing(enabled: Boolean, content: @Composable () -> Unit) {
    // Scale runs from 1 to 1.35 over 1300 ms and then jumps back to 1 because of Restart, so the
    // 124dp ring grows to about 167dp. The transition keeps running even when enabled is false.
    val scale by rememberInfiniteTransition("pulse").animateFloat(
        1f, 1.35f, infiniteRepeatable(tween(1300), RepeatMode.Restart), "k"
    )
    Box(contentAlignment = Alignment.Center) {
        if (enabled) Box(Modifier
            .size(124.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(CircleShape)
            .background(accentColor().copy(0.35f)))
        // The content is drawn after the ring, so it sits on top of it.
        content()
    }
}

// WebRTC Wrapper
@Composable
fun VideoRenderer(
    modifier: Modifier,
    frontFacing: Boolean,
    mirror: Boolean,
    overlay: Boolean = false,
    onReady: (SurfaceViewRenderer) -> Unit
) {
    val context = LocalContext.current
    // remember has no keys, so frontFacing and overlay take effect only when the renderer is first
    // created. It is initialized with the shared EGL context from WebRtcFactory and no event
    // listener.
    val renderer = remember {
        SurfaceViewRenderer(context).apply {
            init(WebRtcFactory.eglBase().eglBaseContext, null)
            // SCALE_ASPECT_FIT shows the whole frame with bars, while SCALE_ASPECT_FILL crops to
            // fill. The full-screen remote view passes true and gets FIT.
            setScalingType(if (frontFacing) RendererCommon.ScalingType.SCALE_ASPECT_FIT else RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            setEnableHardwareScaler(true)
            if (overlay) setZOrderMediaOverlay(true)
        }
    }
    // Because of the key, onReady runs once per renderer, so the session attaches it a single
    // time. onDispose releases the renderer when it leaves composition.
    DisposableEffect(renderer) {
        onReady(renderer)
        onDispose { renderer.release() }
    }
    // Unlike the scaling type, mirroring is set again on every recomposition, so changes to mirror
    // apply to the existing renderer.
    renderer.setMirror(mirror)
    // The factory returns the remembered instance, so AndroidView always hosts the same renderer
    // that onReady attached.
    AndroidView(factory = { renderer }, modifier = modifier)
}

// function for call controls
@Composable
fun CallActionButton(icon: ImageVector, label: String, background: Color? = null, enabled: Boolean = false, onClick: () -> Unit) {
    // A given background wins; otherwise an enabled button is light with a dark icon
    val circle = background ?: if (enabled) Color.White else Color.White.copy(0.16f)
    // For example, with no background and enabled true, the button is white with a black icon; any
    // given background always gets a white icon.
    val tint = if (background == null && enabled) Color.Black else Color.White
    Column(Modifier.width(68.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier
            .size(58.dp)
            .clickableWithShape(CircleShape, onClick)
            .background(circle), contentAlignment = Alignment.Center) {
            Icon(icon, label, Modifier.size(27.dp), tint = tint)
        }
        Spacer(Modifier.height(7.dp))
        // Long labels are cut to one line, which matters for the Ended button, whose label is
        // ui.note.
        Text(label, color = Color.White.copy(0.8f), fontSize = 12.sp, maxLines = 1)
    }
}

/**
 * The status text depends only on the phase, the incoming and video flags, and the clock value
 * passed in.
 */
fun callStatusText(ui: CallUi, now: Long): String = when (ui.phase) {
    CallPhase.Ringing -> if (ui.incoming) {
        if (ui.video) app.drawing.LocaleStrings.translate("Входящий видеозвонок") else app.drawing.LocaleStrings.translate("Входящий звонок")
    } else {
        app.drawing.LocaleStrings.translate("Звонок…")
    }
    CallPhase.Connecting -> app.drawing.LocaleStrings.translate("Соединение…")
    CallPhase.Active -> {
        // For example, if now minus since is 125000 ms, e is 125 and the text is "2:05". Minutes
        // are not wrapped into hours, so 3725 s shows as "62:05".
        val e = (now - ui.since) / 1000; "%d:%02d".format(e / 60, e % 60) + if (ui.theirScreen) app.drawing.LocaleStrings.translate(", показывает экран") else ""
    }
    // In the Ended phase the note itself serves as the status.
    CallPhase.Ended -> ui.note
}
