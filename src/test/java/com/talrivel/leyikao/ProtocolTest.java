/*
 * Tests of ProtocolActivity: the agreement text is read from the store's protocols entry of type 1
 * and the privacy text from helps entry 67. The last test sends the presenter's request to an
 * unused port and checks the error message it reports. setUp does not reload the store, so the
 * privacy test puts back the field it changed in a finally block.
 */
package com.talrivel.leyikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.ProtocolActivity;
import com.talrivel.leyikao.contract.ProtocolContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.ProtocolPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A02: the user agreement (type 1) and the privacy policy (type 2), texts from the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Only fetches the backend. The tests read the store, and the one test that edits it
        // undoes the edit itself.
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    private static String plain(String html) {
        // Renders stored HTML the way a TextView shows it, so the stored markup can be compared
        // with the shown plain text.
        return Html.fromHtml(html).toString().trim();
    }

    private static String shown(ProtocolActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void userAgreement() {
        String html = backend.store.find("protocols", "type", 1).get("content").getAsString();
        ProtocolActivity a = TestSupport.open(ctx -> ProtocolActivity.start(ctx, ProtocolActivity.USER));
        // The content view is empty until the backend answer arrives, so the test waits for it to
        // fill.
        assertTrue(TestSupport.idleUntil(() -> !shown(a, R.id.protrocol_content).isEmpty(), 5000));
        assertEquals("用户协议", shown(a, R.id.tv_title));
        assertEquals(plain(html), shown(a, R.id.protrocol_content));
    }

    @Test
    public void privacyPolicyIsHelpEntry67() {
        JsonObject help = backend.store.find("helps", "id", 67);
        String old = help.get("context").getAsString();
        // Overwrites entry 67 so that the shown text can only have come from that entry, not from
        // some fixed copy.
        help.addProperty("context", "<p>隐私政策第二版</p>");
        try {
            ProtocolActivity a = TestSupport.open(ctx -> ProtocolActivity.start(ctx, ProtocolActivity.PRIVACY));
            assertTrue(TestSupport.idleUntil(() -> !shown(a, R.id.protrocol_content).isEmpty(), 5000));
            assertEquals("隐私政策", shown(a, R.id.tv_title));
            assertEquals("隐私政策第二版", shown(a, R.id.protrocol_content));
        } finally {
            help.addProperty("context", old);
        }
    }

    @Test
    public void unreachableServerGivesDataError() throws Exception {
        int port;
        // Binds port 0 to get a free port number and then closes the socket, so a request to that
        // port fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Points the app's backend URL at that port before the presenter is created.
        System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            List<String> errors = new ArrayList<>();
            ProtocolPresenter presenter = new ProtocolPresenter();
            presenter.attachView(new Recorder(errors), RuntimeEnvironment.getApplication());
            presenter.getProtocol();
            assertTrue(TestSupport.idleUntil(() -> !errors.isEmpty(), 5000));
            assertEquals("获取数据异常", errors.get(0));
        } finally {
            // Calls TestSupport.backend() again, as setUp does, after the URL property was changed
            // above.
            TestSupport.backend();
        }
    }

    /**
     * A view that only collects the messages passed to showDataError and ignores every other
     * callback.
     */
    private static class Recorder implements ProtocolContract.View {
        final List<String> errors;

        Recorder(List<String> errors) {
            this.errors = errors;
        }

        @Override public void showContent(String content) { }
        @Override public void showDataError(String msg) { errors.add(msg); }
        @Override public void showLoadingView() { }
        @Override public void showContentView() { }
        @Override public void showEmptyView(String msg) { }
        @Override public void showNetErrorView() { }
        @Override public void showRetryView() { }
        @Override public void showDataSuccess(PublicEntity data) { }
        @Override public void applyResult() { }
    }
}
