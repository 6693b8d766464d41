/*
 * Copies a collection's elements into arrays, treating size only as a first guess. The iterator
 * decides the real count, so the array grows by half when more elements arrive and is trimmed or
 * null-terminated when fewer do.
 */
package app.util

/**
 * One shared zero-length array, so empty collections allocate nothing.
 */
val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

public fun Collection<*>.toObjectArray(): Array<Any?> {
    val resultSize = this.size
    if (resultSize == 0) return EMPTY
    val iterator = this.iterator()
    if (!iterator.hasNext()) return EMPTY
    var result: Array<Any?> = arrayOfNulls<Any>(resultSize)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection yielded more elements than its size reported: grow by half
            var newSize = (i * 3 + 1).ushr(1)
            // Near the top of the Int range the growth formula stops growing, so the size is
            // capped at 2147483645 instead; OutOfMemoryError is thrown only when even that is
            // already used up.
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // Fewer elements came than size reported, so the array is trimmed to exactly i
                // slots.
                result = result.copyOf(i)
                return result
            }
        }
    }
}

public fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    var result = array
    val size = this.size
    if (size == 0) {
        // With an empty collection, the caller's array is returned with its first slot set to null
        // as an end marker.
        if (result.size > 0) result[0] = null
        return result
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (result.size > 0) result[0] = null
        return result
    }
    var i = 0
    // The caller's array is reused when it is large enough; otherwise a new array is created with
    // the same component type.
    var it = if (size <= result.size) result else java.lang.reflect.Array.newInstance(
            result.javaClass.componentType, size
    ) as Array<Any?>
    while (true) {
        it[i++] = iterator.next()
        if (i >= it.size) {
            if (!iterator.hasNext()) {
                return it
            }
            // The collection yielded more elements than its size reported: grow by half
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = it.copyOf(newSize)
            it = result
        } else {
            if (!iterator.hasNext()) {
                // When the caller's own array got fewer elements than it holds, the slot right
                // after the last one is nulled to mark the end.
                if (it === array) {
                    array[i] = null
                    return array
                }
                result = it.copyOf(i)
                return result
            }
        }
    }
}
