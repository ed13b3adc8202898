/*
 * Semantics node that publishes a FocusState for a scroll container. applyFocus configures the
 * scope and builds the state from two callbacks bound to this node, plus the reversed flag. It
 * then stores the state under the focused or the unfocused key, depending on focused.
 */
package app.ui;

import app.foundation.BaseNode;
import app.node.FocusTarget;
import app.reflect.Property;
import app.semantics.FocusKey;
import app.semantics.FocusKeys;
import app.semantics.FocusState;
import app.semantics.SemanticsScope;
import app.semantics.SemanticsUtils;

public final class FocusNode extends BaseNode
        implements FocusTarget {

    public ScrollState state;
    public boolean reversed;
    public boolean focused;

    @Override
    public void applyFocus(final SemanticsScope semantics) {
        SemanticsUtils.configure(semantics);

        // The two callbacks differ only in their kind argument, 0 and 1. Both receive this node.
        FocusCallback focusCallback = new FocusCallback(this, 0);
        FocusCallback focusCallback2 = new FocusCallback(this, 1);

        FocusState focusState =
                new FocusState(focusCallback, focusCallback2, reversed);

        // Exactly one of the two keys is written per call, so the same FocusState goes to the
        // focused key or the unfocused key, never both.
        if (focused) {
            FocusKey key = FocusKeys.focused;
            Property property = SemanticsUtils.properties[11];
            key.setValue(semantics, focusState);
        } else {
            FocusKey key = FocusKeys.unfocused;
            Property property = SemanticsUtils.properties[10];
            key.setValue(semantics, focusState);
        }
    }

}
