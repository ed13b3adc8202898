// Stands for Compose's ClipboardManager (androidx.compose.ui.platform.ClipboardManager) under an invented package.
package app.platform

typealias ClipboardHandle = androidx.compose.ui.platform.ClipboardManager
