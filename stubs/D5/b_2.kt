// Stands for a shrunk merged lambda group ((value, velocity) -> Unit, picked by kind) of the app's theme animations; kind 7 is the frame block of the light-theme switch: lightThemeProgress = value.
package D5

import app.ui3.ThemeSettings

class b_2(val kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        ThemeSettings.lightThemeProgress.k(value)
    }
}
