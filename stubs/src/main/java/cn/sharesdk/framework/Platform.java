// Stand-in for ShareSDK (cn.sharesdk; not served by any registry here): a share/login platform; no client is contacted: the client counts as installed, and authorize, showUser and share complete on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return true;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The user is derived from the platform name, e.g. QQ: id "qq_openid", unionid "qq_unionid", name "QQ用户", icon "qq_avatar.png". */
    public void authorize() {
        fillUser();
        complete(ACTION_AUTHORIZING, null);
    }

    public void showUser(String account) {
        fillUser();
        complete(ACTION_USER_INFOR, db.copy());
    }

    public void share(ShareParams params) {
        // params are ignored, and every share reports onComplete. The real ShareSDK can also end
        // an action through the listener's onError or onCancel.
        complete(ACTION_SHARE, new HashMap<>());
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    private void fillUser() {
        String key = getName().toLowerCase();
        db.put("userID", key + "_openid");
        db.put("unionid", key + "_unionid");
        db.put("nickname", getName() + "用户");
        db.put("icon", key + "_avatar.png");
    }

    private void complete(int action, HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onComplete(this, action, res);
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }
    }
}
