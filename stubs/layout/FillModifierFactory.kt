// Stands for Compose foundation's RowScope.
package layout

typealias FillModifierFactory = androidx.compose.foundation.layout.RowScope
