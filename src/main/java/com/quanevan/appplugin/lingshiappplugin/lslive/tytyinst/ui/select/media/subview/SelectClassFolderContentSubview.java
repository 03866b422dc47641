/*
 * Shows a paged grid of the contents of one folder or courseware group, and sends taps either to a
 * multi-select share listener or to an iGroupContent handler. The grid is bound to this object,
 * which supplies pages through onRequesterData and draws SShare cells in updateCellView. reload
 * and reloadCoureGroup store an id and reset the grid if it already exists; if reload ran before
 * initView, initView resets the grid once it sees a stored folder id. A non-empty course group id
 * takes precedence over the folder id when fetching. Items confirmed in multi-select mode are kept
 * in mSelectList and marked on their cells.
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

public class SelectClassFolderContentSubview extends RightBaseSubview implements iArraySubviewListener<SShare> {
    /**
     * Created in initView; while it is still null, the reload methods only store their id.
     */
    RefreshRecyclerView<SShare> mGridOutil;
    HeaderTitleBar headerTitleBar;
    private String mFolderId;
    private String mCourseGroupId;
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Items confirmed through the share listener, each added once; updateCellView reads it to draw
     * the selection mark.
     */
    public List<SShare> mSelectList = new ArrayList<>();
    private final iSelectShareListener mCheckShowTypeListener;
    /**
     * Receives taps in single-select mode; onClickItem calls it without a null check, so it must
     * be set before such a tap.
     */
    private iGroupContent mGroupContent;

    /**
     * Same as the three-argument constructor with openAsDialog false.
     */
    public SelectClassFolderContentSubview(BaseActivity activity, iSelectShareListener listener) {
        this(activity, listener, false);
    }

    public void setGroupContent(iGroupContent groupContent) {
        mGroupContent = groupContent;
    }

    /**
     * Has no effect before initView creates the header.
     */
    public void setTitleVisible(boolean visible) {
        if (headerTitleBar != null) {
            headerTitleBar.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public SelectClassFolderContentSubview(BaseActivity activity, iSelectShareListener listener, boolean openAsDialog) {
        super(activity, R.layout.subview_right_select_book, openAsDialog);

        mCheckShowTypeListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();

        if (!mIsDialog) {
            HeaderTitleBar headerBar = new HeaderTitleBar("");
            setHeaderResView(headerBar);
        }

        headerTitleBar = new HeaderTitleBar("", R.layout.header_title_select_book);
        setOtherHeaderResView(headerTitleBar);
        headerTitleBar.getBackButton().setVisibility(View.VISIBLE);
        // Passes the field's current value, so a listener set later through setOnClickListener
        // does not reach the back button.
        headerTitleBar.getBackButton().setOnClickListener(onClickListener);

        mGridOutil = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mGridOutil.bind(this, new DefaultItemCreateAdapter(this));
        mGridOutil.setPreventDuplicate(false);

        mGridOutil.setOnClickItem(this);
        // No first request is made here unless reload already stored a folder id; a course group
        // id on its own does not trigger one.
        if (mFolderId != null) {
            mGridOutil.resetData();
        }
        mGridOutil.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "", new String[]{});
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // A null or empty title keeps the current one.
            headerTitleBar.setTitle(title);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    /**
     * mCourseGroupId is kept, so a non-empty one still takes precedence over this folder when
     * fetching.
     */
    public void reload(String fid) {
        mFolderId = fid;
        if (mGridOutil != null)
            mGridOutil.resetData();
    }

    /**
     * If this runs before initView, the id is only stored, and initView resets the grid only when
     * a folder id is also present.
     */
    public void reloadCoureGroup(String courseGroupId) {
        mCourseGroupId = courseGroupId;
        if (mGridOutil != null)
            mGridOutil.resetData();
    }

    @Override
    public boolean onClickItem(int index, SShare share) {
        // In multi-select mode, locked non-book items go to activation and all other items go to
        // onSelectShare.
        if (mCheckShowTypeListener != null && mCheckShowTypeListener.canMultiSelect()) {
            mShowType = eShowType.eShare;

            if (!eContentType.isBook(share) && share.isLock) {
                // After a successful activation, the current page is fetched again to redraw the
                // lock state.
                BookOpenerManager.toActiveBook(mHostActivity, share, eActiveOrigin.other, true, successful -> {
                    if (successful) {
                        mGridOutil.resetCurrentPageData();
                    }
                });
                return false;
            }

            // When the callback passes true, the item is recorded once and the grid asks for
            // another page.
            return mCheckShowTypeListener.onSelectShare(share, shouldBack -> {
                if (shouldBack) {
                    if (!mSelectList.contains(share)) {
                        mSelectList.add(share);
                    }

                    mGridOutil.nextPage();
                }
            });
        } else {
            // Single-select passes the item to mGroupContent with a null second argument and
            // always returns false.
            mGroupContent.onSelect(share, null);
            return false;
        }
    }

    @Override
    public View createCellView(ViewGroup parent) {
        View view;
        try {
            // An inflation failure is logged and yields a null view instead of throwing.
            view = BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
            view = null;
        }
        return view;
    }

    @Override
    public void updateCellView(int position, View containerView, SShare entry) {
        if (containerView.getTag() instanceof BaseGridCell) {
            BaseGridCell tag = (BaseGridCell) containerView.getTag();
            tag.mLockView.setVisibility(entry.isLock ? View.VISIBLE : View.INVISIBLE);
            // Lock icon taps go through onClickItem with the position and item bound to this cell.
            tag.mLockView.setOnClickListener(v -> {
                onClickItem(position, entry);
            });
            // Only folders get the folder cover; courseware groups and other items load their own
            // snapshot, and updateContentFlag at the end sets their label.
            if (entry.isFolder()) {
                Global.imageLoader.displayFolderCove(entry.snapshotUrl, tag.photo);
            } else {
                tag.updatePhoto(entry.snapshotUrl);
            }

            // Outside dialog mode, the first matching flag among exam, video and word is shown for
            // the listener's select type.
            if (!mIsDialog) {
                tag.showEvaluateFlag(entry);
                if (mCheckShowTypeListener != null) {
                    if (SelectBookActivity_H.checkShowHasExam(mCheckShowTypeListener.showSelectType(), tag.canTestView)) {
                        tag.showExerciseFlag(entry);
                    } else if (SelectBookActivity_H.checkShowHasVideo(mCheckShowTypeListener.showSelectType(), tag.canTestView)) {
                        tag.showVideoFlag(entry);
                    } else if (SelectBookActivity_H.checkShowHasWord(mCheckShowTypeListener.showSelectType(), tag.canTestView)) {
                        tag.showWordFlag(entry);
                    }
                }
                if (tag.paidSign != null) {
                    SkinResourcesUtils.setText(tag.paidSign, R.string.description_pay);
                    tag.paidSign.setVisibility(showPaidSign(entry.paid) ? View.VISIBLE : View.GONE);
                }
            }
            tag.bottomTitle.setText(entry.title);


            if (entry.hasAgeDesc()) {
                // ageDesc is passed to the format resource with one leading space.
                tag.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + entry.ageDesc));
                tag.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                tag.mAgeTv.setVisibility(View.GONE);
            }



            // In eNormal the action view keeps whatever state the layout or a recycled cell left
            // it in.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(entry)) {
                    SkinResourcesUtils.setImageResource(tag.action, R.drawable.ls_plus_btn);
                    tag.action.setVisibility(View.VISIBLE);
                } else {
                    tag.action.setVisibility(View.INVISIBLE);
                }
            }

            // Runs last, after every other field of the cell has been set.
            tag.updateContentFlag(entry);
        }
    }

    /**
     * Visible only for paid items outside dialog mode, in a SelectBookActivity_H whose isFromTask
     * returns true.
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
        // A non-empty course group id is used first, then the folder id; with neither set, the
        // callback is never called.
        if (!TextUtils.isEmpty(mCourseGroupId)) {
            DCPService.coursewareService.getCoursewaresInCollection(mCourseGroupId, null, index, count, (response, error) -> {
                // Failure sends a null list with an error, and a missing courseware list gives an
                // empty page; the view's visibility is not changed here.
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
            });
        } else if (mFolderId != null) {
            // Folder content is requested as books with its own failure message, and each Paper is
            // converted in server order.
            DCPService.sFolderService.getFolderContent(eSearchType.book, mFolderId, index, count, null, (response, error) -> {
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
            });
        }
    }


    /**
     * Read once in initView, when the back button gets its handler.
     */
    private View.OnClickListener onClickListener;


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
