/*
 * Shows an invite card for a class: the class name from the intent extras, the stored user's name
 * and avatar, and a QR code built from the URL extra. Long-pressing the QR code vibrates and saves
 * a picture of the whole window to external storage and to the system gallery. Of the base-class
 * hooks, only getLayoutId and initData do any work.
 */
package com.talrivel.leyikao.community;

import android.app.Service;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.QRCodeUtil;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.util.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClassInviteCardActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.QR_code)
    ImageView QRCode;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_head)
    SimpleDraweeView userHead;
    /**
     * Returns null because this screen passes no view to the base class.
     */
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
    @Override
    public void applyResult() {

    }
    @Override
    public void showDataSuccess(Object data) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_class_invite_card;
    }
    @Override
    public void setAdapter() {

    }
    @Override
    public void showDataError(String message) {

    }
    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_DE9F1B));
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            className.setText(extras.getString(Constant.CLASS_NAME));
        }
        userName.setText(PreferencesUtils.getString(this,Constant.USER_NAME_KEY));
        userHead.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,PreferencesUtils.getString(this,Constant.USER_HEAD_URL)));
        titleBack.setOnClickListener(v -> finish());
        //获取二维码图片
        if (extras != null) {
            // The QR code is drawn only when extras exist; 400 is the size passed to QRCodeUtil.
            Bitmap bmp = QRCodeUtil.createQRCodeBitmap(extras.getString(Constant.URL), 400);
            QRCode.setImageBitmap(bmp);
        }
        QRCode.setOnLongClickListener(v -> {
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // The pattern waits 0 ms and then vibrates for 100 ms; a repeat index of -1 plays it
            // once.
            vibrator.vibrate(new long[]{0, 100},-1);
            saveImageToGallery();
            // Returning false reports the long press as not consumed.
            return false;
        });
    }

    /**
     * Captures the decor view's drawing cache, so the picture covers the whole window and not just
     * the card. It is written as a JPEG at quality 100 into an images folder under external
     * storage, and then inserted into MediaStore. Any exception prints the stack and returns
     * before the toast, so the success toast appears only when both steps finish.
     */
    public void saveImageToGallery() {
        //截取当前窗口
        View v = getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        Bitmap bmp = v.getDrawingCache();
        File appDir = new File(Environment.getExternalStorageDirectory(), "images");
        if (!appDir.exists()) {
            // mkdir creates only this last folder level.
            appDir.mkdir();
        }
        // The file name is fixed, so each save overwrites the previous card in that folder.
        File file = new File(appDir, "班级邀请卡.jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "班级邀请卡.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        ToastUtil.showShort("保存成功！");
    }


}
