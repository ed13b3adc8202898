/*
 * Compose pieces for a chat screen: the overlay shown over a pressed message (a reaction bar, a
 * preview of the bubble and an action list), the delete and chat-picker dialogs, a full-screen
 * zoomable photo viewer with a save button, a wrapper for the reaction users sheet, timed text
 * banners, typing dots and plural-form helpers. MessageActionsMenu drives one Animatable from 0 to
 * 1 and passes its value to AnimatedReactionPicker and ActionItemsRow as their alpha and scale, so
 * the scrim, the reaction bar and the action list open and close together. ChatRowMeasurePolicy
 * places the overlay's children. The photo toast and AnimatedTextVisibility each keep their text
 * in state and clear it, or report it gone, after 2000 ms.
 */
@file:JvmName("ChatUiKt")

package app.chat.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.ReactionView
import i18n.isEnglishLocale
import i18n.tr
import imaging.NetworkImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.mediaUrl
import reactions.ReactionUsersSheet
import theme.accentColor
import theme.dialogBackground
import theme.highlightColor
import theme.iconColor
import theme.popupBackground
import theme.textColor
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

@JvmField
val reactionEmojis = listOf("❤️", "👍", "🔥", "😂", "😮", "😢", "🎉", "👏", "🤔", "👎", "😍", "💯", "🤝", "🙏", "😡", "🐱", "⚔️", "🏆")

/**
 * Popup action list whose alpha and X/Y scale all equal progress, so at 0 it is invisible and at 1
 * it is full size. Its width is fixed at 230.dp, and it scrolls vertically when the items are
 * taller than the space it is given.
 */
@Composable
fun ActionItemsRow(items: List<MenuItem>, progress: Float, onClick: (MenuItem) -> Unit) = Column(
    Modifier
        .width(230.dp)
        .graphicsLayer { alpha = progress; scaleX = progress; scaleY = progress }
        .shadow(12.dp, RoundedCornerShape(14.dp))
        .clip(RoundedCornerShape(14.dp))
        .background(popupBackground, RectangleShape)
        .verticalScroll(rememberScrollState())
        .padding(vertical = 6.dp)
) {
    // An enabled item takes highlightColor for both icon and text; a disabled one keeps iconColor
    // and textColor but still receives clicks.
    items.forEach { it ->
        Row(Modifier.fillMaxWidth().clickable { onClick(it) }.padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(it.icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = if (it.enabled) highlightColor else iconColor)
            Spacer(Modifier.width(18.dp))
            // A null title renders as an empty label and keeps the row's height.
            Text(it.title ?: "", color = if (it.enabled) highlightColor else textColor, fontSize = 16.sp)
        }
    }
}

@Composable
fun DeleteChatDialog(count: Int, peerTitle: String, canDelete: Boolean, onDelete: (Boolean) -> Unit, onDismiss: () -> Unit) {
    // Starts checked, so accepting the dialog without touching the checkbox also deletes for the
    // peer whenever canDelete is true.
    val deleteChoice = remember { mutableStateOf(true) }
    // The confirm button passes canDelete && choice, so onDelete(false) always results when
    // canDelete is false, even though the state still holds true.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDelete(canDelete && deleteChoice.value) }) { Text(tr("Удалить")) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(tr("Отмена")) } },
        title = { Text(tr("Удалить") + " ($count)") },
        text = {
            if (canDelete) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = deleteChoice.value, onCheckedChange = { deleteChoice.value = it })
                    Text(tr("Также удалить для") + " " + peerTitle)
                }
            }
        },
        containerColor = dialogBackground,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatPickerDialog(chats: List<ChatView>, onPick: (ChatView) -> Unit, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Recomputed only when a different chats list is passed. The "Saved" lookup ignores case, and
    // the found entry is kept even if it is a channel. The filter then drops every other "Saved"
    // match and every channel, so "Saved" appears exactly once.
    @Suppress("NAME_SHADOWING") val chats = remember(chats) {
        // "Saved" always goes first and is synthesized when the list lacks it
        val saved = chats.find { it.nick.equals("Saved", true) } ?: ChatView("Saved", tr("Избранное"), "", 0, false, 0, 0, false, false, "", false, false, false, false, true, false, 0, "", "", false, false)
        listOf(saved) + chats.filter { !it.nick.equals("Saved", true) && !it.channel }
    }
    // The "Переслать" title over the chats, each with its avatar (ChatComposeLambda 2).
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = dialogBackground, content = ChatComposeLambda(chats, 2, onPick) as @Composable ColumnScope.() -> Unit)
}

