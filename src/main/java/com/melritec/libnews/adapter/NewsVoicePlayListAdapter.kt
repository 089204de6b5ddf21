/*
 * Binds VoiceArticle rows of a voice playlist: a title, an optional source and time line, and a
 * play marker. Each bind asks VoicePlayer for its current voice. The row whose article id matches
 * it gets the brand title colour and a Lottie animation that runs or pauses with playback. Every
 * other row shows a static start icon and a title colour that depends on whether ListenedArticles
 * already holds its id.
 */
package com.melritec.libnews.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melritec.android.mdcomment.export.api.ServiceLocator
import com.melritec.android.mdcomment.export.entity.VoiceArticle
import com.melritec.android.mdcomment.export.service.CommentService
import com.melritec.libnews.R
import com.melritec.libnews.R2
import com.melritec.libnews.entity.MediaVoice
import com.melritec.libnews.media.ListenedArticles
import com.melritec.libnews.media.VoicePlayer
import com.melritec.libnews.utils.ArticleTextUtils
import skin.support.content.res.SkinCompatResources

class NewsVoicePlayListAdapter : BaseQuickAdapter<VoiceArticle, NewsVoicePlayListAdapter.ViewHolder> {

    private val commentService: CommentService

    constructor(layoutResId: Int, data: List<VoiceArticle>) : super(layoutResId, data) {
        // The comment service is looked up once per adapter and reused for every bind, to format
        // titles from HTML descriptions.
        commentService = ServiceLocator.getInstance().commentServiceProvider().get() as CommentService
    }

    constructor(data: List<VoiceArticle>) : this(R.layout.news_item_voice_play_list, data)

    class ViewHolder(view: View?) : BaseViewHolder(view) {

        @BindView(R2.id.tv_title)
        lateinit var tvTitle: TextView

        @BindView(R2.id.tv_source_time)
        lateinit var tvSourceTime: TextView

        @BindView(R2.id.iv_start_normal)
        lateinit var ivStartNormal: ImageView

        @BindView(R2.id.lottie_view)
        lateinit var lottieView: LottieAnimationView

        init {
            // The holder requires a non-null view, and the !! throws if it gets null.
            ButterKnife.bind(this, view!!)
        }
    }

    override fun convert(helper: ViewHolder, item: VoiceArticle?) {
        item?.apply {
            // An empty title falls back to the formatted description_html, so rows without a title
            // still show text.
            val title = if (TextUtils.isEmpty(item.title)) {
                commentService.formatCommentText(item?.description_html);
            } else {
                item?.title
            };
            helper.tvTitle.text = title
            val sourceTime = ArticleTextUtils.getSourceTime(item, true, true)
            // The source and time line is hidden when empty, and visibility is set in both
            // branches because holders are recycled.
            if (TextUtils.isEmpty(sourceTime)) {
                helper.tvSourceTime.visibility = View.GONE
            } else {
                helper.tvSourceTime.visibility = View.VISIBLE
                helper.tvSourceTime.text = sourceTime
            }

            val isListed = ListenedArticles.getListenedIds().contains(item?.id)

            // A stopped player counts as having no current voice, so no row is highlighted then.
            val playerVoice: MediaVoice? =
            if (!VoicePlayer.getInstance().isStopped()) VoicePlayer.getInstance().getCurrentVoice() else null

            // Example: the player's news id equals this item's id, so the row is treated as
            // current. A null voice or null news gives false.
            val curVoiceIsPlaying = when (playerVoice != null && playerVoice?.news != null) {
                true -> item.id.equals(playerVoice!!.news!!.id)
                else -> false
            }

            if (curVoiceIsPlaying) {
                helper.tvTitle.setTextColor(SkinCompatResources.getColor(mContext, R.color.common_color_new_brand))
                helper.ivStartNormal.visibility = View.GONE
                helper.lottieView.visibility = View.VISIBLE
                helper.lottieView?.run {
                    // A current row animates only while the player is actually playing. When
                    // paused, the animation stays on its current frame.
                    if (VoicePlayer.getInstance().isPlaying()) {
                        this?.resumeAnimation()
                    } else {
                        this?.pauseAnimation()
                    }
                }
            } else {
                helper.ivStartNormal.visibility = View.VISIBLE
                helper.lottieView.visibility = View.GONE
                // Recycled holders may still carry a running animation from an earlier current
                // row, so it is cancelled here. The title colour is likewise set in every branch.
                helper.lottieView?.cancelAnimation();

                if (isListed) {
                    helper.tvTitle.setTextColor(SkinCompatResources.getColor(mContext, R.color.text_color_2))
                } else {
                    helper.tvTitle.setTextColor(SkinCompatResources.getColor(mContext, R.color.text_color_1))
                }
            }
        }
    }
}
