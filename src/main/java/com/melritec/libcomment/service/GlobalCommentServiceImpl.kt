/*
 * Implements the routed community service that other modules call to open in-app web dialogs,
 * start share and publish flows, track ad popups and fetch assistant data. Most methods are thin
 * adapters: they guard against a null context or a fast repeat click, build a Bundle or argument
 * list, and hand off to a dialog, ShareLauncher, a tracker or SocialApi. Web dialog URLs come from
 * AccountManager and get caller parameters through appendUrlParams. Actions that need the
 * assistant agreement go through requireLogin, which either runs them at once or shows the
 * agreement dialog and runs them after confirmation. The companion holds one AtomicBoolean shared
 * by every instance and a helper that picks the dialog class from the URL.
 */
package com.melritec.libcomment.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.AppContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdcomment.export.util.AdPopupUtil
import com.melritec.android.mdcomment.export.util.AdPopupTracker
import com.melritec.android.mdcomment.export.util.TrackUtil
import com.melritec.common.dialog.ThirdShareSingleScreenCapDialog
import com.melritec.common.global.entity.ChatGptTemplate
import com.melritec.common.global.entity.HashTag
import com.melritec.common.global.entity.IPOHolding
import com.melritec.common.global.entity.SocialAdPopup
import com.melritec.common.global.entity.Stock
import com.melritec.account.AccountManager
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.GlobalCommentService
import com.melritec.common.uiLib.dialog.BottomTipDialog
import com.melritec.common.uiLib.listener.ShareListener
import com.melritec.common.utils.ClickUtils
import com.melritec.common.utils.ShareUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.common.webview.JsBridgeBase
import com.melritec.common.webview.LBWebView
import com.melritec.core.cache.CacheManager
import com.melritec.core.uitls.ActivityUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.libcomment.R
import com.melritec.libcomment.dialog.ChatGptStockDetailWebDialog
import com.melritec.libcomment.dialog.ChatGptWebDialog
import com.melritec.libcomment.dialog.ChatGptWikiWebDialog
import com.melritec.libcomment.dialog.ChatWebViewCache
import com.melritec.libcomment.entity.ChatGptHotQuestion
import com.melritec.libcomment.entity.ChatGptTemplates
import com.melritec.libcomment.ui.activity.UserSearchActivity
import com.melritec.libcomment.ui.postershare.dialog.ShareCardIpoDialog
import com.melritec.libcomment.util.CommunityActionManager
import com.melritec.libcomment.util.ShareLauncher
import callback.ApiCallback
import com.melritec.core.cache.CacheManager.HttpCallback
import skin.support.content.res.SkinCompatResources
import social.api.SocialApi
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/community/service_global")
class GlobalCommentServiceImpl : GlobalCommentService {
    override fun init(context: Context?) {}

    /**
     * Opens the given URL in a web dialog whose maximum height is the screen height minus the
     * pixel value dp2px returns for 44dp; an empty or null URL shows the unavailable notice
     * instead, and a null context or a fast repeat click does nothing.
     */
    override fun openUrl(context: Context?, url: String?) {
        context ?: return
        if (ClickUtils.isFastClick()) return
        val fragment = ChatGptWebDialog()
        val bundle = Bundle()
        if (!url.isNullOrEmpty()) {
            bundle.putString("url", url)
            bundle.putFloat("max_height", ScreenUtils.screenHeight(context) - ScreenUtils.dp2px(44f))
            fragment.arguments = bundle
            fragment.show(context)
        } else {
            AccountManager.instance().showUnavailable()
        }
    }

    /**
     * Shows the portai base URL plus the caller's parameters in the same dialog type as openUrl,
     * without a max_height argument; if AccountManager has no portai URL, the unavailable notice
     * is shown.
     */
    override fun openCommunityUrl(context: Context?, urlParams: String?) {
        context ?: return
        if (ClickUtils.isFastClick()) return
        val url = AccountManager.instance().portaiUrl
        if (!url.isNullOrEmpty()) {
            val parseUrl = appendUrlParams(url, urlParams)
            val fragment = ChatGptWebDialog()
            val bundle = Bundle()
            bundle.putString("url", parseUrl)
            fragment.arguments = bundle
            fragment.show(context)
        } else {
            AccountManager.instance().showUnavailable()
        }
    }

