package com.talrivel.leyikao.constant;

/** Request credentials and addresses; the addresses derive from the "leyikao.api.url" setting. */
public class Address {
    /** Base of every server address (RetrofitUtil reads the same setting). */
    public static final String BASE_URL = System.getProperty("leyikao.api.url", "http://127.0.0.1:8080/");
    /** Sent as privateKey with every signed request. */
    public static final String AUTHORIZATION_CODE = "leyikao-app";
    /** Key mixed into ParameterUtils.getSign. */
    public static final String SIGN_KEY = "leyikao-sign";
    /** Promotion share link, followed by the user's share key. */
    public static final String SHARE_KEY = BASE_URL + "share/register?shareKey=";
    /** Folder (under external storage) where pictures are saved. */
    public static final String PICCACHE = "leyikao/pic";
}
