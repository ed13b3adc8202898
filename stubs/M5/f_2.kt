// Stands for the shrunk name of Kotlin's Function3, as classes implement it (Object invoke(Object, Object, Object)).
package M5

interface f_2 : (Any?, Any?, Any?) -> Any?
