/*
 * Sends a question error report in two steps, both started by the view. updateImg uploads the
 * chosen pictures as one multipart form and passes the reply to the view; errorCurrection then
 * sends the text along with the picture addresses. Both sign their parameters with
 * ExamBeginPresenter's helpers and report failure through showDataError.
 */
package com.talrivel.leyikao.exam.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.contract.ErrorCorrectionContract;
import com.talrivel.leyikao.exam.model.ExamRecordModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Reporting an error in a question: uploads the pictures, then sends the text with their addresses.
 */
public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {
    private final Context mContext;
    private final ExamRecordModel model = new ExamRecordModel();

    public ErrorCorrectionPresenter(Context context) {
        mContext = context;
    }

    /**
     * The sign covers only params and userId, not the files. The form carries those same two
     * values plus privateKey, sign and timestamps, and the timestamp is read from the signed map
     * so it matches the sign.
     */
    @Override
    public void updateImg(ArrayList<File> addImages) {
        String userId = ExamBeginPresenter.userId(mContext);
        TreeMap<String, String> p = ExamBeginPresenter.params("params", "questionCorrectImg", "userId", userId);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(p))
                .addFormDataPart("timestamps", p.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "questionCorrectImg");
        // Each file becomes its own fileupload part named after the file; an empty list still
        // sends the form with no pictures.
        for (File file : addImages) {
            builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // A reply flagged as unsuccessful shows the server's message; a thrown error shows a fixed
        // upload-failure message.
        addSubscription(model.updateImg(builder.build().parts()).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.updateImg(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("图片上传失败,请稍后重试")));
    }

    /** images: the uploaded pictures' addresses joined with ",". */
    @Override
    public void errorCurrection(String content, String questionId, String images) {
        String userId = ExamBeginPresenter.userId(mContext);
        // A null images value is dropped from the signed parameters by params, but it is still
        // passed to the call.
        TreeMap<String, String> p = ExamBeginPresenter.params("userId", userId, "questionId", questionId, "content", content, "images", images);
        addSubscription(model.errorCurrection(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP), userId, questionId, content, images)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("提交失败,请稍后重试")));
    }
}
