/*
 * Looks up six views in source with ButterKnife's Utils.findRequiredViewAsType and stores them in
 * the activity's fields. By default, source is the window's decor view. Each description string
 * names its field for the error raised when that view is missing or of another type. unbind nulls
 * those fields and the target, and a second call throws IllegalStateException.
 */
package com.melritec.common.webview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.common.R;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.common.uiLib.indicate.SwitchIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds this activity's views; unbind releases them.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
	private WebViewActivity target;

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target) {
		// The one-argument form searches the whole window for the ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		this.target = target;

		target.switchIndicator = Utils.findRequiredViewAsType(source, R.id.switch_indicator, "field 'switchIndicator'", SwitchIndicator.class);
		target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
		target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.dataErrorView, "field 'dataErrorView'", DataErrorView.class);
		target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webView_layout, "field 'webViewLayout'", SmartRefreshLayout.class);
		target.pg1 = Utils.findRequiredViewAsType(source, R.id.pg1, "field 'pg1'", ProgressBar.class);
		// llRoot is typed only as ViewGroup, so any container with that id is accepted.
		target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", ViewGroup.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebViewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeated unbind throw rather than touch an activity
		// already released.
		this.target = null;

		target.switchIndicator = null;
		target.customTitleBar = null;
		target.dataErrorView = null;
		target.webViewLayout = null;
		target.pg1 = null;
		target.llRoot = null;
	}
}
