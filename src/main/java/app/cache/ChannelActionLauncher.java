/*
 * Runs one of four group actions from a no-argument invoke, chosen by kind. Most branches hand
 * X5.z_2.u the captured scope and a lambda that calls a job with the container, group id and one
 * of the two MutableState holders. Case 2 may instead set pendingState directly.
 */
package app.cache;

import app.startup.AppContainer;
import app.ui2.BlockUserAction;
import app.ui2.ConfirmedActionJob;

import java.util.List;
import kotlin.Unit;

public final class ChannelActionLauncher implements M5.a_2 {
    public final int kind;
    public final AppContainer contentSlot;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState flagState;
    public final String groupId;
    public final androidx.compose.runtime.MutableState pendingState;
    public ChannelActionLauncher(kotlinx.coroutines.CoroutineScope scope, AppContainer contentSlot, String groupId, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState pendingState) {
        this.kind = 0;
        this.scope = scope;
        this.contentSlot = contentSlot;
        this.groupId = groupId;
        this.flagState = flagState;
        this.pendingState = pendingState;
    }
/**
 * Unlike the first constructor, which fixes kind at 0, this one takes kind, and its parameter
 * order puts flagState before contentSlot.
 */
public ChannelActionLauncher(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagState, AppContainer contentSlot, String groupId, androidx.compose.runtime.MutableState pendingState,    int kind) {
        this.kind = kind;
        this.scope = scope;
        this.flagState = flagState;
        this.contentSlot = contentSlot;
        this.groupId = groupId;
        this.pendingState = pendingState;
    }
    @Override
    public Object invoke() {
        String groupId = this.groupId;
        AppContainer contentSlot = this.contentSlot;
        androidx.compose.runtime.MutableState localFlag = this.flagState;
        androidx.compose.runtime.MutableState pendingState = this.pendingState;
        kotlin.Unit unit = Unit.INSTANCE;
        kotlinx.coroutines.CoroutineScope creator = this.scope;
        switch(kind) {
            case 0:
                X5.z_2.u(creator, null, null,(s, c) -> SignUpJobKt.signUpJob(contentSlot, groupId, localFlag, pendingState, c), 3);
                return unit;
            case 1:
            List permissions = GroupScreens.permissionItems;
            // The flag is cleared before the job is handed off, so it already reads false when
            // invoke returns.
            localFlag.setValue(Boolean.FALSE);
            X5.z_2.u(creator, null, null,(s, c) -> IncrementCountJobKt.incrementCountJob(contentSlot, groupId, pendingState, c), 3);
            return unit;
            case 2:
            // A job starts only when the flag reads true, and that job gets flagState itself; when
            // false, nothing starts and pendingState is set to true instead.
            if (((Boolean) localFlag.getValue()).booleanValue()) {
                X5.z_2.u(creator, null, null,(s, c) -> new ConfirmedActionJob(contentSlot, groupId, localFlag).unblock(c), 3);
            } else {
                pendingState.setValue(Boolean.TRUE);
            }
            return unit;
            default:
            // Kind 3 and any larger or negative value land here, clearing the flag and starting
            // the block job with pendingState.
            localFlag.setValue(Boolean.FALSE);
                X5.z_2.u(creator, null, null,(s, c) -> new BlockUserAction(contentSlot, groupId, pendingState).block(c), 3);
                return unit;
        }
        
    }
}
