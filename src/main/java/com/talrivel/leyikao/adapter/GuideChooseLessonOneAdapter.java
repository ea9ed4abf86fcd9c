/*
 * Shows a list of subjects with checkboxes and keeps a single selection in mSelectedPos, where -1
 * means none. A click checks the tapped row and sends a payload update to the previously selected
 * row. That row then rebinds only its checkbox, which unchecks it. Callers hand data over with
 * setDataSource and read the choice with getSelectedPos.
 */
package com.talrivel.leyikao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.entity.VocationNewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:引导选择科目适配器
 */

public class GuideChooseLessonOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<VocationNewEntity.chilllBean> mList;
    /**
     * Index of the checked row, or -1 before any click. It is not reset when the data is replaced.
     */
    private int mSelectedPos=-1;
    public GuideChooseLessonOneAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<VocationNewEntity.chilllBean>();
    }
    /**
     * Replaces the list without notifying the RecyclerView, so the caller must request a refresh
     * afterwards.
     */
    public void setDataSource(List<VocationNewEntity.chilllBean> list) {
        mList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_guide_choose_lesson_list, parent, false);
        return new ContactHolder(itemView);
    }

    /**
     * Left empty because the payload overload below does all the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        final ContactHolder contact=(ContactHolder)holder;
        // An empty payload means a full bind of both name and checkbox. A non-empty one, as sent
        // from the click handler, updates only the checkbox.
        if (payloads.isEmpty()) {
            String subjectName = mList.get(position).getSubjectName();
            contact.subjectName.setText(subjectName);
            contact.checkBox.setChecked(mSelectedPos == position);
        } else {
            contact.checkBox.setChecked(mSelectedPos==position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected row does nothing, so a selection can move but never
                // be cleared. The old row is notified before mSelectedPos changes. Its rebind runs
                // on a later layout pass, when its position no longer matches, so it unchecks.
                if (mSelectedPos!=position) {
                    contact.checkBox.setChecked(true);
                    if (mSelectedPos!=-1) {
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos=position;
                }
            }
        });
    }

    public int getSelectedPos(){
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class ContactHolder extends RecyclerView.ViewHolder{
        public TextView subjectName;
        public CheckBox checkBox;
        public ContactHolder(View v) {
            super(v);
            checkBox = (CheckBox) v.findViewById(R.id.item_guide_choose_lesson_ckb);
            subjectName = (TextView) v.findViewById(R.id.item_guide_choose_lesson_subjectName);
        }
    }
}
