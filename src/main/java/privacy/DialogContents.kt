package privacy

import app.maintenance.TextButtonContent

/** Dialog button labels in their compiled form. */
object DialogContents {
    /** The closing button's "Отмена". */
    @JvmField
    val buttonContent: Any = TextButtonContent(1)
}
