/*
 * Decides whether a paid sale/authorization entry view is shown for a given book type, and what a
 * tap on it does; it does the same for the student authorization view. Visibility depends on the
 * global sell permission, whether the subject is special, the current user's roles and two fixed
 * lists of book type names matched exactly. A tap either calls the listener's onSale directly or
 * opens a PaidAuthorizeSaleDialog. The view's click listener is replaced on every call with a
 * non-empty book type.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.subjectmodel.SubjectModelConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.PaidAuthorizeSaleDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.PaidAuthorizeSaleListener;

/**
 * 控制 Paid 销售与鉴权入口按钮的显示和点击
 */
public class PaidAuthorizeUtils {

    /**
     * 需要开通Paid购买的课本
     */
    private final static String[] authorizePaidBookType = {
            "NationalGeographic",       // 国家地理
            "OPWAutodidacticism",
            "Big_Cat_Spelling",         // 拼词
            "Big_Cat_Grading"           // 梯度绘本
    };

    /**
     * 不可售卖 paid 的课本
     */
    private final static String[] noSellPaidBookType = {
            "HaiMaKnight",         // 海马骑士
            "HaiMaKnight_G1"
    };

    /**
     * 显示 销售开通鉴权入口
     */
    public static void needShowPaidSaleBtn(BaseActivity context, View saleView, String bookType, PaidAuthorizeSaleListener paidAuthorizeSaleListener) {
        // Delegates with alwaysSale false, so taps open the dialog except for a non-special
        // subject with sell permission, which calls onSale directly.
        needShowPaidSaleBtn(context, saleView, bookType, false, paidAuthorizeSaleListener);
    }

    public static void needShowPaidSaleBtn(BaseActivity context, View saleView, String bookType, boolean alwaysSale, PaidAuthorizeSaleListener paidAuthorizeSaleListener){
        // A null or empty book type hides the view and leaves its click listener untouched.
        if (TextUtils.isEmpty(bookType)){
            saleView.setVisibility(View.GONE);
            return;
        }
        //显示销售获授权的逻辑
        if (Global.subjectConfig.haveSellPermission()) {
            // With sell permission, only the listed unsellable books are hidden; for example
            // "HaiMaKnight" gives GONE, yet the click listener below is still attached.
            if (isNoSellPaidBook(bookType))  //不可售卖的课本不显示
                saleView.setVisibility(View.GONE);
            else
                saleView.setVisibility(View.VISIBLE);

            saleView.setOnClickListener(v -> {
                // Special subjects get the dialog unless alwaysSale is set, while other subjects
                // always go straight to onSale, so alwaysSale only matters here for special
                // subjects.
                if (SubjectModelConfig.isSpecialSubject()){
                    //展示 鉴权 & 销售 弹窗
                    if (alwaysSale) {
                        if (paidAuthorizeSaleListener != null) paidAuthorizeSaleListener.onSale();
                    } else
                        new PaidAuthorizeSaleDialog(context,alwaysSale, paidAuthorizeSaleListener).show();
                }else {
                    if (paidAuthorizeSaleListener != null) paidAuthorizeSaleListener.onSale();
                }
            });
        }else {//显示授权的逻辑
            // Without sell permission the checks run in order: a special subject is always shown,
            // then the listed staff and sample roles are hidden, then the book is shown only if
            // the subject config reports it as listed and unauthorized.
            if (SubjectModelConfig.isSpecialSubject()){
                saleView.setVisibility(View.VISIBLE);
            }else if (Global.user.amIAdmin() || Global.user.amIGroupEducator() || Global.user.amITeaAndHeadTeacher() || Global.user.isSampleStudentOrTeacher()) {
                saleView.setVisibility(View.GONE);
            } else if (Global.subjectConfig.hasListingAndUnAuthorizePaidBook(bookType)){
                saleView.setVisibility(View.VISIBLE);
            }else {
                saleView.setVisibility(View.GONE);
            }
            if (alwaysSale){
                saleView.setOnClickListener(v -> {
                    if (paidAuthorizeSaleListener != null) paidAuthorizeSaleListener.onSale();
                });
            }else {
                // Reached only when alwaysSale is false, so the dialog always receives false here.
                saleView.setOnClickListener(v -> new PaidAuthorizeSaleDialog(context,alwaysSale, paidAuthorizeSaleListener).show());
            }
        }
    }

    /**
     * 管理员或集团教师可见的学生 Paid 鉴权按钮
     */
    public static void needShowPaidAuthorizeStuButton(BaseActivity context, View lltStuPaidAuthorize, String bookType) {
        // Visible only for a non-special subject, a book in authorizePaidBookType, and an admin or
        // group educator; every other case hides it.
        if (SubjectModelConfig.isSpecialSubject()) {
            lltStuPaidAuthorize.setVisibility(View.GONE);
        } else if (authorizePaidBook(bookType)) {
            if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
                lltStuPaidAuthorize.setVisibility(View.VISIBLE);
                lltStuPaidAuthorize.setOnClickListener(v -> {

                });
            } else {
                lltStuPaidAuthorize.setVisibility(View.GONE);
            }
        } else {
            lltStuPaidAuthorize.setVisibility(View.GONE);
        }
    }


    /**
     * Linear exact-match search of authorizePaidBookType; TextUtils.equals treats a null name as
     * no match, so null returns false.
     */
    private static boolean authorizePaidBook(String unitName) {
        try {
            for (String bType : authorizePaidBookType) {
                if (TextUtils.equals(unitName, bType)) {
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same exact-match search over noSellPaidBookType; case matters, so "haimaknight" returns
     * false.
     */
    private static boolean isNoSellPaidBook(String bookType){
        try {
            for (String bType : noSellPaidBookType) {
                if (TextUtils.equals(bookType, bType)) {
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
