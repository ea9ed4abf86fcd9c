/*
 * Connects the views of an AudioPlayActivity layout to that activity's fields and sends their
 * clicks to it. The constructor looks up each view by id in source, checks that it exists and has
 * the expected widget type, and stores it on target. Each clickable view also gets a debounced
 * listener that calls target.onViewClicked with the clicked view, so one handler serves all of
 * them. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind clears both the activity's view fields and this object's
 * references, and it can succeed only once.
 */
package com.talrivel.leyikao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.leyikao.R;

public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity>
        implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null at the end of unbind, which is
     * how a second unbind call is detected.
     */
    protected T target;
    /**
     * Each of these fields holds one clickable view found in the constructor. It is kept only so
     * unbind can remove that view's click listener, and all of them are null after unbind.
     */
    private View view2131296472;
    private View view2131296465;
    private View view2131296464;
    private View view2131296468;
    private View view2131296470;
    private View view2131296491;
    private View view2131296488;
    private View view2131296467;
    private View view2131296731;
    private View view2131296732;
    private View view2131296747;
    private View view2131296466;
    private View view2131296726;

    /**
     * Must run on the main thread because it touches views. target is final because every
     * anonymous listener below captures it. A missing or mistyped view makes ButterKnife's Utils
     * throw IllegalStateException with the description string in its message, and any fields bound
     * before that point stay set.
     */
    @UiThread
    public AudioPlayActivity_ViewBinding(final T target, View
            source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw View both for the typed cast and for
        // storing in that view's listener field.
        View view;
        // findRequiredView is used here instead of findRequiredViewAsType because this view needs
        // both a typed field and a listener, and the untyped View is what gets stored for unbind.
        view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
        target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
        view2131296472 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it, so a quick double tap reaches onViewClicked only once. The same pattern
        // repeats for every clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get no listener and are not kept in this object, so unbind only nulls
        // them on target.
        target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", ImageView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        // Play and pause are separate views that share the same handler. The view it receives is
        // the only thing the handler has to tell them apart.
        view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        view2131296465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
        target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two loop-mode buttons are bound like the other controls. This object holds no state
        // about which mode is chosen.
        view = Utils.findRequiredView(source, R.id.audioplay_single_loop, "field 'audioplaySingleLoop' and method 'onViewClicked'");
        target.audioplaySingleLoop = Utils.castView(view, R.id.audioplay_single_loop, "field 'audioplaySingleLoop'", ImageView.class);
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_list_loop, "field 'audioplayListLoop' and method 'onViewClicked'");
        target.audioplayListLoop = Utils.castView(view, R.id.audioplay_list_loop, "field 'audioplayListLoop'", ImageView.class);
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
        target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
        view2131296467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A plain View with no cast and no listener.
        target.courseDetailDirectoryLine = Utils.findRequiredView(source, R.id.course_detail_directory_line, "field 'courseDetailDirectoryLine'");
        // The three directory actions are cast to RadioButton. A layout with a different widget
        // type at these ids fails here, at bind time, rather than later when the view is used.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
        target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay' and method 'onViewClicked'");
        // Unlike the other clickable controls, this one is cast to TextView.
        target.audioPlayBackToVideoplay = Utils.castView(view, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay'", TextView.class);
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
        // This view is bound only for its click: the activity has no field for it. unbind
        // therefore removes its listener but nulls no target field for it.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call, or any call after target was cleared, fails at once instead of
        // dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields lets the view hierarchy be released even if the activity
        // object stays alive.
        target.audioPlayTitleBack = null;
        target.audioplayCourseName = null;
        target.audioplayCourseSimg = null;
        target.audioSeekBar = null;
        target.audioplayPlayingTime = null;
        target.audioplayAllTime = null;
        target.audioPlay = null;
        target.audioPause = null;
        target.audioPlayLast = null;
        target.audioPlayNext = null;
        target.audioplaySingleLoop = null;
        target.audioplayListLoop = null;
        target.audioPlayDirectory = null;
        target.courseDetailDirectoryLine = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.audioPlayBackToVideoplay = null;
        target.line = null;

        // Each listener holds target through its capture, so detaching it breaks the link from the
        // view back to the activity. The field is then nulled so that this object drops the view
        // as well.
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        // Cleared last, which marks this binding as used up for the check above.
        this.target = null;
    }
}
