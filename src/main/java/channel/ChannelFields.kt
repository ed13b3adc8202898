package channel

import androidx.compose.runtime.Composer
import app.cache.GroupScreens
import app.cache.LinkFieldState

/** What the check found for the channel link typed so far: GroupScreens' link state. */
typealias ChannelEditState = LinkFieldState

/** The channel link field in its compiled form: GroupScreens.ChannelLinkStatus. */
object ChannelFields {
    private class LinkCall(val text: String, val state: ChannelEditState, val onChange: (String) -> Unit)

    private val linkContent: @androidx.compose.runtime.Composable (LinkCall) -> Unit = { c ->
        GroupScreens.ChannelLinkStatus(c.text, c.state, c.onChange)
    }

    @JvmStatic
    fun linkField(text: String, state: ChannelEditState, onChange: (Any?) -> Unit, composer: Composer, changed: Int) {
        K.composable<(LinkCall, Composer, Int) -> Unit>(linkContent).invoke(LinkCall(text, state, onChange), composer, 0)
    }
}
