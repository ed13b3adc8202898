package app.cache;

import app.startup.AppContainer;

/**
 * Starts a save: savingState is marked true, then ChannelCreator is launched in scope with all the
 * form states.
 */
public final class SaveSettingsAction implements M5.a_2 {
    public final AppContainer contentSlot;
    public final N.b0_2 membersState;
    public final X5.x_2 scope;
    public final N.b0_2 nameState;
    public final N.b0_2 flagState;
    public final N.b0_2 descriptionState;
    public final N.b0_2 savingState;
    public final N.b0_2 linkState;
    public final M5.c_2 content;

    public SaveSettingsAction(X5.x_2 scope, N.b0_2 savingState, AppContainer contentSlot, N.b0_2 nameState, N.b0_2 descriptionState, N.b0_2 linkState, N.b0_2 flagState, M5.c_2 content, N.b0_2 membersState) {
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
        N.b0_2 saving = this.savingState;
        // This is set before the launch, so the flag is already true when ChannelCreator starts.
        // The same state object is also handed to it.
        saving.setValue(Boolean.TRUE);
        AppContainer modifier = this.contentSlot;
        N.b0_2 nameState = this.nameState;
        N.b0_2 descriptionState = this.descriptionState;
        N.b0_2 link = this.linkState;
        N.b0_2 flag = this.flagState;
        N.b0_2 members = this.membersState;
        ChannelCreator function = new ChannelCreator(modifier, nameState, descriptionState, link, flag, this.content, members, saving, null);
        // Returns right after launching. The save's outcome is not awaited here.
        X5.z_2.u(this.scope, null, null, function, 3);
        return app.profile.ui.D_2.a;
    }


}
