/*
 * Binds each answer option of an exam question into a list row. The option key goes into a badge
 * styled by the option's clicked flag, and the option HTML is rendered by RichText into a content
 * view. The adapter keeps the same list the base adapter renders, so setCheckPosition and
 * setMultiCheckPosition change click flags in place and then refresh all rows. When an option's
 * HTML contains an image tag, tapping an image opens ExamPhotoActivity with that option's image
 * URLs.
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
import java.util.List;

/**
 * 试题选项
 */
public class ExamOptionAdapter extends BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder> implements com.zzhoujay.richtext.callback.OnImageClickListener {

    /**
     * Same list instance handed to the base adapter, so flag changes made through it show on the
     * next bind. Both selection methods index into it, so it must be non-null.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data;
    /**
     * Set only by setMultiCheckPosition, so it stays false until the first multi-choice toggle.
     */
    private boolean isMulti;
    /**
     * Shared by every RichText load in this adapter, so all option images go through the same
     * sizing steps.
     */
    private ImageFixCallback imageFixCallback;

    public ExamOptionAdapter(@LayoutRes int layoutResId, @Nullable List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data, Context mContext) {
        super(layoutResId, data);
        this.data = data;
        // mContext is the base adapter's field. It is assigned here because convert reads colors
        // and drawables from it and imageClicked starts an activity with it.
        this.mContext = mContext;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder imageHolder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Each image's size holder is set to 300 by 300 before loading, whatever width and
                // height the image reports.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder imageHolder, int width, int height) {
                // Once the image is loaded, the holder takes the width and height reported for it.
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
        // A clicked option gets the blue filled badge with white text; an unclicked one gets the
        // gray outline with the col_3e83e5 text color.
        if (isMulti) {
            if (item.isClick()) {
                textView.setBackgroundResource(R.drawable.oval_line_blue_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        } else {
            if (item.isClick()) {
                textView.setBackgroundResource(R.drawable.oval_line_blue_select);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.oval_line_option_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }


        TextView tv = helper.getView(R.id.item_option_content);


        // An empty or null value leaves the content view as it was.
        if (!TextUtils.isEmpty(item.getValue())) {
            // Only HTML containing an image tag is made clickable, so only those rows pass image
            // taps on to imageClicked.
            if (item.getValue().contains("<img")) {
                RichText.fromHtml(StringUtils.amendHtmlText(item.getValue()))
                        .autoFix(true)
                        .scaleType(ImageHolder.ScaleType.fit_center)
                        .errorImage((imageHolder, richTextConfig, textView1) -> ExamOptionAdapter.this.mContext.getResources().getDrawable(R.drawable.richtext_placeholder))
                        .clickable(true)
                        .fix(imageFixCallback)
                        .imageClick(this)
                        .into(tv);
            } else {
                RichText.fromHtml(StringUtils.amendHtmlText(item.getValue()))
                        .autoFix(true)
                        .scaleType(ImageHolder.ScaleType.fit_center)
                        .errorImage((imageHolder, richTextConfig, textView1) -> ExamOptionAdapter.this.mContext.getResources().getDrawable(R.drawable.richtext_placeholder))
                        .clickable(false)
                        .fix(imageFixCallback)
                        .imageClick(this)
                        .into(tv);
            }

        }
    }

    public void setCheckPosition(int position) {
        // Single choice marks exactly the index equal to position and clears every other flag. For
        // example, with four options and position 2, only index 2 stays clicked. A position
        // outside 0..size-1 matches no index and clears all flags.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setClick(true);
            } else {
                data.get(i).setClick(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setMultiCheckPosition(boolean isMulti, int position) {
        this.isMulti = isMulti;
        // Toggles only this option and leaves the others, so several can stay clicked at once.
        // position must be a valid index into data.
        if (data.get(position).isClick()) {
            data.get(position).setClick(false);
        } else {
            data.get(position).setClick(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        // The whole URL list is sent under Constant.EXAM_PHOTOS. It is cast to Serializable, so
        // the list object itself must be serializable. The tapped position is not passed on.
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
