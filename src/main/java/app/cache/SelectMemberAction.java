package app.cache;

import app.profile.ui.VoidResult;
import com.fenterio.app.data.remote.MemberView;
import functions.Action;
import runtime.MutableState2;

import java.util.List;

/**
 * Both variants do the same thing: promoteTarget is cleared, then slowModeTarget receives the
 * member. After invoke, only slowModeTarget holds the member.
 */
public final class SelectMemberAction implements Action {
    public final int variant;
    public final MemberView $member;
    public final MutableState2 $promoteTarget;
    public final MutableState2 $slowModeTarget$delegate;

    public SelectMemberAction(MemberView memberView, MutableState2 promoteTarget, MutableState2 slowModeTarget, int variant) {
        this.variant = variant;
        this.$member = memberView;
        this.$promoteTarget = promoteTarget;
        this.$slowModeTarget$delegate = slowModeTarget;
    }

    @Override // Action
    public final Object invoke() {
        VoidResult done = VoidResult.INSTANCE;
        MemberView member = this.$member;
        MutableState2 slowModeTarget = this.$slowModeTarget$delegate;
        MutableState2 promoteTarget = this.$promoteTarget;
        switch (this.variant) {
            case 0:
                {
                    List list = GroupScreens.emptyList;
                    // promoteTarget is cleared before slowModeTarget is set.
                    promoteTarget.setValue(null);
                    slowModeTarget.setValue(member);
                    return done;
                }
            default:
                {
                    List list = GroupScreens.emptyList;
                    promoteTarget.setValue(null);
                    slowModeTarget.setValue(member);
                    return done;
                }
        }
    }
}