    /**
     * The dialog is created before the URL check but is only shown when a wiki URL exists.
     */
    override fun openLinkWithParams(context: Context?, urlParams: String?) {
        context ?: return
        if (ClickUtils.isFastClick()) return
        val fragment = ChatGptWikiWebDialog()
        val bundle = Bundle()
        val url = AccountManager.instance().wikiUrl
        if (!url.isNullOrEmpty()) {
            val parseUrl = appendUrlParams(url, urlParams)
            bundle.putString("url", parseUrl)
            fragment.arguments = bundle
            fragment.show(context)
            // The tracked keyword is read from the combined URL, so it can come from either the
            // wiki base URL or the appended parameters; tracking happens only after the dialog has
            // been shown.
            val uri = Uri.parse(parseUrl)
            TrackUtil.instance.trackCardShow(
                null,
                null,
                "百科",
                uri.getQueryParameter("keyword")
            )
        } else {
            AccountManager.instance().showUnavailable()
        }
    }

    /**
     * Unlike openUrl, this takes a FragmentManager and silently ignores an empty URL; the dialog
     * opens only after requireLogin lets the action through.
     */
    override fun showWebDialog(fragmentManager: FragmentManager, url: String?) {
        if (ClickUtils.isFastClick()) return
        if (!url.isNullOrEmpty()) {
            requireLogin {
                showChatGptDialog(fragmentManager, url)
            }
        }
    }

    override fun isCommentEnabled(): Boolean {
        return CommunityActionManager.checkCommentPermission()
    }

    /**
     * Only activity, path, link info and stock are forwarded to ShareLauncher.
     */
    override fun shareStockLink(
        activity: Activity?,
        stock: Stock?,
        path: String?,
        target_link_info: String?,
        iShareListener: ShareListener?
    ) {
        ShareLauncher.shareStockImage(
            activity,
            path,
            target_link_info,
            stock
        )
    }

    override fun shareTargetStocks(
        activity: Activity?,
        targetId: String?,
        targetType: String?,
        stocks: MutableList<Stock>?,
        path: String?,
        target_link_info: String?
    ) {
        // The caller's list is copied into a new ArrayList, so a null stocks argument becomes an
        // empty list rather than null.
        val list = arrayListOf<Stock>()
        stocks?.run {
            for (stock in this) {
                list.add(stock)
            }
        }
        ShareLauncher.shareTargetStocks(activity, targetId, targetType, path, target_link_info, list)
    }

    override fun shareStockPoster(activity: Activity?, stock: Stock?, localPath: String?, modeClass: String?) {
        ShareLauncher.shareStockPoster(
            activity,
            stock,
            localPath,
            modeClass
        )
    }

    /**
     * Only non-null tags whose feature_type equals "Hashtag", ignoring case, are forwarded; for
     * example [Hashtag A, Subject B, null] becomes [A], and a null or empty input passes an empty
     * list.
     */
    override fun shareImageWithTags(
        activity: Activity?,
        path: String?,
        media_kind: Int,
        tags: MutableList<HashTag>?,
        iShareListener: ShareListener?
    ) {
        val list = arrayListOf<HashTag>()
        if (!tags.isNullOrEmpty()) {
            tags.forEach {
                if (null != it && "Hashtag".equals(
                        it.feature_type,
                        true
                    )
                ) list.add(it)
            }
        }
        ShareLauncher.shareImageWithTags(activity, path, media_kind, list)
    }

    override fun shareImage(activity: Activity?, imagePath: String?, media_kind: Int) {
        ShareLauncher.shareImage(activity, imagePath, media_kind)
    }

    override fun shareMember(activity: Activity?, memberId: String?, memberType: String?, localPath: String?) {
        ShareLauncher.shareMember(activity, memberId, memberType, localPath)
    }

    override fun getPathFromUri(uri: Uri): String = ChatGptWebDialog.Builder().uri(uri).build()

