package app.ui2

/**
 * label and icon may each be null; onClick is always required.
 */
class ActionItem(
    val label: String?,
    val icon: m0.f_2?,
    val onClick: () -> Unit
)
