package com.talrivel.leyikao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.leyikao.util.RetrofitUtil;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

/** Shared test helpers: the backend stand-in, idling the main looper, opening screens, reading them. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in (started once), with the app's client pointed at it. */
    public static Backend backend() {
        Backend b = Backend.start();
        RetrofitUtil.reset();
        return b;
    }

    /** Runs the main looper (where Rx results arrive) until cond holds or ms pass; returns cond. */
    public static boolean idleUntil(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Seeded test user (seed/base.json): id 1, account "13800000001", password "123456". */
    public static final String USER = "13800000001", PASSWORD = "123456";

    /**
     * Logs in through the real login endpoint and stores what LoginActivity stores (user id, name,
     * token, session); returns the user id. Throws when the server refuses.
     */
    public static int login(String account, String password) {
        backend();
        com.talrivel.leyikao.entity.PublicEntity e = RetrofitUtil.getDemoApi()
                .gotoLogin(com.talrivel.leyikao.constant.Address.AUTHORIZATION_CODE, "", "", account, password, null).blockingFirst();
        if (!e.isSuccess() || e.getStatus() != null) throw new AssertionError("login failed: " + e.getMessage() + " " + e.getStatus());
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        com.talrivel.leyikao.util.PreferencesUtils.putString(c, com.talrivel.leyikao.util.Constant.SESSIONID, e.getSessionId());
        com.talrivel.leyikao.util.PreferencesUtils.putInt(c, com.talrivel.leyikao.util.Constant.USERIDKEY, e.getEntity().getId());
        com.talrivel.leyikao.util.PreferencesUtils.putString(c, com.talrivel.leyikao.util.Constant.USER_NAME_KEY, e.getEntity().getNickname());
        com.talrivel.leyikao.util.PreferencesUtils.putString(c, com.talrivel.leyikao.util.Constant.USER_LOGIN_TOKEN, e.getSessionId());
        com.talrivel.leyikao.app.DemoApplication.userLoginToken = e.getSessionId();
        return e.getEntity().getId();
    }

    public static int login() {
        return login(USER, PASSWORD);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a screen as its caller does: starter gets a host activity to start it from (e.g.
     * {@code ctx -> ProtocolActivity.start(ctx, 1)}); the started intent's activity is set up.
     */
    public static <A extends Activity> A open(Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing was started");
        return open(next);
    }

    /** Sets up the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews (buttons, edits included) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** All shown texts of the screen, one per line. */
    public static String screenText(Activity a) {
        return String.join("\n", texts(a));
    }

    public static boolean shows(Activity a, String part) {
        return screenText(a).contains(part);
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
