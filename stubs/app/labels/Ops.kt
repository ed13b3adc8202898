// Stands for Compose UI's semantics role setter under an invented package: the role of a SemanticsPropertyReceiver, from its index.
package app.labels

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

object Ops {
    /** role = Role(value): 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList. */
    @JvmStatic
    fun setFlags(target: SemanticsPropertyReceiver, value: Int) {
        target.role = roles[value]
    }

    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)
}
