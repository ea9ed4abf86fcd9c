/*
 * A dialog listing the choices for one blank. Tapping a choice passes the blank's position and the
 * chosen text to the listener and closes the dialog, while cancel just closes it. newInstance
 * stores the position and list in the fragment arguments, which onCreateView reads back to build
 * one row per choice.
 */
package com.talrivel.leyikao.exam.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.leyikao.R;

import java.util.ArrayList;

/**
 * Picks the answer of one blank from the given choices and hands it back with the blank's position.
 */
public class SelectDialogFragment extends DialogFragment {
    private static final String KEY_POSITION = "position";
    private static final String KEY_LIST = "list";
    /**
     * Held as a plain field, not in the arguments, so it has to be set on this instance; when
     * null, a tap only dismisses.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int position, String answer);
    }

    /**
     * Uses arguments rather than constructor parameters because the framework recreates fragments
     * through the empty constructor and restores their arguments.
     */
    public static SelectDialogFragment newInstance(int position, ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putStringArrayList(KEY_LIST, list);
        SelectDialogFragment fragment = new SelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_select_answer, container, false);
        LinearLayout options = root.findViewById(R.id.select_answer_list);
        // The arguments are read without a null check, so the fragment is meant to be made through
        // newInstance.
        int position = getArguments().getInt(KEY_POSITION);
        ArrayList<String> list = getArguments().getStringArrayList(KEY_LIST);
        // A missing list builds no rows, leaving only cancel.
        if (list != null) {
            for (String answer : list) {
                TextView option = (TextView) inflater.inflate(R.layout.item_select_answer, options, false);
                option.setText(answer);
                option.setGravity(Gravity.CENTER);
                // Each row's lambda captures its own answer together with the shared position.
                option.setOnClickListener(v -> {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(position, answer);
                    }
                    dismiss();
                });
                options.addView(option);
            }
        }
        root.findViewById(R.id.select_answer_cancel).setOnClickListener(v -> dismiss());
        return root;
    }
}
