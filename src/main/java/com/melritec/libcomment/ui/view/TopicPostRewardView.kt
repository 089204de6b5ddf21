package com.melritec.libcomment.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdcomment.export.entity.TopicPayment
import com.melritec.libcomment.R

/**
 * The reward bar under a post: a Reward button for readers (articleRewardListener), "12 rewarded"
 * opening who rewarded (moreUserListener with the count), and for the author (owner) the reward
 * setting instead of the button (laSettingListener).
 */
class TopicPostRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var payment: TopicPayment? = null
    var owner: Boolean = false
    var articleRewardListener: (() -> Unit)? = null
    var moreUserListener: ((Int) -> Unit)? = null
    var laSettingListener: View.OnClickListener? = null

    private val rewardButton: TextView by lazy { findViewById(R.id.post_reward_button) }
    private val settingButton: TextView by lazy { findViewById(R.id.post_reward_setting) }
    private val usersView: TextView by lazy { findViewById(R.id.post_reward_users) }

    fun afterPropsSet() {
        val p = payment
        rewardButton.visibility = if (owner) View.GONE else View.VISIBLE
        rewardButton.setOnClickListener { articleRewardListener?.invoke() }
        settingButton.visibility = if (owner) View.VISIBLE else View.GONE
        settingButton.setOnClickListener(laSettingListener)
        val count = p?.users_count ?: 0
        usersView.text = "$count rewarded"
        usersView.visibility = if (count > 0) View.VISIBLE else View.GONE
        usersView.setOnClickListener { moreUserListener?.invoke(count) }
    }
}
