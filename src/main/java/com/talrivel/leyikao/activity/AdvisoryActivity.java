/*
 * Shows the web page named by the intent extra "WEB_URL", titled by extra "title" or by a default
 * when that is empty. When no address is given, the empty view is shown and nothing loads.
 * JavaScript and DOM storage are switched on, and a plain WebViewClient keeps link navigation
 * inside this WebView.
 */
package com.talrivel.leyikao.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;

/** Consult the course adviser: the web page of extra "WEB_URL" (title from extra "title"). */
public class AdvisoryActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advisory;
    }

    @Override
    protected View injectTarget() {
        webView = findViewById(R.id.advisory_web_view);
        return webView;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("WEB_URL");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.advisory_title)).setText(TextUtils.isEmpty(title) ? "在线咨询" : title);
        findViewById(R.id.advisory_back).setOnClickListener(v -> finish());
        if (TextUtils.isEmpty(url)) {
            showEmptyView("暂时没有咨询");
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void reloadActivity() {
    }
}
