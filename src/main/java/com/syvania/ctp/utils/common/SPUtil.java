/*
 * Stores and reads single values in one private preferences file, choosing the typed setter or
 * getter from the runtime type of the value or of the default.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取。
 * String/Integer/Boolean/Float/Long按原类型保存，其他类型（如Double经纬度）保存为字符串；
 * 读取时按默认值的类型取值（默认值为其他类型或null时按字符串取）。
 */
public class SPUtil {
    private static final String FILE_NAME = "ctp_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The order of the checks decides the stored type: a Double or a String falls through to
     * putString, so 22.5 is saved as "22.5", and null deletes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // apply writes to disk asynchronously, but get sees the new value at once.
        editor.apply();
    }

    /**
     * Read with a default of the type that was stored, because getInt on a key saved as a string
     * throws ClassCastException. A Double default is read back as a String such as "22.5", which
     * callers must parse.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null default, an absent key returns null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
