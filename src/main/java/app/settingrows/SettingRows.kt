package app.settingrows

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import settings.SettingsRows

/** A settings row with a switch, in its compiled form: SettingsRows.switchItem. */
fun SettingRow(title: String, icon: ImageVector, checked: Boolean, modifier: Modifier?, onCheckedChange: (Any?) -> Unit, composer: Composer, changed: Int) =
    SettingsRows.switchItem(title, icon, checked, modifier, onCheckedChange, composer, changed)

/** The line between settings rows, in its compiled form: SettingsRows.divider. */
fun SettingDivider(changed: Int, composer: Composer) = SettingsRows.divider(changed, composer)
