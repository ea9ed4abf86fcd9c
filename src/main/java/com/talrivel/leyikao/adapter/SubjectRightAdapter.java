/*
 * Shows subjects grouped under section headers. Header rows display the header text, and subject
 * rows show a checkable name that is checked when the row is the selected one.
 */
package com.talrivel.leyikao.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.SubjectSectionBean;

public class SubjectRightAdapter extends BaseSectionQuickAdapter<SubjectSectionBean, BaseViewHolder> {

    private int selectPosition;

    public SubjectRightAdapter() {
        super(R.layout.item_subject_right, R.layout.item_subject_right_section, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SubjectSectionBean item) {
        helper.setText(R.id.tv_subject_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectSectionBean item) {
        helper.setText(R.id.tv_subject_name, item.t.getSubjectName());
        // Positions count header rows too: with a header at 0, the first subject is at 1, so the
        // default of 0 checks nothing.
        helper.setChecked(R.id.tv_subject_name, selectPosition == helper.getAdapterPosition());
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Stores the index without refreshing; callers notify the adapter afterwards.
        this.selectPosition = selectPosition;
    }

}
