/*
 * Drives the live course detail screen: it loads a course's detail, creates a free order and
 * fetches a play code for one catalog entry. Every request builds its signed parameters in the
 * shared ParameterUtils set, so each method resets it before putting values and signs right after.
 * getVideoPlayCode chains two requests: the sign from the first reply is the input of the second,
 * and only the second reply reaches onPlayCodeSuccess. The user id is kept as an int read once
 * from preferences and turned into text wherever a parameter is put.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.LiveCourseDetailContract;
import com.talrivel.leyikao.model.CourseDetailModel;
import com.talrivel.leyikao.model.LiveCourseDetailModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.TreeMap;

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {

    private Context mContext;
    private LiveCourseDetailModel detailModel;
    private CourseDetailModel courseDetailModel;

    /**
     * Kept as int because getLiveDetailData passes it to the model as a number; string parameters
     * use "" + userId or String.valueOf.
     */
    private int userId;

    public LiveCourseDetailPresenter(Context mContext){
        this.mContext = mContext;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
    }


    @Override
    public void getLiveDetailData(int id) {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", "" + userId);
        ParameterUtils.putParams("courseId", "" + id);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(detailModel.getLiveDetailData(Address.AUTHORIZATION_CODE, sign
                , params.get(Constant.TIME_STAMP), userId, id).subscribe(entity -> {
            // Success needs both the flag and a non-null entity; the content view is not switched
            // here, only the data is handed over.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showRetryView();
            mView.showDataError(throwable.getMessage());
        }));
    }

    /**
     * 创建0元订单，购买免费课程
     *      直播也使用此接口
     */
    @Override
    public void createFreeOrder(String id , String type , String name){
        // Unlike the other methods there is no connectivity check, so offline failures arrive
        // through the error consumer as a message. The keys payType, shopData and orderForm carry
        // id, type and name, in the same order as the model arguments.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId+"");
        ParameterUtils.putParams("payType", id);
        ParameterUtils.putParams("shopData" , type);
        ParameterUtils.putParams("orderForm" , name);
        TreeMap<String ,String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE, sign, params.get(Constant.TIME_STAMP), userId+"" , id , type , name)
                .subscribe(courseFreeBuyEntity -> {
                    if (courseFreeBuyEntity.isSuccess()){
                        mView.showBuyFeeResult();
                    }else {
                        mView.showDataError(courseFreeBuyEntity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage())));
    }

    @Override
    public void getVideoPlayCode(String id, String vid, String buyCourseId , String fisrtVid) {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showNetErrorView();
            return;
        }
        // fisrtVid is signed as prevCatalogId and vid as catalogId; all five values are also
        // passed as plain model arguments.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId" ,String.valueOf(userId));
        ParameterUtils.putParams("courseId" ,id);
        ParameterUtils.putParams("catalogId" ,vid);
        ParameterUtils.putParams("buyCourseId" ,buyCourseId);
        ParameterUtils.putParams("prevCatalogId" ,fisrtVid);
        TreeMap<String ,String> params = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(params);
        addSubscription(detailModel.getVideoPlaySign(Address.AUTHORIZATION_CODE, sign, params.get(Constant.TIME_STAMP) , id , vid ,String.valueOf(userId) ,buyCourseId, fisrtVid)
                .flatMap(entity -> {
                    // A missing entity or sign becomes an Exception carrying the server message,
                    // which reaches the error consumer below and is shown through showDataError.
                    if (entity.getEntity() == null)
                        throw new Exception(entity.getMessage());
                    else {
                        String s = entity.getEntity().getSign();
                        if (s == null)
                            throw new Exception(entity.getMessage());
                        else {
                            // needBuy 0 leads to the second request, so the shared parameters are
                            // reset again and rebuilt with only palySign; the first request's map
                            // has already been read by then.
                            if(entity.getEntity().getNeedBuy() == 0) {
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("palySign",s);
                                TreeMap<String ,String> params1 = ParameterUtils.getParamsMap();
                                String sign1 = ParameterUtils.getSign(params1);
                                return detailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, sign1, params1.get(Constant.TIME_STAMP),s);
                            } else if(entity.getEntity().getNeedBuy() == 1) {
                                ToastUtil.showShort("还未购买此课程，建议立即购买此课，学习更多章节！");
                            } else {
                                ToastUtil.showShort("此课程观看有效期已到，请重新购买再次学习！");
                            }
                            return null;
                        }
                    }
                }).subscribe(entity -> {
                    // This handler sees the play-code reply, not the sign reply; an unsuccessful
                    // one reports its message.
                    if (entity.isSuccess()) {
                        mView.onPlayCodeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                }));
    }
}
