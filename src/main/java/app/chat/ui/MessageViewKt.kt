/*
 * Renders chat message rows with Jetpack Compose. renderMessageRow wraps each message with an
 * appear animation, selection and highlight tints, a search pulse, swipe-to-reply and tap
 * handling, then calls renderMessage. renderMessage sends call, voice and emoji-only messages to
 * their own renderers and draws every other message as a tailed bubble. That bubble stacks an
 * optional sender name, forward line, reply preview, file, video, photo, linked text and
 * reactions, and renderMetadata draws the time and status. Message text goes through
 * buildLinkedText, which turns URLs and mentions into in-app or web links and highlights the
 * search query, and then renderAnnotatedText, which points link clicks at the caller's handler.
 * User actions go to MessageEnv callbacks, and computeAspectRatio and computeWidth give photo,
 * video and the bubble column the same width.
 */
@file:OptIn(ExperimentalLayoutApi::class)
@file:JvmName("MessageViewKt")

package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.renderAvatar
import coil.compose.AsyncImage
import com.fenterio.app.data.remote.ReplyView
import files.renderFileAttachment
import format.isEmojiOnly
import format.replySnippet
import format.senderNameWeight
import i18n.timeFormatter
import i18n.tr
import i18n.trFormat
import kotlinx.coroutines.launch
import media.resolveMediaUrl
import status.renderStatusIcon
import theme.accentColor
import theme.accentDarkColor
import theme.bubbleBorderColor
import theme.hintColor
import theme.incomingBubbleColor
import theme.indicatorBackgroundColor
import theme.onAccentColor
import theme.serviceBackgroundColor
import theme.textPrimaryColor
import theme.textSecondaryColor
import voice.renderVoicePlayer
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Width of the bubble tail. The same value pads the tail side of text, voice and call bubbles so
 * their content never runs into the tail strip.
 */
val spacingDp: Dp = 7.dp

/**
 * Returns media width divided by height, clamped to 0.6..1.9: 4000x1000 gives 1.9 and 1000x2000
 * gives 0.6. If either dimension is zero or negative, video falls back to a fixed wide ratio and
 * anything else to 1. renderPhoto and computeWidth both use this value, so changing the clamp also
 * changes bubble widths.
 */
fun computeAspectRatio(m: UiMessage): Float {
    val width = m.mediaWidth
    if (width > 0) {
        val height = m.mediaHeight
        if (height > 0) {
            return (width.toFloat() / height).coerceIn(0.6f, 1.9f)
        }
    }
    return if (m.isVideo) 1.7777778f else 1f
}

@kotlin.jvm.JvmName(name = "computeWidth")
fun computeWidth(m: UiMessage): Dp {
    val ratio = computeAspectRatio(m)
    // Square and landscape media take the full 276dp. Portrait media shrink in proportion but
    // never below 170dp: a ratio of 0.75 gives 207dp, while the minimum ratio 0.6 would give
    // 165.6dp and is raised to 170dp.
    return if (ratio >= 1f) 276.dp else (276.dp * ratio).coerceAtLeast(170.dp)
}

/**
 * Emoji-only messages get no bubble. The glyphs are drawn large and aligned to the sender's side,
 * with time and status in a small pill below. Reactions always use the incoming color scheme here,
 * because inOutgoing is passed as false.
 */
@Composable
fun renderEmojiMessage(m: UiMessage, env: MessageEnv, modifier: Modifier) {
    Column(
        modifier.padding(horizontal = 4.dp),
        horizontalAlignment = if (m.isMine) Alignment.End else Alignment.Start,
    ) {
        // Trimmed so that surrounding whitespace adds no blank width or empty lines at 46sp.
        Text(m.text.trim(), fontSize = 46.sp, lineHeight = 56.sp)
        renderMetadata(
            m,
            textPrimaryColor,
            Modifier.clip(RoundedCornerShape(10.dp))
                .background(incomingBubbleColor.copy(alpha = 0.9f))
                .padding(horizontal = 7.dp, vertical = 2.dp),
        )
        if (m.reactions.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                for (reaction in m.reactions) {
                    // A long press on a chip opens the reactions list through onReactions; a tap
                    // toggles that emoji through onReact.
                    renderReaction(reaction.emoji, reaction.count, reaction.byMe, false, { env.onReactions(m) }) {
                        env.onReact(m, reaction.emoji)
                    }
                }
            }
        }
    }
}

/**
 * Calls and voice messages reuse the shape built here. The column gets a fixed width when there is
 * photo or video, IntrinsicSize.Max when header rows, a file or reactions must match the text
 * width, and no width constraint otherwise. Children are emitted in a fixed top-to-bottom order:
 * name, forward line, reply, file, video, photo, text, comments spacer, reactions.
 */
