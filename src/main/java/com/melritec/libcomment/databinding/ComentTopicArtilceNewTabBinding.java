/*
 * Wraps the post-list layout so callers can reach its single list view, ervList, without looking
 * it up themselves. inflate builds the view first, while bind wraps one that already exists.
 */
package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.libcomment.R;

/** Binding of coment_topic_artilce_new_tab: a stock's post list. */
public class ComentTopicArtilceNewTabBinding extends ViewDataBinding {
    public final EpoxyRecyclerView ervList;

    protected ComentTopicArtilceNewTabBinding(View root) {
        super(null, root, 0);
        // Null when the view tree has no erv_list id.
        this.ervList = root.findViewById(R.id.erv_list);
    }

    /**
     * With attachToParent true, the wrapped root is parent, so erv_list is searched for across all
     * of parent.
     */
    public static ComentTopicArtilceNewTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ComentTopicArtilceNewTabBinding(inflater.inflate(R.layout.coment_topic_artilce_new_tab, parent, attachToParent));
    }

    public static ComentTopicArtilceNewTabBinding bind(View view) {
        return new ComentTopicArtilceNewTabBinding(view);
    }
}
