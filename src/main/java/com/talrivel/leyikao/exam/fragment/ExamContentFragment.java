/*
 * Shows one exam question and records the user's answer. initView reads the total count, the
 * current number and the serialized question from the fragment arguments, then picks one of three
 * layouts by template type: an option list (types 1, 2, 6, 7), fill-in blanks (5) or compound
 * sub-questions (3, 4, 8, 9). initData and any EventBus Message with what 101 set isShowAnswer,
 * and initAnalysis then adds or removes an answer footer on whichever adapter that type uses.
 * Option taps post an ExamNormalAnswerMessage on EventBus. initView must run before initAnalysis,
 * because both switch on questionType and the adapters it creates.
 */
package com.talrivel.leyikao.exam.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.exam.acticity.ExamPhotoActivity;
import com.talrivel.leyikao.exam.adapter.ExamFillInAdapter;
import com.talrivel.leyikao.exam.adapter.ExamOptionAdapter;
import com.talrivel.leyikao.exam.adapter.ExamSubTrunkAdapter;
import com.talrivel.leyikao.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamSection2;
import com.talrivel.leyikao.exam.entity.FillInEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NSKUtils;
import com.talrivel.leyikao.util.StringUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 考试页面 题目内容
 */

public class ExamContentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        OnImageClickListener {

