/*
 * Wraps a java.util.Properties loaded from a UTF-8 stream and reads typed values by key, trimming
 * each text value and falling back to the caller's default when the key is missing or the text
 * cannot be parsed. A subclass supplies the stream through loadFromStream. Until that runs, config
 * is null: containParam then throws, while the read methods catch the exception and return the
 * default.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertiesUtilBase {
    private static final String TAG = "PropertiesUtilBase";
    private Properties config = null;

    protected void loadFromStream(InputStream inputStream) {
        try {
            // A fresh Properties is created before loading, so a failed load leaves an empty or
            // partly filled table rather than the previous one.
            this.config = new Properties();
            // Closing the reader at the end of the block also closes the passed stream.
            try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8")) {
                this.config.load(inputStreamReader);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("PropertiesUtil", "No config defined error");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public boolean containParam(String key) {
        return this.config.containsKey(key);
    }

    public String readString(String key, String defValue) {
        try {
            String property = this.config.getProperty(key);
            if (property != null) {
                // Surrounding spaces are trimmed, so a stored " abc " returns "abc".
                return property.trim();
            }
        } catch (Exception e) {
            Log.e("PropertiesUtil", "ConfigInfoError" + e.toString());
        }
        return defValue;
    }

    public int readInt(String key, int defValue) {
        try {
            String property = this.config.getProperty(key);
            if (property != null) {
                // Text that is not an integer, such as "12a", is logged and defValue is
                // returned.
                return Integer.valueOf(property.trim()).intValue();
            }
        } catch (Exception e) {
            Log.e("PropertiesUtil", "ConfigInfoError" + e.toString());
        }
        return defValue;
    }

    public long readLong(String key, int defValue) {
        try {
            String property = this.config.getProperty(key);
            if (property != null) {
                return Long.valueOf(property.trim()).longValue();
            }
        } catch (Exception e) {
            Log.e("PropertiesUtil", "ConfigInfoError" + e.toString());
        }
        // The int default is widened to long.
        return (long) defValue;
    }

    public boolean readBoolean(String key, boolean defValue) {
        try {
            String property = this.config.getProperty(key);
            if (property != null) {
                // Boolean.valueOf is true only for "true" in any case, so text such as "yes" gives
                // false, not defValue.
                return Boolean.valueOf(property.trim()).booleanValue();
            }
        } catch (Exception e) {
            Log.e("PropertiesUtil", "ConfigInfoError" + e.toString());
        }
        return defValue;
    }
}
