/*
 * Fills an article page from the launching intent's extras: title, time, learner count, picture
 * and HTML body, then wires the back and share buttons. Everything is read once in initData and no
 * request is made here. The share payload is kept in a field so the later share click can use it.
 */
package com.talrivel.leyikao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.CourseDetailToOtherMessage;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.widget.BottomDialog;
import com.zzhoujay.richtext.RichText;

/** An article section: title, time, learners, picture and the article; it can be shared. */
public class DocDetailActivity extends BaseActivity {
    /**
     * Serializable share payload from the intent. It stays null when the launcher passed none, and
     * then the share button does nothing.
     */
    private CourseDetailToOtherMessage shareMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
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
        ((TextView) findViewById(R.id.doc_detail_title)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        ((TextView) findViewById(R.id.doc_detail_time)).setText(getIntent().getStringExtra(Constant.COURSE_TIME));
        ((TextView) findViewById(R.id.doc_detail_stu_num)).setText(getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0) + "人学习");
        GlideUtil.loadImage(this, getIntent().getStringExtra(Constant.COURSE_IMG_KEY), (ImageView) findViewById(R.id.doc_detail_img));
        String content = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        // Empty or absent HTML leaves the content view as the layout set it, and RichText is never
        // called.
        if (!TextUtils.isEmpty(content)) {
            RichText.fromHtml(content).autoFix(true).into((TextView) findViewById(R.id.doc_detail_content));
        }
        shareMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        findViewById(R.id.doc_detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.doc_detail_share).setOnClickListener(v -> {
            if (shareMessage != null) {
                new BottomDialog(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes, shareMessage.courseImageUrl).show(this, 0);
            }
        });
    }
}
