/*
 * Fills one Bundle through chained putData calls and hands it out with end; the runtime type of
 * each value picks which typed put is used.
 */
package com.talrivel.leyikao.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/** Fluent Bundle builder: BundleFactory.builder().putData(k, v)...end(). */
public class BundleFactory {

    private final Bundle bundle = new Bundle();

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    public BundleFactory putData(String key, Object value) {
        // Order matters: String, the boxed numbers and Boolean are also Serializable, so they are
        // tested first. putData("n", 5) stores an int, while a Float falls through to
        // putSerializable.
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        // A null value, or one of no matched type, is skipped without error and leaves the key
        // unset.
        return this;
    }

    /**
     * Returns the same Bundle, not a copy, so later putData calls still change it.
     */
    public Bundle end() {
        return bundle;
    }
}
