/*
 * Builds the Compose profile screens: ProfileScreen shows another user, and UserProfileScreen
 * edits the signed-in account. Alongside them sit small dialogs and rows, plus the avatar media
 * helpers. Both screens keep UI state in remembered MutableState values and fill them from
 * viewModel.loadProfile in a LaunchedEffect keyed on the nick or account id. Actions such as
 * verify, mute, block, remove, rename, bio and avatar upload go through ChatViewModel in
 * coroutines from rememberCoroutineScope; verify and block change local state only when the call
 * returns true. The own-avatar path runs picker, then cropper, then upload. The file-level helpers
 * size-check picked files, rotate bitmaps by EXIF and encode video frames into a looping GIF using
 * ordered dithering and an LZW coder.
 */
@file:JvmName("ProfileScreenKt")

package app.ui2

import account.AccountInfo
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import avatar.RemoteAvatar
import chat.ChatMessage
import chat.MediaViewer
import coil.compose.AsyncImage
import com.fenterio.app.data.remote.FriendsView
import com.fenterio.app.data.remote.MsgView
import crop.ImageAvatarCropper
import crop.VideoAvatarCropper
import i18n.tr
import i18n.trCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lzw.LzwState
import media.mediaUrl
import picker.PickMediaContract
import app.chat.ui.ChatActionsLambda
import app.chat2.ChatScreenLambda
import app.avatar.isDeveloper
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.util.NameValuePair
import profile.ProfileQrDialog
import profile.VerifiedBadge
import theme.Accent
import theme.Background
import theme.Danger
import theme.Surface
import theme.SwitchThumb
import theme.SwitchTrackOff
import theme.TextPrimary
import theme.TextSecondary
import upload.ProgressListener
import util.handleOf as normalizeNick
import video.VideoAvatar
import viewmodel.ChatViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

// 4x4 ordered dithering matrix
@JvmField
val EMPTY_INT_ARRAY: IntArray = intArrayOf(0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5)

/**
 * Draws a one-pixel line in the Background colour, indented 16 dp from the start to match the 16
 * dp padding of the SettingRow entries it separates.
 */
@Composable
fun Divider() {
    Box(Modifier.fillMaxWidth().padding(start = 16.dp).height(1.dp).background(Background, RectangleShape))
}

@Composable
fun EditNickDialog(current: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    // Seeded from current only on first composition, because remember has no key. If current
    // changes while the dialog stays open, the edited text is not reset.
    val new = remember { mutableStateOf(current) }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.clip(RoundedCornerShape(16.dp)).background(Surface).padding(16.dp)) {
            // The field is multi-line, unlike EditFieldDialog's single-line one. UserProfileScreen
            // uses this dialog for the bio.
            OutlinedTextField(value = new.value, onValueChange = { new.value = it })
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(tr("")) }
                // The text is saved trimmed (SubmitTrimmedTextAction).
                TextButton(onClick = { SubmitTrimmedTextAction(TextCallback(onSave), new, 0).invoke() }) { Text(tr("")) }
            }
        }
    }
}

@Composable
fun EditFieldDialog(current: String?, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    // Holds a String?, so a null current is kept until the user types; the field below shows it as
    // empty text.
    val new = remember { mutableStateOf(current) }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.clip(RoundedCornerShape(16.dp)).background(Surface).padding(16.dp)) {
            OutlinedTextField(value = new.value ?: "", onValueChange = { new.value = it }, singleLine = true)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(tr("")) }
                // Passes the nullable state with kind 1, where EditNickDialog passes kind 0. How
                // the kinds differ is decided inside SubmitTrimmedTextAction.
                TextButton(onClick = { SubmitTrimmedTextAction(TextCallback(onSave), new, 1).invoke() }) { Text(tr("")) }
            }
        }
    }
}

/** Hands the saved text on to a dialog's [onSave], in the form SubmitTrimmedTextAction calls. */
private class TextCallback(private val onSave: (String) -> Unit) : M5.c_2 {
    /**
     * Casts the argument to String, so any other type raises ClassCastException. It returns
     * onSave's Unit as the Any? result.
     */
    override fun b(p1: Any?): Any? = onSave(p1 as String)
}

/**
 * Shows the label on top in primary 16 sp and the value below in secondary 13 sp. Because
 * clickable comes before padding in the modifier chain, the whole padded block is the click
 * target.
 */
@Composable
fun InfoRow(label: String, value: String, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick).padding(16.dp)) {
        Text(text = label, color = TextPrimary, fontSize = 16.sp)
        Spacer(Modifier.height(2.dp))
        Text(text = value, color = TextSecondary, fontSize = 13.sp)
    }
}

/**
 * Lays out exactly like InfoRow. UserProfileScreen uses this one and ProfileScreen uses InfoRow,
 * so either can be restyled without touching the other screen.
 */
@Composable
fun SettingRow(label: String, value: String, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick).padding(16.dp)) {
        Text(text = label, color = TextPrimary, fontSize = 16.sp)
        Spacer(Modifier.height(2.dp))
        Text(text = value, color = TextSecondary, fontSize = 13.sp)
    }
}

