/*
 * Fills TopicMiniShareView's text, avatar, image and container fields from ids under a source
 * view, and unbind sets them back to null. The constructor looks up every field up front, and
 * unbind can run once for each binding.
 */
package com.melritec.libcomment.uilib;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;

/**
 * Binds the topic share card's views; unbind releases them.
 */
public class TopicMiniShareView_ViewBinding implements Unbinder {
	private TopicMiniShareView target;

	@UiThread
	public TopicMiniShareView_ViewBinding(TopicMiniShareView target) {
		// With one argument, the view searches its own hierarchy.
		this(target, target);
	}

	@UiThread
	public TopicMiniShareView_ViewBinding(TopicMiniShareView target, View source) {
		this.target = target;

		// This view must be an AppCompatTextView. A plain TextView under this id makes the typed
		// lookup fail with the field named in the error.
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.viewUserAvatar = Utils.findRequiredViewAsType(source, R.id.view_user_avatar, "field 'viewUserAvatar'", UserAvatarView.class);
		target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
		// The container must be a RelativeLayout for the same reason.
		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		TopicMiniShareView target = this.target;
		// target is cleared before the fields, so a repeated unbind throws and the fields are
		// released only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvContent = null;
		target.tvName = null;
		target.viewUserAvatar = null;
		target.ivImage = null;
		target.rlContainer = null;
	}
}
