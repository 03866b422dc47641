/*
 * Decides whether a paid picture book may be activated or played, and either shows a notice or
 * goes ahead. Each public entry point works out a "show tip" flag and hands a callback to
 * isShowDialogTip. When the flag is set, showContactTeacherDialog shows the notice and the
 * callback never runs. When it is clear, the callback runs at once, on the calling thread, with a
 * null view. The activation paths end in ExchangeCodeDialog_V3. The play path ends in
 * BookViewUtils.openBook, which reports back through the caller's listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ContentInfoParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.ExchangeCodeDialog_V3;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;

/**
 * @Description: 付费绘本打开器
 */
public class CBookOpener {

    //激活绘本
    public static void toActiveBook(BaseActivity activity,
                                    SSimpleLesson lesson,
                                    eActiveOrigin activeOrigin,
                                    boolean showTip,
                                    iAsyncCallListener finishListener) {

        // 兑换激活码 toActiveCode
        boolean isShowTip = lesson.isLock && showTip;
        // The tip is only shown when the lesson is locked and the caller asked for it. For
        // example, isLock=true with showTip=true shows the notice and does not open the exchange
        // dialog, while isLock=true with showTip=false goes straight to the exchange dialog.
        isShowDialogTip(activity, isShowTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback also runs when the tip flag is false because the lesson is
                // unlocked, so this check makes an unlocked lesson do nothing.
                if (lesson.isLock) {
                    // The lesson is turned into a Paper and given fixed contentType and openType
                    // values, because the exchange dialog takes a Paper rather than a lesson.
                    Paper paper = lesson.toSimplePaper();
                    paper.contentType = eContentType.EduBook;
                    paper.openType = eOpenType.open_2;   //做一个假数据

                    // This path uses the default service parameters, whereas play builds them from
                    // the share's own domain and serverId.
                    ServiceParam serviceParam = BookUtils.getDefaultServiceParam();

                    ExchangeCodeDialog_V3.enter(activity, serviceParam, paper, activeOrigin, finishListener);
                }
            }
        });

    }

    /**
     * Same flow as the lesson overload, but the Paper is passed on unchanged; its contentType and
     * openType are not overridden.
     */
    public static void toActiveBook(BaseActivity activity, Paper paper, eActiveOrigin activeOrigin, boolean showTip, iAsyncCallListener callListener) {

        // 兑换激活码 toActiveCode
        boolean isShowTip = paper.isLock && showTip;
        isShowDialogTip(activity, isShowTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paper.isLock) {
                    ServiceParam serviceParam = BookUtils.getDefaultServiceParam();
                    ExchangeCodeDialog_V3.enter(activity, serviceParam, paper, activeOrigin, callListener);
                }
            }
        });
    }



    //绘本播放
    public static void play(BaseActivity activity,
                            SShare share,
                            boolean showFormalType,
                            eActiveOrigin lessonActive,
                            iAsyncCallListener callback) {
        // Only a locked share goes any further; for an unlocked share this method returns without
        // calling callback.
        if (share.isLock) {
            // 提示
            isShowDialogTip(activity, showFormalType, new MDialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The safe service parameters are built from the share's domain and serverId,
                    // so the book is opened against the server that owns the share.
                    ServiceParam serviceParam = BookUtils.getSafeServiceParam(share.domain, share.serverId);
                    ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, share.mediaId);

                    // Opens from index 0 with noRecord, and the open result is passed to callback.
                    BookViewUtils.openBook(activity, contentInfoParam, 0, eLoadStoryType.noRecord, null, null, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            // The callback is optional; without it the open result is dropped.
                            if (callback != null) {
                                callback.onFinish(success);
                            }
                        }
                    }, share.paidBookType);
                }
            });
        }

    }


    //需要提示时弹窗，否则直接执行
    public static void isShowDialogTip(final BaseActivity activity, boolean showFormalType, MDialog.OnClickListener listener) {
        // When true, only the notice is shown and listener is never invoked, since the dialog's
        // confirm action is empty.
        if (showFormalType) {
            showContactTeacherDialog(activity);
        } else {
            listener.onClick(null);
        }

    }


    //联系老师 提示框
    public static void showContactTeacherDialog(BaseActivity activity) {
        // Members get a modal dialog with a cancel button and a confirm button that only closes
        // it; everyone else gets a long toast instead.
        if (Global.user.amIMember()) {
            new MDialog(activity)
                    .setTitle(SkinResourcesUtils.getString(R.string.title_t_shi))
                    .isShowCancel(true)
                    .setMessage(SkinResourcesUtils.getString(R.string.description_nhmygnrqx))
                    .addYesAction(R.string.button_q_ding, new MDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } else {
            ToastUtils.toastLong(activity, SkinResourcesUtils.getString(R.string.description_dqnrkncyjyzt));
        }
    }

}
