/*
 * Drives the advisory screen the way course screens launch it, with a "WEB_URL" string in the
 * intent bundle. It checks two outcomes: a given URL is loaded into the web view and no "暂时没有咨询"
 * message appears, while a null URL shows that message with the web view missing or hidden.
 * tearDown closes every opened screen so each test starts from nothing.
 */
package com.talrivel.leyikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talrivel.leyikao.activity.AdvisoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D12: consult the course adviser, opened as the course screens open it (bundle "WEB_URL"). */
@RunWith(RobolectricTestRunner.class)
public class AdvisoryTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    private static AdvisoryActivity open(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvisoryActivity.class).putExtras(bundle);
        return TestSupport.open(intent);
    }

    @Test
    public void loadsTheConsultationPage() {
        String url = TestSupport.backend().url + "consult/course/7";
        AdvisoryActivity a = open(url);
        WebView web = a.findViewById(R.id.advisory_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
        assertFalse(TestSupport.shows(a, "暂时没有咨询"));
    }

    @Test
    public void noUrlShowsNoConsultation() {
        AdvisoryActivity a = open(null);
        TestSupport.idle();
        assertTrue(TestSupport.shows(a, "暂时没有咨询"));
        View web = a.findViewById(R.id.advisory_web_view);
        // Either outcome passes: the layout may leave the web view out or keep it hidden.
        assertTrue(web == null || !web.isShown());
    }
}
