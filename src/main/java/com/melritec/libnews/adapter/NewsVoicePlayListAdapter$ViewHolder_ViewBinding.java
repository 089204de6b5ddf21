/*
 * Fills the four view fields of a voice play-list row holder from its row view when the binding is
 * constructed. unbind then lets go of the holder.
 */
package com.melritec.libnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.airbnb.lottie.LottieAnimationView;
import com.melritec.libnews.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds a voice play-list row's four views (title, source and time, play icon, playing animation).
 * A missing view, or one of the wrong type, throws during construction.
 */
public class NewsVoicePlayListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsVoicePlayListAdapter.ViewHolder target;

    @UiThread
    public NewsVoicePlayListAdapter$ViewHolder_ViewBinding(NewsVoicePlayListAdapter.ViewHolder target, View source) {
        // The holder is kept only so that unbind can tell whether it has already run.
        this.target = target;

        // Each lookup searches the row view by id. The quoted field name goes into the exception
        // message when the view is absent or has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSourceTime = Utils.findRequiredViewAsType(source, R.id.tv_source_time, "field 'tvSourceTime'", TextView.class);
        target.ivStartNormal = Utils.findRequiredViewAsType(source, R.id.iv_start_normal, "field 'ivStartNormal'", ImageView.class);
        target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsVoicePlayListAdapter.ViewHolder target = this.target;
        // A second unbind throws, since target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
