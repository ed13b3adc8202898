// Stands for the shrunk name of AndroidX Activity's ActivityResultLauncher (here the permission launcher, launched with a permission name).
package d

typealias i_2 = androidx.activity.result.ActivityResultLauncher<String>
