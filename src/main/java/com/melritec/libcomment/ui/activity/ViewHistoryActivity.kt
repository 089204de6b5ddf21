package com.melritec.libcomment.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callback.ApiCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.utils.ToastUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.entity.CommentViewHistory
import social.api.SocialApi

/**
 * The member's view history (/market/view_history, the Me tab header's history count): the posts
 * viewed, newest first, a page at a time (more while the server gives a tail mark); clearing empties
 * it on the server and tells the header ("view_history_clear").
 */
class ViewHistoryActivity : FBaseActivity<BasePresenter<*, *>>() {
    private lateinit var historyList: LinearLayout
    private lateinit var moreButton: TextView
    private var tailMark: String? = null
    private var loading = false

    override fun getLayoutId() = R.layout.comment_view_history_activity

    override fun initParams() {
    }

    override fun initViews() {
        historyList = findViewById(R.id.ll_view_history_list)
        moreButton = findViewById(R.id.tv_view_history_more)
        moreButton.setOnClickListener { load() }
        findViewById<TextView>(R.id.tv_view_history_clear).setOnClickListener { clear() }
        load()
    }

    private fun load() {
        if (loading) return
        loading = true
        SocialApi.service.getViewHistory("", tailMark ?: "", PAGE_SIZE).bindLifecycle(this)
            .enqueue(object : ApiCallback<CommentViewHistory> {
                override fun onReqSuccess(data: CommentViewHistory?) {
                    loading = false
                    data?.list.orEmpty().forEach { item ->
                        val row = TextView(this@ViewHistoryActivity)
                        row.text = item.title
                        row.setPadding(0, 24, 0, 24)
                        historyList.addView(row)
                    }
                    tailMark = data?.tail_mark
                    moreButton.visibility = if (tailMark.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun onReqFailed(code: Int, message: String?) {
                    loading = false
                    ToastUtils.showToast(message)
                }
            })
    }

    private fun clear() {
        SocialApi.service.clearViews().bindLifecycle(this).enqueue(object : ApiCallback<Any> {
            override fun onReqSuccess(data: Any?) {
                historyList.removeAllViews()
                tailMark = null
                moreButton.visibility = View.GONE
                LiveEventBus.get("view_history_clear", Boolean::class.javaObjectType).post(true)
            }

            override fun onReqFailed(code: Int, message: String?) {
                ToastUtils.showToast(message)
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
