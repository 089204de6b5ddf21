/*
 * Supplies the shared frame for settings screens: a title bar, an optional main title with a logo,
 * a subtitle, an invite-code view and a content container that holds each subclass's own layout.
 * initBaseView looks up these views and inserts the subclass content. It then wires the back
 * button, picks a transparent or solid background, and finally shows a capital-account header when
 * the user has two or more capital accounts. The title and subtitle setters use fields filled in
 * initBaseView, so they must be called after it. On destroy the activity also removes itself from
 * ActivityStack.
 */
package com.melritec.account.mvp.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.core.image.ImageLoader;
import com.melritec.core.uitls.ActivityStack;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import skin.support.content.res.SkinCompatResources;

/**
 * 设置界面基类
 */
public abstract class SettingBaseActivity<P extends BasePresenter> extends FBaseTrackActivity<P> {

    public static final String EXTRA_TYPE = "extra_type";
    public static final String FIRST_LOGIN_BIND = "first_login_bind";
    public static final String THIRD_PLATFORM = "third_platform";
    public static final String THIRD_CODE = "third_code";
    private TextView subTitleView, inviteCodeView;
    private ImageView mainLogoView;
    private TextView mainTitleView;
    private LinearLayout mainTitleLayout;
    private ViewGroup contentContainer;
    private CustomTitleBar titleBar;

