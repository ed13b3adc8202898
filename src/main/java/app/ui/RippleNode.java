/*
 * Draw node that lays a translucent tint over its content to show interaction. onAttach launches a
 * routine on the node's coroutine scope. draw paints the content, then a rectangle over the whole
 * size whose alpha depends on the pressed, hovered and focused flags.
 */
package app.ui;

import app.coroutines.CoroutineBuilders;
import app.draw.CanvasDrawScope;
import app.foundation.BaseNode;
import app.graphics.BrushFactory;
import app.interaction.InteractionSource;
import app.node.DrawContext;
import app.node.DrawModifier;

public final class RippleNode extends BaseNode
        implements DrawModifier {

    public final InteractionSource interactionSource;
    public boolean pressed;
    public boolean hovered;
    public boolean focused;

    public RippleNode(final InteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public void onAttach() {
        OnAttachRoutine routine = new OnAttachRoutine(this, null);
        CoroutineBuilders.launch(coroutineScope(), null, null, routine, 3);
    }

    @Override
    public void draw(final DrawContext canvas) {
        // The content is drawn first so that the tint lands on top of it.
        canvas.drawContent();

        boolean pressed = this.pressed;
        CanvasDrawScope scope = canvas.drawScope;

        // Pressed wins over the other flags. Pressed and focused together give the 0.3 tint,
        // hovered or focused alone give 0.1, and with none of them set nothing extra is drawn.
        if (pressed) {
            long d = scope.size();
            CanvasDrawScope.drawRect(canvas,
                    BrushFactory.withAlpha(BrushFactory.baseColor, 0.3f),
                    0L, d, 0.0f, null, 122);
        } else if (hovered || focused) {
            long d2 = scope.size();
            CanvasDrawScope.drawRect(canvas,
                    BrushFactory.withAlpha(BrushFactory.baseColor, 0.1f),
                    0L, d2, 0.0f, null, 122);
        }
    }

}
