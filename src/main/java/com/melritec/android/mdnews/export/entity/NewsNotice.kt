package com.melritec.android.mdnews.export.entity

/**
 * A stock's notice (announcement) as the news part lists it: its id, title, publish time (unix
 * seconds) and the page that shows it.
 */
data class NewsNotice(
    val id: String? = null,
    val title: String? = null,
    val publishedAt: Long = 0,
    val url: String? = null
)
