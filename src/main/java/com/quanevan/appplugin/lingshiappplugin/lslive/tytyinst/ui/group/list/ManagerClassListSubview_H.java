/*
 * Shows the organisation's classes as a three-column grid that loads page by page with
 * pull-to-refresh and load-more. Users can search, open, or select classes, and can reorder them
 * by dragging. Rows come either from a page requester supplied by ClassListConfig or, when there
 * is none, from the group service; both paths fill the shared sGroupInfos list and then refresh
 * the adapter. In multi-select mode, three lists record the state: groups to add, groups the user
 * is already in, and groups to remove. exchangeSelectGroup compares them to report whether
 * anything changed, and setSureBtn submits them. initView must run before any request, because it
 * creates the adapter and the refresh helper that the other methods use; it also registers message
 * callbacks that reload the list when classes change elsewhere.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UIResSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.PageDateStatusHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.VibratorUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GroupsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.FunctionPermissionConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.CommonItemDivider;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.SmartRefreshHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.IClassAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter.SelectClassPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter.SelectClassParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.adapter.ClassAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.OnCommonSelectGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.OnRemoveSelectGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.SelectMyClassActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iHasSelectGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表
 */
public class ManagerClassListSubview_H extends UIResSubview<ManagerClassListViewInterface, ManagerClassListPresenter> implements ManagerClassListViewInterface {

    private AutoLinearLayout allNoDataTip;
    private TextView tvNoDataTip;
    private RecyclerView recycleView;
    private SmartRefreshLayout mSmartRefresh;
    private OnRemoveSelectGroup onRemoveSelectGroup;//在院学员
    private OnCommonSelectGroup onCommonSelectGroup;//学员

    //已选班级
    private List<SGroupInfo> mAddSelects;//需要添加到学生的组
    private List<SGroupInfo> mRemoveSelects;//需要从学生删除的组
    private List<String> mUserExistSelects;//当前在院学员已经在的组

    private boolean mCanBatchSelect = false;//设置是否是多选

    private SUser mUser = null;//用户信息
    private boolean isHideManagerIv = false;//是否隐藏 管理员显示控件
    private IClassAdapter adapter;

    /**
     * Holds the search and sort mode; its mSearchKey is sent as the title filter on every request,
     * and it is cleared when a search is cancelled.
     */
    private PageDateStatusHelper dateStatusHelper = new PageDateStatusHelper();

    private eClassType mClassType;
    private SmartRefreshHelper smartRefreshHelper;
    public ColorFiltButton mSearchBtn;
    /**
     * Backing list shared with the adapter and the refresh helper; requests clear it at startPos 0
     * and append pages to it, so every position used in a callback indexes into this list.
     */
    private List<SGroupInfo> sGroupInfos = new ArrayList<>();
    private ColorFiltButton mCreateGroupBtn;

    private SelectMyClassActivity.iGetSelectGroupInfos iGetSelectGroupInfos;

    private ClassListConfig mClassListConfig;
    private boolean mIsRedPoints;
    private iSelectGroupListener mListener;
    /**
     * 设置选中的班级不可取消
     */
    private boolean isSelectDisableCancel;
    /**
     * 是否是给学员添加班级
     */
    private boolean isAddStudentAddGroup;

    private iHasSelectGroup miHasSelectGroup;

    /**
     * False means the next response is the first since a reset, so a loading indicator is shown;
     * that response dismisses it and sets this back to true.
     */
    private boolean enableRefresh;

    private boolean formCourse121;
    private SUser mUserFor121;

    private int startDragPosition;//拖动开始的位置

    /**
     * Only stores configuration; no views or lists exist until initView runs. mListener is built
     * only when the config has a select config with a listener creator, and multi-select is read
     * only when a select config exists.
     */
    public ManagerClassListSubview_H(BaseActivity host, eClassType classType, ClassListConfig classListConfig, ColorFiltButton selectBtn, boolean isRedPoints, iHasSelectGroup iHasSelectGroup, OnCommonSelectGroup onCommonSelectGroup) {
        super(host, R.layout.layout_class_list);
        mIsRedPoints = isRedPoints;
        mClassType = classType;
        mClassListConfig = classListConfig;
        // Both levels are checked so that getSelectGroupListener is called only when a creator
        // exists.
        if (classListConfig.getmSelectClassConfig() != null) {
            if (classListConfig.getmSelectClassConfig().getSelectGroupListenerCreator() != null) {
                mListener = classListConfig.getmSelectClassConfig().getSelectGroupListener(getActivity());
            }
        }
        miHasSelectGroup = iHasSelectGroup;

        if (classListConfig.mSelectClassConfig != null) {
            mCanBatchSelect = classListConfig.hasMultSelect();
        }

        // A null button keeps any earlier value, so the search hookup in initView is skipped when
        // no button was ever given.
        if (selectBtn != null) {
            mSearchBtn = selectBtn;
        }
        this.onCommonSelectGroup = onCommonSelectGroup;
    }

