/*
 * Marks savingState true, then hands X5.z_2.u the captured scope and a lambda that calls
 * ChannelCreatorKt.channelCreator with the container, every captured state and the content
 * callback.
 */
package app.cache;

import app.startup.AppContainer;
import kotlin.Unit;

public final class SaveSettingsAction implements M5.a_2 {
    public final AppContainer contentSlot;
    public final androidx.compose.runtime.MutableState membersState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState descriptionState;
    public final androidx.compose.runtime.MutableState savingState;
    public final androidx.compose.runtime.MutableState linkState;
    /**
     * Held as M5.c_2 but assigned to a Function1 variable without a cast, so M5.c_2 must be a
     * Function1 subtype.
     */
    public final M5.c_2 content;

    public SaveSettingsAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState savingState, AppContainer contentSlot, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState descriptionState, androidx.compose.runtime.MutableState linkState, androidx.compose.runtime.MutableState flagState, M5.c_2 content, androidx.compose.runtime.MutableState membersState) {
        this.scope = scope;
        this.savingState = savingState;
        this.contentSlot = contentSlot;
        this.nameState = nameState;
        this.descriptionState = descriptionState;
        this.linkState = linkState;
        this.flagState = flagState;
        this.content = content;
        this.membersState = membersState;
    }

    @Override
    public Object invoke() {
        androidx.compose.runtime.MutableState saving = this.savingState;
        // Set before the work is handed off, so savingState already reads true when invoke
        // returns; the same holder is then passed to channelCreator.
        saving.setValue(Boolean.TRUE);
        AppContainer modifier = this.contentSlot;
        androidx.compose.runtime.MutableState nameState = this.nameState;
        androidx.compose.runtime.MutableState descriptionState = this.descriptionState;
        androidx.compose.runtime.MutableState link = this.linkState;
        androidx.compose.runtime.MutableState flag = this.flagState;
        androidx.compose.runtime.MutableState members = this.membersState;
        kotlin.jvm.functions.Function1 content = this.content;
        // Argument order matters: flag is passed before link here, the reverse of the order in
        // which the constructor takes linkState and flagState.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> function = (s, c) -> ChannelCreatorKt.channelCreator(modifier, nameState, descriptionState, flag, link, content, members, saving, c);
        X5.z_2.u(this.scope, null, null, function, 3);
        return Unit.INSTANCE;
    }


}
