/*
 * Opens a picker for the chat input when the current conversation allows media, and otherwise
 * calls the fallback function0. Type 0 launches with a PickVisualMediaRequest for images and
 * videos. Any other type launches with a MIME string array, so each launcher must have been
 * registered for the input its type sends.
 */
package app.chat.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.MutableState;
import com.fenterio.app.data.remote.Conversation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AttachmentAction implements M5.a_2 {
	public final int type;
	public final ActivityResultLauncher launcher;
	public final Function0 onClick;
	public final MutableState conversationState;

	public AttachmentAction(ActivityResultLauncher launcher, Function0 listener, MutableState conversationState, int type) {
		this.type = type;
		this.launcher = launcher;
		this.onClick = listener;
		this.conversationState = conversationState;
	}

	@Override
    public final Object invoke() {
		switch (this.type) {
			case 0:
				// conversationState must hold a non-null Conversation at the moment of the click,
				// because getCanMedia is read on every invoke without any check.
				if (((Conversation) conversationState.getValue()).getCanMedia()) {
					ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
					PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
					launcher.launch(request);

				}
				else {
					onClick.invoke();

				}
				return Unit.INSTANCE;

			default:
				if (((Conversation) conversationState.getValue()).getCanMedia()) {
					// The single wildcard entry lets a file of any type be chosen.
					String[] mimeTypes = {"*/*"};
					launcher.launch(mimeTypes);
				}
				else {
					onClick.invoke();
				}

				return Unit.INSTANCE;
		}
	}
}
