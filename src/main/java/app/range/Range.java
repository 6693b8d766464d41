/*
 * Value type holding a lower bound, an upper bound and a marker, any of which may be null.
 * Equality and hashing treat two nulls as equal and hash null as 0, and toString prints the
 * marker's value or the word null.
 */
package app.range;

public final class Range {
    public final rangeparts.Bound lower;
    public final rangeparts.Bound upper;
    public final rangeparts.Marker bias;

    public Range(rangeparts.Bound lower, rangeparts.Bound upper, rangeparts.Marker bias, boolean flag) {
        this.lower = lower;
        this.upper = upper;
        this.bias = bias;
    }

    /**
     * Null-safe equality: two nulls match, and a null never matches a non-null.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    public static int hashNullable(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Range)) {
            return false;
        }
        Range other = (Range) obj;
        return equalsNullable(this.lower, other.lower) && equalsNullable(this.upper, other.upper) && equalsNullable(this.bias, other.bias);
    }

    @Override
    public int hashCode() {
        // The XOR of the three hashes does not depend on field order, so swapped bounds hash alike
        // while equals still tells them apart.
        return hashNullable(this.lower) ^ hashNullable(this.upper) ^ hashNullable(this.bias);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(this.lower);
        sb.append(" , ");
        sb.append(this.upper);
        sb.append(" : ");
        rangeparts.Marker marker = this.bias;
        Object obj = marker == null ? "null" : (Object) Integer.valueOf(marker.value);
        sb.append(obj);
        sb.append(" ]");
        return sb.toString();
    }
}
