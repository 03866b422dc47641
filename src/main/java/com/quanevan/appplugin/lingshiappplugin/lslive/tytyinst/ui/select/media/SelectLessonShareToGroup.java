/*
 * Routes picks from the lesson, book and media pickers into one of two outcomes: sharing the item
 * to a target group, or handing it to the source-selector plugin's SelectBookHelper. A Parameter
 * holds the target group and book context and travels through intents. The next activity rebuilds
 * an equivalent listener from it through create, so each picker screen shares to the same group.
 * onSelectBook decides whether a book opens the lesson picker or is shared whole, and fills
 * mParameter's book fields before forwarding it. selectLesson branches on the helper's
 * multiple-choice mode and on the concrete host activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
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

public class SelectLessonShareToGroup implements iSelectLessonListener, iSelectContentListener,iSelectMediaListener {

    /**
     * Used as the Intent context and to start the lesson picker; its concrete type decides the
     * branch selectLesson takes in multiple-choice mode.
     */
    BaseActivity mActivity;
    /**
     * Supplied by the constructor or by resultFromIntent; onSelectBook overwrites its book fields
     * before each forward.
     */
    private Parameter mParameter;

    /**
     * An instance is put into the intent under "kActivityLisstenerCreator", so the opened activity
     * can build a listener with the same group and book state.
     */
    public static class Parameter implements iActivityListenerCreator<iSelectLessonListener> {

        public String groupId;
        public String groupName;
        public String folderId;           // 可指定folder id， 或者不指定

        public eContentType eContentType;
        public String bookId;
        public String seriesId;
        public String moduleType;

        /**
         * Used by creator(); the book fields stay null until onSelectBook fills them.
         */
        public Parameter(String groupId, String groupName, String folderId) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.folderId = folderId;
        }

        /**
         * Takes a unit or group id plus book context; folderId stays null.
         */
        public Parameter(String UnitOrGroupId, eContentType contentType, String bookId,
                         String seriesId, String moduleType) {
            this.groupId = UnitOrGroupId;
            this.groupName = groupName;
            this.eContentType = contentType;
            this.bookId = bookId;
            this.seriesId = seriesId;
            this.moduleType = moduleType;

        }

        @Override
        public iSelectLessonListener create(ActivityForResult activityForResult) {
            return new SelectLessonShareToGroup((BaseActivity) activityForResult.getActivity(),this);
        }
    }

    @Override
    public void resultFromIntent(Intent data) {
        // Replaces the whole parameter object with the one KidsUtils reads back from the result
        // intent.
        mParameter = KidsUtils.resultFromIntent(data, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent data) {
        // Writes the current parameter, including any book fields set by onSelectBook, back into
        // the result intent.
        KidsUtils.resultToIntent(data, mParameter);
    }

    /**
     * Entry point for sharing to a group; only the group fields are set here.
     */
    public static iActivityListenerCreator<iSelectLessonListener> creator(String groupId, String groupName, String folderId) {
        return new Parameter(groupId, groupName, folderId);
    }

    /**
     * Private, so instances come only from Parameter.create.
     */
    private SelectLessonShareToGroup(BaseActivity activity, Parameter parameter) {
        mParameter = parameter;
        mActivity = activity;
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType type, int index, int count, iAsyncCallListener asyncCallListener) {
        // Type, index and count are ignored; every single lesson takes the same path as a share.
        selectLesson(lesson, asyncCallListener);
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int index, iAsyncCallListener listener) {
        // Accepts every lesson unconditionally.
        listener.onFinish(true);
    }

    @Override
    public boolean onSelectBook(SelectBookParameter bookParameter, final iAsyncCallListener listener) {
        // Plain books, exam books and examination papers open the lesson picker; every other book
        // type or content type is shared as a whole.
        if (bookParameter.bookType == eBookType.book || bookParameter.contentType == eContentType.ExamBook || bookParameter.contentType == eContentType.ExaminationPaper) {   // 某本书
            Intent mIntent = new Intent(mActivity, SelectLessonsActivity.class);
            mIntent.putExtra("mediaId", bookParameter.mediaId);
            if (bookParameter.voiceAssessType != null)
                mIntent.putExtra("kVoiceAssessType", bookParameter.voiceAssessType.toString());

            // Copies the book context into this object's own mParameter before it goes into the
            // intent; the values persist for later calls on this listener.
            mParameter.bookId = bookParameter.bookId;
            mParameter.eContentType = bookParameter.contentType;
            mParameter.moduleType = bookParameter.moduleType;
            mParameter.seriesId = bookParameter.seriesId;

            mIntent.putExtra("kActivityLisstenerCreator", mParameter);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // Only RESULT_OK counts as success; a cancelled picker or any other code reports false
            // to the listener.
            mActivity.startActivityForResult(mIntent, new ActivityForResult.ResultListener() {
                @Override
                public void onActivityForResult(int resultCode, Intent data) {
                    listener.onFinish(resultCode == Activity.RESULT_OK);
                }
            });
        } else {
            // 直接分享
            if (bookParameter.share != null && SelectBookHelper.getInstance().isPlugin() ) {
                // In plugin mode the share is returned as a paper and the method exits without
                // sharing to the group or calling the listener.
                SelectBookHelper.getInstance().resultData(bookParameter.share.toPaper());
                return false;
            }

            // Checked after the share, so when both are set the share wins; outside plugin mode
            // this falls through to shareBookToGroup.
            if (bookParameter.media != null &&SelectBookHelper.getInstance().isPlugin() ) {
                SelectBookHelper.getInstance().resultData(bookParameter.media.toPaper());
                return false;
            }else
            BookUtils.shareBookToGroup(mActivity, bookParameter.mediaId, bookParameter.bookType, bookParameter.title,
                    bookParameter.contentType,
                    mParameter.groupId, mParameter.groupName, mParameter.folderId, listener);
        }
        // The return is false on every path; where an outcome is reported, it goes through the
        // listener.
        return false;
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener listener) {
        // Shares and lessons use the same selectLesson dispatch.
        selectLesson(share, listener);
        return false;
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener listener) {
        // Wraps the share as a SelectBookParameter so the book-type and plugin rules of
        // onSelectBook apply to it.
        return onSelectBook(SelectBookParameter.createParameter(share), listener);
    }

    /**
     * Only SShare and SSimpleLesson are handled; any other object, or a host activity that is
     * neither picker type in multiple-choice mode, is ignored with no listener call.
     */
    private void selectLesson(Object lesson, iAsyncCallListener listener) {
        if (SelectBookHelper.getInstance().isMultipleChoiceLesson()) {
            if (mActivity instanceof SelectLessonsActivity) {
                if (lesson instanceof SShare) {
                    SShare share = (SShare) lesson;
                    // Relies on the helper's selectBookActivity being set whenever multiple-choice
                    // mode is on in this activity.
                    SelectBookHelper.getInstance().selectBookActivity.clickAddOrRemovePaper(share.toPaper());
                    // The listener may be null on this path, so success is reported only when one
                    // was given.
                    if (null != listener) {
                        listener.onFinish(true);
                    }

                    // Sent after each toggle, for both shares and lessons.
                    Global.var.messageHandler.sendMessage(66);
                } else if (lesson instanceof SSimpleLesson) {
                    SSimpleLesson share = (SSimpleLesson) lesson;

                    SelectBookHelper.getInstance().selectBookActivity.clickAddOrRemovePaper(share.toPaper());
                    if (null != listener) {
                        listener.onFinish(true);
                    }
                    Global.var.messageHandler.sendMessage(66);
                }
            }else if (mActivity instanceof SelectBookActivity_H) {
                if (lesson instanceof SShare) {
                    SShare share = (SShare) lesson;

                    // In SelectBookActivity_H the paper goes straight to resultData and the
                    // listener is never called.
                    SelectBookHelper.getInstance().resultData(share.toPaper());

                } else if (lesson instanceof SSimpleLesson) {
                    SSimpleLesson share = (SSimpleLesson) lesson;

                    SelectBookHelper.getInstance().resultData(share.toPaper());
                }
            }
        } else {
            // In single-choice mode the item is shared to the target group, and the listener is
            // forwarded to report the outcome.
            if (lesson instanceof SShare) {
                SShare share = (SShare) lesson;
                BookUtils.shareSShareToGroup(mActivity, share, mParameter.groupId, mParameter.groupName, mParameter.folderId, listener);
            } else if (lesson instanceof SSimpleLesson) {
                SSimpleLesson share = (SSimpleLesson) lesson;
                BookUtils.shareLessonToGroup(mActivity, share, mParameter.groupId, mParameter.groupName, mParameter.folderId, listener);
            }
        }
    }


    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener listener) {
        // Media follows the same conversion as shared books, so plugin mode returns it through the
        // helper.
        return onSelectBook(SelectBookParameter.createParameter(media), listener);
    }

    @Override
    public eShowSelectType showSelectType() {
        // Returns null rather than any eShowSelectType value.
        return null;
    }

    /**
     * Paging and page-level selections have no effect on this listener.
     */
    @Override
    public void setPageable(boolean pageable) {

    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> selections) {

    }

    /**
     * No batch submit; every selection is handled one at a time.
     */
    @Override
    public boolean batchSubmit() {
        return false;
    }

    @Override
    public void resetSelect() {

    }

    /**
     * The indexed and list-based selection callbacks do nothing; only onSelectLesson acts on
     * lessons.
     */
    @Override
    public void selectLessons(SSimpleLesson lesson, int index) {

    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int index) {

    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> lessons, int index, iAsyncCallListener asyncCallListener) {

    }

    /**
     * Select-all and type selection are both refused by returning false.
     */
    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean canMultiSelect() {
        // Reports multi-select as allowed even though batch and list callbacks are no-ops.
        return true;
    }

    MDialog mDialog;
}