    /**
     * A Subject target with a non-empty subject replaces the caller's hashTag with a tag built
     * from targetId and subject; otherwise hashTag and the ask fields are forwarded. Any type
     * other than "tweet" or "post" does nothing.
     */
    override fun openPublishPage(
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
    ) {
        // A null stock becomes an empty list, so sharePost always receives a list.
        val list = if (null == stock) arrayListOf() else arrayListOf(stock)
        if (targetType == "Subject" && !TextUtils.isEmpty(subject)) {
            val tag = HashTag()
            tag.id = targetId
            tag.name = subject
            tag.feature_type = "Subject"
            if (type == "tweet") {
                // In the Subject branch a tweet gets the single stock, while a post gets it
                // wrapped in the list.
                ShareLauncher.shareTweetWithHashtag(
                    activity, // 上下文
                    targetId,
                    targetType,
                    tag,
                    stock,
                    target_link_info
                )
            } else if (type == "post") {
                ShareLauncher.sharePost(
                    activity, // 上下文
                    targetId,
                    targetType,
                    null,
                    tag,
                    null,
                    list,
                    null,
                    null,
                    null,
                    target_link_info
                )
            }
        } else {
            if (type == "tweet") {
                // The two empty strings and false are fixed arguments to shareTweet in both tweet
                // paths of this class.
                ShareLauncher.shareTweet(
                    activity, // 上下文
                    targetId,
                    targetType,
                    "",
                    "",
                    hashTag,
                    null,
                    list,
                    ask_who,
                    ask_member_id,
                    false,
                    target_link_info
                )
            } else if (type == "post") {
                ShareLauncher.sharePost(
                    activity, // 上下文
                    targetId,
                    targetType,
                    null,
                    hashTag,
                    null,
                    list,
                    ask_who,
                    ask_member_id,
                    ask_question,
                    target_link_info
                )
            }
        }
    }

    /**
     * Has no Subject branch: hashTag and the stocks list, which may be null, are passed through as
     * given for both "tweet" and "post".
     */
    override fun openPublishPageWithStocks(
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
    ) {
        if (type == "tweet") {
            ShareLauncher.shareTweet(
                activity, // 上下文
                targetId,
                targetType,
                "",
                "",
                hashTag,
                null,
                stocks,
                ask_who,
                ask_member_id,
                false,
                target_link_info
            )
        } else if (type == "post") {
            ShareLauncher.sharePost(
                activity, // 上下文
                targetId,
                targetType,
                null,
                hashTag,
                null,
                stocks,
                ask_who,
                ask_member_id,
                ask_question,
                target_link_info
            )
        }
    }

    /**
     * Empties the shared web view cache, so later chat dialogs cannot reuse a cached view.
     */
    override fun refresh() {
        ChatWebViewCache.shared.get().clear()
    }

    override fun getFeedCount(): Int {
        return 0xff
    }

    /**
     * A null target_type returns before fetching, so the callback is never invoked in that case.
     */
    override fun fetchAdPopups(target_type: String?, callback: ((MutableList<SocialAdPopup>) -> Unit)) {
        if (null == target_type) return
        AdPopupUtil.instance.fetch(target_type) { callback(it) }
    }

    override fun showAdPopup(mode_name: String?, position_name: String?, popup: SocialAdPopup?) {
        AdPopupTracker.instance.trackAdPopupShow(mode_name, position_name, popup?.id, popup?.title)
    }

    override fun reportAdPopupClick(mode_name: String?, position_name: String?, popup: SocialAdPopup?) {
        AdPopupTracker.instance.trackAdPopupClick(mode_name, position_name, popup?.id, popup?.title)
    }

    override fun showUserSearchActivity(context: Context?, articleId: String?) {
        UserSearchActivity.start(
            context,
            articleId
        )
    }

