/*
 * Looks up a fully qualified activity name by key and starts it by name through an ActivityRouter,
 * so a screen is reached without compiling against its class.
 */
package com.bratetix.commonapp.router.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts screens by a key instead of by class, so callers need not import them.
 */
public class RouterManager {
    /**
     * Keys must match exactly; only LOGINACTIVITY is registered here.
     */
    private static final Map<String, String> ACTIVITIES = new HashMap<>();

    static {
        ACTIVITIES.put("LOGINACTIVITY", "com.bratetix.commonapp.module.login.LoginActivity");
    }

    public static ActivityRouter getActivityRouter(String key) {
        String name = ACTIVITIES.get(key);
        if (name == null) {
            // An unknown key fails at once rather than silently starting nothing.
            throw new IllegalArgumentException("no activity for " + key);
        }
        return new ActivityRouter(name);
    }

    public static class ActivityRouter {
        private final String className;

        ActivityRouter(String className) {
            this.className = className;
        }

        /**
         * Reuses the caller's intent when given, so its extras travel on.
         */
        public void startActivity(Context context, Intent data) {
            // The caller's intent is changed in place: its component is overwritten.
            Intent intent = data == null ? new Intent() : data;
            intent.setClassName(context, className);
            // Starting from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
