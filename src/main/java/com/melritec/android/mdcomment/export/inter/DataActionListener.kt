package com.melritec.android.mdcomment.export.inter

/** What a list asks its host to do for it: open the editor for a first post. */
interface DataActionListener {
    fun onCreateArticle()
}
