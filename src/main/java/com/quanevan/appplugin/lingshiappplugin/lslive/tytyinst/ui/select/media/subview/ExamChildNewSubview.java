/*
 * Shows a paged, pull-to-refresh grid of exam papers and books for one module and category,
 * fetched from the share service, and handles single or multiple selection of those items.
 * initView binds the grid to this object as both page requester and cell factory, wires item
 * clicks, and asks for the first page. The grid then calls onRequesterData for each page, which
 * turns each returned Paper into an SShare. Selection is kept in the local mSSelectShares list for
 * the web add-exercise flow, or in a mediaId-keyed map owned by the host activity for practice
 * flows, and updateCellView reads whichever applies to draw each cell's badge. The entry-type
 * string given to the constructor picks the flow and is dereferenced, so it must not be null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectExamTaskCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Supplies grid pages through iPageDataRequester and builds and fills grid cells through
 * iAdapterItem; initView passes this instance to the grid in both roles.
 */
public class ExamChildNewSubview extends RightBaseSubview implements iPageDataRequester<SShare>, iAdapterItem<SShare> {


    /**
     * the modlueId , categoryId connect with PullToRefreshGridSubview , we request data from server with this.
     */
    private String moduleId = null;
    private String categoryId = null;
    /**
     * Passed to the grid as its page size, so it sets the count the grid asks onRequesterData for.
     */
    private final int defaultPageSize = 20;
    private RefreshRecyclerView<SShare> mPulltoRefreshGridSubView;
    protected iSelectShareListener mSelectShareListener;
    private String groupId;
    private String mSearchKey = null;
    private final List<SShare> mShares = new ArrayList<>();
    /**
     * Forwarded unchanged to the service call; the constructor sets it to 1 only for the
     * aistudyroom entry type, and it stays 0 otherwise.
     */
    private int allInst = 0;
    /**
     * Overwritten by every successful page that has papers, so it holds the URL from the latest
     * such response.
     */
    public String basketPageUrl;
    private final List<SShare> mSSelectShares = new ArrayList<>();  //给作业加练习的选中table
    private String needWorkcellEnterType;
    /**
     * Compared with "teachMaterial" in isFixUpExam, so it must not be null when multi-select
     * practice clicks happen.
     */
    private String tabType;
    /**
     * May be null; the click handler checks it before calling.
     */
    private SelectExamTaskCallback selectExamTaskCallback;


    public ExamChildNewSubview(String tabType, BaseActivity hostActivity, String moduleId, String categoryId, iSelectShareListener selectShareListener, boolean bBaseCell, String needWorkcellEnterType, String groupId, SelectExamTaskCallback selectExamTaskCallback) {
        super(hostActivity, bBaseCell);
        this.moduleId = moduleId;
        this.categoryId = categoryId;
        mSelectShareListener = selectShareListener;
        this.groupId = groupId;
        // Compares against the enum's name(), while the other checks use toString(); a null entry
        // type throws here.
        if (needWorkcellEnterType.equals(eWorkcellEnterType.aistudyroom.name())){
            allInst = 1;
        }
        this.selectExamTaskCallback = selectExamTaskCallback;
        this.tabType = tabType;
        this.needWorkcellEnterType = needWorkcellEnterType;
    }

    public List<SShare> getMSSelectShares() {
        return mSSelectShares;
    }

