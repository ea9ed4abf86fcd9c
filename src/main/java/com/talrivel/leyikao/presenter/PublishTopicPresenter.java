/*
 * Publishes discussion topics and uploads their images for the user id read from preferences at
 * construction. publishTopic signs the topic fields through the shared ParameterUtils map and
 * sends them to the model with the key, the signature and the map's timestamp. updateImg signs a
 * smaller map and builds a multipart form that carries the same signed fields beside the image
 * files. Both stop with an error message when offline, and each reply goes to the view as either
 * its entity or its message.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.PublishTopicContract;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublishTopicEntity;
import com.talrivel.leyikao.model.PublishTopicModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishTopicPresenter extends BasePresenter<PublishTopicContract.View> implements PublishTopicContract.Presenter {
    private PublishTopicModel model;
    private final Context mContext;
    private String userId;

    public PublishTopicPresenter(Context mContext) {
        this.mContext = mContext;
        model = new PublishTopicModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void publishTopic(String content, String title, String classesId,
                             String classify, String replyPermission, String topicImages,
                             String lookPermission) {
        // When offline, the view gets an error message and no request is sent.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前无网络");
            return;
        }
        // Every topic field is put into the reset shared map so the signature covers the values
        // passed to the model below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("title", title);
        ParameterUtils.putParams("classesId", classesId);
        ParameterUtils.putParams("classify", classify);
        ParameterUtils.putParams("replyPermission", replyPermission);
        // topicImages enters the signed map only when it is non-empty; the model receives the
        // argument in every case.
        if (!TextUtils.isEmpty(topicImages)) {
            ParameterUtils.putParams("topicImages", topicImages);
        }

        ParameterUtils.putParams("lookPermission", lookPermission);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.publishTopic(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, content,
                title, classesId, classify, replyPermission, topicImages, lookPermission)
                .subscribe(new Consumer<PublishTopicEntity>() {
                    @Override
                    public void accept(PublishTopicEntity entity) throws Exception {
                        // On success the whole entity goes to the view; otherwise only its message
                        // is shown.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error text shown to the user includes the exception message, and the
                        // content view is restored after logging.
                        mView.showDataError("发表话题异常,请稍后重试" + e.getMessage());
                        Log.e("zqerror", "发表话题异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void updateImg(ArrayList<File> imgs) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("网络连接错误,请检查网络");
            return;
        }
        // The signed map holds params and userId. The form parts below repeat those two values
        // alongside privateKey, sign and timestamps, so the form carries exactly the signed
        // values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("params", "topicImg");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "topicImg");
        // Each file becomes its own fileupload part named after the file. An empty list gives a
        // form with only the five text fields; two files give seven parts.
        for (int i = 0; i < imgs.size(); i++) { //添加多张图片
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgs.get(i));
            builder.addFormDataPart("fileupload", imgs.get(i).getName(), imageBody);
        }
        // The built body is turned back into a list of parts because the model's updateImg takes
        // that list.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(model.updateImg(parts)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override
                    public void accept(ImgEntity imgEntity) throws Exception {
                        // A successful upload passes the whole ImgEntity to the view's updateImg;
                        // a failed one shows only its message.
                        if (imgEntity.isSuccess()) {
                            mView.updateImg(imgEntity);
                        } else {
                            mView.showDataError(imgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown upload error shows a message with the cause appended, logs it
                        // and restores the content view.
                        mView.showDataError("发表话题上传图片异常,请稍后重试" + throwable.getMessage());
                        Log.e("zqerror", "发表话题上传图片异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }


}
