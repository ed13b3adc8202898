/*
 * Applies a captured boolean in one of two ways, depending on type. Types 0 and 1 pass a
 * SaveConversationCoroutine, built with the view model and the inverted flag, to X5.z_2.u on the
 * view model's scope. Any other type writes the flag straight into a MutableState, and the second
 * constructor always produces type 2.
 */
package app.chat.ui;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;


public final class ConversationAction implements M5.a_2 {
	public final int type;
	public final boolean flag;
	public final Object target;

	public ConversationAction(ChatViewModel viewModel, boolean param, int type) {
		this.type = type;
		this.target = viewModel;
		this.flag = param;
	}

	public ConversationAction(androidx.compose.runtime.MutableState mutableInt, boolean param) {
		this.type = 2;
		this.flag = param;
		this.target = mutableInt;
	}


	@Override
    public final Object invoke() {
		kotlin.Unit u = Unit.INSTANCE;
        Object value = this.target, obj;
        switch (this.type) {
			case 0:
				ChatViewModel vmg = (ChatViewModel)value;
				// The coroutine receives !flag, so an action built with true passes false, and one
				// built with false passes true.
				X5.z_2.u(ViewModelKt.getViewModelScope((ChatViewModel)value), null, null, new SaveConversationCoroutine(vmg, !flag, null), 3);
				obj = u;
				break;

			case 1:
				ChatViewModel vmg2 = (ChatViewModel)value;
				X5.z_2.u(ViewModelKt.getViewModelScope(vmg2), null, null, new SaveConversationCoroutine(vmg2, !flag, null), 3);
				obj = u;
				break;

			default:
				obj = u;
    			((androidx.compose.runtime.MutableState)value).setValue(flag);
		}

        return obj;
    }
}
