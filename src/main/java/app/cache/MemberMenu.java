/*
 * A composable content lambda that, unless the composer can skip it, remembers a variant-0
 * MemberActionHandler and passes it as the first argument to K.m0_2.d with
 * ThemeTokens.ThemeToken26. The handler is rebuilt only when the scope, repository, group id or
 * member change, or when nothing is stored yet. Otherwise recomposition reuses the same instance.
 * The handler receives $confirmAction, $loading and $member2, so running it clears the
 * confirmation and writes into those states.
 */
package app.cache;

import kotlin.Unit;
import app.startup.AppContainer;
import kotlinx.coroutines.CoroutineScope;
import com.fenterio.app.data.remote.MemberView;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class MemberMenu implements Function2 {
    public final CoroutineScope $scope;
    public final AppContainer $repository;
    public final String $groupId;
    public final MemberView $member;
    public final MutableState $confirmAction;
    public final MutableState $loading;
    public final MutableState $member2;

    public MemberMenu(CoroutineScope scope, AppContainer repository, String groupId, MemberView member, MutableState confirmAction, MutableState loading, MutableState member2) {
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
        Composer composer = (Composer) composerArg;
        if ((((Number) flags).intValue() & 3) != 2 || !composer.getSkipping()) {
            // The fixed key opens a replace group that holds the remembered handler. It must be
            // closed by endReplaceGroup before the handler is used.
            composer.startReplaceGroup(-1348511584);
            boolean zChanged = composer.changedInstance(this.$scope);
            AppContainer appContainer = this.$repository;
            // The change checks are ORed, so a change in any one input is enough to rebuild. Scope
            // and repository use changedInstance, while group id and member use changed.
            boolean zChanged2 = zChanged | composer.changedInstance(appContainer);
            String str = this.$groupId;
            boolean zChanged3 = zChanged2 | composer.changed(str);
            MemberView memberView = this.$member;
            boolean zChanged4 = zChanged3 | composer.changed(memberView);
            Object objRememberedValue = composer.rememberedValue();
            // getEmpty() marks the first composition, when no handler has been stored yet.
            if (zChanged4 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new MemberActionHandler(this.$scope, this.$confirmAction, appContainer, str, memberView, this.$loading, this.$member2, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            K.m0_2.d((kotlin.jvm.functions.Function0) objRememberedValue, null, false, null, null, null, null, null, null, ThemeTokens.ThemeToken26, composer, 805306368);
        } else {
            // Reached only when the low two bits of flags are 2 and the composer is skipping.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
