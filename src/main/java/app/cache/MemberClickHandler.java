package app.cache;

import app.profile.ui.VoidResult;
import com.fenterio.app.data.remote.MemberView;
import functions.Action;
import functions.ValueCallback;
import runtime.MutableState2;

/**
 * Your own entry always opens the profile. Another member opens the menu only if the current user
 * has management rights, and otherwise opens the profile.
 */
public final class MemberClickHandler implements Action {
    public final MemberView $member;
    public final int $currentUserLevel;
    public final ValueCallback $onUserClick;
    public final MutableState2 $selectedMember$delegate;

    public MemberClickHandler(MemberView memberView, int currentUserLevel, ValueCallback onUserClick, MutableState2 selectedMember) {
        this.$member = memberView;
        this.$currentUserLevel = currentUserLevel;
        this.$onUserClick = onUserClick;
        this.$selectedMember$delegate = selectedMember;
    }

    @Override // Action
    public final Object invoke() {
        String str;
        MemberView memberView = this.$member;
        if (memberView.isSelf) {
            str = memberView.username;
        } else if (GroupScreens.hasFlag(this.$currentUserLevel, 32) || (GroupScreens.hasFlag(this.$currentUserLevel, 4) && (memberView.role == 0 || this.$currentUserLevel == 63))) {
            // Users with management rights open the member menu instead of the profile
            this.$selectedMember$delegate.setValue(memberView);
            return VoidResult.INSTANCE;
        }
        str = memberView.username;
        this.$onUserClick.accept(str);
        return VoidResult.INSTANCE;
    }
}
