/*
 * Gathers community, link-opening, sharing, publishing, chat-template, ad-popup and tracking entry
 * points behind one ARouter IProvider, so a module reaches them through a router lookup rather
 * than a direct dependency. Many methods take a nullable Activity or Context plus string
 * identifiers. The callback-style methods return results through Kotlin lambdas (registerCallback,
 * fetchChatGptTemplate, fetchAdPopups), and the share methods use a ShareListener. The only body
 * here is openPublish, which narrows its Activity and forwards to openPublishPage with fixed
 * post-about-stock arguments.
 */
package com.melritec.common.router.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.global.entity.ChatGptTemplate
import com.melritec.common.global.entity.HashTag
import com.melritec.common.global.entity.IPOHolding
import com.melritec.common.global.entity.SocialAdPopup
import com.melritec.common.global.entity.Stock
import com.melritec.common.uiLib.listener.ShareListener
import com.melritec.common.webview.BaseJsApi
import com.melritec.common.webview.LBWebView

/**
 * Default argument values declared in this interface, such as articleId, the four tracking fields
 * and the chat URL options, apply to every implementation, because a Kotlin override inherits its
 * defaults and cannot declare its own.
 */
interface GlobalCommentService : IProvider {
    /**
     * The constants live in the companion object, so callers reach them as
     * GlobalCommentService.STOCK without an instance. Their values differ in case: TOPIC and POST
     * are capitalised, while the others are lowercase.
     */
    companion object {
        const val STOCK = "stock"
        const val STOCK_NEWS = "stock_news"
        const val WATCHLIST = "watchlist"
        const val TOPIC = "Topic"  //话题详情
        const val POST = "Post" //帖子详情
    }

    /**
     * 注册回调。
     */
    fun registerCallback(callback :(String?,String?)->Unit)

    /**
     * 处理行业 topic 链接
     */
    fun openIndustryTopics(context: Context?, param: String?, industryCounterIds: MutableList<String>?)

    /**
     * 打开社区链接
     */
    fun openCommunityUrl(context: Context?, urlParams: String?)

    /**
     * 打开带参数的链接
     */
    fun openLinkWithParams(context: Context?, urlParams: String?)

    /**
     * 打开链接
     */
    fun openUrl(context: Context?, url: String?)

    /**
     * 打开用户搜索页面
     */
    fun showUserSearchActivity(context: Context?, articleId: String? = null)

    /**
     * 打开web dialog
     */
    fun showWebDialog(fragmentManager: FragmentManager, url: String?)

    /**
     * 是否开启了评论
     */
    fun isCommentEnabled(): Boolean

    /**
     * 返回评论服务前缀
     */
    fun getCommentBaseUrl(): String

    /**
     *  分享文件
     */
    fun shareFile(path: String?, showToast: Boolean, iShareListener: ShareListener?)

    fun getFeedCount(): Int

    fun refresh()

    /**
     * 创建一个新的web jsapi
     */
    fun createWebJsApi(webView: LBWebView, activity: Activity): BaseJsApi

    /**
     * 评论埋点
     */
    fun trackPortAiContentClick(
        content_id: String? = null,
        content_type: String? = null,
        click_type: String? = null,
        select_info: String? = null
    )

    /**
     * 从 uri 获取路径
     */
    fun getPathFromUri(uri: Uri): String

    /**
     * 分享持仓
     */
    fun shareHolding(shareJson: IPOHolding?)

    /**
     * 全局分享图片
     *
     * @param activity           activity页面
     * @param imagePath          图片地址
     * @param media_kind         媒体类型
     */
    fun shareImage(activity: Activity?, imagePath: String?, media_kind: Int)

    /**
     * 全局分享tag图片，做一个回调
     *
     */
    fun shareImageWithTags(
        activity: Activity?,
        path: String?,
        media_kind: Int,
        tagList: MutableList<HashTag>?,
        iShareListener: ShareListener?
    )

