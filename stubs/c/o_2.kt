// Stands for the shrunk name of androidx.activity's EdgeToEdge.
package c

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object o_2 {
    /** enableEdgeToEdge(). */
    @JvmStatic
    fun a(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
