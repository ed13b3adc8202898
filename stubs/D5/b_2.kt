// Stands for a shrunk merged lambda group ((a, b) -> Unit, picked by kind) of the app: kind 7 is the frame block of the light-theme switch (value, velocity): lightThemeProgress = value; kinds 5 and 6 are the appearance preview's message menu and reaction callbacks, which do nothing.
package D5

import app.ui3.ThemeSettings

class b_2(val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, velocity: Any?) {
        when (kind) {
            // The preview's sample bubbles answer no menu or reaction.
            5, 6 -> Unit
            else -> ThemeSettings.lightThemeProgress.k(value as Float)
        }
    }
}
