// Stands for Compose ui-text's FontWeight.Companion members under their shrunk names (o = SemiBold, p = Bold).
package androidx.compose.ui.text.font

/** FontWeight.SemiBold. */
val FontWeight.Companion.o: FontWeight get() = FontWeight.SemiBold

/** FontWeight.Bold. */
val FontWeight.Companion.p: FontWeight get() = FontWeight.Bold
