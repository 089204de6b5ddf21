package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melritec.common.router.RouterTest;

import java.util.Map;

/** Test routes, in the form ARouter's compiler generates: one page and one service. */
public class ARouter$$Group$$routertest implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/routertest/page", RouteMeta.build(RouteType.ACTIVITY, RouterTest.PageActivity.class,
                "/routertest/page", "routertest", null, -1, -2147483648));
        atlas.put("/routertest/service", RouteMeta.build(RouteType.PROVIDER, RouterTest.GreetingServiceImpl.class,
                "/routertest/service", "routertest", null, -1, -2147483648));
    }
}
