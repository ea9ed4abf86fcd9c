/*
 * Handles account-and-password login and third-party login through ShareSDK, then reports to the
 * login view. Password login signs the credentials and calls LoginModel.logIn directly.
 * Third-party login runs in two stages. loginWith starts platform authorization, and its listener
 * posts a Message to a main-looper Handler whose callback is handleMessage. handleMessage reads
 * the profile from the platform's stored data, keeps it in fields and calls loginBinding to
 * register it with the server. Because those fields persist, tryLoginBinding can resend the last
 * profile without a new authorization, but only once a completed authorization has filled them.
 */
package com.talrivel.leyikao.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.leyikao.base.BasePresenter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.contract.LoginContract;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.model.LoginModel;
import com.talrivel.leyikao.model.RsaModel;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.ParameterUtils;
import com.talrivel.leyikao.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, Handler.Callback {

    /**
     * Codes sent from the platform listener to handleMessage. arg2 carries the listener's action
     * code, and obj carries the platform or the Throwable.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    private final Context mContext;
    LoginModel loginModel = new LoginModel();
    private RsaModel rsaModel = new RsaModel();
    private Handler handler;
    /**
     * These four fields carry state between the asynchronous stages of third-party login. The
     * three profile values stay null until the first completed authorization and are overwritten
     * by each later one.
     */
    private String appId; //第三方平台返回的 unionid
    private String userName; //用户名
    private String userIcon;  //用户头像
    private String type;  //是QQ 还是 WEIXIN


    public LoginPresenter(Context context) {
        this.mContext = context;
        // The Handler is built on the main looper with this presenter as its callback. Listener
        // results are therefore handled on the main thread, where handleMessage shows toasts and
        // starts view updates.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /*
     * 使用账号登录
     * */
    @Override
    public void login(String username, String password) {
        // With no network the content view is restored before the error is shown, so the form
        // rather than a loading state sits under the message.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showContentView();
            mView.showDataError("无网络连接!请检查网络!");
            return;
        }
        // Both fields must be non-empty, and TextUtils.isEmpty treats null as empty. Otherwise no
        // request is made and the loading view is never shown.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("account", username);
            ParameterUtils.putParams("userPassword", password);

            TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
            // The final argument to logIn is null. Username and password go to the model
            // unchanged, alongside the sign computed over them.
            addSubscription(
                    loginModel.logIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), username, password, null)
                            .subscribe(new Consumer<PublicEntity>() {
                                @Override
                                public void accept(PublicEntity entity) throws Exception {
                                    // Both outcomes call the view's handler first and restore the
                                    // content view afterwards, so that handler runs while the
                                    // loading view is still shown.
                                    if (entity.isSuccess()) {
                                        mView.onLoginSuccess(entity);
                                        mView.showContentView();
                                    } else {
                                        mView.onLoginFailure(entity);
                                        mView.showContentView();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mView.showDataError("登录异常:" + throwable.getMessage());
                                    mView.showContentView();
                                    Log.e("zqerror", "登录异常:" + throwable.getMessage());
                                }
                            })

            );
        } else {
            mView.showDataError("账号或密码不能为空");
        }
    }

    /**
     * 第三方登录
     */
    @Override
    public void loginWith(String account) {
        // Any account other than exactly QQ, including null, is recorded as WEIXIN. The same
        // string is still passed unchanged to ShareSDK.getPlatform.
        if (TextUtils.equals(account, "QQ")) {
            type = "QQ";
        } else {
            type = "WEIXIN";
        }
        final Platform platform = ShareSDK.getPlatform(account);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each callback first tells the view that authorization has ended, on whatever
                // thread the listener runs. It then forwards the result as a Message, so the rest
                // of the work is deferred to handleMessage.
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);  // 切换到主线程 实现toast部分
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        // Results come back only through the listener set above, which is why the listener is
        // attached before this call.
        platform.authorize();   //发起第三方授权
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main thread because the handler was created on the main looper.
        switch (msg.what) {
            case MSG_COMPLETE:
                Platform platform = (Platform) msg.obj;
                Log.e("wtf", "MSG_COMPLETE");
                Log.e("wtf", "getUserId" + platform.getDb().getUserId());
                Log.e("wtf", "getUserName" + platform.getDb().getUserName());//昵称
                Log.e("wtf", "getUserIcon" + platform.getDb().getUserIcon());//头像
                Log.e("wtf", "unionid" + platform.getDb().get("unionid"));
                // The name, the icon and the unionid value (stored as appId) are kept for
                // tryLoginBinding. They are sent at once, together with the type chosen in
                // loginWith.
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                appId = platform.getDb().get("unionid");
                loginBinding(type, appId, userName, userIcon);
                break;
            case MSG_ERROR:
                Throwable th = (Throwable) msg.obj;
                ToastUtil.showLong("登录失败:" + th.getMessage());
                th.printStackTrace();
                break;
            // A cancelled authorization needs nothing more here, because the view already received
            // loginWithCallback from the listener.
            case MSG_CANCEL:
                break;
            default:
                break;
        }
        // Returning false tells the Handler this callback did not consume the message. The Handler
        // then also calls its own handleMessage, which does nothing for a plain Handler.
        return false;
    }

    /*第三方登录调用接口*/
    private void loginBinding(final String appType, final String appId, final String cusName, final String avatar) {
        // Unlike login, this no-network branch does not restore the content view; it only reports
        // the error.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("无网络连接!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", cusName);
        ParameterUtils.putParams("avatar", avatar);
        // from is fixed at 1, and the same literal is passed to the model, so the signed value and
        // the sent value match.
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                loginModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), appType, appId, cusName, avatar, "1")
                        .subscribe(entity -> {
                            // The content view is restored before the result is checked, so either
                            // outcome is reported after loading has ended.
                            mView.showContentView();
                            if (entity.isSuccess()) {
                                mView.onLoginWithSuccess(entity, appType);
                            } else {
                                mView.showDataError(entity.getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showDataError("第三方登录异常:" + throwable.getMessage());
                                mView.showContentView();
                                Log.e("zqerror", "第三方登录异常:" + throwable.getMessage());
                            }
                        })

        );
    }

    /**
     * Repeats the server binding with the profile from the last completed authorization. Before
     * any completion appId, userName and userIcon are still null, and type is null unless
     * loginWith has run.
     */
    public void tryLoginBinding() {
        loginBinding(type, appId, userName, userIcon);
    }
}
