/*
 * Collects a title, text, picked pictures and a guest-visibility flag, then publishes them to the
 * class from the intent. Each picked picture is copied into a cache file and shown as a thumbnail.
 * On send, a post with no pictures is published at once with an empty image string; otherwise the
 * presenter uploads the files first and its updateImg callback publishes with the string the
 * upload returns. A successful publish toasts the server message and closes the screen.
 */
package com.talrivel.leyikao.community;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.util.FileUtil;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.PublishTopicContract;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublishTopicEntity;
import com.talrivel.leyikao.presenter.PublishTopicPresenter;
import com.talrivel.leyikao.util.Constant;

import java.io.File;
import java.util.ArrayList;

/**
 * Publish a topic in a class (CLASS_ID_KEY): title, text, up to nine pictures (uploaded first
 * through updateImg) and whether guests may read it.
 */
public class PublishTopicActivity extends BaseActivity<PublishTopicPresenter, PublishTopicEntity> implements PublishTopicContract.View {
    private static final int REQUEST_IMAGE = 11;
    private static final int MAX_IMAGES = 9;
    private PublishTopicPresenter presenter;
    private EditText titleEdt;
    private EditText contentEdt;
    private CheckBox guestCheck;
    private LinearLayout imagesLin;
    /**
     * Files in pick order; its size caps further picks and is folded into each new file name.
     */
    private final ArrayList<File> images = new ArrayList<>();
    private String classId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public PublishTopicPresenter getPresenter() {
        presenter = new PublishTopicPresenter(this);
        return presenter;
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
        presenter.attachView(this, this);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        titleEdt = findViewById(R.id.publish_title);
        contentEdt = findViewById(R.id.publish_content);
        guestCheck = findViewById(R.id.publish_guest);
        imagesLin = findViewById(R.id.publish_images);
        findViewById(R.id.publish_back).setOnClickListener(v -> finish());
        findViewById(R.id.publish_add_img).setOnClickListener(v -> {
            // The limit is checked before opening the picker, so at most one picture is added per
            // pick and the count never passes nine.
            if (images.size() >= MAX_IMAGES) {
                showShortToast("最多选择9张图片");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });
        findViewById(R.id.publish_send).setOnClickListener(v -> {
            if (images.isEmpty()) {
                publish("");
            } else {
                // Publishing waits for this upload; it resumes in updateImg below.
                presenter.updateImg(images);
            }
        });
    }

    private void publish(String topicImages) {
        presenter.publishTopic(contentEdt.getText().toString().trim(), titleEdt.getText().toString().trim(), classId,
                "1", "1", topicImages, guestCheck.isChecked() ? "1" : "2");
    }

    @Override
    public void updateImg(ImgEntity entity) {
        // The upload's entity string becomes the topicImages value of the post.
        publish(entity.getEntity());
    }

    @Override
    public void showDataSuccess(PublishTopicEntity data) {
        showShortToast(data.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a content Uri, adds nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Copying the content Uri into a file lets the upload read it later; the time and
            // current count keep names apart, e.g. the third pick ends in "_2.jpg".
            File file = FileUtil.copyToCache(this, data.getData(), "topic_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
            // A failed copy leaves the list and the thumbnails unchanged.
            if (file == null) {
                showShortToast("图片读取失败");
                return;
            }
            images.add(file);
            ImageView iv = new ImageView(this);
            // Converts 72 dp to pixels; at density 2.0 the thumbnail is 144 by 144 px.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(file).into(iv);
            // Inserting at childCount - 1 places each thumbnail before the layout's current last
            // child, so that child always stays at the end.
            imagesLin.addView(iv, imagesLin.getChildCount() - 1);
        }
    }
}
