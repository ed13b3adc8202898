package app.ui3

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for the current theme (ThemeSettings), read outside composables too.
 */
object ColorSchemeTokens {
    private val light: Boolean get() = ThemeSettings.lightThemeState.value == true

    /** Text and spinners on an accent-filled button. */
    fun buttonContentColor(): Color = Color.White

    /** Accent text of text buttons and links. */
    fun textButtonColor(): Color = if (light) Color(0xFF2F6FEB) else Color(0xFF6EA0FF)

    // Named colours of the chat screen's menus, dialogs and typing line. Java callers get the
    // packed Color (long) under the same names.

    /** Accent of the current theme (Material primary): typing label, links. */
    @JvmStatic @JvmName("primary")
    fun primary(): Color = textButtonColor()

    /** Accent fill of buttons and checkboxes. */
    @JvmStatic @JvmName("accent")
    fun accent(): Color = textButtonColor()

    /** Content on an accent fill. */
    @JvmStatic @JvmName("onAccent")
    fun onAccent(): Color = buttonContentColor()

    /** Main text. */
    @JvmStatic @JvmName("textPrimary")
    fun textPrimary(): Color = if (light) Color(0xFF111418) else Color(0xFFECEFF4)

    /** Main text, under the name the Java dialog contents read. */
    @JvmStatic @JvmName("primaryColor")
    fun primaryColor(): Color = textPrimary()

    /** Secondary text and hints. */
    @JvmStatic @JvmName("muted")
    fun muted(): Color = if (light) Color(0xFF6B7280) else Color(0xFF8B93A1)

    /** Dividers between rows (the cache rows). */
    @JvmStatic
    fun divider(): Color = muted().copy(alpha = 0.3f)

    /** A disabled action's label (clear cache with nothing to clear). */
    @JvmStatic
    fun textMuted(): Color = muted().copy(alpha = 0.5f)

    /** Menu and toolbar icons. */
    @JvmStatic @JvmName("iconColor")
    fun iconColor(): Color = muted()

    /** Thin borders and outlines around avatars and buttons. */
    @JvmStatic @JvmName("outline")
    fun outline(): Color = if (light) Color.White else Color(0xFF1A1E24)

    /** Destructive actions: delete and clear buttons. */
    @JvmStatic @JvmName("danger")
    fun danger(): Color = if (light) Color(0xFFE5484D) else Color(0xFFFF6369)

    /** Cards, popups, dialogs and sheets (the Material surface). */
    @JvmStatic @JvmName("surface")
    fun surface(): Color = if (light) Color.White else Color(0xFF1A1E24)
    /** Main text, under the name the clear-history and chat-sheet contents read. */
    @JvmStatic @JvmName("primaryText")
    fun primaryText(): Color = textPrimary()

    /** Secondary text and hints, under the name the clear-history and chat-sheet contents read. */
    @JvmStatic @JvmName("secondaryText")
    fun secondaryText(): Color = muted()

    /** Secondary text, under the name the friends and group lists read. */
    @JvmStatic @JvmName("textSecondary")
    fun textSecondary(): Color = muted()

    /** Fill of the small toast-like notices drawn over a screen. */
    @JvmStatic @JvmName("toastBackground")
    fun toastBackground(): Color = if (light) Color(0xFFE9ECF1) else Color(0xFF2A2F37)

    /** Labels of the attach and toolbar menus. */
    @JvmStatic @JvmName("textColor")
    fun textColor(): Color = textPrimary()

    /** The search icon of the chat toolbar. */
    @JvmStatic @JvmName("accentColor")
    fun accentColor(): Color = accent()

    /** Title text of the profile's confirm dialogs (block, remove friend). */
    @JvmStatic @JvmName("m")
    fun m(): Color = textPrimary()

    /** Body text of the profile's dialogs (block note, about-me hint). */
    @JvmStatic @JvmName("n")
    fun n(): Color = muted()

    /** The friends list's hint text. */
    @JvmStatic @JvmName("mutedTextColor")
    fun mutedTextColor(): Color = muted()

    /** The friends list's Delete label. */
    @JvmStatic @JvmName("dangerColor")
    fun dangerColor(): Color = danger()

    /** The friends list's Cancel label. */
    @JvmStatic @JvmName("neutralColor")
    fun neutralColor(): Color = muted()

    /** The clear-history label and icon of the chat toolbar. */
    @JvmStatic @JvmName("dimColor")
    fun dimColor(): Color = muted()

    /** Cancel labels of the settings dialogs. */
    @JvmStatic @JvmName("secondary")
    fun secondary(): Color = muted()

    /** The cancel label of the log-out dialog. */
    @JvmStatic @JvmName("tertiary")
    fun tertiary(): Color = muted()

    /** Strong labels of the group dialogs' buttons (Save, Done). */
    @JvmStatic @JvmName("primaryTextColor")
    fun primaryTextColor(): Color = accent()

    /** Quiet labels of the group dialogs' buttons (Cancel). */
    @JvmStatic @JvmName("secondaryTextColor")
    fun secondaryTextColor(): Color = muted()

    /** Destructive labels of the group dialogs' buttons (Reset, Delete, Remove). */
    @JvmStatic @JvmName("errorColor")
    fun errorColor(): Color = danger()

    /** Labels of the admin-rights checkboxes. */
    @JvmStatic @JvmName("labelColor")
    fun labelColor(): Color = textPrimary()

    /** Labels of rights the admin may not hand on. */
    @JvmStatic @JvmName("disabledColor")
    fun disabledColor(): Color = muted().copy(alpha = 0.5f)

    /** The profile root's page background, behind its cards. */
    fun outlineVariant(): Color = if (light) Color(0xFFF0F2F5) else Color(0xFF101317)

    /** Text on a card. */
    fun onSurface(): Color = textPrimary()

    /** A card of the profile root. */
    fun surfaceContainer(): Color = surface()

    /** Secondary text on a card. */
    fun onSurfaceVariant(): Color = muted()

    /** A switch's thumb on the accent track. */
    fun onPrimary(): Color = buttonContentColor()

    /** The round backing of a row's icon, and a switch's track when off. */
    fun primaryContainer(): Color = accent().copy(alpha = 0.15f)

    /** A card's backing (the invite card): the Material surface. */
    fun cardBackground(): Color = surface()
}
