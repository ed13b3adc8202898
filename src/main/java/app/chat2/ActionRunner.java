/*
 * Stores the arguments for one of four screen-building calls and replays them each time invoke
 * receives its two arguments. The kind field picks the call: 0 goes to PlaybackFlows.labeledItem,
 * 1 to CropScreens.labeledTitle, 2 to GroupScreens.ActionRow, and every other value to
 * ChatUiKt.DeleteChatDialog. All fields are final, so an instance repeats the same call with the
 * same values every time.
 */
package app.chat2;

import app.cache.GroupScreens;

import app.chat.ui.ChatUiKt;

import app.imagecrop.CropScreens;

import kotlin.Unit;
import m0.f_2;

import playback.PlaybackFlows;

public final class ActionRunner implements M5.e_2 {
    /**
     * The first constructor fixes this at 3 and the third at 1. Only the second accepts any value,
     * so kinds 0 and 2 can come only from it.
     */
    public final int kind;
    public final int page;
    public final String text;
    public final boolean flag;
    public final Object target;
    public final M5.a_2 callback;
    public final int index;

    public ActionRunner(int page, String text, boolean flag, M5.c_2 target, M5.a_2 callback, int index) {
        this.kind = 3;
        this.page = page;
        this.text = text;
        this.flag = flag;
        this.target = target;
        this.callback = callback;
        this.index = index;
    }

    public ActionRunner(String text, f_2 target, boolean flag, M5.a_2 callback, int page, int index, int kind) {
        this.kind = kind;
        this.text = text;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.page = page;
        this.index = index;
    }

    public ActionRunner(f_2 target, String text, boolean flag, M5.a_2 callback, int page, int index) {
        this.kind = 1;
        this.target = target;
        this.text = text;
        this.flag = flag;
        this.callback = callback;
        this.page = page;
        this.index = index;
    }

    @Override // M5.e_2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                N.p_2 composer = (N.p_2) composerArg;
                ((Integer) changedArg).getClass();
                // The second argument is only cast to Integer and its value is ignored, so a
                // non-Integer throws. Kinds 0 to 2 pass page with its lowest bit forced on to
                // N.d_2.c0, and pass index through unchanged; for page 4 the input is 4 | 1 = 5.
                int changed = N.d_2.c0(this.page | 1);
                String text = this.text;
                PlaybackFlows.labeledItem(changed, this.index, this.callback, composer, text, (f_2) this.target, this.flag);
                return Unit.INSTANCE;
            }
            case 1: {
                N.p_2 composer = (N.p_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = N.d_2.c0(this.page | 1);
                CropScreens.labeledTitle(changed, this.index, this.callback, composer, this.text, (f_2) this.target, this.flag);
                return Unit.INSTANCE;
            }
            case 2: {
                N.p_2 composer = (N.p_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = N.d_2.c0(this.page | 1);
                String text = this.text;
                GroupScreens.ActionRow(changed, this.index, this.callback, composer, text, (f_2) this.target, this.flag);
                return Unit.INSTANCE;
            }
            // Here the roles swap: index, not page, gets the lowest bit set, and page goes to
            // DeleteChatDialog as a plain argument. The target must be an M5.c_2, which only the
            // first constructor's parameter type ensures.
            default: {
                N.p_2 composer = (N.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int changed = N.d_2.c0(this.index | 1);
                ChatUiKt.DeleteChatDialog(this.page, this.text, this.flag, (M5.c_2) this.target, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
