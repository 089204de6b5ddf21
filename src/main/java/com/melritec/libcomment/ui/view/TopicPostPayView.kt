package com.melritec.libcomment.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdcomment.export.entity.TopicPayment
import com.melritec.libcomment.R

/**
 * The pay bar under a paid post: "Pay 5 USD to read" while this member has not paid (a tap asks to
 * pay the amount: articlePayListener), "Paid" once paid; "12 paid" below opens who paid
 * (moreUserListener with the count). The author (owner) sees no pay button.
 */
class TopicPostPayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var payment: TopicPayment? = null
    var owner: Boolean = false
    var articlePayListener: ((Int) -> Unit)? = null
    var moreUserListener: ((Int) -> Unit)? = null

    private val payButton: TextView by lazy { findViewById(R.id.post_pay_button) }
    private val usersView: TextView by lazy { findViewById(R.id.post_pay_users) }

    fun afterPropsSet() {
        val p = payment
        visibility = if (p == null) View.GONE else View.VISIBLE
        if (p == null) return
        payButton.visibility = if (owner) View.GONE else View.VISIBLE
        payButton.text = if (p.isPaid) "Paid" else "Pay ${p.amountText()} to read"
        payButton.isEnabled = !p.isPaid
        payButton.setOnClickListener { if (!p.isPaid) articlePayListener?.invoke(p.amount) }
        usersView.text = "${p.users_count} paid"
        usersView.visibility = if (p.users_count > 0) View.VISIBLE else View.GONE
        usersView.setOnClickListener { moreUserListener?.invoke(p.users_count) }
    }
}
