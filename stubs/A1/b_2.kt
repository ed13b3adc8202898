// Stands for the shrunk name of AndroidX Lifecycle's Lifecycle, with its shrunk member b (addObserver); Kotlin users import A1.b.
package A1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

typealias b_2 = Lifecycle

/** addObserver(observer). */
fun Lifecycle.b(observer: LifecycleObserver) = addObserver(observer)
