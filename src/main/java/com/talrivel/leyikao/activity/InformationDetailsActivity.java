/*
 * Shows one article and its recommended articles. initData reads the "articleId" extra and asks
 * the presenter for the details. showDataSuccess fills the title, view count and time, renders the
 * HTML body into tvRichText, then either fills the recommendation list or shows the empty layout.
 * Tapping a recommendation opens another instance of this activity for that article. The share
 * buttons open a BottomDialog once a response has been stored in dataEntity. initData calls
 * attachView on presenter, which only getPresenter assigns.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.InformationDetailsAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.InformationListFragmentContract;
import com.talrivel.leyikao.entity.InformationListEntity;
import com.talrivel.leyikao.presenter.InformationListFragmentPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.widget.BottomDialog;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * Function：资讯详情
 */
public class InformationDetailsActivity extends BaseActivity<InformationListFragmentPresenter, InformationListEntity> implements InformationListFragmentContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headline)
    ImageView tvHeadline;
    @BindView(R.id.info_share)
    ImageView infoShare;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recommendation)
    TextView recommendation;
    @BindView(R.id.btn_share)
    TextView btn_share;
    @BindView(R.id.ll_informatino_details)
    LinearLayout llInformatinoDetails;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;//无数据布局
    @BindView(R.id.tv_richText)
    TextView tvRichText;//富文本
    /**
     * Assigned only in getPresenter; initData uses it to attach the view and request the article.
     */
    private InformationListFragmentPresenter presenter;
    private InformationDetailsAdapter adapter;
    /**
     * Taken from the response just before the adapter is built; the adapter is given this same
     * list.
     */
    private List<InformationListEntity.EntityBean.RecommendListBean> tuijianList;
    /**
     * Read from the launching Intent; it is 0 when the extra is missing and is sent to the
     * presenter as a string.
     */
    private int articleId;//资讯id
    /**
     * Latest response, null until the first success. The share handler checks it, and onItemClick
     * reads the recommendation ids from it.
     */
    private InformationListEntity dataEntity;

    /**
     * Hands BaseActivity the root layout of this screen.
     */
    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_informatino_details);
    }

    @Override
    protected void initData() {
        // Stops the recommendation list from dispatching nested scroll events to its parents.
        rcl.setNestedScrollingEnabled(false);
        articleId = getIntent().getIntExtra("articleId", 0);
        presenter.attachView(this, this);
        // For example, id 42 is sent as "42"; the answer arrives in showDataSuccess or
        // showDataError.
        presenter.getInformationList(String.valueOf(articleId));//资讯详情
    }

    @Override
    protected void initView() {

    }

    //资讯详情
    @Override
    public void showDataSuccess(InformationListEntity dataEntity) {
        InformationListEntity.EntityBean entity = dataEntity.getEntity();
        // Kept for the share buttons and for onItemClick, which run after this method returns.
        this.dataEntity = dataEntity;
        // For example, a click count of 120 is shown as "120浏览".
        tvCount.setText(entity.getClickNum() + "浏览");
        tvTime.setText(entity.getCreateTime());
        tvTitle.setText(entity.getTitle());
        final String context = dataEntity.getEntity().getArticleContext().getContext();//富文本内容

        // Both branches do the same list setup. With a non-empty body, the setup waits in
        // RichText's done callback, so the list and buttons appear only after the HTML has been
        // rendered. An empty body skips rendering altogether.
        if (!TextUtils.isEmpty(context)) {
            // autoFix is on, and any image that fails to load is replaced by default_course_img.
            // into binds the rendered result to tvRichText, and done runs once rendering finishes.
            RichText.fromHtml(context).autoFix(true).errorImage((holder, config, view) -> getResources().getDrawable(R.drawable.default_course_img)).done(ok -> {
                tuijianList = dataEntity.getEntity().getRecommendList();
                // An empty list shows nodata_lin and hides rcl instead.
                if (tuijianList.size() != 0) {
                    nodata_lin.setVisibility(View.GONE);
                    rcl.setVisibility(View.VISIBLE);

                    // Vertical manager whose canScrollHorizontally returns false, so the list only
                    // scrolls vertically.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(InformationDetailsActivity.this, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    };
                    rcl.setLayoutManager(new LinearLayoutManager(InformationDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                    // The last setLayoutManager call wins, so the list uses the manager that
                    // refuses horizontal scrolling.
                    rcl.setLayoutManager(layoutManager);
                    adapter = new InformationDetailsAdapter(R.layout.item_information_list, tuijianList);
                    // isFirstOnly(true) makes the load animation play only the first time each row
                    // appears.
                    adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
                    adapter.isFirstOnly(true);
                    // Row taps go to onItemClick, which opens the tapped recommendation.
                    adapter.setOnItemClickListener(this);
                    rcl.setAdapter(adapter);
                } else {
                    nodata_lin.setVisibility(View.VISIBLE);
                    rcl.setVisibility(View.GONE);

                }
                // The share button and the recommendation header become visible only once data has
                // arrived, whether or not there are recommendations.
                btn_share.setVisibility(View.VISIBLE);
                recommendation.setVisibility(View.VISIBLE);
            }).into(tvRichText);
        } else {
            // Same list setup as the rendered branch, run at once because there is no body to
            // render.
            tuijianList = dataEntity.getEntity().getRecommendList();
            if (tuijianList.size() != 0) {

                nodata_lin.setVisibility(View.GONE);
                rcl.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(InformationDetailsActivity.this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                rcl.setLayoutManager(new LinearLayoutManager(InformationDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                rcl.setLayoutManager(layoutManager);
                adapter = new InformationDetailsAdapter(R.layout.item_information_list, tuijianList);
                adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
                adapter.isFirstOnly(true);
                adapter.setOnItemClickListener(this);
                rcl.setAdapter(adapter);
            } else {
                nodata_lin.setVisibility(View.VISIBLE);
                rcl.setVisibility(View.GONE);

            }
            btn_share.setVisibility(View.VISIBLE);
            recommendation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are ignored: dataEntity stays null, so the share buttons do nothing.
     */
    @Override
    public void showDataError(String error) {

    }

    /**
     * position indexes the stored response's recommendation list, which is the list the adapter
     * shows. Each tap stacks a new detail screen for the chosen id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("articleId", dataEntity.getEntity().getRecommendList().get(position).getId());
        intent.setClass(this, InformationDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public InformationListFragmentPresenter getPresenter() {
        // Each call creates a new presenter and replaces the stored one.
        presenter = new InformationListFragmentPresenter(this);
        return presenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }


    /**
     * One handler serves the back icon and both share views.
     */
    @OnClick({R.id.iv_back, R.id.btn_share, R.id.info_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.info_share:
            case R.id.btn_share:
                // Share taps that arrive before the first successful response are ignored.
                if (dataEntity == null) {
                    return;
                }
                // The dialog gets the share URL, title, brief introduction and large mobile image
                // URL of the current article.
                new BottomDialog(dataEntity.getShareUrl(), dataEntity.getEntity().getTitle(),
                        dataEntity.getEntity().getBriefIntroduction(),
                        dataEntity.getEntity().getImageMap().getMobileUrlMap().getLarge())
                        .show(this, 0);
                break;
        }
    }

}
