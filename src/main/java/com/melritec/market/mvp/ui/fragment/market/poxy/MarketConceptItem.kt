package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.mvp.model.entity.ConceptBoard
import com.melritec.market.mvp.ui.activity.NotionBoardActivity

/**
 * A concept board card: the section's title and subtitle on the first card, then the board's name and
 * change and its leading stock with that stock's change; a tap opens the board (NotionBoardActivity).
 */
class MarketConceptItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var position: Int = 0
    var conceptBoard: ConceptBoard? = null
    var titleName: String = ""
    var subtitle: String = ""

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        setOnClickListener(null)
        if (position == 0) addView(rowOf(context, titleName, subtitle))
        val board = conceptBoard ?: return
        val row = rowOf(context, board.name, chgText(board.chg))
        (row.getChildAt(1) as TextView).setTextColor(chgColor(context, board.chg))
        addView(row)
        val lead = rowOf(context, board.lead_name, chgText(board.lead_chg))
        (lead.getChildAt(1) as TextView).setTextColor(chgColor(context, board.lead_chg))
        addView(lead)
        // the card opens its board's page (concept_id)
        board.id?.let { id -> setOnClickListener { NotionBoardActivity.openConcept(id, context) } }
    }
}
