/*
 * Collects a text description and pictures to report an error in a question, then submits them.
 * Each picked picture is copied to the app cache and uploaded at once through the presenter. The
 * presenter's updateImg callback appends the returned addresses to imageUrls, and submit sends the
 * trimmed text, the question id as a string and those addresses joined by commas. A successful
 * submit shows a thank-you toast and closes the screen, and any presenter error is shown as a
 * toast.
 */
package com.talrivel.leyikao.exam.acticity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.FileUtil;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.contract.ErrorCorrectionContract;
import com.talrivel.leyikao.exam.presenter.ErrorCorrectionPresenter;
import com.talrivel.leyikao.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports an error in a question (EXAM_QUESTION_ID_KEY): a description and pictures, each picture
 * uploaded as soon as it is picked.
 */
public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View {
    /**
     * Request code that lets onActivityResult tell the picker's result apart from others.
     */
    private static final int REQUEST_IMAGE = 901;
    private EditText contentEdit;
    private TextView imageCount;
    /**
     * Grows with each upload and is never cleared here, so a failed submit can be retried with the
     * same pictures.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private int questionId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    public ErrorCorrectionPresenter getPresenter() {
        return new ErrorCorrectionPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        contentEdit = findViewById(R.id.error_correction_content);
        imageCount = findViewById(R.id.error_correction_image_count);
        findViewById(R.id.error_correction_back).setOnClickListener(v -> finish());
        findViewById(R.id.error_correction_add_image).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });
        findViewById(R.id.error_correction_submit).setOnClickListener(v ->
                mPresenter.errorCurrection(contentEdit.getText().toString().trim(), String.valueOf(questionId), TextUtils.join(",", imageUrls)));
    }

    @Override
    protected void initData() {
        // Defaults to -1 when the extra is missing, and that value is then sent as "-1".
        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results that carry no content Uri.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The millisecond timestamp gives each copy its own cache name, so a second pick does
            // not overwrite the first file.
            File file = FileUtil.copyToCache(this, data.getData(), "correction_" + System.currentTimeMillis() + ".jpg");
            if (file != null) {
                ArrayList<File> files = new ArrayList<>();
                files.add(file);
                mPresenter.updateImg(files);
            } else {
                showShortToast("图片读取失败");
            }
        }
    }

    @Override
    public void updateImg(ImgEntity entity) {
        // An upload answer may hold several comma-separated addresses, and each one is kept. A
        // null or empty answer adds nothing, but the count label is still refreshed. Example: an
        // answer of "a,b" after one earlier picture makes the label show 3.
        if (!TextUtils.isEmpty(entity.getEntity())) {
            for (String url : entity.getEntity().split(",")) {
                imageUrls.add(url);
            }
        }
        imageCount.setText("已添加" + imageUrls.size() + "张图片");
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        showShortToast("提交成功,感谢您的反馈");
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }
}
