// Stands for the shrunk name of Kotlin's Function2, as Java classes implement it (Object invoke(Object, Object)).
package M5

interface e_2 : (Any?, Any?) -> Any?
