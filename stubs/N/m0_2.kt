// Stands for the shrunk name of Compose runtime's CompositionLocalMap.
package N

typealias m0_2 = androidx.compose.runtime.CompositionLocalMap
