package app.chat.ui;

import app.cache.GroupScreens;
import java.util.List;

public final class ConversationAction implements M5.a_2 {
	public final int type;
	public final boolean flag;
	public final Object target;

	/**
	 * Types 0 and 1 take a view model. The second constructor fixes type 2 and takes a mutable
	 * state holder instead.
	 */
	public ConversationAction(ChatViewModel viewModel, boolean param, int type) {
		this.type = type;
		this.target = viewModel;
		this.flag = param;
	}

	public ConversationAction(N.b0_2 mutableInt, boolean param) {
		this.type = 2;
		this.flag = param;
		this.target = mutableInt;
	}


	@Override
    public final Object invoke() {
		app.profile.ui.D_2 u = app.profile.ui.D_2.a;
        Object value = this.target, obj;
        switch (this.type) {
			case 0:
				ChatViewModel vmg = (ChatViewModel)value;
				// The save coroutine always gets the negation of flag, so a true flag is passed on
				// as false.
				X5.z_2.u(androidx.lifecycle.T_2.j((ChatViewModel)value), null, null, new SaveConversationCoroutine(vmg, !flag, null), 3);
				obj = u;
				break;

			case 1:
				ChatViewModel vmg2 = (ChatViewModel)value;
				X5.z_2.u(androidx.lifecycle.T_2.j(vmg2), null, null, new SaveConversationCoroutine(vmg2, !flag, null), 3);
				obj = u;
				break;

			default:
				// Reading the list only makes sure its holder is initialised
				List items = GroupScreens.permissionItems;
				obj = u;
    			((N.b0_2)value).setValue(flag);
		}

        return obj;
    }
}
