package com.melritec.market.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melritec.common.quoteCenter.QuoteUtils

/** A counter's company actions (news and announcements), opened from the stock detail's news link. */
class CompanyActListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val counterId = intent.getStringExtra(KEY_COUNTER_ID).orEmpty()
        val type = intent.getStringExtra(KEY_TYPE)
        title = QuoteUtils.getDisplayCode(counterId) + if (type.isNullOrEmpty()) "" else " · $type"
        setContentView(TextView(this).apply { text = title })
    }

    companion object {
        const val KEY_COUNTER_ID = "counter_id"
        const val KEY_TYPE = "type"

        /** Opens the list for the counter, of one kind of action when [type] is given. */
        @JvmStatic
        fun start(context: Context, counterId: String?, type: String?) {
            val intent = Intent(context, CompanyActListActivity::class.java)
                .putExtra(KEY_COUNTER_ID, counterId)
                .putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }
}
