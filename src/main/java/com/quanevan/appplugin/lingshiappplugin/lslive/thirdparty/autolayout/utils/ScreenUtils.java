/*
 * Reads screen facts for the auto-layout code: pixel size, physical diagonal and a phone-or-tablet
 * verdict, plus setters that pick one of two values by the shared AutoLayoutHelper.is4To3 flag.
 * isPad trusts the computed diagonal first and falls back to a system property and the
 * configuration size class only when the diagonal is unusable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public class ScreenUtils {

    private static boolean isPad = false;
    public static void setIsPad(boolean pad) {
        isPad = pad;
    }

    // screen width & height
    public static int[] getScreenSize(Context context, boolean hasNavi) {
        int widthPixels, heightPixels;
        WindowManager w = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

        // 获取包含 NavigationBar 的真实尺寸
        if (hasNavi) {
            // With hasNavi the full display size is read through reflection; if that fails, the
            // metrics values are kept. The result is {width, height}.
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }
        }

        return new int[]{widthPixels, heightPixels};
    }

    /**
     * 获取设计图 长宽
     */
    @Deprecated
    public static int[] getDesignSize(Context context) {
        // Ignores the context and returns the same fixed pair on every call.
        return new int[]{1334, 750};
    }

    /**
     * 检测是否需要纵向布局，如果是平板，那么就需要纵向布局
     *
     * @return boolean 返回是否需要纵向
     */
    public static boolean getPortraitDevices(Context context) {
        return !isPad(context);
    }


    /**
     * 本方法首先依靠getDeviceInches方法对设备类型进行初步 判断，在该方法无法判断出设备类型时，进而借助
     * isTabletFromRo()和isBigScreen()两个方法对设备类型进行综合判断。
     *
     * @return true为平板设备.
     */
    public static boolean isPad(Context context) {
        // Above 7 inches means tablet and any smaller positive value means phone. The -1 sentinel
        // (or 0) falls through to the property and size-class checks, where either one being true
        // is enough.
        double size = getDeviceInches(context);
        if (size > 7) {
            return true;
        } else if (size > 0d) {
            return false;
        } else {
            final boolean tabletFromRo = isTabletFromRo();
            final boolean bigScreen = isBigScreen(context);
            return tabletFromRo || bigScreen;
        }

    }

    /*
    * 使用勾股定理算出的屏幕尺寸
    * */
    public static double getDeviceInches(Context context) {

        //屏幕宽高的像素单位
        Point pt = new Point();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getRealSize(pt);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // If densityDpi differs from xdpi or ydpi by 160 or more, -1 is returned. Otherwise each
        // pixel side is divided by its dpi and combined by Pythagoras: 1080 x 1920 at 420 dpi
        // gives sqrt(2.571² + 4.571²), about 5.2 inches.
        return
                Math.abs(dm.densityDpi - dm.xdpi) >= 160
                        || Math.abs(dm.densityDpi - dm.ydpi) >= 160
                        ? -1 //调用不正常，无法这样判断屏幕尺寸
                        : Math.sqrt(Math.pow(pt.x / dm.xdpi, 2) + Math.pow(pt.y / dm.ydpi, 2));
    }

    /**
     * 判断是否为平板设备
     *
     * @return true:平板,false:手机
     */
    public static boolean isTabletFromRo() {
        String type = SysProp.get("ro.build.characteristics", "default");
        // Only a case-insensitive "tablet" counts; null or any other value means not a tablet.
        return type != null && type.equalsIgnoreCase("tablet");
    }

    /*
     * 根据屏幕布局判断是否为大屏设备
     * */
    public static boolean isBigScreen(Context context) {
        final int mask = Configuration.SCREENLAYOUT_SIZE_MASK;
        final int screenSize = context.getResources().getConfiguration().screenLayout & mask;
        // Keeps only the size bits of screenLayout; XLARGE or any larger class counts as big.
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }




    public static int dpToPx(Context context, float dp, float dp4To3) {
        final float scale;
        if (AutoLayoutHelper.is4To3) {
            scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.
            return (int) (dp4To3 * scale + 0.5f);
        } else {
            scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }
    }

    public static void setRedDotSize(TextView tv_brand_count, int res, int dp, int dp4To3) {
        if (AutoLayoutHelper.is4To3) {
            // res must be a resource id, as View.setTag(int, Object) requires. The tag holds the
            // raw dp number, not pixels.
            tv_brand_count.setTag(res, dp4To3);
        } else {
            tv_brand_count.setTag(res, dp);
        }
    }

    public static void setViewWeight(ViewGroup vg, float un4To3, float un16To9) {
        // The view's params must be AutoLinearLayout.LayoutParams or the cast throws. With is4To3
        // true the third argument becomes the weight, otherwise the second.
        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) vg.getLayoutParams();
        if (AutoLayoutHelper.is4To3) {
            params.weight = un16To9;
        } else {
            params.weight = un4To3;
        }
        vg.setLayoutParams(params);
    }

    public static void setTextSize(TextView textView, int textSize16To9, int textSize4To3) {
        AutoConstraintLayout.LayoutParams params = (AutoConstraintLayout.LayoutParams) textView
                .getLayoutParams();
        // Both sizes go to the AutoConstraintLayout params, which choose between them; reassigning
        // the params makes the view lay out again.
        params.setTextSize(textSize16To9, textSize4To3);
        textView.setLayoutParams(params);
    }

    public static void setImageSrc(ImageView image, Drawable un4To3, Drawable un16To9) {
        // Here and in setBackground, is4To3 selects the third argument and its absence selects the
        // second.
        if (AutoLayoutHelper.is4To3) {
            image.setImageDrawable(un16To9);
        } else {
            image.setImageDrawable(un4To3);
        }
    }

    public static void setBackground(View view, Drawable un4To3, Drawable un16To9) {
        if (AutoLayoutHelper.is4To3) {
            view.setBackground(un16To9);
        } else {
            view.setBackground(un4To3);
        }

    }


}
