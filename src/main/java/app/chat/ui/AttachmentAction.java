package app.chat.ui;

import com.fenterio.app.data.remote.Conversation;

public final class AttachmentAction implements M5.a_2 {
	public final int type;
	public final d.i_2 launcher;
	public final M5.a_2 onClick;
	public final N.b0_2 conversationState;

	public AttachmentAction(d.i_2 launcher, M5.a_2 listener, N.b0_2 conversationState, int type) {
		this.type = type;
		this.launcher = launcher;
		this.onClick = listener;
		this.conversationState = conversationState;
	}

	@Override
    public final Object invoke() {
		switch (this.type) {
			case 0:
				// The state must hold a Conversation or the cast throws. When attachments are
				// disabled, no launcher runs and only the fallback listener is called.
				if (((Conversation) conversationState.getValue()).attachmentsEnabled) {
					g.b_2 mediaType = g.b_2.a;
					f.j_2 request = new f.j_2();
					request.a = mediaType;
					launcher.e0(request);

				}
				else {
					onClick.invoke();

				}
				return app.profile.ui.D_2.a;

			default:
				if (((Conversation) conversationState.getValue()).attachmentsEnabled) {
					// Any type other than 0 launches with a single wildcard MIME type, so any kind
					// of file can be picked.
					String[] mimeTypes = {"*/*"};
					launcher.e0(mimeTypes);
				}
				else {
					onClick.invoke();
				}

				return app.profile.ui.D_2.a;
		}
	}
}
