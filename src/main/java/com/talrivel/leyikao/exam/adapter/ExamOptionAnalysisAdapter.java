/*
 * Renders answer options on the analysis screen. Each option's clicked flag is compared with the
 * correct answer fixed at construction, and the key badge is colored green, red or gray. In
 * single-choice mode the key is compared with the whole answer string; in multi-choice mode the
 * answer is first split into keys on '@' or ','. Option HTML is shown through RichText with the
 * same image handling as while answering, and image taps open ExamPhotoActivity with the option's
 * image URLs.
 */
package com.talrivel.leyikao.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.acticity.ExamPhotoActivity;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.StringUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题选项解析
 */
public class ExamOptionAnalysisAdapter extends BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder> implements com.zzhoujay.richtext.callback.OnImageClickListener {

    private final List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data;
    /**
     * The correct answer, given as option keys. For multi-choice it may join keys with '@' or ',',
     * for example "A@C" or "A,C". Multi-choice mode calls replace on it, so there it must be
     * non-null.
     */
    private final String answer;
    /**
     * Fixed for the adapter's lifetime. In convert it chooses between whole-string comparison and
     * key-list comparison.
     */
    private final boolean isMulti;
    private ImageFixCallback imageFixCallback;

    public ExamOptionAnalysisAdapter(@LayoutRes int layoutResId, @Nullable List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data, Context mContext, String answer, boolean isMulti) {
        super(layoutResId, data);
        this.data = data;
        // mContext is the base adapter's field. convert needs it for colors and drawables, and
        // imageClicked needs it to start the photo activity.
        this.mContext = mContext;
        this.answer = answer;
        this.isMulti = isMulti;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder imageHolder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Every option image's size holder is set to 300 by 300 before loading, whatever
                // its reported size.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder imageHolder, int width, int height) {
                // After loading, the holder takes the width and height reported for the ready
                // image.
                imageHolder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        TextView textView = helper.getView(R.id.begin_tab_tv);
        // In single choice all four clicked/correct combinations are handled. Clicked and correct
        // is green; clicked and wrong is red; unclicked but correct is green so the right key
        // still shows; unclicked and wrong is gray.
        if (!isMulti) {
            if (item.isClick() && item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && !item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            } else if (item.isClick() && !item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_red_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && item.getKey().equals(answer)) {
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            // Both separators are turned into ',' before splitting, so "A@C" gives ["A", "C"]. The
            // key list is rebuilt on every bind.
            String[] strings = answer.replace("@", ",").split(",");
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                stringList.add(strings[i]);
            }
            // Example with answer "A@C": clicked C is green, clicked B is red, unclicked A is
            // green, and unclicked D is gray.
            if (item.isClick() && stringList.contains(item.getKey())) {//做对的
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (item.isClick() && !(stringList.contains(item.getKey()))) {//做错的
                textView.setBackgroundResource(R.drawable.oval_line_red_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && stringList.contains(item.getKey())) {//正确答案
                textView.setBackgroundResource(R.drawable.oval_line_green_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && !(stringList.contains(item.getKey()))) {//未选择
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }
        TextView tv = helper.getView(R.id.item_option_content);

        // An empty or null value leaves the content view untouched.
        if (!TextUtils.isEmpty(item.getValue())) {
            // Only HTML with an image tag is clickable, so only those rows pass image taps on to
            // imageClicked.
            if (item.getValue().contains("<img")) {
                RichText.fromHtml(StringUtils.amendHtmlText(item.getValue()))
                        .autoFix(true)
                        .scaleType(ImageHolder.ScaleType.fit_center)
                        .errorImage((imageHolder, richTextConfig, textView1) -> ExamOptionAnalysisAdapter.this.mContext.getResources().getDrawable(R.drawable.richtext_placeholder))
                        .clickable(true)
                        .fix(imageFixCallback)
                        .imageClick(this)
                        .into(tv);
            } else {
                RichText.fromHtml(StringUtils.amendHtmlText(item.getValue()))
                        .autoFix(true)
                        .scaleType(ImageHolder.ScaleType.fit_center)
                        .errorImage((imageHolder, richTextConfig, textView1) -> ExamOptionAnalysisAdapter.this.mContext.getResources().getDrawable(R.drawable.richtext_placeholder))
                        .clickable(false)
                        .fix(imageFixCallback)
                        .imageClick(this)
                        .into(tv);
            }

        }
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        // The full URL list is passed, cast to Serializable, so the list object must be
        // serializable. The tapped position is not included.
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