    /**
     * 设置创建班级按钮
     *
     * @param colorFiltButton 创建班级btn
     */
    public void setCreateGroupBtn(ColorFiltButton colorFiltButton) {
        mCreateGroupBtn = colorFiltButton;
    }

    /**
     * 设置当前用户
     *
     * @param user 当前用户
     */
    public void setMuser(SUser user) {
        mUser = user;
    }


    /**
     * 设置是否隐藏管理员显示控件
     *
     * @param hideManagerIv 是否隐藏
     */
    public void setHideManagerIv(boolean hideManagerIv) {
        isHideManagerIv = hideManagerIv;
    }

    public void setGetSelectGroupInfos(SelectMyClassActivity.iGetSelectGroupInfos getSelectGroupInfos) {
        iGetSelectGroupInfos = getSelectGroupInfos;
    }

    /**
     * 设置已选择的班级不能取消
     *
     * @param selectDisableCancel
     */
    public void setSelectDisableCancel(boolean selectDisableCancel) {
        isSelectDisableCancel = selectDisableCancel;
    }

    public void setAddStudentAddGroup(boolean addStudentAddGroup) {
        isAddStudentAddGroup = addStudentAddGroup;
    }

    /**
     * Puts the list into one-to-one mode: requests fetch this user's classes, and clicking a class
     * returns it to the caller through the activity result. user must be non-null before the first
     * request, because its userId is read in onRequesterData.
     */
    public void formCourseOne2One(boolean formCourseOne2One, SUser user) {
        formCourse121 = formCourseOne2One;
        mUserFor121 = user;
    }

    public void setScreenGroupBtn(ColorFiltButton filtButton) {
        mFilterGroupBtn = filtButton;
    }

    @Override
    protected ManagerClassListPresenter createPresenter() {
        return new ManagerClassListPresenter();
    }

