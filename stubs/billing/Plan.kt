// Plain stand-in for the app's billing plans (billing is not rebuilt): there is only the free plan, so every account answers unpaid/Free.
package billing

/** The account's plan; the stand-in knows only Free. */
enum class Plan { Free }

/** The plans on offer; the stand-in offers only Free. */
object Plans {
    @JvmField
    val all: List<Plan> = listOf(Plan.Free)
}
