/*
 * Runs one of two join flows for a Compose screen, chosen by the constructor that built the
 * handler. The chat constructor clears the joining flag on invoke and launches a request that
 * calls AdminRightsJobKt.adminRightsJob. The invite constructor either calls onOpen right away,
 * when the invite reports the user is already in, or sets the joining flag and launches a request
 * that calls JoinInviteRequestKt.joinInviteRequest. Both flows hand their lambda to X5.z_2.u along
 * with a scope the constructor stored. The repository, target and result state are captured so the
 * suspended work writes its outcome back into shared state.
 */
package app.cache;

import kotlin.Unit;
import app.startup.AppContainer;
import kotlinx.coroutines.CoroutineScope;
import com.fenterio.app.data.remote.ChatView;
import com.fenterio.app.data.remote.InviteView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * What each field holds depends on variant, and the casts in invoke rely on this. In variant 0,
 * $scope is a CoroutineScope, $view a ChatView and $state$delegate a MutableState. In variant 1 they
 * are an InviteView, a CoroutineScopeRef and a ValueCallback.
 */
public final class JoinActionHandler implements Function0 {
    public final int variant;
    public final MutableState $joining$delegate;
    public final AppContainer $repository;
    public final MutableState $result$delegate;
    public final Object $scope;
    public final Object $state$delegate;
    public final String $target;
    public final Object $view;

    /**
     * This constructor sets variant 0. It stores scope in $scope, chatView in $view and state in
     * $state$delegate, and invoke later casts each field back to exactly these types.
     */
    public JoinActionHandler(CoroutineScope scope, MutableState joining, AppContainer repository, String target, ChatView chatView, MutableState result, MutableState state) {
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
     * This constructor sets variant 1. It stores the invite in $scope, onOpen in $state$delegate
     * and scopeRef in $view, so the same fields hold different types than in variant 0.
     */
    public JoinActionHandler(InviteView inviteView, Function1 onOpen, CoroutineScope scopeRef, MutableState joining, AppContainer repository, String target, MutableState result) {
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
        Unit done = Unit.INSTANCE;
        Object view = this.$view;
        Object state = this.$state$delegate;
        Object scope = this.$scope;
        switch (this.variant) {
            case 0:
                {
                    MutableState joining = this.$joining$delegate;
                    List list = GroupScreens.emptyList;
                    // Variant 0 sets the joining flag to false before launching, while variant 1
                    // sets it to true.
                    joining.setValue(Boolean.FALSE);
                    AppContainer repository = this.$repository;
                    String target = this.$target;
                    MutableState result = this.$result$delegate;
                    MutableState stateValue = (MutableState) state;
                    ChatView chatView = (ChatView) view;
                    // The lambda ignores its scope argument s and passes only the continuation c
                    // through. Repository, target, result, state and chat view are captured when
                    // invoke runs.
                    kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> request = (s, c) -> AdminRightsJobKt.adminRightsJob(repository, target, chatView, result, stateValue, c);
                    X5.z_2.u((CoroutineScope) scope, null, null, request, 3);
                    return done;
                }
            default:
                {
                    InviteView inviteView = (InviteView) scope;
                    // getIn() picks the branch. If true, onOpen receives inviteView.getId() and
                    // nothing is launched. If false, the join request is started.
                    boolean isMember = inviteView.getIn();
                    Function1 onOpen = (Function1) state;
                    if (isMember) {
                        onOpen.invoke(inviteView.getId());
                    } else {
                        List list = GroupScreens.emptyList;
                        Boolean value = Boolean.TRUE;
                        MutableState joining = this.$joining$delegate;
                        // Joining becomes true before the launch, so the flag is already set when
                        // the request starts. The same joining state is passed into
                        // joinInviteRequest along with onOpen and result.
                        joining.setValue(value);
                        AppContainer repository = this.$repository;
                        String target = this.$target;
                        MutableState result = this.$result$delegate;
                        kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> request = (s, c) -> JoinInviteRequestKt.joinInviteRequest(repository, target, onOpen, result, joining, c);
                        // This variant launches on the CoroutineScopeRef held in $view, not on a
                        // CoroutineScope.
                        X5.z_2.u((CoroutineScope) view, null, null, request, 3);
                    }
                    // Both branches of variant 1 reach this return. It yields Unit whether or not
                    // a request was launched.
                    return done;
                }
        }
    }
}
