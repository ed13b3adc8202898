package app.components

/**
 * Shared chat composables and helpers (missing from the tree; only the members the built code
 * calls are here).
 */
object VideoComposables {
    /** A nick as typed or shown ("@ann ") in the form nicks are compared in: trimmed, without its "@". */
    @JvmStatic
    fun normalizeName(name: String): String = name.trim().removePrefix("@")
}
