package com.sina.lottery.gai.utils.frame;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hands ARouter its route tables and starts it. ARouter finds the tables by scanning the APK's
 * dex files or through calls that its Gradle plugin adds; this build has neither, so the groups
 * that the roots list (this app's and ARouter's own) are added here. ARouter's start looks up its
 * interceptor service at "/arouter/service/interceptor", which every page navigation goes
 * through: so the tables come first, and if ARouter was started before, that lookup is repeated.
 */
public class RouteTables {
    private static boolean registered;

    public static synchronized void register(Application app) {
        if (registered) {
            return;
        }
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        for (IRouteRoot root : new IRouteRoot[]{new ARouter$$Root$$arouterapi(), new ARouter$$Root$$app()}) {
            root.loadInto(groups);
        }
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                // Added under the root's name: ARouter.addRouteGroup refuses a group such as
                // "lottoTool", whose table stores the name lowercased as the compiler writes it.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
            // Services found by their interface (ARouter.navigation(Class)) are indexed only
            // through the method that the Gradle plugin's calls reach.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (Class<?> providers : new Class<?>[]{ARouter$$Providers$$arouterapi.class, ARouter$$Providers$$app.class}) {
                register.invoke(null, providers.getName());
            }
            if (started()) {
                Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
                afterInit.setAccessible(true);
                afterInit.invoke(null);
            } else {
                ARouter.init(app);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter tables", e);
        }
        registered = true;
    }

    private static boolean started() {
        try {
            ARouter.getInstance();
            return true;
        } catch (InitException e) {
            return false;
        }
    }
}
