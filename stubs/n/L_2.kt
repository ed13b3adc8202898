// Stands for the shrunk name of the key lambda Compose foundation's inline items(List, key) builds ({ index -> key(items[index]) }), kind 5 of its merged class.
package n

class L_2(private val key: (Any?) -> Any, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