@Composable
fun ProfileScreen(
    viewModel: ChatViewModel,
    nick: String,
    onBack: () -> Unit,
    onMessage: () -> Unit
) {
    // Scope tied to this composition. The verify, mute, block and remove coroutines launched from
    // it are cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    val repository = viewModel.repository
    val chats by repository.chats.collectAsState()
    // Null when no chat has this nick. Matching ignores case, so "Alice" finds "alice". The mute
    // section below is shown only when a chat is found.
    val chat = chats.firstOrNull { it.nick.equals(nick, ignoreCase = true) }
    // Several values are kept both as a State object and as a delegated var. The same object can
    // then go to ProfileLoader while the UI reads and writes it by name.
    val blockedState = remember { mutableStateOf(false) }
    var blocked by blockedState
    val officialState = remember { mutableStateOf(false) }
    var official by officialState
    var showBlockDialog by remember { mutableStateOf(false) }
    val mediaState = remember { mutableStateOf<List<MsgView>>(emptyList()) }
    var media by mediaState
    var viewedMedia by remember { mutableStateOf<ChatMessage?>(null) }
    val aboutState = remember { mutableStateOf("") }
    var about by aboutState
    val statusState = remember { mutableStateOf("") }
    var status by statusState
    val onlineState = remember { mutableStateOf(false) }
    var online by onlineState
    var showCard by remember { mutableStateOf(false) }
    var hasVideoAvatar by remember { mutableStateOf(false) }
    val displayNameState = remember { mutableStateOf("") }
    var displayName by displayNameState
    // Starts from the chat's verified flag, so the badge can show before loadProfile returns; it
    // is false when no chat matched.
    val verifiedState = remember { mutableStateOf(chat?.verified ?: false) }
    var verified by verifiedState
    var showQr by remember { mutableStateOf(false) }
    var showRemoveDialog by remember { mutableStateOf(false) }
    var canVerify by remember { mutableStateOf(false) }
    var avatarVersion by remember { mutableStateOf(0L) }
    // A supporter's (the donation rank) or developer's avatar opens their card (ChatScreenLambda kind 1).
    val premium = remember { mutableStateOf<Boolean?>(false) }
    // Set only by the avatar click, and only when premium is exactly true or isDeveloper(nick)
    // holds. A null or false premium leaves the dialog closed.
    var showSupporter by remember { mutableStateOf(false) }
    // Runs on every recomposition, so a chat marked official keeps official true even after the
    // loaded profile writes false.
    if (chat != null && chat.official) {
        official = true
    }
    // Keyed on nick: a different nick cancels the running load and starts a new one. A null
    // profile returns at once, so ProfileLoader never starts and every field keeps its default.
    LaunchedEffect(nick) {
        val profile = viewModel.loadProfile(nick) ?: return@LaunchedEffect
        about = profile.about
        hasVideoAvatar = profile.hasVideoAvatar
        displayName = profile.displayName
        verified = profile.verified
        canVerify = profile.canVerify
        avatarVersion = profile.avatarVersion
        official = profile.official
        status = profile.status
        media = profile.media
        online = profile.online
        // The same State objects are handed to ProfileLoader next, so whatever it writes later
        // shows up in these vars without extra wiring.
        blocked = profile.blocked
        // Presence and block state are polled every 10 s from here on, with the supporter rank.
        ProfileLoader(viewModel, nick, displayNameState as MutableState<String?>, onlineState as MutableState<Boolean?>, aboutState as MutableState<String?>,
            verifiedState as MutableState<Boolean?>, premium, mutableStateOf(null), officialState, statusState, mediaState as MutableState<List<*>>,
            onlineState as MutableState<Boolean?>, blockedState as MutableState<Boolean?>).load()
    }
    // FriendsView() is the value until the friends flow emits, so isFriend starts false.
    val friends by repository.friends.collectAsState(FriendsView())
    // Case-insensitive match. Only isFriend is used further down, to show the remove-friend entry.
    val isFriend = friends.friends.any { it.nick.equals(nick, ignoreCase = true) }
    if (!isFriend) {
        val isIncoming = friends.incoming.any { it.nick.equals(nick, ignoreCase = true) }
        if (!isIncoming) {
            friends.outgoing.any { it.nick.equals(nick, ignoreCase = true) }
        }
    }
    val scrollState = rememberScrollState()
    // Converts the status bar inset from pixels to dp through LocalDensity. The header and the
    // back-button row are both pushed down by it.
    val statusBarTop = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    val context = LocalContext.current
    // Built from normalizeNick, so the share menu sends the normalized handle rather than nick as
    // typed.
    val profileLink = "" + normalizeNick(nick)
    // The Box stacks the scrolling column and then the back-button row, so the row is drawn on top
    // and does not scroll.
    Box(Modifier.fillMaxSize().background(Background)) {
        Column(
            Modifier.fillMaxSize().verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When status is empty, official accounts get a translated subtitle and everyone else
            // gets a single space, so the subtitle is never empty.
            var subtitle = status
            if (subtitle.isEmpty()) {
                subtitle = if (official) tr("") else " "
            }
            // Title is displayName falling back to nick. The subtitle colour is Accent only while
            // online. The null argument is the position where UserProfileScreen passes an
            // edit-icon composable.
            ProfileHeader(
                app.cache.FractionProvider(scrollState, 0),
                statusBarTop + 44.dp,
                displayName.ifEmpty { nick },
                subtitle,
                if (online) Accent else TextSecondary,
                { showSupporter = premium.value == true || isDeveloper(nick) },
                {
                    // key on avatarVersion discards and recreates MediaItem's composition whenever
                    // loadProfile reports a new version. Anything it remembered for the old avatar
                    // is dropped.
                    key(avatarVersion) {
                        // MediaItem gets an empty path and a null bitmap, so it always takes its
                        // RemoteAvatar branch for nick. The video URL is passed only when the
                        // profile has a video avatar.
                        MediaItem(
                            "",
                            null,
                            nick,
                            if (hasVideoAvatar) "https://avatars.example/avatar/" + Uri.encode(nick) + "/video" else "",
                            false
                        )
                    }
                },
                arrayListOf(
                    MenuItem(tr(""), Icons.AutoMirrored.Filled.Send, onMessage),
                    MenuItem(tr(""), Icons.Filled.AccountBox, { showCard = true }),
                    MenuItem(tr(""), Icons.Filled.Share, {
                        // Plain-text share of profileLink. createChooser with a null title makes
                        // the system app picker appear each time.
                        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, profileLink)
                        context.startActivity(Intent.createChooser(intent, null))
                    })
                ),
                null,
                verified,
                nick,
                { showQr = true }
            )
            Spacer(Modifier.height(20.dp))
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))
                    .background(Surface)
            ) {
                // The handle row and the link row both open the same nick card.
                InfoRow("@" + normalizeNick(nick), tr("Имя пользователя"), { showCard = true })
                // The about row and its divider appear only when about is non-empty; tapping that
                // row does nothing.
                if (about.isNotEmpty()) {
                    Box(Modifier.fillMaxWidth().padding(start = 16.dp).height(1.dp).background(Background))
                    InfoRow(about, tr(""), {})
                }
                Box(Modifier.fillMaxWidth().padding(start = 16.dp).height(1.dp).background(Background))
                InfoRow("" + normalizeNick(nick), tr("Ссылка на профиль"), { showCard = true })
            }
            // canVerify comes only from loadProfile, so the toggle stays hidden until a profile
            // loads.
            if (canVerify) {
                Spacer(Modifier.height(12.dp))
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))
                        .background(Surface)
                        .clickable {
                            scope.launch {
                                // verified is read when the click runs. For example, true sends
                                // false and, on success, becomes false. A false return leaves the
                                // label and colour unchanged.
                                if (viewModel.setVerified(nick, !verified)) {
                                    verified = !verified
                                }
                            }
                        }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VerifiedBadge(20)
                    Spacer(Modifier.width(14.dp))
                    Text(
                        text = tr(if (verified) "Снять галочку" else "Выдать галочку"),
                        color = if (verified) Danger else Accent,
                        fontSize = 16.sp
                    )
                }
            }
            // Hidden when no chat matches, and for the nick Saved in any letter case.
            if (chat != null && !nick.equals("Saved", ignoreCase = true)) {
                Spacer(Modifier.height(12.dp))
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))
                        .background(Surface)
                ) {
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable { scope.launch { viewModel.setMuted(nick, !chat.muted) } }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(text = tr(""), color = TextPrimary, fontSize = 16.sp)
                            Text(text = tr(if (chat.muted) "" else ""), color = TextSecondary, fontSize = 13.sp)
                        }
                        Switch(
                            checked = !chat.muted,
                            onCheckedChange = { enabled -> scope.launch { viewModel.setMuted(nick, !enabled) } },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = SwitchThumb,
                                checkedTrackColor = Accent,
                                uncheckedThumbColor = TextSecondary,
                                uncheckedTrackColor = SwitchTrackOff,
                                uncheckedBorderColor = Color.Transparent
                            )
                        )
                    }
                }
            }
            // The heading shows the item count through trCount and is omitted when there is no
            // media.
            if (media.isNotEmpty()) {
                Text(
                    text = trCount("", media.size),
                    modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 18.dp, bottom = 8.dp),
                    color = Accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))) {
                    // Three thumbnails per row, the last row padded with empty cells
                    for (row in media.chunked(3)) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            for (item in row) {
                                AsyncImage(
                                    model = mediaUrl(item.media),
                                    contentDescription = tr(""),
                                    modifier = Modifier.weight(1f).aspectRatio(1.0f).background(Surface)
                                        .clickable {
                                            // Wraps the tapped item as an incoming photo message
                                            // with empty text and the item's w and h. MediaViewer
                                            // is opened with it below.
                                            viewedMedia = ChatMessage(
                                                id = item.id,
                                                text = "",
                                                outgoing = false,
                                                timestamp = item.timestamp,
                                                type = "photo",
                                                mediaPath = item.media,
                                                mediaWidth = item.w,
                                                mediaHeight = item.h
                                            )
                                        },
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // Pads a short last row so each cell keeps a third of the width. For
                            // example, 7 items give rows of 3, 3 and 1, and the last row gets 2
                            // spacers.
                            repeat(3 - row.size) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                        Spacer(Modifier.height(2.dp))
                    }
                }
            }
            // Hidden for official accounts and for Saved; the block entry is always shown
            // otherwise.
            if (!official && !nick.equals("Saved", ignoreCase = true)) {
                Spacer(Modifier.height(12.dp))
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))
                        .background(Surface)
                ) {
                    // A friend can be removed here (the remove dialog below).
                    if (isFriend) {
                        Text(
                            text = tr("Удалить из друзей"),
                            modifier = Modifier.fillMaxWidth().clickable { showRemoveDialog = true }.padding(16.dp),
                            color = Danger,
                            fontSize = 16.sp
                        )
                    }
                    // Unblocking runs at once and clears blocked only if setBlocked returns true.
                    // Blocking first asks through the block dialog.
                    Text(
                        text = tr(if (blocked) "" else ""),
                        modifier = Modifier.fillMaxWidth()
                            .clickable {
                                if (blocked) {
                                    scope.launch {
                                        if (viewModel.setBlocked(nick, false)) {
                                            blocked = false
                                        }
                                    }
                                } else {
                                    showBlockDialog = true
                                }
                            }
                            .padding(16.dp),
                        color = if (blocked) Accent else Danger,
                        fontSize = 16.sp
                    )
                }
            }
            // Adds 360 dp of empty space after the last section, so the column scrolls well past
            // its content.
            Spacer(Modifier.height(360.dp))
        }
        // Drawn after the column inside the Box, so it sits over the header at status-bar height
        // and stays put while the content scrolls.
        Row(
            Modifier.fillMaxWidth().padding(top = statusBarTop).padding(horizontal = 6.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.size(44.dp).clip(CircleShape).clickable(onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr(""), tint = TextPrimary)
            }
        }
    }
    // Card opened from the menu and the handle rows. The empty avatar path makes NickDialog use
    // the remote avatar.
    if (showCard) {
        NickDialog(nick, "", { showCard = false })
    }
    if (showSupporter) {
        // Created inside the if, so the halo restarts at 0.8 each time the dialog reopens. The
        // LaunchedEffect animates it to 1 once per opening.
        val halo = remember { Animatable(0.8f) }
        LaunchedEffect(halo) { halo.animateTo(1f) }
        Dialog(onDismissRequest = { showSupporter = false }) {
            // Both the dialog's own dismiss and the callback passed to ChatScreenLambda clear
            // showSupporter.
            ChatScreenLambda(nick, halo, displayName.ifEmpty { nick }, { showSupporter = false }, 1).invoke(currentComposer, 7)
        }
    }
    if (showQr) {
        ProfileQrDialog(displayName.ifEmpty { nick }, nick, { showQr = false })
    }
    // Confirming closes the dialog first and then launches deleteChat; its result is not read
    // here.
    if (showRemoveDialog) {
        AlertDialog(
            onDismissRequest = { showRemoveDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showRemoveDialog = false
                    scope.launch { viewModel.deleteChat(nick) }
                }) { Text(tr(""), color = Danger) }
            },
            dismissButton = {
                TextButton(onClick = { showRemoveDialog = false }) { Text(tr("")) }
            },
            title = { Text(tr("")) },
            text = { Text(displayName.ifEmpty { nick }) },
            containerColor = Surface
        )
    }
    val viewed = viewedMedia
    if (viewed != null) {
        // Rebuilt from media on each recomposition while the viewer is open. Every item is mapped
        // the same way as the tap handler, so the viewer receives the whole grid in order.
        val messages = media.map { item ->
            ChatMessage(
                id = item.id,
                text = "",
                outgoing = false,
                timestamp = item.timestamp,
                type = "photo",
                mediaPath = item.media,
                mediaWidth = item.w,
                mediaHeight = item.h
            )
        }
        MediaViewer(viewed, displayName.ifEmpty { nick }, { viewedMedia = null }, messages)
    }
    // The dialog closes before the call finishes. blocked becomes true only when setBlocked(nick,
    // true) returns true.
    if (showBlockDialog) {
        AlertDialog(
            onDismissRequest = { showBlockDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showBlockDialog = false
                    scope.launch {
                        if (viewModel.setBlocked(nick, true)) {
                            blocked = true
                        }
                    }
                }) { Text(tr(""), color = Danger) }
            },
            dismissButton = {
                TextButton(onClick = { showBlockDialog = false }) { Text(tr("")) }
            },
            title = { Text(displayName.ifEmpty { nick }) },
            text = { Text(tr("")) },
            containerColor = Surface
        )
    }
}

