// Stands for the shrunk name of Kotlin's Function0, as Java classes implement it (Object invoke()).
package M5

interface a_2 : () -> Any?
