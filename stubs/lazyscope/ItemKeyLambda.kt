// Stands for the key lambda of Compose foundation's LazyListScope.items(items, key) (an inline function's lambda: index -> key(items[index])).
package lazyscope

/** The key of the item at an index: [key] of items[index]; [variant] tells the compiled copies apart. */
class ItemKeyLambda(private val key: (Any?) -> Any?, private val variant: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])!!
}
