/*
 * Shows a paged, pull-to-refresh list of groups (classes) and lets the user search, pick,
 * batch-select or reorder them. The list pulls each page through onRequesterData, which uses the
 * page requester from ClassListConfig when it has one and the presenter otherwise; the search key
 * kept in dateStatusHelper goes into every request, so search and cancelSearch only change that
 * key and reset the list. updateCellView draws each row from the constructor flags, the config and
 * the batch-selection list. onClickItem turns a tap into a selection toggle, a listener call, a
 * config callback or a sort dialog. init sets the fields that initView reads, so a search button
 * or class type given after initView has run does not restyle the button or change the no-data
 * message.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.PageDateStatusHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.LSDefaultImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CheckUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iArraySubviewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.GroupCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter.SelectClassParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.SelectMyClassActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.IndexViewAttacher;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;

import java.util.List;

/**
 * 班级列表
 */

public class GroupListSubview_H extends UIResSubview<GroupListViewInterface, GroupListPresenter>
        implements iArraySubviewListener<SGroupInfo>, GroupListViewInterface {

    //真实数据
    private RefreshRecyclerView<SGroupInfo> mGroupList;
    //多选回调
    private SelectMyClassActivity.iGetSelectGroupInfos mGetSelectGroups;

    /**
     * When set, a tap on a single row goes here instead of to mClassListConfig.
     */
    private iSelectGroupListener mListener;
    /**
     * Chooses the no-data message and is sent with the search key on every page request.
     */
    private eClassType mClassType;
    /**
     * May be null; when present it can supply its own page requester, the sid, and flags that
     * override the row layout.
     */
    private ClassListConfig mClassListConfig;
    /**
     * Defaults to true and is changed only by the three-argument constructor; a config with
     * mSelectClassConfig later overrides it row by row.
     */
    private boolean isShowNumber = true;
    private boolean isShowCourse = true;
    private ColorFiltButton mSearchBtn;
    /**
     * When true, rows show a selection icon and taps toggle selection through mGetSelectGroups,
     * which must then be non-null.
     */
    private boolean mCanBatchSelect;
    /**
     * Created in initView; draws the row position label while the list is in sorting state.
     */
    private IndexViewAttacher mIndexViewAttacher;
    //当前数据状态
    private final PageDateStatusHelper dateStatusHelper = new PageDateStatusHelper();


    public GroupListSubview_H(BaseActivity activity) {
        super(activity, R.layout.layout_search_class);
    }

    public GroupListSubview_H(BaseActivity activity, boolean isShowNumber, boolean isShowCourse) {
        super(activity, R.layout.layout_search_class);
        this.isShowNumber = isShowNumber;
        this.isShowCourse = isShowCourse;
    }

    /**
     * The config decides batch selection when it carries mSelectClassConfig: its hasMultSelect()
     * wins and the mCanBatchSelect argument is ignored; only without that config is the argument
     * used.
     */
    public void init(eClassType mClassType, ClassListConfig classListConfig,
                     iSelectGroupListener listener, boolean onlyHomeSchool, boolean mCanBatchSelect,
                     ColorFiltButton mSearchBtn, SelectMyClassActivity.iGetSelectGroupInfos mGetSelectGroups) {
        this.mClassType = mClassType;
        this.mClassListConfig = classListConfig;
        this.mListener = listener;
        this.mSearchBtn = mSearchBtn;
        this.mGetSelectGroups = mGetSelectGroups;
        if (classListConfig != null && classListConfig.mSelectClassConfig != null) {
            this.mCanBatchSelect = classListConfig.hasMultSelect();
        } else {
            this.mCanBatchSelect = mCanBatchSelect;
        }
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // The button looks different by host: an icon inside SelectBookActivity_H, text everywhere
        // else.
        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
        }

        mIndexViewAttacher = new IndexViewAttacher();

        mGroupList = (RefreshRecyclerView<SGroupInfo>) findView(R.id.gridview_fbr);
        // This object is both data source and cell factory; loadData starts the first
        // onRequesterData call.
        mGroupList.bind(this, new DefaultItemCreateAdapter(this))
                .setDividerHeight(UIUtils.getDimensonX(getActivity(), R.dimen.grid_cell_divider_height))
                .setOnClickItem(this).loadData();

        // Hooks the group update and delete notifications so that rows change in place without a
        // refetch.
        registMessage();

        //无数据提示
        if (Global.user.amIAdmin() || Global.user.amIGroupEducator()) {
            mGroupList.setNoDataMessage(LSDefaultImageUtils.getDefaultImage(101), SkinResourcesUtils.getString(R.string.nodata_message_header_you_have_not_joined_class_yet), "");
        } else if (mClassType == eClassType.mine) {
            if (!Global.user.amIGroupHeadTeacher()) {
                mGroupList.setNoDataMessage(LSDefaultImageUtils.getDefaultImage(101), SkinResourcesUtils.getString(R.string.nodata_message_header_have_not_joined_class_contact_admin), "");
            }
        }

        // A message with id 69 resets the list, so the data is requested again.
        registerMessage(69,
                (messageId, message) -> mGroupList.resetData());
    }

    /**
     * The search state must be cleared before the reset, or the refetch would still send the old
     * key.
     */
    private void cancelSearch() {
        dateStatusHelper.cancel();
        mGroupList.resetData();
    }

    /**
     * Stores the key first, so the onRequesterData call triggered by the reset filters by it.
     */
    private void search(String key) {
        dateStatusHelper.setSearchStatus(key);
        mGroupList.resetData();
    }

    /**
     * Puts the button back to its idle look and drops any search; does nothing when there is no
     * search button.
     */
    public void resetSearchBtn() {
        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
            cancelSearch();
        }
    }

    /**
     * Works as a toggle: while a search is active and a button exists, a tap cancels the search;
     * otherwise it opens the input dialog. With no button, a new search simply replaces the old
     * key.
     */
    public void startSearch() {
        if (dateStatusHelper.isSearching() && (mSearchBtn != null)) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }

            cancelSearch();
        } else {
            new MInputDialog(getActivity(),
                    SkinResourcesUtils.getString(R.string.button_s_suo), "",
                    SkinResourcesUtils.getString(R.string.description_qsrbjmc), inputText -> {
                // The button switches to its cancel look before the search runs, so the next tap
                // on it cancels.
                if (mSearchBtn != null) {
                    if (getActivity() instanceof SelectBookActivity_H) {
                        LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                    } else {
                        LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                    }
                }
                search(inputText);
            }).show();
        }
    }

    @Override
    public void onRequesterData(int startIndex, int maxSize, final iArrayDataReceiver<SGroupInfo> receiver) {
        if (mClassListConfig != null && mClassListConfig.getPageDataRequester(getActivity()) != null) {
            SelectClassParam selectClassParam = new SelectClassParam(mClassType, dateStatusHelper.mSearchKey);
            mClassListConfig.getPageDataRequester(getActivity()).onRequesterData(startIndex, maxSize, selectClassParam, receiver);
        } else {
            String sid = null;
            if (mClassListConfig != null) {
                sid = mClassListConfig.getSid();
            }
            mPresenter.onRequesterData(mClassType, dateStatusHelper.mSearchKey, sid, startIndex, maxSize, receiver);
        }
    }

    @Override
    public void updateCellView(int pos, View view, SGroupInfo group) {
        if (view.getTag() instanceof GroupCell) {
            GroupCell cell = (GroupCell) view.getTag();
            cell.updateCellView(pos, group, false);

            //隐藏班级列表中班级更新人
            if (cell.author != null) {
                cell.author.setVisibility(View.GONE);
            }

            cell.classNumberBottom.setVisibility(isShowNumber ? View.VISIBLE : View.GONE);
            cell.courseTitle.setVisibility(isShowCourse ? View.VISIBLE : View.GONE);

            // 更新序号（学校排序）
            if (dateStatusHelper.isSorting()) {
                // The label is 1-based: the third item in the data list shows 3. indexOf matches
                // by equals, and an item that is not found would show 0.
                mIndexViewAttacher.addIndex2LT(view,
                        mGroupList.getDataList().indexOf(group) + 1);
            } else {
                mIndexViewAttacher.setIndexHidden(view);
            }

            // The icon shows only when batch selection is on and the group is selectable; the
            // selected state comes from a linear scan of the current selection, matched by id.
            cell.action.setVisibility((mCanBatchSelect && group.isCanSelect) ? View.VISIBLE : View.GONE);
            if (mCanBatchSelect) {
                boolean isSelect = false;
                List<SGroupInfo> groupInfoList = mGetSelectGroups.getSelectGroupInfos();
                for (SGroupInfo info : groupInfoList) {
                    if (info.id.equals(group.id)) {
                        isSelect = true;
                        break;
                    }
                }
                SkinResourcesUtils.setImageResource(cell.action, isSelect ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);
            }

            if (mClassListConfig != null) {
                boolean showInClassTag = mClassListConfig.getMineInClassList();
                // The in-class tag needs both the config flag and the group's own sidInGroup to be
                // true.
                cell.inClassTag.setVisibility(showInClassTag && group.sidInGroup ? View.VISIBLE : View.GONE);

                // With a select config, hasClassNumber alone decides whether the class number
                // shows, whatever isShowNumber says.
                if (mClassListConfig.mSelectClassConfig != null) {
                    if (!mClassListConfig.hasClassNumber()) {
                        cell.classNumberBottom.setVisibility(View.GONE);
                    } else {
                        cell.classNumberBottom.setVisibility(View.VISIBLE);
                    }
                }

                // Shows the first course's title; the "%s%s" format with an empty first argument
                // leaves the text unchanged. A group with no courses shows the "none" string and
                // hides the fast link unless the config allows it.
                if (group.getCourses() != null && !group.getCourses().isEmpty()) {
                    String desc = String.format("%s%s", "", group.getCourses().get(0).title);
                    cell.courseTitle.setText(desc);
                } else {
                    if (!mClassListConfig.hasFastLink()) {
                        cell.fastLinkBtn.setVisibility(View.GONE);
                    }
                    String desc = String.format("%s%s", "", SkinResourcesUtils.getString(R.string.description_wu));
                    cell.courseTitle.setText(desc);
                }
            }
        }
    }

    @Override
    public boolean onClickItem(int position, SGroupInfo group) {
        if (mCanBatchSelect) {
            if (group.isCanSelect) {
                mGetSelectGroups.onSelectGroup(group);
                reloadData();
            }
            return false;
        }

        if (mListener != null) {
            mListener.onSelectGroup(group);
        } else {
            if (!dateStatusHelper.isSorting()) {
                mClassListConfig.onSelectGroup(group);
            } else {
                // 学校排序
                sortClass(position + 1);
            }
        }
        return false;
    }

    /**
     * Redraws the rows so updateCellView runs again, for example to refresh the selection icons
     * after a toggle.
     */
    public void reloadData() {
        mGroupList.reloadData();
    }

    private void sortClass(int currentIndex) {
        new MInputDialog(getActivity(),
                SkinResourcesUtils.getString(R.string.menu_text_p_xu), "",
                String.format(SkinResourcesUtils.getString(R.string.message_dia_show_current_num_input_new_class_num_enq_d),
                        currentIndex), serialNum -> {
            // Rejects null input, non-numeric input and values of 0 or less with a toast: " 3 "
            // passes after trimming, while "0" and "-2" are rejected.
            if (serialNum == null || !CheckUtil.checkNum(serialNum.trim()) || Integer.parseInt(serialNum.trim()) <= 0) {
                showShortToast(SkinResourcesUtils.getString(R.string.message_tst_input_new_class_serialNum));
                return;
            }
            mPresenter.sortClass(currentIndex, serialNum);
        }).show();
    }

    @Override
    public void setCellVisible(View cellSubview, boolean show) {
        // Passes visibility on only when the row's tag is an iCell; any other view is left alone.
        if (cellSubview.getTag() instanceof iCell) {
            iCell cell = (iCell) cellSubview.getTag();
            cell.setCellVisiable(show);
        }
    }

    @Override
    public View createCellView(ViewGroup container) {
        // Inside SelectBookActivity_H the rows use a layout made for book selection.
        if (getActivity() instanceof SelectBookActivity_H) {
            return GroupCell.createView(getActivity().getLayoutInflater(), container, R.layout.item_group_select_book);
        }
        return GroupCell.createView(getLayoutInflater(), container);
    }

    @Override
    public Class<?> getCellClass() {
        return GroupCell.class;
    }

    private void registMessage() {
        //班级修改
        getActivity().registMessage(MessageID.NotifyUpdateGroup, (messageId, message) -> {
            SGroupInfo msgArg = (SGroupInfo) message;
            if (mGroupList != null) {
                for (SGroupInfo info : mGroupList.getDataList()) {
                    if (info.id.equals(msgArg.id)) {
                        info.photoUrl = msgArg.photoUrl;
                        info.title = msgArg.title;
                    }
                }
                mGroupList.reloadData();
            }
        });
        //班级删除
        getActivity().registMessage(MessageID.NotifyDeleteGroup, (messageId, message) -> {
            SGroupInfo msgArg = (SGroupInfo) message;
            if (mGroupList != null) {
                for (SGroupInfo info : mGroupList.getDataList()) {
                    // The break right after remove is needed: continuing the for-each loop over a
                    // list that was just changed would throw ConcurrentModificationException.
                    if (info.id.equals(msgArg.id)) {
                        mGroupList.getDataList().remove(info);
                        break;
                    }
                }
                mGroupList.reloadData();
            }
        });
    }

    @Override
    public void onShowTab(boolean show) {
        super.onShowTab(show);
        if (mSearchBtn == null) {
            return;
        }
        mSearchBtn.resetState();
    }

    @Override
    public void reloadSubviewData() {
        super.reloadSubviewData();

        if (mGroupList != null) {
            mGroupList.resetData();
        }
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        if (mGroupList != null) {
            mGroupList = null;
        }
    }

    @Override
    public void sortClassComplete(boolean success) {
        if (success) {
            mGroupList.resetCurrentPageData();
        } else {
            showShortToast(SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again));
        }
    }
}
