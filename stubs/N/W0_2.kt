// Stands for the shrunk name of Compose runtime's State (read-only snapshot state), untyped as the shrunk code holds it.
package N

typealias W0_2 = androidx.compose.runtime.State<Any?>
