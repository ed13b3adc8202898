/*
 * Decides what a tap on a member row does from the member and the viewer's level. Rows that pass
 * the level test store the member in $selectedMember$delegate and stop there. The viewer's own row
 * and every other row pass the nick to $onUserClick.
 */
package app.cache;

import kotlin.Unit;
import com.fenterio.app.data.remote.MemberView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class MemberClickHandler implements Function0 {
    public final MemberView $member;
    public final int $currentUserLevel;
    public final Function1 $onUserClick;
    public final MutableState $selectedMember$delegate;

    public MemberClickHandler(MemberView memberView, int currentUserLevel, Function1 onUserClick, MutableState selectedMember) {
        this.$member = memberView;
        this.$currentUserLevel = currentUserLevel;
        this.$onUserClick = onUserClick;
        this.$selectedMember$delegate = selectedMember;
    }

    @Override // Action
    public final Object invoke() {
        String str;
        MemberView memberView = this.$member;
        // The viewer's own row skips the level test entirely and always ends at $onUserClick with
        // the nick.
        if (memberView.getMe()) {
            str = memberView.getNick();
        } else if (GroupScreens.hasFlag(this.$currentUserLevel, 32) || (GroupScreens.hasFlag(this.$currentUserLevel, 4) && (memberView.getRights() == 0 || this.$currentUserLevel == 63))) {
            // Users with management rights open the member menu instead of the profile
            this.$selectedMember$delegate.setValue(memberView);
            return Unit.INSTANCE;
        }
        // Reached for the viewer's own row and for every row that fails the level test.
        str = memberView.getNick();
        this.$onUserClick.invoke(str);
        return Unit.INSTANCE;
    }
}
