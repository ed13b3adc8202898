// Stands for the shrunk name of Compose UI's MeasurePolicy.
package w0

typealias H = androidx.compose.ui.layout.MeasurePolicy
