@file:JvmName("CropScreens")

package app.imagecrop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import java.io.File
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.call.ValueLambda
import theme.accentColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.call.UiLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.unit.Dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.media.actions.VideoEdit

/**
 * A constant the compiled callers read only to load this file class before they use its
 * helpers; its value means nothing.
 */
const val NONE: Int = 0

/** The Boolean a toggle's state holds (crop on, frame shown). */
fun readChecked(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * [source] turned by [degrees] clockwise, mirrored left to right when [mirror] is set (a new
 * bitmap; the source is left as it is).
 */
fun rotate(source: Bitmap, degrees: Float, mirror: Boolean): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    if (mirror) matrix.postScale(-1f, 1f)
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/**
 * The largest centred square of a [width] by [height] image as a crop rect normalized to 0..1
 * (left, top, right, bottom); for 200×100 it is 0.25, 0, 0.75, 1.
 */
fun squareCrop(width: Int, height: Int): FloatArray {
    val side = minOf(width, height).toFloat()
    val dx = (width - side) / 2f / width
    val dy = (height - side) / 2f / height
    return floatArrayOf(dx, dy, 1f - dx, 1f - dy)
}

/** Another dead constant the compiled callers read before they use the crop state. */
const val stateFlag: Int = 0

/** The Boolean a switch's state holds (sound off). */
fun readEnabled(state: MutableState<*>): Boolean = state.value as Boolean

/** The Boolean a flag's state holds. */
fun isSet(state: MutableState<*>): Boolean = state.value as Boolean

/** Background of the editor screens: the image and video sit on black. */
val overlayColor: Color = Color.Black

/**
 * The crop rect a new crop starts with: the largest centred square of a [width] by [height]
 * frame, inset to 80 % of its side, normalized to 0..1 (left, top, right, bottom); for 200×100
 * it is 0.3, 0.1, 0.7, 0.9.
 */
fun computeInsetRect(width: Int, height: Int): FloatArray {
    val side = minOf(width, height) * 0.8f
    val dx = (width - side) / 2f / width
    val dy = (height - side) / 2f / height
    return floatArrayOf(dx, dy, 1f - dx, 1f - dy)
}

/** [ms] as minutes and seconds, "m:ss": 65000 is "1:05". */
fun formatDuration(ms: Long): String {
    val totalSeconds = (ms / 1000).coerceAtLeast(0)
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}

/**
 * The image at [uri] decoded at a power-of-two scale that keeps its long edge within 2560 px, or
 * null when it cannot be read.
 */
fun loadScaledBitmap(context: Context, uri: Uri): Bitmap? = runCatching {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2560) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}.getOrNull()

/**
 * Picks the crop handle under [offset] for a [width] by [height] view of the normalized [crop]
 * rect: a corner within [radius], 4 inside the rect, else -1 (CornerHitTester).
 */
fun selectCropHandle(
    width: Float,
    height: Float,
    crop: MutableState<FloatArray>,
    radius: Float,
    handle: MutableIntState,
    offset: Offset,
) {
    CornerHitTester(width, height, crop, radius, handle).invoke(f0.c_2(f4.a_2.f(offset.x, offset.y)))
}

/**
 * Reads the video's size, rotation and duration into the editor's states (ExtractVideoMetadata;
 * its body never suspends).
 */
fun readVideoInfo(
    context: Context,
    uri: Uri,
    maxDurationMs: Long,
    videoSize: MutableState<Pair<Int, Int>>,
    duration: MutableLongState,
    trimRange: MutableState<ClosedFloatingPointRange<Float>>,
) {
    ExtractVideoMetadata(context, uri, maxDurationMs, videoSize, duration, trimRange, null).invokeSuspend(Unit)
}

/** Runs [task] (crop, encode, report) in [scope]; the save button's action starts it. */
fun launchSave(scope: CoroutineScope, task: SaveCroppedImage) {
    scope.launch { task.run() }
}

/**
 * The crop frame over a [width] by [height] dp image: the dimmed outside, border, thirds and
 * corner brackets of the normalized [crop] rect (ValueLambda 16). Dragging a corner or the
 * inside moves it (detectCropDrag), square when [forceSquare] is set; each move goes to
 * [onCropChange].
 */
@Composable
fun cropOverlay(
    crop: FloatArray,
    forceSquare: Boolean,
    width: Float,
    height: Float,
    onCropChange: (FloatArray) -> Unit,
) {
    val cropState = remember { mutableStateOf(crop) }
    cropState.value = crop
    val activeHandle = remember { mutableIntStateOf(-1) }
    val density = LocalDensity.current
    val widthPx = with(density) { width.dp.toPx() }
    val heightPx = with(density) { height.dp.toPx() }
    val onChange by rememberUpdatedState(onCropChange)
    Canvas(
        Modifier
            .size(width.dp, height.dp)
            .pointerInput(widthPx, heightPx, forceSquare) {
                detectCropDrag(widthPx, heightPx, cropState, activeHandle, forceSquare) { onChange(it) }
            }
    ) {
        ValueLambda(16, crop).invoke(this)
    }
}

