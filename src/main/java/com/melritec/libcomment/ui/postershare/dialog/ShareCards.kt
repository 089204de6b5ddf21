package com.melritec.libcomment.ui.postershare.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.core.uitls.ScreenUtils

/** A share card's body: its lines of text, top to bottom (empty ones left out). */
internal fun shareCard(context: Context, vararg lines: CharSequence?): View {
    val padding = ScreenUtils.dp2px(16f)
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        lines.filter { !it.isNullOrEmpty() }.forEach { line -> addView(TextView(context).apply { text = line }) }
    }
}
