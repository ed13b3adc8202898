package app.cache;

import app.profile.ui.VoidResult;
import app.startup.AppContainer;
import app.util.CoroutineScopeRef;
import async.CoroutineBuilders;
import async.TaskScope;
import com.fenterio.app.data.remote.ChatView;
import com.fenterio.app.data.remote.InviteView;
import functions.Action;
import functions.ValueCallback;
import runtime.MutableState2;

import java.util.List;

/**
 * What each field holds depends on variant, and the casts in invoke rely on this. In variant 0,
 * $scope is a TaskScope, $view a ChatView and $state$delegate a MutableState2. In variant 1 they
 * are an InviteView, a CoroutineScopeRef and a ValueCallback.
 */
public final class JoinActionHandler implements Action {
    public final int variant;
    public final MutableState2 $joining$delegate;
    public final AppContainer $repository;
    public final MutableState2 $result$delegate;
    public final Object $scope;
    public final Object $state$delegate;
    public final String $target;
    public final Object $view;

    /**
     * Builds variant 0, which launches a LeaveChatRequest.
     */
    public JoinActionHandler(TaskScope scope, MutableState2 joining, AppContainer repository, String target, ChatView chatView, MutableState2 result, MutableState2 state) {
        this.variant = 0;
        this.$scope = scope;
        this.$joining$delegate = joining;
        this.$repository = repository;
        this.$target = target;
        this.$view = chatView;
        this.$result$delegate = result;
        this.$state$delegate = state;
    }

    /**
     * Builds variant 1, which opens or joins through an invite.
     */
    public JoinActionHandler(InviteView inviteView, ValueCallback onOpen, CoroutineScopeRef scopeRef, MutableState2 joining, AppContainer repository, String target, MutableState2 result) {
        this.variant = 1;
        this.$scope = inviteView;
        this.$state$delegate = onOpen;
        this.$view = scopeRef;
        this.$joining$delegate = joining;
        this.$repository = repository;
        this.$target = target;
        this.$result$delegate = result;
    }

    @Override // Action
    public final Object invoke() {
        VoidResult done = VoidResult.INSTANCE;
        Object view = this.$view;
        Object state = this.$state$delegate;
        Object scope = this.$scope;
        switch (this.variant) {
            case 0:
                {
                    MutableState2 joining = this.$joining$delegate;
                    List list = GroupScreens.emptyList;
                    // joining is set to false before the leave request is launched.
                    joining.setValue(Boolean.FALSE);
                    AppContainer repository = this.$repository;
                    String target = this.$target;
                    MutableState2 result = this.$result$delegate;
                    MutableState2 stateValue = (MutableState2) state;
                    ChatView chatView = (ChatView) view;
                    LeaveChatRequest request = new LeaveChatRequest(repository, target, chatView, result, stateValue, null);
                    CoroutineBuilders.launchTask((TaskScope) scope, null, null, request, 3);
                    return done;
                }
            default:
                {
                    InviteView inviteView = (InviteView) scope;
                    boolean isMember = inviteView.isMember;
                    ValueCallback onOpen = (ValueCallback) state;
                    // An existing member gets the chat opened straight away with chatId. No
                    // request is launched and joining is left untouched.
                    if (isMember) {
                        onOpen.accept(inviteView.chatId);
                    } else {
                        List list = GroupScreens.emptyList;
                        Boolean value = Boolean.TRUE;
                        MutableState2 joining = this.$joining$delegate;
                        // joining is set to true before launch, and the same state object goes
                        // into JoinInviteRequest.
                        joining.setValue(value);
                        AppContainer repository = this.$repository;
                        String target = this.$target;
                        MutableState2 result = this.$result$delegate;
                        JoinInviteRequest request = new JoinInviteRequest(repository, target, onOpen, result, joining, null);
                        // This variant launches on the CoroutineScopeRef held in $view, not on a
                        // TaskScope.
                        CoroutineBuilders.launchTask((CoroutineScopeRef) view, null, null, request, 3);
                    }
                    return done;
                }
        }
    }
}
