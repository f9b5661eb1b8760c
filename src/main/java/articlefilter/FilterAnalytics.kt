package articlefilter

/** What the article filter page reports itself as in its analytics actions. */
object FilterAnalytics {
    const val PAGE_NAME = "articleFilter"
}
