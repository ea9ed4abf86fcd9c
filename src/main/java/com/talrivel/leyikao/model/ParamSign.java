/*
 * Holds one computed sign and timestamp for a list of name/value pairs, and gives the models a
 * single place to schedule service calls. A model creates one ParamSign per request and reads its
 * two fields straight into that call's arguments.
 */
package com.talrivel.leyikao.model;

import com.talrivel.leyikao.util.ParameterUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/** Signs name/value pairs the way the models beside it do, and puts a call on the io/main threads. */
final class ParamSign {
    final String sign;
    final String timestamp;

    /**
     * nameValues alternate name then value, a trailing name without a value is ignored, and null
     * values are left out, so ("userId","7","avatar",null) signs only userId.
     */
    ParamSign(String... nameValues) {
        // ParameterUtils is used only through static calls, so the params it collects are shared,
        // and they are reset before this request's pairs go in.
        ParameterUtils.resetParams();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                ParameterUtils.putParams(nameValues[i], nameValues[i + 1]);
            }
        }
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        sign = ParameterUtils.getSign(map);
        // The timestamp is read from the same map the sign was computed over, so the two are sent
        // as a pair.
        timestamp = map.get(com.talrivel.leyikao.util.Constant.TIME_STAMP);
    }

    static <T> Observable<T> io(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
