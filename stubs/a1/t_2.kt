// Stands for the shrunk name of AndroidX core's NotificationManagerCompat, built on a context; a is its platform NotificationManager.
package a1

import android.app.NotificationManager
import android.content.Context

class t_2(context: Context) {
    /** The platform NotificationManager the compat class hands on to. */
    @JvmField
    val a: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
