/*
 * An immutable ConstraintState carrying an int reason. Equality, hashing and the text form all
 * derive from that one value.
 */
package app.constraints;

import app.compose.ComposeCache;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) obj;
        return this.reason == constraintsNotMet.reason;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so reason 7 hashes to 7 and equal objects
        // always hash alike.
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return ComposeCache.appendAndClose(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
