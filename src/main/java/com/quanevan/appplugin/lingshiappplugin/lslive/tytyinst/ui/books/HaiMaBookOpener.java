/*
 * Static entry points that open a book either in HaiMaBookActivity or through the exchange-code
 * dialog, starting from a share, lesson, Paper or story. Every path passes its action to
 * isShowDialogTip. When a tip is wanted, that method shows the contact-teacher dialog and this
 * code never runs the action; otherwise it runs the action at once. The share and Paper variants
 * ask for the tip only when the content is locked, so unlocked content opens directly. Success
 * reaches the caller's listener through HaiMaBookActivity.start or ExchangeCodeDialog_V3.enter.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ContentInfoParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.ExchangeCodeDialog_V3;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVStory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.CBookOpener;

public class HaiMaBookOpener {

    /**
     * Builds the content lookup from the share's domain, serverId and mediaId and opens the book
     * screen; the tip is shown only for a locked share with showTip set.
     */
    public static void toActiveBook(final BaseActivity activity, final SShare share, final eActiveOrigin activeOrigin, boolean showTip, final iAsyncCallListener listener) {
        isShowDialogTip(activity, share.isLock && showTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View contentView) {
                final ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(BookUtils.getSafeServiceParam(share.domain, share.serverId), share.mediaId);
                HaiMaBookActivity.start(activity, contentInfoParam, share.contentType, activeOrigin, listener);
            }
        });
    }

    /**
     * A lesson always goes to the exchange-code dialog, with the default service parameters and a
     * Paper made from the lesson as an EduBook with open type open_2. The tip depends on showTip
     * alone.
     */
    public static void toActiveBook(final BaseActivity activity, final SSimpleLesson lesson, final eActiveOrigin activeOrigin, boolean showTip, final iAsyncCallListener listener) {
        isShowDialogTip(activity, showTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View contentView) {
                Paper paper = lesson.toSimplePaper();
                paper.contentType = eContentType.EduBook;
                paper.openType = eOpenType.open_2;
                ExchangeCodeDialog_V3.enter(activity, BookUtils.getDefaultServiceParam(), paper, activeOrigin, listener);
            }
        });
    }

    /**
     * Opens the given Paper unchanged; the tip is shown only when the paper is locked and showTip
     * is set.
     */
    public static void toActiveBook(final BaseActivity activity, final Paper paper, final eActiveOrigin activeOrigin, boolean showTip, final iAsyncCallListener listener) {
        isShowDialogTip(activity, paper.isLock && showTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View contentView) {
                HaiMaBookActivity.start(activity, paper, activeOrigin, listener);
            }
        });

    }

    /**
     * The content lookup is built before any dialog. A locked share honours showTip; an unlocked
     * share opens the book screen directly whatever showTip says.
     */
    public static void play(final BaseActivity activity, final SShare share, boolean showTip, final eActiveOrigin activeOrigin, final iAsyncCallListener listener) {
        final ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(BookUtils.getSafeServiceParam(share.domain, share.serverId), share.mediaId);
        if (share.isLock) {
            isShowDialogTip(activity, showTip, new MDialog.OnClickListener() {
                @Override
                public void onClick(View contentView) {
                    HaiMaBookActivity.start(activity, contentInfoParam, share.contentType, activeOrigin, listener);
                }
            });
        } else {
            HaiMaBookActivity.start(activity, contentInfoParam, share.contentType, activeOrigin, listener);
        }
    }

    /**
     * Opens the story's media as an EduBook, using the story's own service parameters.
     */
    public static void openFrom(final BaseActivity activity, final iBVStory story, boolean showTip, final eActiveOrigin activeOrigin, final iAsyncCallListener listener) {
        isShowDialogTip(activity, showTip, new MDialog.OnClickListener() {
            @Override
            public void onClick(View contentView) {
                ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(story.getServiceParam(), story.getMediaId());
                HaiMaBookActivity.start(activity, contentInfoParam, eContentType.EduBook, activeOrigin, listener);
            }
        });
    }

    /**
     * With useExchange, the exchange dialog gets the given serviceParam and a Paper carrying only
     * contentId, EduBook type and open_2; otherwise the call goes to the book-screen variant
     * above.
     */
    public static void openFrom(final ServiceParam serviceParam, final BaseActivity activity, final iBVStory story, boolean showTip, final eActiveOrigin activeOrigin, boolean useExchange, final iAsyncCallListener listener) {
        if (useExchange) {
            isShowDialogTip(activity, showTip, new MDialog.OnClickListener() {
                @Override
                public void onClick(View contentView) {
                    Paper paper = new Paper();
                    paper.contentId = story.getMediaId();
                    paper.contentType = eContentType.EduBook;
                    paper.openType = eOpenType.open_2;
                    ExchangeCodeDialog_V3.enter(activity, serviceParam, paper, activeOrigin, listener);
                }
            });
        } else {
            openFrom(activity, story, showTip, activeOrigin, listener);
        }
    }

    /**
     * With showTip only the contact-teacher dialog is shown and the listener is not called here;
     * without it the listener runs at once with a null view.
     */
    public static void isShowDialogTip(final BaseActivity activity, boolean showTip, final MDialog.OnClickListener listener) {
        if (showTip) {
            CBookOpener.showContactTeacherDialog(activity);
        } else {
            listener.onClick(null);
        }
    }

}
