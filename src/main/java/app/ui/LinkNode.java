/*
 * Clickable node that can carry a labelled action and a secondary action besides its main click.
 * drawContent publishes a click entry in semantics when a labelled action exists. measure wires
 * the gesture detector, and some of its handlers exist only when the node is enabled.
 */
package app.ui;

import app.constraints.SemanticsClick;
import app.coroutines.CoroutineSingletons;
import app.flow.FlowOps;
import app.functions.Function0;
import app.graphics.PlaybackEvent;
import app.interaction.InteractionSource;
import app.profile.ui.Unit;
import app.semantics.Role;
import app.semantics.SemanticsEntry;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsScope;

public final class LinkNode extends DelegatingNode {

    public String label;
    public Function0 labelledAction;
    public Function0 secondaryAction;

    public LinkNode(final InteractionSource source, final IndicationFactory indicationFactory,
            final boolean enabled, final String label, final Role role, final Function0 onClick) {
        super(source, indicationFactory, enabled, label, role, onClick);
    }

    @Override
    public void drawContent(final SemanticsScope scope) {
        // Without labelledAction no click entry is added, even when label is set.
        if (labelledAction != null) {
            String text = label;
            final SemanticsClick semanticsClick = new SemanticsClick(6, this);
            final SemanticsEntry entry = new SemanticsEntry(text, semanticsClick);
            scope.set(SemanticsKeys.clickAction, entry);
        }
    }

    @Override
    public Object measure(final PlaybackEvent event,
            final IterableBase continuation) {
        boolean enabled = this.enabled;

        LinkAction p1 = null;
        // p1 stays null when the node is disabled or has no secondary action, so detectGestures
        // then gets no handler in that slot; p2 follows the same rule with labelledAction.
        if (enabled && secondaryAction != null) {
            p1 = new LinkAction(this, 0);
        }

        LinkAction p2 = null;
        if (enabled && labelledAction != null) {
            p2 = new LinkAction(this, 1);
        }

        // The press routine and the action on the next line are passed whether or not the node is
        // enabled.
        LinkPressRoutine pressRoutine =
                new LinkPressRoutine(this, null, 1);

        LinkAction action = new LinkAction(this, 2);

        Object result = FlowOps.detectGestures(
                event, p1, p2,
                pressRoutine, action, continuation);

        // The suspended marker is passed up so the caller can resume later. Any other result
        // becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
