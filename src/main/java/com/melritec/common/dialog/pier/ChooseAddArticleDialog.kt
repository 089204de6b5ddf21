/*
 * Offers two tappable texts, post and article, in a vertical layout and forwards each tap to the
 * choose listener. A tap with no listener set does nothing, and the dialog stays open until
 * someone dismisses it.
 */
package com.melritec.common.dialog.pier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melritec.common.R

/**
 * Asks what to write: a short post or a long article. The choice goes to the listener, which
 * closes the dialog itself.
 */
class ChooseAddArticleDialog : DialogFragment() {

    interface OnChooseListener {
        fun onAddPost()
        fun onAddArticle()
    }

    /**
     * A plain field, not restored with the fragment's arguments.
     */
    private var listener: OnChooseListener? = null

    fun setOnChooseListener(listener: OnChooseListener?) {
        this.listener = listener
    }

    fun show(activity: FragmentActivity?) {
        // A null activity makes this a no-op. Unlike the Java dialogs, it does not check whether
        // the activity is finishing.
        activity ?: return
        show(activity.supportFragmentManager, "ChooseAddArticleDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val post = TextView(context)
        // Fixed resource ids let other code find each option by id.
        post.id = R.id.choose_add_post
        post.setText(R.string.common_choose_add_post)
        // The safe call means a tap is ignored while no listener is set.
        post.setOnClickListener { listener?.onAddPost() }
        val article = TextView(context)
        article.id = R.id.choose_add_article
        article.setText(R.string.common_choose_add_article)
        article.setOnClickListener { listener?.onAddArticle() }
        root.addView(post)
        root.addView(article)
        return root
    }
}
