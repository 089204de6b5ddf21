/*
 * Shows the message passed in with start() and picks the image and button state from the passed
 * code. The relogin button logs the account out, finishes each open activity and opens the welcome
 * route. The code and message travel as intent extras, which initParams reads before initViews
 * uses them.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.wealth.R;
import com.melritec.wealth.R2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import global.longbridge.libpierui.button.RoundButton;

/**
 * @Description 身份证信识别状态
 */
@Route(
		group = "wealth",
		path = "/mine/id_card_ocr_state"
		)
public class IDCardOcrStateActivity extends FBaseActivity{
	
	@BindView(R2.id.custom_title_bar)
	CustomTitleBar customTitleBar;
	@BindView(R2.id.iv_state)
	ImageView ivState;
	@BindView(R2.id.tv_message)
	TextView  tvMessage;
	
	@BindView(R2.id.tv_relogin)
	RoundButton tvRelogin;
	
	private int code = 0;
	private String message ;
	
	@Override
	protected int getLayoutId() {
		return R.layout.wealth_activity_id_card_ocr_state;
	}
	/**
	 * Puts the code and message into the intent under the keys that initParams reads back.
	 */
	public static void start(Context context, int code,String message) {
		Intent i = new Intent(context, IDCardOcrStateActivity.class);
		i.putExtra("code",code);
		i.putExtra("message",message);
		context.startActivity(i);
	}
	@Override
	protected void initParams() {
		if(getIntent()!=null){
			// A missing code falls back to 0, which matches neither case in initViews, so the
			// layout's own image stays.
			code = getIntent().getIntExtra("code",0);
			message = getIntent().getStringExtra("message");
		}
	}
	
	@Override
	protected void initViews() {
		customTitleBar.getTitleBarLeftBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				onBackPressed();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		tvMessage.setText(message);
		// This code also hides the relogin button, so the only way off the page is the back
		// button.
		if(code == 404011){ // 未成年
			tvRelogin.setVisibility(View.GONE);
			ivState.setImageResource(R.mipmap.wealth_id_card_young);
		}else if(code == 404002){ // 证件已存在
			ivState.setImageResource(R.mipmap.wealth_id_card_exsit);
		}
		
	}
	
	/**
	 * Logs out before finishing the open screens, then opens the welcome route as the new entry
	 * point.
	 */
	@OnClick(R2.id.tv_relogin)
	public void onViewClicked() {
		//重新登录
		RouteTable router = RouteTable.router;
		((AccountService)router.accountService().getProvider().get()).logout();
		for (android.app.Activity open : app.AppContext.getActivities()) open.finish();   // this page and the screens under it are the old member's
		router.welcomeDefault().navigate();
	}
}
