// Stands for the shrunk name of androidx.activity's ActivityResultLauncher.
package f

typealias g_2 = androidx.activity.result.ActivityResultLauncher<String>
