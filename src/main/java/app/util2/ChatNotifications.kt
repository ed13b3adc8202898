package app.util2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.drawing.LocaleStrings
import com.fenterio.app.MainActivity
import com.fenterio.app.MeowApp
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.notify.ReplyReceiver
import foreground.Preconditions
import java.util.Locale
import kotlinx.coroutines.flow.first

/** Extra of the reply intent: the chat's peer. */
internal const val EXTRA_PEER = "peer"

/** RemoteInput key of the text typed into a notification's reply field. */
internal const val KEY_REPLY_TEXT = "reply_text"

/** A chat's notification id; ReplyTask cancels the same id. "ABC" gives 97354. */
internal fun chatNotificationId(peer: String): Int =
    (peer.lowercase(Locale.ROOT).hashCode() and Int.MAX_VALUE) % 1000000 + 1000

/**
 * One notification per chat with unread messages (muted chats excepted), on the quiet channel when
 * [silent]; a chat read meanwhile loses its notification. Nothing is shown while the app is in
 * front, where the chat list shows new messages itself.
 */
fun showChatNotifications(ctx: Context, chats: List<ChatView>, silent: Boolean) {
    if (Preconditions.isInForeground) return
    val manager = NotificationManagerCompat.from(ctx)
    for (chat in chats) {
        val id = chatNotificationId(chat.nick)
        if (chat.unread <= 0 || chat.muted) {
            manager.cancel(id)
            continue
        }
        // Tapping opens the chat through MainActivity's deep link: fenterio://chat/<peer> -> c:<peer>.
        val link = Uri.Builder().scheme("fenterio").authority("chat").appendPath(chat.nick).build()
        val open = PendingIntent.getActivity(
            ctx, id, Intent(Intent.ACTION_VIEW, link, ctx, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(ctx, if (silent) "meow_messages_quiet" else "meow_messages")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(chat.title)
            .setContentText(chat.last.ifEmpty { LocaleStrings.translate("Новое сообщение") })
            .setNumber(chat.unread)
            .setWhen(chat.updatedAt)
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setPriority(if (silent) NotificationCompat.PRIORITY_DEFAULT else NotificationCompat.PRIORITY_HIGH)
            .setSilent(silent)
            .setAutoCancel(true)
            .setContentIntent(open)
        // A channel takes no replies from its readers.
        if (!chat.channel) builder.addAction(replyAction(ctx, chat.nick, id))
        manager.notify(id, builder.build())
    }
}

/** The inline reply: ReplyReceiver gets the typed text under [KEY_REPLY_TEXT]. */
private fun replyAction(ctx: Context, peer: String, id: Int): NotificationCompat.Action {
    val label = LocaleStrings.translate("Ответ")
    val intent = Intent(ctx, ReplyReceiver::class.java)
        .setAction("com.fenterio.app.REPLY")
        .putExtra(EXTRA_PEER, peer)
    // RemoteInput fills the text into the intent, so it must stay mutable (API 31+).
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or
        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
    return NotificationCompat.Action.Builder(
        android.R.drawable.ic_menu_send, label, PendingIntent.getBroadcast(ctx, id, intent, flags)
    )
        .addRemoteInput(RemoteInput.Builder(KEY_REPLY_TEXT).setLabel(label).build())
        .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
        .setShowsUserInterface(false)
        .build()
}

/**
 * The unread sync: fetches the chat list for the signed-in session and shows its unread chats.
 * Signed out or a failed fetch shows nothing.
 */
suspend fun notifyUnread(ctx: Context) {
    val graph = (ctx.applicationContext as MeowApp).graph
    val cookie = graph.storage.cookie.first().value
    if (cookie.isEmpty()) return
    val silent = graph.settings.first().silent
    graph.api.getChatList(cookie).onSuccess { list ->
        showChatNotifications(ctx.applicationContext, list, silent)
    }
}
