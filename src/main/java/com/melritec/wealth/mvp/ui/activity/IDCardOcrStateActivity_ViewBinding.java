/*
 * Binds the views of IDCardOcrStateActivity to its fields and routes clicks on the relogin button
 * to onViewClicked through a debouncing listener. unbind releases the fields and the listener, and
 * it can run only once per binding.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.wealth.R;

import global.longbridge.libpierui.button.RoundButton;

public class IDCardOcrStateActivity_ViewBinding implements Unbinder {
	private IDCardOcrStateActivity target;
	
	private View tvReloginView;
	
	@UiThread
	public IDCardOcrStateActivity_ViewBinding(IDCardOcrStateActivity target) {
		// Uses the window's decor view as the root in which every id is looked up.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public IDCardOcrStateActivity_ViewBinding(final IDCardOcrStateActivity target, View source) {
		this.target = target;
		
		// Each required lookup fails with an exception naming the field when the view is missing
		// or has another type.
		target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
		target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
		target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_relogin, "field 'tvRelogin' and method 'onViewClicked'");
		target.tvRelogin = Utils.castView(view, R.id.tv_relogin, "field 'tvRelogin'", RoundButton.class);
		// Keeps the button so unbind can remove its click listener.
		tvReloginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind() {
		IDCardOcrStateActivity target = this.target;
		// A second unbind throws because target was set to null by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.customTitleBar = null;
		target.ivState = null;
		target.tvMessage = null;
		target.tvRelogin = null;
		
		// Removing the listener drops its reference to the activity.
		tvReloginView.setOnClickListener(null);
		tvReloginView = null;
	}
}