/**
 * The crop editor's picture slot (GroupPanel kind 0) in its compiled form: [content]
 * (CropOverlayComposable) at the size a [width] by [height] picture takes in the space there is
 * (ConstrainedBoxContent).
 */
fun cropOverlay(width: Int, height: Int, content: Any, composer: Composer, changed: Int) {
    composableOf<(Float, Float, Any, Composer, Int) -> Unit>(fittedPicture).invoke(width.toFloat(), height.toFloat(), content, composer, 0)
}

private val fittedPicture: @Composable (Float, Float, Any) -> Unit = { width, height, content ->
    BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ConstrainedBoxContent(width, height, composableOf(content))
    }
}

/** The editor's bottom bar: [content] in a row spaced evenly, padded by [horizontal] and [vertical] dp. */
@Composable
fun toolbar(horizontal: Float, vertical: Float, content: @Composable RowScope.() -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontal.dp, vertical = vertical.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * The editor's send sheet (SignatureSheetContent): [selection] on top, [state] as the image
 * area, [content] below it, the caption [title] (none when null) with [onValueChange], send
 * ([onConfirm]) busy while [busy] is set, and close ([onDismiss]).
 */
@Composable
fun confirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    busy: Boolean,
    state: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
    title: String? = null,
    onValueChange: (String) -> Unit = {},
    selection: @Composable () -> Unit = {},
) {
    SignatureSheetContent(state, content, selection, onDismiss, title, busy, onConfirm, onValueChange)
}

/**
 * A toolbar button: [icon] over its [label], both in the accent colour while [checked]; a tap
 * runs [onClick]. Called in its compiled form (changed bits and the default mask first; bit 2
 * of [default] leaves [checked] off).
 */
fun labeledTitle(
    changed: Int,
    default: Int,
    onClick: Function0<*>,
    composer: Composer,
    label: String,
    icon: ImageVector,
    checked: Boolean,
) {
    val call = LabeledTitleCall(label, icon, if (default and 4 != 0) false else checked, onClick)
    // The body is a ComposableLambda, called with the composer as such (a function-type cast fails on it).
    (labeledTitleBody as ComposableLambda).invoke(call, composer, 0)
}

private class LabeledTitleCall(val label: String, val icon: ImageVector, val checked: Boolean, val onClick: Function0<*>)

private val labeledTitleBody: @Composable (LabeledTitleCall) -> Unit = { c ->
    val tint = if (c.checked) accentColor else Color.White
    Column(
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable { c.onClick.invoke() }
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(c.icon, contentDescription = c.label, modifier = Modifier.size(24.dp), tint = tint)
        Spacer(Modifier.height(4.dp))
        Text(c.label, color = tint, fontSize = 12.sp)
    }
}

/**
 * The image editor: the picture at [uri] under the crop frame (square when [square]), rotate,
 * mirror and reset on top, the caption field ([caption], none when null, with
 * [onCaptionChange]) and send below. Send reports the cropped JPEG to [onResult], or null when
 * nothing was changed (the picture goes as it is); close runs [onDismiss].
 */
@Composable
fun pickImage(
    uri: Uri,
    square: Boolean,
    onCaptionChange: (String) -> Unit = {},
    onDismiss: () -> Unit,
    caption: String? = null,
    onResult: (File?) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val cropRect = remember { mutableStateOf(floatArrayOf(0f, 0f, 1f, 1f)) }
    // A square crop is always saved; otherwise only once rotated, mirrored or cropped.
    val edited = remember { mutableStateOf(square) }
    val busy = remember { mutableStateOf(false) }
    val size = remember { mutableStateOf(0 to 0) }
    LaunchedEffect(uri) {
        LoadEditorImage(context, uri, bitmap, square, cropRect).load()
        bitmap.value?.let { size.value = it.width to it.height }
    }
    LaunchedEffect(cropRect.value) {
        if (bitmap.value != null && !cropRect.value.contentEquals(floatArrayOf(0f, 0f, 1f, 1f))) edited.value = true
    }
    val onSend = remember(onResult, context, square) {
        SaveBitmapAction(onResult, scope, bitmap, edited, busy, context, square, cropRect)
    }
    val buttons = remember(context, uri, square) {
        CropButtonsComposable(bitmap, edited, cropRect, context, uri, scope, square)
    }
    confirmDialog(
        onDismiss = onDismiss,
        onConfirm = { onSend.invoke() },
        busy = busy.value,
        state = composableOf(restartable(remember(square) { GroupPanel(composableOf(bitmap), composableOf(cropRect), composableOf(size), square) })),
        content = {},
        title = caption,
        onValueChange = onCaptionChange,
        selection = composableOf(buttons),
    )
}

/** A compiled composable lambda (Java FunctionN taking the composer and changed bits) as its Kotlin type. */
@Suppress("UNCHECKED_CAST")
private fun <T> composableOf(lambda: Any): T = lambda as T

/**
 * The aspect box of the video editor: the frame [content] makes, fitted to a [width] by [height]
 * picture in the space there is (ConstrainedBoxContent).
 */
