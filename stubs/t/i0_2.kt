// Stands for the shrunk name of Compose UI's MeasurePolicy (a Row's or Column's measure policy).
package t

typealias i0_2 = androidx.compose.ui.layout.MeasurePolicy
