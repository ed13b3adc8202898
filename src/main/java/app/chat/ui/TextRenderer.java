/*
 * When invoked with a Composer, calls PlaybackFlows.renderText with the captured text, two
 * booleans, a float and an int.
 */
package app.chat.ui;

import app.profile.ui.Unit;
import functions.Function2;
import playback.PlaybackFlows;
import runtime.ComposeUtils;
import runtime.Composer;

public final class TextRenderer implements Function2 {
    public final String text;
    public final boolean bold;
    public final float size;
    public final boolean italic;
    public final int flags;
    public final int flags2;

    public TextRenderer(String text, boolean bold, float size, boolean italic, int flags, int flags2) {
        this.text = text;
        this.bold = bold;
        this.size = size;
        this.italic = italic;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer2 = (Composer) composer;
        ((Integer) arg).intValue();
        // flags is passed unchanged as a plain argument, while flags2 with bit 0 set goes through
        // ComposeUtils.updateChangedFlags as the changed mask.
        PlaybackFlows.renderText(this.text, this.bold, this.size, this.italic, this.flags, composer2, ComposeUtils.updateChangedFlags(this.flags2 | 1));
        return Unit.INSTANCE;
    }
}
