/*
 * Checks a content node against the stored flag through ScreenContent.matches and turns a null
 * result into false, and both kinds take the same path.
 */
package app.state

internal class FlagPredicate(
    private val flag: Int,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(arg: Any): Any =
        when (kind) {
            0 -> ScreenContent.matches(arg as ContentNode, flag) ?: false
            else -> ScreenContent.matches(arg as ContentNode, flag) ?: false
        }
}
