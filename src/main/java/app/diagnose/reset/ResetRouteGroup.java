package app.diagnose.reset;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "reset" route group, the table ARouter's compiler makes from ResetAdapterService's @Route.
 */
public class ResetRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/reset/adapter", RouteMeta.build(RouteType.PROVIDER, ResetAdapterService.class, "/reset/adapter", "reset", null, -1, Integer.MIN_VALUE));
    }
}
