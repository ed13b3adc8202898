// Stands for the shrunk name of kotlinx.serialization's JsonElement.
package kotlinx.serialization.json

typealias j_2 = JsonElement
