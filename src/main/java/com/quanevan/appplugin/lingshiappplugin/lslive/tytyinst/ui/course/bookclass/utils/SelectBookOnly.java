/*
 * Restricts a content picker so that only books can be chosen and no book is added twice. The
 * caller builds a Parameter with the list of books already chosen, and the picker's
 * ActivityForResult turns it into a SelectBookOnly through create. onSelectShareBook accepts only
 * EduBook shares whose book type is book. A share whose mediaId is already in the list is reported
 * as finished without being added again; a new one is appended and passed on to onSelectBook. The
 * Parameter travels through the result intent with resultToIntent and resultFromIntent. Most of
 * the other interface methods are empty or return fixed values.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.bookclass.utils;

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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择教材：只允许选择书本类型的教材, 已选过的书不重复加入
 */

public class SelectBookOnly implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener {


    /**
     * The constructor keeps the caller's list object, and getSelectedBooks returns that same
     * object. Books accepted by onSelectShareBook are therefore appended to the caller's list
     * until resultFromIntent replaces the parameter.
     */
    public static class Parameter implements iActivityListenerCreator<iSelectContentListener> {
        public Parameter(ArrayList<SShare> selectedBooks) {
            this.selectedBooks = selectedBooks;
        }

        private ArrayList<SShare> selectedBooks;

        @Override
        public iSelectContentListener create(ActivityForResult result) {
            // The activity is cast to BaseActivity, so a host of any other type throws
            // ClassCastException here.
            return new SelectBookOnly((BaseActivity) result.getActivity(), this);
        }

        public ArrayList<SShare> getSelectedBooks() {
            return selectedBooks;
        }
    }

    private Parameter mParameter;
    /**
     * Used only as the context for the unsupported-type toast.
     */
    BaseActivity mActivity;

    @Override
    public void setPageable(boolean pageable) {

    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int rightBtnId, iAsyncCallListener listener) {
        // Every lesson is allowed: the listener is told true at once.
        listener.onFinish(true);
    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> checkedPages) {
    }

    public static iActivityListenerCreator<iSelectContentListener> creator(ArrayList<SShare> selectedBooks) {
        return new Parameter(selectedBooks);
    }

    @Override
    public void resultFromIntent(Intent data) {
        // Replaces the parameter with the one read back from the intent, so later duplicate checks
        // use that restored list.
        mParameter = KidsUtils.resultFromIntent(data, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent data) {
        KidsUtils.resultToIntent(data, mParameter);
    }

    private SelectBookOnly(BaseActivity activity, Parameter param) {
        mActivity = activity;
        mParameter = param;
    }

    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public boolean onSelectBook(SelectBookParameter param, iAsyncCallListener listener) {

        // The listener is told true synchronously, while the method itself returns false.
        listener.onFinish(true);
        return false;
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int position, int rightBtnId, iAsyncCallListener listener) {

    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> lessons, int rightBtnId, iAsyncCallListener listener) {

    }

    @Override
    public boolean canSelectType() {
        // Type selection is off, but canMultiSelect below returns true, so several books can be
        // picked in one session.
        return false;
    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int rightBtnId) {

    }

    @Override
    public void selectLessons(SSimpleLesson lesson, int rightBtnId) {

    }

    @Override
    public void resetSelect() {

    }

    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public boolean canMultiSelect() {
        return true;
    }

    @Override
    public boolean batchSubmit() {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public boolean onSelectShareBook(SShare sShare, iAsyncCallListener listener) {
        SelectBookParameter selectBookParameter = SelectBookParameter.createParameter(sShare);
        // Both tests must pass: the content type must be EduBook and the book type must be book.
        // Anything else goes to the toast branch.
        if (selectBookParameter.contentType == eContentType.EduBook && selectBookParameter.bookType == eBookType.book) {
            for (SShare book : mParameter.getSelectedBooks()) {
                // Duplicates are matched by mediaId through equals, not by object identity. If the
                // list holds a book with mediaId "a", picking another share with "a" reports true,
                // returns false and leaves the list unchanged.
                if (book.mediaId.equals(sShare.mediaId)) {
                    listener.onFinish(true);
                    return false;
                }
            }
            // The book is added before onSelectBook is called, so picking it again in the same
            // session takes the duplicate branch.
            mParameter.getSelectedBooks().add(sShare);
            return onSelectBook(SelectBookParameter.createParameter(sShare), listener);
        } else {
            // In this branch the listener is never called. The user sees only the toast, and the
            // method returns false.
            ToastUtils.toastLong(mActivity, R.string.message_tst_creation_not_support_add_to_book);
            return false;
        }
    }

    @Override
    public boolean onSelectShare(SShare sShare, iAsyncCallListener iAsyncCallListener) {
        return false;
    }

    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener listener) {
        // Media selections skip the type and duplicate checks and are not added to the selected
        // list; they go straight to onSelectBook.
        return onSelectBook(SelectBookParameter.createParameter(media), listener);
    }
}
