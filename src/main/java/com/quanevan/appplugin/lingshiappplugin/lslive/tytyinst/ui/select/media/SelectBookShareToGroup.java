/*
 * Acts as a book picker's selection handler and shares what the user picks into a group folder. A
 * Parameter, built by one of the creator methods, carries the group id, group name and folder id.
 * The picker calls create to get a handler bound to its activity, and the parameter crosses the
 * activity result through resultToIntent and resultFromIntent. In multiple-choice mode, reported
 * by SelectBookHelper, a pick toggles its paper in the picker's activity; otherwise it is shared
 * through BookUtils. Book, media and single-choice lesson picks must be EduBook content of book
 * type, and a rejected pick shows a toast yet still reports true to its listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.List;
import java.util.Map;

public class SelectBookShareToGroup implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener {

    BaseActivity mActivity;
    /**
     * Holds both the creator data and the share target, and is replaced whenever resultFromIntent
     * runs.
     */
    private Parameter mParameter;

    @Override
    public void resultFromIntent(Intent data) {
        mParameter = KidsUtils.resultFromIntent(data, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent data) {
        KidsUtils.resultToIntent(data, mParameter);
    }

    /**
     * Fixed answers: type switching, finishing after a selection, batch submit and select-all are
     * off, multi-select is on, and the lesson hooks with empty bodies ignore their calls.
     */
    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public void setPageable(boolean pageable) {

    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> pages) {

    }

    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public boolean canMultiSelect() {
        return true;
    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int position) {

    }

    @Override
    public void selectLessons(SSimpleLesson lesson, int position) {

    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> lessons, int step, iAsyncCallListener asyncCallListener) {

    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int position, int lessonSize, iAsyncCallListener asyncCallListener) {
        // In multiple-choice mode the lesson's paper is toggled without the book-type check and
        // success is reported at once. Otherwise the lesson is shared by content type, title and
        // media id, with no book type.
        if (SelectBookHelper.getInstance().isMultipleChoiceBook()) {
            SelectBookHelper.getInstance().selectBookActivity.clickAddOrRemovePaper(lesson.toPaper());
            if (asyncCallListener != null) {
                asyncCallListener.onFinish(true);
            }
        } else {
            shareSelect(lesson.getContentType(), null, lesson.title, lesson.mediaId, asyncCallListener);
        }
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int position, iAsyncCallListener asyncCallListener) {
        // Every lesson may be selected; the listener must be non-null.
        asyncCallListener.onFinish(true);
    }

    @Override
    public boolean batchSubmit() {
        return false;
    }

    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public void resetSelect() {

    }

    /**
     * The two constructors fill separate fields. The group constructor leaves isOnlySelectBook
     * false, and the boolean constructor leaves the group id, name and folder id null.
     */
    private static class Parameter implements iActivityListenerCreator<iSelectContentListener> {
        public String groupId;
        public String groupName;
        public String folderId;
        public boolean isOnlySelectBook;

        public Parameter(boolean isOnlySelectBook) {
            this.isOnlySelectBook = isOnlySelectBook;
        }

        public Parameter(String groupId, String groupName, String folderId) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.folderId = folderId;
        }

        @Override
        public iSelectContentListener create(ActivityForResult activityForResult) {
            // Casts the host activity to BaseActivity, so the picker must run inside one.
            return new SelectBookShareToGroup((BaseActivity) activityForResult.getActivity(), this);
        }
    }

    public static iActivityListenerCreator<iSelectContentListener> creator(String groupId, String groupName, String folderId) {
        return new Parameter(groupId, groupName, folderId);
    }

    public static iActivityListenerCreator<iSelectContentListener> creator(boolean isOnlySelectBook) {
        return new Parameter(isOnlySelectBook);
    }

    private SelectBookShareToGroup(BaseActivity activity, Parameter param) {
        mActivity = activity;
        mParameter = param;
    }

    @Override
    public boolean onSelectBook(SelectBookParameter selectBookParameter, iAsyncCallListener asyncCallListener) {
        // Returns false in every case; the outcome reaches the caller only through the listener.
        shareSelect(selectBookParameter.contentType, selectBookParameter.bookType, selectBookParameter.title, selectBookParameter.mediaId, asyncCallListener);

        return false;
    }

    private void shareSelect(eContentType contentType, eBookType bookType, String title, String mediaId, iAsyncCallListener asyncCallListener) {
        boolean isSupport = checkIsOnlySelectBook(contentType, bookType);
        // A rejected pick still calls onFinish(true), so the picker carries on as if the pick had
        // been handled; the toast comes from the check.
        if (!isSupport) {
            if (asyncCallListener != null) {
                asyncCallListener.onFinish(true);
            }
            return;
        }
        BookUtils.shareBookToGroup(mActivity, mediaId, bookType, title, contentType, mParameter.groupId, mParameter.groupName, mParameter.folderId, asyncCallListener);
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener asyncCallListener) {
        // Shares skip the book-type check and go straight to the group share.
        selectLesson(share, asyncCallListener);
        return false;
    }

    /**
     * Dispatches on runtime type. Any other type is ignored without calling the listener.
     */
    private void selectLesson(Object result, iAsyncCallListener asyncCallListener) {
        if (result instanceof SShare) {
            SShare share = (SShare) result;
            BookUtils.shareSShareToGroup(mActivity, share, mParameter.groupId, mParameter.groupName, mParameter.folderId, asyncCallListener);
        } else if (result instanceof SSimpleLesson) {
            SSimpleLesson lesson = (SSimpleLesson) result;
            BookUtils.shareLessonToGroup(mActivity, lesson, mParameter.groupId, mParameter.groupName, mParameter.folderId, asyncCallListener);
        }
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener asyncCallListener) {
        // Converted first, so the check and onSelectBook see the same content and book type.
        SelectBookParameter param = SelectBookParameter.createParameter(share);

        // Only while creating a course does the check run before the multiple-choice toggle.
        // Otherwise an unsupported share book can still be toggled into the selection, and only
        // the single-choice path, through onSelectBook and shareSelect, checks it.
        if (isNeedCheckBookType()) {
            boolean isSupport = checkIsOnlySelectBook(param.contentType, param.bookType);
            if (!isSupport) {
                if (asyncCallListener != null) {
                    asyncCallListener.onFinish(true);
                }
                return false;
            }
        }

        if (SelectBookHelper.getInstance().isMultipleChoiceBook()) {
            SelectBookHelper.getInstance().selectBookActivity.clickAddOrRemovePaper(share.toPaper());
            if (asyncCallListener != null) {
                asyncCallListener.onFinish(true);
            }
            return false;
        }
        return onSelectBook(param, asyncCallListener);
    }

    public boolean isNeedCheckBookType() {
        // True only when the helper has arguments and they mark course creation with an added
        // book.
        return SelectBookHelper.getInstance().argu != null && SelectBookHelper.getInstance().argu.isCreateCourseAddBook;
    }

    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener asyncCallListener) {
        // Unlike share books, media are checked before the multiple-choice toggle in every case.
        boolean isSupport = checkIsOnlySelectBook(media.contentType, media.bookType);
        if (!isSupport) {
            if (asyncCallListener != null) {
                asyncCallListener.onFinish(true);
            }
            return false;
        }

        if (SelectBookHelper.getInstance().isMultipleChoiceBook()) {
            SelectBookHelper.getInstance().selectBookActivity.clickAddOrRemovePaper(media.toPaper());
            if (asyncCallListener != null) {
                asyncCallListener.onFinish(true);
            }
            return false;
        }
        return onSelectBook(SelectBookParameter.createParameter(media), asyncCallListener);
    }

    public boolean checkIsOnlySelectBook(eContentType contentType, eBookType bookType) {
        // For example, EduBook content with book type book passes. EduBook with any other book
        // type, or any other content type, shows a long toast and returns false. Because it raises
        // a toast, callers should invoke it only for a real pick.
        if (contentType == eContentType.EduBook && bookType == eBookType.book) {
            return true;
        }
        ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add_to_book);
        return false;
    }
}
