package com.melritec.android.mdcomment.export.inter

/** Told whether a discussion list has new hot posts (the tab's red dot shows while it has). */
interface HotRedDotListener {
    fun onHotRedDotChanged(hasNew: Boolean)
}
