/*
 * Shows the answer analysis for one exam question, as one page of a question-by-question review.
 * initData reads the fragment arguments: current index, total count, the serialized question bean
 * and the eval flag. It then picks a layout by template type. Option and sub-trunk types use a
 * RecyclerView whose adapter gets an inflated header (question stem, video and score input) and
 * footer (answers, analysis and knowledge points). The fill-in type fills the NestedScrollView
 * layout instead. Text is rendered as rich text, and tapping an image opens a photo viewer. In
 * eval mode the typed score is checked against the question's full score and the result is posted
 * on EventBus.
 */
package com.talrivel.leyikao.exam.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.entity.AnswerEntity;
import com.talrivel.leyikao.exam.acticity.ExamAnalysisActivity;
import com.talrivel.leyikao.exam.acticity.ExamPhotoActivity;
import com.talrivel.leyikao.exam.adapter.ExamOptionAnalysisAdapter;
import com.talrivel.leyikao.exam.adapter.ExamSubTrunkAnalysisAdapter;
import com.talrivel.leyikao.exam.entity.ExamEvalMsg;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamSection2;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NSKUtils;
import com.talrivel.leyikao.widget.SampleControlVideo;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/***
 * 答案解析
 */
public class ExamAnalysisFragment extends BaseFragment implements OnImageClickListener, TextWatcher {

    /**
     * Template type read from the question bean in initData. It picks the layout branch there and
     * the answer format in addFoot.
     */
    private int questionType;
    //公共部分
    @BindView(R.id.analysis_content_toolBar)
    Toolbar analysisContentToolBar;
    @BindView(R.id.analysis_question_index)
    TextView analysisQuestionIndex;
    @BindView(R.id.analysis_totalquestionCount)
    TextView analysisTotalquestionCount;
    @BindView(R.id.analysis_typeName)
    TextView analysisTypeName;
    //选择部分
    @BindView(R.id.analysis_recyclerView)
    RecyclerView analysisRecyclerView;
    /**
     * Header inflated by getHeaderView. analysisOptionTv, videoView and the score views are looked
     * up inside it, so it must be built before the stem text is set.
     */
    private View headView;
    private TextView analysisOptionTv;
    private TextView subExamPointContent;
    private ExamSubTrunkAnalysisAdapter examSubTrunkAdapter;
    private ExamOptionAnalysisAdapter examOptionAdapter;
    private SampleControlVideo videoView;
    /**
     * Adds the shared header to the sub-trunk adapter, so examSubTrunkAdapter must exist first.
     * The header's score row is hidden here even in eval mode, which overrides the visibility
     * getHeaderView set from isEval.
     */
    private void initSubTypeHead() {
        View headerView = getHeaderView();
        LinearLayout userInputScore = headerView.findViewById(R.id.user_input_score);
        userInputScore.setVisibility(View.GONE);
        examSubTrunkAdapter.addHeaderView(headerView);
    }

