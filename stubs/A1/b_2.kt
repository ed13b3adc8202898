// Stands for the shrunk name of AndroidX Lifecycle's Lifecycle.
package A1

import androidx.lifecycle.Lifecycle

typealias b_2 = Lifecycle
