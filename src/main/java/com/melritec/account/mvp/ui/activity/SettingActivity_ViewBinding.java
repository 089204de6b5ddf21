/*
 * Binds the settings screen's views to fields of a SettingActivity and sends their clicks to its
 * one onViewClicked(View) handler. unbind() undoes that binding. The constructor finds each view
 * by id under a source view and casts it to the expected widget type before storing it in the
 * activity. Clickable views are also kept in this object so their listeners can be removed later.
 * The activity's layout must be in place before construction, and unbind() may run only once,
 * because a second call throws IllegalStateException.
 */
package com.melritec.account.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melritec.account.R;
import com.melritec.android.libui.item.CommonListItemView;

/**
 * 设置界面
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind() sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private SettingActivity target;

  /**
   * This field and the view fields below hold the clickable views only so that unbind() can detach
   * their listeners. They are the only link the binder keeps to those views.
   */
  private View viewItemAbout;

  private View viewItemMarketSetting;

  private View viewItemAccount;

  private View viewBtnLogout;

  private View viewSwitchAccount;

  private View viewItemNewsSetting;

  private View viewItemWealthSetting;

  private View viewItemTradeSetting;

  private View viewItemPrivacySetting;

  private View viewItemAccountSetting;

  private View viewItemMessageNotification;

  private View viewItemGeneral;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's window. Call it only after the content view has been set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_about, "field 'aboutItemView' and method 'onViewClicked'");
    target.aboutItemView = Utils.castView(view, R.id.item_about, "field 'aboutItemView'", CommonListItemView.class);
    viewItemAbout = view;
    // Each listener filters rapid repeated clicks before it calls doClick, which forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable item here goes to the same handler, so onViewClicked must branch on
        // v.getId() to tell the items apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_setting, "field 'itemMarketSetting' and method 'onViewClicked'");
    target.itemMarketSetting = Utils.castView(view, R.id.item_market_setting, "field 'itemMarketSetting'", CommonListItemView.class);
    viewItemMarketSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account, "field 'accountItemView' and method 'onViewClicked'");
    target.accountItemView = Utils.castView(view, R.id.item_account, "field 'accountItemView'", CommonListItemView.class);
    viewItemAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_account, "field 'switchAccount' and method 'onViewClicked'");
    target.switchAccount = Utils.castView(view, R.id.switch_account, "field 'switchAccount'", TextView.class);
    viewSwitchAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_news_setting, "field 'newsLiveItemView' and method 'onViewClicked'");
    target.newsLiveItemView = Utils.castView(view, R.id.item_news_setting, "field 'newsLiveItemView'", CommonListItemView.class);
    viewItemNewsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wealth_setting, "field 'wealthItemView' and method 'onViewClicked'");
    target.wealthItemView = Utils.castView(view, R.id.item_wealth_setting, "field 'wealthItemView'", CommonListItemView.class);
    viewItemWealthSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_trade_setting, "field 'tradeItemView' and method 'onViewClicked'");
    target.tradeItemView = Utils.castView(view, R.id.item_trade_setting, "field 'tradeItemView'", CommonListItemView.class);
    viewItemTradeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six views are only stored as fields. No listener is set on them and no local reference
    // is kept, so unbind() just nulls the activity fields.
    target.privacySummaryView = Utils.findRequiredViewAsType(source, R.id.item_protocol, "field 'privacySummaryView'", CommonListItemView.class);
    target.personalInfoView = Utils.findRequiredViewAsType(source, R.id.item_user_info_list, "field 'personalInfoView'", CommonListItemView.class);
    target.phoneInfoView = Utils.findRequiredViewAsType(source, R.id.item_phone_info, "field 'phoneInfoView'", CommonListItemView.class);
    target.sdkInfoView = Utils.findRequiredViewAsType(source, R.id.item_sdk_share_info_intro, "field 'sdkInfoView'", CommonListItemView.class);
    target.groupPrivacy = Utils.findRequiredViewAsType(source, R.id.group_privacy, "field 'groupPrivacy'", LinearLayout.class);
    target.permissionInfoView = Utils.findRequiredViewAsType(source, R.id.item_permission_info, "field 'permissionInfoView'", CommonListItemView.class);
    view = Utils.findRequiredView(source, R.id.item_privacy_setting, "field 'privacySettingView' and method 'onViewClicked'");
    target.privacySettingView = Utils.castView(view, R.id.item_privacy_setting, "field 'privacySettingView'", CommonListItemView.class);
    viewItemPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the two after it are click-only. There is no activity field for them, so
    // unbind() only removes their listeners.
    view = Utils.findRequiredView(source, R.id.item_account_setting, "method 'onViewClicked'");
    viewItemAccountSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_message_notification, "method 'onViewClicked'");
    viewItemMessageNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_general, "method 'onViewClicked'");
    viewItemGeneral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's view fields can still
    // be cleared below. The null check makes a second unbind() fail fast.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views so that nothing read after unbinding points
    // at a torn-down layout.
    target.aboutItemView = null;
    target.itemMarketSetting = null;
    target.accountItemView = null;
    target.btnLogout = null;
    target.switchAccount = null;
    target.newsLiveItemView = null;
    target.wealthItemView = null;
    target.tradeItemView = null;
    target.privacySummaryView = null;
    target.personalInfoView = null;
    target.phoneInfoView = null;
    target.sdkInfoView = null;
    target.groupPrivacy = null;
    target.permissionInfoView = null;
    target.privacySettingView = null;

    // Removing each listener drops the anonymous listeners, which capture target. This stops the
    // views from keeping the activity reachable.
    viewItemAbout.setOnClickListener(null);
    viewItemAbout = null;
    viewItemMarketSetting.setOnClickListener(null);
    viewItemMarketSetting = null;
    viewItemAccount.setOnClickListener(null);
    viewItemAccount = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewSwitchAccount.setOnClickListener(null);
    viewSwitchAccount = null;
    viewItemNewsSetting.setOnClickListener(null);
    viewItemNewsSetting = null;
    viewItemWealthSetting.setOnClickListener(null);
    viewItemWealthSetting = null;
    viewItemTradeSetting.setOnClickListener(null);
    viewItemTradeSetting = null;
    viewItemPrivacySetting.setOnClickListener(null);
    viewItemPrivacySetting = null;
    viewItemAccountSetting.setOnClickListener(null);
    viewItemAccountSetting = null;
    viewItemMessageNotification.setOnClickListener(null);
    viewItemMessageNotification = null;
    viewItemGeneral.setOnClickListener(null);
    viewItemGeneral = null;
  }
}
