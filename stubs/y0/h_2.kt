// Stands for the shrunk name of the setter type of Compose UI's ComposeUiNode.SetCompositeKeyHash (ComposeUiNode.(Int) -> Unit), as y0.j_2 hands it out.
package y0

typealias h_2 = Function2<*, *, *>
