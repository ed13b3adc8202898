// The save label of the channel-link dialog (ChatComposeLambda case 6) reads the link check's status under these names.
package billing

/** Where the check of the typed link stands. */
typealias Plan = app.cache.UsernameStatus

object Plans {
    @JvmField
    val all: List<Plan> = Plan.entries
}
