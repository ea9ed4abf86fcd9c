package com.talrivel.leyikao.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/** Registers a screen on the default EventBus when it has @Subscribe methods and is not registered yet. */
final class Subscribers {
    private Subscribers() {
    }

    static void register(Object screen) {
        if (EventBus.getDefault().isRegistered(screen)) {
            return;
        }
        for (Class<?> c = screen.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    EventBus.getDefault().register(screen);
                    return;
                }
            }
        }
    }
}
