/*
 * Wraps another action and calls its invoke, always returning Unit instead of that action's own
 * result. Every type branch makes the same call, so type has no effect on behaviour.
 */
package app.chat.ui;

import kotlin.Unit;

public final class InvokeAction implements M5.a_2 {
    public final int type;
    public final M5.a_2 action;

	public InvokeAction(M5.a_2 action, int type) {
		this.type = type;
		this.action = action;
	}

    @Override
    public final Object invoke() {
        kotlin.Unit u = Unit.INSTANCE;
        switch (this.type) {
			case 0:
				this.action.invoke();
				return u;

			case 1:
				this.action.invoke();
				return u;

			case 2:
				this.action.invoke();
				return u;

			default:
				this.action.invoke();
				return u;
        }
    }
}
