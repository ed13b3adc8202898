/*
 * Holds one menu entry's optional title, its icon, an enabled flag and a click action; the short
 * constructor creates it disabled.
 */
package app.chat.ui

import androidx.compose.ui.graphics.vector.ImageVector

class MenuItem(val title: String?, val icon: ImageVector, val enabled: Boolean, val onClick: () -> Unit) {
    constructor(title: String?, icon: ImageVector, onClick: () -> Unit) : this(title, icon, false, onClick)
}
