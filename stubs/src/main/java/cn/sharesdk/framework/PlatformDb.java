// Stand-in for ShareSDK (cn.sharesdk; not served by any registry here): the authorized user's data kept by a platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public void removeAccount() {
        data.clear();
    }

    HashMap<String, Object> copy() {
        return new HashMap<>(data);
    }
}
