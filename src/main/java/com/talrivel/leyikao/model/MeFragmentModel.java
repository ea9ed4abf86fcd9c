/*
 * Gathers the requests of the Me tab. The first three forward a sign the caller built. The image
 * upload carries no signing fields at all. The remaining calls build their own sign with ParamSign
 * and pass Address.AUTHORIZATION_CODE as privateKey, together with the sign and timestamp
 * ParamSign computed over the same values they send. Every call goes through ParamSign.io, so the
 * request runs on the io scheduler and the caller sees the result on the Android main thread.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.entity.BaseBean;
import com.talrivel.leyikao.entity.BindingEntity;
import com.talrivel.leyikao.entity.HelpeBean;
import com.talrivel.leyikao.entity.ImgEntity;
import com.talrivel.leyikao.entity.MsgEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.RetrofitUtil;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Collections;

/** The Me tab: profile, its edits, bindings, messages; the help texts. */
public class MeFragmentModel {

    /**
     * The service method behind this call is getUserInfo.
     */
    public Observable<PublicEntity> getPersonalData(String privateKey, String sign, String timestamps, String userId) {
        return ParamSign.io(RetrofitUtil.getDemoApi().getUserInfo(privateKey, sign, timestamps, userId));
    }

    public Observable<BaseBean<Integer>> checkAgentUser(String privateKey, String sign, String timestamps, String userId) {
        return ParamSign.io(RetrofitUtil.getDemoApi().checkAgentUser(privateKey, sign, timestamps, userId));
    }

    public Observable<HelpeBean> getHelper(String privateKey, String sign, String timestamps, String id) {
        return ParamSign.io(RetrofitUtil.getDemoApi().getHelper(privateKey, sign, timestamps, id));
    }

    public Observable<PublicEntity> updateUserInfo(String userId, String nickname, String realName, String gender, String birthday, String userInfo) {
        // Each field is signed under the same name as its argument, and a null field is left out
        // of the sign but still passed to the service.
        ParamSign p = new ParamSign("userId", userId, "nickname", nickname, "realName", realName, "gender", gender, "birthday", birthday, "userInfo", userInfo);
        return ParamSign.io(RetrofitUtil.getDemoApi().updateUserInfo(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, nickname, realName, gender, birthday, userInfo));
    }

    public Observable<PublicEntity> updateUserPwd(String userId, String oldPwd, String newPwd, String confirmPwd) {
        // The old password is signed under the name nowPwd, and the trailing null handed to
        // updateUserPwd is not part of the sign.
        ParamSign p = new ParamSign("userId", userId, "nowPwd", oldPwd, "newPwd", newPwd, "confirmPwd", confirmPwd);
        return ParamSign.io(RetrofitUtil.getDemoApi().updateUserPwd(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, oldPwd, newPwd, confirmPwd, null));
    }

    /** Multipart upload of one image; the answer carries its URL. */
    public Observable<ImgEntity> updateImg(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadfile", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // No signing fields are sent, and the single part is wrapped in a one-element list because
        // the service takes a list of parts.
        return ParamSign.io(RetrofitUtil.getDemoApi().updateImg(Collections.singletonList(part)));
    }

    public Observable<PublicEntity> updateUserAvatar(String userId, String avatar) {
        ParamSign p = new ParamSign("userId", userId, "avatar", avatar);
        return ParamSign.io(RetrofitUtil.getDemoApi().updateUserAvatar(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, avatar));
    }

    public Observable<MsgEntity> getMsgList(String userId, String currentPage) {
        // userId and currentPage are signed together, and each call builds a new sign and
        // timestamp.
        ParamSign p = new ParamSign("userId", userId, "currentPage", currentPage);
        return ParamSign.io(RetrofitUtil.getDemoApi().getMsgList(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId, currentPage));
    }

    public Observable<MsgEntity> changeMsgStatus(String id) {
        ParamSign p = new ParamSign("id", id);
        return ParamSign.io(RetrofitUtil.getDemoApi().ChangeMsgStatus(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, id));
    }

    /** ids: one id or several joined by commas. */
    public Observable<MsgEntity> removeMsg(String ids) {
        // The joined string is signed as a single value under the name id, so "3,8" counts as one
        // value, not two.
        ParamSign p = new ParamSign("id", ids);
        return ParamSign.io(RetrofitUtil.getDemoApi().removeMsg(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, ids));
    }

    public Observable<BindingEntity> queryUserBundling(String userId) {
        ParamSign p = new ParamSign("userId", userId);
        return ParamSign.io(RetrofitUtil.getDemoApi().queryUserBundling(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, userId));
    }

    public Observable<BindingEntity> unbinding(String appType, String passWord, String userId) {
        // The password goes into the sign under the name passWord, along with appType and userId.
        ParamSign p = new ParamSign("appType", appType, "passWord", passWord, "userId", userId);
        return ParamSign.io(RetrofitUtil.getDemoApi().unbinding(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, appType, passWord, userId));
    }

    /** Binds a platform account to the logged-in user: user/bindingApp with "from" = the login token (a login sends "1"). */
    public Observable<PublicEntity> bindingApp(String token, String appType, String appId, String cusName, String avatar) {
        // No userId is sent or signed here, and the token is both signed under the name from and
        // passed in that same place.
        ParamSign p = new ParamSign("appType", appType, "appId", appId, "cusName", cusName, "avatar", avatar, "from", token);
        return ParamSign.io(RetrofitUtil.getDemoApi().loginBinding(Address.AUTHORIZATION_CODE, p.sign, p.timestamp, appType, appId, cusName, avatar, token));
    }
}
