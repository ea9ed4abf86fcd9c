/*
 * Builds a question to the teacher whose id arrives in the intent. The teacher's fee and question
 * types load first through QuestionModel, and each type becomes a radio button whose view id is
 * the type id. Picked images are copied to cache files and shown as thumbnails; on submit they are
 * uploaded first and the string returned is sent with the question, or an empty string when there
 * are none. Each request's Disposable goes into one CompositeDisposable, which unRegisterSomething
 * clears.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.FileUtil;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.PutQuestionEntity;
import com.talrivel.leyikao.entity.QuestionClassificationEntity;
import com.talrivel.leyikao.model.QuestionModel;
import com.talrivel.leyikao.util.Constant;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Ask a teacher (TEACHERID_KEY): classification, privacy, text and pictures (uploaded first). A
 * free question is sent to the teacher at once; a paid one goes on to SubmitOrderActivity.
 */
public class PutQuestionActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 12;
    /**
     * Holds every running request so that unRegisterSomething can dispose of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final QuestionModel model = new QuestionModel();
    /**
     * Image files in the order they were picked; the list size also numbers the cache file names.
     */
    private final ArrayList<File> images = new ArrayList<>();
    private RadioGroup typesGroup;
    private CheckBox privacyCheck;
    private EditText contentEdt;
    private LinearLayout imagesLin;
    private String teacherId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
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
        // The teacher id is read as an int and sent as a string; if the extra is missing,
        // Constant.TEACHERID_DEFAULT is used.
        teacherId = String.valueOf(getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT));
        typesGroup = findViewById(R.id.put_types);
        privacyCheck = findViewById(R.id.put_privacy);
        contentEdt = findViewById(R.id.put_content);
        imagesLin = findViewById(R.id.put_images);
        findViewById(R.id.put_back).setOnClickListener(v -> finish());
        findViewById(R.id.put_add_img).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });
        findViewById(R.id.put_submit).setOnClickListener(v -> submit());
        disposables.add(model.getQuestionClassification(teacherId).subscribe(entity -> {
            // A server-side failure closes the screen, since there is nothing to ask; a network
            // error only shows a toast and keeps the screen open.
            if (!entity.isSuccess() || entity.getEntity() == null) {
                showShortToast(entity.getMessage());
                finish();
                return;
            }
            showClassification(entity.getEntity());
        }, e -> {
            showShortToast("获取提问信息异常:" + e.getMessage());
            Log.e("zqerror", "获取提问分类异常:" + e.getMessage());
        }));
    }

    private void showClassification(QuestionClassificationEntity.EntityBean data) {
        // A fee of exactly zero is labelled free. Otherwise the fee is printed as a double, so 9.9
        // gives the button text "提交并支付 ¥9.9".
        double fee = data.getTeacher().getQuestionFee();
        ((TextView) findViewById(R.id.put_teacher)).setText("向 " + data.getTeacher().getTeacherName() + " 老师提问"
                + (fee == 0.00 ? "(免费)" : "(¥" + fee + "/次)"));
        ((TextView) findViewById(R.id.put_submit)).setText(fee == 0.00 ? "提交问题" : "提交并支付 ¥" + fee);
        for (QuestionClassificationEntity.EntityBean.TypeBean type : data.getTypeList()) {
            RadioButton rb = new RadioButton(this);
            // Because the button's view id is the type id, put reads the selected type id straight
            // from getCheckedRadioButtonId.
            rb.setId(type.getId());
            rb.setText(type.getTypeName());
            typesGroup.addView(rb);
        }
    }

    private void submit() {
        String userId = String.valueOf(localUserId);
        // With no images there is no upload step, and the question goes out with an empty image
        // string.
        if (images.isEmpty()) {
            put("", userId);
            return;
        }
        disposables.add(model.updateImg(images, userId).subscribe(img -> {
            // If the upload fails, the question is not sent and the screen stays, so the user can
            // submit again.
            if (img.isSuccess()) put(img.getEntity(), userId);
            else showShortToast(img.getMessage());
        }, e -> showShortToast("提问上传图片异常,请稍后重试")));
    }

    private void put(String imageStr, String userId) {
        int typeId = typesGroup.getCheckedRadioButtonId();
        // Privacy is sent as "1" or "0". When no type button is checked, getCheckedRadioButtonId
        // returns View.NO_ID and null is sent as the type.
        disposables.add(model.putQuestion(privacyCheck.isChecked() ? "1" : "0", typeId == View.NO_ID ? null : String.valueOf(typeId),
                teacherId, contentEdt.getText().toString().trim(), imageStr, userId).subscribe(this::onPut,
                e -> showShortToast("提问异常:" + e.getMessage())));
    }

    private void onPut(PutQuestionEntity entity) {
        if (!entity.isSuccess()) {
            showShortToast(entity.getMessage());
            return;
        }
        // The fee from this answer decides the flow. A paid question opens SubmitOrderActivity
        // with the new question id; a free one only shows a toast and posts message 1104. Both
        // paths then close the screen.
        if (entity.getEntity().getQuestionFee() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QUESTION);
            bundle.putInt(Constant.QUESTIONID_KEY, entity.getEntity().getId());
            startActivity(SubmitOrderActivity.class, bundle);
        } else {
            showShortToast(entity.getMessage());
            // ExpertDetailActivity reloads its question list on 1104.
            Message message = new Message();
            message.what = 1104;
            EventBus.getDefault().post(message);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Time and list size make each cache name distinct; the first pick becomes
            // "question_<millis>_0.jpg".
            File file = FileUtil.copyToCache(this, data.getData(), "question_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
            if (file == null) {
                showShortToast("图片读取失败");
                return;
            }
            images.add(file);
            ImageView iv = new ImageView(this);
            // 72 dp converted to pixels; at density 3 that is 216 px per side.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(file).into(iv);
            // Each thumbnail is inserted before the row's last child, so that last child stays at
            // the end.
            imagesLin.addView(iv, imagesLin.getChildCount() - 1);
        }
    }

    @Override
    public void unRegisterSomething() {
        // clear() disposes of every pending request, so no callback runs against the closed
        // screen.
        disposables.clear();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
