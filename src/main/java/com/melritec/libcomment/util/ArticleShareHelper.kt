/*
 * Opens a share flow for an article from an FBaseActivity, optionally attaching a related stock.
 * share filters the context and stock, and fetches stock details asynchronously when the name or
 * template is missing. doShare then builds the share tracking info and chooses between the generic
 * share sheet and a separate dialog for news. After a successful generic share, onShareResult
 * reports it through an API call whose outcome is ignored. clickTopicContainer forwards a click to
 * the nearest enclosing topic container view.
 */
package com.melritec.libcomment.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.common.base.FBaseActivity
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.utils.track.ShareTrackHelper
import com.melritec.libcomment.ui.view.topic.TopicItemContainerView
import com.melritec.libsocial.core.model.ShareResult
import callback.DataCallback
import callback.ApiCallback
import api.AgreementRequestApi

object ArticleShareHelper {

    /**
     * Any context that is not an FBaseActivity is ignored without feedback. The stock only decides
     * which path is taken; the article is not checked until doShare.
     */
    fun share(context: Context?, article: Article?, shareStock: Stock?, inFeeds: Boolean = true,
              isShowSetting: Boolean = false, shareType: String? = null, shareArea: String? = null) {
        if (context !is FBaseActivity<*>) {
            return
        }
        // A null shareStock also counts as empty here because of the safe call, so an article with
        // no stock is shared without stock fields.
        if (shareStock?.counter_id.isNullOrEmpty()) {
            doShare(context, article, null, inFeeds, isShowSetting, shareType, shareArea)
            return
        }
        // Both name and tpl must be non-empty to skip the lookup; if either is missing, the
        // details are fetched first.
        if (!TextUtils.isEmpty(shareStock?.name) && !TextUtils.isEmpty(shareStock?.tpl)) {
            doShare(context, article, shareStock, inFeeds, isShowSetting, shareType, shareArea)
        } else {
            // 缺少股票名称或模板时先查询股票详情
            QuoteDataCenter.getInstance().requestStockDetail(shareStock?.counter_id, object : DataCallback<StockDetail>() {
                override fun onResult(st: StockDetail?) {
                    // A null detail result abandons the share entirely, so nothing is shown to the
                    // user.
                    if (st == null) return
                    // The new Stock keeps the caller's counter_id but takes the name and the
                    // stringified template from the fetched detail.
                    val localStock = Stock().apply {
                        counter_id = shareStock?.counter_id
                        name = st.stock_name
                        tpl = st.tpl.toString()
                    }
                    doShare(context, article, localStock, inFeeds, isShowSetting, shareType, shareArea)
                }
            })
        }
    }

    /**
     * The walk starts at the view's parent, so the view itself is never clicked. If no ancestor is
     * a TopicItemContainerView, nothing happens.
     */
    fun clickTopicContainer(view: View) {
        var parent = view.parent
        while (parent != null) {
            if (parent is TopicItemContainerView) {
                parent.performClick()
                return
            }
            parent = parent.parent
        }
    }

    private fun doShare(context: Context?, data: Article?, shareStock: Stock?, inFeeds: Boolean, isShowSetting: Boolean, shareType: String?, shareArea: String?) {
        // The context is checked again because the callback in share also reaches here; a null
        // article stops the share at this point.
        if (context !is FBaseActivity<*> || data == null) {
            return
        }
        val shareContent = ShareTrackHelper.createShareInfo(shareArea, shareType, data.id)
        // The stock fields are set only when a stock survived the checks in share, so shares
        // without a stock carry just area, type and article id.
        if (shareStock != null) {
            shareContent.counter_id = shareStock.counter_id
            shareContent.stockName = shareStock.name
            shareContent.stockTpl = shareStock.tpl
        }
        // Topic posts and tweets are checked before news, so they always get the generic share
        // sheet, even if they also match a news check.
        if (data.isTopicPost() || data.isTopicTweet()) {
            ShareHelper.showShare(context, data, inFeeds, isShowSetting, shareContent, null, { activity, d -> onShareResult(data, activity, d) })
            return
        }
        //如果是新闻，走单独的分享逻辑
        if (data.isPostNews() || data.isPostFlashNews()) {
            val localStock = if (shareStock != null) Stock().apply {
                counter_id = shareStock.counter_id
                name = shareStock.name
                tpl = shareStock.tpl
            } else null
            // The news dialog receives neither shareContent, inFeeds, isShowSetting nor
            // onShareResult, so news shares are never reported.
            ShareDialog.Builder(context, data, localStock).build().show()
        } else {
            ShareHelper.showShare(context, data, inFeeds, isShowSetting, shareContent, null, { activity, d -> onShareResult(data, activity, d) })
        }
    }

    /**
     * The report is sent only for a non-null result with code 0; it always uses the "Topic" label,
     * whatever the kind of article.
     */
    private fun onShareResult(article: Article, activity: Activity?, d: ShareResult?) {
        if (d != null && d.code == 0) {
            AgreementRequestApi.reportShare("Topic", article.id).enqueue(object : ApiCallback<Any> {
                override fun onReqFailed(code: Int, message: String) {
                }

                override fun onReqSuccess(result: Any?) {
                }
            })
        }
    }
}
