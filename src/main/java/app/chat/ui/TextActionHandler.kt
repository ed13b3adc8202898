/*
 * Passes the text to the view model as input and then submits it; every kind value does the same
 * thing.
 */
package app.chat.ui

class TextActionHandler(val viewModel: ChatViewModel, val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) { when (kind) { 0 -> { viewModel.onInputChanged(value); viewModel.submitInput() }
        else -> { viewModel.onInputChanged(value); viewModel.submitInput() } } }
}
