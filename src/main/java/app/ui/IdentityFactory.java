/*
 * Stateless indication factory that gives each interaction source its own new RippleNode. One
 * shared instance is exposed.
 */
package app.ui;

import app.interaction.InteractionSource;
import app.node.IndicationInstance;

public final class IdentityFactory implements IndicationFactory {

    public static final IdentityFactory instance = new IdentityFactory();

    public IdentityFactory() {
    }

    @Override
    public IndicationInstance create(final InteractionSource interactionSource) {
        RippleNode rippleNode = new RippleNode(interactionSource);
        return rippleNode;
    }

    @Override
    public int hashCode() {
        // A constant hash fits the identity equals: objects that are equal are the same object, so
        // they share -1.
        return -1;
    }

    @Override
    public boolean equals(final Object object) {
        return object == this;
    }

}
