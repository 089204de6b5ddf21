/*
 * Holds the parameters of one share action; instances are made only through create() and then
 * filled field by field. Assigning targetUrl runs the value through
 * contactTargetUrlCommonParams(). finalUrl derives a wrapped URL from that stored value and
 * parameter. Java serialization writes the transient share_sensors JSON as a string after the
 * default fields and rebuilds it on read. The companion's sanitizeContent() cleans share text in
 * three steps: it normalizes hash tags, then unwraps mention tags, then replaces stock tags.
 */
package app.share

import android.net.Uri
import android.text.TextUtils
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.UUID
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * mini_program_type, app_id and parameter are fixed at creation. app_id is also the value that
 * every targetUrl assignment appends.
 */
class ShareContent private constructor(@JvmField val mini_program_type: Int, @JvmField val app_id: String, @JvmField val parameter: String) : Serializable {

    @JvmField var mini_text: String? = null
    @JvmField var mini_title: String? = null
    @JvmField var text: String? = null
    @JvmField var title: String? = null
    @JvmField var file: File? = null
    @JvmField var mini_file: File? = null
    @JvmField var with_wechat = false
    @JvmField var drawableResUrl: String? = null
    @JvmField var webPageUrl: String? = null
    @JvmField var wxMiniImageUrl: String? = null
    @JvmField var wxMiniId: String? = null
    @JvmField var miniProgramPath: String? = null
    @JvmField var counter_id: String? = null
    /**
     * Transient because JSONObject is not Serializable. writeObject() and readObject() carry it as
     * a string instead.
     */
    @Transient @JvmField var share_sensors: JSONObject? = null
    @JvmField var shareType: String? = null
    @JvmField var shareArea: String? = null
    @JvmField var extraId: String? = null
    @JvmField var shareId: String? = null
    @JvmField var miniProgramKey: String? = null
    @JvmField var firstSource: String? = null
    @JvmField var secondSource: String? = null
    @JvmField var userName: String? = null
    @JvmField var shareTitle: String? = null

    @JvmField var customQrCode: Boolean = false
    @JvmField var showQrCode: Boolean? = null
    @JvmField var showBottomBrand: Boolean? = null

    @JvmField var stockName: String? = null
    @JvmField var stockTpl: String? = null
    @JvmField var shareUrlData:String? = null

    @JvmField var banTargetType: String? = null
    @JvmField var banTargetId: String? = null
    @JvmField var memberType: String? = null
    @JvmField var memberId: String? = null
    @JvmField var extra: String? = null
    @JvmField var miniPath: String? = null


    @JvmField var disableImagePreview: Boolean? = false

    /**
     * Setting null or empty stores an empty string, not null. Any other value gets the common
     * parameters appended, each one only if absent.
     */
    var targetUrl: String? = null
        set(value) {
            field = contactTargetUrlCommonParams(value, app_id)
        }

    var target_link_info: String? = null

    @JvmField var needCreateFileFromView = true
    val finalUrl: String?
        get() = if (parameter.isNotEmpty()) {
            try {
                val uri: Uri? = targetUrl?.let { Uri.parse(it) }
                if (uri == null) {
                    null
                } else if (!uri.scheme.isNullOrEmpty() && !uri.authority.isNullOrEmpty()) {
                    val host = uri.scheme + "://" + uri.authority + "/"
                    val realUrlBuilder = StringBuilder()
                    if (uri.path != null) {
                        realUrlBuilder.append(uri.path)
                    }
                    if (uri.query != null) {
                        realUrlBuilder.append("?" + uri.query)
                    }
                    Uri.parse(host).buildUpon().appendQueryParameter(parameter, realUrlBuilder.toString()).build().toString()
                } else {
                    targetUrl
                }
            } catch (error: Exception) {
                targetUrl
            }
        } else {
            targetUrl
        }

    /**
     * Must mirror readObject(): default fields first, then share_sensors as a possibly null
     * string.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(share_sensors?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // A null string gives null; otherwise the JSON is reparsed, and JSONObject throws
        // JSONException if the text is not valid JSON.
        share_sensors = (input.readObject() as String?)?.let { JSONObject(it) }
    }

    companion object {

        /**
         * Non-greedy, so each [at]…[/at] or [st]…[/st] pair is matched separately.
         */
        const val MENTION_PATTERN = "\\[at](.*?)\\[/at]"
        const val STOCK_PATTERN = "\\[st](.*?)\\[/st]"
        /**
         * A hash tag body is one or more CJK ideographs, ASCII letters, digits, '.', '%', '_' or
         * '-' between two '#'.
         */
        const val HASH_TAG_PATTERN = "#([\\u4e00-\\u9fa5_a-zA-Z0-9.%_-]{1,})#"

        @JvmStatic
        fun create(mini_program_type: Int, source_app: String, parameter: String): ShareContent {
            return ShareContent(mini_program_type, source_app, parameter)
        }

        /**
         * 处理分享内容
         * @return 去除"@"用户部分
         */
        fun sanitizeContent(text: String?): String? {
            // Each step returns null for null or empty input, so null or empty text yields null.
            val normalizedHashTagsContent = normalizeHashTags(text)
            val strippedMentionsContent = stripMentions(normalizedHashTagsContent)
            return replaceStockTags(strippedMentionsContent)
        }

