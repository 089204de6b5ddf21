/*
 * Binds the community feed layout. The constructor looks up the refresh layout, the Epoxy list
 * inside it and the write button by id, once. inflate builds and wraps the layout, and bind wraps
 * one already inflated; a missing id leaves its field null.
 */
package com.melritec.libcomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.libcomment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of frg_circle_list: a community feed list in its refresh layout, with the write button over it. */
public class FrgCircleListBinding extends ViewDataBinding {
    public final SmartRefreshLayout srlCircle;
    public final EpoxyRecyclerView ervCircle;
    public final ImageView ivToComment;

    protected FrgCircleListBinding(View root) {
        super(null, root, 0);
        this.srlCircle = root.findViewById(R.id.srl_circle);
        this.ervCircle = root.findViewById(R.id.erv_circle);
        this.ivToComment = root.findViewById(R.id.iv_to_comment);
    }

    /**
     * When attachToParent is true and parent is non-null, the wrapped root is the parent, which
     * the lookups then search.
     */
    public static FrgCircleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FrgCircleListBinding(inflater.inflate(R.layout.frg_circle_list, parent, attachToParent));
    }

    public static FrgCircleListBinding bind(View view) {
        return new FrgCircleListBinding(view);
    }
}
