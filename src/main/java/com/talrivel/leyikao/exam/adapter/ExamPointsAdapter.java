/*
 * Shows exam points as a two-level expandable list. Chapter rows (TYPE_EXAMCHAPTER) hold sub-point
 * rows (TYPE_EXAMPROGRAM), and the constructor maps each type to its own layout. Both kinds show
 * the point name, an accuracy percentage and an answered/total count colored by accuracy and
 * answer count, plus a start button whose label follows the exam record's status and marking.
 * Button taps go through the base adapter's child-click mechanism. Tapping a chapter row expands
 * or collapses its sub-points, and background drawables are chosen so a chapter and its children
 * read as one rounded card.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.entity.ExamSitesEntity;

/**
 * 考点章节
 */

public class ExamPointsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type ids. Each entity's getItemType must return one of these for convert's switch to
     * bind it; any other value falls to default and the row is left unbound.
     */
    public static final int TYPE_EXAMCHAPTER = 0;
    public static final int TYPE_EXAMPROGRAM = 1;

    /**
     * Passing null makes the base adapter start with an empty list; rows are supplied later
     * through the base adapter's data methods.
     */
    public ExamPointsAdapter() {
        super(null);
        addItemType(TYPE_EXAMCHAPTER, R.layout.item_exam_point_one);
        addItemType(TYPE_EXAMPROGRAM, R.layout.item_exam_point_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_EXAMCHAPTER:
                // Relies on rows of this type being ExamSitesEntity.EntityBean; any other class
                // here throws ClassCastException.
                final ExamSitesEntity.EntityBean entityBean = (ExamSitesEntity.EntityBean) item;
                // The icon follows the current expanded flag, so it changes whenever the row is
                // rebound after an expand or collapse.
                helper.setImageResource(R.id.iv_tag, entityBean.isExpanded() ? R.drawable.exam_points_collapse : R.drawable.exam_points_expand);
                helper.setText(R.id.point_name, entityBean.getPointName());

                if (entityBean.getExamRecord() != null) {
                    // The record's correctness value is a string parsed as a percentage. A value
                    // of 60 or more uses main_color. Below 60, col_999999 is used if nothing was
                    // answered and col_fe6b6c otherwise.
                    double rate = Double.parseDouble(entityBean.getExamRecord().getCorrectnessEate());
                    if (rate >= 60) {
                        helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.main_color));
                        helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.main_color));
                    } else {
                        if (entityBean.getExamRecord().getUserAnswerCount() == 0) {
                            helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.col_999999));
                            helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.col_999999));
                        } else {
                            helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.col_fe6b6c));
                            helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.col_fe6b6c));
                        }
                    }
                    // Concatenating a double prints its decimal form, so a rate of 75 shows
                    // "正确率75.0%". The count reads answered/total, for example "已答3/10".
                    helper.setText(R.id.tv_accuracy, "正确率" + rate + "%");
                    helper.setText(R.id.tv_answer_num, "已答" + entityBean.getExamRecord().getUserAnswerCount() + "/" + entityBean.getQuestionCount());
                    // With status 2, the label comes from marking: 1 gives "完成自评", and 2 or 3 give
                    // "查看解析". Status 1 gives "去答题". Any other status or marking leaves the label
                    // text as it was.
                    int status = entityBean.getExamRecord().getStatus();
                    int marking = entityBean.getExamRecord().getMarking();
                    if (status == 2) {
                        switch (marking) {
                            case 1:
                                helper.setText(R.id.tv_start_exam, "完成自评");
                                break;
                            case 2:
                            case 3:
                                helper.setText(R.id.tv_start_exam, "查看解析");
                                break;
                        }
                    } else if (status == 1) {
                        helper.setText(R.id.tv_start_exam, "去答题");
                    }
                } else {
                    // A chapter with no record is shown as untouched: gray text, zero accuracy,
                    // zero answered out of its question count, and the start label.
                    helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.col_999999));
                    helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.col_999999));
                    helper.setText(R.id.tv_accuracy, "正确率0%");
                    helper.setText(R.id.tv_answer_num, "已答0/" + entityBean.getQuestionCount());
                    helper.setText(R.id.tv_start_exam, "去答题");
                }
                // Registers the button so its taps reach the base adapter's child-click listener
                // rather than the row click set below.
                helper.addOnClickListener(R.id.tv_start_exam);
                // An expanded chapter that has children rounds only its top corners, so the child
                // rows beneath continue the same card. Otherwise the chapter is rounded all round.
                if (entityBean.isExpanded() && entityBean.hasSubItem()) {
                    helper.setBackgroundRes(R.id.ll_item, R.drawable.rec_white_top_9dp);
                } else {
                    helper.setBackgroundRes(R.id.ll_item, R.drawable.rec_white_9dp);
                }

                // The listener is reattached on every bind and reads the position at click time,
                // because expand and collapse shift the rows after binding.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        ExamSitesEntity.EntityBean item = (ExamSitesEntity.EntityBean) getItem(pos);

                        if (item.isExpanded()) {
                            // The background is reset before collapsing so the header becomes
                            // fully rounded without waiting for a rebind.
                            helper.setBackgroundRes(R.id.ll_item, R.drawable.rec_white_9dp);
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_EXAMPROGRAM:
                // Relies on rows of this type being SonLoresetPointBean; any other class throws
                // ClassCastException.
                final ExamSitesEntity.EntityBean.SonLoresetPointBean sonLoresetPointBean = (ExamSitesEntity.EntityBean.SonLoresetPointBean) item;
                helper.setText(R.id.point_name, sonLoresetPointBean.getPointName());
                // Uses the same coloring, text and label rules as the chapter row, applied to this
                // sub-point's own record and question count.
                if (sonLoresetPointBean.getExamRecord() != null) {
                    double rate = Double.parseDouble(sonLoresetPointBean.getExamRecord().getCorrectnessEate());
                    if (rate >= 60) {
                        helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.main_color));
                        helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.main_color));
                    } else {
                        if (sonLoresetPointBean.getExamRecord().getUserAnswerCount() == 0) {
                            helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.col_999999));
                            helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.col_999999));
                        } else {
                            helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.col_fe6b6c));
                            helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.col_fe6b6c));
                        }
                    }
                    helper.setText(R.id.tv_accuracy, "正确率" + rate + "%");
                    helper.setText(R.id.tv_answer_num, "已答" + sonLoresetPointBean.getExamRecord().getUserAnswerCount() + "/" + sonLoresetPointBean.getQuestionCount());
                    int status = sonLoresetPointBean.getExamRecord().getStatus();
                    int marking = sonLoresetPointBean.getExamRecord().getMarking();
                    if (status == 2) {
                        switch (marking) {
                            case 1:
                                helper.setText(R.id.tv_start_exam, "完成自评");
                                break;
                            case 2:
                            case 3:
                                helper.setText(R.id.tv_start_exam, "查看解析");
                                break;
                        }
                    } else if (status == 1) {
                        helper.setText(R.id.tv_start_exam, "去答题");
                    }
                } else {
                    helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(mContext, R.color.col_999999));
                    helper.setTextColor(R.id.tv_answer_num, ContextCompat.getColor(mContext, R.color.col_999999));
                    helper.setText(R.id.tv_accuracy, "正确率0%");
                    helper.setText(R.id.tv_answer_num, "已答0/" + sonLoresetPointBean.getQuestionCount());
                    helper.setText(R.id.tv_start_exam, "去答题");
                }

                // Makes this sub-point's start button report through the child-click listener, as
                // on chapter rows.
                helper.addOnClickListener(R.id.tv_start_exam);

                // the last child of a group gets rounded bottom corners
                int pos = helper.getAdapterPosition();
                // Example: rows [chapter, child, child, chapter] give the first child a white
                // background and the second the bottom-rounded drawable, because a chapter follows
                // it. A child in the final list position is also bottom-rounded.
                if (pos != getItemCount() - 1) {
                    if (getItem(pos + 1) instanceof ExamSitesEntity.EntityBean) {
                        helper.setBackgroundRes(R.id.ll_item, R.drawable.rec_white_bottom_9dp);
                    } else {
                        helper.setBackgroundRes(R.id.ll_item, R.color.white);
                    }
                } else {
                    helper.setBackgroundRes(R.id.ll_item, R.drawable.rec_white_bottom_9dp);
                }

                break;
            default:
                break;
        }
    }
}
