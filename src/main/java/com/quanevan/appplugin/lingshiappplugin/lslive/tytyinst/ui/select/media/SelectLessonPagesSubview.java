/*
 * Shows the pages of one lesson in a grid, lets the user check whole pages, and hands the
 * selection back. initView builds the header buttons and binds the grid to this object as both
 * data requester and cell adapter; its nextPage call leads to onRequesterData, which loads the
 * pages, wraps them and re-applies any selection passed to the constructor. Cell taps, the
 * check-all button and results from PagesPreviewActivity all change the same LessonAssets objects
 * in place. The done button's state and the final result come from the listener's map of checked
 * pages across lessons, not only from this grid. In update mode the checked pages go to the
 * listener's doneUpdate; otherwise the map is stored in DataHolder and the activity finishes with
 * RESULT_OK.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.CheckedPagesMapExpress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.PagePointReadItemArgus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.LessonPageCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.BaseSearchSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectLessonPagesSubview extends BaseSearchSubview implements iPageDataRequester<LessonAssets>, iAdapterItem<LessonAssets> {

    /**
     * Grid helper bound in initView; it is null before initView runs, so the click handlers and
     * preview callbacks that reload it depend on initView having run first.
     */
    public RefreshRecyclerView<LessonAssets> mGridDataHelper;
    public String mLessonId;
    /**
     * Whole-resource URL from the last successful page load; it is passed to the preview screen
     * and stays null until a load succeeds.
     */
    public String lessonUrl;

    private ServiceParam mServiceParam;
    private final String mLessonName;
    private ColorFiltButton checkAllBtn;
    private ColorFiltButton doneBtn;
    private final OnDoneListener mDoneListener;
    private eTaskType mTaskType;
    private boolean mCanMultiSelect;
    /**
     * Null until the first successful load, then replaced by a fresh list on each load; list
     * positions are assumed to match each page's contentIndex.
     */
    private List<LessonAssets> mShowLessonAssetsList = null;
    /**
     * Page positions to mark as checked after every load; null means nothing is restored.
     */
    private Integer[] mFromUpdateCheckedArray;
    /**
     * Per-page point-read selections, matched to pages by contentIndex during reloadUpdate.
     */
    private List<PagePointReadItemArgus> mFromUpdateWorkReadItems;
    /**
     * Stays false with the first constructor, so finishing always ends the activity in that case.
     */
    private boolean mIsUpdate;

    /**
     * DataHolder key under which the final checked-pages map is stored before the activity
     * finishes.
     */
    public static final String CHECKED_PAGES = "checkedPages";

    /**
     * Supplies the selection shared across lessons and receives the update-mode result;
     * getAllCheckedLessonPages must not return null, since its entrySet is read directly.
     */
    public interface OnDoneListener {
        void doneUpdate(List<LessonAssets> lessonAssets);

        Map<String, List<LessonAssets>> getAllCheckedLessonPages();

        List<String> getAllUncheckedLessonName();
    }

    // 选择一本教材并返回已勾选数据
    public SelectLessonPagesSubview(BaseActivity activity, ServiceParam serviceParam, SSimpleLesson simpleLesson, eTaskType taskType, boolean canMultiSelect, Integer[] updateChecked, OnDoneListener listener) {
        // mIsUpdate stays false here, so this constructor always takes the activity-result path on
        // finish.
        super(activity, R.layout.subview_right_select_lessons);
        mServiceParam = serviceParam;
        mLessonId = simpleLesson.lessonId;
        mLessonName = simpleLesson.title;
        mDoneListener = listener;
        mTaskType = taskType;
        mCanMultiSelect = canMultiSelect;
        mFromUpdateCheckedArray = updateChecked;
    }

    // 选择一本教材更新后操作
    public SelectLessonPagesSubview(BaseActivity activity, ServiceParam serviceParam, String lessonId, String lessonName,
                                    Integer[] updateChecked, List<PagePointReadItemArgus> pointRead,
                                    boolean canUpdate, boolean canMultiSelect,
                                    OnDoneListener listener) {
        // mTaskType stays null here, so needCustomPointWithPagesPreview decides only by mIsUpdate
        // and mCanMultiSelect.
        super(activity, R.layout.subview_right_select_lessons);
        mServiceParam = serviceParam;
        mLessonId = lessonId;
        mLessonName = lessonName;
        mDoneListener = listener;
        mIsUpdate = canUpdate;
        mFromUpdateCheckedArray = updateChecked;
        mCanMultiSelect = canMultiSelect;
        mFromUpdateWorkReadItems = pointRead;
    }

    @Override
    protected void initView() {
        super.initView();

        // The primary bar gets an empty title; the lesson name goes on the secondary bar together
        // with the preview, check-all and done controls.
        HeaderTitleBar headerTitleBar = new HeaderTitleBar("");
        setHeaderResView(headerTitleBar);
        HeaderTitleBar secondary = new HeaderTitleBar(mLessonName, R.layout.header_title_secondary);

        View previewAndSelectSentence = getActivity().getLayoutInflater().inflate(R.layout.header_btn_preview_and_select_sentence, null);
        Button pageAndSelectSentenceBtn = previewAndSelectSentence.findViewById(R.id.header_btn);
        pageAndSelectSentenceBtn.setText(SkinResourcesUtils.getString(R.string.button_preview_and_edit));
        // Previews only the checked pages, starting at position 0 of that filtered list; with none
        // checked it shows a toast instead.
        pageAndSelectSentenceBtn.setOnClickListener(v -> {
            List<LessonAssets> checkedPages = pickOutChecked(mShowLessonAssetsList);
            if (checkedPages.isEmpty()) {
                ToastUtils.toastShort(getActivity(), R.string.message_tst_not_selecte_lesson);
            } else {
                startActivityForResult(checkedPages, needCustomPointWithPagesPreview(), 0);
            }
        });
        // Single-select mode hides the preview and check-all buttons and relabels the done button.
        if(!mCanMultiSelect){
            pageAndSelectSentenceBtn.setVisibility(View.GONE);
        }
        setOtherHeaderResView(secondary);
        secondary.addView(previewAndSelectSentence);

        checkAllBtn = secondary.addSecondaryLongerBtn(SkinResourcesUtils.getString(R.string.button_all_selected), 16);
        if(!mCanMultiSelect){
            checkAllBtn.setVisibility(View.GONE);
        }
        doneBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_sure_add), R.drawable.bg_button_common, R.color.ls_color_white);
        if(!mCanMultiSelect){
            doneBtn.setText(SkinResourcesUtils.getString(R.string.button_q_ding));
        }
        // Sets the initial enabled state from the listener's map, which may already hold pages
        // checked in other lessons.
        setDoneBtnStatus();

        // The button's selected flag records which way the next tap goes: when selected it
        // unchecks every page, otherwise it checks every page, then flips its label.
        checkAllBtn.setOnClickListener(v -> {
            if (mShowLessonAssetsList == null || mShowLessonAssetsList.isEmpty())
                return;
            if (checkAllBtn.isSelected()) {
                mShowLessonAssetsList = handleData(mShowLessonAssetsList, false);
                checkAllBtn.setSelected(false);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
            } else {
                mShowLessonAssetsList = handleData(mShowLessonAssetsList, true);
                checkAllBtn.setSelected(true);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_deselect_all));
            }
            setDoneBtnStatus();
            mGridDataHelper.reloadData();
        });
        // hasCheckedData is checked again here because the button's enabled state may be out of
        // date.
        doneBtn.setOnClickListener(v -> {
            if(!hasCheckedData()){
                ToastUtils.toastShort(getActivity(), R.string.message_tst_not_selecte_lesson);
                return;
            }
            onFinishSelect();
        });

        mGridDataHelper = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mGridDataHelper.bind(this, new DefaultItemCreateAdapter(this));
        // A page size of -1 is passed through to getBookPages unchanged, together with the page
        // index.
        mGridDataHelper.setPageSize(-1);
        mGridDataHelper.setGridDividerHeight(0, Global.var.scale.margin().scaleY(38));
        mGridDataHelper.setPadding(Global.var.scale.margin().scaleX(10), 0, Global.var.scale.margin().scaleX(10), 0);
        mGridDataHelper.setOnClickItem(this::onClickItemAction);
        // Starts the first load, which reaches onRequesterData through the bound requester.
        mGridDataHelper.nextPage();
    }

    private void setDoneBtnStatus() {
        // Enabled when any lesson in the listener's map has a non-empty list of checked pages, not
        // only this lesson.
        doneBtn.setCanClickable(hasCheckedData());
    }

    /**
     * Used in single-select mode: unchecks every page in every lesson held by the listener before
     * a new page is toggled on.
     */
    private void resetAllSelectData() {
        Map<String, List<LessonAssets>> mAllCheckedLessonPages = mDoneListener.getAllCheckedLessonPages();
        for (Map.Entry<String, List<LessonAssets>> entry : mAllCheckedLessonPages.entrySet()) {
            List<LessonAssets> lessonAssetsList = entry.getValue();
            if (lessonAssetsList == null || lessonAssetsList.isEmpty())
                continue;
            for (LessonAssets lessonAssets : lessonAssetsList) {
                lessonAssets.setAllChecked(false);
            }
        }
    }

    /**
     * Returns true at the first non-null, non-empty list; null or empty lists count as nothing
     * checked.
     */
    private boolean hasCheckedData() {
        Map<String, List<LessonAssets>> mAllCheckedLessonPages = mDoneListener.getAllCheckedLessonPages();
        for (Map.Entry<String, List<LessonAssets>> entry : mAllCheckedLessonPages.entrySet()) {
            List<LessonAssets> lessonAssetsList = entry.getValue();
            if (lessonAssetsList == null || lessonAssetsList.isEmpty())
                continue;
            return true;
        }
        return false;
    }

    /**
     * Shows "deselect all" only when the grid is non-empty and every loaded page is checked; for
     * example 12 pages with 12 checked selects the button, while 11 of 12 resets it.
     */
    private void checkSelectAllBtn() {
        if (checkAllBtn != null) {
            if (mGridDataHelper.getDataList() == null || mGridDataHelper.getDataList().isEmpty()
                    || mGridDataHelper.getDataCount() != pickOutChecked(mShowLessonAssetsList).size()) {
                checkAllBtn.setSelected(false);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
            } else {
                checkAllBtn.setSelected(true);
                checkAllBtn.setText(SkinResourcesUtils.getString(R.string.button_deselect_all));
            }
        }
    }

    // True when every page with point-read items has all of its items selected
    private boolean pageIsAllCheck(List<LessonAssets> lessonAssets) {
        // A null or empty list counts as fully selected, and pages without point-read items are
        // skipped; a page with 5 items and 3 selected makes the result false.
        if (lessonAssets == null || lessonAssets.isEmpty())
            return true;
        for (LessonAssets lessonAsset : lessonAssets) {
            if (lessonAsset.getPointRead() != null && lessonAsset.getPointRead().getItems() != null) {
                if (lessonAsset.getSelectItems().size() != lessonAsset.getPointRead().getItems().size())
                    return false;
            }
        }
        return true;
    }

    /**
     * Empties the item-level selections of each page while keeping the pages themselves in the
     * list.
     */
    private void clearSelectItems(List<LessonAssets> lessonAssets) {
        if (lessonAssets == null || lessonAssets.isEmpty())
            return;
        for (LessonAssets lessonAsset : lessonAssets) {
            lessonAsset.clearSelectItems();
        }
    }

    /**
     * Each index must be a valid position in mShowLessonAssetsList, which must already be set; an
     * index outside the list throws. For each index, the first point-read entry whose contentIndex
     * parses to the same number supplies the item selection. The page is then marked fully checked
     * only if it has no check yet, so a partial item selection set just before is kept.
     */
    public void reloadUpdate(Integer[] indexArr, List<PagePointReadItemArgus> pointRead) {
        if (indexArr == null)
            return;
        for (Integer index : indexArr) {
            LessonAssets lessonAssets = mShowLessonAssetsList.get(index);
            if (lessonAssets == null)
                continue;
            if (pointRead != null && !pointRead.isEmpty()) {
                for (PagePointReadItemArgus item : pointRead) {
                    // contentIndex must parse as an integer, or parseInt throws.
                    if (index != Integer.parseInt(item.contentIndex)) continue;
                    lessonAssets.setSelectItems(item.items);
                    break;
                }
            }
            if (!lessonAssets.hasChecked())
                lessonAssets.setAllChecked(true);
        }
        setDoneBtnStatus();
    }

    @Override
    public void onRequesterData(int pageIndex, int pageSize, iArrayDataReceiver<LessonAssets> dataReceiver) {
        // With no lesson id, the receiver gets neither data nor an error.
        if (mLessonId == null) {
            dataReceiver.receiveArray(null, null);
            return;
        }
        // Failure and empty-result cases both hand the receiver an LSError built from the raw info
        // and error.
        DCPService.lessonService.getBookPages(mServiceParam, mLessonId,pageIndex, pageSize, (info, error) -> {
            if(ServiceUtils.checkServiceResponse(getActivity(), info, error)){
                List<SLessonAssets> lessonAssets = info.getLessonAssets();
                if (lessonAssets != null && !lessonAssets.isEmpty()) {
                    lessonUrl = info.getWholeResourceUrl();
                    mShowLessonAssetsList = handleResData(lessonAssets);
                    // Re-applied on every successful load because the list is rebuilt from fresh
                    // objects and earlier check state on them is lost.
                    reloadUpdate(mFromUpdateCheckedArray, mFromUpdateWorkReadItems);
                    dataReceiver.receiveArray(mShowLessonAssetsList, null);
                }else {
                    dataReceiver.receiveArray(null, new LSError(info, error));
                }
            }else {
                dataReceiver.receiveArray(null, new LSError(info, error));
            }
        });
    }

    @Override
    public Class<?> getCellClass() {
        return LessonPageCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // A failed inflate is logged and null is returned as the cell view.
        try {
            return LessonPageCell.createView(getLayoutInflater(), parent);
        } catch (Exception ex) {
            LSLogUtils.d(ex);
            return null;
        }
    }

    @Override
    public void updateCellView(int position, View convertView, LessonAssets item) {

        // The convert view's tag must be a LessonPageCell; the check area toggles the page, while
        // a tap elsewhere on the cell opens the preview.
        LessonPageCell cell = ((LessonPageCell) convertView.getTag());
        cell.setChecked(item.hasChecked());
        cell.getViewIconBg().setOnClickListener(v -> onClickItemChecked(item));
        cell.updatePhoto(item.getContentUtil().getPhotoUrl());
        // contentIndex is zero-based, so "0" is shown as page 1.
        int pageIndex = Integer.parseInt(item.getContentIndex()) + 1;
        cell.getTvPageNum().setText(String.valueOf(pageIndex));
    }

    @Override
    public void setCellVisible(View convertView, boolean visible) {
        // Views whose tag is not an iCell are left unchanged.
        if(convertView.getTag() instanceof  iCell){
            iCell tag = (iCell) convertView.getTag();
            tag.setCellVisiable(visible);
        }
    }

    /**
     * If the listener reports lessons with nothing checked, their names are quoted into the done
     * message and the result is set only after the user confirms the alert. Otherwise update mode
     * passes this lesson's checked pages to doneUpdate, and normal mode sets the result at once.
     */
    private void onFinishSelect(){
        String doneMessage = SkinResourcesUtils.getString(R.string.on_page_done_message);
        List<String> allUncheckedLessonName = mDoneListener.getAllUncheckedLessonName();
        if(allUncheckedLessonName != null && !allUncheckedLessonName.isEmpty()){
            StringBuilder sb = new StringBuilder();
            for (String lessonName : allUncheckedLessonName) {
                sb.append("“").append(lessonName).append(SkinResourcesUtils.getString(R.string.description_k_wen)).append("” ");
            }
            String format = String.format(doneMessage, sb);
            MDialog.showAlert(getActivity(), SkinResourcesUtils.getString(R.string.title_t_shi), format, SkinResourcesUtils.getString(R.string.button_q_xiao), SkinResourcesUtils.getString(R.string.button_c_jian), v -> setResultWhenFinishSelect());
        }else{
            if(mIsUpdate){
                // May be null if no page data has loaded; pageIsAllCheck and clearSelectItems both
                // accept null, so doneUpdate then receives null.
                List<LessonAssets> allLessonPages = getCheckedPages();
                if(pageIsAllCheck(allLessonPages)){
                    clearSelectItems(allLessonPages);
                }
                mDoneListener.doneUpdate(allLessonPages);
            }else {
                setResultWhenFinishSelect();
            }
        }
    }

    /**
     * The result travels through DataHolder, not the Intent, which carries no extras. Lists where
     * every point-read page is fully selected have their item selections cleared first, and those
     * lists belong to the listener, so the clearing changes them in place.
     */
    private void setResultWhenFinishSelect() {
        Intent intent = new Intent();
        Map<String, List<LessonAssets>> allCheckedLessonPages = mDoneListener.getAllCheckedLessonPages();
        for (Map.Entry<String, List<LessonAssets>> entry : allCheckedLessonPages.entrySet()) {
            List<LessonAssets> lessonAssets = entry.getValue();
            if (pageIsAllCheck(lessonAssets)) {
                clearSelectItems(lessonAssets);
            }
        }
        CheckedPagesMapExpress checkedPagesMap = new CheckedPagesMapExpress(allCheckedLessonPages);
        DataHolder.getInstance().saveData(CHECKED_PAGES, checkedPagesMap);
        // Without an activity the map is still saved, but no result is set and nothing finishes.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }


    /**
     * Wraps each server asset in a new LessonAssets, keeping server order, which reloadUpdate and
     * the preview callback rely on when indexing by contentIndex.
     */
    private List<LessonAssets> handleResData(List<SLessonAssets> lessonAssets) {
        List<LessonAssets> result = new ArrayList<>();
        for (SLessonAssets assets : lessonAssets) {
            LessonAssets lessonAsset = new LessonAssets(assets);
            result.add(lessonAsset);
        }
        return result;
    }

    /**
     * Changes the given objects in place and returns a new list holding the same objects.
     */
    private List<LessonAssets> handleData(List<LessonAssets> lessonAssets, boolean select) {
        List<LessonAssets> result = new ArrayList<>();
        for (LessonAssets assets : lessonAssets) {
            assets.setAllChecked(select);
            result.add(assets);
        }
        return result;
    }

    /**
     * Opens the preview on the full page list at the tapped position; returning false is passed
     * back to the grid helper's click handling.
     */
    private boolean onClickItemAction(int position, LessonAssets item) {
        startActivityForResult(mShowLessonAssetsList, needCustomPointWithPagesPreview(), position);
        return false;
    }

    private void onClickItemChecked(LessonAssets item) {
        // In single-select mode every lesson is cleared first, so a tap always leaves this page
        // checked, even if it was already checked.
        if(!mCanMultiSelect){
            resetAllSelectData();
        }
        item.setAllChecked(!item.isAllChecked());
        mGridDataHelper.reloadData();
        setDoneBtnStatus();
        checkSelectAllBtn();
    }

    /**
     * Returns null for a null list, unlike pickOutChecked, which returns an empty list.
     */
    private List<LessonAssets> pickOutCheckedOnFinish(List<LessonAssets> lessonAssetsList) {
        if (lessonAssetsList == null)
            return null;
        List<LessonAssets> result = new ArrayList<>();
        for (LessonAssets lessonAsset : lessonAssetsList) {
            if (lessonAsset.hasChecked())
                result.add(lessonAsset);
        }
        return result;
    }

    private List<LessonAssets> pickOutChecked(List<LessonAssets> lessonAssetsList) {
        List<LessonAssets> result = new ArrayList<>();
        if (lessonAssetsList == null)
            return result;
        for (LessonAssets lessonAsset : lessonAssetsList) {
            if (lessonAsset.hasChecked()) {
                result.add(lessonAsset);
            }
        }
        return result;
    }

    /**
     * mCanMultiSelect is passed for two separate preview parameters. On RESULT_OK with extras, the
     * edited pages are read from DataHolder and the entry is removed so a later result does not
     * reuse it. Each one is copied into the page at the position given by its contentIndex. In
     * single-select mode the done button is then clicked automatically, which runs the same checks
     * as a manual tap.
     */
    private void startActivityForResult(List<LessonAssets> lessonAssetsList, boolean mustHavePoint, int position) {
        PagesPreviewActivity.start(getActivity(), lessonAssetsList,  mustHavePoint, position, lessonUrl, mCanMultiSelect, mCanMultiSelect, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                List<LessonAssets> lessonAssetsList1 = (List<LessonAssets>) DataHolder.getInstance().getData("lessonAssetsList");
                DataHolder.getInstance().clearData("lessonAssetsList");
                // A null or empty returned list leaves the grid and done button unchanged.
                if (lessonAssetsList1 == null || lessonAssetsList1.isEmpty())
                    return;
                for (LessonAssets assets : lessonAssetsList1) {
                    int index = Integer.parseInt(assets.getContentIndex());
                    mShowLessonAssetsList.get(index).copyData(assets);
                }
                mGridDataHelper.reloadData();
                setDoneBtnStatus();
                if(!mCanMultiSelect){
                    doneBtn.callOnClick();
                }
            }
        });
    }

    /**
     * Always false in single-select mode. With multi-select it is true in update mode or for the
     * read, record, listen and airecite task types; a null task type gives false.
     */
    private boolean needCustomPointWithPagesPreview() {
        if(mCanMultiSelect){
            if (mIsUpdate)
                return true;
            if (mTaskType != null && (mTaskType.equals(eTaskType.read)
                    || mTaskType.equals(eTaskType.record)
                    || mTaskType.equals(eTaskType.listen)
                    || mTaskType.equals(eTaskType.airecite)
            )) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at this lesson's loaded pages, unlike hasCheckedData, which scans the listener's
     * whole map.
     */
    public boolean isItSelectedPages() {
        if (mShowLessonAssetsList == null || mShowLessonAssetsList.isEmpty())
            return false;
        for (LessonAssets lessonAssets : mShowLessonAssetsList) {
            if (lessonAssets.hasChecked())
                return true;
        }
        return false;
    }

    /**
     * Returns the lesson name when nothing here is checked or nothing has loaded, and null once
     * any page is checked.
     */
    public String getLessonName() {
        if (mShowLessonAssetsList == null)
            return mLessonName;
        if (pickOutChecked(mShowLessonAssetsList).isEmpty()) {
            return mLessonName;
        }
        return null;
    }

    /**
     * Returns null until pages have loaded; otherwise it returns the checked pages in grid order.
     */
    public List<LessonAssets> getCheckedPages() {
        return pickOutCheckedOnFinish(mShowLessonAssetsList);
    }

}
