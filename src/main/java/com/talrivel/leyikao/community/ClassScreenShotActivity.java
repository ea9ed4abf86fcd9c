/*
 * Lays out a topic passed in the intent as a tall page with its class, title, author and time,
 * HTML text and a QR code of the share address. save renders that page into a JPEG in the app's
 * picture folder; the save button only reports success, and the share button saves first and hands
 * the file to WeChat as an image share. Both buttons depend on topic being set by initData.
 */
package com.talrivel.leyikao.community;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.TopicEntity;
import com.talrivel.leyikao.util.QRCodeUtil;
import com.talrivel.leyikao.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * A topic as one long picture ("topicData", "shareUrl", "shareImageUrl"): class, title, author,
 * text and a QR code of the share address; it can be saved or shared as an image.
 */
public class ClassScreenShotActivity extends BaseActivity {
    private TopicEntity.EntityBean.TopicBean topic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_screen_shot;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        TopicEntity data = (TopicEntity) extras.getSerializable("topicData");
        // Kept in a field because save names the file after the topic id and share uses the title.
        topic = data.getEntity().getTopic();
        ((TextView) findViewById(R.id.shot_class)).setText(topic.getClasses() == null ? "" : topic.getClasses().getName());
        ((TextView) findViewById(R.id.shot_title)).setText(topic.getTitle());
        ((TextView) findViewById(R.id.shot_user)).setText(topic.getCreateUser().getNickname() + "  " + topic.getCreateTime());
        ((TextView) findViewById(R.id.shot_content)).setText(Html.fromHtml(topic.getContent() == null ? "" : topic.getContent()));
        ((ImageView) findViewById(R.id.shot_qr)).setImageBitmap(QRCodeUtil.createQRCodeBitmap(extras.getString("shareUrl"), 300));
        findViewById(R.id.shot_back).setOnClickListener(v -> finish());
        findViewById(R.id.shot_save).setOnClickListener(v -> {
            // save already toasts its own failure, so only success is reported here.
            if (save() != null) ToastUtil.showShort("保存成功！");
        });
        findViewById(R.id.shot_share).setOnClickListener(v -> {
            File file = save();
            // A failed save stops the share, since there would be no image path to send.
            if (file == null) return;
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setTitle(topic.getTitle());
            sp.setImagePath(file.getAbsolutePath());
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // The listener only reports the outcome with a toast; nothing else is changed.
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtil.showShort("分享成功");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.showShort("分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtil.showShort("分享取消");
                }
            });
            wechat.share(sp);
        });
    }

    /** Draws the whole long picture (not just the visible part) into a JPEG; null when that fails. */
    private File save() {
        View content = findViewById(R.id.shot_content_lin);
        // Bitmap.createBitmap rejects a zero width or height, so a page not yet laid out still
        // gives a 1 by 1 bitmap. RGB_565 has no alpha channel.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        // Filling with white first keeps areas the layout leaves transparent from coming out black
        // in the image.
        canvas.drawColor(Color.WHITE);
        // Drawing the view itself, rather than capturing the screen, includes parts scrolled out
        // of sight.
        content.draw(canvas);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists()) dir.mkdirs();
        // The name depends only on the topic id, so saving the same topic again overwrites one
        // file.
        File file = new File(dir, "话题长图_" + topic.getId() + ".jpg");
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file;
        } catch (Exception e) {
            ToastUtil.showShort("保存失败");
            return null;
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
