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
                return if (a.isEmpty() == b.isEmpty()) 0 else if (a.isEmpty()) -1 else 1
            }
            val x = a.split(".")
            val y = b.split(".")
            for (i in 0 until maxOf(x.size, y.size)) {
                val p = x.getOrNull(i)?.toLongOrNull() ?: 0L
                val q = y.getOrNull(i)?.toLongOrNull() ?: 0L
                if (p != q) return if (p > q) 1 else -1
            }
            return 0
        }
    }
}
