/*
 * Runs one apk download per service instance. onStartCommand takes the URL extra and streams the
 * response body on an io thread into a .part file beside the target, then renames it. On the main
 * thread it then opens the package installer and stops itself. The Disposable in download both
 * blocks a second start and lets onDestroy cancel a transfer that is still running.
 */
package com.talrivel.leyikao.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.talrivel.leyikao.util.RetrofitUtil;
import com.talrivel.leyikao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads the new apk named by the "downloadUrl" extra into the app's download folder, then hands
 * it to the system's installer.
 */
public class UpdateService extends Service {
    public static final String APK_NAME = "leyikao_update.apk";
    /**
     * Set by the first accepted start and never cleared, so any later start on the same instance
     * is ignored.
     */
    private Disposable download;

    /** Where the downloaded apk is kept. */
    public static File apkFile(android.content.Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        // A null intent or a missing extra is ignored as well; START_NOT_STICKY keeps the system
        // from restarting the service with a null intent.
        if (url == null || download != null) {
            return START_NOT_STICKY;
        }
        ToastUtil.showShort("开始下载新版本");
        final File target = apkFile(this);
        download = RetrofitUtil.getDemoApi().downloadApk(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    // Writing to a .part file and then renaming it keeps a half-written download
                    // from ever sitting at the apk path the installer is given.
                    File tmp = new File(target.getPath() + ".part");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    // A failed rename becomes an IOException and reaches the error handler, just
                    // like a network or write failure.
                    if (!tmp.renameTo(target)) {
                        throw new java.io.IOException("无法保存安装包");
                    }
                    return target;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    ToastUtil.showShort("下载完成");
                    // from Android 7 the installer gets the package through the app's FileProvider
                    Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service
                    // context, and the read grant lets the installer open the content URI.
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .putExtra(Intent.EXTRA_ORIGINATING_URI, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                    // Stopping ends the service, and onDestroy then disposes the finished
                    // subscription.
                    stopSelf();
                }, throwable -> {
                    ToastUtil.showShort("下载失败:" + throwable.getMessage());
                    stopSelf();
                });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (download != null) {
            // Cancels an unfinished download; the .part file written so far is not removed here.
            download.dispose();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no binder.
        return null;
    }
}
