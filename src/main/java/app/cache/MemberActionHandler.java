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
 * Variant picks the request: 0 kicks, 1 bans, 2 promotes, and any other value demotes. Every
 * variant passes the same repository, groupId, member, loading and member2.
 */
public final class MemberActionHandler implements Action {
    public final int variant;
    public final MutableState2 $confirmAction;
    public final MutableState2 $loading;
    public final MemberView $member;
    public final String $groupId;
    public final AppContainer $repository;
    public final TaskScope $scope;
    public final MutableState2 $member2;

    /**
     * variant is not checked, so values outside 0 to 2 silently demote.
     */
    public MemberActionHandler(TaskScope scope, MutableState2 confirmAction, AppContainer repository, String groupId, MemberView member, MutableState2 loading, MutableState2 member2, int variant) {
        this.variant = variant;
        this.$scope = scope;
        this.$confirmAction = confirmAction;
        this.$repository = repository;
        this.$groupId = groupId;
        this.$member = member;
        this.$loading = loading;
        this.$member2 = member2;
    }

    @Override // Action
    public final Object invoke() {
        VoidResult done = VoidResult.INSTANCE;
        TaskScope scope = this.$scope;
        MutableState2 confirmAction = this.$confirmAction;
        switch (this.variant) {
            case 0:
                {
                    List list = GroupScreens.emptyList;
                    // The confirmation state is cleared synchronously, before the request starts,
                    // so it is already empty when the launched request begins.
                    confirmAction.setValue(null);
                    CoroutineBuilders.launchTask(scope, null, null, new KickMemberRequest(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, null), 3);
                    return done;
                }
            case 1:
                {
                    List list = GroupScreens.emptyList;
                    confirmAction.setValue(null);
                    CoroutineBuilders.launchTask(scope, null, null, new BanMemberRequest(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, null), 3);
                    return done;
                }
            case 2:
                {
                    List list = GroupScreens.emptyList;
                    confirmAction.setValue(null);
                    CoroutineBuilders.launchTask(scope, null, null, new PromoteMemberRequest(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, null), 3);
                    return done;
                }
            default:
                {
                    List list = GroupScreens.emptyList;
                    confirmAction.setValue(null);
                    CoroutineBuilders.launchTask(scope, null, null, new DemoteMemberRequest(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, null), 3);
                    return done;
                }
        }
    }
}
