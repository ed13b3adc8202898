/*
 * A single-argument function whose behaviour is chosen by kind. Kind 0 disables a Toggle, kinds 1
 * and 2 read a LambdaHolder and return Destination.DEFAULT, and kinds 3 and above look up a
 * content node through ScreenContent.find.
 */
package app.state

internal class Selector(
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val sc = arg as Toggle
                sc.setEnabled(false)
                return Unit
            }

            1 -> {
                val sc = arg as LambdaHolder
                val value = sc.value
                return Destination.DEFAULT
            }

            2 -> {
                val sc2 = arg as LambdaHolder
                val value2 = sc2.value
                return Destination.DEFAULT
            }

            3 -> {
                val sc3 = arg as ContentNode
                return ScreenContent.find(sc3)
            }

            else -> {
                val sc4 = arg as ContentNode
                return ScreenContent.find(sc4)
            }
        }
    }

    /**
     * There is one shared instance for each kind from 0 through 4, and FIRST is also the delegate
     * that FunctionEquality compares.
     */
    companion object {

        val FIRST = Selector(0)

        val SECOND = Selector(1)

        val THIRD = Selector(2)

        val FOURTH = Selector(3)

        val FIFTH = Selector(4)
    }
}
