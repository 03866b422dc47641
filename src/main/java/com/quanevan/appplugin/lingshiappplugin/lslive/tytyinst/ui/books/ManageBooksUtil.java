/*
 * Collects book actions for the books screens: opening a shared book in different show and open
 * modes, starting practice for a lesson, and deleting, reordering and collecting books through
 * server calls. Instance methods use the activity given at construction and show toasts on
 * failure; the static practice methods take the activity as an argument. Server results arrive in
 * listener callbacks, and deleteBook, sortBook and collectBook hand their outcome to the caller's
 * CallBack or iAsyncCallListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.view.View;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.CreateMediaResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AgcResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.UserLessonExtra;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CheckUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;

/**
 * 管理书籍帮助类
 */

public class ManageBooksUtil {

    /**
     * Context for every open request, toast and dialog made by the instance methods.
     */
    private BaseActivity mActivity;

    public ManageBooksUtil(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * The two nulls resolve to the enum overload, because a primitive boolean cannot take null, so
     * this path goes through openShare rather than openShare1.
     */
    public void openBook(SShare shareBook) {
        openBook(shareBook, null, null);
    }

    /**
     * isPlay picks the Play show type and the play open type; otherwise both stay null. Unlike the
     * one-argument form, this goes through openShare1 with isSearchMore false.
     */
    public void openBook(SShare shareBook, boolean isPlay) {
        if (isPlay) {
            openBookSeachMoreType(shareBook, eBVShowType.Play, eOpenType.play);
        } else {
            openBookSeachMoreType(shareBook, null, null);
        }
    }
    /**
     * Same choice as the two-argument form, but forwards isSearchMore.
     */
    public void openBook(SShare shareBook, boolean isPlay, boolean isSearchMore) {
        if (isPlay) {
            openBookSeachMoreType(shareBook, eBVShowType.Play, eOpenType.play, isSearchMore);
        } else {
            openBookSeachMoreType(shareBook, null, null,isSearchMore);
        }
    }

    /**
     * Loads with noRecord; a failure shows the download-failed toast, and success shows nothing
     * here.
     */
    public void openBook(SShare shareBook, eBVShowType eShowType, eOpenType eOpenType) {
        BookViewUtils.openShare(BookUtils.getSafeServiceParam(shareBook.domain,shareBook.serverId), mActivity, shareBook, eLoadStoryType.noRecord, eShowType, eOpenType, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (!success) {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void openBookSeachMoreType(SShare shareBook, eBVShowType eShowType, eOpenType eOpenType) {
        openBookSeachMoreType(shareBook, eShowType, eOpenType, false);
    }
    /**
     * Passes true and the book's paidBookType to openShare1; a failure shows the same
     * download-failed toast as openBook.
     */
    public void openBookSeachMoreType(SShare shareBook, eBVShowType eShowType, eOpenType eOpenType,boolean isSearchMore) {
        BookViewUtils.openShare1(BookUtils.getSafeServiceParam(shareBook.domain,shareBook.serverId), mActivity, shareBook, eLoadStoryType.noRecord, eShowType, eOpenType,true, success->{
            if (!success) {
                ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail), Toast.LENGTH_SHORT).show();
            }
        },shareBook.paidBookType, isSearchMore);
    }

    /**
     * Same as the three-argument openBook except for the lessonRecord load type.
     */
    public void openBookToRecord(SShare shareBook, eBVShowType eShowType, eOpenType eOpenType) {
        BookViewUtils.openShare(BookUtils.getSafeServiceParam(shareBook.domain,shareBook.serverId), mActivity, shareBook, eLoadStoryType.lessonRecord, eShowType, eOpenType, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (!success) {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * When canJudgeSmtDone is false or withSubmit is true, scores are fetched first and the local
     * lesson extra decides. With no extra or not practised, a practice is created. If it is
     * practised, a practice is created only when its agc cannot be fetched. Otherwise only the
     * book's own isPractised flag is checked.
     */
    public static void toPractise(BaseActivity activity, BVStoryBook data, String mediaId, String lessonId, boolean canJudgeSmtDone, boolean withSubmit, ActivityForResult.ResultListener resultListener) {
        if (!canJudgeSmtDone || withSubmit) {
            Global.bookManager.getScoreOfBooks(data.getServiceParam(), mediaId, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    // Runs whatever the score fetch returned, because success is not checked.
                    UserLessonExtra userLessonExtra = Global.lessonManager.getMyLessonExtra(lessonId);
                    if (userLessonExtra != null && userLessonExtra.isPractised) {
                        String agcId = userLessonExtra.getAgcId();

                        DCPService.agcService.getAgc(data.getServiceParam(), eContentType.Agc, agcId, new onServiceListener<AgcResponse>() {
                            @Override
                            public void onFinish(AgcResponse response, Exception error) {
                                boolean result = ServiceUtils.checkServiceResponse(activity, response, error, "", false, false);
                                // A practice is created when the agc lookup fails or has no
                                // content; an existing agc leaves nothing to do.
                                if ((!result) || (response == null) || (response.content == null)) {
                                    createPractise(activity, data, resultListener);
                                }
                            }
                        });
                    } else {
                        createPractise(activity, data, resultListener);
                    }
                }
            });
        } else {
            if (!data.isPractised()) {
                createPractise(activity, data, resultListener);
            }
        }
    }

    /**
     * Resolves a lesson id, stores it on the book, and calls toPractise with withSubmit false, so
     * the score check runs only when canJudgeSmtDone is false.
     */
    public static void clickPractise(BaseActivity activity, BVStoryBook data, String mediaId, String lessonId, boolean canJudgeSmtDone, ActivityForResult.ResultListener resultListener) {
        checkLessonId(data.getServiceParam(), mediaId, lessonId, new iAsyncCallP1Listener<String>() {
            @Override
            public void onFinish(String lId) {
                data.setLessonId(lId);
                toPractise(activity, data, mediaId, lId, canJudgeSmtDone, false, resultListener);
            }
        });
    }

    /**
     * Differs from clickPractise only in withSubmit true, which always forces the score and agc
     * check.
     */
    public static void clickPractiseCheckNow(BaseActivity activity, BVStoryBook data, String mediaId, String lessonId, boolean canJudgeSmtDone, ActivityForResult.ResultListener resultListener) {
        checkLessonId(data.getServiceParam(), mediaId, lessonId, new iAsyncCallP1Listener<String>() {
            @Override
            public void onFinish(String lId) {
                data.setLessonId(lId);
                toPractise(activity, data, mediaId, lId, canJudgeSmtDone, true, resultListener);
            }
        });
    }

    /**
     * A lesson id is used as given when it is non-null, not "0" and not blank; " " or "0" triggers
     * a lookup. The lookup returns the media's first lesson, or "0" when the call fails or finds
     * no lessons, so callers can still receive "0".
     */
    private static void checkLessonId(ServiceParam serviceParam, String mediaId, String lessonId, iAsyncCallP1Listener<String> listener) {
        if ((lessonId != null) && (!lessonId.equals("0")) && (!lessonId.trim().equals(""))) {
            listener.onFinish(lessonId);
            return;
        }

        DCPService.lessonService.lessonsOfMedia(serviceParam, mediaId, null, new onServiceListener<LessonResponse>() {
            @Override
            public void onFinish(LessonResponse response, Exception error) {
                if ((error == null) && (response != null) && (response.lessons != null) && (response.lessons.size() > 0)) {
                    String lId = response.lessons.get(0).lessonId;
                    listener.onFinish(lId);
                } else {
                    listener.onFinish("0");
                }
            }
        });
    }


    private static void createPractise(BaseActivity activity, BVStoryBook data, ActivityForResult.ResultListener resultListener) {
    }

    /**
     * Reports the outcome of deleteBook and sortBook.
     */
    public interface CallBack {
        void callBack(boolean isSuccess);
    }

    /**
     * The checked response, shown with the delete message, decides the single callBack call: true
     * or false.
     */
    public void deleteBook(String dyId, SShare share, CallBack callBack) {
        DCPService.shareService.deleteBook(dyId, share.shareId, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse response, Exception error) {
                boolean result = ServiceUtils.checkServiceResponse(mActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_delete_textbook));
                if (result) {
                    callBack.callBack(true);
                } else {
                    callBack.callBack(false);
                }
            }
        });
    }