@Composable
fun renderMessage(m: UiMessage, showTail: Boolean, env: MessageEnv, modifier: Modifier = Modifier, showName: Boolean = true) {
    val outgoing = m.isOutgoing
    val density = LocalDensity.current
    // Rebuilt only when the tail, direction or density changes, so the path is not recreated on
    // every recomposition. Radii are converted to pixels here because GenericShape works in
    // pixels.
    val shape: Shape = remember(showTail, outgoing, density) {
        val radius = density.run { 17.dp.toPx() }
        val smallRadius = density.run { 6.dp.toPx() }
        val tailWidth = density.run { spacingDp.toPx() }
        val tailHeight = density.run { 11.dp.toPx() }
        GenericShape { size, _ ->
            // The body leaves room for the tail on the sender's side.
            val left = if (outgoing) 0f else tailWidth
            val right = if (outgoing) size.width - tailWidth else size.width
            val big = CornerRadius(radius)
            val small = CornerRadius(smallRadius)
            // The corner next to the tail gets the small radius so the triangle joins an almost
            // square edge.
            addRoundRect(
                RoundRect(
                    left = left,
                    top = 0f,
                    right = right,
                    bottom = size.height,
                    topLeftCornerRadius = big,
                    topRightCornerRadius = big,
                    bottomRightCornerRadius = if (outgoing && showTail) small else big,
                    bottomLeftCornerRadius = if (!outgoing && showTail) small else big,
                )
            )
            // The tail is a triangle filling the tailWidth strip at the bottom. It runs from
            // tailHeight above the bottom on the body edge, out to the outer bottom corner, then
            // back along the bottom.
            if (showTail) {
                val bottom = size.height
                if (outgoing) {
                    moveTo(right, bottom - tailHeight)
                    lineTo(size.width, bottom)
                    lineTo(right, bottom)
                } else {
                    moveTo(left, bottom - tailHeight)
                    lineTo(0f, bottom)
                    lineTo(left, bottom)
                }
                close()
            }
        }
    }
    val textColor = if (outgoing) onAccentColor else textPrimaryColor
    val metaColor = if (outgoing) onAccentColor.copy(alpha = 0.62f) else hintColor
    val accentText = if (outgoing) onAccentColor else accentColor
    // photoOnly draws the photo edge to edge with no padding or rounding. It matches bareMedia
    // below except that it applies only to photos.
    val photoOnly = m.isPhoto && m.displayText.isBlank() && m.replyPreview == null && m.forwardedFromName.isEmpty()
    val type = m.type
    if (type == "call") {
        renderCall(m, outgoing, shape, modifier)
        return
    }
    if (type == "voice") {
        renderVoiceMessage(m, showTail, env, shape, modifier)
        return
    }
    // Only plain messages (empty type) with no reply and no forward become emoji-only; any context
    // line keeps the normal bubble.
    if (type.isEmpty() && m.replyPreview == null && m.forwardedFromName.isEmpty() && isEmojiOnly(m.displayText)) {
        renderEmojiMessage(m, env, modifier)
        return
    }
    val hasMedia = m.isPhoto || m.isVideo
    val bareMedia = hasMedia && m.displayText.isBlank() && m.replyPreview == null && m.forwardedFromName.isEmpty()
    val replyPreview = m.replyPreview
    val reactions = m.reactions
    val showNames = env.showSenderNames
    // True when a reply, a forward, a visible sender name, reactions or a file is present. Those
    // rows use fill-width layouts, which would otherwise stretch the bubble to its maximum width
    // instead of to the width of the text.
    val needsIntrinsicWidth = !(replyPreview == null && m.forwardedFromName.isEmpty() &&
        (!showNames || outgoing || !showName) && reactions.isEmpty() && !m.hasFile)
    // The extra 6dp covers the 3dp padding on each side of non-bare media. A landscape photo with
    // a caption therefore gets a 282dp column, while bare media fill the column exactly.
    val mediaColumnWidth: Dp? = if (hasMedia) computeWidth(m) + (if (bareMedia) 0.dp else 6.dp) else null
    val background: Brush = if (outgoing) {
        Brush.linearGradient(listOf(accentDarkColor, accentColor))
    } else {
        SolidColor(incomingBubbleColor)
    }
    // widthIn caps the bubble at 290dp with media and 316dp without. The clip comes before the
    // background so the gradient follows the tail shape, and only incoming bubbles get a border.
    // The asymmetric padding reserves the tail strip on the sender's side. animateContentSize
    // springs the size when content such as reactions changes.
    Box(
        modifier
            .widthIn(max = if (hasMedia) 290.dp else 316.dp)
            .clip(shape)
            .background(background)
            .then(if (outgoing) Modifier else Modifier.border(0.7.dp, bubbleBorderColor, shape))
            .padding(start = if (outgoing) 0.dp else spacingDp, end = if (outgoing) spacingDp else 0.dp)
            .animateContentSize(spring(stiffness = 400f))
    ) {
        val columnModifier = if (mediaColumnWidth != null) {
            Modifier.width(mediaColumnWidth)
        } else if (needsIntrinsicWidth) {
            Modifier.width(IntrinsicSize.Max)
        } else {
            Modifier
        }
        Column(columnModifier) {
            if (showNames && !outgoing && showName && m.senderName.isNotEmpty()) {
                val nick = m.senderNick.lowercase(Locale.ROOT)
                // The color is stable for each lowercased nick. Masking with 0x7fffffff clears the
                // sign bit so the index is never negative: a hash of -5 becomes 2147483643, which
                // modulo the 8 colors gives 3.
                val nameColor = nickColors[(nick.hashCode() and 0x7fffffff) % nickColors.size]
                Text(
                    m.senderName,
                    Modifier.padding(start = 11.dp, top = 6.dp, end = 10.dp).clickable { env.onSenderClick(m) },
                    color = nameColor,
                    fontSize = 14.sp,
                    fontWeight = senderNameWeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (m.forwardedFromName.isNotEmpty()) {
                // Formats the translated forward label with the forwarder's name. The line can be
                // tapped only when forwardedFromId is non-empty.
                Text(
                    trFormat("\u041f\u0435\u0440\u0435\u0441\u043b\u0430\u043d\u043e \u043e\u0442 %s", m.forwardedFromName),
                    Modifier.padding(start = 11.dp, top = 6.dp, end = 10.dp).then(
                        if (m.forwardedFromId.isNotEmpty()) Modifier.clickable { env.onForwardedClick(m) } else Modifier
                    ),
                    color = accentText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            val reply = m.replyPreview
            if (reply != null) {
                // A quoted message of my own shows a fixed translated label as its author. For
                // anyone else, an empty author name falls back to the chat title.
                val author = if (reply.isMine) {
                    tr("\u0412\u044b")
                } else {
                    reply.authorName.ifEmpty { env.chatTitle }
                }
                renderReplyPreview(
                    reply,
                    author,
                    accentText,
                    textColor,
                    Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
                ) { env.onReplyClick(reply) }
            }
            if (m.hasFile) {
                // The time only when there is no caption (ContentPlaceholder 0): the caption shows it.
                renderFileAttachment(m, outgoing, { env.onFileClick(m) }, ContentPlaceholder(m, metaColor.value.toLong(), 0) as @Composable () -> Unit)
            }
            // When a reply or forward header sits above, the media gets an extra 3dp top gap so it
            // does not touch that header.
            val repliedOrForwarded = !(m.replyPreview == null && m.forwardedFromName.isEmpty())
            if (m.isVideo) {
                Box(
                    Modifier.padding(if (bareMedia) 0.dp else 3.dp)
                        .padding(top = if (repliedOrForwarded) 3.dp else 0.dp)
                ) {
                    // Without a caption, the time is overlaid on the video in white. With a
                    // caption, the caption's metadata slot shows it instead, so the time appears
                    // only once.
                    val overlay: (@Composable () -> Unit)? = if (m.displayText.isBlank()) {
                        { renderMetadata(m, Color.White) }
                    } else {
                        null
                    }
                    VideoCard(m, !bareMedia, { env.onVideoClick(m) }, { env.onVideoPlay(m) }, overlay)
                }
            }
            if (m.isPhoto) {
                Box(
                    Modifier.padding(if (photoOnly) 0.dp else 3.dp)
                        .padding(top = if (repliedOrForwarded) 3.dp else 0.dp)
                ) {
                    renderPhoto(m, !photoOnly) { env.onPhotoClick(m) }
                    // Photos follow the same rule: with no caption, the time sits on a translucent
                    // dark pill at the bottom end of the image.
                    if (m.displayText.isBlank()) {
                        renderMetadata(
                            m,
                            Color.White,
                            Modifier.align(Alignment.BottomEnd)
                                .padding(6.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color.Black.copy(alpha = 0.45f))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                    // The spinner appears only while a photo picked from a local file is still
                    // pending. matchParentSize keeps the spinner from changing the size of the
                    // photo box.
                    if (m.isPending && m.localPath.isNotEmpty()) {
                        Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                Modifier.size(38.dp)
                                    .clip(CircleShape)
                                    .background(Color.Black.copy(alpha = 0.4f))
                                    .padding(6.dp),
                                color = Color.White,
                                strokeWidth = 2.5.dp,
                            )
                        }
                    }
                }
            }
            if (!m.displayText.isBlank()) {
                // The top gap is smaller under media because the media box already has its own
                // padding.
                Box(Modifier.padding(start = 11.dp, top = if (hasMedia) 4.dp else 6.dp, end = 9.dp, bottom = 5.dp)) {
                    val annotated = buildLinkedText(m.displayText, env.searchQuery, accentText)
                    // Line height is 1.31 times the font size, so 16sp text gets about 20.96sp.
                    // The text fills the column when the width is intrinsic or set by media, which
                    // lets the time slot line up with the right edge.
                    renderAnnotatedText(
                        annotated,
                        textColor,
                        env.fontSize.sp,
                        (env.fontSize * 1.31f).sp,
                        env.onLinkClick,
                        needsIntrinsicWidth || hasMedia,
                        // The time only when there are no reactions (ContentPlaceholder 1): their row shows it.
                        ContentPlaceholder(m, metaColor.value.toLong(), 1) as @Composable () -> Unit,
                    )
                }
            }
            // Reserves room inside the column for the comments row, which is drawn over this space
            // at the bottom of the outer Box.
            if (m.isChannelPost && m.commentsThreadId > 0L) {
                Spacer(Modifier.height(38.dp))
            }
            if (reactions.isNotEmpty()) {
                // The time is shown next to the reactions unless the message is media or a file
                // without a caption; in that case the time is already drawn on the media or in the
                // file row.
                val showMeta = !(m.displayText.isBlank() && (hasMedia || m.hasFile))
                // The reactions take the remaining width and wrap onto more lines. SpaceBetween
                // with bottom alignment pushes the time to the right of the last line.
                Row(
                    Modifier.fillMaxWidth().padding(
                        start = 8.dp,
                        top = if (m.displayText.isBlank()) 6.dp else 0.dp,
                        end = 9.dp,
                        bottom = 6.dp,
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    FlowRow(
                        Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                    ) {
                        for (reaction in reactions) {
                            renderReaction(reaction.emoji, reaction.count, reaction.byMe, outgoing, { env.onReactions(m) }) {
                                env.onReact(m, reaction.emoji)
                            }
                        }
                    }
                    if (showMeta) {
                        renderMetadata(m, metaColor, Modifier.padding(start = 8.dp, bottom = 2.dp))
                    }
                }
            }
        }
        // Drawn over the 38dp spacer reserved in the column. It is aligned to BottomStart so it
        // sits under all other content, including reactions.
        if (m.isChannelPost && m.commentsThreadId > 0L) {
            Row(
                Modifier.align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .clickable { env.onCommentsClick(m) }
                    .padding(start = 12.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val count = m.commentCount
                // A count of zero shows a translated prompt. Otherwise the label is the count
                // followed by whichever of the three translated noun forms pluralForm picks.
                val label = if (count == 0) {
                    tr("\u041e\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439")
                } else {
                    count.toString() + " " + pluralForm(
                        count,
                        tr("\u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439"),
                        tr("\u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u044f"),
                        tr("\u043a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0435\u0432"),
                    )
                }
                Text(label, Modifier.weight(1f), color = accentText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Text("\u203a", color = accentText, fontSize = 18.sp)
            }
        }
        // A resend button centered over a failed message. Files and videos do not get this
        // overlay.
        if (m.isFailed && !m.hasFile && !m.isVideo) {
            Box(
                Modifier.align(Alignment.Center)
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFE5484D))
                    .clickable { env.onResendClick(m) },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.Refresh,
                    tr("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437"),
                    Modifier.size(18.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

@Composable
fun renderCall(m: UiMessage, isOutgoing: Boolean, shape: Shape, modifier: Modifier) {
    val parts = m.extra.split(":")
    val kind = parts.getOrNull(0) ?: "video"
    val outcome = parts.getOrNull(1) ?: "answered"
    val callWord = tr(
        if (kind == "video") "\u0432\u0438\u0434\u0435\u043e\u0437\u0432\u043e\u043d\u043e\u043a"
        else "\u0437\u0432\u043e\u043d\u043e\u043a"
    )
    val mine = m.isMine
    val (title, missed) = when (outcome) {
        "declined" -> tr(
            if (mine) "\u041e\u0442\u043a\u043b\u043e\u043d\u0451\u043d\u043d\u044b\u0439 "
            else "\u0412\u044b \u043e\u0442\u043a\u043b\u043e\u043d\u0438\u043b\u0438 "
        ).plus(callWord) to true
        "cancelled" -> (
            if (mine) tr("\u041e\u0442\u043c\u0435\u043d\u0451\u043d\u043d\u044b\u0439 ")
            else tr("\u041f\u0440\u043e\u043f\u0443\u0449\u0435\u043d\u043d\u044b\u0439 ")
        ).plus(callWord) to true
        "answered" -> tr(
            if (mine) "\u0418\u0441\u0445\u043e\u0434\u044f\u0449\u0438\u0439 "
            else "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 "
        ).plus(callWord) to false
        else -> (
            if (mine) tr("\u041d\u0435\u0442 \u043e\u0442\u0432\u0435\u0442\u0430")
            else tr("\u041f\u0440\u043e\u043f\u0443\u0449\u0435\u043d\u043d\u044b\u0439 ").plus(callWord)
        ) to true
    }
    val titleColor = if (isOutgoing) onAccentColor else textPrimaryColor
    val subtitleColor = if (isOutgoing) onAccentColor.copy(alpha = 0.65f) else textSecondaryColor
    // Missed calls use one fixed color and answered calls another. The color fills the icon circle
    // and, on incoming bubbles, the subtitle of a missed call.
    val statusColor = Color(if (missed) 0xFFE5484D else 0xFF2EBD59)
    val background: Brush = if (isOutgoing) {
        Brush.linearGradient(listOf(accentDarkColor, accentColor))
    } else {
        SolidColor(incomingBubbleColor)
    }
    Row(
        modifier
            .clip(shape)
            .background(background)
            .then(if (isOutgoing) Modifier else Modifier.border(0.7.dp, bubbleBorderColor, shape))
            .padding(
                start = if (isOutgoing) 12.dp else 12.dp + spacingDp,
                top = 9.dp,
                end = if (isOutgoing) spacingDp + 14.dp else 14.dp,
                bottom = 9.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(40.dp)
                .clip(CircleShape)
                .background(statusColor.copy(alpha = if (isOutgoing) 0.9f else 0.18f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Videocam, null, Modifier.size(21.dp), tint = if (isOutgoing) Color.White else statusColor)
        }
        Spacer(Modifier.width(11.dp))
        Column {
            Text(title, color = titleColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            val durationMs = m.durationMs
            // The duration is shown as m:ss after the time. For example, 125000 ms is 125 s and
            // gives ", 2:05"; zero or negative durations add nothing.
            val duration = if (durationMs > 0) {
                val seconds = durationMs / 1000
                ", " + String.format("%d:%02d", seconds / 60, seconds % 60)
            } else {
                ""
            }
            Text(
                timeFormatter.format(Date(m.timestamp)) + duration,
                color = if (missed && !isOutgoing) statusColor else subtitleColor,
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * Draws the double-tap heart for a progress value from 0 to 1. During the first 35% the scale
 * eases from 0.4 to 1.4, then falls linearly to 1.15 at progress 1. Alpha stays at 1 until 0.6 and
 * fades to 0 at 1, while the heart rises 24dp over the whole run. At progress 0.8, for example,
 * the scale is about 1.23 and the alpha 0.5.
 */
@Composable
fun renderHeartIcon(progress: Float) {
    val appear = (progress / 0.35f).coerceIn(0f, 1f)
    val heartScale = if (progress < 0.35f) {
        FastOutSlowInEasing.transform(appear) * 1.0f + 0.4f
    } else {
        1.4f - (progress - 0.35f) / 0.65f * 0.25f
    }
    var heartAlpha = 1.0f
    if (!(progress < 0.6f)) {
        heartAlpha = 1.0f - (progress - 0.6f) / 0.4f
    }
    Text(
        "\u2764\ufe0f",
        Modifier.graphicsLayer {
            scaleX = heartScale
            scaleY = heartScale
            alpha = heartAlpha
            translationY = -progress * 24.dp.toPx()
        },
        fontSize = 44.sp,
    )
}

/**
 * Lays out the linked text and the metadata slot as two children under TwoChildMeasurePolicy.
 * layoutRef is a one-element array into which the Text writes its latest layout result through
 * onTextLayout. The measure policy gets the same array, and both are keyed on text, so they are
 * replaced together.
 */
@Composable
fun renderAnnotatedText(
    text: AnnotatedString,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    onLinkClick: (String) -> Unit,
    fillWidth: Boolean,
    meta: @Composable () -> Unit,
) {
    val layoutRef = remember(text) { arrayOfNulls<TextLayoutResult>(1) }
    // Copies the text and adds, over the range of each URL link, a new link whose handler calls
    // onLinkClick with that URL. The links from buildLinkedText carry empty handlers. Annotations
    // that are not URLs are left untouched.
    val linked = remember(text) {
        val builder = AnnotatedString.Builder(text)
        for (range in text.getLinkAnnotations(0, text.length)) {
            val link = range.item as? LinkAnnotation.Url ?: continue
            builder.addLink(
                LinkAnnotation.Url(link.url, link.styles) { onLinkClick(link.url) },
                range.start,
                range.end,
            )
        }
        builder.toAnnotatedString()
    }
    val measurePolicy = remember(layoutRef) { TwoChildMeasurePolicy(layoutRef) }
    Layout(
        content = {
            Text(
                linked,
                color = color,
                fontSize = fontSize,
                lineHeight = lineHeight,
                onTextLayout = { layoutRef[0] = it },
            )
            meta()
        },
        modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Adds row-level behavior around one message. Service messages return early and render as a
 * centered pill. For every other message the modifiers stack the appear animation, the flash tint,
 * the search pulse, the swipe and the taps. The content is the optional selection checkbox, then
 * the avatar or a spacer, the bubble with its heart overlay, and the reply indicator.
 */
@Composable
fun renderMessageRow(
    m: UiMessage,
    showAvatar: Boolean,
    topPadding: Dp,
    selected: Boolean,
    highlighted: Boolean,
    env: MessageEnv,
    animateAppear: Boolean,
    showName: Boolean,
    searchCurrent: Boolean,
) {
    if (m.type == "service") {
        renderServiceMessage(m.text, m.extra, topPadding, env.onLinkClick)
        return
    }
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val swipeOffset = remember { Animatable(0f) }
    // The drag distance that triggers a reply, 64dp converted to pixels. The drag may overshoot to
    // 1.4 times this distance.
    val swipeThreshold = density.run { 64.dp.toPx() }
    // Holds the latest row coordinates from onGloballyPositioned, so a long press can report where
    // the row is on screen.
    val coordinates = remember { arrayOfNulls<LayoutCoordinates>(1) }
    val clientId = m.clientId
    // Only new local messages (negative clientId and pending) start invisible and animate in. All
    // others start at 1, so the effect's animateTo changes nothing visible.
    val appear = remember(clientId) { Animatable(if (clientId < 0L && m.isPending) 0f else 1f) }
    LaunchedEffect(clientId) {
        appear.animateTo(1f)
    }
    // A highlight wins over a selection. A highlighted row fades in fast to a stronger tint (180
    // ms, alpha 0.22), a selected row uses a lighter tint over 500 ms, and a row that is neither
    // goes transparent.
    val flash by animateColorAsState(
        if (!highlighted && !selected) Color.Transparent else accentColor.copy(alpha = if (highlighted) 0.22f else 0.13f),
        tween(if (highlighted) 180 else 500),
        label = "flash",
    )
    val pulse = remember(clientId) { Animatable(0f) }
    // A graphics layer exists only for the current search match; the draw code records the row
    // into it.
    val searchLayer = if (searchCurrent) rememberGraphicsLayer() else null
    val snapshot = remember(clientId) { mutableStateOf<ImageBitmap?>(null) }
    // When the row becomes the current match, a bitmap is taken from the last recorded layer (null
    // if nothing has been drawn yet). The pulse then runs from 0 to 1 over 700 ms, and the
    // snapshot is cleared afterwards.
    LaunchedEffect(searchCurrent) {
        if (searchCurrent && searchLayer != null) {
            snapshot.value = if (searchLayer.size == IntSize.Zero) null else searchLayer.toImageBitmap()
            pulse.snapTo(0f)
            pulse.animateTo(1f, tween(700))
            snapshot.value = null
        }
    }
    val onLongPress = { env.onMessageLongPress(m, coordinates[0]) }
    // Messages with a server id (positive) and failed messages accept double taps and long
    // presses; other pending messages ignore taps.
    val tappable = m.id > 0L || m.isFailed
    // Starts at 1 so the heart stays hidden. A double tap snaps it to 0 and animates it back over
    // 900 ms, and renderHeartIcon is drawn only while the value is below 1.
    val heart = remember(clientId) { Animatable(1f) }
    val tapModifier = if (env.selectMode) {
        // In select mode, any tap toggles the selection, and double taps and long presses are not
        // detected. The keys restart detection when the mode or the id changes.
        Modifier.pointerInput(m.id, env.selectMode) {
            detectTapGestures { env.onToggleSelect(m) }
        }
    } else if (tappable) {
        Modifier.pointerInput(m.id, env.selectMode) {
            detectTapGestures(
                onDoubleTap = {
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    env.onDoubleTapReact(m)
                    scope.launch {
                        heart.snapTo(0f)
                        heart.animateTo(1f, tween(900))
                    }
                },
                onLongPress = { onLongPress() },
            )
        }
    } else {
        Modifier
    }
    Box(
        Modifier.fillMaxWidth()
            .padding(top = topPadding)
            .graphicsLayer {
                // Slides the row in by 48px from the sender's side (from the right for mine, from
                // the left for others) while it fades in.
                if (animateAppear) {
                    alpha = appear.value
                    translationX = (1f - appear.value) * (if (m.isMine) 48f else -48f)
                }
            }
            .drawWithContent {
                val layer = searchLayer
                if (searchCurrent && layer != null) {
                    // The row content is recorded into the layer and then drawn from it, so the
                    // layer always holds the last frame for the snapshot.
                    layer.record { this@drawWithContent.drawContent() }
                    drawLayer(layer)
                } else {
                    drawContent()
                }
                val image = snapshot.value
                if (image != null) {
                    val progress = pulse.value
                    // The snapshot is drawn on top, shrinking from 1.03x to 1x while its alpha
                    // falls from 1 to 0. At progress 0.5, for example, it is drawn at 1.015x and
                    // half opacity.
                    scale(1f + 0.03f * (1f - progress)) {
                        drawImage(image, alpha = 1f - progress)
                    }
                }
            }
            .background(flash)
            .onGloballyPositioned { coordinates[0] = it }
            .pointerInput(m.id, env.selectMode, m.isMine, env.selectionKey) {
                if (env.selectMode) return@pointerInput
                var crossed = false
                detectHorizontalDragGestures(
                    onDragStart = { crossed = false },
                    onDragEnd = {
                        if (crossed) env.onSwipeReply(m)
                        scope.launch { swipeOffset.animateTo(0f) }
                    },
                    onDragCancel = { scope.launch { swipeOffset.animateTo(0f) } },
                ) { change, dragAmount ->
                    change.consume()
                    // The offset is clamped to [-1.4*threshold, 0], so only a leftward drag moves
                    // the row; with a 168px threshold the row stops at -235.2px. Crossing the
                    // threshold gives one haptic buzz per drag, and onDragEnd then starts the
                    // reply.
                    val next = (swipeOffset.value + dragAmount).coerceIn(-swipeThreshold * 1.4f, 0f)
                    if (!crossed && abs(next) >= swipeThreshold) {
                        crossed = true
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    // snapTo suspends, so it runs in a coroutine. Every drag end or cancel springs
                    // the offset back to 0.
                    scope.launch { swipeOffset.snapTo(next) }
                }
            }
            .then(tapModifier)
    ) {
        // The fraction of the threshold dragged so far, which fades in and grows the reply
        // indicator.
        val swipeProgress = (abs(swipeOffset.value) / swipeThreshold).coerceIn(0f, 1f)
        Row(
            Modifier.fillMaxWidth()
                .offset { IntOffset(swipeOffset.value.roundToInt(), 0) }
                .padding(horizontal = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedVisibility(
                env.selectMode,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                renderSelectionIndicator(selected)
            }
            val mine = m.isMine
            Row(
                Modifier.weight(1f),
                horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // In chats that show sender names, incoming rows reserve 34dp for the avatar. This
                // keeps consecutive bubbles aligned when only some of them show the avatar.
                if (env.showSenderNames && !mine) {
                    if (showAvatar) {
                        renderAvatar(m.senderNick, 34, name = m.senderName)
                    } else {
                        Spacer(Modifier.width(34.dp))
                    }
                    Spacer(Modifier.width(4.dp))
                }
                Box(contentAlignment = Alignment.Center) {
                    // showAvatar also serves as showTail, so the tail appears on the same bubble
                    // as the avatar.
                    renderMessage(m, showAvatar, env, showName = showName)
                    if (heart.value < 1f) {
                        renderHeartIcon(heart.value)
                    }
                }
                // renderIndicator takes no width, so it sits after the bubble without pushing it
                // aside and is revealed as the row slides left.
                renderIndicator(swipeProgress)
            }
        }
    }
}

@Composable
fun renderPhoto(m: UiMessage, rounded: Boolean, onClick: () -> Unit) {
    val ratio = computeAspectRatio(m)
    val localPath = m.localPath
    // A local file path, when present, is used instead of the remote URL.
    val model = if (localPath.isEmpty()) resolveMediaUrl(m.mediaUrl) else localPath
    AsyncImage(
        model = model,
        contentDescription = tr("\u0424\u043e\u0442\u043e"),
        modifier = Modifier.width(computeWidth(m))
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(if (rounded) 13.dp else 0.dp))
            .background(Color.Black.copy(alpha = 0.15f))
            .clickable(enabled = m.id > 0L, onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun renderReplyPreview(reply: ReplyView, authorTitle: String, accent: Color, textColor: Color, modifier: Modifier, onScrollToMessage: () -> Unit) {
    Row(
        modifier.fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(6.dp))
            .background(accent.copy(alpha = 0.12f))
            .clickable(onClick = onScrollToMessage)
    ) {
        Box(Modifier.width(3.dp).fillMaxHeight().background(accent))
        Column(Modifier.padding(start = 7.dp, top = 3.dp, end = 8.dp, bottom = 4.dp)) {
            Text(
                authorTitle,
                color = accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A deleted original shows a translated placeholder at lower opacity instead of a
            // snippet.
            Text(
                if (reply.isDeleted) {
                    tr("\u0423\u0434\u0430\u043b\u0451\u043d\u043d\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435")
                } else {
                    replySnippet(reply.type, reply.text)
                },
                color = textColor.copy(alpha = if (reply.isDeleted) 0.55f else 0.85f),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderReaction(emoji: String, count: Int, mine: Boolean, inOutgoing: Boolean, onLongClick: () -> Unit = {}, onClick: () -> Unit) {
    val background = if (inOutgoing && mine) {
        onAccentColor.copy(alpha = 0.85f)
    } else if (inOutgoing) {
        onAccentColor.copy(alpha = 0.14f)
    } else if (mine) {
        accentColor
    } else {
        accentColor.copy(alpha = 0.14f)
    }
    val countColor = if (inOutgoing && mine) {
        accentDarkColor
    } else if (inOutgoing) {
        onAccentColor
    } else if (mine) {
        onAccentColor
    } else {
        accentColor
    }
    // My reactions are drawn at full size and others at 0.94. The low damping makes the chip
    // bounce when the reaction is toggled.
    val scale by animateFloatAsState(
        if (mine) 1.0f else 0.94f,
        spring(dampingRatio = 0.4f, stiffness = 1500f),
        label = "pop",
    )
    Row(
        Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
            .clip(RoundedCornerShape(14.dp))
            .background(background)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(start = 7.dp, top = 3.dp, end = 9.dp, bottom = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(emoji, fontSize = 15.sp)
        Spacer(Modifier.width(4.dp))
        Text(count.toString(), color = countColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun RowScope.renderIndicator(progress: Float) {
    // Nothing is composed until a swipe has started.
    if (progress <= 0f) return
    Box(
        Modifier.align(Alignment.CenterVertically)
            // Zero-width layout so the indicator does not push the bubble aside.
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(0, placeable.height) { placeable.place(0, 0) }
            }
            .size(32.dp)
            .graphicsLayer {
                alpha = progress
                scaleX = 0.5f + 0.5f * progress
                scaleY = 0.5f + 0.5f * progress
            }
            .clip(CircleShape)
            .background(indicatorBackgroundColor.copy(alpha = 0.9f)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.AutoMirrored.Filled.Reply, null, Modifier.size(18.dp), tint = accentColor)
    }
}

@Composable
fun renderSelectionIndicator(selected: Boolean) {
    val background by animateColorAsState(
        if (selected) accentColor else Color.Transparent,
        tween(160),
        label = "sel",
    )
    Box(
        Modifier.padding(start = 4.dp, end = 8.dp)
            .size(22.dp)
            .clip(CircleShape)
            .background(background)
            .border(1.5.dp, if (selected) accentColor else hintColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Icon(Icons.Filled.Check, null, Modifier.size(15.dp), tint = onAccentColor)
        }
    }
}

@Composable
fun renderServiceMessage(text: String, mentions: String, topPadding: Dp, onLinkClick: (String) -> Unit) {
    val annotated = remember(mentions, text) {
        val builder = AnnotatedString.Builder()
        builder.append(text)
        // Each line is "userId=displayName"; every occurrence of the name links to the user.
        val pairs = mentions.lines().mapNotNull { line ->
            val parts = line.split('=', limit = 2)
            // Empty names are dropped because indexOf with an empty string would return the same
            // index forever in the loop below. limit = 2 keeps any later '=' inside the name.
            if (parts.size == 2 && parts[1].isNotEmpty()) parts else null
        }
        for (pair in pairs) {
            val userId = pair[0]
            val name = pair[1]
            var index = text.indexOf(name)
            while (index >= 0) {
                // The target is an in-app user link built from the id, styled SemiBold.
                val url = "chatapp://u/" + userId
                builder.addLink(
                    LinkAnnotation.Url(
                        url,
                        TextLinkStyles(SpanStyle(fontWeight = FontWeight.SemiBold)),
                    ) { onLinkClick(url) },
                    index,
                    index + name.length,
                )
                // Searching resumes after the end of each match, so matches of one name never
                // overlap.
                index = text.indexOf(name, index + name.length)
            }
        }
        builder.toAnnotatedString()
    }
    Box(
        Modifier.fillMaxWidth().padding(start = 40.dp, top = topPadding + 4.dp, end = 40.dp, bottom = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            annotated,
            Modifier.clip(RoundedCornerShape(12.dp))
                .background(serviceBackgroundColor.copy(alpha = 0.85f))
                .padding(horizontal = 12.dp, vertical = 4.dp),
            color = textPrimaryColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws the time row: a view count for channel posts, an edited mark, the time and, for my own
 * messages, a status icon. The icons align their bottom edge (measuredHeight) with the text
 * baselines.
 */
@Composable
@JvmName("renderMetadata")
fun renderMetadata(m: UiMessage, contentColor: Color, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (m.isChannelPost) {
            val views = m.viewCount
            if (views > 0) {
                Icon(
                    Icons.Outlined.Visibility,
                    null,
                    Modifier.size(13.dp).alignBy { it.measuredHeight },
                    tint = contentColor,
                )
                // Formats the view count compactly with a comma decimal. For example, 999 stays
                // "999", 1500 gives "1,5K", 1000 gives "1K" after ".0" is dropped, 25300 gives
                // "25K" by integer division, and 2400000 gives "2,4M". Locale.ROOT makes sure the
                // decimal separator is a dot before it is replaced.
                val count = if (views < 1000) {
                    views.toString()
                } else if (views < 10000) {
                    String.format(Locale.ROOT, "%.1fK", views / 1000.0f).replace(".0K", "K").replace('.', ',')
                } else if (views < 1000000) {
                    "${views / 1000}K"
                } else {
                    String.format(Locale.ROOT, "%.1fM", views / 1E06f).replace(".0M", "M").replace('.', ',')
                }
                Text(" " + count + "  ", Modifier.alignByBaseline(), color = contentColor, fontSize = 12.sp)
            }
        }
        if (m.isEdited) {
            Text(tr("\u0438\u0437\u043c. "), Modifier.alignByBaseline(), color = contentColor, fontSize = 11.sp)
        }
        Text(
            timeFormatter.format(Date(m.timestamp)),
            Modifier.alignByBaseline(),
            color = contentColor,
            fontSize = 12.sp,
        )
        if (m.isMine) {
            Spacer(Modifier.width(3.dp))
            renderStatusIcon(
                m.status,
                m.isFailed,
                contentColor,
                Modifier.alignBy { it.measuredHeight },
                m.isPending,
            )
        }
    }
}

/**
 * Draws a voice bubble with the shared shape, background and border used by renderMessage. It
 * contains optional forward and reply rows, the player (which receives the metadata as a slot) and
 * the reactions. The column width is intrinsic, so the header rows and reactions match the
 * player's width.
 */
@Composable
fun renderVoiceMessage(m: UiMessage, showTail: Boolean, env: MessageEnv, shape: Shape, modifier: Modifier) {
    val mine = m.isMine
    val background: Brush = if (mine) {
        Brush.linearGradient(listOf(accentDarkColor, accentColor))
    } else {
        SolidColor(incomingBubbleColor)
    }
    Box(
        modifier
            .clip(shape)
            .background(background)
            .then(if (mine) Modifier else Modifier.border(0.7.dp, bubbleBorderColor, shape))
            .padding(start = if (mine) 0.dp else spacingDp, end = if (!mine) 0.dp else spacingDp)
    ) {
        Column(Modifier.width(IntrinsicSize.Max)) {
            val forwardedFrom = m.forwardedFrom
            if (forwardedFrom.isNotEmpty()) {
                Text(
                    trFormat("\u041f\u0435\u0440\u0435\u0441\u043b\u0430\u043d\u043e \u043e\u0442 %s", forwardedFrom),
                    Modifier.padding(start = 11.dp, top = 6.dp, end = 10.dp),
                    color = if (mine) onAccentColor else accentColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            val reply = m.replyTo
            if (reply != null) {
                val author = if (reply.isMine) {
                    tr("\u0412\u044b")
                } else {
                    reply.authorName.ifEmpty { env.chatTitle }
                }
                renderReplyPreview(
                    reply,
                    author,
                    if (mine) onAccentColor else accentColor,
                    if (mine) onAccentColor else textPrimaryColor,
                    Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
                ) { env.onReplyClick(reply) }
            }
            renderVoicePlayer(m, mine) {
                renderMetadata(m, if (mine) onAccentColor.copy(alpha = 0.62f) else hintColor)
            }
            if (m.reactions.isNotEmpty()) {
                FlowRow(
                    Modifier.padding(start = 8.dp, end = 8.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    for (reaction in m.reactions) {
                        renderReaction(reaction.emoji, reaction.count, reaction.byMe, mine, { env.onReactions(m) }) {
                            env.onReact(m, reaction.emoji)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The result is cached per text, query and link color. Tokens from both patterns are sorted by
 * start position. A token that starts before the cursor overlaps one already emitted and is
 * skipped, for example a mention inside a URL path. Text is appended unchanged, so offsets in the
 * result equal offsets in text, which the search highlight relies on.
 */
@Composable
fun buildLinkedText(text: String, query: String, linkColor: Color): AnnotatedString = remember(text, query, linkColor) {
    val tokens = sequenceOf(
        urlPattern.findAll(text).map { it.range to it.value },
        mentionPattern.findAll(text).map { it.range to it.value },
    ).flatten().sortedBy { it.first.first }.toList()
    val builder = AnnotatedString.Builder()
    val linkStyles = TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
    var cursor = 0
    for ((range, token) in tokens) {
        val start = range.first
        if (start >= cursor) {
            builder.append(text.substring(cursor, start))
            val url: String = if (token.startsWith("@")) {
                "chatapp://u/" + token.drop(1)
            } else {
                // Trailing punctuation is trimmed only for matching the anchored patterns below;
                // the displayed token and the web fallback keep it.
                val cleaned = token.trimEnd('.', ',', '!', '?', ')')
                val invite = inviteLinkPattern.find(cleaned)
                // The checks run in order: invite link, then channel or bot link, then a profile
                // path not in reservedPaths. The first match wins, and mentions skip all of them.
                val resolved = if (invite != null) {
                    "chatapp://join/" + invite.groupValues[1]
                } else {
                    val channel = channelLinkPattern.find(cleaned)
                    if (channel != null) {
                        val kind = channel.groupValues[1]
                        val name = channel.groupValues[2]
                        if (kind.equals("channel", ignoreCase = true)) {
                            "chatapp://channel/" + name
                        } else {
                            "chatapp://u/" + name
                        }
                    } else {
                        val profile = profileLinkPattern.find(cleaned)
                        profile?.groupValues?.get(1)
                            ?.takeIf { !reservedPaths.contains(it.lowercase(Locale.ROOT)) }
                            ?.let { "chatapp://u/$it" }
                    }
                }
                // Tokens that resolve to nothing open as web links, with https added for tokens
                // that begin with www or a bare domain.
                resolved ?: if (token.startsWith("http", ignoreCase = true)) token else "https://$token"
            }
            // Click handling is attached in renderAnnotatedText.
            builder.withLink(LinkAnnotation.Url(url, linkStyles) { }) {
                append(token)
            }
            // range.last is inclusive, so the cursor moves one character past the token.
            cursor = range.last + 1
        }
    }
    builder.append(text.substring(cursor))
    val needle = query.trim()
    if (needle.isNotEmpty()) {
        // Every case-insensitive, non-overlapping match of the trimmed query gets a tinted
        // background.
        var index = text.indexOf(needle, ignoreCase = true)
        while (index >= 0) {
            builder.addStyle(
                SpanStyle(background = accentColor.copy(alpha = 0.45f)),
                index,
                index + needle.length,
            )
            index = text.indexOf(needle, index + needle.length, ignoreCase = true)
        }
    }
    builder.toAnnotatedString()
}

val urlPattern: Regex = Regex("(https?://[^\\s]+|www\\.[^\\s]+|(?:link\\.example|chatapp\\.example)(?:/[^\\s]*)?)")

/**
 * The lookbehind rejects an @ that follows a word character or another @, so text like name@host
 * yields no mention. Group 1 is 3 to 32 letters, digits or underscores.
 */
val mentionPattern: Regex = Regex("(?<![\\w@])@([A-Za-z0-9_]{3,32})")

/**
 * Anchored to the whole trimmed token: a single path segment of 2 to 32 characters, with an
 * optional trailing slash.
 */
val profileLinkPattern: Regex = Regex("^(?:https?://)?(?:www\\.)?(?:link\\.example|chatapp\\.example)/([A-Za-z0-9_]{2,32})/?$")

/**
 * Paths that the profile pattern never treats as usernames; a path is lowercased before this
 * check.
 */
val reservedPaths: Set<String> = setOf("assets", "avatar", "profile", "download", "media", "upload", "link")

/**
 * Group 1 is the literal channel or bot, and group 2 is the name. Anything other than channel
 * resolves to a user link.
 */
val channelLinkPattern: Regex = Regex("^(?:https?://)?(?:www\\.)?(?:link\\.example|chatapp\\.example)/(channel|bot)/([A-Za-z0-9_]{2,32})/?$")

/**
 * Invite codes are 8 to 32 letters or digits, and group 1 becomes the join target.
 */
val inviteLinkPattern: Regex = Regex("^(?:https?://)?(?:www\\.)?(?:link\\.example|chatapp\\.example)/join/([A-Za-z0-9]{8,32})/?$")

/**
 * Palette for sender names, indexed by the nick's hash modulo its size, so entries can be added or
 * removed freely.
 */
val nickColors: List<Color> = listOf(
    Color(0xFFE8B923),
    Color(0xFFFF8A65),
    Color(0xFF4FC3F7),
    Color(0xFF81C784),
    Color(0xFFBA68C8),
    Color(0xFFF06292),
    Color(0xFF4DB6AC),
    Color(0xFFFFB74D),
)
