/*
 * Resolves a shared item into a media record and its first lesson by chaining two asynchronous
 * service calls while a loading dialog is shown. getLesson picks the chain from the share's
 * content type. Book shares fetch the media first and then that media's lesson list; lesson shares
 * fetch the lesson first and then the media it points to. Both loaders report through a two-value
 * callback whose values may be null, and getLesson calls the caller's listener only when both are
 * present. Content types other than the three handled do nothing: no dialog and no callback.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetMediaResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.MLoadingDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;

public class SelectShareHelper {
    private Context mContext;
    private SShare mShare;

    public SelectShareHelper(Context context, SShare share) {
        mContext = context;
        mShare = share;
    }

    /**
     * The listener is called at most once, and only when both the media and the lesson loaded, so
     * callers get no signal for a failed or empty lookup.
     */
    public void getLesson(final iGetLessonListener listener) {
        // The dialog is created on every call but shown only for the handled content types.
        final MLoadingDialog loadingDialog = new MLoadingDialog(mContext);
        switch (mShare.contentType) {
            case EduBook:
            case EduBookURL: {
                loadingDialog.show();
                // EduBook and EduBookURL share one path, which looks up by the share's mediaId.
                loadEduBook(new iAsyncCallP2Listener<SMedia, SSimpleLesson>() {
                    @Override
                    public void onFinish(SMedia media, SSimpleLesson lesson) {
                        // Dismissed before the null check so the dialog closes on failure as well
                        // as success.
                        loadingDialog.dismiss();
                        if (media != null && lesson != null) {
                            listener.getLesson(media, lesson);
                        }
                    }
                });
                break;
            }
            case EduLesson: {
                loadingDialog.show();
                loadEduLesson(new iAsyncCallP2Listener<SMedia, SSimpleLesson>() {
                    @Override
                    public void onFinish(SMedia media, SSimpleLesson lesson) {
                        loadingDialog.dismiss();
                        // A media failure in the lesson chain arrives as (null, lesson) and is
                        // dropped here, like any other partial result.
                        if (media != null && lesson != null) {
                            listener.getLesson(media, lesson);
                        }
                    }
                });
                break;
            }
        }
    }


    /**
     * Looks up the share's lessonId, takes the first lesson returned, then fetches the media named
     * by that lesson's mediaId. Each branch ends in one callback: (media, lesson) on success,
     * (null, lesson) if the media call fails, and (null, null) if the lesson call fails or returns
     * no lessons.
     */
    private void loadEduLesson(final iAsyncCallP2Listener<SMedia, SSimpleLesson> listener) {
        // Built once from the share's domain and serverId so both chained calls go to the same
        // server.
        final ServiceParam salfServiceParam = BookUtils.getSafeServiceParam(mShare.domain, mShare.serverId);
        DCPService.lessonService.getLesson(salfServiceParam, mShare.lessonId, 0, null, new onServiceListener<LessonResponse>() {
            @Override
            public void onFinish(LessonResponse response, Exception exception) {
                if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_hqkwxx))) {
                    // Only the first lesson is used, and an empty list counts as failure.
                    if (response.lessons.size() > 0) {
                        final SSimpleLesson kLesson = response.lessons.get(0);
                        // Nested inside the first callback because the media id is known only from
                        // the returned lesson.
                        DCPService.mediaService.getMedia(salfServiceParam, kLesson.mediaId, null, new onServiceListener<GetMediaResponse>() {
                            @Override
                            public void onFinish(GetMediaResponse response, Exception exception) {
                                if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_hqzpszkb))) {
                                    SMedia kMedia = response.media;
                                    listener.onFinish(kMedia, kLesson);
                                } else {
                                    listener.onFinish(null, kLesson);
                                }
                            }
                        });
                    } else {
                        listener.onFinish(null, null);
                    }
                } else {
                    listener.onFinish(null, null);
                }
            }
        });
    }


    /**
     * Fetches the media by the share's mediaId, then asks for that media's simple lesson list
     * using the mediaId from the response. It reports (media, first lesson) on success, (media,
     * null) when the list call fails or is empty, and (null, null) when the media call fails.
     */
    private void loadEduBook(final iAsyncCallP2Listener<SMedia, SSimpleLesson> listener) {
        final ServiceParam salfServiceParam = BookUtils.getSafeServiceParam(mShare.domain, mShare.serverId);
        DCPService.mediaService.getMedia(salfServiceParam, mShare.mediaId, null, new onServiceListener<GetMediaResponse>() {
            @Override
            public void onFinish(GetMediaResponse response, Exception exception) {
                if (ServiceUtils.checkServiceResponse(mContext, response, exception, SkinResourcesUtils.getString(R.string.message_tst_hqzpszkb))) {
                    final SMedia kMedia = response.media;
                    // kMedia is final so the inner callback can still report it when the lesson
                    // lookup fails.
                    DCPService.lessonService.SimplelessonsOfMedia(salfServiceParam, 0, 0, kMedia.mediaId, null, new onServiceListener<SimpleLessonResponse>() {
                        @Override
                        public void onFinish(SimpleLessonResponse response1, Exception exception) {
                            if (ServiceUtils.checkServiceResponse(mContext, response1, exception, SkinResourcesUtils.getString(R.string.message_tst_hqkwxx))) {
                                if (response1.simpleLessons.size() > 0) {
                                    SSimpleLesson kLesson1 = response1.simpleLessons.get(0);
                                    listener.onFinish(kMedia, kLesson1);
                                } else {
                                    listener.onFinish(kMedia, null);
                                }
                            } else {
                                listener.onFinish(kMedia, null);
                            }
                        }
                    });
                } else {
                    listener.onFinish(null, null);
                }
            }
        });
    }

    /**
     * Package-private callback for getLesson; both arguments are non-null whenever it is called.
     */
    interface iGetLessonListener {
        void getLesson(SMedia media, SSimpleLesson lesson);
    }
}
