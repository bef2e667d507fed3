/*
 * Stores app data in one private preferences file, opened through the application object on every
 * call. putData and getData choose the stored type from the runtime type of the value or the
 * default, so a key must be read with a default of the type it was written with. Lists are kept as
 * a JSON array string.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenex.app.base.HxApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据存储（SharedPreferences），所有数据存在同一个文件里
 */
public class SharedPreferencesUtil {

    /*存储文件名*/
    private static final String FILE_NAME = "aldenex";

    private static SharedPreferences getPreferences() {
        return HxApplication.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型存储
     *
     * @return 是否保存成功
     */
    public static boolean putData(String key, Object object) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Float or Double, is stored as its toString text and must be
            // read back with a String default.
            editor.putString(key, object.toString());
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * 读取数据，返回值的类型与默认值的类型相同
     */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = getPreferences();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else {
            // A null or any other default reads a String; reading a key stored as an int this way
            // throws ClassCastException.
            return sp.getString(key, defValue == null ? null : defValue.toString());
        }
    }

    /**
     * 以json数组保存一个列表
     */
    public static <T> void putListData(String key, List<T> list) {
        String json = new Gson().toJson(list == null ? new ArrayList<T>() : list);
        getPreferences().edit().putString(key, json).commit();
    }

    /**
     * 读取用putListData保存的列表，没有数据时返回空列表
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = getPreferences().getString(key, "");
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            Gson gson = new Gson();
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                // Each element is converted to cls on its own, so the element type is kept;
                // malformed JSON is caught below and returns whatever was added before the error.
                list.add(gson.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }
}
