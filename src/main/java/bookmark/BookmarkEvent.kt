package bookmark

/** A post was bookmarked or its bookmark removed; lists showing it update the mark. */
data class BookmarkEvent(val id: String?, val bookmarked: Boolean)
