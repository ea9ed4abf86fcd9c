/*
 * An answer card: a 5-column grid of ExamCardSection rows, both headers and questions, shown
 * through ExamCardAdapter. The caller's list is both handed to the adapter and kept here. Tapping
 * a question reports its true index and closes the card. updateCard changes a question's finish
 * flag in place and refreshes that cell, and isExitUnFinishQuestion scans the same list, so the
 * flags changed here are visible to the caller.
 */
package com.talrivel.leyikao.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.exam.adapter.ExamCardAdapter;
import com.talrivel.leyikao.exam.entity.ExamCardSection;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * The answer card: question numbers by section, answered ones filled. Tapping a number jumps to
 * that question.
 */
public class ExamCardPop extends BasePopupWindow {
    /** No initialiser: the super constructor assigns it through onCreatePopupView. */
    private View cardView;
    /**
     * The same list the adapter was given; click positions index into it.
     */
    private ArrayList<ExamCardSection> list;
    private ExamCardAdapter adapter;
    private OnCardItemClickLister onCardItemClickLister;

    public interface OnCardItemClickLister {
        void onCardItemClick(int position);
    }

    public ExamCardPop(Context context, ArrayList<ExamCardSection> list) {
        super(context);
        this.list = list;
        RecyclerView recyclerView = cardView.findViewById(R.id.exam_card_recyclerView);
        // Five cells per row; header rows are laid out by the adapter's own section handling.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new ExamCardAdapter(R.layout.item_exam_card, R.layout.item_exam_card_head, list);
        // Header rows ignore taps; a question reports getTrueIndex rather than its grid position,
        // because headers shift positions, e.g. with one header before it the first question sits
        // at position 1.
        adapter.setOnItemClickListener((a, view, position) -> {
            ExamCardSection section = list.get(position);
            if (!section.isHeader && onCardItemClickLister != null) {
                onCardItemClickLister.onCardItemClick(section.t.getTrueIndex());
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // The close button dismisses without any callback.
        cardView.findViewById(R.id.exam_card_close).setOnClickListener(v -> dismiss());
    }

    public void setOnCardItemClickListener(OnCardItemClickLister listener) {
        this.onCardItemClickLister = listener;
    }

    /** Marks the question with this 1-based number answered or not. */
    public void updateCard(int index, boolean finish) {
        // Every entry is checked, so duplicate true indexes all change; an index with no match
        // changes nothing.
        for (int i = 0; i < list.size(); i++) {
            ExamCardSection section = list.get(i);
            if (!section.isHeader && section.t.getTrueIndex() == index) {
                section.t.setFinish(finish);
                // Adds the adapter's header view count to turn a list index into an adapter
                // position.
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    /** True while some question is unanswered. */
    public boolean isExitUnFinishQuestion() {
        // Headers are skipped, so an empty list, or one made only of headers, gives false.
        for (ExamCardSection section : list) {
            if (!section.isHeader && !section.t.isFinish()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return cardView.findViewById(R.id.exam_card_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Inflated with no parent, so the layout params on the layout's root are not applied.
        cardView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_card, null);
        return cardView;
    }

    @Override
    public View initAnimaView() {
        return cardView.findViewById(R.id.exam_card_content);
    }
}
