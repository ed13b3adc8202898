// Stands for the shrunk name of Compose's DelegatableNode.
package y0

typealias m_2 = androidx.compose.ui.node.DelegatableNode
