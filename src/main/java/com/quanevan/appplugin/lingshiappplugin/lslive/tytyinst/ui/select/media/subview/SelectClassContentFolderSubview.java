/*
 * Lists the contents of one group as a pull-to-refresh grid of SShare cells and turns taps on
 * those cells into selections. reload(groupId) stores the group and resets the grid, which then
 * pulls pages through onRequesterData from one of two services, chosen by the group content type.
 * updateCellView and onClickItem call mGroupContent without a null check, so setGroupContent has
 * to run before cells are drawn or tapped. Folder and courseware-group taps go to the folder
 * listener. Other taps activate locked content first, or select through the show-type listener or
 * the group content. When the view is opened from a plan, content taps toggle entries in
 * mSelectMaps, and cells draw their check icons from that map.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SharesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iSelectFolderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectClassContentFolderSubview extends RightBaseSubview implements iArraySubviewListener<SShare> {

    /**
     * Header and grid are both created in initView, so they are null until the base class has
     * built the view.
     */
    HeaderTitleBar headerTitleBar;
    RefreshRecyclerView<SShare> mGridOutil;
    /**
     * Receives taps on folder and courseware-group cells; when null, those taps do nothing.
     */
    private iSelectFolderListener mOnlySelectShareListener;
    /**
     * Supplies the query type, whether lock icons are shown, and the single-select handler.
     */
    private iGroupContent mGroupContent;
    /**
     * Group whose contents are listed; while it is null, onRequesterData returns without calling
     * its receiver.
     */
    private String mGroupId;
    /**
     * Decides which type flag a cell shows and whether taps use multi-select; may be null, which
     * disables both.
     */
    private iSelectShareListener mCheckShowTypeListener;
    private eActiveOrigin mActiveOrigin;
    /**
     * Switches to eShare on the first multi-select tap and never switches back in this class, so
     * from then on selected cells show the plus icon.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Holds items that onSelectShare confirmed; the contains check, which relies on SShare.equals,
     * keeps each item in it once.
     */
    public List<SShare> mSelectList = new ArrayList<>();
    private boolean isChooseFromPlan;
    /**
     * Keyed by item.toString(), so two items with equal strings share one entry.
     */
    public HashMap<String, SShare> mSelectMaps = new HashMap<>();
    private View.OnClickListener onClickListener;

    /**
     * isChooseFromPlan stays false here, so plan-style check icons and the isCoursewareMenu
     * marking are off.
     */
    public SelectClassContentFolderSubview(BaseActivity activity, iSelectShareListener checkShowTypeListener, eActiveOrigin eActiveOrigin, boolean isDialog,
                                           iSelectFolderListener onlySelectShareListener) {
        super(activity, isDialog);
        mCheckShowTypeListener = checkShowTypeListener;
        mOnlySelectShareListener = onlySelectShareListener;
        this.mActiveOrigin = eActiveOrigin;
    }

    /**
     * 课程表从课程表选主题需要多选主题
     */
    public SelectClassContentFolderSubview(BaseActivity activity, iSelectShareListener checkShowTypeListener, eActiveOrigin eActiveOrigin, boolean isDialog,
                                           iSelectFolderListener onlySelectShareListener, boolean isChooseFromPlan) {
        super(activity, isDialog);
        mCheckShowTypeListener = checkShowTypeListener;
        mOnlySelectShareListener = onlySelectShareListener;
        mActiveOrigin = eActiveOrigin;
        this.isChooseFromPlan = isChooseFromPlan;
    }

    public void setGroupContent(iGroupContent groupContent) {
        mGroupContent = groupContent;
    }

    /**
     * Only valid after initView, because headerTitleBar is null before that.
     */
    public void setTitleVisible(boolean visible) {
        headerTitleBar.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();

        headerTitleBar = new HeaderTitleBar(SkinResourcesUtils.getString(R.string.title_xznr));
        setHeaderResView(headerTitleBar);
        // The title starts hidden; setTitleVisible(true) is the only way shown here to bring it
        // back.
        headerTitleBar.getView().setVisibility(View.GONE);

        mGridOutil = (RefreshRecyclerView<SShare>) getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);

        // This subview acts as both the data requester and the cell factory for the grid.
        mGridOutil.bind(this, new DefaultItemCreateAdapter(this));
        mGridOutil.setOnClickItem(this);

        // If reload ran before initView, the grid did not exist yet, so the first load for that
        // group is started here.
        if (mGroupId != null) {
            mGridOutil.resetData();
        }
        mGridOutil.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_book_list), "");

    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {

        View view = null;

        try {
            // If inflation fails, the error is logged and null is returned to the grid.
            view = BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName(), ex.toString());
        }

        return view;
    }

    @Override
    public void updateCellView(final int position, View view, final SShare data) {

        // Views whose tag is not a BaseGridCell are left as they are.
        if (view.getTag() instanceof BaseGridCell) {
            BaseGridCell holder = (BaseGridCell) view.getTag();

            // A lock shows only when the group allows lock display and the item is locked;
            // INVISIBLE keeps the icon's space in the layout.
            if (mGroupContent.showLocked()) {
                holder.mLockView.setVisibility(data.isLock ? View.VISIBLE : View.INVISIBLE);
            } else {
                holder.mLockView.setVisibility(View.INVISIBLE);
            }
            // A tap on the lock icon runs the same handler as a cell tap, so locked items go
            // through the activation path.
            holder.mLockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(position, data);
                }
            });

            if (data.isFolder()) {
                Global.imageLoader.displayFolderCove(data.snapshotUrl, holder.photo);
            } else if (data.isCoursewareGroup()) {
                Global.imageLoader.displayCoursewareGroupCover(data.snapshotUrl, holder.photo);
            } else {
                holder.updatePhoto(data.snapshotUrl);
            }


            // In dialog mode the evaluation, type and paid markers are all skipped.
            if (!mIsDialog) {
                // 评测状态显示
                holder.showEvaluateFlag(data);

                if (mCheckShowTypeListener != null) {

                    // Only the first matching check shows its flag; if both exam and video apply,
                    // only the exercise flag appears.
                    if (SelectBookActivity_H.checkShowHasExam(mCheckShowTypeListener.showSelectType(), holder.canTestView)) {
                        holder.showExerciseFlag(data);

                    } else if (SelectBookActivity_H.checkShowHasVideo(mCheckShowTypeListener.showSelectType(), holder.canTestView)) {
                        holder.showVideoFlag(data);

                    } else if (SelectBookActivity_H.checkShowHasWord(mCheckShowTypeListener.showSelectType(), holder.canTestView)) {
                        holder.showWordFlag(data);
                    }

                }

                // paidSign
                if (holder.paidSign != null) {
                    SkinResourcesUtils.setText(holder.paidSign, R.string.description_pay);
                    // showPaidSign decides the visibility, so an unpaid item or a non-task host
                    // hides the sign.
                    holder.paidSign.setVisibility(showPaidSign(data.paid) ? View.VISIBLE : View.GONE);
                }


            }

            holder.bottomTitle.setText(data.title);

            // age
            if (data.hasAgeDesc()) {
                // The age text is prefixed with a space before it is put into the localized
                // template.
                holder.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " + data.ageDesc));
                holder.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                holder.mAgeTv.setVisibility(View.GONE);
            }

            // In share mode only items already in mSelectList show the plus icon; all other cells
            // hide it.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(data)) {
                    SkinResourcesUtils.setImageResource(holder.action, R.drawable.ls_plus_btn);
                    holder.action.setVisibility(View.VISIBLE);
                } else {
                    holder.action.setVisibility(View.INVISIBLE);
                }

            }

            // 课程表步骤列表当中支持内容多选，所以这边内容加了多选控制
            if (isChooseFromPlan) {
                if (!data.isFolder() && !data.isCoursewareGroup()) {
                    holder.action.setVisibility(View.VISIBLE);
                    SkinResourcesUtils.setImageResource(holder.action, mSelectMaps.containsKey(data.toString()) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);
                }
            }

            holder.updateContentFlag(data);
        }
    }

    // paid sign
    private boolean showPaidSign(boolean isPaid) {
        // Returns true only when the item is paid, the view is not a dialog, and the host is a
        // SelectBookActivity_H that reports isFromTask.
        if (!isPaid) return false;

        if (mIsDialog) return false;

        if (getActivity() == null) return false;

        if (!(getActivity() instanceof SelectBookActivity_H)) return false;
        return ((SelectBookActivity_H) getActivity()).isFromTask();
    }

    @Override
    public void setCellVisible(View view, boolean isVisible) {
        if (view.getTag() instanceof iCell) {
            iCell holder = (iCell) view.getTag();
            holder.setCellVisiable(isVisible);
        }
    }

    /**
     * Changes the group and reloads at once if the grid exists; otherwise initView starts the load
     * later.
     */
    public void reload(String groupId) {
        mGroupId = groupId;
        if (mGridOutil != null) {
            mGridOutil.resetData();
        }
    }

    @Override
    public void onRequesterData(int startPos, int pageSize, final iArrayDataReceiver<SShare> receiver) {
        // If either value is missing the receiver is never answered, so the grid gets no data or
        // error for this request.
        if (mGroupId != null && mGroupContent != null) {

            // Exam papers are fetched as shares directly; every other type comes back as papers
            // that are converted with toShare.
            if (mGroupContent.getType() == eQueryMeidaType.examinationPaper) {
                DCPService.shareService.getGroupShares(mGroupId, mGroupContent.getType(), startPos, pageSize, null, new onServiceListener<SharesResponse>() {
                    @Override
                    public void onFinish(SharesResponse serviceResult, Exception exception) {
                        // On failure the receiver gets a null list plus an LSError built from the
                        // response and the exception.
                        if (ServiceUtils.checkServiceResponse(mHostActivity, serviceResult, exception, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                            receiver.receiveArray(serviceResult.shares, null);
                        } else {
                            receiver.receiveArray(null, new LSError(serviceResult, exception));
                        }
                    }
                });
            } else {
                DCPService.sFolderService.getClassContent(mGroupId, mGroupContent.getType(), startPos, pageSize, null, new onServiceListener<PapersResponse>() {
                    @Override
                    public void onFinish(PapersResponse result, Exception e) {
                        if (ServiceUtils.checkServiceResponse(mHostActivity, result, e, SkinResourcesUtils.getString(R.string.message_tst_get_course))) {
                            ArrayList<SShare> list = new ArrayList<>();
                            // A null or empty paper list is delivered as a successful page with
                            // zero items.
                            if (result.papers != null && result.papers.size() > 0) {
                                for (Paper p : result.papers) {
                                    SShare share = p.toShare();
                                    // Items picked from a plan are flagged as content-set menu
                                    // entries before they reach the grid.
                                    if (isChooseFromPlan) {
                                        // 课程表从课程表选内容时，标记为内容集菜单
                                        share.isCoursewareMenu = true;
                                    }
                                    list.add(share);
                                }
                            }
                            receiver.receiveArray(list, null);

                        } else {
                            receiver.receiveArray(null, new LSError(result, e));
                        }
                    }
                });
            }

        }
    }

    @Override
    public boolean onClickItem(int index, final SShare item) {


        // Folders and courseware groups are opened, not selected; everything else is content.
        if (!item.isFolder() && !item.isCoursewareGroup()) {
            if (mCheckShowTypeListener != null && mCheckShowTypeListener.canMultiSelect()) {
                // 多选
                mShowType = eShowType.eShare;

                // A locked item that is not a book is activated instead of selected; when
                // activation succeeds the current page reloads to show the new lock state, and the
                // user taps again to select.
                if (!eContentType.isBook(item) && item.isLock) {
                    // 锁定的内容先激活
                    BookOpenerManager.toActiveBook(mHostActivity, item, mActiveOrigin, true, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                mGridOutil.resetCurrentPageData();
                            }
                        }
                    });
                    return false;
                }

                // Selection is confirmed asynchronously; the item joins mSelectList only when the
                // listener reports success.
                mCheckShowTypeListener.onSelectShare(item, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {
                        if (success) {
                            if (!mSelectList.contains(item)) {
                                mSelectList.add(item);
                            }

                            // From a plan, a confirmed item also toggles its check mark; otherwise
                            // the grid is asked for its next page.
                            if (isChooseFromPlan) {
                                isLessonAgeMultiSelectClick(item);

                            } else {
                                mGridOutil.nextPage();
                            }
                        }
                    }
                });
            } else {
                if (!eContentType.isBook(item) && item.isLock) {
                    // 锁定的内容先激活
                    BookOpenerManager.toActiveBook(mHostActivity, item, mActiveOrigin, true, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                mGridOutil.resetCurrentPageData();
                            }
                        }
                    });
                    return false;
                }

                // Single-select path: the group content handles the item, and on success its map
                // entry is toggled, although the check icon is drawn only when isChooseFromPlan is
                // set.
                mGroupContent.onSelect(item, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean flag) {
                        if (flag) {
                            isLessonAgeMultiSelectClick(item);
                        }
                    }
                });
            }

        } else {
            // folder or courseware group
            if (mOnlySelectShareListener != null) {
                // The completion callback is empty, so this view does not react to the folder
                // listener's result.
                mOnlySelectShareListener.onSelectFolderShare(item, mGroupContent, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {

                    }
                });
            }
        }

        return false;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * 课程表从课程表选主题
     */
    private boolean isLessonAgeMultiSelectClick(final SShare item) {

        // The lock check is repeated because this method is reached from callbacks that did not
        // check the lock state themselves.
        if (!eContentType.isBook(item) && item.isLock) {
            // 锁定的内容先激活
            BookOpenerManager.toActiveBook(mHostActivity, item, mActiveOrigin, true, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        mGridOutil.resetCurrentPageData();
                    }
                }
            });
            return false;
        }

        // Toggles membership: the first call for an item adds it, a second call with an equal
        // toString removes it.
        if (mSelectMaps.containsKey(item.toString())) {
            //  存在      移除
            mSelectMaps.remove(item.toString());
        } else {
            //  不存在    新增
            mSelectMaps.put(item.toString(), item);
        }

        // Every visible cell is redrawn so its check icon matches the updated map.
        mGridOutil.notifyDataSetChanged();

        return false;
    }

}
