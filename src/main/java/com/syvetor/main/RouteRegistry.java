package com.syvetor.main;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers ARouter's generated route groups without the dex scan (which finds nothing on the JVM), through
 * ARouter's public dynamic-route API; call before {@code ARouter.init}. On a device the scan finds the same.
 */
public final class RouteRegistry {
    /** Module names given to arouter-compiler (AROUTER_MODULE_NAME = the Maven artifactId); "arouterapi" is ARouter's own. */
    static final String[] MODULES = {"drama", "arouterapi"};

    private RouteRegistry() {
    }

    public static void registerGeneratedRoutes() {
        for (String module : MODULES) {
            try {
                IRouteRoot root = (IRouteRoot) Class.forName(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$" + module).getConstructor().newInstance();
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                root.loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> g : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(g.getKey(), g.getValue().getConstructor().newInstance());
                }
            } catch (ClassNotFoundException absent) {
                // module without routes
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register ARouter routes of module " + module, e);
            }
        }
    }
}