/**
 * Layers the avatar from bottom to top. A placeholder is always drawn first, then either the local
 * bitmap or the remote avatar for fileType. A video avatar follows when caption is set, and a
 * spinner while pending.
 */
@Composable
fun MediaItem(filePath: String, file: ImageBitmap?, fileType: String, caption: String, isPending: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Covered by whatever follows. An empty fileType shows "?".
        AvatarPlaceholder(if (fileType.isEmpty()) "?" else fileType)
        // A local image needs both a non-empty path and a decoded bitmap. Otherwise the remote
        // avatar for fileType is shown.
        if (filePath.isNotEmpty() && file != null) {
            Image(
                bitmap = file,
                contentDescription = tr(""),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // For a .gif path, the file is also loaded through Coil and drawn over the still
            // bitmap.
            if (filePath.endsWith(".gif")) {
                AsyncImage(
                    model = File(filePath),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        } else {
            RemoteAvatar(fileType, Modifier.fillMaxSize())
        }
        if (caption.isNotEmpty()) {
            // A non-empty caption is handed to VideoAvatar as its source and drawn over the image.
            VideoAvatar(caption, Modifier.fillMaxSize())
        }
        if (isPending) {
            // 40 dp spinner in the centre of the avatar, shown on top of everything while
            // isPending is true.
            CircularProgressIndicator(modifier = Modifier.size(40.dp), color = Accent, strokeWidth = 3.dp)
        }
    }
}

@Composable
fun UserProfileScreen(viewModel: ChatViewModel, nick: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val avatarPath = viewModel.avatarPath.collectAsStateWithLifecycle()
    val avatarBitmap = viewModel.avatarBitmap.collectAsStateWithLifecycle()
    // Until the session emits, the account is AccountInfo("", ""), so the id starts empty. Both
    // LaunchedEffects below rerun when the id changes.
    val account = viewModel.session.account.collectAsStateWithLifecycle(AccountInfo("", ""))
    val bio by viewModel.bio.collectAsStateWithLifecycle()
    val displayName by viewModel.displayName.collectAsStateWithLifecycle()
    var showNameDialog by remember { mutableStateOf(false) }
    val localAvatarPath by viewModel.localAvatarPath.collectAsStateWithLifecycle()
    val hasVideoAvatar = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    var showShareDialog by remember { mutableStateOf(false) }
    var showBioDialog by remember { mutableStateOf(false) }
    val verified = remember { mutableStateOf(false) }
    var showQrDialog by remember { mutableStateOf(false) }
    val profileInfo = remember { mutableStateOf<Any?>(null) }
    val avatarLoaded = remember { mutableStateOf(true) }
    // Fills hasVideoAvatar and verified for the signed-in id. A null profile leaves them false.
    LaunchedEffect(account.value.id) {
        val profile = viewModel.loadProfile(account.value.id) ?: return@LaunchedEffect
        hasVideoAvatar.value = profile.hasVideoAvatar
        verified.value = profile.verified
        profileInfo.value = profile
        avatarLoaded.value = true
    }
    // The donation rank's animated avatar right comes with the own profile's load (LoadProfileCoroutine).
    val animatedAvatar = remember { mutableStateOf(false) }
    // Skipped while the id is empty. Passes the id and token as a NameValuePair, and hands
    // loadProfile the same hasVideoAvatar and verified states as the effect above, plus
    // animatedAvatar.
    LaunchedEffect(account.value.id) {
        if (account.value.id.isNotEmpty()) loadProfile(viewModel, mutableStateOf<Any?>(NameValuePair(account.value.id, account.value.token)), hasVideoAvatar as MutableState<Any?>, verified as MutableState<Any?>, mutableStateOf<Any?>(null), animatedAvatar as MutableState<Any?>)
    }
    // Emitted before the main layout, but a Dialog opens in its own window, so its place in the
    // composition does not affect where it appears.
    if (showQrDialog) {
        ProfileQrDialog(displayName.ifEmpty { nick }, nick, { showQrDialog = false })
    }
    // A non-null pickedUri opens a cropper. Both the finish and cancel paths set it back to null,
    // which closes the cropper.
    val pickedUri = remember { mutableStateOf<Uri?>(null) }
    val pickedIsVideo = remember { mutableStateOf(false) }
    // A video needs the donation rank (ChatActionsLambda's last branch says so otherwise).
    val onPicked = remember { ChatActionsLambda(context, uploading, animatedAvatar, pickedIsVideo, pickedUri, 4) }
    // Opens the picker with PickMediaContract(false). The result, null when cancelled, goes to
    // onPicked, which holds the pickedUri and pickedIsVideo states.
    val launcher = rememberLauncherForActivityResult(PickMediaContract(false)) { uri: Uri? -> onPicked(uri) }
    // Shows the spinner for the length of uploadAvatar and stores its Boolean result as
    // hasVideoAvatar. bytes is typed Any so that both video frames and an image ByteArray fit.
    val upload: (Uri, Any) -> Unit = { source, bytes ->
        scope.launch {
            uploading.value = true
            hasVideoAvatar.value = viewModel.uploadAvatar(context, account.value, source, bytes)
            uploading.value = false
        }
    }
    // The header tap, the Edit menu item and the edit icon all share this launcher call.
    val pickAvatar = { launcher.launch(Unit) }
    val uri = pickedUri.value
    if (uri != null) {
        // pickedIsVideo chooses between the video and the image cropper for the same Uri.
        if (pickedIsVideo.value) {
            VideoAvatarCropper(
                uri,
                true,
                8000L,
                { bytes: AvatarFrames ->
                    upload(uri, bytes)
                    // Cleared right after the upload is launched, not after it finishes. The
                    // cropper closes while the spinner tracks the upload.
                    pickedUri.value = null
                },
                { pickedUri.value = null }
            )
        } else {
            ImageAvatarCropper(
                uri,
                true,
                { bytes: ByteArray ->
                    upload(uri, bytes)
                    pickedUri.value = null
                },
                { pickedUri.value = null }
            )
        }
    }
    // Prefers a local video file that still exists, then the remote video URL when the profile has
    // one. Otherwise it is empty, which MediaItem treats as no video.
    val videoUrl = if (localAvatarPath.isNotEmpty() && File(localAvatarPath).exists()) {
        localAvatarPath
    } else if (hasVideoAvatar.value) {
        "https://avatars.example/avatar/" + Uri.encode(nick) + "/video"
    } else {
        ""
    }
    val scrollState = rememberScrollState()
    val statusBarTop = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    Column(
        Modifier.fillMaxSize().background(Background, RectangleShape).verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Falls back from displayName to nick, and to a translated default only when nick is also
        // empty.
        var title = displayName
        if (title.isEmpty()) {
            title = if (nick.isEmpty()) tr("") else nick
        }
        // FractionProvider gets kind 1 here and 0 in ProfileScreen. The top offset is the bare
        // status-bar height, and tapping the avatar opens the picker.
        ProfileHeader(
            app.cache.FractionProvider(scrollState, 1),
            statusBarTop,
            title,
            tr(""),
            Accent,
            pickAvatar,
            { MediaItem(avatarPath.value, avatarBitmap.value, nick, videoUrl, uploading.value) },
            listOf(
                MenuItem(tr(""), Icons.Filled.Edit, pickAvatar),
                MenuItem(tr(""), Icons.Filled.AccountBox, { showShareDialog = true }),
                MenuItem(tr(""), Icons.Filled.Share, {
                    // Shares the raw nick, where ProfileScreen shares the normalized profile link.
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, nick)
                    context.startActivity(Intent.createChooser(intent, null))
                })
            ),
            {
                Icon(
                    Icons.Filled.Edit,
                    contentDescription = tr(""),
                    modifier = Modifier.clickable(onClick = pickAvatar),
                    tint = TextPrimary
                )
            },
            verified.value,
            nick,
            { showQrDialog = true }
        )
        Spacer(Modifier.height(16.dp))
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))
                .background(Surface, RectangleShape)
        ) {
            // The name and bio rows open their edit dialogs; the handle and link rows open the
            // nick card.
            SettingRow(displayName.ifEmpty { nick }, tr("Имя в чатах"), { showNameDialog = true })
            Divider()
            SettingRow("@" + normalizeNick(nick), tr("Имя пользователя"), { showShareDialog = true })
            Divider()
            // An empty bio shows a translated prompt in its place.
            SettingRow(bio.ifEmpty { tr("Расскажите о себе") }, tr(""), { showBioDialog = true })
            Divider()
            SettingRow("" + normalizeNick(nick), tr("Ссылка на профиль"), { showShareDialog = true })
        }
        Spacer(Modifier.height(360.dp))
    }
    if (showShareDialog) {
        // Passes the local avatar path, so the card shows the same file as the header when one
        // exists.
        NickDialog(nick, avatarPath.value, { showShareDialog = false })
    }
    if (showNameDialog) {
        EditFieldDialog(displayName.ifEmpty { nick }, { showNameDialog = false }, { name ->
            scope.launch { viewModel.saveDisplayName(context, account.value, nick, name) }
            showNameDialog = false
        })
    }
    if (showBioDialog) {
        EditNickDialog(bio, { showBioDialog = false }, { text ->
            scope.launch { viewModel.saveBio(account.value, text) }
            showBioDialog = false
        })
    }
}

