/*
 * Copies launch extras from a WebViewActivity's intent into the activity's fields, using the same
 * key names the activity declares on each field. inject receives the activity as an untyped
 * target, casts it, and assigns the fields one after another. String fields keep their current
 * value when the extras bundle is missing or lacks the key. Boolean fields fall back to their
 * current value through the getBooleanExtra default. Serializable extras are assigned
 * unconditionally, so a missing key leaves null.
 */
package com.melritec.common.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import app.share.ShareContent;

/**
 * Inject By ARouter
 */
public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up from ARouter's service registry at the start of every inject call.
   */
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // getExtras() returns null when the intent carries no extras at all, so this guard keeps the
    // field untouched instead of calling getString on null. For example, an intent holding only
    // "title" leaves url at whatever value the field already had.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    // Unlike the string fields, this overwrites apiClass with null when "api" is absent;
    // initParams later substitutes LBJsApi.class in that case.
    substitute.apiClass = (java.lang.Class) substitute.getIntent().getSerializableExtra("api");
    // Intent.getBooleanExtra returns the supplied default for a missing key, so boolean fields
    // need no null-extras guard.
    substitute.refresh = substitute.getIntent().getBooleanExtra("refresh", substitute.refresh);
    substitute.shareInfo = (ShareContent) substitute.getIntent().getSerializableExtra("share_info");
    substitute.extraParamsJson = substitute.getIntent().getExtras() == null ? substitute.extraParamsJson : substitute.getIntent().getExtras().getString("extra_params_json", substitute.extraParamsJson);
    substitute.fundCounterId = substitute.getIntent().getExtras() == null ? substitute.fundCounterId : substitute.getIntent().getExtras().getString("fundCounterId", substitute.fundCounterId);
    substitute.forceControlRightBar = substitute.getIntent().getBooleanExtra("forceControlRightBar", substitute.forceControlRightBar);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString("from", substitute.from);
    // The key "id" fills recordId; the field name and the extra name differ here.
    substitute.recordId = substitute.getIntent().getExtras() == null ? substitute.recordId : substitute.getIntent().getExtras().getString("id", substitute.recordId);
    substitute.sensitive = substitute.getIntent().getBooleanExtra("sensitive", substitute.sensitive);
    substitute.showCloseBtn = substitute.getIntent().getBooleanExtra("isShowCloseBtn", substitute.showCloseBtn);
    substitute.qiyuClient = substitute.getIntent().getBooleanExtra("is_qiyu_client", substitute.qiyuClient);
  }
}
