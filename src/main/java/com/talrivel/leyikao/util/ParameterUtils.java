package com.talrivel.leyikao.util;

import com.talrivel.leyikao.constant.Address;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of the request being built, and its sign: the MD5 (upper-case hex) of
 * "k1=v1&k2=v2&...&key=SIGN_KEY" over the sorted non-empty parameters, privateKey and
 * timestamps included.
 */
public class ParameterUtils {
    private static final TreeMap<String, String> params = new TreeMap<>();

    public static void resetParams() {
        params.clear();
    }

    /** For a request that carries only the common fields. */
    public static void noParams() {
        params.clear();
    }

    public static void putParams(String key, String value) {
        params.put(key, value);
    }

    /** The parameters plus privateKey and a fresh timestamp (under Constant.TIME_STAMP). */
    public static TreeMap<String, String> getParamsMap() {
        TreeMap<String, String> map = new TreeMap<>(params);
        map.put(Constant.PRIVATEKEY, Address.AUTHORIZATION_CODE);
        map.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        return map;
    }

    public static String getSign(TreeMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(Address.SIGN_KEY);
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
