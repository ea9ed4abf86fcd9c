/*
 * Gathers the server calls tied to one exam record: starting it or an in-class exercise, paging
 * questions, the answer card, saving answers and the whole record, the report, restarts,
 * self-marking, picture upload, error reports and the homework list. Each public method forwards
 * its arguments unchanged to the DemoApi from RetrofitUtil and passes the result through io, so
 * none does work of its own. The presenters build the key, sign and time arguments before calling.
 */
package com.talrivel.leyikao.exam.model;

import com.talrivel.leyikao.api.DemoApi;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.ExamForCourseEntity;
import com.talrivel.leyikao.entity.HomeworkListBean;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamCardEntity2;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamQusDetailsEntity;
import com.talrivel.leyikao.exam.entity.SelfEvaluationEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * Calls about one exam record: answering, the report, self-marking, error reports and homework.
 * Each runs on the IO scheduler and delivers on the main thread.
 */
public class ExamRecordModel {

    /**
     * Both schedulers are applied in one place: subscribeOn moves the network work off the main
     * thread, and observeOn brings the result back to it so subscribers may touch views.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetched on each call rather than stored, so every request uses whatever DemoApi RetrofitUtil
     * returns at that moment.
     */
    private static DemoApi api() {
        return RetrofitUtil.getDemoApi();
    }

    public Observable<ExamQusDetailsEntity> startExam(String key, String sign, String time, String userId, String examRecordId) {
        return io(api().startExam(key, sign, time, userId, examRecordId));
    }

    /**
     * Keyed by courseId and catalogId instead of an examRecordId; ExamBeginPresenter.getCourseExam
     * calls it.
     */
    public Observable<ExamQusDetailsEntity> getNewCourseExam(String key, String sign, String time, String courseId, String catalogId, String userId) {
        return io(api().getNewCourseExam(key, sign, time, courseId, catalogId, userId));
    }

    /**
     * type, examRecordId and currentPage arrive as strings; ExamBeginPresenter converts its ints
     * with String.valueOf before both signing and calling.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String key, String sign, String time, String userId, String type, String examRecordId, String currentPage) {
        return io(api().getExamQuestion(key, sign, time, userId, type, examRecordId, currentPage));
    }

    public Observable<ExamCardEntity2> getExamCard(String key, String sign, String time, String userId, String examRecordId) {
        return io(api().getExamCard(key, sign, time, userId, examRecordId));
    }

    /**
     * Saves one answer; ExamBeginPresenter reports only a failed reply.
     */
    public Observable<PublicEntity> saveQuestionRecord(String key, String sign, String time, String userId, String examRecordId, String questionRecordId, String userAnswer) {
        return io(api().saveQuestionRecord(key, sign, time, userId, examRecordId, questionRecordId, userAnswer));
    }

    /**
     * status is passed through unchanged; on a successful reply that carries an entity,
     * ExamBeginPresenter posts a PageUpdateEvent.
     */
    public Observable<PublicEntity> saveExamRecord(String key, String sign, String time, String userId, String examRecordId, String examTime, String status) {
        return io(api().saveExamRecord(key, sign, time, userId, examRecordId, examTime, status));
    }

    public Observable<ExamForCourseEntity> saveCourseExam(String key, String sign, String time, String courseId, String catalogId, String userId, String examRecordId) {
        return io(api().saveCourseExam(key, sign, time, courseId, catalogId, userId, examRecordId));
    }

    public Observable<SelfEvaluationEntity> getExamReport(String key, String sign, String time, String examRecordId, String userId) {
        return io(api().getExamReport(key, sign, time, examRecordId, userId));
    }

    public Observable<CreateCustomExamEntity> startAgainExam(String key, String sign, String time, String userId, String examRecordId) {
        return io(api().startAgainExam(key, sign, time, userId, examRecordId));
    }

    /**
     * Takes the same arguments as startAgainExam but calls a separate endpoint.
     */
    public Observable<CreateCustomExamEntity> startNumAgainExam(String key, String sign, String time, String userId, String examRecordId) {
        return io(api().startNumAgainExam(key, sign, time, userId, examRecordId));
    }

    /**
     * id, type, index and score are forwarded as strings for one self-marked score.
     */
    public Observable<PublicEntity> examMarkScore(String key, String sign, String time, String userId, String id, String type, String index, String score) {
        return io(api().examMarkScore(key, sign, time, userId, id, type, index, score));
    }

    public Observable<PublicEntity> examMark(String key, String sign, String time, String userId, String examRecordId) {
        return io(api().examMark(key, sign, time, userId, examRecordId));
    }

    /**
     * Takes ready multipart parts, so the caller builds the form fields, including the sign, as
     * ErrorCorrectionPresenter.updateImg does.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return io(api().updateImg(parts));
    }

    /**
     * images carries the addresses that an earlier updateImg reply supplied.
     */
    public Observable<PublicEntity> errorCurrection(String key, String sign, String time, String userId, String questionId, String content, String images) {
        return io(api().errorCurrection(key, sign, time, userId, questionId, content, images));
    }

    public Observable<BaseBean<HomeworkListBean>> getHomeworkList(String key, String sign, String time, String userId, String currentPage, String status) {
        return io(api().getHomeworkList(key, sign, time, userId, currentPage, status));
    }
}
