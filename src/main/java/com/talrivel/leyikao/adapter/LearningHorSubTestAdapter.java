/*
 * Shows subjects and their child subjects in one flat list, with the base multi-item adapter
 * picking the parent or child layout from each entity's item type. Parent rows carry an add area
 * whose tap sends the subject id to the registered OnStudyListener; child rows only show a name.
 */
package com.talrivel.leyikao.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.LearningEntity;

import java.util.List;

public class LearningHorSubTestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_SUBJECTONE = 0;
    public static final int TYPE_SUBJECTWO = 1;

    public LearningHorSubTestAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SUBJECTONE, R.layout.item_learning_layout);
        addItemType(TYPE_SUBJECTWO, R.layout.item_learning_child_layout);
    }

    /**
     * Set through setOnStudyListener; it must be set before a parent row's add area is tapped,
     * since the click calls it directly.
     */
    private OnStudyListener onStudyListener;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_SUBJECTONE:
                // Type 0 items must be SubjectListBean instances and type 1 items
                // ChildSubjectListBean instances, or the casts throw.
                final LearningEntity.EntityBean.SubjectListBean oneItem = (LearningEntity.EntityBean.SubjectListBean) item;
                helper.setText(R.id.sub_name, oneItem.getSubjectName());
                LinearLayout add_child_subject = helper.getView(R.id.add_child_subject);
                // A new click handler is attached on every bind, replacing the one from any
                // earlier row this view showed.
                add_child_subject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onStudyListener.onStudyListener(oneItem.getId());
                    }
                });
                break;
            case TYPE_SUBJECTWO:
                LearningEntity.EntityBean.SubjectListBean.ChildSubjectListBean towItem = (LearningEntity.EntityBean.SubjectListBean.ChildSubjectListBean) item;
                // Child rows set no click handler and never report to the listener.
                helper.setText(R.id.sub_child_name, towItem.getSubjectName());
                break;
            default:
                break;
        }
    }

    public interface OnStudyListener {
        void onStudyListener(int subjectId);
    }

    public void setOnStudyListener(OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }

}
