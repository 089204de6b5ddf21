/*
 * Copies the boolean extras "waitGeeTestGetPhone" and "fromLaunch" from the launching Intent into
 * WelcomeActivity's fields when inject runs. A missing key leaves the field unchanged, since the
 * field's current value is passed as the default.
 */
package com.melritec.account.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Inject By ARouter
 */
public class WelcomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WelcomeActivity substitute = (WelcomeActivity)target;
    substitute.waitGeeTestGetPhone = substitute.getIntent().getBooleanExtra("waitGeeTestGetPhone", substitute.waitGeeTestGetPhone);
    substitute.fromLaunch = substitute.getIntent().getBooleanExtra("fromLaunch", substitute.fromLaunch);
  }
}
