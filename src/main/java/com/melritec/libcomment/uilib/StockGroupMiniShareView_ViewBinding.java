/*
 * Fills StockGroupMiniShareView's view fields by looking up ids under a source view. unbind sets
 * those fields back to null. The binding must be created before the fields are read, and unbind
 * may run only once.
 */
package com.melritec.libcomment.uilib;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.libcomment.R;

/**
 * Binds the share card's views; unbind releases them.
 */
public class StockGroupMiniShareView_ViewBinding implements Unbinder {
	/**
	 * Holds the view whose fields were filled; set to null by unbind, which is how a second unbind
	 * is detected.
	 */
	private StockGroupMiniShareView target;

	@UiThread
	public StockGroupMiniShareView_ViewBinding(StockGroupMiniShareView target) {
		// Searches the view's own children, for a view that is also the root of its layout.
		this(target, target);
	}

	@UiThread
	public StockGroupMiniShareView_ViewBinding(StockGroupMiniShareView target, View source) {
		this.target = target;

		// If an id is missing or its view is of another type, the lookup fails and names the field
		// in its message, so every field listed here must exist in the layout.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		target.tvStockNumData = Utils.findRequiredViewAsType(source, R.id.tv_stock_num_data, "field 'tvStockNumData'", TextView.class);
		target.tvFlowData = Utils.findRequiredViewAsType(source, R.id.tv_flow_data, "field 'tvFlowData'", TextView.class);
		target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.viewUserAvatar = Utils.findRequiredViewAsType(source, R.id.view_user_avatar, "field 'viewUserAvatar'", UserAvatarView.class);
		target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		StockGroupMiniShareView target = this.target;
		// Clearing target before the fields makes a second call throw instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each field that the constructor filled is set back to null here.
		target.tvTitle = null;
		target.tvContent = null;
		target.tvStockNumData = null;
		target.tvFlowData = null;
		target.tvCreateTime = null;
		target.tvName = null;
		target.viewUserAvatar = null;
		target.clBg = null;
	}
}
