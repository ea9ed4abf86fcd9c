/*
 * Holds string keys shared between the screens that write and read preferences, intent extras and
 * bundles, plus fixed values that are compared with server text. A writer and its reader must use
 * the same constant. Two keys that end up in one Bundle must differ in text, or the later put
 * overwrites the earlier one. Values that the code compares, such as type names, statuses and
 * messages, keep their exact case and characters.
 */
package com.talrivel.leyikao.util;

/** Keys for preferences, intents and bundles, and the fixed values the app compares with. */
public class Constant {
    // request signing
    public static final String PRIVATEKEY = "privateKey";
    /**
     * ParameterUtils.getParamsMap puts the API code under PRIVATEKEY and the current millis under
     * this key, and getSign signs the whole sorted map. Renaming either text changes where it
     * sorts and so changes the signed string.
     */
    public static final String TIME_STAMP = "timestamps";

    // stored user (PreferencesUtils)
    public static final String USERIDKEY = "userId";
    /**
     * PreferencesUtils.getInt(context, key) returns -1 for an absent key, which equals this value,
     * so a missing user id reads as no user.
     */
    public static final int USERDEFAULTID = -1;
    public static final String SESSIONID = "sessionId";
    public static final String USER_LOGIN_TOKEN = "userLoginToken";
    public static final String USER_NAME_KEY = "userName";
    /**
     * A boolean flag read through PreferencesUtils.getBoolean, which yields false when the key was
     * never written.
     */
    public static final String FIRSTINSTALL = "firstInstall";
    public static final String ONLY_WIFI = "onlyWifi";
    public static final String LASTHITORY = "lastHistory";
    public static final String WEEK_HEIGHT = "weekHeight";

    // account screens
    public static final String CHANGE_USERINFO_KEY = "changeUserInfo";
    public static final String USERMOBILENUM_KEY = "userMobileNum";
    public static final String USEREMAILNUM_KEY = "userEmailNum";
    public static final String BINDING_USERINFO_PHONENUM = "bindingPhoneNum";
    public static final String BINDING_USERINFO_EMAIL = "bindingEmail";
    public static final String CHANGE_USERINFO_PHONENUM = "changePhoneNum";
    public static final String CHANGE_USERINFO_EMAIL = "changeEmail";
    /**
     * Extra keys for the account screens; each sender and receiver of an extra must use the same
     * constant.
     */
    public static final String TO_LOGIN_TYPE = "toLoginType";
    public static final String PERSONAL_INFO = "personalInfo";
    /** "status" of sendMobileCode / sendEmailCode: complete the profile, bind, update. */
    public static final String COMPLETEINFORCODE = "COMPLETE";
    /**
     * Like COMPLETEINFORCODE, these are upper-case status words sent as they are, not keys.
     */
    public static final String SENDBINDCODE = "BIND";
    public static final String SENDUPDATECODE = "UPDATE";
    /**
     * Consecutive step numbers 1, 2 and 3 for the forgotten-password fragments.
     */
    public static final int FORGETPWD_FRAGMENT_ONE = 1;
    public static final int FORGETPWD_FRAGMENT_TWO = 2;
    public static final int FORGETPWD_FRAGMENT_THREE = 3;

