/*
 * Shows one community topic: a header with the topic's title, author, rich-text body and photos, a
 * paged list of comments, and bars for commenting, liking, sharing and reporting. initData reads
 * the class and topic ids from the launching extras and asks the presenter for the first comment
 * page and the topic details. The presenter answers through the contract callbacks.
 * onDetailsSuccess fills the counters and the header, and showDataSuccess or onEmpty update the
 * shared commentList and its footer. Every write action checks the stored user id first and sends
 * guests to LoginActivity instead.
 */
package com.talrivel.leyikao.community;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.adapter.TopicDetailsListAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.TopicDetailsContract;
import com.talrivel.leyikao.entity.LikeTopicEntity;
import com.talrivel.leyikao.entity.TopicDetailsEntity;
import com.talrivel.leyikao.entity.TopicEntity;
import com.talrivel.leyikao.exam.acticity.ExamPhotoActivity;
import com.talrivel.leyikao.presenter.TopicDetailsPresenter;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.util.UriUtils;
import com.talrivel.leyikao.widget.ReportPop;
import com.talrivel.leyikao.widget.SeriousEdit;
import com.talrivel.leyikao.widget.ShareDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicDetailsEntity> implements TopicDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, OnImageClickListener {
    /**
     * Page number of the comment list. It starts at 1, goes back to 1 on pull-to-refresh or after
     * a new comment, and rises by one on each load-more that the presenter allows.
     */
    private int currentPage = 1;
    private TopicDetailsListAdapter adapter;
    @BindView(R.id.class_icon)
    SimpleDraweeView classIcon;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.comment_list_refresh)
    BGARefreshLayout commentListRefresh;
    @BindView(R.id.topic_comment_list_view)
    RecyclerView commentListView;
    @BindView(R.id.topic_comment_num)
    TextView topicCommentNum;
    @BindView(R.id.topic_like_num)
    TextView topicLikeNum;
    @BindView(R.id.topic_share_num)
    TextView topicShareNum;
    @BindView(R.id.toClass_lin)
    LinearLayout toClassLin;
    private String shareUrl;
    String topicId;
    TopicDetailsEntity entity;
    TopicDetailsPresenter presenter;
    /**
     * Backing list that the adapter was built with, so it is changed in place here and then the
     * adapter is notified. Pages are appended in arrival order.
     */
    private List<TopicDetailsEntity.EntityBean.ListBean> commentList = new ArrayList<>();
    private String title;
    private String classId;
    private ImageFixCallback imageFixCallback;
    private String shareImageUrl;
    private TopicEntity topicData;
    /**
     * Local copy of the reply count, seeded from the topic details. It is raised by one after each
     * successful comment, so the counter updates without refetching the details.
     */
    private int tempCommentNum;
    private View footerView;
    /**
     * The same object as topicData, stored by onDetailsSuccess. It stays null until the details
     * arrive, and onViewClicked relies on that.
     */
    private TopicEntity dataDetails;
    private TopicEntity.EntityBean.TopicBean.ClassesBean classesData;
    private  static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    @Override
    public TopicDetailsPresenter getPresenter() {
        // Stores a new presenter in the field and returns it. Every later call in this class goes
        // through the field, so nothing here can use the presenter before this has run.
        presenter = new TopicDetailsPresenter(this);
        return presenter;
    }

    @Override
    public void applyResult() {
        // Stops both indicators, because the same callback ends a pull-to-refresh and a load-more.
        commentListRefresh.endRefreshing();
        commentListRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_list_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Reloads only the page currently held in currentPage. The topic details are not fetched
        // again.
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initData() {
        // Attaches the view before any request is made, so that results have a view to reach.
        presenter.attachView(this, this);

        // RichText needs its cache directory set before the RichText.from call in onDetailsSuccess
        // renders the body.
        RichText.initCacheDir(this);
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Every inline image in the topic body is forced to 600 by 600, whatever size the
                // source reports.
                int height = 600;
                int width = 600;
                sizeHolder.setSize(width, height);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {

                // Once an image has loaded, the holder takes the loaded width and height.
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
        Bundle intent = getIntent().getExtras();
        // Both requests are sent only when extras exist. With no extras, classId and topicId stay
        // null and the screen shows nothing.
        if (intent != null) {
            classId = intent.getString(Constant.CLASS_ID_KEY);
            topicId = intent.getString(Constant.TOPIC_ID);
            shareImageUrl = intent.getString(Constant.USER_HEAD_URL);
            presenter.getTopicDetailsComment(classId, topicId, currentPage);
            presenter.getTopicDetails(topicId);
        }
        back.setOnClickListener(v -> finish());
        report.setOnClickListener(v -> {
            // Login check used throughout: a stored user id that differs from the default id means
            // a signed-in user.
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                ReportPop pop = new ReportPop(this);
                pop.setOnReportClickListener((reason, reportType) -> {
                    // Sends the report and then closes the popup, whatever the outcome.
                    // onReportSuccess shows the server's message.
                    presenter.topicReport(reportType, topicId, reason);
                    pop.dismiss();
                });
                pop.showPopupWindow();
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
        commentListRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        commentListRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // The adapter shares commentList. The header view is added later by onDetailsSuccess,
        // which shifts every comment's adapter position by one.
        adapter = new TopicDetailsListAdapter(R.layout.item_topic_comment_list, commentList, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        commentListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentListView.setAdapter(adapter);
        adapter.setOnReplyClickListener(new TopicDetailsListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String targetId, String rootId, int position) {
                if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    NiceDialog.init()
                            .setLayoutId(R.layout.course_commit_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    SeriousEdit etContent = holder.getView(R.id.edit_input);
                                    Button send = holder.getView(R.id.send_cotense);
                                    TextView maxinput = holder.getView(R.id.text_count);
                                    LinearLayout cancel = holder.getView(R.id.linearLayout);
                                    cancel.setOnClickListener(v -> dialog.dismiss());
                                    etContent.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Remaining characters are the limit minus the current
                                            // length. Typing 5 characters shows the limit minus 5
                                            // and enables send. Clearing the field brings back the
                                            // full limit and disables send. Reaching exactly 0
                                            // only shows a toast and leaves send as it was.
                                            int currentInput = Constant.MAX_INPUT_COUNT - s.length();
                                            maxinput.setText(String.valueOf(currentInput));
                                            if (currentInput == 0) {
                                                ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                                            } else if (currentInput < Constant.MAX_INPUT_COUNT) {
                                                send.setEnabled(true);
                                            } else if (currentInput == Constant.MAX_INPUT_COUNT) {
                                                send.setEnabled(false);
                                            }
                                        }
                                    });
                                    send.setOnClickListener(v -> {
                                        // Whitespace-only input counts as empty. Either way the
                                        // dialog is dismissed after the click, so an empty attempt
                                        // closes the dialog after the toast.
                                        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                                            ToastUtil.show("请输入评论内容！", 0);
                                        } else {
                                            presenter.commentTopic(topicId, Long.valueOf(targetId), etContent.getText().toString().trim(), Long.valueOf(rootId));
                                        }

                                        dialog.dismiss();
                                    });
                                    // Posted so the keyboard is asked for after the field is
                                    // attached and laid out. A direct call during convertView may
                                    // not open it.
                                    etContent.post(() -> {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(etContent, 0);
                                    });
                                }
                            })
                            .setShowBottom(true)
                            .setOutCancel(false)
                            .show(getSupportFragmentManager());
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
            }

            @Override
            public void onCommentClick(long targetId, long rootId, int position, boolean canReply) {
                if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    // When canReply is false, a tap by a signed-in user does nothing.
                    if (canReply) {
                        // adapter positions include the header view
                        int index = position - 1;
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.TOPIC_ID, topicId);
                        bundle.putString(Constant.TARGET_REPLY_ID, String.valueOf(commentList.get(index).getId()));
                        bundle.putString(Constant.USER_HEAD_URL, commentList.get(index).getUser().getAvatar());
                        bundle.putString(Constant.USER_NAME_KEY, commentList.get(index).getUser().getNickname());
                        bundle.putString(Constant.TIME_STAMP, commentList.get(index).getCreateTime());
                        bundle.putString(Constant.TEXT, commentList.get(index).getContent());
                        bundle.putLong("targetId", targetId);
                        bundle.putLong("rootId", rootId);
                        // Opens the full thread for that comment, passing the comment's id,
                        // author, time and text along with the ids from the adapter.
                        startActivity(ClassAllCommentActivity.class, bundle);
                    }
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }

            }
        });
        topicCommentNum.setOnClickListener(v -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                NiceDialog.init()
                        .setLayoutId(R.layout.course_commit_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                SeriousEdit etContent = holder.getView(R.id.edit_input);
                                Button send = holder.getView(R.id.send_cotense);
                                TextView maxinput = holder.getView(R.id.text_count);
                                LinearLayout cancel = holder.getView(R.id.linearLayout);
                                cancel.setOnClickListener(v -> dialog.dismiss());
                                etContent.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        int currentInput = Constant.MAX_INPUT_COUNT - s.length();
                                        maxinput.setText(String.valueOf(currentInput));
                                        if (currentInput == 0) {
                                            ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                                        } else if (currentInput < Constant.MAX_INPUT_COUNT) {
                                            send.setEnabled(true);
                                        } else if (currentInput == Constant.MAX_INPUT_COUNT) {
                                            send.setEnabled(false);
                                        }
                                    }
                                });
                                send.setOnClickListener(v -> {
                                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                                        ToastUtil.show("请输入评论内容！", 0);
                                    } else
                                        presenter.commentTopic(topicId, 0L, etContent.getText().toString().trim(), 0L);
                                    dialog.dismiss();
                                });
                                etContent.post(() -> {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(etContent, 0);
                                });
                            }
                        })
                        .setShowBottom(true)
                        .setOutCancel(false)
                        .show(getSupportFragmentManager());
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
        topicLikeNum.setOnClickListener(v -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                // The presenter toggles the like. onLikeSuccess then redraws the icon and count
                // from the server's answer.
                presenter.likeTopic(topicId);
            } else {
                // Unlike the other guest paths, this one starts LoginActivity without bundleHere.
                startActivity(LoginActivity.class);
            }

        });
        topicShareNum.setOnClickListener(v1 -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                // shareUrl and title are set only by onDetailsSuccess, so they are null if sharing
                // is opened before the details arrive. The title is passed twice, as both the
                // second and third arguments.
                ShareDialog shareDialog = new ShareDialog(shareUrl, title, title, shareImageUrl);
                shareDialog.show(TopicDetailsActivity.this, 2);
                // The share dialog's callback opens the screenshot screen with the whole
                // serialized topic and the share URLs.
                shareDialog.setOnShareClickListener(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicData", topicData);
                    bundle.putString("shareUrl", shareUrl);
                    bundle.putString("shareImageUrl", shareImageUrl);
                    startActivity(ClassScreenShotActivity.class, bundle);
                });
            } else
                startActivity(LoginActivity.class, bundleHere);
        });
    }

    @Override
    public void showDataSuccess(TopicDetailsEntity entity) {
        // A single footer can only be the empty-list footer from onEmpty, so it is removed once
        // comments arrive.
        if (adapter.getFooterLayoutCount() == 1)
            adapter.removeAllFooterView();
        this.entity = entity;
        // Appends rather than replaces. Callers that reload from page 1 must clear commentList
        // first, as the refresh and comment-success paths do.
        commentList.addAll(entity.getEntity().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears the list before resetting to page 1, so the reloaded first page is not appended
        // after old pages.
        commentList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isMore is the presenter's flag. Returning false keeps the layout out of its loading-more
        // state when no further page exists.
        if (presenter.isMore) {
            currentPage++;
            presenter.getTopicDetailsComment(classId, topicId, currentPage);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onCommentSuccess(String msg) {
        showShortToast(msg);
        // Counts the new comment locally, then reloads from page 1 so the new entry appears in the
        // list.
        tempCommentNum++;
        topicCommentNum.setText(String.valueOf(tempCommentNum));
        commentList.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    @Override
    public void onLikeSuccess(LikeTopicEntity entity) {
        if (entity.getEntity().isLikeFlag()) {
            Drawable drawable = getResources().getDrawable(R.drawable.question_details_liked);
            // setCompoundDrawables draws with the drawable's own bounds. Without setBounds, the
            // icon would have zero size and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topicLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.question_details_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topicLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        // The text comes from the returned count, not from a local increment, so repeated taps
        // follow the server.
        topicLikeNum.setText(entity.getEntity().getLikeNum() + "");
        showShortToast(entity.getMessage());
    }

    @Override
    public void onDetailsSuccess(TopicEntity data) {
        this.dataDetails = data;
        classIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getTopic().getClasses().getImageMap().getMobileUrlMap().getSmall()));
        className.setText(data.getEntity().getTopic().getClasses().getName());
        topicData = data;
        topicCommentNum.setText(data.getEntity().getTopic().getReplyNum());
        topicLikeNum.setText(data.getEntity().getTopic().getLikeNum());
        topicShareNum.setText(data.getEntity().getTopic().getShareNum());
        // Seeds the local counter. Integer.valueOf throws if the reply count is not a plain
        // integer.
        tempCommentNum = Integer.valueOf(data.getEntity().getTopic().getReplyNum());
        shareUrl = data.getEntity().getShareUrl();
        title = data.getEntity().getTopic().getTitle();
        // A new header is inflated for each details result and handed to adapter.setHeaderView.
        View headView = getLayoutInflater().inflate(R.layout.topic_details_head_view, null, false);
        TextView detailTitle = headView.findViewById(R.id.details_title);
        TextView userName = headView.findViewById(R.id.details_user_name);
        TextView details = headView.findViewById(R.id.details_info);
        TextView content = headView.findViewById(R.id.details_content);
        BGANinePhotoLayout pictureLayout = headView.findViewById(R.id.topic_detail_pic);
        String topicImages = data.getEntity().getTopic().getTopicImages();
        // Topic images arrive as one comma-separated string. The nine-photo grid is filled and
        // given a tap handler only when the string is non-empty, so a topic without images shows
        // an empty grid.
        if (!TextUtils.isEmpty(topicImages)) {
            String[] photoArry = topicImages.split(",");
            ArrayList<String> datas = new ArrayList<String>(Arrays.asList(photoArry));
            // Any photo tap goes to photoPreviewWrapper, which reads the tapped item from the
            // layout itself rather than from the lambda's arguments.
            pictureLayout.setDelegate((BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) -> photoPreviewWrapper(pictureLayout));
            pictureLayout.setData(datas);
        }
        SimpleDraweeView icon = headView.findViewById(R.id.details_icon);
        detailTitle.setText(data.getEntity().getTopic().getTitle());
        userName.setText(data.getEntity().getTopic().getCreateUser().getNickname());
        details.setText(MessageFormat.format("{0}  浏览 {1}", data.getEntity().getTopic().getCreateTime(), data.getEntity().getTopic().getLookNum()));
        // Renders the topic body: images are scaled to fit, resized through imageFixCallback and
        // replaced by a placeholder on error. Taps on images are routed to imageClicked, since
        // this activity is the OnImageClickListener.
        RichText.from(data.getEntity().getTopic().getContent()).scaleType(ImageHolder.ScaleType.fit_center).clickable(true).resetSize(true).fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                }).imageClick(this).singleLoad(true).into(content);
        Log.e("wtf", "content:" + data.getEntity().getTopic().getContent());
        icon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getTopic().getCreateUser().getAvatar()));
        adapter.setHeaderView(headView);

    }

    @Override
    public void onReportSuccess(String message) {
        showShortToast(message);
    }

    @Override
    public void onEmpty() {
        // Adds the empty-state footer only when no footer is present, so repeated empty results do
        // not stack footers.
        if (adapter.getFooterLayoutCount() != 1) {
            footerView = getLayoutInflater().inflate(R.layout.empty_footer_layout, null, false);
            TextView tv = footerView.findViewById(R.id.empty_tv);
            tv.setText("亲，快快评论吧~~~");
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void imageClicked(List<String> imageUrls, int clickPosition) {
        // Opens the image viewer with all image URLs from the rich text and the tapped index as
        // the starting page.
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) imageUrls);
        intent.putExtra(Constant.EXAM_PHOTO_INDEX, clickPosition);
        intent.setClass(this, ExamPhotoActivity.class);
        startActivity(intent);
    }

    @Override
    public void unRegisterSomething() {
        // Releases the RichText resources tied to this activity, matching the initCacheDir and
        // rendering set up earlier.
        RichText.clear(this);
        RichText.recycle();
    }

    @OnClick(R.id.toClass_lin)
    public void onViewClicked() {
        // dataDetails is set only by onDetailsSuccess, so the click does nothing until the topic
        // details have loaded.
        if (dataDetails == null) {
            return;
        }
        // Passes the class id as a string, along with the class name and the small mobile icon
        // URL, to the class details screen.
        classesData = dataDetails.getEntity().getTopic().getClasses();
        startActivity(ClassDetailsActivity.class, BundleFactory.builder()
                .putData(Constant.CLASS_ID_KEY, String.valueOf(classesData.getId()))
                .putData(Constant.CLASS_NAME, classesData.getName())
                .putData(Constant.USER_HEAD_URL, classesData.getImageMap().getMobileUrlMap().getSmall()).end());
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout pictureLayout) {
        if (pictureLayout == null) {
            return;
        }
        // Preview activity's save folder on external storage, which is why write permission is
        // required.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // One photo opens the single-image preview of the tapped item. More than one opens the
            // gallery at the tapped position. An empty grid opens nothing.
            if (pictureLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, pictureLayout.getCurrentClickItem()));
            } else if (pictureLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, pictureLayout.getData(), pictureLayout.getCurrentClickItemPosition()));
            }
        } else {
            // Without permission, this asks for it with the shown rationale and the shared request
            // code, and no preview starts from this call.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }
}
