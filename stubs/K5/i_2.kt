// Stands for the shrunk name of Kotlin's FileWalkDirection.
package K5

typealias i_2 = FileWalkDirection