    /**
     * Returns null for every settings screen unless a subclass overrides it. getPageId behaves the
     * same way.
     */
    @Override
    public String getControlValue() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_setting_base_layout;
    }

    /**
     * Layout inflated into the content container. Return 0 to have getCustomHeaderView supply the
     * content instead.
     */
    protected abstract int getContentLayoutId();

    /**
     * Consulted only when getContentLayoutId returns 0. initBaseView calls it twice, so an
     * override that builds a new view on each call adds a different instance from the one it
     * null-checked.
     */
    protected View getCustomHeaderView() {
        return null;
    }

    protected CustomTitleBar getTitleBar() {
        return titleBar;
    }

    protected TextView getInviteCodeView() {
        return inviteCodeView;
    }

    /**
     * Unlike setTitleText, this does not change the title's visibility. It only takes effect if
     * the title is already visible.
     */
    protected void setTitleRes(int titleRes) {
        titleBar.getTitleBarTitle().setText(titleRes);
    }

    protected void setTitleText(String title) {
        titleBar.getTitleBarTitle().setVisibility(View.VISIBLE);
        titleBar.getTitleBarTitle().setText(title);
    }

    protected void setTitleBarMainRes(int mainTitleRes) {
        titleBar.getTitleBarMain().setVisibility(View.VISIBLE);
        titleBar.getTitleBarMain().setText(mainTitleRes);
    }

    /**
     * Shows the main title text, the logo and their row together, so the logo appears even if no
     * image has been loaded into it.
     */
    protected void setMainTitleRes(int mainTitleRes) {
        this.mainTitleView.setVisibility(View.VISIBLE);
        this.mainTitleView.setText(mainTitleRes);
        mainLogoView.setVisibility(View.VISIBLE);
        mainTitleLayout.setVisibility(View.VISIBLE);
    }

    protected void setSubTitleRes(int subTitleRes) {
        setSubTitleText(getString(subTitleRes));
    }

    /**
     * Null or empty text hides the subtitle completely (GONE) rather than leaving a blank row.
     */
    protected void setSubTitleText(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);
        }
    }

    @Override
    public String getPageId() {
        return null;
    }

    protected void setRightButtonRes(int rightButtonRes) {
        titleBar.getTitleBarRightBtn().setText(rightButtonRes);
    }

    protected void setRightButtonClickListener(View.OnClickListener listener) {
        titleBar.getTitleBarRightBtn().setOnClickListener(listener);
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // The cast requires content_container to be a FrameLayout in account_setting_base_layout.
        // Any other type throws a ClassCastException here.
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
        titleBar = rootView.findViewById(R.id.custom_title_bar);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        mainLogoView = rootView.findViewById(R.id.iv_main_logo);
        mainTitleView = rootView.findViewById(R.id.tv_main_title);
        TextViewUtils.applyTitleStyle(mainTitleView);
        mainTitleLayout = rootView.findViewById(R.id.ll_main_title);
        inviteCodeView = rootView.findViewById(R.id.tv_invite_code);
        // The content layout takes priority. A subclass that returns both a layout id and a custom
        // header gets only the inflated layout.
        if (getContentLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getContentLayoutId(), contentContainer);
        } else if (getCustomHeaderView() != null) {
            contentContainer.addView(getCustomHeaderView());
        }
        titleBar.getTitleBarLeftBtn().setOnClickListener(this::onBackClicked);
        ViewGroup rootLayout = rootView.findViewById(R.id.ll_root);
        // In transparent mode the page background comes from the skin-resolved drawable on the
        // root, and the title bar is made see-through so that background shows under it. Otherwise
        // the root and the title bar share one solid background color.
        if (useTransparentTitleBar()) {
            rootLayout.setBackgroundResource(SkinCompatResources.getTargetResId(this, R.drawable.account_page_bg));
            titleBar.setBackgroundResource(R.color.pier_transparent);
        } else {
            int bgColor = R.color.front_bg_color_1;
            rootLayout.setBackgroundColor(SkinCompatResources.getColor(this,bgColor));
            titleBar.setBackgroundResource(bgColor);
        }
        // Runs last so it can find the capital-account header inside the content that was just
        // inflated.
        updateCapitalAccountHeader();
    }

    protected boolean useTransparentTitleBar() {
        return false;
    }

    /**
     * With two or more capital accounts and a current one, this shows the organisation name as the
     * title and loads its logo into the main logo view, hiding the logo when the URL is empty.
     * With fewer accounts it changes nothing. initBaseView does not call it, so a subclass must
     * call it itself.
     */
    protected void applyOrgInfoToTitle() {
        AccountService accountService = RouteTable.INSTANCE.getAccountRouter().getAccountServiceRoute().navigation().get();

        CapitalAccountItem accountItem = accountService.getCurrentCapitalAccount();
        if (CollectionUtils.getSize(accountService.getCapitalAccountList()) >= 2 && accountItem != null) {
            setTitleText(accountItem.getOrgName());
            String imageUrl = accountItem.getOrgLogo();
            if (TextUtils.isEmpty(imageUrl)) {
                mainLogoView.setVisibility(View.GONE);
            } else {
                mainLogoView.setVisibility(View.VISIBLE);
                ImageLoader.load(mainLogoView, imageUrl);
            }
        }
    }

    /**
     * The header is looked up across the whole window, so it is null when a subclass layout lacks
     * ll_capital_account_header. Nothing happens in that case. When the condition fails, the
     * header is left at whatever visibility its layout gives it.
     */
    void updateCapitalAccountHeader() {
        AccountService accountService = RouteTable.INSTANCE.getAccountRouter().getAccountServiceRoute().navigation().get();
        CapitalAccountItem accountItem = accountService.getCurrentCapitalAccount();
        View accountContainer = findViewById(R.id.ll_capital_account_header);
        if (CollectionUtils.getSize(accountService.getCapitalAccountList()) >= 2 && accountItem != null && accountContainer != null) {
            accountContainer.setVisibility(View.VISIBLE);
            ImageView accountLogoView = accountContainer.findViewById(R.id.iv_account_logo);
            TextView accountNameView = accountContainer.findViewById(R.id.tv_account_name);
            String imageUrl = accountItem.getOrgLogo();
            // An empty logo URL hides the logo view. A non-empty URL loads the image without
            // changing visibility, so it relies on the layout's default.
            if (TextUtils.isEmpty(imageUrl)) {
                accountLogoView.setVisibility(View.GONE);
            } else {
                ImageLoader.load(accountLogoView, imageUrl);
            }
            accountNameView.setText(accountItem.getOrgName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal from ActivityStack runs after the framework's onDestroy for every settings
        // screen that extends this class.
        ActivityStack.remove(this);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