    /**
     * Header labels, filled in initView from the arguments with the current question number and
     * the total count.
     */
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_typeName)
    TextView examTypeName;

    /**
     * Holds the trunk text for fill-in and compound questions; option questions render their trunk
     * into examOptionTv inside the list header instead.
     */
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    /**
     * 题目选项内容
     */
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    /**
     * Shared between two layouts: it lists the numbered blanks for type 5 and the header/content
     * section rows for compound types.
     */
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;

    /**
     * Set once in initView from the question template; initView, initAnalysis and onItemClick all
     * switch on it, so it decides the layout, the footer and the click handling together.
     */
    private int questionType;

    //考试记录 和 题目信息
    private int examIndex;
    /**
     * Deserialized from the arguments; its saved user answer restores earlier input, and its id
     * and exam record id go into every answer message.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;

    //正常用
    private View headView;
    /**
     * Created only by showQuestion, so it stays null for fill-in and compound types; the footer
     * methods check for null before using it.
     */
    private ExamOptionAdapter examOptionAdapter;
    /**
     * Lives inside the list header, so it exists only after getHeaderView has inflated that
     * header.
     */
    private TextView examOptionTv;

    //填空用
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;
    /**
     * Created only by showFillInQuestion for type 5; the fill-in footer methods skip work while it
     * is null.
     */
    private ExamFillInAdapter examFillInAdapter;
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;//填空包含 布局
    //复合用
    private ExamSubTrunkAdapter examSubTrunkAdapter;

    //答案解析问题
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    /**
     * Bound from the fragment layout; the option and fill-in footers write to their own views,
     * found in getFooterView.
     */
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;

    //视频
    private String videoCode;

    //视频播放器
    private SampleControlVideo videoView;
    /**
     * Playable address from NSKUtils; while it is empty, the next center tap resolves the video
     * code again instead of restarting playback.
     */
    private String videoUrl;
    /**
     * Set when the page becomes invisible; the next center tap then resolves the address again
     * instead of calling restartPlay.
     */
    private boolean isPause;

    /**
     * Whether the answer footer is shown; initAnalysis reads it each time it runs.
     */
    private boolean isShowAnswer;

    /**
     * @param showAnswer 是否显示解析
     */
    public void setShowAnswer(boolean showAnswer) {
        // Only stores the flag; nothing changes on screen until initData or a what-101 message
        // calls initAnalysis.
        this.isShowAnswer = showAnswer;
    }

    /**
     * Runs on the main thread because it changes views. Only what 101 is handled, and obj must be
     * a Boolean: a null obj throws on unboxing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowAnswer(Message message) {
        if (message.what == 101) {
            this.isShowAnswer = (boolean) message.obj;
            initAnalysis();
        }
    }

    /**
     * Reads the arguments, registers for EventBus and builds the layout for the question type.
     */
    @Override
    protected void initView() {
        //richText图片的缓存目录
        RichText.initCacheDir(getActivity());
        // initData registers as well; the guard matters because EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Missing arguments default to 0 for both numbers.
        int totalNum = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        examTotalquestionCount.setText(String.valueOf(totalNum));
        // One-based number: it is shown as is, and the answer messages send examIndex - 1, so
        // question 3 is posted as position 2.
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        examQuestionIndex.setText(String.valueOf(examIndex));
        // The question is required: a missing EXAM_DATA entry throws on the next line.
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean)
                getArguments().getSerializable(Constant.EXAM_DATA);
        examTypeName.setText(questionsBean.getTemplateName());
        //根据不同的模板划分 显示不同UI
        questionType = this.questionsBean.getExamQuestion().getTemplateContent().getType();
        // A type outside these cases builds no adapter, and initAnalysis then does nothing for it
        // either.
        switch (questionType) {
            case 1:
            case 2:
            case 6:
            case 7://多选
                showQuestion();
                break;
            case 5://填空
                showFillInQuestion();
                break;
            case 3:
            case 4:
            case 8:
            case 9://复合题
                showSubTrunkTypeQuestion();
                break;
        }
    }

    /**
     * @explain 根据题目数据展示 复合题题
     */
    private void showSubTrunkTypeQuestion() {
        // Hides the option list and the answer input and shows the sub-question list, with the
        // shared trunk above it.
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean
                .SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent()
                .getSubTrunkList();
        //sub_head
        List<ExamSection2> list = new ArrayList<>();
        // Each sub-question yields two rows, a header row with its trunk and a content row, so 3
        // sub-questions give 6 rows in order.
        for (int i = 0; i < subTrunkList.size(); i++) {
            list.add(new ExamSection2(true, subTrunkList.get(i).getTrunk()));
            list.add(new ExamSection2(subTrunkList.get(i)));
        }
        // The adapter gets the same question number, record id and question id as the messages
        // built in this fragment.
        examSubTrunkAdapter = new ExamSubTrunkAdapter(R.layout.item_sub_trunk, R.layout.item_sub_head_exam, list,
                examIndex, questionsBean.getExamRecordId(), questionsBean.getId());
        examSubQuestionRecyclerview.setAdapter(examSubTrunkAdapter);
    }

    private void showFillInQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        // The large player in the fragment root; option questions use the small player in the list
        // header instead.
        videoView = rootView.findViewById(R.id.video_view);//大视频播放器
        videoCode = questionsBean.getExamQuestion().getQuestionVideo();
        //主题视频播放
        if (!TextUtils.isEmpty(videoCode)) {
            videoView.setVisibility(View.VISIBLE);
            initVideoPlayer();
        } else {
            videoView.setVisibility(View.GONE);
        }
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        // The template's option list is used here only to count blanks when there are no saved
        // answers.
        List<String> defaultAnswer = questionsBean.getExamQuestion().getTemplateContent().getOptionList();
        List<String> answerList = null;
        if (questionsBean.getUserAnswerJson() != null) {
            answerList = questionsBean.getUserAnswerJson().getAnswerBlankList();
        }

        List<FillInEntity> answerBlankList = new ArrayList<>();
        // Saved answers take priority: saved ["a","b"] gives blanks labelled "1," and "2," holding
        // "a" and "b"; with none saved, an option list of size 3 gives three empty blanks "1,",
        // "2,", "3,".
        if (answerList != null && answerList.size() > 0) {
            for (int i = 0; i < answerList.size(); i++) {
                answerBlankList.add(new FillInEntity((i + 1) + ",",
                        answerList.get(i)));
            }
        } else {
            for (int i = 0; i < defaultAnswer.size(); i++) {
                answerBlankList.add(new FillInEntity((i + 1) + ",", ""));
            }
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(linearLayoutManager);
        examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, answerBlankList,
                examIndex, -1,
                questionsBean.getExamRecordId(), questionsBean.getId(), 0,
                questionsBean.getExamQuestion().getTemplateContent().getTrunk());
        // A click on any child view of a blank scrolls the list back to its first row.
        examFillInAdapter.setOnItemChildClickListener((adapter, view, position) ->
                moveToPosition(linearLayoutManager, examSubQuestionRecyclerview, 0));
        examSubQuestionRecyclerview.setAdapter(examFillInAdapter);
    }

    /**
     * @explain 根据题目数据展示 单选，多选，判断，数字题
     */
    private void showQuestion() {
        // Hides the fill-in/compound area and shows the option list, whose header carries the
        // trunk and the video.
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);

        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean>
                optionContextListBeans = questionsBean.getExamQuestion()
                .getTemplateContent().getOptionContextList();
        //切换回来时恢复之前已选择的选项
        if (questionsBean.getUserAnswerJson() != null) {
            // Restores earlier picks by setting click on every option whose key matches a saved
            // key, before the adapter is built, so the first draw already shows them. A saved
            // answer with a null key list throws here.
            List<String> answerOptList = questionsBean.getUserAnswerJson().getAnswerOptList();
            for (String answer : answerOptList) {
                int size = optionContextListBeans.size();
                for (int i = 0; i < size; i++) {
                    if (answer.equals(optionContextListBeans.get(i).getKey())) {
                        optionContextListBeans.get(i).setClick(true);
                    }
                }
            }
        }

        // The header must be added before the trunk is rendered, because initHead is what assigns
        // examOptionTv.
        examOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab,
                optionContextListBeans, getActivity());
        examOptionAdapter.setOnItemClickListener(this);
        initHead();
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(),
                examOptionTv);
        examOptionRecyclerView.setAdapter(examOptionAdapter);
    }


    /**
     * A null trunk shows the literal fallback text; otherwise the HTML is passed through
     * amendHtmlText first. Any exception while building the render also falls back to that text.
     * Images are scaled fit_center, a failed image shows the placeholder drawable, and a loaded
     * image gets its own reported size. Image taps go to imageClicked.
     */
    private void setRichTextContent(String contentTrunk, TextView examQuestionContentTv) {
        try {
            if (contentTrunk == null) {
                contentTrunk = "无";
            } else {
                contentTrunk = StringUtils.amendHtmlText(contentTrunk);
            }
            RichText.from(contentTrunk)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .errorImage(
                            (holder, richTextConfig, textView) -> getResources().getDrawable(R.drawable.richtext_placeholder))
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                        }

                        @Override
                        public void onLoading(ImageHolder holder) {
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int width, int height, ImageHolder.SizeHolder sizeHolder) {
                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {
                            holder.setSize(width, height);
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {
                        }
                    })
                    .imageClick(ExamContentFragment.this)
                    .into(examQuestionContentTv);
        } catch (Exception e) {
            examQuestionContentTv.setText("无");
        }
    }

    /**
     * Opens the photo viewer with all image URLs and the tapped index.
     */
    private void startShowBigPhoto(Serializable photos, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_PHOTOS, photos);
        bundle.putInt(Constant.EXAM_PHOTO_INDEX, position);
        startActivity(ExamPhotoActivity.class, bundle);
    }

    /**
     * 初始化头部数据(就是有主干题目构成)
     */
    private void initHead() {
        // The local variable holds the same view that getHeaderView also stores in the headView
        // field.
        View headView = getHeaderView();
        examOptionAdapter.addHeaderView(headView);
    }

    /**
     * Inflates against the list's parent only for layout params, without attaching. It also points
     * examOptionTv and videoView at the header's views, so videoView now refers to the small
     * player.
     */
    private View getHeaderView() {
        headView = getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.
                getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        videoView = headView.findViewById(R.id.head_video_view);//小视频播放器
        videoCode = questionsBean.getExamQuestion().getQuestionVideo();
        //主题视频播放
        if (!TextUtils.isEmpty(videoCode)) {
            videoView.setVisibility(View.VISIBLE);
            initVideoPlayer();
        } else {
            videoView.setVisibility(View.GONE);
        }
        return headView;
    }

    /**
     * Hides the player's extra buttons and builds it with an empty URL; the real address is
     * fetched only when the center button is tapped.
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
                    // Resolves the code when no address is known yet or after a pause; otherwise
                    // it resumes with restartPlay.
                    if (TextUtils.isEmpty(videoUrl) || isPause) {
                        isPause = false;
                        NSKUtils.getInstance().setNskStandardResultUrlListener(new NSKUtils.NskStandardResultUrlListener() {
                            @Override
                            public void nskStandardResultUrl(String resultUrl) {
                                // Kept so that a later tap without a pause restarts playback
                                // instead of resolving again.
                                videoUrl = resultUrl;
                                Logger.i("96K解析后地址:" + videoUrl);
                                videoView.getCenterPlay().setVisibility(View.GONE);
                                //96K-----集中播放
                                videoView.startPlay(resultUrl, "", true);
                            }

                            @Override
                            public void nskStandardError(String msg) {
                                showShortToast("获取视频失败");
                            }
                        }, videoCode);
                    } else {
                        videoView.restartPlay();
                    }
                } else {
                    // With no video code there is nothing to resolve, so only the error toast is
                    // shown.
                    showShortToast("获取视频失败");
                }
            }
        });
    }

    /**
     * 添加尾布局（显示答案）
     */
    private void addFoot() {
        // The footer is inflated before the checks, which reassigns the footer view fields; a
        // footer count of 1 means the answer is already shown, so nothing is added. The
        // your-answer row stays hidden.
        View footView = getFooterView();
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
            examOptionAdapter.addFooterView(footView);
            yourLl.setVisibility(View.GONE);
            // Multi-choice joins every correct key with commas, so ["A","C"] shows "A,C". Types 1,
            // 2 and 6 show only the first correct key.
            switch (questionType) {
                case 5://填空
                    StringBuilder answers = new StringBuilder();
                    List<String> optionList = questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList();
                    for (String answer : optionList) {
                        if (!TextUtils.isEmpty(answers)) {
                            answers.append(",").append(answer);
                        } else {
                            answers.append(answer);
                        }
                    }
                    rightAnswer.setText(answers.toString());
                    break;
                case 7://多选
                    StringBuilder builder = new StringBuilder();
                    List<String> answerOptList = questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList();
                    for (String option : answerOptList) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append(",").append(option);
                        } else {
                            builder.append(option);
                        }
                    }
                    rightAnswer.setText(builder.toString());
                    break;
                case 1:
                case 2:
                case 6:
                    rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
                    break;
            }
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);

            //知识点
            LinkedHashMap<String, String> staticDataMap = questionsBean.getLoresetDataMap();
            StringBuilder stringBuilder = new StringBuilder();
            if (staticDataMap != null) {
                for (Map.Entry<String, String> stringStringEntry : staticDataMap.entrySet()) {
                    stringBuilder.append(stringStringEntry.getValue());
                    stringBuilder.append("\n");
                }
                setRichTextContent(stringBuilder.toString(), examPointContent);
            }
        }
    }

    /**
     * Removes the footer only when exactly one is attached, so repeated hide messages do no harm.
     */
    private void removeFoot() {
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            examOptionAdapter.removeAllFooterView();
        }
    }


    /**
     * 添加尾布局（显示答案）
     */
    private void addSubFoot() {
        // Compound questions show only knowledge points in their footer; getSubFootView points
        // examPointContent at the sub-footer's view before it is filled.
        View subFootView = getSubFootView();
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
            examSubTrunkAdapter.addFooterView(subFootView);
            //知识点
            LinkedHashMap<String, String> staticDataMap = questionsBean.getLoresetDataMap();
            StringBuilder stringBuilder = new StringBuilder();
            if (staticDataMap != null) {
                for (Map.Entry<String, String> stringStringEntry : staticDataMap.entrySet()) {
                    stringBuilder.append(stringStringEntry.getValue());
                    stringBuilder.append("\n");
                }
                setRichTextContent(stringBuilder.toString(), examPointContent);
            }
        }
    }

    /**
     * Mirrors removeFoot for the compound adapter; a null adapter is skipped.
     */
    private void removeSubFoot() {
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            examSubTrunkAdapter.removeAllFooterView();
        }
    }

    private View subBotoomView;

    /**
     * Inflates the compound footer and redirects the shared examPointContent field to it.
     */
    private View getSubFootView() {
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam,
                (ViewGroup) examOptionRecyclerView.getParent(), false);
        examPointContent = subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    //底部嵌套解析
    private View botoomView;
    //尾布局答案
    private LinearLayout rightLl;
    /**
     * Reassigned on every getFooterView call and shared by the option and fill-in footers, so they
     * always refer to the most recently inflated footer.
     */
    private TextView rightAnswer;
    private ImageView rightImg;
    private LinearLayout yourLl;
    private TextView yourAnswer;
    private ImageView yourImg;
    private TextView analysisContent;
    /**
     * Shared by all three footer kinds; whichever of getFooterView or getSubFootView ran last
     * decides which view it points to.
     */
    private TextView examPointContent;

    /**
     * Inflates the option/fill-in footer detached and looks up each answer and analysis view in
     * it.
     */
    private View getFooterView() {
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) examOptionRecyclerView
                .getParent(), false);
        rightLl = botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = botoomView.findViewById(R.id.exam_right_answer);
        rightImg = botoomView.findViewById(R.id.exam_is_right);
        yourLl = botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = botoomView.findViewById(R.id.exam_your_answer);
        yourImg = botoomView.findViewById(R.id.exam_your_is_right);
        analysisContent = botoomView.findViewById(R.id.analysis_content);
        examPointContent = botoomView.findViewById(R.id.exam_point_content);
        return botoomView;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }


    @Override
    protected void doRetry() {

    }

    /**
     * Registers if initView has not, then applies the current isShowAnswer so the first draw
     * already matches the flag set through setShowAnswer.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAnalysis();
    }

    /**
     * Picks the footer pair that matches the layout initView built. Adding and removing both check
     * the footer count, so they can be called repeatedly.
     */
    private void initAnalysis() {
        switch (questionType) {
            case 1:
            case 2:
            case 6:
            case 7://多选
                if (isShowAnswer) {
                    addFoot();
                } else {
                    removeFoot();
                }
                break;
            case 5://填空
                if (isShowAnswer) {
                    addFillInFoot();
                } else {
                    removeFillInFoot();
                }
                break;
            case 3:
            case 4:
            case 8:
            case 9://复合题
                if (isShowAnswer) {
                    addSubFoot();
                } else {
                    removeSubFoot();
                }
                // The compound adapter also gets the flag; it exists here because
                // showSubTrunkTypeQuestion ran for these types.
                examSubTrunkAdapter.setIsShowAnswer(isShowAnswer);
                break;
        }
    }

    /**
     * Removes the fill-in footer only when exactly one is attached.
     */
    private void removeFillInFoot() {
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            examFillInAdapter.removeAllFooterView();
        }
    }

    /**
     * 填空题答案解析显示
     */
    private void addFillInFoot() {
        // Same pattern as addFoot, but it also hides the right/wrong image and joins the blank
        // answers with commas, so ["x","y"] shows "x,y"; the analysis and knowledge points follow.
        View footerView = getFooterView();
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            return;
        }
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 0) {
            examFillInAdapter.addFooterView(footerView);
            yourLl.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);

            StringBuilder answerBuilder = new StringBuilder();
            List<String> answerBlankList = questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList();
            for (String answer : answerBlankList) {
                if (!TextUtils.isEmpty(answerBuilder)) {
                    answerBuilder.append(",").append(answer);
                } else {
                    answerBuilder.append(answer);
                }
            }
            rightAnswer.setText(answerBuilder.toString());
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
            //知识点
            LinkedHashMap<String, String> staticDataMap = questionsBean.getLoresetDataMap();
            StringBuilder stringBuilder = new StringBuilder();
            if (staticDataMap != null) {
                for (Map.Entry<String, String> stringStringEntry : staticDataMap.entrySet()) {
                    stringBuilder.append(stringStringEntry.getValue());
                    stringBuilder.append("\n");
                }
                setRichTextContent(stringBuilder.toString(), examPointContent);
            }
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {

    }

    /**
     * Single-answer types mark the tapped row and post its key. Multi-choice toggles the row and
     * posts the full selection; any other type ignores the tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (questionType) {
            case 1:
            case 2:
            case 6:
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
            case 7://多选
                examOptionAdapter.setMultiCheckPosition(true, position);
                sendToMultiOptionData(examOptionAdapter, position);
                break;
        }
    }

    /**
     * @param examOptionAdapter 多选用
     * @param position
     */
    private void sendToMultiOptionData(ExamOptionAdapter examOptionAdapter, int position) {
        // Collects the key of every option flagged as clicked, in list order: with A and C picked
        // this gives ["A","C"], and clearing every pick sends an empty list.
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean>
                data = examOptionAdapter.getData();
        List<String> answers = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i).isClick()) {
                answers.add(data.get(i).getKey());
            }
        }
        ExamNormalAnswerMessage answerMessage = new ExamNormalAnswerMessage();
        // Converts the one-based question number to the zero-based position the receiver of the
        // message gets.
        answerMessage.position = examIndex - 1;
        answerMessage.questionId = questionsBean.getId();
        answerMessage.examRecordId = questionsBean.getExamRecordId();
        answerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        answerMessage.multi = answers;
        EventBus.getDefault().post(answerMessage);
    }

    /**
     * 传递选择答案给activity保存
     *
     * @param examOptionAdapter
     * @param position
     */
    private void sentToNext(ExamOptionAdapter examOptionAdapter, int position) {
        // Posts the single tapped option's key together with the question's identifiers and type.
        ExamNormalAnswerMessage answerMessage = new ExamNormalAnswerMessage();
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean data =
                examOptionAdapter.getItem(position);
        answerMessage.position = examIndex - 1;
        answerMessage.answer = data.getKey();
        answerMessage.questionId = questionsBean.getId();
        answerMessage.examRecordId = questionsBean.getExamRecordId();
        answerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        EventBus.getDefault().post(answerMessage);
    }

    /**
     * Releases RichText resources and unregisters from EventBus only if registered, so calling it
     * twice is harmless.
     */
    @Override
    public void unRegisterSomething() {
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager      设置RecyclerView对应的manager
     * @param mRecyclerView 当前的RecyclerView
     * @param n            要跳转的位置
     */
    private void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Three cases: a target at or above the first visible row, or below the last one, uses
        // scrollToPosition. A visible target is scrolled by its child's top offset so it sits at
        // the top: with rows 2 to 5 visible and n 4, child index 2 is used.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Forwards RichText's image list and tapped index to the photo viewer as a Serializable extra.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        startShowBigPhoto((Serializable) imageUrls, position);
    }

    /**
     * Pauses any player on pause so the video does not keep running behind another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.getCurrentPlayer().onVideoPause();
        }
    }

    /**
     * Frees RichText's resources and releases whichever player videoView last pointed to when the
     * view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RichText.recycle();
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * When the page is swiped out of view, marks it paused and pauses the player, so the next
     * center tap resolves the address again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && videoView != null) {
            isPause = true;
            videoView.getCurrentPlayer().onVideoPause();
        }
    }
}