    /**
     * 提交已选择的班级，完成后刷新数据
     */
    public void setSureBtn() {
        if (mListener != null) {
            mListener.onSelectGroupList(mAddSelects, mUserExistSelects, mRemoveSelects, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    resetData();
                }
            });
        }
    }


    /**
     * 开启拖动排序
     *
     * @param openDragAndSwipe
     */
    public void setOpenDragAndSwipe(boolean openDragAndSwipe) {
        this.openDragAndSwipe = openDragAndSwipe;
    }

    /**
     * Read by the service response handler; when it is true, drag sorting is turned on or off
     * after each response, depending on the filters in use.
     */
    private boolean openDragAndSwipe;//开启拖动排序

    @Override
    protected void initView() {
        // Selection lists must be set before the adapter is built, because the same mAddSelects
        // object is passed to the adapter and also mutated by selectGroup and the response
        // handlers.
        super.initView();

        String noDataStr = SkinResourcesUtils.getString(R.string.description_not_class);
        if (onCommonSelectGroup != null) {
            mAddSelects = onCommonSelectGroup.getSelectedData();
        } else {
            mAddSelects = new ArrayList<>();
        }
        // Without a removal source, empty lists are used so later contains and add calls never see
        // null.
        if (onRemoveSelectGroup != null) {
            mUserExistSelects = onRemoveSelectGroup.getUserExistSelectedData();
            mRemoveSelects = onRemoveSelectGroup.getRemoveSelectedData();
        } else {
            mRemoveSelects = new ArrayList<>();
            mUserExistSelects = new ArrayList<>();
        }
        if (mClassListConfig.mSelectClassConfig != null) {
            // A custom empty-state text from the select config replaces the default, except in
            // one-to-one mode, which keeps the default.
            if (!TextUtils.isEmpty(mClassListConfig.mSelectClassConfig.getNoDataMessage()) && !formCourse121) {
                noDataStr = mClassListConfig.mSelectClassConfig.getNoDataMessage();
            }
            // When this yields a requester, onRequesterData uses it instead of the group service.
            selectClassPageDataRequester = mClassListConfig.getPageDataRequester(getActivity());
        }

        allNoDataTip = (AutoLinearLayout) findView(R.id.all_no_data_tip);
        tvNoDataTip = (TextView) findView(R.id.tv_default_content);
        tvNoDataTip.setText(noDataStr);
        mSmartRefresh = (SmartRefreshLayout) findView(R.id.srl_more);
        recycleView = (RecyclerView) findView(R.id.recycleView);


        //网格列表布局
        recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        // The divider spacing is scaled through AutoUtils, so the 20 is a design-size value rather
        // than raw pixels.
        recycleView.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(20), AutoUtils.getSizePercentHeightPx(20)));

        SCourseArgu argu = null;
        if (mClassListConfig.mSelectClassConfig != null) {
            argu = mClassListConfig.mSelectClassConfig.getCourseArgu();
        }
        adapter = new ClassAdapter(getActivity(), sGroupInfos, mIsRedPoints, mCanBatchSelect, mAddSelects, argu);
        // Groups that were already selected are marked as locked; the click handler below then
        // skips them, so they cannot be deselected.
        if (isSelectDisableCancel) {
            adapter.setSelectDisableCancelGroupList(mAddSelects);
        }
        adapter.init(mClassListConfig);
        adapter.setOnFastLikCallBack(new ClassAdapter.OnFastLikCallBack() {
            @Override
            public void onFastLikCallBack(SGroupInfo sGroupInfo, int position) {
            }
        });
        adapter.setOnRelatedCoursesCallBack(new ClassAdapter.OnRelatedCoursesCallBack() {
            @Override
            public void onToLink(SGroupInfo sGroupInfo, int position) {
                // Linking continues only when the user can view all groups or can create groups;
                // otherwise the tap is ignored.
                if (!FunctionPermissionConfig.hasViewAllGroupPermission()) {
                    if (!FunctionPermissionConfig.canCreateGroup()) {
                        return;
                    }
                }
                toLink(sGroupInfo, new ManagerClassListPresenter.OnRelatedCoursesCallBack() {
                    @Override
                    public void onRelatedCourses(ArrayList<SCourseArgu> sCourseArgus) {
                        // The list may have been cleared or shortened by a reload while the link
                        // dialog was open, so the position is bounds-checked before the row is
                        // updated.
                        if (sGroupInfos.size() > position) {
                            sGroupInfos.get(position).setCourses(sCourseArgus);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }

            @Override
            public void onRelatedCourses(SGroupInfo sGroupInfo, int position) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SGroupInfo item = null;
                // A stale position after a reload would make get throw; the exception is caught
                // and the click is dropped because item stays null.
                try {
                    item = sGroupInfos.get(position);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (item != null) {
                    // When adding a student to a class, a class with no free places is refused
                    // with a toast and is not selected.
                    if (isAddStudentAddGroup && !ClassAddUserHelper.isHaveQuota(item)) {
                        toastShort(SkinResourcesUtils.getString(R.string.description_classuserfull));
                        return;
                    }

                    if (!ManagerClassListSubview_H.this.adapter.isSelectDisableCancel(item)) {
                        // With batch selection and a selection-info sink, only items flagged
                        // isCanSelect are toggled and reported; in every other case the click goes
                        // through onRealClickItem.
                        if (iGetSelectGroupInfos != null && mCanBatchSelect) {
                            if (item.isCanSelect) {
                                selectGroup(position, item);
                                iGetSelectGroupInfos.onSelectGroup(item);
                            }
                        } else {
                            onRealClickItem(position, item);
                        }
                    }
                }

            }
        });
        // The cast is needed because RecyclerView takes a concrete adapter and the field is typed
        // as the IClassAdapter interface.
        recycleView.setAdapter((ClassAdapter) adapter);

        //设置下拉刷新控制器
        smartRefreshHelper = new SmartRefreshHelper(mSmartRefresh, sGroupInfos, true, false, 20, new SmartRefreshHelper.OnSmartRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRequesterData();
            }

            @Override
            public void onLoaderMore(RefreshLayout refreshLayout) {
                onRequesterData();
            }
        });


        if (mSearchBtn != null) {
            mSearchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSearch();
                }
            });
        }

        if (mFilterGroupBtn != null) {
            mFilterGroupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // The first page is requested at once, and message callbacks are registered only after the
        // views and helper exist, because those callbacks reload data through smartRefreshHelper.
        onRequesterData();


        registMessage();
    }


    /**
     * 调班级顺序
     */
    public void itemDragAndSwipe() {
        // Attaches an ItemTouchHelper to the grid and enables dragging on the adapter. It is
        // called only from the service response handler, and only when the adapter is not already
        // draggable, so the helper is not attached twice.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(((ClassAdapter) adapter));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recycleView);
        // 开启拖动
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                startDragPosition = pos;

                VibratorUtils.vibrator(recycleView.getContext());
                // Refresh and load-more are paused during a drag so the gesture cannot trigger a
                // reload that would clear the list under the dragged item.
                smartRefreshHelper.enableRefreshAndLoadMoreAndNotResetting(false);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                smartRefreshHelper.enableRefreshAndLoadMoreAndNotResetting(true);
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);

                // Nothing is sent when the item is dropped where it started. Adapter positions
                // start at 0 and the sort request uses positions starting at 1, so moving the
                // first class to the third slot sends sortClass(1, 3).
                if (startDragPosition != pos) {
                    sortClass(startDragPosition + 1, pos + 1);
                }
            }
        });
    }


    public void reloadData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true and leaves search mode (restoring the search label and the create button, then
     * reloading) when a search is active; returns false without changes otherwise. startSearch
     * uses this to make the search button a toggle.
     */
    private boolean resetSeartchBtn() {
        //重置搜索按钮
        if (dateStatusHelper.isSearching()) {
            dateStatusHelper.cancel();
            if (mCreateGroupBtn != null) mCreateGroupBtn.setCanClickable(true);
            mSearchBtn.setText(SkinResourcesUtils.getString(R.string.button_s_suo));
            resetData();
            return true;
        }
        return false;
    }

    public void startSearch() {
        //如果是排序模式要回到正常模式
        if (dateStatusHelper.isSorting()) {
            dateStatusHelper.cancel();
            reloadData();
        }
        //重置搜索按钮
        if (resetSeartchBtn()) return;

        new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrbjmc), new MInputDialog.MInputDialogListener() {

            @Override
            public void OnAcceptClick(String databuf) {
                // The entered text becomes the search key, the button becomes a cancel button, and
                // resetData reloads from the first page with that key as the filter.
                dateStatusHelper.setSearchStatus(databuf);
                //启动搜索
                mSearchBtn.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                mSearchBtn.resetState();
                resetData();
            }
        }).show();
    }

    /**
     * Reports whether the selection differs from the groups the user is already in. Example:
     * existing [a, b] and selected [a, b, c] leave c after the loop, so the result is true.
     * Existing [a] and selected [a] with an empty remove list give false. When nothing exists yet,
     * any selection counts as a change. A null existing list returns false.
     */
    public boolean exchangeSelectGroup() {
        //判断选择是否有变化
        if (mUserExistSelects != null && mUserExistSelects.size() == 0) {
            return mAddSelects.size() > 0;
        } else if (mAddSelects != null && mUserExistSelects != null) {
            List<String> groupIds = new ArrayList<>();
            for (SGroupInfo groupId : mAddSelects) {
                groupIds.add(groupId.id);
            }
            for (String existGroupId : mUserExistSelects) {
                if (groupIds.contains(existGroupId)) {
                    // Each existing id is removed once from the copy of the selected ids; whatever
                    // is left was newly added.
                    groupIds.remove(existGroupId);
                }
            }
            if (groupIds.size() > 0 || (mRemoveSelects != null && mRemoveSelects.size() > 0)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Uses the range the refresh helper currently holds, so the same call serves the first load,
     * pull-to-refresh and load-more.
     */
    public void onRequesterData() {
        onRequesterData(smartRefreshHelper.startPos, smartRefreshHelper.endPos);
    }

    /**
     * Optional course and manager filters; when set, they add courseId and managerId to the
     * request and turn off drag sorting.
     */
    private SCourseArgu mSCourseArgu;
    private SUser mSpecifyUserByFilter;
    //筛选按钮
    public ColorFiltButton mFilterGroupBtn;

    public void onRequesterData(int startPos, int endPos) {
        // A request from position 0 starts over: rows are cleared at once so old data is not
        // shown, and the loading indicator appears only on the first load after a reset.
        if (startPos == 0) {
            sGroupInfos.clear();
            adapter.notifyDataSetChanged();
            if (!enableRefresh) {
                showLoading();
            }
        }

        final String courseId = mSCourseArgu == null ? null : mSCourseArgu.id;
        final String userId = mSpecifyUserByFilter == null ? null : mSpecifyUserByFilter.userId;
        if (selectClassPageDataRequester != null) {
            SelectClassParam classParam = new SelectClassParam(mClassType, dateStatusHelper.mSearchKey, courseId, userId);
            // The callback parameter sGroupInfos shadows the field, which is why the append below
            // names the outer instance explicitly.
            selectClassPageDataRequester.onRequesterData(startPos, endPos, classParam, new iArrayDataReceiver<SGroupInfo>() {
                @Override
                public void receiveArray(List<SGroupInfo> sGroupInfos, LSError error) {

                    if (!enableRefresh) {
                        dismissLoading();
                        enableRefresh = true;
                    }

                    //记录已在班级中的组
                    if (sGroupInfos != null && mCanBatchSelect && mClassListConfig.getMineInClassList()) {
                        for (SGroupInfo item : sGroupInfos) {
                            if (item.sidInGroup) {
                                //加入已经再班级里面列表
                                if (!mUserExistSelects.contains(item.id)) {
                                    mUserExistSelects.add(item.id);
                                }
                                if (!checkContains(item.id) && !checkListContainsGroupInfo(mRemoveSelects, item.id)) {
                                    mAddSelects.add(item);
                                }
                            }
                        }
                    }

                    if (miHasSelectGroup != null) {
                        miHasSelectGroup.hasSelectGroup(exchangeSelectGroup());
                    }

                    // An empty first page shows the no-data tip and returns before the load state
                    // is updated; a non-empty page or a later empty page hides the tip and appends
                    // any rows.
                    if (startPos == 0 && (sGroupInfos == null || sGroupInfos.size() == 0)) {
                        allNoDataTip.setVisibility(View.VISIBLE);
                        mSmartRefresh.setVisibility(View.GONE);
                        return;
                    } else {
                        allNoDataTip.setVisibility(View.GONE);
                        mSmartRefresh.setVisibility(View.VISIBLE);
                        if (sGroupInfos != null) {
                            ManagerClassListSubview_H.this.sGroupInfos.addAll(sGroupInfos);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    //更新加载状态
                    smartRefreshHelper.updateLoadMoreAndRefresh(true, sGroupInfos == null || sGroupInfos.isEmpty() ? true : false, smartRefreshHelper.endPos);
                }
            });
            return;
        }



        // Response handler for the group service. It first settles drag availability, loading
        // state and the change flag, then checks the response before touching the list.
        onServiceListener listener = new onServiceListener<GroupsResponse>() {
            @Override
            public void onFinish(GroupsResponse response, Exception e) {

                //加入排序
                if (openDragAndSwipe) {
                    // mCanDragAndDropBeUsed is computed below, before the request goes out, so
                    // here it matches the filters of the request being answered.
                    if (mCanDragAndDropBeUsed) {
                        if (!adapter.isItemDraggable()) {
                            itemDragAndSwipe();
                        }
                    } else {
                        adapter.disableDragItem();
                    }
                }

                if (!enableRefresh) {
                    dismissLoading();
                    enableRefresh = true;
                    smartRefreshHelper.enableRefreshAndLoadMoreAndNotResetting(true);
                }

                if (miHasSelectGroup != null) {
                    miHasSelectGroup.hasSelectGroup(exchangeSelectGroup());
                }

                // When the check fails, the list is left unchanged and the helper is told the load
                // failed with no more data.
                if (ServiceUtils.checkServiceResponse(getActivity(), response, e, SkinResourcesUtils.getString(R.string.message_tst_get_classes))) {

                    //判断数据
                    if (startPos == 0 && (response.groups == null || response.groups.size() == 0)) {
                        allNoDataTip.setVisibility(View.VISIBLE);
                        mSmartRefresh.setVisibility(View.GONE);
                        return;
                    }
                    allNoDataTip.setVisibility(View.GONE);
                    mSmartRefresh.setVisibility(View.VISIBLE);

                    if (response.groups != null) {
                        sGroupInfos.addAll(response.groups);
                    }

                    // Unlike the requester path, this loop walks the whole accumulated list rather
                    // than just the new page; the contains checks keep earlier pages from being
                    // added to the selections twice.
                    if (sGroupInfos != null && mCanBatchSelect && mClassListConfig.getMineInClassList()) {
                        for (SGroupInfo item : sGroupInfos) {
                            if (item.sidInGroup) {
                                //加入已经再班级里面列表
                                if (!mUserExistSelects.contains(item.id)) {
                                    mUserExistSelects.add(item.id);
                                }
                                if (!checkContains(item.id) && !checkListContainsGroupInfo(mRemoveSelects, item.id)) {
                                    mAddSelects.add(item);
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    //更新加载状态
                    smartRefreshHelper.updateLoadMoreAndRefresh(true, response.groups == null || response.groups.size() == 0 ? true : false, smartRefreshHelper.endPos);
                    return;
                } else {
                    smartRefreshHelper.updateLoadMoreAndRefresh(false, true, smartRefreshHelper.endPos);
                }
            }
        };

        String userSId = mClassListConfig != null ? mClassListConfig.getSid() : null;

        // Drag sorting is allowed only for the full, unfiltered list: no search key, no course
        // filter and no manager filter.
        mCanDragAndDropBeUsed = TextUtils.isEmpty(dateStatusHelper.mSearchKey);
        mCanDragAndDropBeUsed = TextUtils.isEmpty(courseId) && mCanDragAndDropBeUsed;
        mCanDragAndDropBeUsed = TextUtils.isEmpty(userId) && mCanDragAndDropBeUsed;

        SGetClassParameter param = new SGetClassParameter(startPos, endPos, dateStatusHelper.mSearchKey);
        // userId in the parameter carries the config's sid, while the manager filter travels as
        // managerId.
        param.userId = userSId;
        param.courseId = courseId;
        param.managerId = userId;
        // One-to-one mode ignores the search and filter parameters and asks for the given
        // student's classes in one-to-one lectures, limited to the configured course when there is
        // one.
        if (formCourse121) {//一对一
            String realCourseId = null;
            if (mClassListConfig != null && mClassListConfig.mSelectClassConfig != null && mClassListConfig.mSelectClassConfig.getCourseArgu() != null) {
                realCourseId = mClassListConfig.mSelectClassConfig.getCourseArgu().id;
            }
            DCPService.groupService.getStudentClass(mUserFor121.userId, realCourseId, startPos, endPos, eLectureType.one_to_one_live, listener);// 获取学生121的班级

        } else {
            // The all type lists every class in the organisation; any other type lists only the
            // current user's classes.
            if (mClassType == eClassType.all) {
                DCPService.groupService.getAllGroupClass(param, listener);// 获取组织所有班级
            } else {
                DCPService.groupService.GetMyGroupsV2(param, listener);// 获取我的班级
            }

        }
    }

    private boolean mCanDragAndDropBeUsed;//拖拽及排序功能可用


    /**
     * 通过班级id检查是否在这个里面
     *
     * @param groupId 班级id
     * @param list    班级列表
     * @return
     */
    public boolean checkListContainsGroupInfo(List<SGroupInfo> list, String groupId) {
        return getGroupInfoInList(list, groupId) != null;
    }

    /**
     * 通过班级id 在列表中 SGroupInfo
     *
     * @param list    班级列表
     * @param groupId 班级id
     * @return SGroupInfo
     */
    public SGroupInfo getGroupInfoInList(List<SGroupInfo> list, String groupId) {
        // Linear scan by id that returns the first match; a null list gives null, and every item
        // must have a non-null id.
        if (list == null) return null;
        for (SGroupInfo item : list) {
            if (item.id.equals(groupId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 点击了 关联
     *
     * @param group    要操作关联的班级
     * @param callBack 关联成功的回调
     */

    private void toLink(SGroupInfo group, ManagerClassListPresenter.OnRelatedCoursesCallBack callBack) {
        mPresenter.toLink(getActivity(), group, callBack);
    }


    /**
     * 点击班级出发的回调
     */
    public boolean onRealClickItem(int position, SGroupInfo group) {
        // 选择班级多个
        if (mCanBatchSelect) {
            selectGroup(position, group);
            return true;
        } else if (formCourse121) {
            Intent intent = new Intent();
            // The chosen group is put into the result intent and the activity closes, so the
            // caller receives it through its activity result.
            KidsUtils.resultToIntent(intent, group);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        } else {
            if (mListener != null) {
                mListener.onSelectGroup(group);
                return true;
            }
            if (!dateStatusHelper.isSorting()) {
                mClassListConfig.onSelectGroup(group);
                return false;
            }
            return false;
        }

    }

    /**
     * Toggles the group in mAddSelects. For groups the user already belongs to, it also toggles an
     * entry in mRemoveSelects, so deselecting an existing group queues it for removal and
     * reselecting it takes it back out. The change flag is then reported and only this row is
     * redrawn.
     */
    private void selectGroup(int position, SGroupInfo group) {
        if (checkContains(group.id)) {
            removeSelects(group.id);
        } else {
            mAddSelects.add(group);
        }

        if (mClassListConfig.getMineInClassList()) {
            if (group.sidInGroup) {
                //已经勾选 添加到在院学员已经在了的容器里面
                if (mUserExistSelects.contains(group.id) && checkListContainsGroupInfo(mRemoveSelects, group.id)) {
                    //包含全部
                    mRemoveSelects.remove(group);
                } else {
                    //如果存在 但是不包含
                    mRemoveSelects.add(group);
                }
            }
        }

        if (miHasSelectGroup != null) {
            miHasSelectGroup.hasSelectGroup(exchangeSelectGroup());
        }
        adapter.notifyItemChanged(position);
    }


    /**
     * 排序
     *
     * @param from
     * @param to
     */
    private void sortClass(int from, int to) {
        // The target position is sent as a string; the presenter answers through
        // sortClassComplete.
        mPresenter.sortClass(from, String.valueOf(to));
    }

    /**
     * 调班级顺序的回调
     *
     * @param isSuccess 是不是调班级成功
     */
    @Override
    public void sortClassComplete(boolean isSuccess) {
        // Only shows the outcome; the list is not reloaded, so the dragged order on screen stays
        // as it is.
        if (isSuccess) {
            ToastUtils.toastShort(getActivity(), R.string.message_tst_sort_is_complete);
        } else {
            ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_sort_fail_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册消息
     */
    private void registMessage() {

        // Copies the shown fields from the updated group into every row with the same id, then
        // redraws without a new request.
        getActivity().registMessage(MessageID.NotifyUpdateGroup, new iMessageCallback() {//班级更新
            @Override
            public void onNotifyMessage(int id, Object body) {
                SGroupInfo group = (SGroupInfo) body;
                for (SGroupInfo classgroup : sGroupInfos) {
                    if (classgroup.id.equals(group.id)) {
                        classgroup.photoUrl = group.photoUrl;
                        classgroup.title = group.title;
                        classgroup.manager = group.manager;
                        classgroup.managerId = group.managerId;
                        classgroup.setCourses(group.getCourses());
                        classgroup.studentCount = group.studentCount;
                        classgroup.studentMaxCount = group.studentMaxCount;
                    }
                }
                //刷新数据
                reloadData();
            }
        });

        getActivity().registMessage(MessageID.NotifyDeleteGroup, new iMessageCallback() {//删除班级
            @Override
            public void onNotifyMessage(int id, Object body) {
                SGroupInfo group = (SGroupInfo) body;
                for (SGroupInfo classinfo : sGroupInfos) {
                    if (classinfo.id.equals(group.id)) {
                        // Returns right after removing, so the for-each loop never goes on over
                        // the list it just changed.
                        sGroupInfos.remove(classinfo);
                        //刷新数据
                        reloadData();
                        return;
                    }
                }
            }
        });

        getActivity().registMessage(new iMessageCallback() {
            @Override
            public void onNotifyMessage(int id, Object body) {
                // The listed message ids trigger a reload after a 2000 ms delay, and only while
                // the host activity is active, so background screens do not request data.
                if (mHostActivity != null && mHostActivity.isActive()) {
                    Global.var.messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetCurrentPageData();
                        }
                    }, 2000);
                }
            }
        }, 104, 37);

        getActivity().registMultMessage(101, (id, body) -> {
            if (mHostActivity != null && mHostActivity.isActive()) {
                Global.var.messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetCurrentPageData();
                    }
                }, 2000);
            }
        });


        // When the message carries the course this list is bound to (same id), the config's copy
        // is replaced so later requests use it; the current page range is reloaded in every case.
        getActivity().registMessage(106, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int id, Object body) {
                //更新已经关联的课程
                if (body instanceof SCourseArgu
                        && mClassListConfig.mSelectClassConfig != null
                        && mClassListConfig.mSelectClassConfig.getCourseArgu() != null) {
                    SCourseArgu argu = (SCourseArgu) body;
                    if (argu.id.equals(mClassListConfig.mSelectClassConfig.getCourseArgu().id)) {
                        mClassListConfig.mSelectClassConfig.setCourseArgu(argu);
                    }
                }
                resetCurrentPageData();
            }
        });
        getActivity().registMessage(new iMessageCallback() {
            @Override
            public void onNotifyMessage(int id, Object param) {
                // Skips the reload until initView has created the refresh helper, since
                // resetCurrentPageData reads its endPos.
                if (smartRefreshHelper != null) {
                    resetCurrentPageData();
                }
            }
        }, 141, 40);
    }

    /**
     * Set in initView from the config; when non-null it replaces the group service for every page
     * request.
     */
    private SelectClassPageDataRequester<SGroupInfo> selectClassPageDataRequester;

    @Override
    public void onShowTab(boolean show) {
        super.onShowTab(show);
        if (show) {
            // Redraws when the tab is shown again, so selection marks from the shared selection
            // source are current.
            if (adapter != null && onCommonSelectGroup != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (mSearchBtn == null) return;
        mSearchBtn.resetState();
    }

    @Override
    public void reloadSubviewData() {
        super.reloadSubviewData();
        resetData();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
    }

    /**
     * Asks for confirmation with the course title in the message; only the confirm button starts
     * the unbind, and cancelling never calls callListener.
     */
    private void unbindCourseTip(String groupId, SCourseArgu course, iAsyncCallListener callListener) {
        MDialog dialog = new MDialog(getActivity());
        dialog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi));
        dialog.setMessage(String.format(SkinResourcesUtils.getString(R.string.description_unbudingclasscourse), course.title));
        dialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        dialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindCourse(groupId, course, callListener);
            }
        });
        dialog.show();
    }

    private void unbindCourse(String groupId, SCourseArgu course, iAsyncCallListener callListener) {
        DCPService.courseService.deleteCourseInClass(groupId, course.id, new onServiceListener<ServiceResponse>() {
            @Override
            public void onFinish(ServiceResponse res, Exception e) {
                // callListener, when given, receives true after a successful unbind (with a
                // success toast) and false on any failure.
                if (ServiceUtils.checkServiceResponse(res, e, SkinResourcesUtils.getString(R.string.button_x_gai), false, true)) {
                    ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.description_unbundlingsuccess));
                    if (callListener != null) {
                        callListener.onFinish(true);
                    }
                } else {
                    if (callListener != null) {
                        callListener.onFinish(false);
                    }
                }
            }
        });
    }

    /**
     * Starts over from the first page: the next response is treated as the first load, the
     * no-more-data flag and the positions are cleared, and a request is sent. It does nothing
     * before initView.
     */
    public void resetData() {
        if (smartRefreshHelper != null) {
            //关掉自动刷新机制
            //首次刷新
            enableRefresh = false;
            //添加支持"上拉更多"
            mSmartRefresh.resetNoMoreData();
            smartRefreshHelper.resetPos();
            onRequesterData();
        }
    }

    /**
     * Requests from 0 through the helper's current endPos in one call, without resetting its
     * positions, so rows up to that range are loaded again instead of dropping back to one page.
     */
    public void resetCurrentPageData() {
        onRequesterData(0, smartRefreshHelper.endPos);
    }


    /**
     * Compares by id, not by object, so a group counts as selected even when a different
     * SGroupInfo instance with the same id is in the list.
     */
    public boolean checkContains(String groupId) {
        for (SGroupInfo item : mAddSelects) {
            if (item.id.equals(groupId)) {
                return true;
            }
        }
        return false;
    }

    public void removeSelects(String groupId) {
        int temp = -1;
        // The loop keeps the last matching index, so only one entry is removed even if the id
        // appears more than once.
        for (int i = 0; i < mAddSelects.size(); i++) {
            if (mAddSelects.get(i).id.equals(groupId)) {
                temp = i;
            }
        }
        if (temp != -1) {
            mAddSelects.remove(temp);
        }

    }
}
