package invite

import android.content.Context
import android.content.Intent

/** Shares the invite [text] through the system share sheet. */
class ShareInviteAction(
    private val context: Context,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
