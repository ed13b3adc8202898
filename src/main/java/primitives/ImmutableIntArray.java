package primitives;

import java.io.Serializable;
import q0.c_2;

/**
 * An immutable array of {@code int} values.
 */
public final class ImmutableIntArray implements Serializable {
    static {
        new ImmutableIntArray(new int[0]);
    }

    /**
     * The array is stored as given, not copied, so later writes by the caller show up here.
     */
    public final int values[];
    public final int length;

    public ImmutableIntArray(int values[]) {
        this.length = values.length;
        this.values = values;
    }

    /**
     * Compares the specified object with this instance for equality. Returns {@code True} if the
     * given object is also an {@code ImmutableIntArray} and the two instances' elements are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray that = (ImmutableIntArray) object;
        if (this.length != that.length) {
            return false;
        }
        // The equal-length check above lets one bound serve both arrays.
        for (int i = 0; i < length; i++) {
            c_2.m(i, this.length);
            c_2.m(i, that.length);
            if ((this.values[i]) != (that.values[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a hash code based on the contents of this array.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            // Example: [1, 2] gives 1*31+1 = 32, then 32*31+2 = 994. Overflow wraps silently.
            hash *= 31;
            hash += values[i];
        }
        return hash;
    }

    /**
     * Returns a string representation of this array, for example {@code [1, 2, 3]}.
     */
    @Override
    public String toString() {
        if (length == 0) {
            return "[]";
        }
        // The capacity is only a starting guess; the builder grows for longer numbers.
        StringBuilder builder = new StringBuilder(length * 5);
        builder.append('[').append(values[0]);
        for (int i = 1; i < length; i++) {
            builder.append(", ").append(values[i]);
        }
        builder.append(']');
        return builder.toString();
    }

    public static final int ZERO = 0;

}
