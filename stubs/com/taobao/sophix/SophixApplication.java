/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves. Like the
 * real one, the subclass (the manifest's application) only starts the SDK; the app's real
 * Application is the class that @SophixEntry names on one of its nested classes. This stand-in
 * creates that class, attaches it to the same base context, puts it in the framework's place
 * where it can, starts it, and hands it the application and activity callbacks.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication = createRealApplication();
        if (realApplication != null) {
            registerActivityLifecycleCallbacks(forwardTo(realApplication));
            realApplication.onCreate();
        }
    }

    /** Activities attach to this application: each of their events goes on to the real one's callbacks. */
    private static ActivityLifecycleCallbacks forwardTo(Application app) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "events of " + app;
            }
            List<?> registered = (List<?>) field(Application.class, "mActivityLifecycleCallbacks").get(app);
            Object[] callbacks;
            synchronized (registered) {
                callbacks = registered.toArray();
            }
            for (Object callback : callbacks) {
                method.invoke(callback, args);
            }
            return null;
        };
        return (ActivityLifecycleCallbacks) Proxy.newProxyInstance(ActivityLifecycleCallbacks.class.getClassLoader(),
                new Class<?>[] {ActivityLifecycleCallbacks.class}, handler);
    }

    private Application createRealApplication() {
        Class<? extends Application> realClass = null;
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                realClass = entry.value();
                break;
            }
        }
        if (realClass == null) {
            return null;
        }
        Application app;
        try {
            app = realClass.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, getBaseContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + realClass.getName(), e);
        }
        replaceInFramework(app);
        return app;
    }

    /** Makes getApplicationContext() and the framework's application lists name the real one. */
    @SuppressWarnings("unchecked")
    private void replaceInFramework(Application app) {
        try {
            Object loadedApk = field(getBaseContext().getClass(), "mPackageInfo").get(getBaseContext());
            if (loadedApk != null) {
                field(loadedApk.getClass(), "mApplication").set(loadedApk, app);
            }
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread != null) {
                if (field(threadClass, "mInitialApplication").get(thread) == this) {
                    field(threadClass, "mInitialApplication").set(thread, app);
                }
                List<Application> all = (List<Application>) field(threadClass, "mAllApplications").get(thread);
                int i = all.indexOf(this);
                if (i >= 0) {
                    all.set(i, app);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("Sophix", "real application not put in the framework's place: " + e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }
}
