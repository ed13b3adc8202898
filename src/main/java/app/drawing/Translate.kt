package app.drawing

/** [LocaleStrings.translate] under the name the chat-list code calls. */
fun translate(ru: String): String = LocaleStrings.translate(ru)

/** [LocaleStrings.format] under the name the chat-list code calls. */
fun translateFormat(ruPattern: String, vararg args: Any?): String = LocaleStrings.format(ruPattern, *args)
