/*
 * Static helpers for the live module: device and process lookup, URL and file-name handling,
 * number and size formatting, stack-trace logging, a binary search over a SparseIntArray, and a
 * network check. The network check polls on AppThreadPool and posts its answer back through a
 * Handler. The methods share no mutable state, and sizeTable is read only by sizeOfInt.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseIntArray;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.AppThreadPool;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class Utils {

    /**
     * Entry i is the largest value with i+1 decimal digits. The table ends at Integer.MAX_VALUE,
     * so the scan in sizeOfInt stops for any int.
     */
    static final int[] sizeTable = {
            9, 99, 999,
            9999, 99999, 999999, 9999999,
            99999999, 999999999, Integer.MAX_VALUE
    };

    /**
     * Concatenating onto a string turns a null Android ID into the text "null" instead of failing.
     * Its hashCode fills the high half of the UUID while the low half is a constant, and package
     * name and Build.DEVICE are appended.
     */
    public static String deviceId(Context context) {
        String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), "".hashCode());
        String uniqueId = deviceUuid.toString();
        String tmDevice = String.format("%s-%s-%s", uniqueId, context.getPackageName(), Build.DEVICE);
        Log.e("tmdDevice:", "android id=" + androidId + "tmDevice=deviceId=" + tmDevice);
        return tmDevice;
    }

    /**
     * 得到路径字符串 的文件名称，不包括路径中的文件夹名称
     *
     * @param path 路径字符串
     * @return 文件名称
     */
    public static String getUrlFileName (String path) {
        // The name is whatever follows the last separator, so "a/b.txt" gives "b.txt". A path
        // ending in the separator gives "", and one with no separator is returned whole.
        int sep = path.lastIndexOf (File.separator);
        if (sep == -1) {
            return path;
        } else {
            return (sep + 1 < path.length()) ? path.substring (sep + 1) : "";
        }
    }

    /**
     * 返回文件扩展名，包括"."
     * 如果不含"."，则返回空字符串
     *
     * @param path 可以是文件路径，也可以是文件名称
     * @return 文件扩展名
     */
    public static String getUrlFileExt (String path) {
        // The extension starts at the last dot, so "y.tar.gz" gives ".gz".
        int sep = path.lastIndexOf ('.');
        if (sep == -1) {
            return "";
        } else {
            return (sep < path.length()) ? path.substring (sep) : "";
        }
    }

    /**
     * Scans the running app processes for the given pid and returns its process name, or null if
     * none matches.
     */
    public static String getAppName(int pID, Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * Re-encodes every path segment and keeps the protocol, authority and non-empty query. A null
     * input returns null, and a malformed URL throws.
     */
    public static String formatUrl(String urlString) throws MalformedURLException {
        if(urlString == null){
            return null;
        }
        URL url = new URL(urlString);
        // 获取file（相对路径），有可能有中文
        String file = url.getPath();
        String newRawPath = "";
        // Index 0 is the empty piece before the leading slash, which is why the loop starts at 1.
        String paths[] = file.split("/");
        for (int val = 1, len = paths.length; val < len; val++) {
            String path = paths[val];
            // Existing escapes are decoded first so they are not encoded twice; a literal "+" is kept.
            try {
                path = URLDecoder.decode(path.replace("+", "%2B"));
            } catch (IllegalArgumentException e) {
            }
            // URL转换
            newRawPath += "/" + URLEncoder.encode(path);
        }
        // URLEncoder writes spaces as "+", and real "+" signs were already turned into "%2B".
        // Every remaining "+" is therefore a space, so "a b" ends as "a%20b".
        newRawPath = newRawPath.replace("+", "%20");
        // 得到新的URL地址
        String newURL = String.format("%s://%s%s", url.getProtocol(), url.getAuthority(), newRawPath);
        String query = url.getQuery();
        if(query != null && query.isEmpty() == false){
            newURL += "?" + query; //URL地址的参数部分

        }
        return newURL;
    }

    /**
     * A unit is used only when the size is strictly above it, so 1024 prints "1024B" and 1536
     * prints "1.50K" (1536 / 1024 = 1.5).
     */
    public static String formatFileSize(long size) {

        if(((double)size) > (1024 * 1024 * 1024)) {
            return String.format("%.2fG", ((double)size) / (1024 * 1024 * 1024));
        }
        else if(((double)size) > (1024 * 1024)) {
            return String.format("%.2fM", ((double)size) / (1024.0 * 1024));
        }
        else if(((double)size) > (1024)) {
            return String.format("%.2fK", ((double)size) / (1024.0));
        }
        else {
            return String.format("%dB", size);
        }
    }


    /**
     * The Handler is built on the calling thread, so the listener runs there and that thread needs
     * a Looper. A null context answers false at once, synchronously. Elapsed time is measured on
     * the CommonGlobal service-date clock, with a 10 second limit.
     */
    public static void checkNetworkConnected(Context context, iAsyncCallListener listener) {
        if (context == null) {
            listener.onFinish(false);
            return;
        }
        Handler handler = new Handler();
        AppThreadPool.getInstance().execute(() -> {
            long start = CommonGlobal.sInst.serviceDate.getServiceDateToMillis();
            while (CommonGlobal.sInst.serviceDate.getServiceDateToMillis() - start < 10000) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network leaves the loop and reaches the false callback below.
                if (info == null) {
                    break;
                }
                NetworkInfo.State state = info.getState();
                switch (state) {
                    case CONNECTED:
                        handler.post(() -> {
                            listener.onFinish(true);
                        });
                        return;
                    // While the state is CONNECTING, the loop waits one second and polls again
                    // until the 10 seconds run out.
                    case CONNECTING:
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        handler.post(() -> {
                            listener.onFinish(false);
                        });
                        return;
                }
            }
            handler.post(() -> {
                listener.onFinish(false);
            });
        });
    }


    /**
     * 显示调用树
     */
   public static void showStackTrace(){
       // Here index 1 is this method, so the frames logged are the caller and its caller.
       showStackTrace(3);
   }
    /**
     * Index 0 of the trace is this method. The first loop pass only creates the builder, so frames
     * 2 to deep are appended, and nothing is logged when deep is below 1.
     */
    public static void showStackTrace(int deep){
        Throwable ex = new Throwable();  //在栈顶
        StackTraceElement[] stackElements = ex.getStackTrace();
        StringBuilder sb = null;
        if(stackElements != null) {
            for(int i = 1 ;i<Math.min(stackElements.length,deep+1); i++) { //去除自己
                if(sb==null){
                    sb = new StringBuilder(" --> ");
                }else{
                    sb.append(stackElements[i]).append("\n");
                }
            }
            if(sb!=null){
                Logger.d("执行方法："+new String(sb));
            }
        }
    }

    /**
     * Returns the first deep frames counted from the throw point, one per line after a " --> "
     * prefix. A deep of 0 or an empty trace returns "无".
     */
    public static String showThrowableStackTrace(Throwable ex, int deep){
        StackTraceElement[] stackElements = ex.getStackTrace();
        StringBuilder sb = null;
        if(stackElements != null) {
            for(int i = 0 ;i<Math.min(stackElements.length,deep); i++) { //从抛出处开始
                if(sb==null){
                    sb = new StringBuilder(" --> ");
                }
                sb.append(stackElements[i]).append("\n");
            }
            if(sb!=null){
                return new String(sb);
            }
        }
        return "无";
    }

    /**
     * Returns the index of the first table bound not below x, plus one. For example, 12345 stops
     * at 99999 (index 4) and returns 5, and any negative x returns 1.
     */
    public static int sizeOfInt(int x) {
        for (int i = 0;; i++)
            if (x <= sizeTable[i])
                return i+1;
    }


    /**
     * 求next missing value
     * eg: 1 4 5 6 9 ？
     * 这里算法限制位图的长度无法大于当前SparseIntArray 的size
     *
     * @param bits
     * @return 第一个缺失位（位图为空时为0）
     */
    public static int firstMissIndex(SparseIntArray bits){
        // SparseIntArray keeps its keys sorted, so with distinct non-negative keys, index k holds
        // key k exactly when all of 0..k are present. Keys 0,1,2,4: mid 1 is found (start 2), mid
        // 2 is found (start 3), mid 3 is absent (end 2), so the result is 3. Keys without 0 return
        // 0.
        int endIndex = bits.size() - 1;
        int startIndex = 0;
        int mid;
        while (startIndex <= endIndex) {
            mid = (startIndex + endIndex) / 2;
            if (bits.indexOfKey(mid) == mid) {
                startIndex = mid + 1; // 向后移动
            }else {
                endIndex = mid - 1; // 向前移动
            }
        }
        return startIndex;
    }

    /**
     * The value is rounded to decimalPoint places before it is multiplied by 100, and the product
     * is truncated to int. "0.1234" with 2 and HALF_UP becomes 0.12, then "12%". Unparsable or
     * null text gives "0%".
     */
    public static String getDoublePercentage(String value, int decimalPoint, RoundingMode roundingMode) {
        String result = "0%";
        try {
            double d = Double.parseDouble(value);
            BigDecimal b1 = new BigDecimal(d);
            BigDecimal b2 = new BigDecimal("100");
            int val = b1.setScale(decimalPoint, roundingMode).multiply(b2).intValue();
            result = val + "%";
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Same arithmetic, returning the int. A null value fails on unboxing and yields 0.
     */
    public static int getDoublePercentage2(Double value, int decimalPoint, RoundingMode roundingMode) {
        int result = 0;
        try {
            double d = value;
            BigDecimal b1 = new BigDecimal(d);
            BigDecimal b2 = new BigDecimal("100");
            int val = b1.setScale(decimalPoint, roundingMode).multiply(b2).intValue();
            result = val;
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Above 99999 the number is divided by 10000 and floored to one decimal, then followed by the
     * tag_wan string. For 123456: 12.3456, floor(123.456)/10 = 12.3, giving "12.3" plus that
     * string.
     */
    public static String getFormatNumber(int number) {
        if (number > 99999) {
            double value = (double) number / (double) 10000;
            double newValue = Math.floor(value * 10) / 10;
            return String.format("%.1f" + SkinResourcesUtils.getString(R.string.tag_wan), newValue);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Compares the full class name of every running service the ActivityManager returns.
     */
    public static boolean isServiceRunning(final Context context, final String className) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        return services.stream().anyMatch(info -> info.service.getClassName().equals(className));
    }

    /**
     * Same match, but the service must also be in the foreground.
     */
    public static boolean isForegroundService(final Context context, final String className) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        return services.stream().anyMatch(info -> (info.service.getClassName().equals(className) && info.foreground));
    }


    /**
     * replaceWith goes into a regex unescaped, so it is read as a pattern. With "#", "a#\n b"
     * becomes "a##b", then "ab". Without the marker, only leading whitespace is removed. Null text
     * yields "".
     */
    public static String textReplaceSpaceAndNewline(String text, String replaceWith) {
        // A replaceWith that is not a valid regex also throws inside the try and ends in "".
        try {
            if (text.contains(replaceWith)) {
                return text.replaceAll("(?<=" + replaceWith + ")[\\r\\n\\s]+", replaceWith).replace(replaceWith, "");
            } else {
                return text.replaceAll("^\\s+", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any unparsable input, null included, returns -1, so a real "-1" can't be told apart from a
     * failure.
     */
    public static Integer safeParseInt(String value) {
        try {
            int intValue = Integer.parseInt(value);
            return intValue;
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

}
