/*
 * Shows an agent's promotion dashboard: total income, customer count, order count and
 * promoted-user count, above a paged, pull-to-refresh list of courses that can be opened or
 * shared. initView builds the list and refresh layout. initData, each pull-to-refresh and each
 * load-more ask the presenter for both the header data and one page of rows for the user id kept
 * in preferences. Results are applied in setPopularizeMainData, setExtension or showDataSuccess,
 * and the spinners stop in showDataError or applyResult. currentPage is the page being requested
 * and shownPage the last page whose rows the adapter holds. The fields filled from the header data
 * (shareKey, agentId, isInvite, agentUserName) are read later by the click handlers.
 */
package com.talrivel.leyikao.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.PropeCenterAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.PromotionCenterContract;
import com.talrivel.leyikao.entity.ExtensionEntity;
import com.talrivel.leyikao.entity.PromotionDataEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.PromotionCenterPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广中心
 */

public class PromotionCenterActivity extends BaseActivity<PromotionCenterPresenter, PromotionDataEntity> implements PromotionCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.OnItemChildClickListener  {
    /**
     * Set by getPresenter; initView and every load call use it without a null check, so
     * getPresenter must have run before them.
     */
    PromotionCenterPresenter promotionCenterPresenter;
    @BindView(R.id.total_income)
    /**
     * 累计收益
     */
    TextView totalIncome;
    /**
     * Hidden when the total-income button is tapped.
     */
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.client_num)
    /**
     * 客户数量
     */
    TextView clientNum;
    /**
     * Shows the order count taken from the agent's income data.
     */
    @BindView(R.id.popularize_order)

    TextView popularizeOrder;
    @BindView(R.id.popularize_user)
    /**
     * 推广用户数量
     */
    TextView popularizeUser;
    @BindView(R.id.popularize_recyclerView)
    RecyclerView popularizeRecyclerView;


    /**
     * Built over courseListDatas; page 1 replaces its data through setNewData and later pages
     * append through addData.
     */
    private PropeCenterAdapter propeCenterAdapter;
    /**
     * 推广用户 页数
     */
    private int currentPage = 1;
    /** Last page whose rows are on screen. */
    private int shownPage = 1;
    /**
     * Pull-down restarts at page 1 and pull-up loads the next page; both callbacks come to this
     * activity as its delegate.
     */
    @BindView(R.id.popularize_refresh)
    BGARefreshLayout popularizeRefresh;
    /**
     * When true, onBGARefreshLayoutBeginLoadingMore refuses to load. applyResult sets it and a
     * pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    /**
     * 代理人id
     */
    private int agentId;
    /**
     * List handed to the adapter at construction; initView creates it or empties it first.
     */
    private List<ExtensionEntity.Entity.EntityBean> courseListDatas;

    /**
     * Created once in initView and reused by every item click, so each put overwrites the value
     * from the previous click.
     */
    private Bundle bundle;
    /**
     * 分享的key
     */
    private String shareKey;
    /**
     * 判断是否可以邀请好友
     */
    private boolean isInvite;
    /**
     * Orange background when isInvite is true and grey otherwise; a tap only opens the share
     * dialog when isInvite is true.
     */
    @BindView(R.id.invite_friends_btn)
    LinearLayout inviteBtn;
    @BindView(R.id.rule_tv)
    TextView rule_tv;//奖励规则
    /**
     * 分享url
     */
    private String shareUrl;
    /**
     * 代理人名字
     */
    private String agentUserName;
    private int status;

    /**
     * Creates a new presenter on each call and keeps it in promotionCenterPresenter for the other
     * methods.
     */
    @Override
    public PromotionCenterPresenter getPresenter() {
        promotionCenterPresenter = new PromotionCenterPresenter(this);
        return promotionCenterPresenter;
    }

    @Override
    protected void initView() {
        //判断 API 版本  大于等于21 就去设置 状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这里去设置状态栏  透明显示  程序到顶部
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏的颜色
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        // Needed before the first item click, because onItemClick writes into this bundle without
        // creating it.
        bundle = new Bundle();
        // Creates the backing list if absent, or empties one left from an earlier run, so the
        // adapter always starts with no rows.
        if (courseListDatas == null) {
            courseListDatas = new ArrayList<>();
        }
        if (courseListDatas.size() > 0) {
            courseListDatas.clear();
        }
        // Links the presenter to this activity before initData issues any request.
        promotionCenterPresenter.attachView(this, this);
        // The refresh header comes from RefreshUtil; setting the delegate routes pull and
        // load-more events to the two callbacks below.
        BGAMeiTuanRefreshViewHolder accomplishStateBGARefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        popularizeRefresh.setRefreshViewHolder(accomplishStateBGARefreshViewHolder);
        popularizeRefresh.setDelegate(this);
        popularizeRecyclerView.setHasFixedSize(true);
        popularizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        propeCenterAdapter = new PropeCenterAdapter(R.layout.item_recommend_course_pro_center_item, courseListDatas);
        propeCenterAdapter.setOnItemChildClickListener(this);//item 按钮点击
        propeCenterAdapter.setOnItemClickListener(this);
        popularizeRecyclerView.setAdapter(propeCenterAdapter);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.popularize_state_view);
    }

    /**
     * Shows the loading view, then asks for the header data and the first page. currentPage is
     * still 1 here, so the result replaces the list.
     */
    @Override
    protected void initData() {
        showLoadingView();
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
    }
    /**
     * Fills the header and stores the share and agent values. An empty income sum leaves the
     * previous text in place rather than showing a bare "¥".
     */
    @Override
    public void setPopularizeMainData(PublicEntity publicEntity) {
        shareKey = publicEntity.getShareKey();
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())) {
            totalIncome.setText("¥" + publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        // Only user type 1 shows a promoted-user count; every other type shows "无".
        if (publicEntity.getEntity().getUserType() == 1) {
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        } else {
            popularizeUser.setText("无");
        }
        agentId = publicEntity.getEntity().getId();
        isInvite = publicEntity.getEntity().isInvite();
        if (isInvite) {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl = publicEntity.getEntity().getShareUrl();
        agentUserName = publicEntity.getEntity().getAgentUserName();
    }

    /**
     * With currentPage 1 the rows replace the list; otherwise they are appended. shownPage
     * advances only here on success, so a failed page is never counted as shown.
     */
    @Override
    public void setExtension(ExtensionEntity extensionEntity) {
        if (currentPage == 1) {
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        } else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        shownPage = currentPage;
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    /**
     * Applies a combined result in one call: the header exactly as setPopularizeMainData does,
     * then the page of rows exactly as setExtension does.
     */
    @Override
    public void showDataSuccess(PromotionDataEntity entity) {
        PublicEntity publicEntity = entity.getPublicEntity();
        ExtensionEntity extensionEntity = entity.getExtensionEntity();
        shareKey = publicEntity.getShareKey();
        //总收益的money
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())) {
            totalIncome.setText("¥" + publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        if (publicEntity.getEntity().getUserType() == 1) {//判断是不是一级推广员
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        } else {
            popularizeUser.setText("无");
        }
        agentId = publicEntity.getEntity().getId();
        isInvite = publicEntity.getEntity().isInvite();
        if (isInvite) {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl = publicEntity.getEntity().getShareUrl();
        agentUserName = publicEntity.getEntity().getAgentUserName();
        // For example, after a load-more with currentPage 3, the rows are added after pages 1 and
        // 2, and shownPage becomes 3.
        if (currentPage == 1) {
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        } else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        shownPage = currentPage;
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String TAG) {
        // Only stops the spinners. Shown data and currentPage are left as they were; a load-more
        // asks for the page after shownPage.
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    /**
     * Marks that no further pages exist, so later load-more gestures return false until the next
     * pull-to-refresh.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;//没有加载更多了
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    /**
     * One handler for five ids; the switch dispatches on the id of the tapped view.
     */
    @OnClick({R.id.popularize_back, R.id.total_income_btn, R.id.popularize_user_btn, R.id.invite_friends_btn, R.id.rule_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_friends_btn:
                // Before the header data arrives, isInvite is still false, so the tap does
                // nothing.
                if (isInvite) {
                    // The share link is Address.SHARE_KEY followed by the shareKey from the header
                    // data.
                    BottomDialog bottomDialog = new BottomDialog(Address.SHARE_KEY + shareKey, agentUserName, "邀请您成为推广员", null);
                    bottomDialog.show(this, 0);
                }
                break;
            case R.id.popularize_back:
                this.finish();
                break;
            case R.id.total_income_btn:
                // The red point is hidden before TotalIncomeActivity opens, and nothing in this
                // class shows it again.
                redPoint.setVisibility(View.GONE);
                startActivity(TotalIncomeActivity.class);
                break;
            case R.id.rule_tv:
                startActivity(RuleActivity.class);
                break;
            case R.id.popularize_user_btn:
                // A local bundle, separate from the field, so the course keys set by item clicks
                // are not sent along; agentId is 0 until the header data arrives.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.AGENTID, agentId);
                startActivity(SubordinatePromoterActivity.class, bundle);
                break;
        }
    }

    /**
     * Restarts from page 1, reloads both the header and the list, and re-enables load-more, so a
     * list that had ended can grow again.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
        isLoadMore = false;//可以加载更多
    }

    /**
     * Returning false tells the layout not to show a loading footer. The header data is fetched
     * again with every page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // Counts from shownPage, not currentPage, so a failed page is asked for again. For
        // example, shownPage 2, a request for page 3 fails, and the next pull asks for page 3
        // again.
        currentPage = shownPage + 1;
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
        return true;
    }
    /**
     * Reads the tapped row from the adapter's current data and passes its id, type key, large
     * image URL and name to CourseDetailActivity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ExtensionEntity.Entity.EntityBean> beans = adapter.getData();
        int id = beans.get(position).getId();
        String courseTypeKey = beans.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, id);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, beans.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, beans.get(position).getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * A tap on a child view that the adapter registers opens a share dialog built from that row's
     * share URL, name, summary and small image.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExtensionEntity.Entity.EntityBean entityBean = (ExtensionEntity.Entity.EntityBean) adapter.getItem(position);

        BottomDialog bottomDialog = new BottomDialog(entityBean.getShareUrl(), entityBean.getCourseName(), entityBean.getSummary(), entityBean.getImageMap().getMobileUrlMap().getSmall());
        bottomDialog.show(this, 0);
    }
}
