package app.cache;

import app.profile.ui.VoidResult;
import app.startup.AppContainer;
import async.TaskScope;
import com.fenterio.app.data.remote.MemberView;
import functions.Action;
import functions.BinaryAction;
import material.ButtonComponent;
import runtime.ComposerHandle;
import runtime.ComposerKeys;
import runtime.MutableState2;

/**
 * Draws the confirm button whose click runs the variant 0 handler, which kicks the member.
 */
public final class MemberMenu implements BinaryAction {
    public final TaskScope $scope;
    public final AppContainer $repository;
    public final String $groupId;
    public final MemberView $member;
    public final MutableState2 $confirmAction;
    public final MutableState2 $loading;
    public final MutableState2 $member2;

    public MemberMenu(TaskScope scope, AppContainer repository, String groupId, MemberView member, MutableState2 confirmAction, MutableState2 loading, MutableState2 member2) {
        this.$scope = scope;
        this.$repository = repository;
        this.$groupId = groupId;
        this.$member = member;
        this.$confirmAction = confirmAction;
        this.$loading = loading;
        this.$member2 = member2;
    }

    @Override // BinaryAction
    public final Object invoke(Object composerArg, Object flags) {
        ComposerHandle composer = (ComposerHandle) composerArg;
        // This is the inverse of the usual skip test: it draws unless the low two bits of flags
        // equal 2 and skipping is allowed.
        if ((((Number) flags).intValue() & 3) != 2 || !composer.canSkip()) {
            // The remembered handler is read and written between this startGroup and the matching
            // endGroup. The two calls must stay paired.
            composer.startGroup(-1348511584);
            boolean zChanged = composer.changedInstance(this.$scope);
            AppContainer appContainer = this.$repository;
            boolean zChanged2 = zChanged | composer.changedInstance(appContainer);
            String str = this.$groupId;
            boolean zChanged3 = zChanged2 | composer.changed(str);
            MemberView memberView = this.$member;
            boolean zChanged4 = zChanged3 | composer.changed(memberView);
            Object objRememberedValue = composer.rememberedValue();
            // The handler is rebuilt only when scope, repository, groupId or member changed, or
            // when nothing is remembered yet. confirmAction, loading and member2 are not compared,
            // so replacing one of them keeps the old handler.
            if (zChanged4 || objRememberedValue == ComposerKeys.Empty) {
                objRememberedValue = new MemberActionHandler(this.$scope, this.$confirmAction, appContainer, str, memberView, this.$loading, this.$member2, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endGroup(false);
            ButtonComponent.Button((Action) objRememberedValue, null, false, null, null, null, null, null, null, ThemeTokens.ThemeToken26, composer, 805306368);
        } else {
            composer.skipCurrentGroup();
        }
        return VoidResult.INSTANCE;
    }
}