@Composable
fun AspectFitBox(width: Float, height: Float, content: @Composable () -> @Composable (Dp, Dp) -> Unit) {
    BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ConstrainedBoxContent(width, height, content())
    }
}

/**
 * The video editor's frame at the size the aspect box gives it (VideoFrameLayout): the [player]'s
 * view turned by [rotation] and mirrored while [flip] is set, sides swapped when [rotated], and
 * the crop frame over it (square when [square]) while [cropOn] is set.
 */
@Composable
fun VideoFrameLayer(
    player: ExoPlayer,
    rotated: Boolean,
    square: Boolean,
    rotation: androidx.compose.runtime.MutableIntState,
    flip: MutableState<*>,
    cropOn: MutableState<*>,
    cropRect: MutableState<*>,
): @Composable (Dp, Dp) -> Unit = composableOf(restartable(VideoFrameLayout(player, rotated, square, rotation, flip, cropOn, cropRect)))

/**
 * The video editor: the video at [uri] playing in a loop inside its trim range, rotate, mirror,
 * crop and sound on top (crop and sound not when [compact]), the trim, quality ([quality], none
 * when null, each choice to [onQualityChange]) and speed panel, the caption ([caption], none when
 * null, with [onCaptionChange]) and send below. Send reports the edit to [onResult] (null when
 * nothing was changed, never when [compact] or with a [maxDurationMs]: ApplyCropAction's two
 * flags); close runs [onDismiss]. A [maxDurationMs] over 0 caps the trim range.
 */
@Composable
fun imageEditor(
    uri: Uri,
    compact: Boolean = false,
    maxDurationMs: Long = 0L,
    onCaptionChange: (String) -> Unit = {},
    onDismiss: () -> Unit,
    caption: String? = null,
    onResult: (VideoEdit?) -> Unit,
    quality: Int? = null,
    onQualityChange: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    val videoSize = remember { mutableStateOf(0 to 0) }
    val duration = remember { mutableLongStateOf(0L) }
    val position = remember { mutableLongStateOf(0L) }
    val trimRange = remember { mutableStateOf(0f..1f) }
    val speed = remember { mutableFloatStateOf(1f) }
    val rotation = remember { mutableIntStateOf(0) }
    val flip = remember { mutableStateOf(false) }
    val cropOn = remember { mutableStateOf(false) }
    val cropRect = remember { mutableStateOf(floatArrayOf(0f, 0f, 1f, 1f)) }
    val mute = remember { mutableStateOf(false) }
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
        }
    }
    // The player pauses when the app goes to the background and is released when the editor leaves (UiLambda kind 12).
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(player, effect = composableOf<DisposableEffectScope.() -> DisposableEffectResult>(UiLambda(lifecycle, 12, player)))
    DisposableEffect(player) {
        val listener = PlayerStateListener(videoSize, player, maxDurationMs, duration, trimRange)
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    LaunchedEffect(uri) { loadVideoInfo(context, uri, maxDurationMs, videoSize, duration, trimRange) }
    LaunchedEffect(player) { ProgressPollLoop(player, duration, trimRange, position) }
    LaunchedEffect(mute.value) { composableOf<suspend CoroutineScope.() -> Unit>(MuteAlphaUpdater(player, mute, null))(this) }
    LaunchedEffect(speed.floatValue) { composableOf<suspend CoroutineScope.() -> Unit>(ProgressUpdater(player, speed, null))(this) }
    LaunchedEffect(cropOn.value) {
        composableOf<suspend CoroutineScope.() -> Unit>(CropRectUpdater(cropOn.value, videoSize, rotation, cropRect, null))(this)
    }
    val onQuality = remember(onQualityChange) {
        object : M5.c_2 {
            override fun b(p1: Any?): Any? = onQualityChange(p1 as Int)
        }
    }
    val onSend = ApplyCropAction(onResult, compact, maxDurationMs, duration, trimRange, speed, rotation, flip, cropOn, cropRect, mute)
    @Suppress("UNCHECKED_CAST")
    val panel = PlaybackOptionsPanel(maxDurationMs, player, quality, N.g0_2(duration), trimRange as MutableState<Any?>, N.e0_2(speed), onQuality)
    val buttons = ControlButtonsContent(compact, rotation, cropRect, flip, cropOn, mute)
    confirmDialog(
        onDismiss = onDismiss,
        onConfirm = { onSend.invoke() },
        busy = false,
        state = { EditorFrameContent(videoSize, rotation, player, false, flip, cropOn, cropRect) },
        content = composableOf(restartable(panel)),
        title = caption,
        onValueChange = onCaptionChange,
        selection = {
            val row = composableOf<@Composable () -> Unit>(restartable(buttons))
            toolbar(8f, 4f) { row() }
        },
    )
}

/**
 * A compiled composable body (it may skip to its group's end) inside the restart group a
 * ComposableLambda gives it, as the compiled callers hand such bodies on.
 */
@Composable
private fun restartable(body: Any): androidx.compose.runtime.internal.ComposableLambda =
    androidx.compose.runtime.internal.rememberComposableLambda(body.javaClass.name.hashCode(), true, body)
