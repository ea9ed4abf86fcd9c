/*
 * Downloads a PDF from a URL passed in the intent, saves it to the app's external cache and shows
 * it in a PDFView, with the intent's name as the title. start builds that intent, so its extra
 * keys must match the ones initData reads. The download runs on an OkHttp worker thread, and the
 * body is copied to a file named after the current time. Only after that is the viewer loaded on
 * the main thread. A failure at any step shows a load-failed toast.
 */
package com.talrivel.leyikao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.orhanobut.logger.Logger;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFViewActivity extends BaseActivity {
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.pdfView)
    PDFView pdfView;


    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object resultData) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    protected void initData() {

        // The back arrow works even while the download is still running, because its listener is
        // set before the request is queued.
        changeUserTitleBack.setOnClickListener(v->finish());

        // Both values come from start; url must be set, because Request.Builder rejects a null
        // URL.
        String url = getIntent().getStringExtra("PDF_URL");
        String name = getIntent().getStringExtra("PDF_NAME");
        changeUserTitleTv.setText(name);
        Logger.i(url);

        // 创建OkHttpClient
        OkHttpClient client = new OkHttpClient();

// 创建一个Request.Builder对象，通过这个对象可以设置Request的各项参数，如URL、Method、Header、Body等
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        Request request = requestBuilder.build();
        // 通过Request对象创建一个Call对象，Call是一个可执行的请求，内部定义了request()和execute()方法来发起请求和获取响应。
        Call call = client.newCall(request);
        // The download is asynchronous. Both callbacks run on an OkHttp worker thread, not on the
        // main thread; onResponse hands the viewer to the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtil.showShort("加载失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    byte[] buff = new byte[2048];
                    int len;
                    // The name is the current time formatted down to the second, a 14-digit stamp,
                    // plus .pdf, placed in the app's external cache directory.
                    File file = new File(getExternalCacheDir(), DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".pdf");

                    // Exceptions from here on, including an I/O failure partway through the copy,
                    // fall to the catch below, which shows the failure toast.
                    inputStream = response.body().byteStream();
                    outputStream = new FileOutputStream(file);
                    // read returns how many bytes it filled, up to 2048, and -1 at the end;
                    // writing only len bytes keeps a short final read of, say, 300 bytes from
                    // adding 1748 stale bytes.
                    while ((len = inputStream.read(buff)) != -1) {
                        outputStream.write(buff, 0, len);
                    }
                    // Flushes before loading so the viewer opens the fully written file. The
                    // viewer is loaded on the main thread, unless the screen has closed since.
                    outputStream.flush();
                    runOnUiThread(() -> {
                        if (pdfView != null) {
                            pdfView.fromFile(file).enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .enableDoubletap(true)
                                    .defaultPage(0)
                                    .onError(t -> {
                                        ToastUtil.showShort("加载失败");
                                    })
                                    .enableAnnotationRendering(false)
                                    .password(null)
                                    .scrollHandle(null)
                                    .enableAntialiasing(true)
                                    .spacing(0).load();
                        }
                    });
                } catch (Exception e) {
                    ToastUtil.showShort("加载失败");
                    e.printStackTrace();
                } finally {
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Use this to open the screen, because initData expects both extras to be set under exactly
     * these keys.
     */
    public static void start(Context context, String url, String name) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("PDF_URL", url);
        intent.putExtra("PDF_NAME", name);
        context.startActivity(intent);
    }
}
