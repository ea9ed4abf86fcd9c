/*
 * Describes, for Retrofit, each HTTP call the client makes to its backend; Retrofit turns the
 * interface into a working client at runtime. Every method returns an RxJava Observable that sends
 * its request only when subscribed, and sends it again on each new subscription. Every
 * form-encoded method takes privateKey, sign and timestamps as its first three fields, and the
 * caller must supply them, since nothing here computes them. Values travel under the annotation
 * keys, not the Java parameter names, and each reply is converted into the declared entity type.
 * The only calls outside this form pattern are a multipart image upload and a streamed GET
 * download.
 */
package com.talrivel.leyikao.api;

import com.talrivel.leyikao.entity.ActivationEntity;
import com.talrivel.leyikao.entity.AddClassEntity;
import com.talrivel.leyikao.entity.AgentUserListBean;
import com.talrivel.leyikao.entity.AllChildSubjectEntity;
import com.talrivel.leyikao.entity.AllCommentEntity;
import com.talrivel.leyikao.entity.AllReplyEntity;
import com.talrivel.leyikao.entity.AllSubjectEntity;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.BindingEntity;
import com.talrivel.leyikao.entity.CheckAgentAccountEntity;
import com.talrivel.leyikao.entity.ChooseBannerEntity;
import com.talrivel.leyikao.entity.ClassAllEntity;
import com.talrivel.leyikao.entity.ClassDetailEntity;
import com.talrivel.leyikao.entity.ClassTopicListEntity;
import com.talrivel.leyikao.entity.CouponEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseExamEntity;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.entity.CreatOrderEntity;
import com.talrivel.leyikao.entity.DataCheckSignInEntity;
import com.talrivel.leyikao.entity.DateCheckIChectEntity;
import com.talrivel.leyikao.entity.DateCheckSaveSingInEntity;
import com.talrivel.leyikao.entity.DateCheckTotalEntity;
import com.talrivel.leyikao.entity.ExamForCourseEntity;
import com.talrivel.leyikao.entity.ExamMajorTvEntity;
import com.talrivel.leyikao.entity.ExperListEntity;
import com.talrivel.leyikao.entity.ExpertQuestionListEntity;
import com.talrivel.leyikao.entity.ExtensionEntity;
import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.entity.GiftCardEntity;
import com.talrivel.leyikao.entity.GoToPayEntity;
import com.talrivel.leyikao.entity.HelpeBean;
import com.talrivel.leyikao.entity.HomeworkListBean;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.InComeListBean;
import com.talrivel.leyikao.entity.InformationDataListEntity;
import com.talrivel.leyikao.entity.InformationListEntity;
import com.talrivel.leyikao.entity.InformationTypeListEntity;
import com.talrivel.leyikao.entity.LastPlayHistoryEntity;
import com.talrivel.leyikao.entity.LearningEntity;
import com.talrivel.leyikao.entity.LikeTopicEntity;
import com.talrivel.leyikao.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.leyikao.entity.LiveCourseDetailEntity;
import com.talrivel.leyikao.entity.LiveCourseListEntity;
import com.talrivel.leyikao.entity.MsgEntity;
import com.talrivel.leyikao.entity.MyAccountEntity;
import com.talrivel.leyikao.entity.MyAccountListEntity;
import com.talrivel.leyikao.entity.MyCourseEntity;
import com.talrivel.leyikao.entity.MyOrderEntity;
import com.talrivel.leyikao.entity.MyPlayHistoryEntity;
import com.talrivel.leyikao.entity.MyQuestionEntity;
import com.talrivel.leyikao.entity.PayAgainEnity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.entity.ProtocolBean;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.entity.PublicStringEntity;
import com.talrivel.leyikao.entity.PublishTopicEntity;
import com.talrivel.leyikao.entity.PutQuestionEntity;
import com.talrivel.leyikao.entity.QueryPayTypeEntity;
import com.talrivel.leyikao.entity.QuestionAttendEntity;
import com.talrivel.leyikao.entity.QuestionClassificationEntity;
import com.talrivel.leyikao.entity.QuestionListEntity;
import com.talrivel.leyikao.entity.QuestionTeacherDetailEntity;
import com.talrivel.leyikao.entity.RecommendEntity;
import com.talrivel.leyikao.entity.RefreshPriceEntity;
import com.talrivel.leyikao.entity.SettlementIncomeEntity;
import com.talrivel.leyikao.entity.SettlementListEntity;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.entity.StudyNewFreeLiveEntity;
import com.talrivel.leyikao.entity.StudyNewMajorEntity;
import com.talrivel.leyikao.entity.SubjectBean;
import com.talrivel.leyikao.entity.SubmitOrderEntity;
import com.talrivel.leyikao.entity.TeacherInfoEntity;
import com.talrivel.leyikao.entity.TopicCommentEntity;
import com.talrivel.leyikao.entity.TopicDetailsEntity;
import com.talrivel.leyikao.entity.TopicEntity;
import com.talrivel.leyikao.entity.UserMemberBuyRecord;
import com.talrivel.leyikao.entity.UserMemberEntity;
import com.talrivel.leyikao.entity.UserMemberListEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.entity.VersionCheckEntity;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamCardEntity2;
import com.talrivel.leyikao.exam.entity.ExamListEntity;
import com.talrivel.leyikao.exam.entity.ExamMyHistoryEntity;
import com.talrivel.leyikao.exam.entity.ExamPointsBean;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamQusDetailsEntity;
import com.talrivel.leyikao.exam.entity.ExamSelectSubject;
import com.talrivel.leyikao.exam.entity.ExamSitesEntity;
import com.talrivel.leyikao.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.leyikao.exam.entity.GroupExamRecordEntity;
import com.talrivel.leyikao.exam.entity.MyExamCountEntity;
import com.talrivel.leyikao.exam.entity.QuestionType;
import com.talrivel.leyikao.exam.entity.SelfEvaluationEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths without a leading slash resolve against the base URL's path, while paths that start with a
 * slash replace it. With a base path of /v/, api/user/login becomes /v/api/user/login, but
 * /api/play/checkPlay stays /api/play/checkPlay. Several paths appear here more than once with
 * different return types, so one server reply may be decoded into two entity classes, and those
 * classes have to stay in step with it.
 */
