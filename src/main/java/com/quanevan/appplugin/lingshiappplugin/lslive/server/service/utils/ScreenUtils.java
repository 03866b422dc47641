/*
 * Decides whether the running device should be treated as a phone (portrait) rather than a tablet.
 * getPortraitDevices first measures the physical screen diagonal, and anything above 7 inches
 * counts as a tablet. Otherwise it falls back to a system-property check and a screen-layout
 * check, and either one alone marks the device a tablet. Each step logs through LSLogUtils.d,
 * which prints locally.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.SysProp;

/**
 *用于获取设备类型
 */
            
public class ScreenUtils {

    public static boolean getPortraitDevices(Activity context) {
        boolean isPortraitDevices;
        int result = isPadScreenInches(context);
        LSLogUtils.d("ScreenUtils","isPadScreenInches："+result);
        // Both -1 (unreliable density) and 0 (7 inches or less) reach the fallback; a 6.5-inch
        // phone whose build reports "tablet" gets nSum 1 and returns false.
        if(result <= 0) {
            boolean b = isPad();
            int nSum=0;
            if(b) nSum++;
            b = isTablet(context);
            if(b) nSum++;
            isPortraitDevices = nSum <= 0;
        }else{
            isPortraitDevices = result != 1;
        }
        return isPortraitDevices;
    }

    /**
     * 通过屏幕英寸判断是否是平板
     */
    public static int isPadScreenInches(final Activity context) {
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm1 = context.getResources().getDisplayMetrics();
        // When the reported density differs from the real x or y dpi by 160 or more, e.g.
        // densityDpi 480 with xdpi 300, the inch maths is skipped and -1 is returned.
        if (Math.abs(dm1.densityDpi-dm1.xdpi) >=160 || Math.abs(dm1.densityDpi-dm1.ydpi) >=160) {
            LSLogUtils.d("ScreenUtils","densityDpi："+dm1.densityDpi);
            LSLogUtils.d("ScreenUtils","DisplayMetrics1："+dm1.toString());
            return -1;
        }

        LSLogUtils.d("ScreenUtils","point.x："+point.x +" dm1.xdpi "+ dm1.xdpi);
        LSLogUtils.d("ScreenUtils","point.y："+point.y + " dm1.ydpi " + dm1.ydpi );

        // Pixels over dpi give inches per side, so 1080 x 2340 at 400 dpi is 2.7 and 5.85, a
        // diagonal near 6.44 and result 0.
        double Dpi1 = Math.sqrt(Math.pow((point.x)/dm1.xdpi,2) + Math.pow((point.y)/dm1.ydpi, 2));// 屏幕尺寸
        LSLogUtils.d("ScreenUtils","获取设备物理尺寸1："+Dpi1);

        //指定 size > 7寸则判定为平板
        if (Dpi1 > 7) {
            return 1;
        }
        return 0;
    }



    /**
     * 是否是中国特色PAD
     */
    public static boolean isPad() {
        String mDeviceType = SysProp.get("ro.build.characteristics", "default");
        //tablet则是pad
        boolean isPad = (mDeviceType != null) && mDeviceType.equalsIgnoreCase("tablet");
        LSLogUtils.d("ScreenUtils", "isPad:" + isPad + "  mDeviceType: " + mDeviceType);
        return isPad;
    }

    /**
     * 通过屏幕布局判断是否是平板
     */
    public static boolean isTablet(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Only the size bits are compared, so both large and xlarge layouts count as tablet.
        boolean isTablet3 = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        LSLogUtils.d("ScreenUtils", "isTablet:" + isTablet3 + "  screenLayout :" + screenLayout);
        return isTablet3;
    }
}
