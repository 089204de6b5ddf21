package com.melritec.android.libui.guideview

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

/** A piece a guide shows next to its target (a bubble with words, an arrow…). */
interface Component {
    /** The piece's view; [target] is the target's rect in the guide's coordinates. */
    fun getView(inflater: LayoutInflater, target: Rect): View

    /** Where the view goes against the target: [GuideItem.ALIGN_START] (left edges) or [GuideItem.ALIGN_END] (right edges). */
    fun getAlignment(): Int

    /** Gap in px between the target and the view. */
    fun getMargin(): Int
}