        /**
         * 为分享目标地址拼接通用参数
         */
        @JvmStatic
        fun contactTargetUrlCommonParams(targetUrl: String?,app_id: String): String {
            // For "a/b" and app_id "x" the result is
            // "a/b?app_id=x&utm_source=x_app_share&share_track_id=" followed by a random UUID. A
            // URL that already holds all three keys comes back unchanged.
            if (targetUrl.isNullOrEmpty()) {
                return ""
            }

            val urlBuilder = StringBuilder(targetUrl)

            // 1.添加 app_id
            if (TextUtils.isEmpty(app_id) == false) {
                val appIdStr = urlBuilder.toString()
                // Keys are checked as substrings anywhere in the URL. The separator is '?' when
                // none is present yet, and '&' otherwise.
                if (!appIdStr.contains("app_id=")) {
                    if (!appIdStr.contains("?")) {
                        urlBuilder.append("?")
                    } else {
                        urlBuilder.append("&")
                    }
                    urlBuilder.append("app_id=")
                    urlBuilder.append(app_id)
                }

            }

            // 2.添加 utm_source
            if (TextUtils.isEmpty(app_id) == false) {
                val appIdStr = urlBuilder.toString()
                if (!appIdStr.contains("utm_source=")) {
                    if (!appIdStr.contains("?")) {
                        urlBuilder.append("?")
                    } else {
                        urlBuilder.append("&")
                    }
                    urlBuilder.append("utm_source=")
                    urlBuilder.append(app_id).append("_app_share")
                }
            }

            // 3.添加 share_track_id
            val urlStr = urlBuilder.toString()
            if (!urlStr.contains("share_track_id=")) {
                if (!urlStr.contains("?")) {
                    urlBuilder.append("?")
                } else {
                    urlBuilder.append("&")
                }
                // A new random UUID on each call, so each assignment of a URL lacking
                // share_track_id gets a different id.
                val uuid = UUID.randomUUID()
                urlBuilder.append("share_track_id=")
                urlBuilder.append(uuid)
            }

            return urlBuilder.toString()
        }

        /**
         * 处理hashTag
         * @return 处理成#XXX#格式的文本
         */
        private fun normalizeHashTags(text: String?): String? {
            if (TextUtils.isEmpty(text)) {
                return null
            }

            // Matching runs over the input text while replacements go into result. Each replace()
            // changes every occurrence of the matched tag.
            var result: String = text!!
            val patternPosition = hashMapOf<Int, Int>()
            val hashTagPattern = Pattern.compile(HASH_TAG_PATTERN)
            val hashTagMatcher = hashTagPattern.matcher(text)
            while (hashTagMatcher.find()) {
                val pattern = patternPosition[hashTagMatcher.start()]
                if (pattern == null || pattern != hashTagMatcher.end()) {
                    val patt = hashTagMatcher.group()
                    if (!TextUtils.isEmpty(patt)) {
                        // Drops a '#' at the match start or after whitespace and one at the match
                        // end or before whitespace, then prefixes a single '#', so "#abc#" becomes
                        // "#abc".
                        val needReplacePatt = patt.replace("(?:^|\\s)\\#|\\#(?:$|\\s)".toRegex(), "")
                        result = result.replace(patt, "#${needReplacePatt}")
                    }
                }
            }
            return result
        }

        /**
         * @return 去除 "@"用户部分
         */
        private fun stripMentions(text: String?): String? {
            if (TextUtils.isEmpty(text)) {
                return null
            }

            var result: String = text!!
            val patternPosition = hashMapOf<Int, Int>()
            val mentionPattern = Pattern.compile(MENTION_PATTERN)
            val mentionMatcher = mentionPattern.matcher(text)
            while (mentionMatcher.find()) {
                val pattern = patternPosition[mentionMatcher.start()]
                if (pattern == null || pattern != mentionMatcher.end()) {
                    val patt = mentionMatcher.group()
                    if (!TextUtils.isEmpty(patt)) {
                        // Keeps only the tag body, so "[at]abc[/at]" becomes "abc" wherever it
                        // occurs.
                        val needReplacePatt = patt.replace("\\[at]|\\[/at]".toRegex(), "")
                        result = result.replace(patt, needReplacePatt)
                    }
                }
            }
            return result
        }

        /**
         * 处理股票标签
         * @return 替换掉股票的占位符
         */
        private fun replaceStockTags(text: String?): String? {
            if (TextUtils.isEmpty(text)) {
                return null
            }

            var result: String = text!!
            val patternPosition = hashMapOf<Int, Int>()
            val stockPattern = Pattern.compile(STOCK_PATTERN)
            val stockMatcher = stockPattern.matcher(text)
            while (stockMatcher.find()) {
                val pattern = patternPosition[stockMatcher.start()]
                if (pattern == null || pattern != stockMatcher.end()) {
                    val patt = stockMatcher.group()
                    if (!TextUtils.isEmpty(patt)) {
                        val needReplacePatt = patt.replace("\\[st]|\\[/st]".toRegex(), "")
                        // The text after the first '#' is kept with a "$" prefix, so "[st]a#b[/st]"
                        // becomes "$b"; a body without '#' is kept whole, so "[st]a[/st]" becomes "$a".
                        val nameArry = needReplacePatt.split("#")
                        result = result.replace(patt, "$${nameArry.getOrElse(1) { needReplacePatt }}")
                    }
                }
            }

            return result
        }

    }

}
