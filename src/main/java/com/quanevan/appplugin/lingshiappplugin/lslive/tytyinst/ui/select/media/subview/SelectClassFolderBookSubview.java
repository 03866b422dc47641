/*
 * Shows a paged pull-to-refresh grid of the items in one class folder or one courseware group, and
 * passes taps to a selection listener supplied by the host. initView binds the grid to this
 * object, which then supplies both the pages (onRequesterData) and the drawing of each SShare cell
 * (updateCellView). loadGroupBooks and loadCourseGroupBooks store an id, reset the grid and hide
 * the view, and the fetch callback shows the view again. A non-empty course group id takes
 * precedence over the folder id when fetching. In multi-select mode, items the listener confirms
 * are kept in mSelectList and marked on their cells.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookOpenerManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

public class SelectClassFolderBookSubview extends RightBaseSubview implements iArraySubviewListener<SShare> {
    /**
     * Created in initView; the load methods call it without a null check, so initView must have
     * run before them.
     */
    private RefreshRecyclerView<SShare> mSharesGrid;
    private final iSelectShareListener mSelectListener;
    /**
     * Stays eNormal until the first tap in multi-select mode, and only in eShare does
     * updateCellView show or hide the selection mark.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Items confirmed through the listener callback, each added once thanks to the contains check;
     * updateCellView reads it to mark cells.
     */
    public List<SShare> mSelectList = new ArrayList<>();
    private String mFolderId;
    /**
     * When non-empty, onRequesterData uses this instead of mFolderId.
     */
    private String mCourseGroupId;
    /**
     * When true, the back button is still shown but gets no click handler.
     */
    private final boolean mIsHasOneClass;
    private HeaderTitleBar otherHeaderBar;


    public SelectClassFolderBookSubview(BaseActivity activity, iSelectShareListener selectListener, boolean isHasOneClass, boolean openAsDialog) {
        super(activity, R.layout.subview_right_select_book, openAsDialog);
        mSelectListener = selectListener;
        mIsHasOneClass = isHasOneClass;
    }

    @Override
    protected void initView() {
        super.initView();
        // Outside dialog mode an empty-titled main header is installed; the select-book header
        // below is installed in both modes.
        if (!mIsDialog) {
            HeaderTitleBar headerBar = new HeaderTitleBar("");
            setHeaderResView(headerBar);
        }

        otherHeaderBar = new HeaderTitleBar(SkinResourcesUtils.getString(R.string.title_xznr), R.layout.header_title_select_book);
        setOtherHeaderResView(otherHeaderBar);

        otherHeaderBar.getBackButton().setVisibility(View.VISIBLE);
        // The listener field is read at this moment, so a listener set later through
        // setOnClickListener does not reach the back button.
        if (!mIsHasOneClass) {
            otherHeaderBar.getBackButton().setOnClickListener(onClickListener);
        }
        mSharesGrid = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // This object acts as both the cell factory and the data source for the default adapter.
        mSharesGrid.bind(this, new DefaultItemCreateAdapter(this));
        UIUtils.setFontInView(getActivity(), mSharesGrid);
        mSharesGrid.setOnClickItem(this);
        // Requests the first page at once; if no id is stored yet, onRequesterData answers with no
        // list and no error.
        mSharesGrid.nextPage();
        mSharesGrid.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "", new String[]{});
    }

    /**
     * Only stores the id: the grid is not reset and the view is not hidden, so the id is used on
     * the next page request.
     */
    public void setFolderId(String mFolderId) {
        this.mFolderId = mFolderId;
    }

    // The view stays hidden until the folder content has been received
    public void loadGroupBooks(String groupId) {
        // mCourseGroupId is left as it is, so a course group id set earlier still takes precedence
        // over this folder in onRequesterData.
        this.mFolderId = groupId;
        mSharesGrid.resetData();
        mView.setVisibility(View.INVISIBLE);
    }

    public void loadCourseGroupBooks(String groupId) {
        this.mCourseGroupId = groupId;
        // The view stays invisible until a service callback in onRequesterData makes it visible,
        // on success or on failure.
        mSharesGrid.resetData();
        mView.setVisibility(View.INVISIBLE);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            otherHeaderBar.getTitleTv().setText(title);
        }
    }

    /**
     * Returns the listener's result, or false when there is no listener or a locked non-book item
     * was tapped in multi-select mode.
     */
    @Override
    public boolean onClickItem(int index, SShare share) {
        if (mSelectListener != null && mSelectListener.canMultiSelect()) {
            // From now on, updateCellView draws selection marks; nothing here switches the mode
            // back to eNormal.
            mShowType = eShowType.eShare;

            // Locked items that are not books go to activation instead of selection; if activation
            // succeeds, the current page is fetched again so the lock state is redrawn.
            if (!eContentType.isBook(share) && share.isLock) {
                BookOpenerManager.toActiveBook(mHostActivity, share, eActiveOrigin.other, true, successful -> {
                    if (successful) {
                        mSharesGrid.resetCurrentPageData();
                    }
                });
                return false;
            }

            // The callback may run later; when it passes true, the item is recorded once and the
            // grid asks for another page.
            return mSelectListener.onSelectShare(share, shouldBack -> {
                if (shouldBack) {
                    if (!mSelectList.contains(share)) {
                        mSelectList.add(share);
                    }

                    mSharesGrid.nextPage();
                }
            });
        } else {
            // Single-select: the listener alone decides, and whatever its callback passes is
            // ignored.
            return mSelectListener != null && mSelectListener.onSelectShare(share, shouldBack -> {
            });
        }
    }

    @Override
    public View createCellView(ViewGroup parent) {
        View view;
        // An inflation failure is logged and yields a null view instead of throwing.
        try {
            view = BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
            view = null;
        }
        return view;
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void updateCellView(int position, View containerView, SShare entry) {
        // Views whose tag is not a BaseGridCell are left untouched.
        if (containerView.getTag() instanceof BaseGridCell) {
            BaseGridCell tag = (BaseGridCell) containerView.getTag();
            tag.mLockView.setVisibility(entry.isLock ? View.VISIBLE : View.INVISIBLE);
            // A tap on the lock icon takes the same path as a tap on the cell, so in multi-select
            // mode a locked non-book item goes to activation.
            tag.mLockView.setOnClickListener(v -> {
                onClickItem(position, entry);
            });
            // Folders and courseware groups get a coloured label and a folder cover; other items
            // hide the label and load their own snapshot.
            if (entry.isFolder()) {
                if (tag.flagViw != null) {
                    tag.flagViw.setVisibility(View.VISIBLE);
                }
                tag.flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(R.color.ls_color_book_label_yellow));
                tag.flagViw.setText(SkinResourcesUtils.getString(R.string.description_wjj));
                Global.imageLoader.displayFolderCove(entry.snapshotUrl, tag.photo);
            } else if (entry.isCoursewareGroup()) {
                if (tag.flagViw != null) {
                    tag.flagViw.setVisibility(View.VISIBLE);
                }
                SkinResourcesUtils.setBackground(tag.flagViw, R.drawable.bg_couse_color_red);
                tag.flagViw.setText(SkinResourcesUtils.getString(R.string.description_kjj));
                Global.imageLoader.displayFolderCove(entry.snapshotUrl, tag.photo);
            } else {
                if (tag.flagViw != null) {
                    tag.flagViw.setVisibility(View.GONE);
                }
                tag.updatePhoto(entry.snapshotUrl);
            }

            // Outside dialog mode, at most one of the exam, video or word flags is shown, checked
            // in that order against the listener's select type.
            if (!mIsDialog) {
                tag.showEvaluateFlag(entry);
                if (mSelectListener != null) {
                    if (SelectBookActivity_H.checkShowHasExam(mSelectListener.showSelectType(), tag.canTestView)) {
                        tag.showExerciseFlag(entry);
                    } else if (SelectBookActivity_H.checkShowHasVideo(mSelectListener.showSelectType(), tag.canTestView)) {
                        tag.showVideoFlag(entry);
                    } else if (SelectBookActivity_H.checkShowHasWord(mSelectListener.showSelectType(), tag.canTestView)) {
                        tag.showWordFlag(entry);
                    }
                }
                // The paid label text is always set, and showPaidSign decides whether it is
                // visible.
                if (tag.paidSign != null) {
                    SkinResourcesUtils.setText(tag.paidSign, R.string.description_pay);
                    tag.paidSign.setVisibility(showPaidSign(entry.paid) ? View.VISIBLE : View.GONE);
                }
            }
            tag.bottomTitle.setText(entry.title);

            if (entry.hasAgeDesc()) {
                // The format resource receives ageDesc with one leading space.
                tag.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + entry.ageDesc));
                tag.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                tag.mAgeTv.setVisibility(View.GONE);
            }



            // In eNormal the action view is not touched, so it keeps the state the layout or a
            // recycled cell left it in.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(entry)) {
                    SkinResourcesUtils.setImageResource(tag.action, R.drawable.ls_plus_btn);
                    tag.action.setVisibility(View.VISIBLE);
                } else {
                    tag.action.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * True only when the item is paid, the subview is not a dialog, and the host activity is a
     * SelectBookActivity_H whose isFromTask returns true; any other case gives false.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid) {
            return false;
        }

        if (mIsDialog) {
            return false;
        }

        if (null == getActivity()) {
            return false;
        }
        if (!(getActivity() instanceof SelectBookActivity_H)) {
            return false;
        }

        return ((SelectBookActivity_H) getActivity()).isFromTask();
    }

    @Override
    public void setCellVisible(View containerView, boolean visible) {
        if (containerView.getTag() instanceof iCell) {
            ((iCell) containerView.getTag()).setCellVisiable(visible);
        }
    }

    @Override
    public void onRequesterData(int index, int count, final iArrayDataReceiver<SShare> callback) {
        if (!TextUtils.isEmpty(mCourseGroupId)) {
            DCPService.coursewareService.getCoursewaresInCollection(mCourseGroupId, null, index, count, (response, error) -> {
                // On failure the receiver gets a null list and an error; a null or empty
                // courseware list still counts as success and gives an empty page.
                if (ServiceUtils.checkServiceResponse(getActivity(), response, error)) {
                    List<SShare> list = new ArrayList<>();
                    if (response.coursewares != null && !response.coursewares.isEmpty()) {
                        for (SCoursewares coursewareEntry : response.coursewares) {
                            SShare share = coursewareEntry.toShare();
                            list.add(share);
                        }
                    }
                    callback.receiveArray(list, null);
                } else {
                    callback.receiveArray(null, new LSError(error));
                }
                // Runs after both success and failure, which ends the hidden state set by the load
                // methods.
                mView.setVisibility(View.VISIBLE);
            });
        } else if (mFolderId != null) {
            DCPService.sFolderService.getFolderContent(eSearchType.book, mFolderId, index, count, null, (response, error) -> {
                // Folder content is requested as books and uses its own failure message; each
                // Paper becomes an SShare in the order the server returned.
                if (ServiceUtils.checkServiceResponse(mHostActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                    List<SShare> list = new ArrayList<>();
                    if (response.papers != null && !response.papers.isEmpty()) {
                        for (Paper paper : response.papers) {
                            SShare share = paper.toShare();
                            list.add(share);
                        }
                    }
                    callback.receiveArray(list, null);
                } else {
                    callback.receiveArray(null, new LSError(response, error));
                }
                mView.setVisibility(View.VISIBLE);
            });
        } else {
            // With neither id set, the grid is answered at once with no list and no error.
            callback.receiveArray(null, null);
        }
    }


    /**
     * Read only in initView, when the back-button handler is attached.
     */
    private View.OnClickListener onClickListener;


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
