/*
 * Runs one of three view-model actions, chosen by the type code given at construction. Code 0
 * passes a lambda that calls loadConversationSuspend, together with the view model's scope, to
 * X5.z_2.u. Code 1 empties serverMessages, and any other code sets _menuTargetState back to null.
 */
package app.chat.ui;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

public final class ActionRunner implements M5.a_2 {
    public final int type;
    public final ChatViewModel _viewModel;

    public ActionRunner(ChatViewModel viewModel, int type) {
        this.type = type;
        this._viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ChatViewModel cvm = this._viewModel;
                X5.z_2.u(ViewModelKt.getViewModelScope(cvm), null, null, (scope, continuation) -> LoadConversationSuspendKt.loadConversationSuspend(cvm, continuation), 3);
                return Unit.INSTANCE;
            case 1:
                this._viewModel.serverMessages.setValue(kotlin.collections.CollectionsKt.emptyList());
                return Unit.INSTANCE;
            // Every code other than 0 and 1, negatives included, ends up in this branch.
            default:
                this._viewModel._menuTargetState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