@Composable
fun MessageActionsMenu(message: UiMessage, at: Rect, mine: Boolean, env: PeerChatParams, actions: List<MenuItem>, onReact: (String) -> Unit, onDismiss: () -> Unit) {
    // Progress of the whole overlay: 0 is hidden and 1 is fully open. Its value feeds the scrim
    // alpha, the reaction bar, the action list and the measure policy.
    val distanceHeight = remember { Animatable(0f) }
    // One-way flag set by the first close request. Later taps, back presses or item clicks then
    // start no second exit animation and cannot call onDismiss twice.
    val reactionHeight = remember { mutableStateOf(false) }
    val zoomStart = rememberCoroutineScope()
    // Animates the overlay out once, then dismisses
    val close: () -> Unit = remember(zoomStart, distanceHeight, onDismiss) {
        {
            if (!reactionHeight.value) {
                reactionHeight.value = true
                zoomStart.launch {
                    distanceHeight.animateTo(0f)
                    onDismiss()
                }
            }
        }
    }
    // Runs once when the overlay enters composition and animates the progress up to 1.
    LaunchedEffect(Unit) { distanceHeight.animateTo(1f) }
    BackHandler(onBack = close)
    val containerOffset = remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    // Top limit in pixels: 8.dp converted to px plus the status bar inset. For example, at density
    // 2 with a 48 px status bar it is 16 + 48 = 64.
    val topInset = with(density) { 8.dp.roundToPx() } + WindowInsets.statusBars.getTop(density)
    // A tap anywhere on the dimmed background that no child consumes starts the close animation.
    Box(
        Modifier
            .fillMaxSize()
            .onGloballyPositioned { containerOffset.value = it.positionInRoot() }
            .graphicsLayer { alpha = distanceHeight.value }
            .background(Color.Black.copy(alpha = 0.42f), RectangleShape)
            .pointerInput(Unit) { detectTapGestures { close() } }
    ) {
        // Children: reaction bar (or empty box), message bubble, actions menu
        val measurePolicy = remember(actions, topInset, at, distanceHeight, message) {
            // containerOffset is not among the keys because the same state object is passed every
            // time; the policy reads its current value whenever it runs.
            ChatRowMeasurePolicy(actions, topInset, at, distanceHeight, containerOffset, message)
        }
        // The measure policy reads children by index, so the content must always emit exactly
        // three children. That is why an empty Box stands in when the message cannot take reactions (not sent yet).
        Layout(
            content = {
                if (message.messageId > 0) AnimatedReactionPicker(message, distanceHeight.value) { emoji -> onReact(emoji); close() } else Box(Modifier)
                Box(Modifier.width(with(density) { at.width.toDp() }).clipToBounds()) {
                    // The preview keeps the side of the original bubble: right-aligned for
                    // outgoing messages and left-aligned otherwise.
                    Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp), horizontalArrangement = if (message.outgoing) Arrangement.End else Arrangement.Start) {
                        // Preview copy: same look, message callbacks disabled
                        renderMessage(
                            message,
                            mine,
                            env = PeerChatParams(env.peerTitle, env.textScale, env.search, {}, { _, _ -> }, {}, { _, _ -> }, {}, {}, {}, {}, env.isGroupChat),
                        )
                    }
                }
                ActionItemsRow(actions, distanceHeight.value) { item -> item.onClick(); close() }
            },
            measurePolicy = measurePolicy,
        )
    }
}

