package com.melritec.android.libui.tiptext

import androidx.annotation.ColorInt

/** A tip bubble's colours: its background and its text (white unless given). */
class TipColorStyle @JvmOverloads constructor(@ColorInt val backgroundColor: Int, @ColorInt val textColor: Int = 0xFFFFFFFF.toInt())
