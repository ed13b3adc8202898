/*
 * Runs one of four member operations chosen by variant. Each first clears $confirmAction and then
 * launches a request through X5.z_2.u on $scope. Variant 0 calls MemberJoinJobKt.memberJoinJob, 1
 * calls BlockMemberRequestKt.blockMember, 2 calls TogglePostingRequestKt.togglePosting, and any
 * other value calls RemoveAdminRoleRequestKt.removeAdminRole. All four receive the same
 * repository, group id, member, $loading and $member2 arguments, so they share where loading and
 * the updated member are written.
 */
package app.cache;

import kotlin.Unit;
import app.startup.AppContainer;
import kotlinx.coroutines.CoroutineScope;
import com.fenterio.app.data.remote.MemberView;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class MemberActionHandler implements Function0 {
    public final int variant;
    public final MutableState $confirmAction;
    public final MutableState $loading;
    public final MemberView $member;
    public final String $groupId;
    public final AppContainer $repository;
    public final CoroutineScope $scope;
    public final MutableState $member2;

    public MemberActionHandler(CoroutineScope scope, MutableState confirmAction, AppContainer repository, String groupId, MemberView member, MutableState loading, MutableState member2, int variant) {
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
        Unit done = Unit.INSTANCE;
        CoroutineScope scope = this.$scope;
        MutableState confirmAction = this.$confirmAction;
        // Only 0, 1 and 2 are matched explicitly. Any other variant, such as 3 or -1, falls to
        // default and calls removeAdminRole.
        switch (this.variant) {
            case 0:
                {
                    List list = GroupScreens.emptyList;
                    // Each branch clears the confirmation before launching. Once the request is
                    // queued, no pending confirmation remains.
                    confirmAction.setValue(null);
                    // The lambda reads the final fields when it runs, so it sees the values given
                    // to the constructor.
                    X5.z_2.u(scope, null, null, (s, c) -> MemberJoinJobKt.memberJoinJob(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, c), 3);
                    return done;
                }
            case 1:
                {
                    List list = GroupScreens.emptyList;
                    confirmAction.setValue(null);
                    X5.z_2.u(scope, null, null, (s, c) -> BlockMemberRequestKt.blockMember(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, c), 3);
                    return done;
                }
            case 2:
                {
                    List list = GroupScreens.emptyList;
                    confirmAction.setValue(null);
                    X5.z_2.u(scope, null, null, (s, c) -> TogglePostingRequestKt.togglePosting(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, c), 3);
                    return done;
                }
            default:
                {
                    List list = GroupScreens.emptyList;
                    confirmAction.setValue(null);
                    X5.z_2.u(scope, null, null, (s, c) -> RemoveAdminRoleRequestKt.removeAdminRole(this.$repository, this.$groupId, this.$member, this.$loading, this.$member2, c), 3);
                    return done;
                }
        }
    }
}
