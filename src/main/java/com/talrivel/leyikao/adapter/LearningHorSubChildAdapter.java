/*
 * Shows a two-level subject list in which attached subjects head groups of child subjects; the
 * base multi-item adapter picks item_learning_layout or item_learning_child_layout from each
 * entity's item type. Parent rows show only a name and icon. Child rows show whether the subject
 * is already added and report taps on their add area to the registered listener with the child's
 * id.
 */
package com.talrivel.leyikao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.LearningEntity;

import java.util.List;

public class LearningHorSubChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_SUBJECTONE = 0;
    public static final int TYPE_SUBJECTWO = 1;

    public LearningHorSubChildAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SUBJECTONE, R.layout.item_learning_layout);
        addItemType(TYPE_SUBJECTWO, R.layout.item_learning_child_layout);
    }

    /**
     * Typed with the listener interface nested in LearningHorSubTestAdapter, so callers pass a
     * listener of that type to setOnStudyListener.
     */
    private LearningHorSubTestAdapter.OnStudyListener onStudyListener;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_SUBJECTONE:
                // The cast relies on type 0 entities being attached subject beans; an entity of
                // any other class here throws ClassCastException.
                final LearningEntity.EntityBean.AttachSubjectListBean oneItem = (LearningEntity.EntityBean.AttachSubjectListBean) item;
                helper.setText(R.id.sub_name, oneItem.getSubjectName());
                ImageView image = helper.getView(R.id.icon);
                image.setBackgroundResource(R.drawable.add_major_icon);
                LinearLayout add_child_subject = helper.getView(R.id.add_child_subject);
                // Parent rows share a layout that has an add area; hiding it means only child
                // subjects can be added.
                add_child_subject.setVisibility(View.GONE);
                break;
            case TYPE_SUBJECTWO:
                final LearningEntity.EntityBean.AttachSubjectListBean.ChildSubjectListBean towItem = (LearningEntity.EntityBean.AttachSubjectListBean.ChildSubjectListBean) item;
                helper.setText(R.id.sub_child_name, towItem.getSubjectName());
                // The label follows isAdded, so it changes only when the list is rebound after the
                // flag changes.
                helper.setText(R.id.add_child_subject_tv, towItem.isAdded() ? "已添加" : "添加");
                // A listener must be set before any child row is tapped, because the click calls
                // it directly.
                helper.getView(R.id.add_child_subject).setOnClickListener(v -> onStudyListener.onStudyListener(towItem.getId()));
                break;
            default:
                break;
        }
    }

    public interface OnStudyListener {
        void onStudyListener(int subjectId);
    }

    public void setOnStudyListener(LearningHorSubTestAdapter.OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }

}
