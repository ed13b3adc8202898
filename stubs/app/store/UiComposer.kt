// Stands for Compose runtime's Composer under an invented name (its members by these names: runtime/Composer.kt).
package app.store

typealias UiComposer = androidx.compose.runtime.Composer
