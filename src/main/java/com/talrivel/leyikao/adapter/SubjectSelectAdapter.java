/*
 * Renders a three-level expandable subject tree in one list, picking a layout by item type: 0 for
 * top subjects, 1 for second-level groups and 2 for leaf subjects. Rows with children show an
 * expand or collapse icon. Selectable rows show a selected or unselected mark by comparing their
 * id with selectId. Each item's type must match its class, since convert casts by view type.
 */
package com.talrivel.leyikao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.SubjectBean;

public class SubjectSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private String subjectIds, selectId;

    public SubjectSelectAdapter() {
        // Starts with no data; the three type-to-layout mappings must be registered before any row
        // binds.
        super(null);
        addItemType(0, R.layout.item_subject_select_one);
        addItemType(1, R.layout.item_subject_select_two);
        addItemType(2, R.layout.item_subject_select_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                SubjectBean.EntityBean bean = (SubjectBean.EntityBean) item;
                helper.setText(R.id.tv_subject_name, bean.getSubjectName());
                helper.setImageResource(R.id.iv_tag, bean.isExpanded() ? R.drawable.exam_points_collapse : R.drawable.exam_points_expand);
                ((ImageView) helper.getView(R.id.iv_tag_one)).setRotation(bean.isExpanded() ? 0 : -90);
                break;

            case 1:
                SubjectBean.EntityBean.ChildSubjectListBeanX beanX = (SubjectBean.EntityBean.ChildSubjectListBeanX) item;
                helper.setText(R.id.tv_subject_name, beanX.getSubjectName());
                // A second-level subject with children acts as a folder; one without children is
                // itself selectable.
                if (beanX.hasSubItem()) {
                    helper.setImageResource(R.id.iv_tag, beanX.isExpanded() ? R.drawable.exam_points_collapse : R.drawable.exam_points_expand);
                } else {
                    // TextUtils.equals is null-safe, so while selectId is null no row is marked
                    // unless its id is also null.
                    if (TextUtils.equals(selectId, beanX.getId())) {
                        helper.setImageResource(R.id.iv_tag, R.drawable.register_sel);
                    } else {
                        helper.setImageResource(R.id.iv_tag, R.drawable.register_sel_null);
                    }
                }
                break;
            case 2:
                SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean beanY = (SubjectBean.EntityBean.ChildSubjectListBeanX.ChildSubjectListBean) item;
                helper.setText(R.id.tv_subject_name, beanY.getSubjectName());
                if (TextUtils.equals(selectId, beanY.getId())) {
                    helper.setImageResource(R.id.iv_select, R.drawable.register_sel);
                } else {
                    helper.setImageResource(R.id.iv_select, R.drawable.register_sel_null);
                }
                break;
        }
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        // Only stores the id; the visible marks change after the caller refreshes the adapter.
        this.selectId = selectId;
    }
}
