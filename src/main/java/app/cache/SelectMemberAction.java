/*
 * Moves a member between two selection states. It clears $promoteTarget and then stores the member
 * in $slowModeTarget$delegate. Both branches are identical, so the variant has no effect on the
 * outcome.
 */
package app.cache;

import kotlin.Unit;
import com.fenterio.app.data.remote.MemberView;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class SelectMemberAction implements Function0 {
    public final int variant;
    public final MemberView $member;
    public final MutableState $promoteTarget;
    public final MutableState $slowModeTarget$delegate;

    public SelectMemberAction(MemberView memberView, MutableState promoteTarget, MutableState slowModeTarget, int variant) {
        this.variant = variant;
        this.$member = memberView;
        this.$promoteTarget = promoteTarget;
        this.$slowModeTarget$delegate = slowModeTarget;
    }

    @Override // Action
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        MemberView member = this.$member;
        MutableState slowModeTarget = this.$slowModeTarget$delegate;
        MutableState promoteTarget = this.$promoteTarget;
        switch (this.variant) {
            case 0:
                {
                    List list = GroupScreens.emptyList;
                    // Clearing comes before setting. If both constructor arguments were the same
                    // MutableState, this order leaves it holding the member, while the reverse
                    // order would leave it null.
                    promoteTarget.setValue(null);
                    slowModeTarget.setValue(member);
                    // Returns Unit. Calling it again writes the same two values.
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
