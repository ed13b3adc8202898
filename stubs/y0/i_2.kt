// Stands for the shrunk name of the node factory type of Compose UI's ComposeUiNode.Constructor (() -> ComposeUiNode).
package y0

typealias i_2 = () -> Any?
