/*
 * Shows the lessons of one course unit in a grid and lets the user pick them, either one at a time
 * or several for a batch submit. The host listener decides, through selectAll, batchSubmit,
 * isAfterSelectedFinish and canSelectLesson, which header buttons appear and whether a tap toggles
 * a lesson or ends the screen. initView builds the header, seeds mSelectedLesson from the
 * listener's stored selection when the listener is a SelectCourseCreateHomework, and then binds
 * the grid, whose page request is answered straight from mUnits. A locked lesson opens the book
 * viewer instead, and a successful open asks the host activity to reload its lessons. finishSelect
 * lets the listener fill an Intent and closes the activity with RESULT_OK.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookOpenerManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SelectLessonCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.BaseSearchSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderBtnBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectCourseLessonListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCourseLessonSubview extends BaseSearchSubview implements iPageDataRequester<CourseBookListResponse.Units.CourseLesson>, iAdapterItem<CourseBookListResponse.Units.CourseLesson> {

    /**
     * Null until initView runs, which is why notifyDate and reloadData check it before use.
     */
    public RefreshRecyclerView<CourseBookListResponse.Units.CourseLesson> mGridDataHelper;
    private CourseBookListResponse.Units mUnits;
    private iSelectCourseLessonListener mSelectListener;
    /**
     * The lessons currently marked in this unit; updateCellView picks the checked or unchecked
     * icon by membership here, so contains and remove rely on CourseLesson equality.
     */
    public List<CourseBookListResponse.Units.CourseLesson> mSelectedLesson = new ArrayList<>();
    private ColorFiltButton mSelectAllBtn;
    /**
     * Created only in batch mode when isAfterSelectedFinish is false; otherwise it stays null and
     * setDoneBtnStatus returns early.
     */
    private ColorFiltButton doneBtn;
    private CourseBookListResponse mCourseInfo;

    /**
     * Only stores its arguments; the views are built later in initView, which reads mUnits' title,
     * so Units must not be null by then.
     */
    public SelectCourseLessonSubview(BaseActivity hostActivity, CourseBookListResponse.Units Units, iSelectCourseLessonListener selectListener, CourseBookListResponse info) {
        super(hostActivity, R.layout.subview_right_select_lessons);
        this.mUnits = Units;
        this.mSelectListener = selectListener;
        mCourseInfo = info;
    }

    /**
     * Swaps in a new unit; once the grid exists its data is reset, and before initView the new
     * unit is simply what initView will use.
     */
    public void notifyDate(CourseBookListResponse.Units Units) {
        mUnits = Units;
        if (null != mGridDataHelper) {
            mGridDataHelper.resetData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        HeaderBtnBar headerBtnBar = new HeaderBtnBar(getActivity(), "");
        setHeaderResView(headerBtnBar);

        // mUnits is dereferenced here without a null check, unlike in onRequesterData.
        HeaderTitleBar headerTitleBar = new HeaderTitleBar(mUnits.getTitle(), R.layout.header_title_secondary);
        setOtherHeaderResView(headerTitleBar);

        // 1. 全选按钮
        if (mSelectListener.selectAll()) {
            mSelectAllBtn = headerBtnBar.addLongButton(R.string.button_all_selected);
            // The button's own selected flag tracks the state, so each tap flips it and swaps the
            // label, and the grid is then redrawn so the cell icons follow mSelectedLesson.
            mSelectAllBtn.setOnClickListener(v -> {
                if (mSelectAllBtn.isSelected()) {
                    cancelSelectAll();
                    mSelectAllBtn.setSelected(false);
                    mSelectAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
                } else {
                    selectAll();
                    mSelectAllBtn.setSelected(true);
                    mSelectAllBtn.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                }
                mGridDataHelper.reloadData();
            });
        }

        if (mSelectListener.batchSubmit()) {//是否是批量提交
            if (!mSelectListener.isAfterSelectedFinish()) {//是否是在选中项目完毕后提交
                //3.确定按钮
                doneBtn = headerBtnBar.addLongButton(R.string.button_sure_add, R.drawable.bg_button_common, R.color.ls_color_white);
                // Starts disabled when nothing is preselected; each later change to the selection
                // calls setDoneBtnStatus again.
                setDoneBtnStatus();
                doneBtn.setOnClickListener(v -> {
                    // With nothing chosen a toast is shown and the screen stays open.
                    if (mSelectedLesson.isEmpty()) {
                        ToastUtils.toastShort(getActivity(), R.string.message_tst_not_selecte_lesson);
                        return;
                    }
                    finishSelect();
                });
            }

        }

        // The preselection is loaded before the grid is bound and asked for its first page, so the
        // first cells drawn already show the right marks.
        addCurrentCategorySelectedLesson();
        mGridDataHelper = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        //add dataRequester
        mGridDataHelper.bind(this, new DefaultItemCreateAdapter(this));
        mGridDataHelper.setPageSize(-1);
        if (!mIsDialog) {
            mGridDataHelper.setGridDividerHeight(0, Global.var.scale.margin().scaleY(38));
        }
        // Grid taps and the lock overlay both end in onClickItemAction.
        mGridDataHelper.setOnClickItem((itemIndex, item) -> {
            onClickItemAction(itemIndex, item);
            return false;
        });
        // Triggers onRequesterData, which answers with the whole unit in one call.
        mGridDataHelper.nextPage();
    }

    private void setDoneBtnStatus() {
        if (doneBtn == null) {
            return;
        }
        // The button is clickable only while at least one lesson is selected.
        doneBtn.setCanClickable(!mSelectedLesson.isEmpty());
    }

    // 点击课程的动作
    private boolean onClickItemAction(int itemIndex, CourseBookListResponse.Units.CourseLesson item) {
        if (item.isLock()) {//锁住了就进入书籍观看
            toActivityBook(item);
            return false;
        }

        // The listener answers through a callback, so the selection may change after this method
        // has returned; a false answer leaves everything as it was.
        mSelectListener.canSelectLesson(item, itemIndex, canSelect -> {
            if (canSelect) {
                if (mSelectListener.batchSubmit()) {// (是否批量提交)
                    //多选
                    multiSelect(item, itemIndex);
                } else {
                    //2.单选
                    singleSelect(item, itemIndex);
                }
            }
        });
        return false;
    }
     //重新加载数据
    public void reloadData() {
        // Rebuilds mSelectedLesson from the listener's map keyed by lesson id, keeping only
        // lessons now in the grid, then redraws and updates the done button; nothing happens while
        // the grid is empty or when the listener is another type.
        if (mGridDataHelper != null && mGridDataHelper.getDataList() != null && !mGridDataHelper.getDataList().isEmpty()) {
            if (mSelectListener instanceof SelectCourseCreateHomework) {
                Map<String, CourseBookListResponse.Units.CourseLesson> selecteLesson = ((SelectCourseCreateHomework) mSelectListener).getSelectLessons();
                mSelectedLesson.clear();
                for (CourseBookListResponse.Units.CourseLesson courseLesson : mGridDataHelper.getDataList()) {
                    if (selecteLesson.containsKey(courseLesson.getId())) {
                        mSelectedLesson.add(courseLesson);
                    }
                }
                if (mGridDataHelper != null) {
                    mGridDataHelper.reloadData();
                }
                setDoneBtnStatus();

            }
        }
    }

    private void addCurrentCategorySelectedLesson() {
        // An empty unit or the unit with id "all" returns early and leaves mSelectedLesson
        // untouched; getId must not be null at that check.
        if (mUnits == null || mUnits.getCourseLessons() == null || mUnits.getCourseLessons().isEmpty() || mUnits.getId().equals("all")) {
            return;
        }
        // Cleared first so repeated calls don't add the same lesson twice.
        mSelectedLesson.clear();
        if (mSelectListener instanceof SelectCourseCreateHomework) {
            Map<String, CourseBookListResponse.Units.CourseLesson> selecteLesson = ((SelectCourseCreateHomework) mSelectListener).getSelectLessons();
            for (CourseBookListResponse.Units.CourseLesson courseLesson : mUnits.getCourseLessons()) {
                if (selecteLesson.containsKey(courseLesson.getId())) {
                    mSelectedLesson.add(courseLesson);
                }
            }
        }
    }
 //去书籍界面
    private void toActivityBook(CourseBookListResponse.Units.CourseLesson item) {
        // mCourseInfo supplies the course id and title, so it must be set; after a successful open
        // the host SelectCourseLessonActivity is asked to fetch its lessons again.
        BookOpenerManager.toActiveCourse(BookUtils.getDefaultServiceParam(), mHostActivity, item, mCourseInfo.getCourseId(), mCourseInfo.getCourseTitle(), success -> {
            if (success) {
                BaseActivity activity = getActivity();
                if (activity instanceof SelectCourseLessonActivity) {
                    ((SelectCourseLessonActivity) activity).getCourseLessons(true);
                }
            }
        });
    }

    //多选
    private void multiSelect(CourseBookListResponse.Units.CourseLesson item, int itemIndex) {
        //选中 -> 未选中
        if (mSelectedLesson.contains(item)) {
            // Toggles by membership: tapping the same lesson twice adds it and then removes it.
            mSelectedLesson.remove(item);
        } else {//未选中 -> 选中
            mSelectedLesson.add(item);
        }
        // The grid is redrawn before the listener is told and the done button updated, so the icon
        // and the button both reflect the new selection.
        mGridDataHelper.reloadData();
        mSelectListener.selectLessons(item, itemIndex);
        setDoneBtnStatus();
    }

    //单个选择
    private void singleSelect(CourseBookListResponse.Units.CourseLesson item, int itemIndex) {
        // In single mode the listener decides; only a success answer finishes the screen at once.
        mSelectListener.selectLesson(item, itemIndex, success -> {
            if (success) {
                finishSelect();
            }
        });

    }

    @Override
    public void onRequesterData(int nextStart, int pageSize, iArrayDataReceiver<CourseBookListResponse.Units.CourseLesson> callBack) {
        // With no unit a toast is shown, but the callback is still answered, with no data and no
        // error.
        if (mUnits == null) {
            ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_whqdc));
            callBack.receiveArray(null, null);
            return;
        }
        // The whole lesson list goes out in one answer; nextStart and pageSize are not used.
        callBack.receiveArray(mUnits.getCourseLessons(), null);
    }

    @Override
    public Class<?> getCellClass() {
        return SelectLessonCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        try {
            // If the cell view cannot be created the exception is logged and null is returned.
            return SelectLessonCell.createSelectLessonView(getLayoutInflater(), parent, R.layout.grid_cell_select_lesson);
        } catch (Exception e1) {
            LSLogUtils.d(e1);
        }
        return null;
    }

    @Override
    public void updateCellView(int index, View cellView, CourseBookListResponse.Units.CourseLesson data) {
        if (cellView.getTag() instanceof SelectLessonCell) {
            SelectLessonCell cell = (SelectLessonCell) cellView.getTag();
            // A lesson with no snapshot of its own shows the course's snapshot instead.
            if (!TextUtils.isEmpty(data.getSnapshotUrl())) {
                cell.updatePhoto(data.getSnapshotUrl());
            } else {
                cell.updatePhoto(mCourseInfo.getSnapshotUrl());
            }
            cell.bottomTitle.setText(data.getTitle());
            cell.mLockView.setVisibility(data.isLock() ? View.VISIBLE : View.INVISIBLE);
            // The lock overlay gets its own listener, set again on every bind with the current
            // index and data, so a tap on a locked cell still reaches the book-opening branch.
            cell.mLockView.setOnClickListener(v -> {
                onClickItemAction(index, data);
            });
            // The action icon is always shown; only its image changes with selection.
            cell.action.setVisibility(View.VISIBLE);
            //当前课程是否有被选中
            if (mSelectedLesson.contains(data)) {
                SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_cell_theme_new_selected);
            } else {
                SkinResourcesUtils.setImageResource(cell.action, R.drawable.ls_cell_theme_new_normal);
            }

        }
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {
        // Cells whose tag is not an iCell are left alone.
        if (cellView.getTag() instanceof iCell) {
            iCell cell = (iCell) cellView.getTag();
            cell.setCellVisiable(visible);
        }
    }

    //选中项目完毕
    private void finishSelect() {
        // The listener writes its result into the Intent before it is handed to setResult, and the
        // activity is finished right after.
        if (null != getActivity()) {
            Intent intent = new Intent();
            mSelectListener.resultToIntent(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    private void selectAll() {
    }

    private void cancelSelectAll() {
    }
}
