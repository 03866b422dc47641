/*
 * Shows one paged grid of SShare records in which the user taps items to mark them, can mark or
 * clear every record at once, and on finish hands the marked list to a listener and closes the
 * activity. The class acts as its own grid adapter: it passes creation, class lookup and
 * visibility straight to the injected adapter item, and in updateCellView draws a marker on each
 * record held in mSelectedList. A tap first asks selectLessonListener whether the lesson may be
 * chosen, and only a true answer toggles the record and reloads the grid. initView must run before
 * selectAll or selectFinish, because it creates mDataHelper and objectRefreshRecyclerCompatUtils.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerCompatUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MyRecordsCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.PhotoWithActionCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.RecordShowGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.TeachingCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectSharesListener;

import java.util.ArrayList;
import java.util.List;

public class SelectRecordChildSubview_H extends RightBaseSubview implements iAdapterItem<SShare> {
    protected iSelectSharesListener mSelectSharesListener;
    RefreshRecyclerCompatUtils<SShare> objectRefreshRecyclerCompatUtils;
    /**
     * Membership is tested with contains and remove, so it depends on SShare equality. Order
     * follows taps, or the data list order after selectAll.
     */
    private List<SShare> mSelectedList = new ArrayList<>();
    private RefreshRecyclerView<SShare> mDataHelper;
    ColorFiltButton mSelectAllBtn;
    /**
     * Public so the parent view can read it on a tab switch and set the shared Select All button's
     * state and label to match.
     */
    public boolean mIsAllSelected;

    private iAdapterItem<SShare> mAdapterItem;
    private iPageDataRequester<SShare> mPageRequester;
    protected final iSelectLessonListener selectLessonListener;

    public SelectRecordChildSubview_H(BaseActivity activity, iAdapterItem<SShare> adapter,
                                      iPageDataRequester<SShare> pageDataRequester, iSelectSharesListener listener,
                                      iSelectLessonListener selectLessonListener, ColorFiltButton mSelectAllBtn) {
        super(activity);
        mAdapterItem = adapter;
        mPageRequester = pageDataRequester;
        mSelectSharesListener = listener;
        this.selectLessonListener = selectLessonListener;
        this.mSelectAllBtn = mSelectAllBtn;
    }

    @Override
    protected void initView() {
        super.initView();
        mDataHelper = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // Passing this, not mAdapterItem, routes every cell bind through updateCellView here, so
        // the selection marker is drawn on top of the wrapped adapter's own binding.
        mDataHelper.bind(mPageRequester, new DefaultItemCreateAdapter(this));

        mDataHelper.setOnClickItem((index, record) -> {
            if (selectLessonListener != null) {
                // The answer comes back through a callback, which may run later. A false answer
                // leaves the selection and the grid untouched.
                selectLessonListener.canSelectLesson(record.toAgcSimpleLesson(), -1, selected -> {
                    if (selected) {
                        // Tapping toggles: a record already in the list is removed and any other
                        // is added, so two taps on the same record leave the selection as it was.
                        if (mSelectedList.contains(record)) {
                            mSelectedList.remove(record);
                        } else {
                            mSelectedList.add(record);
                        }
                        // Redraws the visible cells, so updateCellView checks membership again and
                        // shows or hides the marker.
                        mDataHelper.reloadData();
                    }
                });
            }
            return false;
        });

        // Requests the first page right after binding, so the grid fills as soon as the view is
        // built.
        mDataHelper.nextPage();
        // Wraps the bound helper so that selectAll can ask whether the last page is loaded and
        // load the remaining pages.
        objectRefreshRecyclerCompatUtils = new RefreshRecyclerCompatUtils<>(mDataHelper);
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return mAdapterItem.createCellView(parent);
    }

    @Override
    public Class<?> getCellClass() {
        return mAdapterItem.getCellClass();
    }

    @Override
    public void updateCellView(int position, View convertView, SShare data) {
        // The wrapped adapter binds the record first; the code below then changes only the marker
        // on the holder stored in the view's tag.
        mAdapterItem.updateCellView(position, convertView, data);
        //用 tag 获取到存储的对象 ！！！
        if(convertView.getTag() instanceof MyRecordsCell){
            MyRecordsCell cell = (MyRecordsCell) convertView.getTag();
            // Cell views are reused, so both branches set the marker state; without the else
            // branch, a reused view would keep the marker of the record it showed before.
            if (mSelectedList.contains(data)) {
                cell.setAction(PhotoWithActionCell.eActionType.add);
                cell.action.setVisibility(View.VISIBLE);
                SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
            } else {
                cell.setAction(PhotoWithActionCell.eActionType.none);
                cell.action.setVisibility(View.GONE);
                SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
            }
        }
        if(convertView.getTag() instanceof RecordShowGridCell){
            RecordShowGridCell cell = (RecordShowGridCell) convertView.getTag();
            if (mSelectedList.contains(data)) {
                cell.setAction(PhotoWithActionCell.eActionType.add);
                cell.action.setVisibility(View.VISIBLE);
                SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
            } else {
                cell.setAction(PhotoWithActionCell.eActionType.none);
                cell.action.setVisibility(View.GONE);
                SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_plus_btn);
            }
        }
        // Teaching cells have no action view, so their marker is mDeleteBtn.
        if(convertView.getTag() instanceof TeachingCell){
            TeachingCell cell = (TeachingCell) convertView.getTag();
            if (mSelectedList.contains(data)) {
                cell.mDeleteBtn.setVisibility(View.VISIBLE);
                SkinResourcesUtils.setImageResource(cell.mDeleteBtn, R.drawable.ls_plus_btn);
            } else {
                cell.mDeleteBtn.setVisibility(View.GONE);
                SkinResourcesUtils.setImageResource(cell.mDeleteBtn, R.drawable.ls_plus_btn);
            }
        }
    }

    @Override
    public void setCellVisible(View rootCell, boolean visible) {
        mAdapterItem.setCellVisible(rootCell, visible);
    }

    /**
     * Works as a toggle. The first call selects every record and the next call clears the
     * selection. If only 3 of 5 pages are loaded, loadAllData fetches the rest before the data
     * list is copied, so records that were never shown are selected too.
     */
    public void selectAll() {
        if (!mIsAllSelected) {
            mIsAllSelected = true;
            if (objectRefreshRecyclerCompatUtils.isLastPage()) {
                mSelectedList.clear();
                // Replaces the list instead of adding to it, so records picked earlier by tapping
                // are not added twice.
                mSelectedList.addAll(mDataHelper.getDataList());
                mDataHelper.reloadData();
            } else {
                objectRefreshRecyclerCompatUtils.loadAllData(success -> {
                    if (success) {
                        mSelectedList.clear();
                        mSelectedList.addAll(mDataHelper.getDataList());
                        mDataHelper.reloadData();
                    } else {
                        // If loading fails, a toast is shown and the selection keeps its previous
                        // contents.
                        ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_qxsblqsxcs), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            mIsAllSelected = false;
            mSelectedList.clear();
            mDataHelper.reloadData();
        }
    }

    /**
     * The listener gets the mSelectedList object itself, and its callback is ignored. The activity
     * is finished whether or not a listener is set.
     */
    public void selectFinish() {
        if (mSelectSharesListener != null) {
            mSelectSharesListener.onSelectShares(mSelectedList, selected -> {
            });
        }
        getActivity().finish();
    }
}