    /**
     * Asks for a new 1-based position, showing the current one as index + 1, and sends it to the
     * server 0-based; input "3" sends "2". Null, non-numeric or non-positive input only shows a
     * toast. callBack fires only on a successful response and is never called with false.
     */
    public void sortBook(String folderId, String dyId, final int index, CallBack callBack) {
        new MInputDialog(mActivity, SkinResourcesUtils.getString(R.string.menu_text_p_xu), "", String.format(SkinResourcesUtils.getString(R.string.message_dia_show_current_num_input_book_new_num_enq_d), index + 1), new MInputDialog.MInputDialogListener() {
            @Override
            public void OnAcceptClick(String inputValue) {
                if (inputValue != null && CheckUtil.checkNum(inputValue.trim()) && Integer.valueOf(inputValue.trim()) > 0) {
                    int position = Integer.valueOf(inputValue.trim()) - 1;
                    DCPService.shareService.sortBooks(folderId, dyId, String.valueOf(position), new onServiceListener<ServiceResponse>() {
                        @Override
                        public void onFinish(ServiceResponse response, Exception error) {
                            boolean result = ServiceUtils.checkServiceResponse(mActivity, response, error, SkinResourcesUtils.getString(R.string.description_kbpx));
                            if (result) {
                                callBack.callBack(true);
                            }
                        }
                    });
                } else {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_input_right_book_num), Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    public void collectBook(SShare shareBook, final iAsyncCallListener listener) {
        // Only EduBook and EduBookURL content can be collected; any other type gets a long toast,
        // with no dialog and no listener call.
        Boolean check = (shareBook.contentType == eContentType.EduBook || shareBook.contentType == eContentType.EduBookURL);
        if (!check) {
            ToastUtils.toastLong(this.mActivity, R.string.message_tst_creation_not_support_collection);
            return;
        }
        final MDialog dialog = new MDialog(mActivity);
        dialog.setTitle(SkinResourcesUtils.getString(R.string.title_sckb_shou));
        dialog.setMessage(String.format(SkinResourcesUtils.getString(R.string.message_dia_put_book_in_collect_enq_s), shareBook.title));
        dialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only from the confirm action, so the listener is called with the checked
                // result only after the user confirms.
                DCPService.mediaService.transferMedia(shareBook.mediaId, "0", new onServiceListener<CreateMediaResponse>() {
                    @Override
                    public void onFinish(CreateMediaResponse response, Exception error) {
                        boolean result = ServiceUtils.checkServiceResponse(mActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_collect), true);
                        listener.onFinish(result);
                    }
                });
            }
        });
        dialog.show();
    }


}
