// Stands for the shrunk name of androidx.core's WindowInsetsControllerCompat.Impl30; WindowInsetsControllerCompat picks it itself by API level.
package k1

import android.view.Window

class N_2(window: Window) : M_2(window)
