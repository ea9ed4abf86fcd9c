// Stand-in for ShareSDK (cn.sharesdk; not served by any registry here): looks up the four platforms by name.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (platforms.isEmpty()) {
            for (Platform p : new Platform[]{new QQ(), new QZone(), new Wechat(), new WechatMoments()}) platforms.put(p.getName(), p);
        }
        return platforms.get(name);
    }
}
