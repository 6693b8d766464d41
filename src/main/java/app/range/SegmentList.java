/*
 * Holds a copied list of ranges with a limit and a closed flag. Equality and hashing use only the
 * ranges and the flag, so two lists that differ only in limit compare equal.
 */
package app.range;

import java.util.ArrayList;
import java.util.List;

public final class SegmentList {

    public final boolean closed;
    public final int limit;
    public final List<Range> segments;

    public SegmentList(List<Range> list, int limit, boolean closed) {
        // Copying the list keeps later changes to the caller's list from altering this one.
        this.segments = new ArrayList<>(list);
        this.limit = limit;
        this.closed = closed;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SegmentList)) {
            return false;
        }
        SegmentList other = (SegmentList) obj;
        if (!this.segments.equals(other.segments) || this.closed != other.closed) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.segments.hashCode() ^ Boolean.valueOf(this.closed).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        sb.append(this.segments);
        sb.append(" }");
        return sb.toString();
    }
}