public interface DemoApi {

    /**
     * currentPage and orderType are ints and go out as decimal text, so page 2 is sent as "2";
     * being primitives, they are always sent, while a null String such as subjectIds is left out
     * of the form. The argument named course_name fills the courseName key.
     */
    @FormUrlEncoded
    @POST("api/course/liveCourseList")
    Observable<LiveCourseListEntity> getLiveCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                           @Field("currentPage") int currentPage, @Field("orderType") int orderType, @Field("subjectIds") String subjectIds, @Field("courseName") String course_name);

    /**
     * Sends userId and courseId as int fields and decodes the reply into
     * LiveCourseDetailCatalogEntity; the liveInfo call below takes the same two ints.
     */
    @FormUrlEncoded
    @POST("api/course/loadLiveCatalog")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                       @Field("userId") int userId, @Field("courseId") int courseId);

    /**
     * Takes the same userId and courseId as the catalog call but posts to api/course/liveInfo and
     * yields LiveCourseDetailEntity.
     */
    @FormUrlEncoded
    @POST("api/course/liveInfo")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("userId") int userId, @Field("courseId") int courseId);

    /**
     * The leading slash makes this path drop any path part of the base URL. userId is a String
     * here, unlike the int userId in the live-course calls above, and mode is sent as given.
     */
    @FormUrlEncoded
    @POST("/api/error/exam/createExamErrorRecord")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId, @Field("mode") String mode, @Field("subjectIds") String subjectIds);

    /**
     * The reply is wrapped in the generic BaseBean, so callers unwrap the HomeworkListBean payload
     * from it; currentPage and status are Strings and are dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("api/exam/record/taskRecordList")
    Observable<BaseBean<HomeworkListBean>> getHomeworkList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("status") String status);

    /**
     * Sends only questionId beside the common fields; the reply is QuestionAttendEntity.
     */
    @FormUrlEncoded
    @POST("api/qa/queryAttendListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                             @Field("questionId") String questionId);

    /**
     * Pages through replies for one question; currentPage is an int here, while most other paged
     * calls in this interface take it as a String.
     */
    @FormUrlEncoded
    @POST("api/qa/queryReplyListByQaId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                              @Field("questionId") String questionId, @Field("currentPage") int currentPage);

    /**
     * userId is the one extra field; the recommended list comes back as RecommendEntity.
     */
    @FormUrlEncoded
    @POST("api/course/queryRecommendedCourseList")
    Observable<RecommendEntity> getRecommendList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    /**
     * Paged by a String currentPage; MsgEntity is also the reply type of ChangeMsgStatus and
     * removeMsg, which act on a single id.
     */
    @FormUrlEncoded
    @POST("api/op/queryUserAfficheList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                     @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends only the page beside the common fields, with no user id.
     */
    @FormUrlEncoded
    @POST("api/teacher/getTeacherList")
    Observable<ExperListEntity> getExperListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                 @Field("currentPage") String currentPage);

    /**
     * Decodes a BaseBean whose payload is the nested AgentUserListBean.AgentUserBean, the same
     * class that availableSettlement returns without the wrapper.
     */
    @FormUrlEncoded
    @POST("api/agent/income/queryAgentIncome")
    Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                           @Field("userId") String userId);

    /**
     * The argument named agentUserId is sent under the key agentId, because the annotation value,
     * not the parameter name, sets the form key.
     */
    @FormUrlEncoded
    @POST("api/agent/user/queryChildAgentUserList")
    Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                    @Field("agentId") String agentUserId, @Field("currentPage") String currentPage);

    /**
     * Here agentUserId goes out under the key of the same name; the reply type
     * BaseBean<InComeListBean> is shared with settlementInfoList.
     */
    @FormUrlEncoded
    @POST("api/agent/income/queryIncomeInfoList")
    Observable<BaseBean<InComeListBean>> queryIncomeInfoList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                             @Field("agentUserId") String agentUserId, @Field("currentPage") String currentPage);

    /**
     * Same reply type as queryIncomeInfoList but keyed by settlementId, so code that reads an
     * InComeListBean can handle either reply.
     */
    @FormUrlEncoded
    @POST("api/agent/income/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                            @Field("settlementId") String settlementId, @Field("currentPage") String currentPage);

    /**
     * The payload is a boxed Integer, so unboxing it into an int throws NullPointerException
     * whenever it is null.
     */
    @FormUrlEncoded
    @POST("api/agent/user/checkAgentUser")
    Observable<BaseBean<Integer>> checkAgentUser(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    /**
     * Only the three common fields are sent. The request goes to api/agent/user/getAgentUserCount,
     * while the api/agent/user/openExtension path is used by openAgentUser.
     */
    @FormUrlEncoded
    @POST("api/agent/user/getAgentUserCount")
    Observable<BaseBean<Integer>> openExtension(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * The available income arrives as a boxed Double inside BaseBean, requested with userId alone.
     */
    @FormUrlEncoded
    @POST("api/agent/income/countAvailableIncome")
    Observable<BaseBean<Double>> countAvailableIncome(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId);

    /**
     * The userId argument is sent under agentId, the same key queryAgentUserAccount uses to
     * identify the account.
     */
    @FormUrlEncoded
    @POST("api/agent/settlement/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("agentId") String userId, @Field("currentPage") String currentPage);

    /**
     * images is a single String field, so several image references have to be joined into one
     * value by the caller; content carries the text beside questionId.
     */
    @FormUrlEncoded
    @POST("api/exam/record/saveExamQuestionCorrect")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("userId") String userId, @Field("questionId") String questionId, @Field("content") String content,@Field("images") String images);

    /**
     * teacherId is the only extra field; compare getExperQuestionListData, which pairs teacherId
     * with userId and a page.
     */
    @FormUrlEncoded
    @POST("api/teacher/getTeacherInfo")
    Observable<TeacherInfoEntity> getTeacherInfoData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("teacherId") String teacherId);

    /**
     * Posts a single message id to api/op/updateReceiveStatus and decodes the reply as MsgEntity,
     * the same type the list call returns.
     */
    @FormUrlEncoded
    @POST("api/op/updateReceiveStatus")
    Observable<MsgEntity> ChangeMsgStatus(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("id") String id);

    /**
     * Same shape as ChangeMsgStatus, one id field and a MsgEntity reply, but it targets
     * api/op/deleteReceive.
     */
    @FormUrlEncoded
    @POST("api/op/deleteReceive")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                    @Field("id") String id);

    /**
     * teacherId, userId and currentPage are all Strings; a null userId is omitted from the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/qa/getQuestionListByTeacherId")
    Observable<ExpertQuestionListEntity> getExperQuestionListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                  @Field("teacherId") String teacherId, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Fetches one question by questionId, also passing userId; the reply is
     * QuestionTeacherDetailEntity.
     */
    @FormUrlEncoded
    @POST("api/qa/findQuestionById")
    Observable<QuestionTeacherDetailEntity> getQuestionDetailData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                  @Field("userId") String userId, @Field("questionId") String questionId);

    /**
     * queryType is sent as given beside userId and a String page; the reply is MyQuestionEntity.
     */
    @FormUrlEncoded
    @POST("api/qa/findMyQuestionList")
    Observable<MyQuestionEntity> getMyQuestionList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("queryType") String queryType);

    /**
     * Decodes into the nested CourseDetailEntity.DirectoryNewCatalogEntity; buyCourseId is sent
     * alongside courseId and userId.
     */
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId, @Field("buyCourseId") String buyCourseId, @Field("userId") String userId);

    /**
     * Shares api/course/getCourseInfoById with getCourseDetail below but decodes the reply as
     * CourseDetailEntity.DirectoryNewCourseEntity, so both classes read the same server response.
     */
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId, @Field("userId") String userId);

    /**
     * courseIds is one String, so several ids are combined by the caller before the call; recordId
     * and userId go with it.
     */
    @FormUrlEncoded
    @POST("api/course/activationPackage")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("courseIds") String courseIds, @Field("recordId") String recordId, @Field("userId") String userId);

    /**
     * Same ActivationEntity reply type as activationComb, but sent with only userId and recordId.
     */
    @FormUrlEncoded
    @POST("api/course/getCourseBuyCourseBuyRecordById")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Same endpoint and the same two fields as getPackageCourseLit; here the response is read as
     * CourseDetailEntity.DetailEntity.
     */
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * Only userId is sent; the reply is the general PublicEntity that many calls in this interface
     * share.
     */
    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                         @Field("userId") String userId);

    /**
     * Comments are paged per courseId and catalogId; a null catalogId is left out of the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/comment/listComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                   @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("currentPage") String currentPage);

    /**
     * Seven fields follow the common three; quality, teach and feel are Strings, so any numeric
     * ratings are formatted as text by the caller.
     */
    @FormUrlEncoded
    @POST("api/comment/saveComment")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("quality") String quality, @Field("teach") String teach, @Field("comment") String comment, @Field("feel") String feel);

    /**
     * Shares api/play/exercises/listInClassExercise with getNewCourseExam; this variant decodes
     * the reply into CourseExamEntity.
     */
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<CourseExamEntity> getCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    /**
     * Same path and fields as getCourseExam but reads the reply as ExamQusDetailsEntity, the type
     * that startExam also returns.
     */
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    /**
     * Adds examRecordId to the course, catalog and user fields; the reply is ExamForCourseEntity.
     */
    @FormUrlEncoded
    @POST("api/play/exercises/saveExercises")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId,
                                                   @Field("examRecordId") String examRecordId);

    /**
     * The leading slash means this path skips any path in the base URL; prevCatalogId is sent
     * beside the current catalogId, buyCourseId and userId.
     */
    @FormUrlEncoded
    @POST("/api/play/checkPlay")
    Observable<PlayInfoEntity> getVideoPlaySign(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId,
                                                @Field("buyCourseId") String buyCourseId, @Field("prevCatalogId") String prevCatalogId);

    /**
     * status is sent as given alongside mobile; checkBinding uses the same two-field shape for
     * email.
     */
    @FormUrlEncoded
    @POST("api/user/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile, @Field("status") String status);

    /**
     * Identifies the account by agentId alone; the reply is CheckAgentAccountEntity.
     */
    @FormUrlEncoded
    @POST("api/agent/account/queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                              @Field("agentId") String agentId);

    /**
     * Posts to api/agent/account/bindAccount with account, accountType and realName beside userId.
     */
    @FormUrlEncoded
    @POST("api/agent/account/bindAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId, @Field("account") String account, @Field("accountType") String accountType,
                                                 @Field("realName") String realName);

    /**
     * accountType and settlementFrom are passed as text; the reply is SettlementIncomeEntity.
     */
    @FormUrlEncoded
    @POST("api/agent/settlement/confirmSettlement")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                            @Field("userId") String userId, @Field("accountType") String accountType,
                                                            @Field("settlementFrom") String settlementFrom);

    @Multipart
    @POST("api/upload/uploadImgFile")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> partList);

    /**
     * avatar is sent as a plain text field, unlike updateImg, which sends file parts.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserAvatar")
    Observable<PublicEntity> updateUserAvatar(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("userId") String userId, @Field("avatar") String avatar);

    /**
     * Looks up by settlementId and decodes the reply into the general PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/agent/settlement/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("settlementId") String settlementId);

    /**
     * Sends only mobile; compare sendMobileCode, which adds a status field.
     */
    @FormUrlEncoded
    @POST("api/agent/account/sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile);

    /**
     * Sends userId alone to api/agent/user/index.
     */
    @FormUrlEncoded
    @POST("api/agent/user/index")
    Observable<PublicEntity> popularizeMain(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("userId") String userId);

    /**
     * Returns AgentUserListBean.AgentUserBean directly, without the BaseBean wrapper that
     * queryAgentIncome puts around the same class.
     */
    @FormUrlEncoded
    @POST("api/agent/user/availableSettlement")
    Observable<AgentUserListBean.AgentUserBean> availableSettlement(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                    @Field("userId") String userId);

    /**
     * Posts userId to api/agent/user/openExtension; the method named openExtension above uses a
     * different path.
     */
    @FormUrlEncoded
    @POST("api/agent/user/openExtension")
    Observable<PublicEntity> openAgentUser(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("userId") String userId);

    /**
     * Paged by a String currentPage; the reply is ExtensionEntity.
     */
    @FormUrlEncoded
    @POST("api/course/extension")
    Observable<ExtensionEntity> extension(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("userId") String userId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("api/user/queryUserMemberList")
    Observable<UserMemberListEntity> queryUserMemberList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * Shares api/user/myAcademic with getExamFreeCustomSubject; here the same reply is decoded as
     * LearningEntity.
     */
    @FormUrlEncoded
    @POST("api/user/myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("userId") String userId);

    /**
     * Posts teacherId to api/qa/initSaveQuestion; putQuestion below posts to api/qa/saveQuestion
     * with a typeId and the same teacherId key.
     */
    @FormUrlEncoded
    @POST("api/qa/initSaveQuestion")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                       @Field("teacherId") String teacherId);

    /**
     * context carries the question text, and imageStr packs any images into one String; privacy
     * and typeId are sent as given.
     */
    @FormUrlEncoded
    @POST("api/qa/saveQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("privacy") String privacy, @Field("typeId") String typeId, @Field("teacherId") String teacherId, @Field("context") String context,
                                              @Field("imageStr") String imageStr, @Field("userId") String userId);

    /**
     * addContext is the content key, paired with questionId and userId.
     */
    @FormUrlEncoded
    @POST("api/qa/saveQuestionAdd")
    Observable<PublicEntity> againAsk(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                      @Field("userId") String userId, @Field("questionId") String questionId, @Field("addContext") String addContext);

    /**
     * A null parentId or toUserId is dropped from the form, while an empty string is still sent as
     * an empty value.
     */
    @FormUrlEncoded
    @POST("api/qa/saveQuestionReply")
    Observable<PublicEntity> comment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                     @Field("userId") String userId, @Field("questionId") String questionId, @Field("replyContext") String replyContext,
                                     @Field("parentId") String parentId, @Field("toUserId") String toUserId);

    /**
     * Sends userId and questionId; the reply is PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/qa/thumbQuestion")
    Observable<PublicEntity> questionLike(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("userId") String userId, @Field("questionId") String questionId);

    /**
     * Pages child replies for one replyId; currentPage is a String here.
     */
    @FormUrlEncoded
    @POST("api/qa/getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                          @Field("replyId") String replyId, @Field("currentPage") String currentPage);

    /**
     * Nine-argument overload: Java picks it over the six-argument one by argument count, and both
     * post to api/course/getAllCourseList with different field sets.
     */
    @FormUrlEncoded
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("currentPage") String currentPage, @Field("orderType") String orderType, @Field("courseName") String courseName,
                                                   @Field("subjectIds") String subjectIds, @Field("year") String year, @Field("courseTypeKey") String courseTypeKey);

    /**
     * Six-argument overload on the same path, sending teacherIds and isNotTypeKey instead of the
     * name, subject, year and type filters; a call with six Strings always lands here.
     */
    @FormUrlEncoded
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("teacherIds") String teacherIds, @Field("isNotTypeKey") String isNotTypeKey, @Field("currentPage") String currentPage);

    /**
     * userId is the one extra field; the reply is MyExamCountEntity.
     */
    @FormUrlEncoded
    @POST("api/exam/examIndexUserData")
    Observable<MyExamCountEntity> getExamData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("userId") String userId);

    /**
     * order and type are filters sent as text, with a String currentPage beside userId.
     */
    @FormUrlEncoded
    @POST("api/exam/record/history")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("order") String order,
                                                   @Field("type") String type);

    /**
     * Five filter fields; any left null are omitted, so the request carries only the filters the
     * caller set.
     */
    @FormUrlEncoded
    @POST("api/exam/bank/examList")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("currentPage") String currentPage, @Field("order") String order, @Field("subjectIds") String subjectIds,
                                               @Field("year") String year, @Field("userId") String userId);
    /**
     * Sends id, type, index and score as text fields beside userId.
     */
    @FormUrlEncoded
    @POST("api/exam/record/updateQuestionRecordScore")
    Observable<PublicEntity> examMarkScore(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("id") String id, @Field("type") String type, @Field("index") String index,
                                           @Field("score") String score);

    /**
     * Posts userId and examRecordId to api/exam/record/finishMarkExam; the reply is PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/exam/record/finishMarkExam")
    Observable<PublicEntity>  examMark(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                       @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * The path starts with examApi/ and no slash, so it resolves under the base URL's path; with a
     * base path of /v/ it becomes /v/examApi/api/exam/custom/check.
     */
    @FormUrlEncoded
    @POST("examApi/api/exam/custom/check")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    /**
     * Sends classId and an int currentPage; ClassTopicListEntity is also the reply type of
     * getHotClassList and getMyTopic.
     */
    @FormUrlEncoded
    @POST("api/topic/findClassesTopicList")
    Observable<ClassTopicListEntity> getClassTopicList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                       @Field("classId") String classId, @Field("currentPage") int currentPage);

    /**
     * currentPage is a String here, unlike the int in getClassTopicList, though both return
     * ClassTopicListEntity.
     */
    @FormUrlEncoded
    @POST("api/topic/findAllTopicList")
    Observable<ClassTopicListEntity> getHotClassList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("currentPage") String currentPage, @Field("userId") String userId);

    /**
     * which is sent as given, alongside userId and an int currentPage.
     */
    @FormUrlEncoded
    @POST("api/topic/myTopicList")
    Observable<ClassTopicListEntity> getMyTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("userId") String userId, @Field("which") String which, @Field("currentPage") int currentPage);

    /**
     * Fetches one topic by topicId, also passing userId.
     */
    @FormUrlEncoded
    @POST("api/topic/topicInfo")
    Observable<TopicEntity> getTopicDetails(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("userId") String userId, @Field("topicId") String topicId);

    /**
     * Leading slash, so any base path is dropped. A null className is left out of the form, so the
     * request then carries no name filter.
     */
    @FormUrlEncoded
    @POST("/api/classes/getClassesList")
    Observable<ClassAllEntity> getAllClassList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("className") String className, @Field("currentPage") int currentPage);

    /**
     * Sends userId and classId; the reply is AddClassEntity.
     */
    @FormUrlEncoded
    @POST("api/classes/joinClasses")
    Observable<AddClassEntity> addClass(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                        @Field("userId") String userId, @Field("classId") String classId);

    /**
     * Same ClassAllEntity reply as getAllClassList, here keyed by userId with an int page.
     */
    @FormUrlEncoded
    @POST("api/classes/personal/getMyClass")
    Observable<ClassAllEntity> getMyClassList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("userId") String userId, @Field("currentPage") int currentPage);

    /**
     * Sends classId and userId; the reply is ClassDetailEntity.
     */
    @FormUrlEncoded
    @POST("api/classes/info")
    Observable<ClassDetailEntity> getClassDetails(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId, @Field("classId") String classId);

    /**
     * Sends userId and a String page; the reply is MyCourseEntity.
     */
    @FormUrlEncoded
    @POST("api/course/myCourseList")
    Observable<MyCourseEntity> getMyCourseList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Same endpoint as myAcademic, decoded as FreeCustomSubjectEntity instead of LearningEntity.
     */
    @FormUrlEncoded
    @POST("api/user/myAcademic")
    Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                 @Field("userId") String userId);

    /**
     * examTime and status are sent as text with the record id, so formatting the time is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("api/exam/record/finishExam")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("userId") String userId, @Field("examRecordId") String examRecordId, @Field("examTime") String examTime,
                                            @Field("status") String status);

    /**
     * Sends userId and a String page; the reply is MyOrderEntity.
     */
    @FormUrlEncoded
    @POST("api/order/queryUserOrderList")
    Observable<MyOrderEntity> getMyOrderList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * shopData is one String, so item lists are serialized by the caller; orderType and type are
     * sent as given.
     */
    @FormUrlEncoded
    @POST("api/order/initOrder")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("type") String type);

    /**
     * Uses the same userId, orderType and shopData as createAppOrder, plus activityId and
     * couponCode; a null couponCode is omitted from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/order/getOrderShopList")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId, @Field("orderType") String orderType, @Field("shopData") String shopData,
                                                     @Field("activityId") String activityId, @Field("couponCode") String couponCode);

    /**
     * Takes exactly the fields of getCommodityPrice, so one argument set can serve both calls, but
     * it posts to api/order/createOrder and returns CreatOrderEntity.
     */
    @FormUrlEncoded
    @POST("api/order/createOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("userId") String userId, @Field("orderType") String orderType, @Field("shopData") String shopData,
                                                @Field("activityId") String activityId, @Field("couponCode") String couponCode);

    /**
     * Looks up by orderId alone; the reply is PayAgainEnity.
     */
    @FormUrlEncoded
    @POST("api/order/queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("orderId") String orderId);

    /**
     * Sends userId and a String page; the reply is CouponEntity.
     */
    @FormUrlEncoded
    @POST("api/op/couponList")
    Observable<CouponEntity> getCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * The argument named subjectId fills the date key. getHistoryLiveList posts to the same
     * queryOpenList path, adds userId and takes year, date and month in a different order.
     */
    @FormUrlEncoded
    @POST("api/openCourse/queryOpenList")
    Observable<FreeLiveEntity> getFreeListListData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("year") String year, @Field("month") String month, @Field("date") String subjectId, @Field("currentPage") String currentPage);

    /**
     * Sends openId and userId; the reply is PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/openCourse/bespeakOpen")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("openId") String openId, @Field("userId") String userId);

    /**
     * The content argument goes out under the context key, with feedBackEmail beside it.
     */
    @FormUrlEncoded
    @POST("api/op/saveUpdateFeedBack")
    Observable<PublicEntity> putSysFeedback(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("userId") String userId, @Field("feedBackEmail") String feedBackEmail,
                                            @Field("context") String content);

    /**
     * classId is sent under classesId; topicImages is one String, and classify, replyPermission
     * and lookPermission are passed as text.
     */
    @FormUrlEncoded
    @POST("api/topic/saveClassesTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("userId") String userId, @Field("content") String content, @Field("title") String title,
                                                @Field("classesId") String classId, @Field("classify") String classify, @Field("replyPermission") String replyPermission,
                                                @Field("topicImages") String topicImages, @Field("lookPermission") String lookPermission);

    /**
     * subjectIds is a single String; the reply is ExamPointsBean.
     */
    @FormUrlEncoded
    @POST("api/exam/lore/selectLoreset")
    Observable<ExamPointsBean> selectLoreset(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("userId") String userId, @Field("subjectIds") String subjectIds);

    /**
     * Sends loresetId with userId; the reply is ExamSitesEntity.
     */
    @FormUrlEncoded
    @POST("api/exam/lore/lorePoint")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("userId") String userId, @Field("loresetId") String loresetId);

    //开始自由考试
    @FormUrlEncoded
    @POST("api/custom/exam/createCustomExamRecord")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId, @Field("custom") String custom);

    //开始知识点练习
    @FormUrlEncoded
    @POST("api/exam/lore/pointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId, @Field("pointId") String pointId, @Field("subjectIds") String subjectIds);

    //开始真题练习
    @FormUrlEncoded
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId, @Field("examId") String examId);

    //从头再来
    @FormUrlEncoded
    @POST("api/exam/record/examAgain")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * Same two fields and the same CreateCustomExamEntity reply as startAgainExam above, but
     * posted to api/exam/record/tenFiveQuestion.
     */
    @FormUrlEncoded
    @POST("api/exam/record/tenFiveQuestion")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    //查询考试结果
    @FormUrlEncoded
    @POST("api/exam/record/examResult")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("examRecordId") String examRecordId, @Field("userId") String userId);

    //开始考试
    @FormUrlEncoded
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    /**
     * memberId fills userId and memberType fills shopData, since the annotation keys decide the
     * form names; orderNo, payType and payFormClient are sent as given.
     */
    @FormUrlEncoded
    @POST("api/pay/gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                      @Field("userId") String memberId, @Field("shopData") String memberType, @Field("shareKey") String shareKey,
                                      @Field("orderNo") String orderNo, @Field("orderType") String orderType, @Field("payType") String payType,
                                      @Field("payFormClient") String payFormClient);

    /**
     * userAnswer is a single String for one questionRecordId, tied to examRecordId and userId.
     */
    @FormUrlEncoded
    @POST("api/exam/record/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("userId") String userId, @Field("examRecordId") String examRecordId, @Field("questionRecordId") String questionRecordId,
                                                @Field("userAnswer") String userAnswer);

    /**
     * Arguments map to keys by annotation: memberId goes as sessionId, memberType as mobileCode
     * and code as mobile. bindingPhoneNum posts the same three keys to the same path.
     */
    @FormUrlEncoded
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                 @Field("sessionId") String memberId, @Field("mobileCode") String memberType, @Field("mobile") String code);

    /**
     * Leading slash; sends userId and a String page, and the reply is MyAccountListEntity.
     */
    @FormUrlEncoded
    @POST("/api/account/queryUserAccountHistories")
    Observable<MyAccountListEntity> queryUserAccountHistories(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * userId is the one extra field; the reply is UserMemberEntity.
     */
    @FormUrlEncoded
    @POST("api/user/queryMyMember")
    Observable<UserMemberEntity> queryMyMember(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId);

    @POST("api/op/giftCardList")
    @FormUrlEncoded
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * id, code and codePwd are sent with userId; the reply shares GiftCardEntity with the list
     * call above.
     */
    @POST("api/op/activateGiftCardCode")
    @FormUrlEncoded
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("userId") String userId, @Field("id") String id, @Field("code") String code, @Field("codePwd") String codePwd);

    /**
     * Five fields follow the common three, with no user id; from is sent as given.
     */
    @FormUrlEncoded
    @POST("api/user/bindingApp")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("appType") String appType, @Field("appId") String appId, @Field("cusName") String cusName, @Field("avatar") String avatar, @Field("from") String from);

    /**
     * userId is the one extra field; the reply is DateCheckSaveSingInEntity.
     */
    @FormUrlEncoded
    @POST("api/user/saveSignIn")
    Observable<DateCheckSaveSingInEntity> saveSignIn(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId);

    /**
     * userId is the one extra field; the reply is DateCheckIChectEntity.
     */
    @FormUrlEncoded
    @POST("api/user/processingCheckIn")
    Observable<DateCheckIChectEntity> getIsCheckIn(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId);


    /**
     * year and month are text, so a month goes out in whatever form the caller writes it, such as
     * 3 or 03.
     */
    @FormUrlEncoded
    @POST("api/user/querySignInList")
    Observable<DataCheckSignInEntity> getCheckInData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId, @Field("year") String year, @Field("month") String month);

    /**
     * userId is the one extra field; the reply is DateCheckTotalEntity.
     */
    @FormUrlEncoded
    @POST("api/user/totalSignInNum")
    Observable<DateCheckTotalEntity> getCheckInTotalData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    /**
     * Only the common fields; the reply is ProtocolBean.
     */
    @FormUrlEncoded
    @POST("api/about/getProtocol")
    Observable<ProtocolBean> getProtocol(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * Only the common fields; the VersionCheckEntity reply is independent of downloadApk, which
     * takes its address as an argument.
     */
    @FormUrlEncoded
    @POST("api/config/checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * Only the common fields; the reply is ChooseBannerEntity.
     */
    @FormUrlEncoded
    @POST("api/advert/advertList")
    Observable<ChooseBannerEntity> getBanner(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * id is the one extra field; the reply is HelpeBean.
     */
    @FormUrlEncoded
    @POST("api/index/ysHelpIndex")
    Observable<HelpeBean> getHelper(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                    @Field("id") String id);

    /**
     * Leading slash, so any base path is dropped; only the common fields are sent.
     */
    @FormUrlEncoded
    @POST("/api/index/indexDataOne")
    Observable<StudyNewMajorEntity> getMajorList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * Leading slash like indexDataOne, with only the common fields; the reply is StudyNewEntity.
     */
    @FormUrlEncoded
    @POST("/api/index/indexDataTwo")
    Observable<StudyNewEntity> getMainNewLiveCourseList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * Leading slash; userId is the one extra field.
     */
    @FormUrlEncoded
    @POST("/api/index/queryOpenCourseList")
    Observable<StudyNewFreeLiveEntity> getFreeLive(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId);

    /**
     * pwd goes as userPassword and isRsa as rsaSign, and token is sent with userId; the interface
     * passes the password strings exactly as given.
     */
    @FormUrlEncoded
    @POST("api/user/setPerfectPwd")
    Observable<PublicEntity> setPerfectPwd(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("token") String token, @Field("userPassword") String pwd, @Field("confirmPassword") String
                                                   confirmPassword, @Field("rsaSign") String isRsa);

    /**
     * code goes as mobileCode, newPwd as password and isRsa as rsaSign, with confirmPwd under its
     * own name.
     */
    @FormUrlEncoded
    @POST("api/user/retrieveUpdatePassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("mobile") String mobile, @Field("mobileCode") String code, @Field("password") String newPwd,
                                              @Field("confirmPwd") String confirmPwd, @Field("rsaSign") String isRsa);

    /**
     * Leading slash; oldPassword goes as nowPwd, isPwd as confirmPwd and isRsa as rsaSign.
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserPwd")
    Observable<PublicEntity> updateUserPwd(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("nowPwd") String oldPassword, @Field("newPwd") String newPwd,
                                           @Field("confirmPwd") String isPwd, @Field("rsaSign") String isRsa);

    /**
     * code goes as mobileCode; the reply is PublicStringEntity rather than PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/user/verificationRetrieveMobileCode")
    Observable<PublicStringEntity> checkBindingPhoneNum(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                        @Field("mobile") String mobile, @Field("mobileCode") String code);

    /**
     * Same two fields and reply type as checkBindingPhoneNum, posted to
     * api/user/verificationOldMobile.
     */
    @FormUrlEncoded
    @POST("api/user/verificationOldMobile")
    Observable<PublicStringEntity> checkBindingPhoneNumUser(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                            @Field("mobile") String mobile, @Field("mobileCode") String code);

    /**
     * The last argument, sign1, fills userInfo and is separate from the sign field that leads
     * every form call; nickName goes as nickname and name as realName.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("userId") String userId, @Field("nickname") String nickName, @Field("realName") String name, @Field("gender") String gender,
                                            @Field("birthday") String birthday, @Field("userInfo") String sign1);

    /**
     * key and fromSource are sent as text.
     */
    @FormUrlEncoded
    @POST("api/pageCount/page")
    Observable<PublicEntity> savePageCount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("key") String key, @Field("fromSource") String fromSource);

    /**
     * pwd goes as userPassword and isRsa as rsaSign, alongside mobile, code and from.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("mobile") String mobile, @Field("code") String code, @Field("userPassword") String pwd,
                                             @Field("from") String from, @Field("rsaSign") String isRsa);

    /**
     * name goes as account, pwd as userPassword and isRsa as rsaSign.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                       @Field("account") String name, @Field("userPassword") String pwd, @Field("rsaSign") String isRsa);

    /**
     * Sends account and userPassword only, with no rsaSign field, unlike gotoLogin.
     */
    @FormUrlEncoded
    @POST("api/user/cancellation")
    Observable<PublicEntity> cancellation(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("account") String account, @Field("userPassword") String pwd);

    /**
     * The form key is spelled palySign, and the server receives exactly that key, so changing the
     * spelling changes the request.
     */
    @FormUrlEncoded
    @POST("api/play/loadPlayData")
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                    @Field("palySign") String palySign);

    /**
     * name fills the email key; code, oldCode and userId follow it.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserEmail")
    Observable<PublicEntity> bindingEmailNum(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("email") String name, @Field("code") String code, @Field("oldCode") String oldCode, @Field("userId") String userId);

    /**
     * Same shape as bindingEmailNum, but with mobile instead of email, posted to
     * api/user/updateUserMobile.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserMobile")
    Observable<PublicEntity> bindingPhoneNumNew(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("mobile") String mobile, @Field("code") String code, @Field("oldCode") String oldCode, @Field("userId") String userId);

    /**
     * The argument named eamil fills the email key; status is sent as given.
     */
    @FormUrlEncoded
    @POST("api/user/sendEmailCode")
    Observable<PublicEntity> checkBinding(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("email") String eamil, @Field("status") String status);

    /**
     * code goes as emailCode; the reply is PublicStringEntity, matching the mobile checks.
     */
    @FormUrlEncoded
    @POST("api/user/verificationOldEmail")
    Observable<PublicStringEntity> checkBindingEmailNum(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                        @Field("email") String eamil, @Field("emailCode") String code);

    /**
     * Shares api/user/perfectTheData with completeInformation: name goes as sessionId, pwd as
     * mobileCode and iphone as mobile.
     */
    @FormUrlEncoded
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("sessionId") String name, @Field("mobileCode") String pwd, @Field("mobile") String iphone);

    /**
     * userId is the one extra field; the reply is AllSubjectEntity.
     */
    @FormUrlEncoded
    @POST("api/user/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId);

    /**
     * The argument named userIds fills parentIds, so several ids have to be joined into one String
     * first.
     */
    @FormUrlEncoded
    @POST("api/user/querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId, @Field("parentIds") String userIds);

    /**
     * parentId, childIds and threeIds are sent as text with userId; savePerfectSubject sends the
     * same three keys with sessionId instead.
     */
    @FormUrlEncoded
    @POST("api/user/saveUserSubject")
    Observable<PublicEntity> saveUserSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("userId") String userId, @Field("parentId") String parentId, @Field("childIds") String childIds, @Field("threeIds") String threeIds);

    /**
     * subjectIds comes before userId here, the reverse of most calls; both are Strings, so the
     * compiler cannot catch swapped arguments.
     */
    @FormUrlEncoded
    @POST("api/user/userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                            @Field("subjectIds") String subjectIds, @Field("userId") String userId);

    /**
     * userId is the one extra field; the reply is UserSubjectBean.
     */
    @FormUrlEncoded
    @POST("api/user/getUserSubjectData")
    Observable<UserSubjectBean> getUserSubjectData(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId);

    /**
     * Only the common fields; the reply is SubjectBean.
     */
    @FormUrlEncoded
    @POST("api/user/perfectSubject")
    Observable<SubjectBean> getSubjectList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * Identified by sessionId rather than userId; parentId, childIds and threeIds are sent as in
     * saveUserSubject.
     */
    @FormUrlEncoded
    @POST("api/user/savePerfectSubject")
    Observable<PublicEntity> savePerfectSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("sessionId") String sessionId, @Field("parentId") String parentId, @Field("childIds") String childIds, @Field("threeIds") String
                                                        threeIds);

    /**
     * The third argument is named tiemstamps but is sent under the timestamps key, like the other
     * calls.
     */
    @FormUrlEncoded
    @POST("api/account/myAccount")
    Observable<MyAccountEntity> myAccount(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps, @Field("userId") String userId);

    /**
     * Relative path under userApi/, so with a base path of /v/ it resolves to
     * /v/userApi/api/user/queryUserBundling.
     */
    @FormUrlEncoded
    @POST("userApi/api/user/queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("userId") String userId);

    /**
     * Also under userApi/; type goes as appType and pwd as passWord, with the capital W kept in
     * the key.
     */
    @FormUrlEncoded
    @POST("userApi/api/user/unbindingApp")
    Observable<BindingEntity> unbinding(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                        @Field("appType") String type, @Field("passWord") String pwd, @Field("userId") String userId);

    /**
     * userId is the one extra field; the reply is ExamMajorTvEntity.
     */
    @FormUrlEncoded
    @POST("api/exam/getUserLastSelectSubject")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                             @Field("userId") String userId);

    /**
     * Sends userId and examRecordId; the reply is ExamCardEntity2.
     */
    @FormUrlEncoded
    @POST("api/exam/load/loadExamRecordCard")
    Observable<ExamCardEntity2> getExamCard(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                            @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * type and currentPage are text, paged per examRecordId.
     */
    @FormUrlEncoded
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                                   @Field("userId") String userId, @Field("type") String type, @Field("examRecordId") String examRecordId,
                                                   @Field("currentPage") String currentPage);

    /**
     * userId is the one extra field; the reply is QuestionType.
     */
    @FormUrlEncoded
    @POST("api/custom/exam/queryQType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                                 @Field("userId") String userId);

    /**
     * The reply is ExamSelectSubject, the same type that setSubject returns.
     */
    @FormUrlEncoded
    @POST("api/exam/selectExamSubject")
    Observable<ExamSelectSubject> getExamSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                                 @Field("userId") String userId);

    /**
     * Leading slash; the argument named subjectId goes as subjectIds and is a single String.
     */
    @FormUrlEncoded
    @POST("/api/exam/saveExamSelectSubject")
    Observable<ExamSelectSubject> setSubject(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                             @Field("userId") String userId, @Field("subjectIds") String subjectId);

    /**
     * Leading slash; userId is the one extra field, and the reply is LastPlayHistoryEntity.
     */
    @FormUrlEncoded
    @POST("/api/play/record/getUserLastPlayCourseRecord")
    Observable<LastPlayHistoryEntity> getLastPlayHisTory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                                         @Field("userId") String userId);

    /**
     * Leading slash; the argument named page goes as currentPage.
     */
    @FormUrlEncoded
    @POST("/api/play/record/findUserPlayRecordList")
    Observable<MyPlayHistoryEntity> getPlayHisTory(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                                   @Field("userId") String userId, @Field("currentPage") String page);

    /**
     * Leading slash; the argument named type fills currentPage, and typeId is sent as given.
     */
    @FormUrlEncoded
    @POST("/api/article/findArticleList")
    Observable<InformationDataListEntity> getDataList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("currentPage") String type, @Field("typeId") String typeId);

    /**
     * Leading slash; only the common fields are sent.
     */
    @FormUrlEncoded
    @POST("/api/article/findArticleTypeList")
    Observable<InformationTypeListEntity> getFindType(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps);

    /**
     * Leading slash; articleId is the one extra field.
     */
    @FormUrlEncoded
    @POST("/api/article/findArticleInfo")
    Observable<InformationListEntity> getFindInfo(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String tiemstamps,
                                                  @Field("articleId") String articleId);

    /**
     * targetId and rootId are primitive longs, so they are always sent as decimal text, such as
     * 42, and cannot be left out the way a null String can.
     */
    @FormUrlEncoded
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("userId") String userId, @Field("topicId") String topicId, @Field("targetId") long targetId,
                                                @Field("content") String content, @Field("rootId") long rootId);

    /**
     * Shares getTopicReplyList with getAllComment; this variant sends no rootId and decodes into
     * TopicDetailsEntity.
     */
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<TopicDetailsEntity> getTopicDetailsComment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                          @Field("topicId") String topicId, @Field("currentPage") int currentPage);

    /**
     * Adds a String rootId and decodes into AllCommentEntity; when rootId is null it is dropped,
     * and the form matches that of getTopicDetailsComment.
     */
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("topicId") String topicId, @Field("rootId") String rootId, @Field("currentPage") int currentPage);

    /**
     * Sends userId and topicId; the reply is LikeTopicEntity.
     */
    @FormUrlEncoded
    @POST("api/topic/likeTopic")
    Observable<LikeTopicEntity> likeTopic(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                          @Field("userId") String userId, @Field("topicId") String topicId);

    /**
     * content, topicId and type go with userId; the reply shares TopicCommentEntity with
     * commentTopic.
     */
    @FormUrlEncoded
    @POST("api/topic/saveReportTopic")
    Observable<TopicCommentEntity> topicReport(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("content") String content, @Field("topicId") String topicId,
                                               @Field("type") String type);

    /**
     * Same queryOpenList path as getFreeListListData, plus userId; year, date and month come in
     * that order here, so check argument positions when switching between the two methods.
     */
    @FormUrlEncoded
    @POST("api/openCourse/queryOpenList")
    Observable<FreeLiveEntity> getHistoryLiveList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                  @Field("year") String year, @Field("date") String date, @Field("month") String month,
                                                  @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * The argument named id fills userId; currentPage is a String.
     */
    @FormUrlEncoded
    @POST("api/user/userMemberBuyRecord")
    Observable<UserMemberBuyRecord> userMemberBuyRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                        @Field("userId") String id, @Field("currentPage") String currentPage);

    /**
     * Only the common fields; the reply is QueryPayTypeEntity.
     */
    @FormUrlEncoded
    @POST("api/order/pay/queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps);

    /**
     * orderForm and payType are sent with shopData and userId.
     */
    @FormUrlEncoded
    @POST("api/order/genFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("userId") String userId, @Field("payType") String payType, @Field("shopData") String shopData,
                                             @Field("orderForm") String orderForm);

    /**
     * duration and finish are text, so the caller formats any numbers and flags;
     * savePlayRecordFlow sends the same fields plus materialTypeKey.
     */
    @FormUrlEncoded
    @POST("api/play/record/savePlayRecord")
    Observable<PublicEntity> saveStudyRecord(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                             @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("duration") String duration,
                                             @Field("buyCourseId") String buyCourseId, @Field("finish") String finish, @Field("source") String source, @Field("userId") String userId);

    /**
     * Same fields as saveStudyRecord, with materialTypeKey between buyCourseId and finish; all are
     * Strings, so swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST("api/play/record/savePlayRecordFlow")
    Observable<PublicEntity> savePlayRecordFlow(@Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("duration") String duration,
                                                @Field("buyCourseId") String buyCourseId, @Field("materialTypeKey") String materialTypeKey, @Field("finish") String finish,
                                                @Field("source") String source, @Field("userId") String userId);
}