    /**
     * Shows the screen-capture share dialog only when the current activity is an alive
     * AppCompatActivity, the path is non-empty and the account service grants screen-capture
     * permission; if any check fails nothing happens and the listener is not called.
     */
    override fun shareFileWithKind(path: String?, showToast: Boolean, shareKind: Int, iShareListener: ShareListener?) {
        val activity = AppContext.currentActivity()
        if (activity is AppCompatActivity && ActivityUtils.isAlive(activity)) {
            if (!TextUtils.isEmpty(path)) {
                val router = RouteTable.router
                if ((router.accountService().provider().get() as AccountService).hasScreenCapPermission()) {
                    LogUtils.debug("setOnScreenCapListener", path)
                    val content = ShareUtils.newShareContent().apply {
                        // memberType is filled from getCommentBaseUrl, which returns "Member".
                        memberId = (router.accountService().provider().get() as AccountService).memberId
                        memberType = getCommentBaseUrl()
                    }
                    // The toast appears before the dialog is added, whenever showToast is true.
                    if (showToast) {
                        ToastUtils.showToast(R.string.save_image_to_system_album_success)
                    }
                    val dialog = ThirdShareSingleScreenCapDialog.create(
                        content,
                        shareKind
                    )
                    dialog.setShareListener(iShareListener)
                    dialog.setImagePath(path)
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where a plain commit would throw.
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(dialog, "screenCapDialog")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun shareFile(path: String?, showToast: Boolean, iShareListener: ShareListener?) {
        // Delegates with a fixed share kind of 999.
        shareFileWithKind(path, showToast, 999, iShareListener)
    }

    override fun createWebJsApi(webView: LBWebView, activity: Activity): JsBridgeBase = WebJsApi(webView, activity)

    override fun trackPortAiContentClick(content_id: String?, content_type: String?, click_type: String?, select_info: String?) {
        TrackUtil.instance.trackContentClick(content_id, content_type, click_type, select_info)
    }

    override fun createChatGptUrl(
        target_id: String?,
        target_type: String?,
        question: String?,
        summary_type: String?,
        prompt_id: String?,
        scence: String?,
        scence_target_id: String?,
    ): String {
        return ChatGptWebDialog.Builder()
            .targetId(target_id)
            .targetType(target_type)
            .question(question)
            .summaryType(summary_type)
            .promptId(prompt_id)
            .scence(scence)
            .scenceTargetId(scence_target_id)
            .build()
    }

    /**
     * Fetches the "hot_question" navigation questions and passes the first question id and the
     * first question text, taken separately from two lists, so either may be null. On failure the
     * callback is never invoked.
     */
    override fun registerCallback(callback: ((String?, String?) -> Unit)) {
        SocialApi.service.getNavQuestions("hot_question")
            .subscribe(object : ApiCallback<ChatGptHotQuestion> {
                override fun onReqSuccess(r: ChatGptHotQuestion) {
                    val questionId = r.question_ids?.firstOrNull()
                    val question = r.questions?.firstOrNull()
                    callback(questionId, question)
                }

                override fun onReqFailed(code: Int, message: String?) {}
            })
    }

    override fun fetchChatGptTemplate(target_id: String?, target_type: String?, popup: Boolean, callback: ((ChatGptTemplate?) -> Unit)) {
        // The callback receives the first template in the list, or null when the response or its
        // list is empty; it runs on every onReqSuccess call, whatever fromCache says, and failures
        // are silent.
        CacheManager.load(
            0,
            SocialApi.service
                .getPortaiTemplates(target_id, target_type, false, popup),
            object : HttpCallback<ChatGptTemplates> {
                override fun onReqSuccess(fromCache: Boolean, r: ChatGptTemplates?) {
                    r.also { callback(it?.list?.firstOrNull()) }
                }

                override fun onReqFailed(code: Int, message: String?) {}
            })
    }

    override fun getCommentBaseUrl(): String {
        return "Member"
    }

    /**
     * Requires the context to be a FragmentActivity. When the portai URL is empty nothing is
     * shown, without the unavailable notice that openCommunityUrl gives.
     */
    override fun openIndustryTopics(context: Context?, param: String?, industryCounterIds: MutableList<String>?) {
        context ?: return
        if (ClickUtils.isFastClick()) return
        val fragmentActivity = context as? FragmentActivity
        if (fragmentActivity != null && fragmentActivity.supportFragmentManager != null) {
            requireLogin {
                val url = AccountManager.instance().portaiUrl
                if (!url.isNullOrEmpty()) {
                    val fragment = ChatGptWebDialog()
                    val bundle = Bundle()
                    bundle.putString("url", appendUrlParams(url, param))
                    // The ids are copied into an ArrayList because putStringArrayList only accepts
                    // that type.
                    industryCounterIds?.let { bundle.putStringArrayList("counter_ids", ArrayList(it)) }
                    fragment.arguments = bundle
                    fragment.show(context)
                }
            }
        }
    }

    /**
     * Does nothing unless the current activity is an alive AppCompatActivity.
     */
    override fun shareHolding(shareJson: IPOHolding?) {
        val activity = AppContext.currentActivity() as? AppCompatActivity
        if (activity != null && ActivityUtils.isAlive(activity)) {
            ShareCardIpoDialog.create(shareJson).show(activity.supportFragmentManager)
        }
    }

    /**
     * When the account service reports a login, the action runs synchronously. Otherwise the
     * agreement dialog is shown, and the action runs only if its callback gets true, which in this
     * class happens only from the confirm button.
     */
    private fun requireLogin(successCallback: () -> Unit) {
        val accountService = RouteTable.router.accountService().provider().get() as AccountService
        if (accountService.isLoggedIn) {
            successCallback()
        } else {
            showAgreementDialog { agreed -> if (agreed) successCallback() }
        }
    }

    // Appends the query params to the url, joining with "?" or "&" as needed
    private fun appendUrlParams(url: String, urlParams: String?): String {
        val builder = StringBuilder(url)
        if (!urlParams.isNullOrEmpty()) {
            if (!builder.contains("?")) {
                builder.append("?")
            } else {
                builder.append("&")
            }
            builder.append(urlParams.replace("?", ""))
        }
        return builder.toString()
    }

    private fun showAgreementDialog(callback: (Boolean) -> Unit) {
        val accountService = RouteTable.router.accountService().provider().get() as AccountService
        // The shared flag is set before the activity lookup, so it becomes true even when there is
        // no current activity and no dialog appears.
        getAgreementShowing().set(true)
        val activity = AppContext.currentActivity() ?: return
        val protocolTitle = activity.getString(com.melritec.libcomment.R.string.comment_chat_gpt_agreement_disclaimer_protocol)
        val disclaimerText = activity.getString(com.melritec.libcomment.R.string.comment_chat_gpt_agreement_disclaimer, protocolTitle)
        // The protocol title is the format argument of the disclaimer, so its first occurrence in
        // the formatted text marks the clickable span. If the title were missing, indexOf would
        // return -1 and setSpan would reject the range.
        val protocolSpan = SpannableString.valueOf(disclaimerText)

        protocolSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                UrlRouter.openUrl(RemoteConfigManager.instance().getUrl("portai-service-rules"))
            }

            // The link colour comes from the skin resources, so it follows the active skin, and
            // the underline is turned off.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = SkinCompatResources.getColor(activity, com.melritec.libcomment.R.color.link_text_color)
                ds.isUnderlineText = false
            }
        }, disclaimerText.indexOf(protocolTitle), disclaimerText.indexOf(protocolTitle) + protocolTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        BottomTipDialog()
            .title(activity.getString(com.melritec.libcomment.R.string.comment_chat_gpt_agreement_title))
            .content(activity.getString(com.melritec.libcomment.R.string.comment_chat_gpt_agreement_content))
            .contentSpannable(protocolSpan)
            .button(activity.getString(com.melritec.libcomment.R.string.comment_chat_gpt_agreement_btn))
            .onConfirm {
                // The server is told the agreement was accepted, and the local agreement state is
                // updated only when that request succeeds. callback(true) runs right away without
                // waiting, so the action proceeds even if the request later fails.
                SocialApi.service.acceptChatGptAgreement().subscribe(object : ApiCallback<Any?> {
                    override fun onReqSuccess(r: Any?) = accountService.updateAgreement(true)
                    override fun onReqFailed(code: Int, message: String?) {}
                })
                callback(true)
            }
            .show(activity)
    }

    companion object {
        /**
         * Lives in the companion, so every instance of this service shares one flag.
         */
        private val agreementShowing = AtomicBoolean(false)

        /**
         * Returns the AtomicBoolean itself, not its value, so callers can read or reset the same
         * flag that showAgreementDialog sets.
         */
        fun getAgreementShowing() = agreementShowing

        /**
         * A URL whose target_type query parameter is exactly "stock" opens the stock detail
         * dialog; any other value, or a missing one, opens the general chat dialog. Each dialog
         * type uses its own fragment tag.
         */
        private fun showChatGptDialog(fragmentManager: FragmentManager, url: String) {
            if (Uri.parse(url).getQueryParameter("target_type") == "stock") {
                ChatGptStockDetailWebDialog().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                    }
                }.show(fragmentManager, "ChatGptStockDetailDialog")
            } else {
                ChatGptWebDialog().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                    }
                }.show(fragmentManager, "ChatGptDialog")
            }
        }
    }
}
