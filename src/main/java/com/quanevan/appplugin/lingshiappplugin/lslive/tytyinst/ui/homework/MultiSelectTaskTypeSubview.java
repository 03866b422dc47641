/*
 * A right-side panel showing a grid of task types for one lesson, where the user can tick several
 * and confirm. The constructor builds the item list once: the candidate types that TaskConfigs
 * enables, each marked available by TaskUtils.checkCanSelectLesson. initView wires up the headers,
 * the select-all toggle, the confirm button and the grid, which pulls dataList through
 * onRequesterData. Taps change the shared item objects and then resync the grid and buttons. The
 * confirm button's state and the saved result come from OnDoneListener; onFinishSelect stores the
 * result in DataHolder and finishes the activity with RESULT_OK.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChapterLessonRelationshipResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.task.TaskUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MultiSelectTaskTypeCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework.model.MultiSelectTaskTypeItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 为某一课时多选任务类型的子页面
 */
public class MultiSelectTaskTypeSubview extends RightBaseSubview
        implements iPageDataRequester<MultiSelectTaskTypeItemData>, iAdapterItem<MultiSelectTaskTypeItemData> {

    /**
     * Fixed display order of the candidate types; generateData keeps only those that TaskConfigs
     * also enables.
     */
    private static final eTaskType[] mAllTaskTypes = new eTaskType[]{
            eTaskType.listen,
            eTaskType.read,
            eTaskType.record,
            eTaskType.watchVideo,
            eTaskType.lessonWord,
            eTaskType.exam,
    };

    private final STaskSetting taskSetting;
    private final OnDoneListener mDoneListener;
    private RefreshRecyclerView<MultiSelectTaskTypeItemData> mGridDataHelper;
    private ColorFiltButton checkAllBtn;
    private ColorFiltButton doneBtn;
    private List<MultiSelectTaskTypeItemData> dataList;


    public MultiSelectTaskTypeSubview(BaseActivity activity, STaskSetting taskSetting,
                                      ChapterLessonRelationshipResponse.LessonBean bean, OnDoneListener mDoneListener) {
        super(activity, R.layout.subview_right_select_lessons);
        this.taskSetting = taskSetting;
        this.mDoneListener = mDoneListener;
        // generateData reads taskSetting.bookType, so the field must be assigned before this call.
        dataList = generateData(mAllTaskTypes, bean);
    }

    @Override
    protected void initView() {
        super.initView();
        HeaderTitleBar headerTitle = new HeaderTitleBar("");
        setHeaderResView(headerTitle);

        HeaderTitleBar secondHeader = new HeaderTitleBar(taskSetting.lessonTitle, R.layout.header_title_secondary);
        setOtherHeaderResView(secondHeader);

        checkAllBtn = secondHeader.addSecondaryLongerBtn(SkinResourcesUtils.getString(R.string.button_all_selected), 16);
        doneBtn = headerTitle.addLongerBtn(SkinResourcesUtils.getString(R.string.button_sure_add),
                R.drawable.bg_button_common,
                R.color.ls_color_white);
        // The enabled state comes from the listener, not from this panel's own ticks.
        setDoneBtnStatus();

        checkAllBtn.setOnClickListener(v -> {
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            // Relies on isSelected being true exactly when every available item is ticked, as
            // maintained by checkSelectAllBtn.
            if (checkAllBtn.isSelected()) {
                // 已全选, 点击取消全选
                dataList = handleData(dataList, false);
                checkAllBtn.setSelected(false);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
            } else {
                // 未全选，点击变为全选
                dataList = handleData(dataList, true);
                // Unavailable items stay unticked, so checkSelectAllBtn decides the label. If no
                // item is available, the button stays in its "select all" state.
                checkSelectAllBtn();
            }
            setDoneBtnStatus();
            mGridDataHelper.reloadData();
        });

        doneBtn.setOnClickListener(v -> onFinishSelect());

        // Grid with 4 columns; refresh and load-more are turned off because the whole list is
        // supplied at once.
        mGridDataHelper = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, 4);
        mGridDataHelper.setEnableRefresh(false);
        mGridDataHelper.setEnableLoadMore(false);
        mGridDataHelper.bind(this, new DefaultItemCreateAdapter(this));
        mGridDataHelper.setPageSize(-1);
        int lineSpace = Global.var.scale.margin().scaleY(38);
        mGridDataHelper.setGridDividerHeight(0, lineSpace);
        mGridDataHelper.setOnClickItem((index, item) -> {
            onClickItemChecked(item);
            return false;
        });
        // Triggers onRequesterData, which fills the grid from dataList.
        mGridDataHelper.nextPage();

        // Runs after the grid is bound so the button reflects the initial selection built in the
        // constructor.
        checkSelectAllBtn();
    }


    private void setDoneBtnStatus() {
        doneBtn.setCanClickable(hasCheckedData());
    }

    /**
     * Delegates to the listener, so the confirm button can be enabled even when nothing is ticked
     * in this panel.
     */
    private boolean hasCheckedData() {
        return mDoneListener.hasSelectedData();
    }

    private void checkSelectAllBtn() {
        if (checkAllBtn != null) {
            if (checkIsAllSelected(dataList)) {
                checkAllBtn.setSelected(true);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_deselect_all));
            } else {
                checkAllBtn.setSelected(false);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
            }
        }
    }

    /**
     * Changes the items in place and returns a new list holding the same objects, so grid cells
     * and dataList share one state. Unavailable items are always cleared.
     */
    private List<MultiSelectTaskTypeItemData> handleData(List<MultiSelectTaskTypeItemData> list, boolean isSelected) {
        List<MultiSelectTaskTypeItemData> datas = new ArrayList<>();
        for (MultiSelectTaskTypeItemData bean : list) {
            // 只有可选的项才能被选中
            bean.selected = isSelected && bean.available;
            datas.add(bean);
        }
        return datas;
    }

    private void onClickItemChecked(MultiSelectTaskTypeItemData item) {
        // Taps on unavailable items are ignored.
        if (!item.available) return;
        item.selected = !item.selected;
        mGridDataHelper.reloadData();
        setDoneBtnStatus();
        checkSelectAllBtn();
    }

    @Override
    public void onRequesterData(int page, int pageSize, iArrayDataReceiver<MultiSelectTaskTypeItemData> receiver) {
        // Ignores page and pageSize and delivers the full list in one call.
        receiver.receiveArray(dataList, null);
    }

    /**
     * Keeps the order of taskTypes. For example, if TaskConfigs enables exam and listen, the
     * result is listen then exam. The same availability value is passed for both constructor
     * flags.
     */
    private List<MultiSelectTaskTypeItemData> generateData(eTaskType[] taskTypes, ChapterLessonRelationshipResponse.LessonBean lessonBean) {
        TaskConfigs taskConfigs = new TaskConfigs();
        taskConfigs.init(false);
        List<eTaskType> enableTaskTypes = Arrays.asList(taskConfigs.getTaskType());
        List<eTaskType> allTypes = new ArrayList<>(6);
        for (eTaskType taskType : taskTypes) {
            if (enableTaskTypes.contains(taskType)) {
                allTypes.add(taskType);
            }
        }
        List<MultiSelectTaskTypeItemData> datas = new ArrayList<>();
        for (eTaskType eTaskType : allTypes) {
            boolean available = TaskUtils.checkCanSelectLesson(eTaskType, taskSetting.bookType, lessonBean);
            datas.add(new MultiSelectTaskTypeItemData(eTaskType, available, available));
        }
        return datas;
    }

    @Override
    public Class<?> getCellClass() {
        return MultiSelectTaskTypeCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return MultiSelectTaskTypeCell.createView(getLayoutInflater(), parent);
    }

    @Override
    public void updateCellView(int index, View cellView, MultiSelectTaskTypeItemData item) {
        // 多选时，用来控制选择图标选中和可选状态
        MultiSelectTaskTypeCell cell = (MultiSelectTaskTypeCell) cellView.getTag();
        cell.updateCellView(index, item, false);
        // Tapping the icon background toggles the item just as a grid click does; each rebind
        // replaces the previous click listener.
        cell.getViewIconBg().setOnClickListener(v -> onClickItemChecked(item));
    }

    /**
     * 选择完成后保存所有任务设置，并返回结果关闭页面
     */
    private void onFinishSelect() {
        // The result travels through DataHolder under a fixed key, cleared first, while the
        // returned intent stays empty.
        if (getActivity() != null) {
            Intent intent = new Intent();
            ArrayList<STaskSetting> taskSettings = mDoneListener.getAllDataOnFinishSelect();
            DataHolder.getInstance().clearData("task_settings_MultiSelectTaskTypeWithLessonActivity");
            DataHolder.getInstance().saveData("task_settings_MultiSelectTaskTypeWithLessonActivity", taskSettings);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }


    /**
     * 获取选中的类型
     */
    public List<eTaskType> getSelectedTaskTypes() {
        // Returns null when there are no items, but an empty list when items exist and none is
        // ticked.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        List<eTaskType> types = new ArrayList<>();
        for (MultiSelectTaskTypeItemData itemData : dataList) {
            if (itemData.selected && itemData.available) {
                types.add(itemData.taskType);
            }
        }
        return types;
    }

    /**
     * 获取课时id
     */
    public String getLessonId() {
        return taskSetting.lessonId;
    }


    /**
     * 获取写入已选任务类型后的任务设置
     */
    public STaskSetting getTaskSettingAfterSelect() {
        // Overwrites taskTypes on the shared taskSetting in place, possibly with null, and returns
        // that same object.
        taskSetting.taskTypes = getSelectedTaskTypes();
        return taskSetting;
    }

    /**
     * 判断全选按钮状态
     */
    private boolean checkIsAllSelected(List<MultiSelectTaskTypeItemData> dataList) {
        // Example: three items, two available and both ticked, gives 2 == 2 and so true. With no
        // available items selectedCount stays 0, so the result is false.
        int selectedCount = 0;
        int canSelectedCount = 0;
        for (MultiSelectTaskTypeItemData data : dataList) {
            if (data.selected) {
                selectedCount += 1;
            }
            if (data.available) {
                canSelectedCount += 1;
            }
        }

        if (selectedCount > 0 && selectedCount == canSelectedCount) {
            return true;
        }
        return false;
    }


    @Override
    public void setCellVisible(View cell, boolean visible) {

    }

    /**
     * Supplied by the host: hasSelectedData drives the confirm button, and
     * getAllDataOnFinishSelect supplies the list saved on confirm.
     */
    public interface OnDoneListener {
        ArrayList<STaskSetting> getAllDataOnFinishSelect();

        boolean hasSelectedData();
    }
}
