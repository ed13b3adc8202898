// Stands for the shrunk name of androidx.core's SoftwareKeyboardControllerCompat (its merged-class kind and view), which WindowInsetsControllerCompat builds for its Impl; m is its view.
package k1

import android.view.View

class g_2(val kind: Int, view: View) {
    var m: View? = view
}