    /**
     * 分享文件
     */
    fun shareFileWithKind(
        path: String?,
        showToast: Boolean,
        shareKind: Int,
        iShareListener: ShareListener?
    )

    /**
     * 转发标的和stocks
     */
    fun shareTargetStocks(
        activity: Activity?,
        targetId: String?,
        targetType: String?,
        stocks: MutableList<Stock>?,
        path: String?,
        target_link_info: String?
    )

    /**
     * 打开发布页
     */
    fun openPublishPage(
        activity: Activity,
        type: String,
        targetId: String,
        targetType: String,
        subject: String?,
        hashTag: HashTag?,
        stock: Stock?,
        ask_who: String?,
        ask_member_id: String?,
        ask_question: String?,
        target_link_info: String?
    )

    /**
     * 打开带多个标的的发布页
     */
    fun openPublishPageWithStocks(
        activity: Activity,
        type: String,
        targetId: String,
        targetType: String,
        subject: String?,
        hashTag: HashTag?,
        stocks: ArrayList<Stock>?,
        ask_who: String?,
        ask_member_id: String?,
        ask_question: String?,
        target_link_info: String?
    )

    /**
     * 分享成员
     *
     * @param activity 当前Activity
     * @param memberId 成员ID
     * @param memberType 成员类型
     * @param localPath 分享图片本地路径，可为null
     */
    fun shareMember(
        activity: Activity?,
        memberId: String?,
        memberType: String?,
        localPath: String?
    )

    /**
     * 分享股票链接
     */
    fun shareStockLink(
        activity: Activity?,
        stock: Stock?,
        path: String?,
        target_link_info: String?,
        iShareListener: ShareListener?
    )

    /**
     * 分享股票图片
     */
    fun shareStockPoster(
        activity: Activity?,
        stock: Stock?,
        localPath: String?,
        modeClass: String?
    )

    /**
     * 创建 chatGPT 链接
     */
    fun createChatGptUrl(
        target_id: String?,
        target_type: String?,
        question: String? = null,
        summary_type: String? = null,
        prompt_id: String? = null,
        scence: String? = null,
        scence_target_id: String? = null
    ): String

    /**
     * 获取 chatGptTemplate
     */
    fun fetchChatGptTemplate(
        target_id: String?,
        target_type: String?,
        popup: Boolean,
        callback: (ChatGptTemplate?) -> Unit
    )

    /**
     * 从后台拉取弹窗数据
     * @param target_type 广告弹窗类型
     * @param callback 拉取结果回调
     */
    fun fetchAdPopups(
        target_type: String?,
        callback: (MutableList<SocialAdPopup>) -> Unit
    )

    /**
     * 触发弹窗
     * @param mode_name 打点使用的模块名
     * @param position_name 打点使用的弹窗位置
     * @param popup 弹窗数据
     */
    fun showAdPopup(
        mode_name: String?,
        position_name: String?,
        popup: SocialAdPopup?
    )

    /**
     * 上报弹窗点击事件
     */
    fun reportAdPopupClick(
        mode_name: String?,
        position_name: String?,
        popup: SocialAdPopup?
    )

    /** Opens the post editor about a stock (source: the page or tab it was opened from); nothing without a screen. */
    fun openPublish(activity: Activity?, stock: Stock?, hashTag: HashTag?, source: String?) {
        // The elvis return narrows the nullable Activity to the non-null type that openPublishPage
        // requires. Without it the call would not compile, and a null screen ends the method with
        // no fallback or error.
        activity ?: return
        // Arguments follow openPublishPage's parameter order: type "post", targetId from the
        // stock, targetType "stock", subject null, hashTag and stock passed through, the three ask
        // fields null, and source in the final target_link_info slot. For a stock whose counter_id
        // is "A", targetId is "A". With stock null, targetId falls back to an empty string and a
        // null stock is still forwarded.
        openPublishPage(activity, "post", stock?.counter_id ?: "", "stock", null, hashTag, stock, null, null, null, source)
    }
}
