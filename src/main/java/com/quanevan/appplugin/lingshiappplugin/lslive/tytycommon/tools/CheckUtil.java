/*
 * Static validators and device checks used around login and playback. The text validators all
 * route through check(), which compiles the given regex and treats any exception, such as a null
 * input, as a failed match. The other helpers check for a mobile network before continuing, detect
 * ARM ABIs and likely emulators, fill shared ranks in a score table, and recursively delete log
 * folders. Two static fields hold state shared by every caller: flag and regex. checkNotEmputy is
 * the only code shown that assigns regex.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用数据校验类
 */
public class CheckUtil {

    /**
     * Shared by all callers; check() keeps its result in a local variable instead.
     */
    static boolean flag = false;
    /**
     * Overwritten by each checkNotEmputy call and shared across all threads that call it.
     */
    static String regex = "";
    public final static String USERNAME_DIGITS_KEY = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";

    /**
     * @Description: 依据一个特定的正则表达式进行校验
     */
    public static boolean check(String str, String regex) {
        // matches() must cover the whole string, so the ^ and $ anchors in the patterns below
        // change nothing. A null str or a malformed pattern throws and comes back as false.
        boolean result;
        try {
            result = Pattern.compile(regex).matcher(str).matches();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * @Description: 是否为纯空格
     */
    public static boolean checkNotEmputy(String str) {
        // True only if str has at least one non-whitespace character. "" and "   " give false, and
        // null also gives false because the exception in check is swallowed.
        regex = "^\\s*$";
        return !check(str, regex);
    }

    /**
     * @Description: 是否为邮箱
     */
    public static boolean checkEmail(String str) {
        return check(str, "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");

    }

    /**
     * @Description: 是否为手机
     */
    public static  boolean checkCellphone(String str) {
        // Eleven digits with a fixed set of two- or three-digit prefixes: "13812345678" passes,
        // and "17012345678" fails because 17 is not listed.
        return check(str, "^((13[0-9])|(14[57])|(15([0-3]|[5-9]))|(18[05-9])|(19[0-9]))\\d{8}$");
    }

    /**
     * @Description: 是否为固定电话
     */
    public static  boolean checkTelephone(String str) {
        // Either a 3-digit area code with 8 digits, such as "010-12345678", or a 4-digit area code
        // with 7 or 8 digits, such as "0755-1234567", each optionally followed by a 1 to 4 digit
        // extension.
        return check(str, "^(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)$");
    }

    /**
     * @Description: 是否为传真
     */
    public static boolean checkFax(String str) {
        // Uses the same pattern as checkTelephone.
        return check(str, "^(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)$");
    }

    /**
     * @Description: 是否为QQ号码
     */
    public static  boolean checkQQ(String str) {
        // At least 5 digits with no leading zero: "10000" passes and "01234" fails.
        return check(str, "^[1-9][0-9]{4,}$");
    }

    /**
     * @Description: 是否为数字
     */
    public static  boolean checkNum(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // Digits only, with no sign or decimal point, so "-1" and "1.5" fail. The empty-string
        // case is handled above, because [0-9]* alone would accept it.
        String isNum = "[0-9]*";
        Pattern p = Pattern.compile(isNum);
        Matcher m = p.matcher(str);
        if (!m.matches()) {
            return false;
        }
        return true;
    }

    /**
     * @Description: 是否为密码
     */
    public static boolean checkPassword(String str) {
        // 6 to 20 characters drawn from letters, digits, ~, @ and _.
        return check(str, "^[a-zA-Z0-9~@_]{6,20}$");
    }

    /**
     * @Description: 是否为用户名(数字字母下划线，长度大于6位), 昵称可以是1位
     */
    public static boolean checkNickname(String str, boolean isPassword) {
        // Same character set either way; the flag only raises the minimum length from 1 to 6.
        return check(str, isPassword ? "[A-Za-z0-9@_]{6,}" : "[A-Za-z0-9@_]{1,}");
    }


    /**
     * Eleven digits starting with 1 whose second digit is not 0, e.g. "13800000000".
     */
    public static boolean chekcMobilePhone(String str) {
        return check(str, "[1][1-9]\\d{9}");
    }

    /**
     * Shows a toast for the first rule that fails and returns false. Both fields must be
     * non-empty. Each field must then pass at least one of the email, mobile or nickname rules,
     * and the flag sets the nickname rule's 6-character minimum.
     */
    public static boolean checkNamePasswordValid(Context context, String name, String password, boolean checkPasswordValid) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastUtils.makeText(context,
                    SkinResourcesUtils.getString(R.string.message_tst_username_password_input_can_not_null),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!checkEmail(name)
                && !chekcMobilePhone(name)
                && !checkNickname(name, checkPasswordValid)) {
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.message_tst_username_input_limit), Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        if (!checkEmail(password)
                && !chekcMobilePhone(password)
                && !checkNickname(password, checkPasswordValid)) {
            ToastUtils.makeText(context, SkinResourcesUtils.getString(R.string.message_password_invalidate), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    /**
     * On a mobile connection, asks the user first: Cancel reports false to the callback and
     * Continue reports true. On any other connection it reports true at once, without a dialog.
     */
    public static void showNetInWifiDialog(BaseActivity activity, final  iAsyncCallListener callBack){
        if(NetworkUtil.isMobile(activity)) {
            MDialog mDialog = new MDialog(activity);
            mDialog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi));
            mDialog.setMessage(SkinResourcesUtils.getString(R.string.message_dig_network_not_in_wifi));
            mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao),new MDialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onFinish(false);
                }
            });
            mDialog.addYesAction(R.string.button_j_xu, new MDialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onFinish(true);
                }
            });

            mDialog.show();
        }
        else {
            callBack.onFinish(true);
        }
    }

    /**
     * Any supported ABI containing "arm" qualifies, which also covers "armeabi". For example
     * "arm64-v8a" returns true, while a list with only "x86" and "x86_64" returns false.
     */
    public static boolean supportLive() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.contains("armeabi") || abi.contains("arm")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reports "no Bluetooth" when there is no adapter, when Android 12 or later has not granted
     * BLUETOOTH_CONNECT, or when the adapter name is empty. So a real device without that
     * permission also counts as having no Bluetooth.
     */
    private static boolean notHasBlueTooth(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
            return true;
        String bluetoothName = bluetoothAdapter.getName();
        if (TextUtils.isEmpty(bluetoothName))
            return true;
        return false;
    }

    private static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManger = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        Sensor sensor = sensorManger.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (null == sensor) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Both signals must hold: no light sensor and no usable Bluetooth.
     */
    public static boolean isSimulator(Context context) {
        return notHasLightSensorManager(context) && notHasBlueTooth(context);
    }

    public static boolean supportVideoPlay() {
        return supportLive();
    }


    public static SparseIntArray checkRealyRank(SparseIntArray outScore, SparseIntArray inScore) {
        return checkRealyRank(outScore, inScore, -1, 0);
    }

    /**
     * Works in place on outScore and returns the same object. It reads keys 0 to outScore.size() -
     * 1 from both arrays, and a missing key reads as 0.
     */
    public static SparseIntArray checkRealyRank(SparseIntArray outScore, SparseIntArray inScore, int myAccountId, int score) {
        // Index 0 takes score only if it is myAccountId. Any later entry equal to the one before
        // it copies the previous output, so ties share a rank: inScore {0:90, 1:90} sets
        // outScore[1] to outScore[0]. An entry equal to myAccountId takes score. Otherwise the
        // entry gets score + 1 when score is below the previous inScore value, and outScore[i - 1]
        // + 1 when it is not.
        for (int i = 0; i < outScore.size(); i++) {
            if (i == 0) {
                if (inScore.get(i) == myAccountId) {
                    outScore.put(i, score);
                }
            } else if (inScore.get(i) == inScore.get(i - 1)) {
                outScore.put(i, outScore.get(i - 1));
            }
            else if (inScore.get(i) ==  myAccountId) {
                outScore.put(i, score);
            }
            else {
                if (score < inScore.get(i - 1)) {
                    outScore.put(i, score + 1);
                }
                else {
                    outScore.put(i, outScore.get(i - 1) + 1);
                }
            }
        }

        return outScore;
    }

    // 删除腾讯SDK log目录下的所有日志文件
    public static void deleteTencentLogFiles(Context context) {
        long start = System.nanoTime();
        // The package name becomes nested folders, e.g. "com.example.app" becomes
        // "com/example/app" under tencent/imsdklogs.
        String logPath1 = context.getExternalFilesDir(null).getAbsolutePath() + "/tencent/imsdklogs/" + context.getPackageName().replace(".", "/");
        String logPath2 = context.getExternalFilesDir(null).getAbsolutePath() + "/log/liteav";
        delete(logPath1);
        delete(logPath2);
        long end = System.nanoTime();
        // Elapsed time of both deletions in milliseconds, sent to the app log under
        // "delete_tencent_log".
        long need = TimeUnit.NANOSECONDS.toMillis(end - start);

        Global.common.alilog.logMessage("delete_tencent_log", "need = " + need);
    }

    // 删除文件或者文件夹
    public static boolean delete(String filePath) {
        File f = new File(filePath);
        // Returns false early only when the path is empty and nothing exists there. Any other path
        // that is not a file falls through to deleteDirectory, which returns false when the path
        // does not exist.
        if (!f.exists() && TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (f.isFile()) {
            return deleteFile(filePath);
        }
        else {
            return deleteDirectory(filePath);
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static boolean deleteDirectory(String filePath) {
        try {
            // 如果dir不以文件分隔符结尾，自动添加文件分隔符
            if (filePath != null && !filePath.endsWith(File.separator)) {
                filePath = filePath + File.separator;
            }
            // Requires an existing directory; a plain file or a missing path returns false.
            File dirFile = new File(filePath);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if ((dirFile == null) || (!dirFile.exists()) || (!dirFile.isDirectory())) {
                return false;
            }
            boolean flag = true;
            // listFiles returns null when the directory cannot be listed. The loop then throws
            // NullPointerException, which the catch below turns into false.
            File[] files = dirFile.listFiles();
            // Depth-first: each child is deleted before its parent. The first failure stops the
            // walk, so earlier children stay deleted and the rest remain.
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
                // 删除子目录
                else if (files[i].isDirectory()) {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            // The directory itself is removed only after every child was deleted, because a
            // non-empty directory cannot be deleted.
            if (!flag) {
                return false;
            }
            // 删除当前空目录
            return dirFile.delete();
        } catch (NullPointerException e) {
        }

        return false;
    }

    /**
     * <p>Compares two CharSeqs, returning <code>true</code> if they represent
     * equal, non-empty sequences of characters.</p>
     *
     * <p><code>null</code>s are handled without exceptions; a <code>null</code>
     * or empty argument gives <code>false</code>. The comparison is case sensitive.</p>
     *
     * @param cs1  the first CharSeq, may be <code>null</code>
     * @param cs2  the second CharSeq, may be <code>null</code>
     * @return <code>true</code> if both CharSeqs are non-null, non-empty and equal, case sensitive
     */
    public static boolean equalsNotNull(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length() || cs1.length() == 0) {
            return false;
        }
        // The lengths are already known to be equal and non-zero, so String.equals gives the same
        // answer as the character loop below.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        // Step-wise comparison
        final int length = cs1.length();
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null-safe equality: two nulls are equal, unlike equalsNotNull, which returns false for null
     * or empty input.
     */
    public static boolean isEqual(String strA, String strB) {
        if (strA != null) {
            return strA.equals(strB);
        } else {
            return strB == null;
        }
    }
}
