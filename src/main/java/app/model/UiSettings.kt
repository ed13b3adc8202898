package app.model

/** The chat's look as the appearance settings hold it: whether the chat background draws its pattern. */
data class UiSettings(val showPattern: Boolean = false)
