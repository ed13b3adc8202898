package app.imagecrop

/** Passes the text on only while it has at most 4000 characters. */
internal fun acceptLongText(it: String, onChange: (String) -> Unit) {
    // Longer text is dropped whole, not cut.
    if (it.length <= 4000) {
        onChange(it)
    }
}

/** Keeps letters, digits and underscores, at most 32 characters. */
internal fun acceptLinkSlug(v: String, onChange: (String) -> Unit) {
    // Other characters are removed before the cut to 32.
    onChange(v.filter { it.isLetterOrDigit() || it == '_' }.take(32))
}
