/*
 * Drops down a two-pane subject picker from the top. The left list holds the top-level subjects,
 * and the right chip grid shows the selected one flattened into section headers and pickable
 * entries. A left tap swaps the right data; a right tap on a non-header entry reports its id and
 * name to the listener and closes the popup. Each adapter tracks its own selected position, which
 * the click handlers compare against to ignore repeat taps. The right pane is filled from the
 * first top-level subject at construction.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.SubjectLeftAdapter;
import com.talrivel.leyikao.adapter.SubjectRightAdapter;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.entity.SubjectSectionBean;
import com.talrivel.leyikao.util.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClassificationPop extends BasePopupWindow {

    private SubjectLeftAdapter subjectLeftAdapter;
    private SubjectRightAdapter subjectRightAdapter;

    private String type;

    public ClassificationPop(Context context, List<SubjectBean.EntityBean> list, String type) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        this.type = type;

        RecyclerView leftRecyclerView = (RecyclerView) findViewById(R.id.left_recycler_view);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        subjectLeftAdapter = new SubjectLeftAdapter(list);
        subjectLeftAdapter.bindToRecyclerView(leftRecyclerView);
        subjectLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected subject returns early, so the right pane keeps its
                // data and selection.
                if (subjectLeftAdapter.getSelectPosition() == position) {
                    return;
                }
                subjectLeftAdapter.setSelectPosition(position);
                subjectLeftAdapter.notifyDataSetChanged();
                SubjectBean.EntityBean item = (SubjectBean.EntityBean) subjectLeftAdapter.getItem(position);
                if (item != null) {
                    // The right selection is reset to -1 before the new data arrives, so no entry
                    // of the new list looks selected by its old index.
                    subjectRightAdapter.setSelectPosition(-1);
                    subjectRightAdapter.setNewData(getRightDataFormLeft(item));
                }
            }
        });
        RecyclerView rightRecyclerView = (RecyclerView) findViewById(R.id.right_recycler_view);
        rightRecyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                .setScrollingEnabled(true)
                .build());
        subjectRightAdapter = new SubjectRightAdapter();
        subjectRightAdapter.bindToRecyclerView(rightRecyclerView);
        subjectRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Headers and the current selection are ignored. Without a listener the entry is
                // highlighted, but the popup stays open and nothing is reported.
                if (subjectRightAdapter.getSelectPosition() == position) {
                    return;
                }
                SubjectSectionBean item = (SubjectSectionBean) subjectRightAdapter.getItem(position);
                if (item != null && !item.isHeader) {
                    subjectRightAdapter.setSelectPosition(position);
                    subjectRightAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSubjectItemClick(item.t.getId(), item.t.getSubjectName());
                        dismiss();
                    }
                }
            }
        });

        // For a null or empty list the right pane stays empty; otherwise it shows the first
        // subject's entries.
        if (list != null && !list.isEmpty()) {
            subjectRightAdapter.setSelectPosition(-1);
            subjectRightAdapter.setNewData(getRightDataFormLeft(list.get(0)));
        }
    }

    /**
     * Flattens one top-level subject into a list. It starts with a "全部分类" entry carrying the
     * subject's id. Then, for each child, it adds a header with the child's name, a "全部" entry
     * with the child's id, and the child's own children. Example: subject A with children X
     * (holding x1 and x2) and Y (none) gives 7 items: A-all, header X, X-all, x1, x2, header Y,
     * Y-all. A null item gives an empty list.
     */
    private List<SubjectSectionBean> getRightDataFormLeft(SubjectBean.EntityBean item) {
        List<SubjectSectionBean> list = new ArrayList<>();
        if (item != null) {
            SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean childOne = new SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean();
            childOne.setSubjectName("全部分类");
            childOne.setId(item.getId());
            list.add(new SubjectSectionBean(childOne));
            List<SubjectBean.EntityBean.ChildSubjectListBeanX> childSubjectList = item.getChildSubjectList();
            if (childSubjectList != null) {
                for (SubjectBean.EntityBean.ChildSubjectListBeanX childSubjectListBeanX : childSubjectList) {
                    list.add(new SubjectSectionBean(childSubjectListBeanX.getSubjectName()));
                    SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean childTwo = new SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean();
                    childTwo.setSubjectName("全部");
                    childTwo.setId(childSubjectListBeanX.getId());
                    list.add(new SubjectSectionBean(childTwo));
                    if (childSubjectListBeanX.getChildSubjectList() != null) {
                        for (SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean childSubjectListBean : childSubjectListBeanX.getChildSubjectList()) {
                            list.add(new SubjectSectionBean(childSubjectListBean));
                        }
                    }
                }
            }
        }
        return list;
    }

    private OnSubjectItemClickListener listener;

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(String id, String label);
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Slides in from 600dp above its resting place over 250 ms; the exit moves the same distance
     * back up with an overshoot interpolator.
     */
    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    /**
     * The whole popup view is returned as the click-to-dismiss view.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_classification_from_top);
    }

    /**
     * Targets popup_anima, so the show and exit animations move that view.
     */
    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