    @Override
    protected void initView() {
        super.initView();
        mPulltoRefreshGridSubView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mPulltoRefreshGridSubView.bind(this, new DefaultItemCreateAdapter(this)).setPageSize(defaultPageSize);
        mPulltoRefreshGridSubView.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_paper_for_this_category), "", new String[]{});
        mPulltoRefreshGridSubView.setPreventDuplicate(false);
        // The handler always returns false. In multi-select mode the listener decides, and local
        // state changes only when it reports true. Fix-up exams toggle in the shared map, and
        // other items are added once to the local list and are not removed here.
        mPulltoRefreshGridSubView.setOnClickItem((idx, share) -> {
            if (mSelectShareListener.canMultiSelect()) {
                mSelectShareListener.onSelectShare(share, bReset -> {
                    if (bReset) {
                        if (isFixUpExam()) {
                            mangeExamTotalSelectList(share);
                            recyclerviewNotify();
                        } else {
                            if (!mSSelectShares.contains(share)) {
                                mSSelectShares.add(share);
                            }

                            recyclerviewNotify();
                        }

                        if (selectExamTaskCallback != null) {
                            selectExamTaskCallback.callBack();
                        }

                    }
                });
            }else{
                // Single-select practice flows ask for confirmation before selecting anything that
                // is not an ExamBook; ExamBook items and other flows select at once with an empty
                // callback.
                if (isPracticeEnterAndHomeWorkChange() && (share.contentType != eContentType.ExamBook)) {
                    showChangeHomeWorkDialog(share);
                } else {
                    mSelectShareListener.onSelectShare(share, bReset -> {
                    });
                }
            }
            return false;
        });

        // With both ids empty, no request is made and the empty view is shown; if either id is
        // set, the first page is loaded.
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(categoryId)) {
            mPulltoRefreshGridSubView.setShowNoDataView(true);
        } else {
            mPulltoRefreshGridSubView.nextPage();
        }
    }

    /**
     * Guarded because callers can reach this before initView has created the grid.
     */
    public void recyclerviewNotify() {
        if (mPulltoRefreshGridSubView != null) {
            mPulltoRefreshGridSubView.notifyDataSetChanged();
        }
    }

    private void showChangeHomeWorkDialog(SShare share) {
        // Only the dialog's confirm button calls the listener, and that leads to onSelectShare;
        // cancelling selects nothing.
        showDialog(share.title, bReset -> mSelectShareListener.onSelectShare(share, bReset1 -> {
        }));
    }

    private void showDialog(String title, iAsyncCallListener listener) {
        MDialog mDialog = MDialog.newInstance(mHostActivity);
        mDialog.setTitle(SkinResourcesUtils.getString(R.string.title_xzkw));
        // The message is two string resources with the item title placed between them.
        mDialog.setMessage(new String(SkinResourcesUtils.getString(R.string.message_dig_x_ze) + title + SkinResourcesUtils.getString(R.string.message_zwgxzydkw)));
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFinish(true);
            }
        });
        mDialog.show();
    }

    /**
     * Swaps in new ids and shows an empty list, but requests no page itself. The grid field is
     * used without a null check, so this must run after initView.
     */
    public void refreshSubview(String modulId, String categId) {
        moduleId = modulId;
        categoryId = categId;
        mShares.clear();
        mPulltoRefreshGridSubView.setShowNoDataView(true);
        mPulltoRefreshGridSubView.getAdapter().setNewData(mShares);
    }

    /**
     * 重置数据
     */
    public void resetData() {
        // Null-guarded like recyclerviewNotify, so a reset before initView does nothing.
        if (mPulltoRefreshGridSubView != null) {
            mPulltoRefreshGridSubView.resetData();
        }
    }

    /**
     * 设定搜索关键词
     */
    public void setSearchKey(String key) {
        // Only stored; it takes effect on the next onRequesterData call, and onShowTab clears it.
        mSearchKey = key;
    }

    @Override
    public void onRequesterData(int start, int count, final iArrayDataReceiver<SShare> receiver) {
        // The current ids, search key, allInst, entry type and groupId are all read when the
        // request is made, so changing them takes effect on the next page.
        DCPService.shareService.getExerciseStructPapersOrBooks(moduleId, categoryId, start, count, mSearchKey, allInst, needWorkcellEnterType, groupId, (serviceResponse, ex) -> {
            List<SShare> shares = new ArrayList<>();
            // On success with a null or empty paper list, the grid shows its empty view and gets
            // null data with a null error, meaning no items rather than a failure.
            if (ServiceUtils.checkServiceResponse(getActivity(), serviceResponse, ex, SkinResourcesUtils.getString(R.string.message_tst_get_examparper_list))) {
                if (serviceResponse.papers == null || serviceResponse.papers.isEmpty()) {
                    mPulltoRefreshGridSubView.setShowNoDataView(true);
                    receiver.receiveArray(null, null);
                    return;
                }
                for (Paper paper : serviceResponse.papers) {
                    // Every paper is flagged as a fix-up book before it is converted.
                    paper.isFixUpBook = true;
                    SShare share = paper.toSShare();
                    // In multi-select practice flows, exam papers are also marked as courseware
                    // menu items.
                    if (mSelectShareListener.canMultiSelect() && isPracticeEnter() && share.contentType == eContentType.ExaminationPaper) {
                        share.isCoursewareMenu = true;
                    }
                    shares.add(share);
                }
                basketPageUrl = serviceResponse.basketPageUrl;
                receiver.receiveArray(shares, null);
            } else if (serviceResponse != null) {
                receiver.receiveArray(null, new LSError(serviceResponse));
            } else {
                receiver.receiveArray(null, new LSError(ex));
            }
        });
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return BookCell.createView(getLayoutInflater(), parent, R.layout.book_item_layout_select_book);
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public void updateCellView(int position, View contentView, SShare data) {
        // Cells whose tag is not a BookCell are left untouched.
        if (contentView.getTag() instanceof BookCell) {
            BookCell bookCell = (BookCell) contentView.getTag();
            bookCell.setDefaultImageId(R.drawable.button_live_open_final_exercises_placeholder);
            bookCell.updatePhoto(data.snapshotUrl);
            bookCell.title.setText(data.title);
            // The layout may have no count view, so the count is set only when the view exists.
            if (bookCell.examCount != null) {
                if (data.contentType == eContentType.ExaminationPaper) {
                    bookCell.examCount.setVisibility(View.VISIBLE);
                    bookCell.examCount.setText(String.format(SkinResourcesUtils.getString(R.string.description_paper_question_count), data.lessonCount));
                } else {
                    bookCell.examCount.setVisibility(View.GONE);
                }
            }

            // In the web add-exercise flow, selected items show a plus icon, and other items use
            // INVISIBLE so the badge keeps its space.
            if (needWorkcellEnterType.equals(eWorkcellEnterType.webAddExerciseEnter.toString())) {
                if (mSSelectShares.contains(data)) {
                    SkinResourcesUtils.setImageResource(bookCell.collect, R.drawable.ls_plus_btn);
                    bookCell.collect.setVisibility(View.VISIBLE);
                } else {
                    bookCell.collect.setVisibility(View.INVISIBLE);
                }
            } else if (isPracticeEnter() && mSelectShareListener.canMultiSelect() && data.contentType == eContentType.ExaminationPaper) {
                bookCell.collect.setVisibility(View.VISIBLE);
                SkinResourcesUtils.setImageResource(bookCell.collect, getExamTotalSelectList().containsKey(data.mediaId) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);
            } else {
                bookCell.collect.setVisibility(View.GONE);
            }
        }
    }

    private boolean isPracticeEnter() {
        return needWorkcellEnterType.equals(eWorkcellEnterType.webClassroomPracticeEnter.toString()) || needWorkcellEnterType.equals((eWorkcellEnterType.webPunchPracticeEnter.toString()));
    }

    private boolean isPracticeEnterAndHomeWorkChange() {
        // Same entry types as isPracticeEnter, limited to single-select mode.
        return (needWorkcellEnterType.equals(eWorkcellEnterType.webClassroomPracticeEnter.toString()) || needWorkcellEnterType.equals((eWorkcellEnterType.webPunchPracticeEnter.toString()))) && !mSelectShareListener.canMultiSelect();
    }

    private boolean isFixUpExam() {
        // True for multi-select practice on any tab except "teachMaterial"; on that tab, clicks
        // fall back to the local list.
        return isPracticeEnter() && !tabType.equals("teachMaterial") && mSelectShareListener.canMultiSelect();
    }

    @Override
    public void setCellVisible(View contentView, boolean visible) {

    }

    @Override
    public void onShowTab(boolean show) {
        super.onShowTab(show);
        // Each time the tab becomes visible, the search is cleared and the grid reloads from the
        // start.
        if (show) {
            setSearchKey(null);
            resetData();
        }
    }

    public LinkedHashMap<String, SShare> getExamTotalSelectList() {
        // Only a SelectBookActivity_H host keeps a shared map. Any other host gets a new empty map
        // on each call, so toggles made there are lost and no badge shows as selected.
        if (mHostActivity instanceof SelectBookActivity_H) {
            return ((SelectBookActivity_H) mHostActivity).examTotalSelectList;
        }
        return new LinkedHashMap<>();
    }

    public void mangeExamTotalSelectList(SShare item) {
        HashMap<String, SShare> list = getExamTotalSelectList();
        // Toggles by mediaId: the first click on a paper puts it in the map and the second click
        // removes it.
        if (!TextUtils.isEmpty(item.mediaId) && list.containsKey(item.mediaId)) {
            list.remove(item.mediaId);
        } else {
            list.put(item.mediaId, item);
        }
    }
}
