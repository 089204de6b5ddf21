/*
 * Sets HorizontalWatchListActivity.groupId from the launching intent's "group_id" extra when
 * ARouter injects into the activity.
 */
package com.melritec.watchlist.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Inject By ARouter
 */
public class HorizontalWatchListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HorizontalWatchListActivity substitute = (HorizontalWatchListActivity)target;
    // If the intent has no extras or no "group_id" key, groupId keeps the value it already held.
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("group_id", substitute.groupId);
  }
}
