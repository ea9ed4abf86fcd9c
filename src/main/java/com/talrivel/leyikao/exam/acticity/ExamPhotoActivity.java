/*
 * Full-screen photo viewer: initView reads a list of image URLs and a start index from the
 * launching intent, and initData builds a ViewPager whose pages are zoomable PhotoViews that load
 * their URL through GlideUtil. The pager then opens at the given index, and the back button
 * finishes the activity.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;

import java.util.List;

public class ExamPhotoActivity extends BaseActivity {
    @BindView(R.id.photo_back)
    ImageView back;

     @BindView(R.id.photo_pager)
     ViewPager photoPager;
     private List<String> imgUrls;
     private int photoIndex;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.photo_pager);
    }


    @Override
    protected void initView() {
        imgUrls = (List<String>) getIntent().getSerializableExtra(Constant.EXAM_PHOTOS);
        // The index is -1 when the extra is missing; ViewPager treats a negative item as 0, so the
        // gallery then opens on the first photo.
        photoIndex = getIntent().getIntExtra(Constant.EXAM_PHOTO_INDEX, -1);
    }

    @Override
    protected void initData() {
        // Gap between pages: 15 dp turned into pixels, for example 45 px at density 3.
        photoPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        photoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Uses the list read in initView, so initView must run before the pager asks for
                // its count.
                return imgUrls.size();
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new zoomable view is made for each page as the pager needs it, and destroyItem
                // removes it again when the page leaves the pager's range.
                PhotoView photoView = new PhotoView(ExamPhotoActivity.this);
                photoView.enable();
                GlideUtil.loadImage(ExamPhotoActivity.this, imgUrls.get(position), photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The view serves as its own page key, because instantiateItem returns the
                // PhotoView it added.
                return view == object;
            }
        });
        // false moves straight to the page without a scrolling animation.
        photoPager.setCurrentItem(photoIndex,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick(R.id.photo_back)
    public void onViewClicked() {
        finish();
    }

}
