package version

object Version {

    /**
     * Compares dotted numeric versions part by part ("1.10" > "1.9"), returning -1, 0 or 1. A missing
     * part counts as 0 ("1.0" == "1") and so does a part that is not a number; any version is greater
     * than "", and "" equals "".
     */
    val COMPARATOR: Comparator<String> = object : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            if (a.isEmpty() || b.isEmpty()) {
                // Exactly one is empty here, and that one is the smaller.
                return if (a.isEmpty() == b.isEmpty()) 0 else if (a.isEmpty()) -1 else 1
            }
            // The separator is taken literally, so "1.2" splits into "1" and "2".
            val partsA = a.split(".")
            val partsB = b.split(".")
            for (i in 0 until maxOf(partsA.size, partsB.size)) {
                // "01" reads as 1, and "1.x" equals "1.0", since x reads as 0.
                val partA = partsA.getOrNull(i)?.toLongOrNull() ?: 0L
                val partB = partsB.getOrNull(i)?.toLongOrNull() ?: 0L
                if (partA != partB) return if (partA > partB) 1 else -1
            }
            return 0
        }
    }
}
