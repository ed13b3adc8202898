// Stands for the shrunk name of Compose runtime's ComposableLambda.
package V

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
