// Stands for Navigation's NavType companion constants.
package app.nav

import androidx.navigation.NavType

object NavTypes {
    /** NavType.StringType. */
    @JvmField
    val stringType: NavType<String?> = NavType.StringType

    /** NavType.LongType. */
    @JvmField
    val longType: NavType<Long> = NavType.LongType
}
