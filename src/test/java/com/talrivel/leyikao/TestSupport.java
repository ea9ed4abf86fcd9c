package com.talrivel.leyikao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrivel.leyikao.fragment.MeFragment;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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

    /** The screens open(..) set up, in order. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Destroys the screens open(..) set up, last first (they unregister from EventBus); drops sticky events. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) OPENED.get(i).pause().stop().destroy();
        OPENED.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Sets up the screen (intent null: a plain one for cls), kept for closeAll(). */
    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Sets up the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            return open((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens a screen as its caller does: starter gets a host activity to start it from (e.g.
     * {@code ctx -> ProtocolActivity.start(ctx, 1)}); the started intent's activity is set up.
     */
    public static <A extends Activity> A open(Consumer<Activity> starter) {
        Activity host = open(Activity.class, null);
        starter.accept(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing was started");
        return open(next);
    }

    /** A host screen showing the fragment. */
    public static FragmentActivity host(Fragment f) {
        FragmentActivity host = open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    /** The Me tab in a host screen, once its header shows name. */
    public static FragmentActivity meTab(String name) {
        FragmentActivity host = host(new MeFragment());
        assertTrue(idleUntil(() -> name.equals(text(host, R.id.me_nickName)), 5000));
        return host;
    }

    /** The next screen a started (waits for it). */
    public static Intent next(Activity a) {
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
        return shadowOf(a).getNextStartedActivity();
    }

    public static String started(Activity a) {
        return next(a).getComponent().getClassName();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks after 510 ms, for listeners that drop a click within 500 ms of the last. */
    public static void clickLater(Activity a, int id) throws InterruptedException {
        Thread.sleep(510);
        click(a, id);
    }

    /** Clicks the shown view under root whose text is text. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        v.performClick();
        idle();
    }

    /** The shown view whose trimmed text is text (or the first EditText under root when text is null). */
    public static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (text == null ? root instanceof EditText : root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast. */
    public static void toast(String expected) {
        assertTrue("toast " + expected + " but " + toast(), idleUntil(() -> expected.equals(toast()), 10000));
    }

    /** The content of the popup on show. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p != null && p.isShowing());
        return p.getContentView();
    }

    /** The list once shown (a loading or empty view stands in for it until then). */
    public static RecyclerView list(Activity a, int id) {
        assertTrue(idleUntil(() -> a.findViewById(id) != null, 5000));
        return a.findViewById(id);
    }

    /** The list once shown with rows. */
    public static RecyclerView filledList(Activity a, int id) {
        assertTrue(idleUntil(() -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() > 0, 5000));
        return a.findViewById(id);
    }

    private static void layout(RecyclerView rv) {
        // a horizontal list gets room for all its rows too
        int width = rv.getLayoutManager() != null && rv.getLayoutManager().canScrollHorizontally() ? 4000 : 1080;
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 4000);
    }

    /** The position of the list's row showing text, or -1 (lays the list out first). */
    public static int rowOf(RecyclerView rv, String text) {
        if (rv.getAdapter() == null) return -1;
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh != null && texts(vh.itemView).contains(text)) return i;
        }
        return -1;
    }

    /** Waits for the list's row showing text and returns that row. */
    public static View rowView(Activity a, int id, String text) {
        assertTrue("no row " + text, idleUntil(() -> a.findViewById(id) != null && rowOf(a.findViewById(id), text) >= 0, 5000));
        RecyclerView rv = a.findViewById(id);
        return rv.findViewHolderForAdapterPosition(rowOf(rv, text)).itemView;
    }

    /** Lays the list out and taps its row at position. */
    public static void clickRow(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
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
