/*
 * Builds and sends each question request itself. sign turns the fields into privateKey, sign and
 * timestamps, and the service method receives those three first, followed by the same fields. io
 * then moves the call to the io scheduler, with results on the Android main thread. The image
 * upload is the one call that sends its signing fields as multipart form parts instead of plain
 * arguments.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.AllReplyEntity;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.MyQuestionEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.PutQuestionEntity;
import com.talrivel.leyikao.entity.QuestionAttendEntity;
import com.talrivel.leyikao.entity.QuestionClassificationEntity;
import com.talrivel.leyikao.entity.QuestionListEntity;
import com.talrivel.leyikao.entity.QuestionTeacherDetailEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.RetrofitUtil;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The question calls of the ask, detail and "my questions" screens; each signs its fields as the presenters do. */
public class QuestionModel {

    /** privateKey, sign and timestamps over the given key/value pairs (null values are left out of the sign). */
    private static String[] sign(String... kv) {
        // ParameterUtils works through static calls, so resetting first keeps the fields of an
        // earlier request out of this sign.
        ParameterUtils.resetParams();
        // kv must hold an even number of strings, name then value, because the loop reads kv[i +
        // 1] for each name.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) ParameterUtils.putParams(kv[i], kv[i + 1]);
        }
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Index 0 holds privateKey, index 1 the sign, and index 2 the timestamp read from the same
        // map the sign was computed over. Every caller unpacks them as s[0], s[1] and s[2].
        return new String[]{Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP)};
    }

    private static <T> Observable<T> io(Observable<T> o) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionClassificationEntity> getQuestionClassification(String teacherId) {
        String[] s = sign("teacherId", teacherId);
        return io(RetrofitUtil.getDemoApi().getQuestionClassification(s[0], s[1], s[2], teacherId));
    }

    public Observable<ImgEntity> updateImg(List<File> imgs, String userId) {
        // The sign covers only params=questionImg and userId, and the files themselves are not
        // signed.
        String[] s = sign("params", "questionImg", "userId", userId);
        // The three signing values travel as form fields alongside userId and params, so the body
        // never lacks parts, even when imgs is empty.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", s[0]).addFormDataPart("sign", s[1]).addFormDataPart("timestamps", s[2])
                .addFormDataPart("userId", userId).addFormDataPart("params", "questionImg");
        for (File f : imgs) {
            // Each file becomes its own part, all under the same name fileupload and typed
            // multipart/form-data.
            builder.addFormDataPart("fileupload", f.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), f));
        }
        // build() is called only to get the list of parts that the service method takes.
        return io(RetrofitUtil.getDemoApi().updateImg(builder.build().parts()));
    }

    public Observable<PutQuestionEntity> putQuestion(String privacy, String typeId, String teacherId, String context, String imageStr, String userId) {
        // imageStr is a single string that is sent and signed as given.
        String[] s = sign("privacy", privacy, "typeId", typeId, "teacherId", teacherId, "context", context, "imageStr", imageStr, "userId", userId);
        return io(RetrofitUtil.getDemoApi().putQuestion(s[0], s[1], s[2], privacy, typeId, teacherId, context, imageStr, userId));
    }

    public Observable<QuestionTeacherDetailEntity> getQuestionDetail(String userId, String questionId) {
        String[] s = sign("userId", userId, "questionId", questionId);
        return io(RetrofitUtil.getDemoApi().getQuestionDetailData(s[0], s[1], s[2], userId, questionId));
    }

    public Observable<QuestionListEntity> getCommentList(String questionId, int currentPage) {
        // The int page is signed as its decimal string, so 3 is signed as "3", while the int
        // itself is sent.
        String[] s = sign("questionId", questionId, "currentPage", String.valueOf(currentPage));
        return io(RetrofitUtil.getDemoApi().getCommentListByQuestionId(s[0], s[1], s[2], questionId, currentPage));
    }

    public Observable<QuestionAttendEntity> getLookList(String questionId) {
        String[] s = sign("questionId", questionId);
        return io(RetrofitUtil.getDemoApi().getLookListByQuestionId(s[0], s[1], s[2], questionId));
    }

    public Observable<AllReplyEntity> getChildReplyList(String replyId, String currentPage) {
        // Unlike in getCommentList, currentPage here is already a string.
        String[] s = sign("replyId", replyId, "currentPage", currentPage);
        return io(RetrofitUtil.getDemoApi().getChildReplyListByReplyId(s[0], s[1], s[2], replyId, currentPage));
    }

    public Observable<PublicEntity> againAsk(String userId, String questionId, String addContext) {
        String[] s = sign("userId", userId, "questionId", questionId, "addContext", addContext);
        return io(RetrofitUtil.getDemoApi().againAsk(s[0], s[1], s[2], userId, questionId, addContext));
    }

    /** parentId and toUserId null for an answer to the question itself. */
    public Observable<PublicEntity> comment(String userId, String questionId, String replyContext, String parentId, String toUserId) {
        // A null parentId and toUserId drop out of the sign but are still passed to the service.
        String[] s = sign("userId", userId, "questionId", questionId, "replyContext", replyContext, "parentId", parentId, "toUserId", toUserId);
        return io(RetrofitUtil.getDemoApi().comment(s[0], s[1], s[2], userId, questionId, replyContext, parentId, toUserId));
    }

    public Observable<PublicEntity> questionLike(String userId, String questionId) {
        String[] s = sign("userId", userId, "questionId", questionId);
        return io(RetrofitUtil.getDemoApi().questionLike(s[0], s[1], s[2], userId, questionId));
    }

    public Observable<MyQuestionEntity> getMyQuestionList(String userId, String currentPage, String queryType) {
        // queryType is signed and sent alongside the page.
        String[] s = sign("userId", userId, "currentPage", currentPage, "queryType", queryType);
        return io(RetrofitUtil.getDemoApi().getMyQuestionList(s[0], s[1], s[2], userId, currentPage, queryType));
    }
}
