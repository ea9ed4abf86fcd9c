/*
 * A single Robolectric test that launches one activity as the app would and prints what it shows,
 * not a check of behaviour. It picks the start intent from a system property or the manifest's
 * launcher, adds typed extras, runs the activity through setup(), then pumps the main looper until
 * the visible texts stop changing. Finally it writes a report of the screen and its texts to
 * stdout and saves the rendered screen as a PNG. The only failure it raises itself is a missing
 * launcher activity.
 */
package com.talrivel.leyikao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * "Start" the app with Robolectric as the host: start the backend stand-in, launch the manifest's
 * launcher activity (or -Dstart.activity=...), wait until its texts settle (at most ~5 s), print
 * the activity and its visible texts (and those of a dialog it shows), and write a PNG of the screen.
 *   mvn -q test -Dtest=StartApp [-Dstart.activity=com.talrivel.leyikao.activity.ProtocolActivity]
 *       [-Dstart.extras=type=1,name=x] [-Dstart.png=target/screen.png]
 * start.extras: comma-separated key=value intent extras (integers and true/false typed as such).
 * -Dstart.png= (empty) skips the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity so that the first screen's requests reach it. Its URL is
        // printed in the report.
        Backend backend = TestSupport.backend();
        Context ctx = RuntimeEnvironment.getApplication();
        String wanted = System.getProperty("start.activity", "");
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, which
        // the next line turns into an error.
        Intent launch = wanted.isEmpty()
                ? ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                : new Intent().setClassName(ctx, wanted);
        if (launch == null) throw new AssertionError("no launcher activity in the manifest of " + ctx.getPackageName());
        addExtras(launch, System.getProperty("start.extras", ""));
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

        // wait until the shown texts have stayed the same for a second (answers from the stand-in)
        long end = System.currentTimeMillis() + 5000;
        // last starts as null, so the first pass always counts as a change and resets stableSince.
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // Runs queued main-thread work, such as responses posted back from the backend calls.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = TestSupport.texts(activity);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) now.addAll(TestSupport.texts(d.getWindow().getDecorView()));
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (!now.isEmpty() && System.currentTimeMillis() - stableSince > 1000) {
                break;
            }
            // The short sleep lets background network threads deliver results before the next
            // idle.
            Thread.sleep(20);
        }

        View decor = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        out.append("== backend: ").append(backend.url).append('\n');
        out.append("== screen: ").append(activity.getClass().getName())
           .append(" (").append(decor.getWidth()).append('x').append(decor.getHeight()).append(" px)\n");
        print(TestSupport.texts(activity), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog: ").append(dialog.getClass().getName()).append('\n');
            print(TestSupport.texts(dialog.getWindow().getDecorView()), out);
        }

        String png = System.getProperty("start.png", "target/screen.png");
        // An empty start.png, or a decor view that was never laid out (zero width or height),
        // skips the image.
        if (!png.isEmpty() && decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // getAbsoluteFile makes getParentFile non-null even for a bare file name, so mkdirs
            // always has a directory to create.
            File f = new File(png).getAbsoluteFile();
            f.getParentFile().mkdirs();
            // PNG is lossless, so the quality value 100 is ignored.
            try (OutputStream os = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
            out.append("== png: ").append(f).append('\n');
        }
        System.out.print(out);
    }

    private static void print(List<String> texts, StringBuilder out) {
        // Trims each text, replaces each pair of newlines with one, and indents continuation lines
        // by two spaces. For example, "A\n\nB" prints as "  A" and "  B". A run of three newlines
        // leaves one blank line.
        for (String t : texts) out.append("  ").append(t.trim().replace("\n\n", "\n").replace("\n", "\n  ")).append('\n');
    }

    private static void addExtras(Intent intent, String spec) {
        // An empty spec splits to one empty entry, which has no '=' and is skipped.
        for (String kv : spec.split(",")) {
            int eq = kv.indexOf('=');
            // Skips entries with no '=' or with an empty key. Only the first '=' splits, so a
            // value may itself contain '='.
            if (eq <= 0) continue;
            String k = kv.substring(0, eq).trim();
            String v = kv.substring(eq + 1).trim();
            // At most 9 digits always fit in an int, so a longer number stays a String. Only the
            // exact words true and false become booleans. For example, "type=1,name=x" gives int 1
            // and String "x".
            if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
    }
}
