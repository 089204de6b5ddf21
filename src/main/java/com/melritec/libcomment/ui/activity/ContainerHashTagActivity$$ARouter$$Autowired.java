package com.melritec.libcomment.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Inject By ARouter
 */
public class ContainerHashTagActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContainerHashTagActivity substitute = (ContainerHashTagActivity)target;
    substitute.containerId = substitute.getIntent().getExtras() == null ? substitute.containerId : substitute.getIntent().getExtras().getString("container_id", substitute.containerId);
    substitute.hashtagId = substitute.getIntent().getExtras() == null ? substitute.hashtagId : substitute.getIntent().getExtras().getString("hashtag_id", substitute.hashtagId);
    substitute.hashtag = substitute.getIntent().getExtras() == null ? substitute.hashtag : substitute.getIntent().getExtras().getString("hashtag", substitute.hashtag);
    substitute.subPage = substitute.getIntent().getExtras() == null ? substitute.subPage : substitute.getIntent().getExtras().getString("subPage", substitute.subPage);
  }
}
