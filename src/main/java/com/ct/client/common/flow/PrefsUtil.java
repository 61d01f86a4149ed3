/*
 * Reads and writes typed values in one private SharedPreferences file named by the static
 * prefName, so setPrefName switches the file for every later call anywhere in the app. Each write
 * opens an editor, makes one change and saves it through EditorCompat. EditorCompat calls apply
 * when the platform has it and commit otherwise.
 */
package com.ct.client.common.flow;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统参数存取
 */
public class PrefsUtil {

    public static String prefName = "ctclient_share_data";

    public static void setPrefName(String name) {
        prefName = name;
    }

    /**
     * The runtime type of value picks the typed setter. Any other type, such as a Double, is
     * stored as its toString text, and a null value throws NullPointerException at that toString
     * call.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    /**
     * The type of defaultObject picks the getter, so it must match the stored type: reading back a
     * Double saved by putValue needs a String default, and a mismatch makes SharedPreferences
     * throw ClassCastException. A null or unsupported default returns null without reading.
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    private static class EditorCompat {
        /**
         * Looked up once by reflection when EditorCompat is first used; it stays null if Editor
         * has no apply method.
         */
        private static final Method applyMethod = loadApplyMethod();

        private static Method loadApplyMethod() {
            Method applyMethod = null;
            try {
                applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return applyMethod;
        }

        // 优先使用apply，不可用时回退到commit
        public static void applyEditor(SharedPreferences.Editor editor) {
            // Any reflection failure is swallowed and falls through to commit, which writes
            // synchronously, so the change is still saved.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }

    }
}