/**
 * The photo scales and pans only through the graphics layer, so the image is loaded once and never
 * re-laid-out while the user zooms.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun AvatarZoomDialog(message: UiMessage, who: String, info: String, onZoom: (Boolean) -> Unit, onDismiss: () -> Unit) {
    val leave = LocalContext.current
    val zoomStart = rememberCoroutineScope()
    val zoom = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val toast = remember { mutableStateOf<String?>(null) }
    val zoomed = zoom.floatValue > 1f
    // The key is the boolean, so onZoom fires only when the zoom crosses 1 in either direction,
    // not on every pinch step.
    LaunchedEffect(zoomed) { onZoom(zoom.floatValue > 1f) }
    // Pinch factors multiply into the zoom: two pinches of 1.5 and 2.0 give 3.0. Pan deltas add to
    // the offset in pixels.
    val transformState = rememberTransformableState { zoomChange, panChange, _ ->
        zoom.floatValue *= zoomChange
        offset.value += panChange
    }
    Box(Modifier.fillMaxSize()) {
        NetworkImage(
            mediaUrl(message.photo),
            tr("Фото"),
            Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // No transformOrigin is set, so scaling grows from the layer's centre.
                    scaleX = zoom.floatValue
                    scaleY = zoom.floatValue
                    translationX = offset.value.x
                    translationY = offset.value.y
                }
                .transformable(transformState, canPan = { zoom.floatValue > 1f })
                .pointerInput(Unit) { detectTapGestures(onDoubleTap = { zoom.floatValue = 1f; offset.value = Offset.Zero }) },
            ContentScale.Fit,
        )
        Row(
            Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.35f), RectangleShape)
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back arrow in a 44.dp circular hit area. It only calls onDismiss and does not reset
            // the zoom state.
            Box(Modifier.size(44.dp).clip(CircleShape).clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Назад"), tint = Color.White)
            }
            Column(Modifier.weight(1f).padding(start = 6.dp)) {
                Text(who, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(info, color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp)
            }
            // Saving runs in a coroutine (SaveAction mode 0), and its outcome is shown as the toast.
            Box(
                Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .clickable(onClick = SaveAction(zoomStart, leave, message, toast) as () -> Unit),
                contentAlignment = Alignment.Center,
            ) {
                Icon(AppIcons.download, tr("Сохранить"), tint = Color.White)
            }
        }
        val toastText = toast.value
        if (toastText != null) {
            // Keyed on the text, so a new message restarts the 2000 ms timer. The same string set
            // again while it is still showing does not restart it.
            LaunchedEffect(toastText) {
                delay(2000)
                toast.value = null
            }
            Text(
                toastText,
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 30.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color.Black.copy(alpha = 0.7f), RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
fun ReactionDetailsSheet(message: UiMessage, title: String, onDismiss: () -> Unit, reactions: List<ReactionView>) {
    // Only forwards its arguments. The title goes in as a lambda returning the same string, and
    // the argument order differs from this function's own parameters.
    ReactionUsersSheet(reactions, message, { title }, onDismiss)
}

@Composable
fun AnimatedReactionPicker(message: UiMessage, scale: Float, onReact: (String) -> Unit) {
    // Only the first reaction marked byMe is highlighted; with none, nothing is highlighted.
    val selected = message.reactions.firstOrNull { it.byMe }?.emoji
    Row(
        Modifier
            .widthIn(max = 330.dp)
            .graphicsLayer {
                alpha = scale
                scaleX = scale
                scaleY = scale
                // Grows from the bottom corner on the message's side: right for outgoing messages
                // and left for others.
                transformOrigin = TransformOrigin(if (message.outgoing) 1f else 0f, 1f)
            }
            .shadow(10.dp, RoundedCornerShape(26.dp))
            .clip(RoundedCornerShape(26.dp))
            .background(popupBackground, RectangleShape)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 6.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For example, at scale 0.5 the alpha is 0.8 for index 0 and 0.3 for index 10, and from
        // index 16 on it is 0. Alpha also drives each emoji's scale, so later emoji stay hidden
        // until the bar is further open.
        reactionEmojis.forEachIndexed { index, emoji ->
            // Staggered appearance, each emoji a little later than the previous one
            val alphaValue = (1.6f * scale - index * 0.05f).coerceIn(0f, 1f)
            Box(
                Modifier
                    .size(42.dp)
                    .graphicsLayer { alpha = alphaValue; scaleX = alphaValue; scaleY = alphaValue }
                    .clip(CircleShape)
                    .background(if (emoji == selected) accentColor.copy(alpha = 0.25f) else Color.Transparent, RectangleShape)
                    .clickable { onReact(emoji) },
                contentAlignment = Alignment.Center,
            ) {
                Text(emoji, fontSize = 25.sp)
            }
        }
    }
}

@Composable
fun AnimatedTextVisibility(text: String?, modifier: Modifier, onGone: () -> Unit) {
    // Keeps the last text visible while the exit animation runs
    val rememberText = remember { mutableStateOf("") }
    // Written during composition, so it always holds the last non-null text. That text stays
    // visible while the exit animation runs after the caller passes null.
    if (text != null) rememberText.value = text
    // A change of text restarts the delay. onGone only reports that 2000 ms have passed; the
    // banner hides only when the caller then passes null.
    LaunchedEffect(text) {
        if (text != null) {
            delay(2000)
            onGone()
        }
    }
    AnimatedVisibility(
        text != null,
        modifier = modifier,
        enter = fadeIn() + slideInVertically { -it },
        exit = fadeOut() + slideOutVertically { -it },
    ) { Text(rememberText.value) }
}

@Composable
@JvmName("TypingIndicator")
fun TypingIndicator(color: Color) {
    // The phase runs linearly from 0 to 3 every 1100 ms and then jumps back to 0, so each of the
    // three dots gets about 367 ms of movement per cycle.
    val phase = rememberInfiniteTransition(label = "typing").animateFloat(
        initialValue = 0f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(tween(1100, easing = LinearEasing), RepeatMode.Restart),
        label = "phase",
    )
    Row(Modifier.padding(start = 3.dp, bottom = 5.dp), verticalAlignment = Alignment.Bottom) {
        repeat(3) {
            // Each dot bounces during its own third of the cycle
            val a = (phase.value - it + 3f) % 3f
            // For example, at phase 1.5, dot 1 gets a = (1.5 − 1 + 3) % 3 = 0.5, so sin(0.5π) = 1
            // lifts it by its full 4.dp height. Dot 0 gets a = 1.5 and stays down.
            val lift = if (a < 1f) sin(a * PI).toFloat() else 0f
            Box(
                Modifier
                    .padding(horizontal = 1.dp)
                    .size(4.dp)
                    .graphicsLayer { translationY = -lift * size.height }
                    .clip(CircleShape)
                    .background(color, RectangleShape)
            )
        }
    }
}

/** Picks the plural form for [count]: English rules when the English locale is active, Russian rules otherwise. */
fun pluralForm(count: Int, one: String, few: String, many: String): String {
    // English has only two forms: 1 gives one, and everything else, including 0 and negative
    // numbers, gives many.
    if (isEnglishLocale()) return if (count != 1) many else one
    val mod10 = count % 10
    val mod100 = count % 100
    return when {
        // Matches 1, 21 and 101, but not 11 or 111, which fall through to many.
        mod10 == 1 && mod100 != 11 -> one
        // Matches 2 to 4, 22 and 104. Numbers 12 to 14 and 112 to 114 fail the mod100 test and
        // fall through to many.
        mod10 in 2..4 && (mod100 < 12 || mod100 >= 15) -> few
        else -> many
    }
}

/** pluralForm under the names SearchTransitionContent and DeleteConfirmDialog call it by: the forms for 1, for 2 to 4, for 5 and up. */
fun pluralize(count: Int, two: String, three: String, four: String): String = pluralForm(count, two, three, four)