    // courses
    public static final String COURSEID = "courseId";
    /**
     * The same -1 sentinel as USERDEFAULTID, for reads where no course id was passed.
     */
    public static final int DEFAULT_COURSEID = -1;
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_IMG_KEY = "courseImg";
    public static final String COURSE_URL_KEY = "courseUrl";
    public static final String COURSE_TYPE_KEY = "courseType";
    public static final String COURSE_TEACHER = "courseTeacher";
    public static final String COURSE_CONTENT = "courseContent";
    public static final String COURSE_STU_NUM = "courseStuNum";
    public static final String COURSE_TIME = "courseTime";
    public static final String COURSE_NUM = "courseNum";
    public static final String COURSE_DIR_DATA = "courseDirData";
    public static final String COURSE_DIR_INDEX = "courseDirIndex";
    public static final String COURSE_CURRENT_DURATION_KEY = "courseCurrentDuration";
    public static final String COURSE_PLAY_HISTORY_TIME = "coursePlayHistoryTime";
    public static final String AUDIO_VIDEO_DURATION = "audioVideoDuration";
    public static final String CATALOG_ID = "catalogId";
    public static final String CATALOG_NAME = "catalogName";
    /**
     * Together with the DIR_LEVEL keys below, these carry a position in a nested course directory
     * between screens.
     */
    public static final String PARENT_INDEX = "parentIndex";
    public static final String PACKCOURSE_ID = "packCourseId";
    public static final String DIR_INDEX_INFO = "dirIndexInfo";
    public static final String DIR_LEVEL_1 = "dirLevel1";
    public static final String DIR_LEVEL_2 = "dirLevel2";
    public static final String DIR_LEVEL_3 = "dirLevel3";
    public static final String DIR_LEVEL_ISCATALOG = "dirLevelIsCatalog";
    // A chapter entry is 0: CourseDetailActivity.startCourse reads 0 as "the chapter carries the material".
    public static final int ISCATALOG_YES = 0;
    /**
     * Compare against these constants rather than against literal numbers: yes is 0 and no is 1,
     * the reverse of the usual boolean mapping.
     */
    public static final int ISCATALOG_NO = 1;
    public static final String STU_TIME = "stuTime";
    public static final String USE_NUM = "useNum";
    public static final String SHARE_MESSAGE = "shareMessage";
    /**
     * Finish flags are strings, so they must be compared with equals. Here "1" means yes, the
     * opposite of the ISCATALOG numbers.
     */
    public static final String FINISH_YES = "1";
    public static final String FINISH_NO = "0";
    /** Course type keys as the server sends them. */
    public static final String VIDEO = "VIDEO";
    /**
     * Server type names are upper-case, and an equals check against them is case-sensitive.
     */
    public static final String AUDIO = "AUDIO";
    public static final String LIVE = "LIVE";
    public static final String ARTICLE = "ARTICLE";
    public static final String PACKAGE = "PACKAGE";
    public static final String COLUMNS = "COLUMNS";
    /** Course list sort orders. */
    public static final String ASCENDINGBYTIME = "createTimeAsc";
    /**
     * Sort values are camel-case, unlike the upper-case type names above.
     */
    public static final String DESCENDINGBYTIME = "createTimeDesc";
    public static final String ASCENDINGBYPRICE = "priceAsc";
    public static final String DESCENDINGBYPRICE = "priceDesc";
    /** BaseQuickAdapter.SLIDEIN_BOTTOM. */
    public static final int GLOPBALLANIMA = 3;
    /**
     * A fixed Chinese label held as text; any comparison with it needs the exact characters.
     */
    public static final String REQ_RECOMMEND = "推荐";

    // teachers and questions
    public static final String TEACHERID_KEY = "teacherId";
    /**
     * The same -1 sentinel for an absent teacher id.
     */
    public static final int TEACHERID_DEFAULT = -1;
    public static final String IS_QUESTION = "isQuestion";
    public static final String QUESTIONID_KEY = "questionId";
    public static final String QUESTION_TYPE = "questionType";

