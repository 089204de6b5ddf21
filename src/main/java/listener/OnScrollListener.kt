package listener

/** Told when a list scrolls (dy: the vertical distance) and when it settles at the top. */
interface OnScrollListener {
    fun onScrolled(dy: Int)

    fun onScrolledToTop() {}
}
