package com.melritec.libcomment.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdcomment.export.inter.HotRedDotListener
import com.melritec.android.mdcomment.export.inter.RedDotCommentView
import com.melritec.common.router.RouteTable
import com.melritec.libcomment.R
import com.melritec.libcomment.viewmodel.TopicStockArticleViewModel

/**
 * A container's (or hashtag's) post tab (type 1) or topic tab (type 2) in ContainerHashTagActivity
 * (route /community/comment_container_fragment: is_container, type, container_id, hashtag). It is
 * the stock post list with the container id as its slug and no stock: POST
 * /content/containers/{id}/articles for a container, /social/hashtags/{id}/articles for a hashtag,
 * newest first or, once the page's sort switch asks for it, popular first.
 */
@Route(path = RouteTable.PATH_COMMENT_CONTAINER_FRAGMENT)
class ContainerTabFragment : TopicStockArticleNewFragment(), RedDotCommentView {
    private val tabViewModel: TopicStockArticleViewModel by fragmentViewModel()
    private var containerId: String = ""
    private var popular = false
    private var hotRedDotListener: HotRedDotListener? = null

    override val sortType: Int
        get() = if (popular) 1 else 0

    override fun initParams(bundle: Bundle?) {
        containerId = bundle?.getString("container_id") ?: ""
        val args = Bundle()
        args.putString("slug", containerId)
        super.initParams(args)
        tabViewModel.setSource(bundle?.getBoolean("is_container") != true, bundle?.getInt("type") ?: 0)
    }

    override fun setPopular(popular: Boolean) {
        if (this.popular == popular) {
            return
        }
        this.popular = popular
        // The popular list is what the hot red dot points at: seeing it clears the dot.
        if (popular) {
            hotRedDotListener?.onHotRedDotChanged(false)
        }
        if (isFragmentEnable() && isResumed) {
            tabViewModel.loadTopic(containerId, null, sortType)
        }
    }

    override fun stop() {
        view?.findViewById<RecyclerView>(R.id.erv_list)?.stopScroll()
    }

    override fun setHotRedDotListener(hotRedDotListener: HotRedDotListener) {
        this.hotRedDotListener = hotRedDotListener
    }
}
