package app.cache;

import app.profile.ui.VoidResult;
import app.startup.AppContainer;
import async.CoroutineBuilders;
import async.TaskScope;
import com.fenterio.app.data.remote.MemberView;
import functions.Action;
import runtime.MutableState2;

import java.util.List;

/**
 * The admin rank is read when the click happens, not when the action is built, so the latest
 * selection is sent.
 */
public final class LoadMemberAction implements Action {
    public final TaskScope $scope;
    public final MutableState2 $adminRank$delegate;
    public final MutableState2 $confirmAction;
    public final AppContainer $repository;
    public final String $groupId;
    public final MemberView $member;
    public final MutableState2 $loading;
    public final MutableState2 $member$delegate;

    public LoadMemberAction(MutableState2 adminRank, MutableState2 confirmAction, MutableState2 loading, MutableState2 memberState, TaskScope scope, AppContainer repository, MemberView memberView, String groupId) {
        this.$scope = scope;
        this.$adminRank$delegate = adminRank;
        this.$confirmAction = confirmAction;
        this.$repository = repository;
        this.$groupId = groupId;
        this.$member = memberView;
        this.$loading = loading;
        this.$member$delegate = memberState;
    }

    @Override // Action
    public final Object invoke() {
        List list = GroupScreens.emptyList;
        // adminRank must hold a Number at click time, or the cast fails before the confirmation is
        // cleared or any request is launched.
        int iIntValue = ((Number) this.$adminRank$delegate.getValue()).intValue();
        // The confirmation is cleared before the level update is launched, matching the other
        // member actions.
        this.$confirmAction.setValue(null);
        UpdateMemberLevelRequest request = new UpdateMemberLevelRequest(this.$repository, this.$groupId, this.$member, iIntValue, this.$loading, this.$member$delegate, null);
        CoroutineBuilders.launchTask(this.$scope, null, null, request, 3);
        return VoidResult.INSTANCE;
    }
}