@Composable
fun NickDialog(nick: String, avatar: String, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.clip(RoundedCornerShape(16.dp)).background(Surface).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier.size(96.dp).clip(CircleShape)) {
                if (avatar.isNotEmpty()) {
                    AsyncImage(
                        model = File(avatar),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    RemoteAvatar(nick, Modifier.fillMaxSize())
                }
            }
            Text(text = "@" + normalizeNick(nick), color = TextPrimary, fontSize = 16.sp)
        }
    }
}

// Encodes the video's frames into an animated GIF, lowering the frame rate until it fits 2 MB
@Throws(IOException::class)
fun videoToGif(retriever: MediaMetadataRetriever, durationMs: Long): ByteArray? {
    // Rates are tried in this order, and each pass rebuilds the whole GIF from scratch. Integer
    // division gives steps of 1000/12 = 83, 125 and 200 ms.
    val frameRates = intArrayOf(12, 8, 5)
    for (fps in frameRates) {
        val stepMs = 1000L / fps
        val frames = ArrayList<Bitmap>()
        // Samples at 0, step, 2·step and so on, strictly below durationMs. For example, 2000 ms at
        // 12 fps gives 25 frames, from 0 to 1992 ms.
        for (timeMs in 0 until durationMs step stepMs) {
            // getFrameAtTime takes microseconds, hence the factor 1000. OPTION_CLOSEST asks for
            // the frame nearest that time rather than a key frame.
            val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
            // Every kept frame is scaled to 144x144, so width and height below are always 144.
            // Null frames are skipped.
            val scaled = if (frame != null) Bitmap.createScaledBitmap(frame, 144, 144, true) else null
            if (scaled != null) {
                frames.add(scaled)
            }
        }
        // Time 0 is sampled at every rate, so an empty list ends the search and the function
        // returns null.
        if (frames.isEmpty()) {
            break
        }
        val delayMs = stepMs.toInt()
        val width = frames.first().width
        val height = frames.first().height
        val stream = ByteArrayOutputStream()
        // The header is followed by the canvas width and height as little-endian shorts, a fixed
        // flags byte and two zero bytes.
        stream.write("GIF89a".toByteArray(Charsets.UTF_8))
        stream.writeShort(width)
        stream.writeShort(height)
        stream.write(247)
        stream.write(0)
        stream.write(0)
        // Global palette: 6x7x6 color cube, padded with black to 256 entries
        for (i in 0 until 256) {
            if (i < 252) {
                // Entry i = r*42 + g*6 + b, with r and b in 0..5 and g in 0..6, each scaled to
                // 0..255. For example, i = 251 gives r=5, g=6, b=5, which is 255,255,255.
                stream.write(i / 42 * 255 / 5)
                stream.write(i / 6 % 7 * 255 / 6)
                stream.write(i % 6 * 255 / 5)
            } else {
                // Entries 252 to 255 are black. The index formula below never reaches them, since
                // its maximum is 251.
                stream.write(0)
                stream.write(0)
                stream.write(0)
            }
        }
        stream.write(byteArrayOf(0x21, -1, 11))
        // NETSCAPE2.0 application extension, the block GIF viewers read for the animation's
        // looping setting.
        stream.write("NETSCAPE2.0".toByteArray(Charsets.UTF_8))
        stream.write(byteArrayOf(3, 1, 0, 0, 0))
        val pixelCount = width * height
        // Allocated once and reused for every frame, since all frames share the first frame's
        // size.
        val pixels = IntArray(pixelCount)
        val indices = ByteArray(pixelCount)
        for (bitmap in frames) {
            // Each frame gets a graphics control block carrying the delay, then an image
            // descriptor covering the full canvas from 0,0.
            stream.write(byteArrayOf(0x21, -7, 4, 0))
            // Delay in hundredths of a second, rounded: 83 ms gives (83 + 5) / 10 = 8, 125 ms
            // gives 13 and 200 ms gives 20.
            stream.writeShort((delayMs + 5) / 10)
            stream.write(0)
            stream.write(0)
            stream.write(44)
            stream.writeShort(0)
            stream.writeShort(0)
            stream.writeShort(width)
            stream.writeShort(height)
            stream.write(0)
            // Reads rows of width pixels into pixels as ARGB ints. Alpha is ignored by the loop
            // below.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val index = y * width + x
                    val color = pixels[index]
                    // Threshold from the 4x4 matrix at (x mod 4, y mod 4), mapped by /16 - 0.5
                    // into -0.5..0.4375. A matrix value of 8 gives 0, meaning no shift.
                    val offset = EMPTY_INT_ARRAY[(y and 3) * 4 + (x and 3)] / 16.0f - 0.5f
                    val red = quantize(offset, color shr 16 and 0xFF, 5)
                    // Index = g*6 + r*42 + b, matching the palette layout. Green gets 7 levels
                    // (count 6); red and blue get 6 (count 5).
                    indices[index] = (quantize(offset, color shr 8 and 0xFF, 6) * 6 + red * 42 +
                        quantize(offset, color and 0xFF, 5)).toByte()
                }
            }
            // Minimum code size 8, so data codes are 0..255, 256 is clear and 257 is end. Codes
            // start 9 bits wide.
            stream.write(8)
            val writer = LzwState(stream)
            // Maps (prefix code shl 8) or next index to the code assigned to that string. Prefixes
            // stay below 4096, so keys never collide.
            val table = HashMap<Int, Int>(8192)
            var size = 9
            // Holds the next free table code, starting at 258 and never assigned past 4095.
            var clearCode = 258
            // Set after a table reset, so the next written code puts the width back to 9.
            var firstCode = false

            // Appends a variable-width LZW code and grows the code width as the table fills
            fun writeLzwCode(state: LzwState, code: Int) {
                // Codes are packed least significant bit first into bits. Each full byte goes into
                // block, and a block reaching 255 bytes is written with its length prefix.
                state.bits = state.bits or (code shl state.bitCount)
                state.bitCount += size
                while (state.bitCount >= 8) {
                    val value = state.bits and 0xFF
                    val index = state.count++
                    state.block[index] = value.toByte()
                    if (state.count == 255) {
                        state.out.write(state.count)
                        state.out.write(state.block, 0, state.count)
                        state.count = 0
                    }
                    state.bits = state.bits ushr 8
                    state.bitCount -= 8
                }
                // The width changes only after a code is written, so each code uses the width in
                // force before it. For example, once the next free code reaches 512, following
                // codes use 10 bits, up to 12.
                if (firstCode) {
                    size = 9
                    firstCode = false
                } else if (clearCode > (1 shl size) - 1 && size < 12) {
                    size = size + 1
                }
            }

            // Every frame's data starts with the clear code.
            writeLzwCode(writer, 256)
            // Extends prefix while prefix+value is already known. Otherwise it emits prefix,
            // records the new string and restarts from value.
            var prefix = indices[0].toInt() and 0xFF
            for (i in 1 until pixelCount) {
                val value = indices[i].toInt() and 0xFF
                val key = prefix shl 8 or value
                val existing = table[key]
                if (existing != null) {
                    prefix = existing
                } else {
                    writeLzwCode(writer, prefix)
                    // At 4096 entries nothing more is added. Instead a clear code is written and
                    // the table and code width start over.
                    if (clearCode < 4096) {
                        table[key] = clearCode++
                    } else {
                        table.clear()
                        clearCode = 258
                        firstCode = true
                        writeLzwCode(writer, 256)
                    }
                    prefix = value
                }
            }
            // Emits the last pending string, then the end code 257.
            writeLzwCode(writer, prefix)
            writeLzwCode(writer, 257)
            // Flush the remaining bits and the last sub-block
            val out = writer.out
            val block = writer.block
            // Pushes out a final partial byte. Its unused high bits are zero, because bits shifts
            // right as each byte leaves.
            if (writer.bitCount > 0) {
                val value = writer.bits and 0xFF
                val index = writer.count
                writer.count = index + 1
                block[index] = value.toByte()
                if (writer.count == 255) {
                    out.write(writer.count)
                    out.write(block, 0, writer.count)
                    writer.count = 0
                }
            }
            if (writer.count > 0) {
                out.write(writer.count)
                out.write(block, 0, writer.count)
                writer.count = 0
            }
            // A zero-length sub-block ends this frame's image data.
            out.write(0)
        }
        // GIF trailer byte, written once after all frames.
        stream.write(59)
        val bytes = stream.toByteArray()
        // Accepted only at 2097152 bytes or fewer. Otherwise the next lower rate is tried, and
        // null follows when 5 fps is still too large.
        if (bytes.size <= 2097152) {
            return bytes
        }
    }
    return null
}

