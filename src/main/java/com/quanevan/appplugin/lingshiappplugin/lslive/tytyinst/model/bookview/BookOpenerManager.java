package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.ExchangeCodeDialog_V3;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.SuperExchangeBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.CBookOpener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.NgBookOpener;

/**
 * One entry for unlocking locked content: books go through the book openers (contact-teacher
 * tip or activation code), course lessons straight to the activation-code screen.
 */
public class BookOpenerManager {

    /** A locked item tapped in a list: asks for its activation code. */
    public static void selectUnLockType(BaseActivity activity, SShare share, iAsyncCallListener listener) {
        toActiveBook(activity, share, eActiveOrigin.other, false, listener);
    }

    public static void toActiveBook(BaseActivity activity, Paper paper, eActiveOrigin activeOrigin, boolean showTip, iAsyncCallListener listener) {
        CBookOpener.toActiveBook(activity, paper, activeOrigin, showTip, listener);
    }

    public static void toActiveBook(BaseActivity activity, SShare share, eActiveOrigin activeOrigin, boolean showTip, iAsyncCallListener listener) {
        CBookOpener.toActiveBook(activity, share.toPaper(), activeOrigin, showTip, listener);
    }

    public static void toActiveBook(ServiceParam serviceParam, BaseActivity activity, SSimpleLesson lesson, eActiveOrigin activeOrigin, boolean showTip, iAsyncCallListener listener) {
        NgBookOpener.toActiveBook(serviceParam, activity, lesson, activeOrigin, showTip, listener);
    }

    /** The course id and title go to the activation screen as its level. */
    public static void toActiveCourse(ServiceParam serviceParam, BaseActivity activity, CourseBookListResponse.Units.CourseLesson lesson, int courseId, String courseTitle, iAsyncCallListener listener) {
        Paper paper = lesson.getSourceHelper().getLesson();
        SuperExchangeBase.Parameter parameter = new SuperExchangeBase.Parameter(paper.paidBookType, null, String.valueOf(courseId), courseTitle);
        ExchangeCodeDialog_V3.enter(activity, serviceParam, paper, eActiveOrigin.course, parameter, listener);
    }
}