    /**
     * Adds the knowledge-point footer only while the adapter has no footer yet, so repeated calls
     * do not stack footers. The map values are joined in insertion order, each followed by a
     * newline: values "X" and "Y" give "X\nY\n". If the map is null, the footer text keeps its
     * layout default.
     */
    private void addSubFoot() {
        View view = getSubFootView();
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
            examSubTrunkAdapter.addFooterView(view);
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            StringBuffer sb = new StringBuffer();
            if (loresetDataMap != null) {
                Set<Map.Entry<String, String>> sets = loresetDataMap.entrySet();
                for (Map.Entry<String, String> entry : sets) {
                    sb.append(entry.getValue() + "\n");
                }
                setRichTextContent(sb.toString(), subExamPointContent);
            }
        }
    }

    private View getSubFootView() {
        // Inflated against the RecyclerView's parent only for layout params; attachToRoot is false
        // because the adapter attaches the view as a footer.
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        subExamPointContent = subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    private View subBotoomView;


    /**
     * Question data taken from the arguments in initData. Every show method and header or footer
     * builder reads it, so it must be set before any of them runs.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;
    //答案部分
    @BindView(R.id.analysis_answerType_layout)
    NestedScrollView analysisAnswerTypeLayout;
    @BindView(R.id.exam_score_trunk)
    TextView examScoreTrunk;
    @BindView(R.id.exam_score_user)
    EditText examScoreUser;
    @BindView(R.id.analysis_question_content_tv)
    TextView analysisQuestionContentTv;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.analysis_content)
    TextView analysisContent;
    @BindView(R.id.exam_point_content)
    TextView examPointContent;
    @BindView(R.id.exam_point_title)
    TextView examPointTitle;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;

    //填空题部分
    @BindView(R.id.answer_list_layout)
    LinearLayout answerListLayout;
    @BindView(R.id.user_answer_list_layout)
    LinearLayout userAnswerListLayout;
    @BindView(R.id.answer_list)
    RecyclerView rightAnswerList;
    @BindView(R.id.user_answer_list)
    RecyclerView userAnswerList;
    @BindView(R.id.user_input_score)
    LinearLayout userInputScore;


    /**
     * One-based or zero-based as the caller passes it. It is shown as the current question number
     * and copied into message.arg1.
     */
    private int examIndex;
    /**
     * This holds the question's full score in eval mode. It is the upper bound in
     * sendInputErrorMsg.
     */
    private int userScore;
    private LinearLayout rightLl;
    private TextView rightAnswer;
    private ImageView rightImg;
    private LinearLayout yourLl;
    private TextView yourAnswer;
    private ImageView yourImg;
    private TextView analysisFootContent;
    private TextView analysisPointContent;
    private View botoomView;

    /**
     * Message posted on EventBus when a typed score is in range, just before examEvalMsg is
     * posted.
     */
    private Message msg;
    /**
     * Message posted on EventBus when a typed score is out of range or not a number. It carries
     * the question index in arg1.
     */
    private Message message;
    private LinearLayout subUserInputLayout;
    private EditText subUserInput;
    private TextView subTrunkScore;
    /**
     * Score event for this question. Its id and type are set in initData, and self_score is set
     * each time a valid score is typed.
     */
    private ExamEvalMsg examEvalMsg;
    /**
     * Eval flag from the arguments. It shows the score inputs, takes the total count from the host
     * activity and forces the first toolbar background.
     */
    private boolean isEval;
    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected void initView() {
      // Sets RichText's cache directory from the host activity, for the renders setRichTextContent
      // performs later.
      RichText.initCacheDir(getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is dereferenced without a check, so the fragment must be created with an
        // arguments bundle holding the question under Constant.EXAM_DATA.
        int num = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        message = new Message();
        msg = new Message();
        // The two messages differ only in their what codes and are reused for every post, not
        // rebuilt per keystroke.
        message.what = 123;
        msg.what = 124;
        examEvalMsg=new ExamEvalMsg();
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        message.arg1 = examIndex;
        analysisQuestionIndex.setText(String.valueOf(examIndex));
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        analysisTypeName.setText(questionsBean.getTemplateName());
        questionType = questionsBean.getExamQuestion().getTemplateContent().getType();
         isEval = getArguments().getBoolean(Constant.EXAM_EVAL_KEY, false);
        examEvalMsg.questionId = questionsBean.getId();
        // Questions with sub-trunks are reported as type 2 and all others as type 1. The same
        // value is passed to the sub-trunk adapter.
        if (questionsBean.getExamQuestion().getTemplateContent().isHaveSubTrunk()){
            examEvalMsg.type=2;
        }else {
            examEvalMsg.type=1;
        }


        if (!isEval) {
            analysisTotalquestionCount.setText(String.valueOf(num));
        } else {
            // In eval mode the total comes from the host activity, so the host must be an
            // ExamAnalysisActivity or the cast throws.
            ExamAnalysisActivity activity = (ExamAnalysisActivity) getActivity();
            analysisTotalquestionCount.setText(String.valueOf(activity.getTotalQuestion()));
        }
        // Because of short-circuit evaluation, eval mode never reads getUserAnswerJson here and
        // always takes the first background.
        if (isEval||questionsBean.getUserAnswerJson().isOptAnswer()){
            //做的是对的
            analysisContentToolBar.setBackgroundResource(R.color.col_d5f4ec);
        } else {
            //做的是错的
            analysisContentToolBar.setBackgroundResource(R.color.col_f7e3e3);
        }


        // Types 1, 2 and 6 share the single-choice path and 7 uses the multiple-choice path. Type
        // 5 uses the scroll layout, and 3, 4, 8 and 9 use sub-trunks. Any other type leaves the
        // views as the layout defines them.
        switch (questionType) {
            case 1:
            case 2:
            case 6:
                //单选
                showOptionType(false);
                break;
            case 7:
                //多选
                showOptionType(true);
                break;
            case 5:
                //填空情况
                showAnswerType();
                break;
            case 3:
            case 4:
            case 8:
            case 9:
                showSubType();
                break;
            default:

                break;
        }

    }

    /**
     * Builds the sub-trunk list, then header, footer and stem text, and only then attaches the
     * adapter. The header must exist before the stem is rendered, because analysisOptionTv is
     * assigned in getHeaderView.
     */
    private void showSubType() {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent().getSubTrunkList();
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        ArrayList<ExamSection2> list = new ArrayList<>();
        // Each sub-trunk adds a section header holding its trunk text and then a content entry, so
        // n sub-trunks give 2n list items.
        for (int i = 0; i < subTrunkList.size(); i++) {
            list.add(new ExamSection2(true, subTrunkList.get(i).getTrunk()));
            list.add(new ExamSection2(subTrunkList.get(i)));
        }
        examSubTrunkAdapter = new ExamSubTrunkAnalysisAdapter(R.layout.item_sub_trunk_analysis, R.layout.item_sub_head_exam, list, questionsBean.getId(),  examEvalMsg.type,  isEval);
        initSubTypeHead();
        addSubFoot();
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisOptionTv);

        analysisRecyclerView.setAdapter(examSubTrunkAdapter);

    }


    /**
     * Fills the scrolling answer layout and hides the RecyclerView. The video view is looked up in
     * the fragment's root here, not in a header.
     */
    private void showAnswerType() {
        analysisAnswerTypeLayout.setVisibility(View.VISIBLE);
        analysisRecyclerView.setVisibility(View.GONE);
        videoView = (SampleControlVideo)rootView.findViewById(R.id.video_view);
        videoCode = questionsBean.getExamQuestion().getQuestionVideo();
        if (!TextUtils.isEmpty(videoCode)) {
            videoView.setVisibility(View.VISIBLE);
            initVideoPlayer();
        } else {
            videoView.setVisibility(View.GONE);
        }
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisQuestionContentTv);
        examIsRight.setVisibility(View.GONE);
        examYourIsRight.setVisibility(View.GONE);
        if (isEval) {
            userInputScore.setVisibility(View.VISIBLE);
            // The full score must parse as an int or this throws. It becomes the upper bound that
            // sendInputErrorMsg checks.
            userScore = Integer.parseInt(questionsBean.getExamQuestion().getTemplateContent().getScore());
            examScoreTrunk.setText(String.valueOf(userScore));
            examScoreUser.addTextChangedListener(this);
        }
        if (questionType == 5) {
            answerListLayout.setVisibility(View.VISIBLE);
            userAnswerListLayout.setVisibility(View.VISIBLE);
            rightAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Nested scrolling is turned off so the list scrolls with the enclosing
            // NestedScrollView rather than on its own.
            rightAnswerList.setNestedScrollingEnabled(false);
            AnswerAdapter answerAdapter = new AnswerAdapter();
            rightAnswerList.setAdapter(answerAdapter);
            List<AnswerEntity> data = new ArrayList<>();
            //填空题 (正确答案)
            int size = questionsBean.getQuestionAnswerJson().getAnswerBlankList().size();
            for (int i = 0; i < size; i++) {
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setAnswer(questionsBean.getQuestionAnswerJson().getAnswerBlankList().get(i));
                data.add(answerEntity);
            }
            answerAdapter.addData(data);
            userAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            userAnswerList.setNestedScrollingEnabled(false);
            AnswerAdapter userAnswerAdapter = new AnswerAdapter();
            userAnswerList.setAdapter(userAnswerAdapter);
            List<AnswerEntity> userData = new ArrayList<>();
            // The user's blanks are marked for display, so AnswerAdapter shows a right or wrong
            // icon for each one based on its status.
            int blankSize = questionsBean.getUserAnswerJson().getBlankAnswerMapList().size();
            for (int i = 0; i < blankSize; i++) {
                AnswerEntity answerEntity = new AnswerEntity();
                answerEntity.setAnswer(questionsBean.getUserAnswerJson().getBlankAnswerMapList().get(i).getAnswer());
                answerEntity.setTrue(questionsBean.getUserAnswerJson().getBlankAnswerMapList().get(i).isStatus());
                answerEntity.setShow(true);
                userData.add(answerEntity);
            }
            userAnswerAdapter.addData(userData);

        } else {
            examYourAnswerLl.setVisibility(View.VISIBLE);
            examRightAnswerLl.setVisibility(View.VISIBLE);
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), examRightAnswer);
            examYourAnswer.setText(questionsBean.getUserAnswerJson().getSpecialAnswer());

        }
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);

        LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
        // Unlike the footers, the knowledge points are rendered here only when the map is non-null
        // and non-empty.
        if (loresetDataMap != null && !loresetDataMap.isEmpty()) {
            StringBuffer title = new StringBuffer();
            Set<Map.Entry<String, String>> sets = loresetDataMap.entrySet();
            for (Map.Entry<String, String> entry : sets) {
                title.append(entry.getValue() + "\n");
            }
            setRichTextContent(title.toString(), examPointContent);
        }
    }

    /**
     * Playable address returned by NSKUtils for videoCode. It stays empty until the first center
     * click succeeds.
     */
    private String videoUrl;
    /**
     * Video code of the question. If it is empty, the player is hidden and no address is
     * requested.
     */
    private String videoCode;
    /**
     * Set when the page becomes invisible. The next center click then requests the address again
     * instead of restarting.
     */
    private boolean isPause;

    /**
     * Hides the player's extra buttons and builds it with an empty URL. The real address is
     * fetched only when the center play button is clicked.
     */
    private void initVideoPlayer() {
        videoView.getBackButton().setVisibility(View.GONE);
        videoView.getFullscreenButton().setVisibility(View.GONE);
        videoView.getMoveToNextBtn().setVisibility(View.GONE);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .build(videoView);
        videoView.setOnClickCenterListener(new SampleControlVideo.OnClickCenterPlayListener() {
            @Override
            public void onCenterClick() {
                if (!TextUtils.isEmpty(videoCode)) {
                    // Requests an address when none is cached or the page was hidden. Otherwise it
                    // restarts the current video. The callback stores the address, hides the
                    // center button and starts playback.
                    if (TextUtils.isEmpty(videoUrl)||isPause) {
                        isPause =false;
                        NSKUtils.getInstance().setNskStandardResultUrlListener(new NSKUtils.NskStandardResultUrlListener() {

                            @Override
                            public void nskStandardResultUrl(String videoUrl) {
                                ExamAnalysisFragment.this.videoUrl = videoUrl;
                                Logger.i("96K解析后地址:" + videoUrl);
                                videoView.getCenterPlay().setVisibility(View.GONE);
                                videoView.startPlay(videoUrl, "", true);
                            }

                            @Override
                            public void nskStandardError(String errorString) {
                                showShortToast("获取视频失败");
                            }
                        }, videoCode);
                    } else {
                        videoView.restartPlay();
                    }

                } else {
                    showShortToast("获取视频失败");
                }
            }
        });
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView's parent for layout params only. The adapter attaches
        // it as a header.
        headView = getLayoutInflater().inflate(R.layout.head_exam_eval, (ViewGroup) analysisRecyclerView.getParent(), false);
        analysisOptionTv = headView.findViewById(R.id.exam_option_content);
        // This overwrites any videoView set earlier, so onPause, setUserVisibleHint and
        // onDestroyView act on the header's player for list layouts.
        videoView = (SampleControlVideo)headView.findViewById(R.id.head_video_view);
        videoCode = questionsBean.getExamQuestion().getQuestionVideo();
        if (!TextUtils.isEmpty(videoCode)) {
            videoView.setVisibility(View.VISIBLE);
            initVideoPlayer();
        } else {
            videoView.setVisibility(View.GONE);
        }
        subUserInputLayout = headView.findViewById(R.id.user_input_score);
        if (isEval) {
            subUserInputLayout.setVisibility(View.VISIBLE);
        } else {
            subUserInputLayout.setVisibility(View.GONE);
        }
        subTrunkScore = headView.findViewById(R.id.exam_score_trunk);
        // In eval mode userScore is the question's full score. It becomes the upper bound for the
        // header input. A null or non-numeric value makes parseInt throw.
        if (isEval) {
            userScore = Integer.parseInt(questionsBean.getExamQuestion().getTemplateContent().getScore());
            subTrunkScore.setText(String.valueOf(userScore));
        }
        subUserInput = headView.findViewById(R.id.exam_score_user);
        // Each edit of the header score field checks the text in full through sendInputErrorMsg.
        subUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String say = subUserInput.getText().toString();
                sendInputErrorMsg(say);
            }
        });
        return headView;
    }

    /**
     * 设置单选或者多选
     *
     * @param isHowMuch
     */

    private void showOptionType(boolean isHowMuch) {
        analysisAnswerTypeLayout.setVisibility(View.GONE);
        analysisRecyclerView.setVisibility(View.VISIBLE);
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionContextList = questionsBean.getExamQuestion().getTemplateContent().getOptionContextList();
        switch (questionsBean.getExamQuestion().getTemplateContent().getType()) {
            case 1:
            case 2:
            case 6:
                ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean userAnswerJsonBean = questionsBean.getUserAnswerJson();
                // Single-choice types pass the first chosen option to the adapter, or an empty
                // string when the user answer or its list is missing or empty.
                String userAnswer = "";
                if (userAnswerJsonBean != null && userAnswerJsonBean.getAnswerOptList() != null && !userAnswerJsonBean.getAnswerOptList().isEmpty()) {
                    userAnswer = userAnswerJsonBean.getAnswerOptList().get(0);
                }
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), userAnswer, isHowMuch);
                break;
            case 7:
                // Multiple-choice answers are joined with commas and no trailing comma: ["A","C"]
                // gives "A,C". The user answer list is read here without a null check.
                StringBuilder sb = new StringBuilder();
                List<String> answerOptList = questionsBean.getUserAnswerJson().getAnswerOptList();
                for (String answer : answerOptList) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                        sb.append(answer);
                    } else {
                        sb.append(answer);
                    }
                }
                examOptionAdapter = new ExamOptionAnalysisAdapter(R.layout.item_exam_begin_tab, optionContextList, getActivity(), sb.toString(), isHowMuch);
                break;
            default:
                break;
        }
        initHead();
        addFoot();
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), analysisOptionTv);
        analysisRecyclerView.setAdapter(examOptionAdapter);
    }

    private void initHead() {
        View headerView = getHeaderView();
        examOptionAdapter.addHeaderView(headerView);

    }


    /**
     * Fills the answer footer once per adapter. The user-answer icon is right only when a user
     * answer exists and isOptAnswer is true; otherwise it is wrong. The footer then shows the
     * analysis and the knowledge points.
     */
    private void addFoot() {
        View view = getFooterView();
        rightLl.setVisibility(View.VISIBLE);
        yourLl.setVisibility(View.VISIBLE);
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
            examOptionAdapter.addFooterView(view);
            yourLl.setVisibility(View.VISIBLE);
            if (  questionsBean.getUserAnswerJson() != null && questionsBean.getUserAnswerJson().isOptAnswer()){
                yourImg.setBackgroundResource(R.drawable.answer_right);
            } else {
                yourImg.setBackgroundResource(R.drawable.answer_wrong);
            }
        // Multiple choice joins both the correct and the user option lists with commas. Other
        // types show the first correct option and the first user option, or "无" when the user
        // chose nothing.
        if (questionType==7){
            StringBuilder  sb=new StringBuilder();
            List<String> answerOptList = questionsBean.getQuestionAnswerJson().getAnswerOptList();
            for (String answer : answerOptList) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                    sb.append(answer);
                }else {
                    sb.append(answer);
                }
            }
            rightAnswer.setText(sb.toString());
            StringBuilder sb1=new StringBuilder();
                List<String> answerUserList = questionsBean.getUserAnswerJson().getAnswerOptList();
                for (String answer : answerUserList) {
                    if (!TextUtils.isEmpty(sb1)) {
                        sb1.append(",");
                        sb1.append(answer);
                    }else {
                        sb1.append(answer);
                    }
                }
                yourAnswer.setText(sb1.toString());
                }else {
            rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
            ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean userAnswerJsonBean = questionsBean.getUserAnswerJson();
            String userAnswer = "无";
            if (userAnswerJsonBean != null && userAnswerJsonBean.getAnswerOptList() != null && !userAnswerJsonBean.getAnswerOptList().isEmpty()) {
                userAnswer = userAnswerJsonBean.getAnswerOptList().get(0);
            }
            yourAnswer.setText(userAnswer);
    }

            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisFootContent);
            LinkedHashMap<String, String> loresetDataMap = questionsBean.getLoresetDataMap();
            // Knowledge points are joined one per line in the map's insertion order. A non-null
            // empty map renders an empty string.
            StringBuffer sb = new StringBuffer();
            if (loresetDataMap != null) {
                Set<Map.Entry<String, String>> sets = loresetDataMap.entrySet();
                for (Map.Entry<String, String> entry : sets) {
                    sb.append(entry.getValue() + "\n");
                }
                setRichTextContent(sb.toString(), analysisPointContent);
            }
        }
    }

    /**
     * Inflates the footer and caches its answer, icon, analysis and point views for addFoot to
     * fill.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) analysisRecyclerView.getParent(), false);
        rightLl = botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = botoomView.findViewById(R.id.exam_right_answer);
        rightImg = botoomView.findViewById(R.id.exam_is_right);
        yourLl = botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = botoomView.findViewById(R.id.exam_your_answer);
        yourImg = botoomView.findViewById(R.id.exam_your_is_right);
        analysisFootContent = botoomView.findViewById(R.id.analysis_content);
        analysisPointContent = botoomView.findViewById(R.id.exam_point_content);
        return botoomView;
    }


    /**
     * rich-text框架  使用
     * setRichTextContent
     * 图片尺寸回调：初始尺寸设为300*300，加载完成后使用图片实际尺寸
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {


        }

        @Override
        public void onLoading(ImageHolder holder) {

        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            // Gives each image a fixed 300 by 300 size while it loads, ignoring the reported
            // dimensions.
            sizeHolder.setSize(300, 300);

        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            // Once the image is decoded, the holder takes the final width and height RichText
            // reports.
            holder.setSize(width, height);

        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {

        }
    };

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void doRetry() {
    }

    /**
     * Null content shows "无". Otherwise "<p>" is prefixed so the text is parsed as HTML: "2+3"
     * becomes "<p>2+3". Image taps come back to imageClicked, and a parse exception also falls
     * back to "无".
     */
    private void setRichTextContent(String content, TextView contentView) {
        try {
            RichText.from(content==null?"无":"<p>" + content).clickable(true).scaleType(ImageHolder.ScaleType.fit_center)
                    .fix(imageFixCallback).imageClick(this).into(contentView);
        } catch (Exception e) {
            //rich-text 解析内容报错
            contentView.setText("无");
        }
    }

    @Override
    public void unRegisterSomething() {
        // Releases RichText's resources. onDestroyView also calls RichText.recycle.
        RichText.recycle();
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // The list RichText passes must implement Serializable, or the cast throws
        // ClassCastException before the viewer starts.
        startShowBigPhoto((Serializable) imageUrls, position);
    }
    /**
     * Opens the photo activity with the image list and the tapped index, so the viewer starts on
     * that image.
     */
    private void startShowBigPhoto(Serializable imageUrls, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_PHOTOS, imageUrls);
        bundle.putInt(Constant.EXAM_PHOTO_INDEX, position);
        startActivity(ExamPhotoActivity.class, bundle);
    }

    /**
     * Row adapter for the correct and user blank answers. The icon is shown only for entries
     * marked show and reflects each entry's true flag.
     */
    static class AnswerAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {


        public AnswerAdapter() {
            super(R.layout.item_blank_answer_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerEntity item) {
            if (item.isShow()) {
                helper.setVisible(R.id.item_answer_img, true);
                if (item.isTrue()) {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_right);
                } else {
                    helper.setImageResource(R.id.item_answer_img, R.drawable.answer_wrong);
                }
            } else {
                helper.setVisible(R.id.item_answer_img, false);
            }
            // Labels each row by its one-based position: position 0 with answer "x" shows "空1：x".
            helper.setText(R.id.item_answer_tv, "空" + (helper.getAdapterPosition() + 1) + "：" + item.getAnswer());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Score watcher for the fill-in layout, registered only in eval mode in showAnswerType.
     */
    @Override
    public void afterTextChanged(Editable s) {
        sendInputErrorMsg(examScoreUser.getText().toString());
    }

    /***
     * 发送/写要评卷的结果
     */
    private void sendInputErrorMsg(String ss) {

        if (!ss.isEmpty()){
            int  score;
            try {
                score =Integer.parseInt(ss);
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (score>userScore||score<0){
                showShortToast("您输入的分值错误,请检查重新输入");
                EventBus.getDefault().post(message);
            }else {
                EventBus.getDefault().post(msg);
                examEvalMsg.self_score= score;
                EventBus.getDefault().post(examEvalMsg);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();

        // videoView is set only on layouts that looked it up, so the null check covers the page
        // before any view is built.
        if (videoView != null) {
            videoView.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RichText.recycle();
        // Releases the player after RichText is recycled. The fragment should not touch videoView
        // after this.
        if (videoView!=null){
            videoView.release();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, playback pauses and isPause is set. The next center click then
        // requests the video address again.
        if (!isVisibleToUser) {
            //相当于onPause
            if (videoView != null) {
                isPause = true;
                videoView.getCurrentPlayer().onVideoPause();
            }
        }
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String errorMsg) {
    }
}
