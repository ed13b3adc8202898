// Stands for the shrunk name of androidx.core's WindowInsetsControllerCompat.Impl35; WindowInsetsControllerCompat picks it itself by API level.
package k1

import android.view.Window

class O_2(window: Window) : M_2(window)
