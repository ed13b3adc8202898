// Stands for the shrunk member b (addObserver) of AndroidX Lifecycle's Lifecycle; Kotlin users import A1.b.
package A1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** addObserver(observer). */
fun Lifecycle.b(observer: LifecycleObserver) = addObserver(observer)