    // orders and payment
    public static final String ORDER_NUM_KEY = "orderNum";
    /**
     * Its text is "orderNo", unlike ORDER_NUM_KEY's "orderNum"; reading with one key after writing
     * with the other finds nothing.
     */
    public static final String ORDER_NUM = "orderNo";
    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * Order types are upper-case words, matched as they are.
     */
    public static final String ORDER_COURSE = "COURSE";
    public static final String ORDER_ATTEND = "ATTEND";
    /** A paid question to a teacher (PutQuestionActivity). */
    public static final String ORDER_QUESTION = "QUESTION";
    /**
     * ORDER_MEMBER pairs with MEMBER_ID_KEY below when an order is for a membership.
     */
    public static final String ORDER_MEMBER = "MEMBER";
    public static final String ORDER_EXAM = "EXAM";
    public static final String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    public static final String ORDER_CHILD_DATA_KEY = "orderChildData";
    /**
     * ORDER_PRICE_KEY and RECHARGE_PRICE hold amounts as extras and carry no formatting rule of
     * their own.
     */
    public static final String ORDER_PRICE_KEY = "orderPrice";
    public static final String ORDER_TO_COUPON_DATA = "orderToCouponData";
    public static final String IS_PAY_AGAIN = "isPayAgain";
    public static final String COUPON_CODE = "couponCode";
    public static final String COUPON_NAME = "couponName";
    public static final String MEMBER_ID_KEY = "memberId";
    public static final String RECHARGE_PRICE = "rechargePrice";
    public static final String PAY_TYPE = "payType";
    public static final String SHOP_DATA = "shopData";
    /**
     * Pay type values, upper-case like the order types.
     */
    public static final String WEIXIN_TYPE = "WEIXIN";
    public static final String ALIPAY_TYPE = "ALIPAY";

    // promotion
    public static final String AGENTID = "agentId";
    public static final String ACCOUNT_ID = "accountId";
    /**
     * ACCOUNT_TYPE is the key "accountType", whereas ORDER_ACCOUNT_TYPE is the value "ACCOUNT", so
     * the two are not interchangeable.
     */
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String ACCOUNT_OTHER = "accountOther";
    public static final String SETTLEMENTID = "settlementId";

    // images
    /** UriUtils.getUri scheme prefixes: a picture on the net, a drawable of the app. */
    public static final String ONLINEPIC = "online";
    /**
     * Paired with ONLINEPIC as the other prefix that UriUtils.getUri distinguishes.
     */
    public static final String LOCALRESOURCE = "res";

    // community
    public static final String CLASS_ID_KEY = "classId";
    public static final String CLASS_NAME = "className";
    public static final String USER_HEAD_URL = "userHeadUrl";
    public static final String URL = "url";
    public static final String TOPIC_ID = "topicId";
    public static final String TARGET_REPLY_ID = "targetReplyId";
    public static final String TEXT = "text";
    /**
     * A count limit rather than a key: the single int of 200 for input in the community screens.
     */
    public static final int MAX_INPUT_COUNT = 200;

    // exams
    public static final String EXAM_PHOTOS = "examPhotos";
    /**
     * Index into the photo list carried under EXAM_PHOTOS.
     */
    public static final String EXAM_PHOTO_INDEX = "examPhotoIndex";
    public static final String EXAM_RECORD_ID = "examRecordId";
    public static final String EXAM_TOTAL_NUM = "examTotalNum";
    public static final String EXAM_NOW_NUM = "examNowNum";
    public static final String EXAM_DATA = "examData";
    public static final String EXAM_SHOW_ANSWER = "examShowAnswer";
    public static final String EXAM_QUESTION_ID_KEY = "examQuestionId";
    public static final String EXAM_QUESTION_INDEX = "examQuestionIndex";
    public static final String EXAM_TYPE_KEY = "examType";
    public static final String EXAM_TRUE_ID = "examTrueId";
    public static final String EXAM_EVAL_KEY = "examEval";
    public static final String EXAM_GROUP_KEY = "examGroup";
    public static final String ANALYSIS_TO_REPORT = "analysisToReport";
    public static final String HISTORY_TO_ANALYSIS = "historyToAnalysis";
    /** "status" of saveExamRecord. */
    public static final String EXAM_FINISH = "1";
    /**
     * Same text as FINISH_YES and FINISH_NO, but kept separate for saveExamRecord's status.
     */
    public static final String EXAM_UN_FINISH = "0";
    /** Server messages of a refused exam start. */
    public static final String EXAM_NO_BUY = "未购买";
    /**
     * Exact server text, so a comparison must match every character.
     */
    public static final String EXAM_BUY_AGAIN = "需要重新购买";
    public static final String EXAM_NO_LOGIN = "未登录";
}
