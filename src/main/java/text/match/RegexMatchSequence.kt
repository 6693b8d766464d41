/*
 * Lazily yields the ranges of input that lie between the matches reported by finder, which returns
 * a match's start and length at or after a search index, or null. Once no match is found, or limit
 * ranges are reached, the rest of the input is yielded as the last range.
 */
package text.match

class RegexMatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // -1 means not computed yet, 0 means exhausted, and 1 means nextItem is ready; repeated
        // hasNext calls therefore do not advance.
        var nextState: Int = -1

        var nextItem: IntRange? = null

        /** the start index of the next match, or -1 if no next match */
        var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)

        var nextEnd: Int = nextSearchIndex

        var counter: Int = 0

        private fun calculateNext() {
            val searchIndex = nextSearchIndex
            if (searchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // With limit 2, the first call searches, and on the second call counter reaches 2, so
            // the remainder becomes the final range.
            if ((limit > 0 && ++counter >= limit || searchIndex > input.length)) {
                nextItem = nextEnd..input.lastIndex
                nextSearchIndex = -1
            } else {
                val found = finder(input, searchIndex)
                if (found == null) {
                    nextItem = nextEnd..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = found
                    nextItem = nextEnd.until(index)
                    nextEnd = index + length
                    // An empty match moves the search on by one so it cannot repeat. For example,
                    // an empty match at 3 gives nextEnd 3 and the next search starts at 4.
                    nextSearchIndex = nextEnd + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange

            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1    
            return result
        } 

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()

            return nextState == 1
        }
    }
}
