// Stands for Compose foundation's LazyItemScope.
package lazyscope

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
