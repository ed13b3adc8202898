// Stands for the shrunk name of Compose's ClipboardManager (androidx.compose.ui.platform.ClipboardManager).
package z0

typealias h0_2 = androidx.compose.ui.platform.ClipboardManager
