/*
 * Activates a lesson's picture book through the exchange-code dialog, after first deciding whether
 * to show the contact notice instead. The caller supplies the service parameters, and the notice
 * itself comes from CBookOpener.showContactTeacherDialog. When the notice is not shown, the
 * activation callback runs synchronously. The decision considers both the lesson's own lock and
 * its related lock.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.ExchangeCodeDialog_V3;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;

public class NgBookOpener {

    //绘本激活
    public static void toActiveBook(ServiceParam serviceParam,
                                    BaseActivity activity,
                                    SSimpleLesson lesson,
                                    eActiveOrigin activeOrigin,
                                    boolean showTip,
                                    iAsyncCallListener callListener) {

        // The tip is shown when the caller asked for it and either lock flag is set. For example,
        // showTip=true, isLock=false and isRelatedLock=true still shows the notice.
        boolean isShowTip = showTip && (lesson.isRelatedLock || lesson.isLock);

        isShowDialogTip(activity, isShowTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There is no lock check here, unlike CBookOpener, so with the tip off the
                // exchange dialog opens whether or not the lesson is locked.
                Paper paper = lesson.toSimplePaper();   //做一个假数据
                paper.contentType = eContentType.EduBook;
                paper.openType = eOpenType.open_2;

                // The caller's serviceParam is used as given, rather than BookUtils' default.
                ExchangeCodeDialog_V3.enter(activity, serviceParam, paper, activeOrigin, callListener);
            }
        });

    }



    public static void play(ServiceParam serviceParam,
                            BaseActivity activity,
                            SShare share,
                            boolean showTip,
                            eActiveOrigin activeOrigin,
                            String shareId,
                           iAsyncCallListener callListener) {
    }



    //需要提示时弹窗，否则直接执行
    public static void isShowDialogTip(final BaseActivity activity, boolean showFormalType, MDialog.OnClickListener listener) {
        // Same decision as CBookOpener.isShowDialogTip: a true flag shows the contact notice and
        // skips listener; a false flag calls listener immediately with a null view.
        if (showFormalType) {
            CBookOpener.showContactTeacherDialog(activity);
        } else {
            listener.onClick(null);
        }

    }


}
