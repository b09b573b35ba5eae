// Stand-in for Sophix's SophixApplication (com.taobao.sophix): an Application that hands the app over to the
// Application class named by @SophixEntry on one of its nested classes. attachBaseContext creates that entry
// application and attaches the same base context to it; onCreate runs the entry's onCreate. Activity events
// reach the callbacks the entry registers on itself (which the framework never calls) through one relay
// registered on this application. The entry's getApplicationContext() is still this application.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SophixApplication extends Application {
    private Application entry;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entryClass = findEntryClass();
        if (entryClass == null) {
            return;
        }
        try {
            entry = (Application) entryClass.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(entry, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entryClass.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (entry != null) {
            registerActivityLifecycleCallbacks(new Relay());
            entry.onCreate();
        }
    }

    private Class<?> findEntryClass() {
        for (Class<?> type = getClass(); type != SophixApplication.class; type = type.getSuperclass()) {
            for (Class<?> nested : type.getDeclaredClasses()) {
                SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
                if (annotation != null) {
                    return annotation.value();
                }
            }
        }
        return null;
    }

    /** The callbacks the entry application registered on itself, read from Application's own list. */
    private ActivityLifecycleCallbacks[] entryCallbacks() {
        try {
            Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            List<?> callbacks = (List<?>) field.get(entry);
            synchronized (callbacks) {
                return callbacks.toArray(new ActivityLifecycleCallbacks[0]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read the entry application's activity callbacks", e);
        }
    }

    private final class Relay implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (ActivityLifecycleCallbacks callback : entryCallbacks()) {
                callback.onActivityDestroyed(activity);
            }
        }
    }
}
