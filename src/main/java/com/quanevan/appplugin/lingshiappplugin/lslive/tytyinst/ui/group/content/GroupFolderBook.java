/*
 * Supplies the book-specific behavior of a group folder's content list: its label, media and
 * folder type, how each cell view is built and filled, what a tap on an item does, and how new
 * books are added to the group. The activity and group given to the constructor are kept for the
 * object's lifetime. release() clears the activity, so cell creation, opening a book and adding
 * content all need to run before it. Filling a cell branches on Global.isPortraitApp(), and
 * opening a book is guarded by a reentry check keyed on this instance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseListCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.GroupContentCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookShareToGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;

public class GroupFolderBook implements iGroupFolderContent {
    /**
     * Host activity used for inflating views, opening books, showing toasts and starting the
     * selection screen; it is set to null by release().
     */
    public BaseActivity mBaseActivity;
    protected SGroupInfo mGroupInfo;

    public GroupFolderBook(BaseActivity activity, SGroupInfo group) {
        mBaseActivity = activity;
        mGroupInfo = group;
    }

    @Override
    public String getConttentName() {
        return SkinResourcesUtils.getString(R.string.description_k_ben);
    }

    @Override
    public eQueryMeidaType getMediaType() {
        return eQueryMeidaType.book;
    }

    @Override
    public eFolderType getFolderType() {
        return eFolderType.group_book_folder;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // The methods that fill and update cells read this view's tag and cast it to a holder
        // type, so the views passed to them must carry a matching holder.
        return GroupContentCell.createViewCover(mBaseActivity.getLayoutInflater(), parent);
    }

    @Override
    public void updateCellView(int position, View cell, SShare data) {

        // Portrait apps take a separate path that treats the tag as a BaseListCell and return
        // early, so the GroupContentCell cast below only runs in non-portrait apps.
        if (Global.isPortraitApp()) {
            updateCellViewPort(position, cell, data);
            return;
        }

        GroupContentCell cellViewHolder = (GroupContentCell) cell.getTag();
        cellViewHolder.showEvaluateFlag(data);

        cellViewHolder.bottomTitle.setText(data.title);
        // The age label is hidden explicitly when there is no age text, so a view that showed an
        // age for one item does not keep it for another.
        if (data.hasAgeDesc()) {
            cellViewHolder.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), data.ageDesc));
            cellViewHolder.mAgeTv.setVisibility(View.VISIBLE);
        } else {
            cellViewHolder.mAgeTv.setVisibility(View.GONE);
        }

        // Folders get a folder cover with a folder-icon drawable passed in, while other items load
        // their snapshot through the holder.
        if (data.isFolder())
            Global.imageLoader.displayFolderCove(data.snapshotUrl, cellViewHolder.photo, R.drawable.ls_img_cover_folder_icon);
        else
            cellViewHolder.updatePhoto(data.snapshotUrl);

        cellViewHolder.updateContentFlag(data);

    }

    /**
     * Same steps as the non-portrait path, but it casts the tag to BaseListCell and loads folder
     * covers without the folder-icon drawable.
     */
    private void updateCellViewPort(int position, View cell, SShare data) {

        BaseListCell cellViewHolder = (BaseListCell) cell.getTag();
        cellViewHolder.showEvaluateFlag(data);

        cellViewHolder.bottomTitle.setText(data.title);
        if (data.hasAgeDesc()) {
            cellViewHolder.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), data.ageDesc));
            cellViewHolder.mAgeTv.setVisibility(View.VISIBLE);
        } else {
            cellViewHolder.mAgeTv.setVisibility(View.GONE);
        }

        if (data.isFolder())
            Global.imageLoader.displayFolderCove(data.snapshotUrl, cellViewHolder.photo);
        else
            cellViewHolder.updatePhoto(data.snapshotUrl);

        cellViewHolder.updateContentFlag(data);
    }

    @Override
    public void onClickContent(SShare data) {
        // If this instance has already entered the checker, the tap is ignored, so repeated taps
        // while a book is still opening do nothing.
        if (!Global.common.reentryChecker.enter(GroupFolderBook.this)) return;
        // Opens the share in Play mode with the lesson-record load type, using a service parameter
        // built from the item's domain and server id.
        BookViewUtils.openShare(BookUtils.getSafeServiceParam(data.domain, data.serverId), mBaseActivity, data, eLoadStoryType.lessonRecord, eBVShowType.Play, null,
                new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean isOk) {
                        // The checker is left on both success and failure, which allows the next
                        // tap to open a book again.
                        Global.common.reentryChecker.leave(GroupFolderBook.this);
                        // Only a failed open gives the user feedback, as a short toast saying the
                        // download failed.
                        if (!isOk) {
                            ToastUtils.makeText(mBaseActivity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public Class<?> getCellClass() {
        return GroupContentCell.class;
    }


    @Override
    public void release() {
        mBaseActivity = null;
    }

    @Override
    public void addContent(String grouName, final iAsyncCallListener listener) {
        // The constructor flags are positional, and the two dubbing and public-content options
        // follow the subject configuration. The assignments below then switch off each named book
        // category for this picker.
        SelectBookPresenter.Parameter p = new SelectBookPresenter.Parameter(false, false, true, false, true, false, Global.subjectConfig.hasDubbing(), Global.subjectConfig.hasPublicContent(), true, false);
        // Self dubbing is offered only when both the user's dubbing flag and the subject's dubbing
        // option are on.
        p.hasSelfDubbing = Global.user.adInst.hasDubbing && Global.subjectConfig.hasDubbing();
        p.hasNGbook = false;
        p.hasAmuseLearnBook = false;
        p.hasLoveWithWord = false;
        p.hasAiReadTogether = false;
        p.hasArtKnowledge = false;
        p.hasCalligraphyAppreciation = false;
        p.hasCompanionTraining = false;
        p.hasSynchronousWord = false;
        p.hasBigCat = false;
        p.HaiMaKnight = false;
        p.hasAttainment = false;
        p.isShowChimpionWithTaskType = false;
        p.isShowHashulalaWithTaskType = false;
        p.hasHardPenCalligraphy = false;
        p.hasSoftPenCalligraphy = false;
        p.hasChineseAndEnglishScripts = false;
        p.hasDramaAppreciation = false;
        p.hasDramaGradingTextbooks = false;
        p.hasAestheticEduClassroom = false;
        // The picker is told which group receives the books through its id, title and the given
        // group name.
        SelectBookActivity_H.startAddContent(mBaseActivity, SelectBookShareToGroup.creator(mGroupInfo.id, mGroupInfo.title, grouName), p,
                true, true, true, new ActivityForResult.ResultListener() {
                    @Override
                    public void onActivityForResult(int resultCode, Intent data) {
                        // The caller gets true only when the picker returns RESULT_OK; any other
                        // result code reports false.
                        listener.onFinish(Activity.RESULT_OK == resultCode);
                    }
                });
    }

    @Override
    public void showIndexView(int position, View view, boolean isShow) {
        // The index text is set even when the view is hidden, and the position is shown as given,
        // so position 0 displays "0".
        GroupContentCell holder = (GroupContentCell) view.getTag();
        holder.indexView.setVisibility(isShow? View.VISIBLE:View.GONE);
        holder.indexView.setText(String.valueOf(position));
    }

    @Override
    public SGroupInfo getGroupInfo() {
        return mGroupInfo;
    }

}
