/*
 * Fills a DynamicStockDetailActivity's fields from its intent extras, one key per field. Each read
 * passes the field's current value as the default, so a missing key leaves that field as it was.
 * counterIds is replaced only when the list is present.
 */
package com.melritec.market.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Inject By ARouter
 */
public class DynamicStockDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicStockDetailActivity substitute = (DynamicStockDetailActivity)target;
    // Without any extras, every field keeps its initial value.
    if (substitute.getIntent().getExtras() == null) {
      return;
    }
    java.util.ArrayList<String> counterIds = substitute.getIntent().getStringArrayListExtra("counterIds");
    if (counterIds != null) {
      substitute.counterIds = counterIds;
    }
    // position and sourceId are read as ints, so an extra of another type under those keys yields
    // the default.
    substitute.selectedPosition = substitute.getIntent().getIntExtra("position", substitute.selectedPosition);
    substitute.stockId = substitute.getIntent().getExtras().getString("id", substitute.stockId);
    substitute.stockSymbol = substitute.getIntent().getExtras().getString("symbol", substitute.stockSymbol);
    substitute.jsonParams = substitute.getIntent().getExtras().getString("jsonParams", substitute.jsonParams);
    substitute.defaultSelectedTab = substitute.getIntent().getExtras().getString("defaultSelectedTab", substitute.defaultSelectedTab);
    substitute.tabs = substitute.getIntent().getExtras().getString("tabs", substitute.tabs);
    substitute.sourceId = substitute.getIntent().getIntExtra("sourceId", substitute.sourceId);
    substitute.flag = substitute.getIntent().getExtras().getString("flag", substitute.flag);
  }
}
