/*
 * Tracks open activities in a singleton list of weak references, so an activity that is never
 * removed can still be garbage collected. Activities add themselves on create and remove
 * themselves on destroy. Reads take a snapshot of the live activities, and the finish calls run on
 * that snapshot outside the lock.
 */
package com.talrivel.leyikao.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities (weakly) so that some can be closed by class and all on exit. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Insertion order is creation order, which currentActivity relies on to pick the newest entry.
     * Access is guarded by this object's monitor.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        // Also drops references whose activity has been collected, which keeps the list from
        // growing.
        activities.removeIf(r -> r.get() == null || r.get() == activity);
    }

    /**
     * Copying the live entries lets callers iterate and finish activities without holding the lock
     * and without concurrent modification when removeActivity runs.
     */
    private synchronized List<Activity> open() {
        List<Activity> out = new ArrayList<>();
        for (WeakReference<Activity> r : activities) {
            if (r.get() != null) out.add(r.get());
        }
        return out;
    }

    public Activity currentActivity() {
        List<Activity> open = open();
        // Returns the last added activity that is still live, or null when there is none.
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity a : open()) {
            if (a.getClass().equals(cls)) {
                // The activity is removed before finish, so a second removal in its onDestroy
                // finds nothing.
                removeActivity(a);
                a.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity a : open()) {
            // Activities that are already finishing are skipped.
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        synchronized (this) {
            // Every entry is cleared afterwards, so the finished activities leave the list before
            // their onDestroy runs.
            activities.clear();
        }
    }

    public void AppExit() {
        finishAllActivity();
    }
}
