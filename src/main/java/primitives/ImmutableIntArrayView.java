/*
 * Presents the slice values[start, end) of an int array as a random-access List<Integer>, shifting
 * every list index by start. The array is stored by reference, so views made by subList share it
 * and writes through set are seen by all of them. equals and hashCode follow the List contracts,
 * so a view matches any list with the same elements.
 */
package primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import q0.c_2;

/**
 * A {@code List<Integer>} view of a range of an {@code int} array.
 */
public final class ImmutableIntArrayView extends AbstractList<Integer>
        implements RandomAccess, Serializable {

    public final int[] values;
    public final int start;
    public final int end;

    /**
     * Callers must pass 0 <= start <= end <= values.length; the fields are stored as given.
     */
    public ImmutableIntArrayView(int[] values, int start, int end) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Integer get(int index) {
        c_2.m(index, size());
        return values[start + index];
    }

    @Override
    public boolean contains(Object target) {
        return (target instanceof Integer) && indexOf((Integer) target) != -1;
    }

    @Override
    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int i = (Integer) target;
            for (int j = start; j < end; j++) {
                if (values[j] == i) {
                    // Results are relative to start. For values {5, 7, 9, 7} with start 1 and end
                    // 4, indexOf(7) returns 0 and lastIndexOf(7) returns 2.
                    return j - start;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int i = (Integer) target;
            for (int j = end - 1; j >= start; j--) {
                if (values[j] == i) {
                    return j - start;
                }
            }
        }
        return -1;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        c_2.p(fromIndex, toIndex, this.size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        // fromIndex and toIndex are list positions, so both are shifted by start. An equal pair
        // returns Collections.emptyList instead of a view.
        return new ImmutableIntArrayView(values, start + fromIndex, start + toIndex);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImmutableIntArrayView) {
            ImmutableIntArrayView that = (ImmutableIntArrayView) object;
            int size = this.size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.values[start + i] != that.values[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        // Other lists are compared by AbstractList.equals, element by element through iterators.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = start; i < end; i++) {
            hash *= 31;
            // This is the same fold as List.hashCode, since an Integer hashes to its value. For
            // example, [1, 2] gives 1*31+1 = 32, then 32*31+2 = 994.
            hash += values[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[').append(values[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(values[i]);
        }
        builder.append(']');
        return builder.toString();
    }

    @Override
    public Integer set(int index, Integer element) {
        c_2.m(index, size());
        int oldValue = values[start + index];
        values[start + index] = (element);
        return oldValue;
    }
}
