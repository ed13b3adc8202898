/*
 * Applies a chosen rank to a member. On invoke it reads the current int from $adminRank$delegate,
 * clears $confirmAction, and launches a request calling
 * UpdateMemberLevelRequestKt.updateMemberLevel. That request receives the repository, group id,
 * member, rank and the $loading and $member$delegate states.
 */
package app.cache;

import kotlin.Unit;
import app.startup.AppContainer;
import kotlinx.coroutines.CoroutineScope;
import com.fenterio.app.data.remote.MemberView;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class LoadMemberAction implements Function0 {
    public final CoroutineScope $scope;
    public final MutableState $adminRank$delegate;
    public final MutableState $confirmAction;
    public final AppContainer $repository;
    public final String $groupId;
    public final MemberView $member;
    public final MutableState $loading;
    public final MutableState $member$delegate;

    public LoadMemberAction(MutableState adminRank, MutableState confirmAction, MutableState loading, MutableState memberState, CoroutineScope scope, AppContainer repository, MemberView memberView, String groupId) {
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
        // The rank is read once here and captured as an int, so later changes to
        // $adminRank$delegate do not reach a request already launched. The state must hold a
        // Number; a null value throws on intValue().
        int iIntValue = ((Number) this.$adminRank$delegate.getValue()).intValue();
        // The confirmation is cleared before the launch, so it is already null even if launching
        // throws.
        this.$confirmAction.setValue(null);
        kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> request = (s, c) -> UpdateMemberLevelRequestKt.updateMemberLevel(this.$repository, this.$groupId, this.$member, iIntValue, this.$loading, this.$member$delegate, c);
        X5.z_2.u(this.$scope, null, null, request, 3);
        return Unit.INSTANCE;
    }
}
