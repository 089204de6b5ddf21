package com.melritec.mdtrade.widget.normal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.trade.R;

/**
 * Binds this view's children; unbind releases them.
 */
public class FrontCheckableItem_ViewBinding implements Unbinder {
	private FrontCheckableItem target;

	@UiThread
	public FrontCheckableItem_ViewBinding(FrontCheckableItem target) {
		this(target, target);
	}

	@UiThread
	public FrontCheckableItem_ViewBinding(FrontCheckableItem target, View source) {
		this.target = target;

		target.cbFront = Utils.findRequiredViewAsType(source, R.id.cb_front, "field 'cbFront'", CheckBox.class);
		target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
		target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
		target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		target.checkableLl = Utils.findRequiredViewAsType(source, R.id.checkable_ll, "field 'checkableLl'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FrontCheckableItem target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cbFront = null;
		target.tvCommonTitle = null;
		target.tvCommonContent = null;
		target.viewLine = null;
		target.checkableLl = null;
	}
}
