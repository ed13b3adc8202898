/*
 * A callable reference whose kind is chosen by its constructor. Kind 0 binds a ChatViewModel; when
 * called with a UiMsg and a reaction string, it toggles that reaction through the view model and
 * returns Unit. Kind 1 takes the full reference metadata and throws UnsupportedOperationException
 * whenever it is invoked.
 */
package app.chat.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class ReactFunctionRef : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {
    private val switchIndex: Int

    /* 1 */
    constructor(
        arity: Int,
        flags: Int,
        owner: Class<*>,
        receiver: Any?,
        name: String,
        signature: String
    ) : super(arity, receiver, owner, name, signature, flags) {
        switchIndex = 1
    }

    /* 0 */
    constructor(viewModel: ChatViewModel) : super(
        2,
        viewModel,
        ChatViewModel::class.java,
        "react",
        "react(Lcom/fenterio/app/ui/chat/UiMsg;Ljava/lang/String;)V",
        0
    ) {
        switchIndex = 0
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (switchIndex) {
            0 -> {
                // These casts throw ClassCastException if invoke receives arguments of any other
                // types.
                val message = p0 as UiMsg
                val reaction = p1 as String
                (receiver as ChatViewModel).onReactionToggled(message, reaction)
                Unit
            }
            else -> {
                // A shrinker-merged Compose UI internal (AndroidComposeView focus); no app code runs it.
                throw UnsupportedOperationException("ReactFunctionRef kind $switchIndex")
            }
        }
    }
}