/**
 * Copies a picked Uri into a private file named avatar_ plus the current millis. If the copy
 * worked and its size fits, the file goes to processAvatar; otherwise it is deleted and null is
 * returned.
 */
suspend fun saveAvatar(context: Context, uri: Uri, reply: ProgressListener): AvatarFrames? {
    val time = System.currentTimeMillis()
    val path = File(context.filesDir, "avatar_" + time + "")
    // copyAvatar runs on the main dispatcher with the progress listener. Only its Boolean result
    // decides what follows.
    val copied = withContext(Dispatchers.Main) { copyAvatar(context, uri, path, reply) }
    if (copied) {
        val length = path.length()
        // Accepts 1 to 4194304 bytes inclusive. An empty copy or a larger one falls through to the
        // delete.
        if (length in 1L..4194304L) {
            // Processing runs on the IO dispatcher with the same timestamp. Its result is returned
            // without deleting the file here.
            return withContext(Dispatchers.IO) { processAvatar(path, context, time) }
        }
    }
    path.delete()
    return null
}

// Little-endian 16-bit value
@Throws(IOException::class)
fun ByteArrayOutputStream.writeShort(value: Int) {
    // Writes the low byte first, as GIF expects: 144 writes 0x90, then 0x00. Bits above 16 are
    // dropped.
    val stream = this
    stream.write(value and 0xFF)
    stream.write(value shr 8 and 0xFF)
}

// Maps a color channel to one of count + 1 levels, shifted by the dither offset
fun quantize(channel: Float, scale: Int, count: Int): Int {
    // Scales the 0..255 value in scale to 0..count, adds the offset in channel and rounds half to
    // even, then clamps to 0..count. For example, value 128 with count 5 and offset 0 gives 2.51,
    // so 3; with offset -0.5 it gives 2.01, so 2.
    val index = Math.rint((channel + scale * count / 255.0f).toDouble()).toInt()
    return if (index < 0) 0 else if (index > count) count else index
}

/**
 * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Any other value, a null stream or
 * any exception means no rotation, and the same bitmap is returned. Otherwise a new filtered
 * bitmap rotated by that angle is returned, with width and height swapped for 90 and 270.
 */
fun rotateByExif(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
    val angle = runCatching {
        context.contentResolver.openInputStream(uri)?.use { input ->
            when (ExifInterface(input).getAttributeInt("Orientation", 1)) {
                3 -> 180.0f
                6 -> 90.0f
                8 -> 270.0f
                else -> 0.0f
            }
        } ?: 0.0f
    }.getOrDefault(0.0f)
    if (angle == 0.0f) {
        return bitmap
    }
    val matrix = Matrix()
    matrix.postRotate(angle)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
