/*
 * Resets static singletons by reflection before each test's application is set up.
 */
package com.bratetix.commonapp.util;

import com.bratetix.commonapp.module.main.LocationManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Starts each test as a new process would start. Robolectric gives each test a new Application
 * and drops the main looper's messages, but static fields live on, so two singletons are cleared:
 * the default EventBus, whose main poster stays marked busy when a worker's event to a MAIN
 * subscriber was dropped as a test ended, and LocationManager, whose client holds the old
 * Application and so never sees the locations a later test sets.
 */
public class NewProcessPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear(EventBus.class, "defaultInstance");
        clear(LocationManager.class, "instance");
    }

    /**
     * Passing null as the object works only for static fields. setAccessible reaches private
     * fields. A missing field name ends in AssertionError, so the reset cannot be skipped without
     * failing.
     */
    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
