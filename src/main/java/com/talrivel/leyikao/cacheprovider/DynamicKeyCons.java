package com.talrivel.leyikao.cacheprovider;

/** Counters that change after a check-in so cached check-in data is keyed anew. */
public class DynamicKeyCons {
    public static int CHECKINDATA = 1;
    public static int CHECKINTOTALDAY = 1;
    public static int IS_CHECK_IN = 1;
}
