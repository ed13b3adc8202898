/*
 * Runs one message action against a ChatViewModel, chosen by mode. Depending on mode it resets an
 * outgoing message, deletes it by id, requests a reply, enters edit mode, calls markRead, or
 * toggles its selection. Mode 6 and any other value clear edit or reply state instead. Only the
 * default branch tolerates a null message.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class PageLoadTask implements Function0 {
    public final int mode;
    public final ChatViewModel repository;
    public final UiMessage request;

    public PageLoadTask(ChatViewModel repository, UiMessage request, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.request = request;
    }

    /**
     * Fixes mode 6, which reaches the default branch, the one branch that checks request for null.
     */
    public PageLoadTask(UiMessage request, ChatViewModel repository) {
        this.mode = 6;
        this.request = request;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                repository.resetOutgoing(request);
                return Unit.INSTANCE;
            case 1:
                // Deletes just this message by wrapping its messageId in a one-element set, with
                // false as the second argument.
                repository.onDeleteMessages(SetsKt.setOf(request.messageId), false);
                return Unit.INSTANCE;
            case 2:
                repository.onReplyRequested(request);
                return Unit.INSTANCE;
            case 3:
                // Only messages with own set and a non-negative messageId enter edit mode; any
                // other message changes nothing. The reply target is cleared first, so afterwards
                // the reply target is null while the edit target holds the message and inputText
                // holds its text.
                if (request.own && request.messageId >= 0L) {
                    repository.replyTargetFlow.setValue(null);
                    MutableStateFlow editTarget = repository.editTargetFlow;
                    UiMessage uiMessage = request;
                    // A null expected state sets the value unconditionally.
                    editTarget.setValue(uiMessage);
                    repository.inputText.setValue(request.text);
                }
                return Unit.INSTANCE;
            case 4:
                // Passes the inverse of pinned: a pinned message sends false and an unpinned one
                // sends true.
                repository.markRead(request, !request.pinned);
                return Unit.INSTANCE;
            case 5:
                repository.onSelectionToggled(request);
                return Unit.INSTANCE;
            default:
                ChatViewModel chatViewModel = repository;
                UiMessage uiMessage2 = request;
                // A non-null message ends editing and refills inputText from the draft stored for
                // peerId; a null one only clears the reply target.
                if (uiMessage2 != null) {
                    chatViewModel.editTargetFlow.setValue(null);
                    chatViewModel.inputText.setValue(chatViewModel.draftStore.load(chatViewModel.peerId));
                } else {
                    chatViewModel.replyTargetFlow.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
