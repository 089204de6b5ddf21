/*
 * Fills four MainActivity fields from its launch intent's extras. Each field keeps its current
 * value when the extra is absent, so the field's initial value acts as the default.
 */
package global.longbridge.app.android;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Inject By ARouter
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // getExtras is checked first because calling getString on a null bundle would throw.
    // getIntExtra needs no such check.
    substitute.notification = substitute.getIntent().getExtras() == null ? substitute.notification : substitute.getIntent().getExtras().getString("notification", substitute.notification);
    substitute.notificationId = substitute.getIntent().getExtras() == null ? substitute.notificationId : substitute.getIntent().getExtras().getString("notificationId", substitute.notificationId);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    // The tabName field reads the extra named "tab", not "tabName".
    substitute.tabName = substitute.getIntent().getExtras() == null ? substitute.tabName : substitute.getIntent().getExtras().getString("tab", substitute.tabName);
  }
}
