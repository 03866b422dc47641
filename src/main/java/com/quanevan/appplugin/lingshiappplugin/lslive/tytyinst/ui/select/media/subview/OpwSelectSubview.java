/*
 * Shows the courses of one course series in a paged grid so the user can pick one, with search
 * and, when opened from the assignment page, a menu for switching series. initView builds the
 * header and binds the grid to this object, which both requests each page (onRequesterData) and
 * fills each cell. If isFromSelect is false it loads the given series at once; otherwise
 * getCategories first fetches and filters the series list, takes the first entry and then resets
 * the grid. mSeriesId and mSearchKey are the shared state that every page request reads, so
 * changing either is followed by resetData. Tapping a course opens its detail screen, and the
 * returned Intent goes through resultHandler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.LSDefaultImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SeriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ManagerButtonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.utils.FilterData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectOpwCourseActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择新教材/新作业-子视图 右侧视图--OPW内容列表
 */

public class OpwSelectSubview extends RightBaseSubview implements iPageDataRequester<CourseResponse.Course>, iAdapterItem<CourseResponse.Course> {

    /**
     * Set in initView and nulled in onDestoryView; the getCategories callback checks it for null
     * so it does nothing once the view is destroyed.
     */
    public RefreshRecyclerView<CourseResponse.Course> mGridView;

    public List<CourseResponse.Course> mSelectList = new ArrayList<>();
    /**
     * updateCellView shows the collect icon only for eCollect or eShare, so with the default
     * eNormal it stays hidden.
     */
    public eShowType mShowType = eShowType.eNormal;
    /**
     * Read by onRequesterData for every page; resetSearchData sets it to the typed text, or back
     * to null when the search is cancelled.
     */
    public String mSearchKey;
    private HeaderTitleBar mHeaderTitleBar;
    public ColorFiltButton mSearchBtn;
    /**
     * True once a non-empty query has been accepted; while true, the search button cancels the
     * search instead of opening the input dialog.
     */
    public boolean mIsSearching;
    /**
     * Used only in cancelSearch, and only when it is non-null, to show the bottom buttons again.
     */
    public ManagerButtonUtils mManagerButtonUtils;
    public ColorFiltButton mSureBtn;
    protected iSelectShareListener mSelectShareListener;

    //是否是从  -分配页面-  跳转过来
    public boolean isFromSelect;
    /**
     * The series whose courses are requested; replaced by the first filtered series in
     * getCategories and by each pick from the category menu.
     */
    private String mSeriesId;
    /**
     * Filtered series list, index-aligned with mCategoryTitles and with the menu rows, so a
     * clicked row index maps directly to a series.
     */
    private List<SeriesResponse.Series> mCategories;
    /**
     * Highlighted menu row; it starts at 0, which matches getCategories choosing the first series.
     */
    private int mSelectIndex;
    /**
     * Set when the menu is requested before the series list has arrived, so getCategories can show
     * the menu later on mMenuAttachView.
     */
    private boolean mNeedShowMenu;
    private View mMenuAttachView;
    private String[] mCategoryTitles;
    public String mSeriesTitle;
    /**
     * Stays null until getCategories succeeds with at least one series left after filtering.
     */
    private LSSheetMenu popupWindow;
    private final iActivityListenerCreator selectRecordCreator;

    public OpwSelectSubview(BaseActivity activity, String seriesId, String seriesTitle, boolean isFromSelect, iSelectShareListener selectShareListener, iActivityListenerCreator selectRecordCreator, boolean isDialog) {
        // Inside SelectBookActivity_H the subview uses the select-book layout; any other host gets
        // the generic right-side layout.
        super(activity, activity instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base, isDialog);
        this.mSeriesId = seriesId;
        this.mSeriesTitle = seriesTitle;
        this.isFromSelect = isFromSelect;
        mSelectShareListener = selectShareListener;
        this.selectRecordCreator = selectRecordCreator;
    }

    public OpwSelectSubview(BaseActivity activity, String seriesId, String seriesTitle, boolean isFromSelect, iSelectShareListener selectShareListener, iActivityListenerCreator selectRecordCreator) {
        // Convenience constructor that always builds the non-dialog variant.
        this(activity, seriesId, seriesTitle, isFromSelect, selectShareListener, selectRecordCreator, false);

    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        mGridView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mGridView.bind(this, new DefaultItemCreateAdapter(this));
        // On the assignment path no page is requested here: getCategories calls resetData itself
        // once a series has been chosen.
        if (!isFromSelect) {
            mGridView.nextPage();
        } else {
            getCategories();
        }

        mGridView.setOnClickItem((position, course) -> {
            ServiceParam param = BookUtils.getDefaultServiceParam();
            //课程详情
            SelectOpwCourseActivity_H.start(getActivity(), param, course.getCourseId(), "", "", selectRecordCreator,mIsDialog,(resultCode, data) -> {
                    resultHandler(data);
            });
            // Returns false after launching the detail screen; what the grid does with that value
            // is up to RefreshRecyclerView.
            return false;
        });
        // Placeholder image and text shown when a page request returns no courses.
        mGridView.setNoDataMessage(LSDefaultImageUtils.getDefaultImage(101), SkinResourcesUtils.getString(R.string.message_course_zwccxl_tips));
        addListener();
    }

    /**
     * Marks the host activity RESULT_OK with the returned data. If the launching intent carried a
     * "from_live_type" extra, the data is passed to the listener registered under that name in
     * SelectBookActivity_H's static map and the activity is not finished; without the extra the
     * activity is finished. A null Intent changes nothing.
     */
    private void resultHandler(Intent data) {
        if (data != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            String className = getActivity().getIntent().getStringExtra("from_live_type");
            LSLogUtils.d(getClass().getName() + "onActivityForResult className = " + className);
            if (!TextUtils.isEmpty(className)) {
                ActivityForResult.ResultListener resultListener = SelectBookActivity_H.mResultListenerHashMap.get(className);
                LSLogUtils.d(getClass().getName() + "onActivityForResult listener = " + resultListener);
                if (resultListener != null) {
                    resultListener.onActivityForResult(Activity.RESULT_OK, data);
                }
            } else {
                getActivity().finish();
            }
        }
    }

    private void initTitle() {
        // With no title given, falls back to the display name of the series-courses entry from
        // MainDataHelper.
        if (TextUtils.isEmpty(mSeriesTitle)) {
            mSeriesTitle = MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses);
        }
        // SelectBookActivity_H gets an empty main header (left out in dialog mode) plus a separate
        // select-book header with an image search button; other hosts get one header with a text
        // search button.
        if (getActivity() instanceof SelectBookActivity_H) {
            if (!mIsDialog) {
                setHeaderResView(new HeaderTitleBar(""));
            }
            mHeaderTitleBar = new HeaderTitleBar("", R.layout.header_title_select_book);
            setOtherHeaderResView(mHeaderTitleBar);
            mSearchBtn = mHeaderTitleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 8, 0);
        } else {
            mHeaderTitleBar = new HeaderTitleBar("", false);
            setHeaderResView(mHeaderTitleBar);
            mSearchBtn = mHeaderTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
        }
    }

    private void addListener() {
        mSearchBtn.setOnClickListener(v -> doSearch());
    }

    protected void doSearch() {
        // The same button toggles between starting a search and cancelling the current one.
        if (mIsSearching) {
            cancelSearch();
        } else {
            MInputDialog dlg = new MInputDialog(getActivity(),
                    SkinResourcesUtils.getString(R.string.button_s_suo),
                    "",
                    SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                    input -> {
                        // An empty entry is ignored, so mIsSearching and the button stay as they
                        // were.
                        if (!TextUtils.isEmpty(input)) {
                            mIsSearching = true;
                            if (getActivity() instanceof SelectBookActivity_H) {
                                LiveContentSubview.setSearchBtnCancelIcon(mSearchBtn);
                            } else {
                                LiveContentSubview.setSearchBtnCancel(mSearchBtn);
                            }
                            // Runs after the flag and icon change, so the button already shows its
                            // cancel state while the filtered pages load.
                            resetSearchData(input);
                        }
                    });
            dlg.show();
        }
    }

    private void cancelSearch() {
        // When a search is active, clearing the key reloads unfiltered data; otherwise the grid is
        // simply reloaded with the current key.
        if (mIsSearching) {
            resetSearchData(null);
        } else {
            if (mGridView != null) {
                mGridView.reloadData();
            }
        }
        mIsSearching = false;
        //搜索结束的时候，显示底部按钮
        if (mManagerButtonUtils != null) {
            mManagerButtonUtils.showView();
            // Only reached when mManagerButtonUtils is set, because mGridView is not null-checked
            // here.
            mGridView.setPreventDuplicate(true);
        }
        // Restores the normal search look: an icon in SelectBookActivity_H, text elsewhere.
        if (mSearchBtn != null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                LiveContentSubview.setSearchBtnIcon(mSearchBtn);
            } else {
                LiveContentSubview.setSearchBtnText(mSearchBtn);
            }
        }
    }

    public void resetSearchData(String key) {
        // Must be assigned before resetData, because the refreshed pages read mSearchKey when they
        // are requested.
        mSearchKey = key;
        mGridView.resetData();
    }

    @Override
    public void updateCellView(int position, View convertView, CourseResponse.Course course) {
        // The tag is the BookCell that createCellView attached when it inflated this row.
        BookCell cell = (BookCell) convertView.getTag();
        cell.updateCellView(position, course, false);
        // Delete and index markers are hidden but keep their space (INVISIBLE rather than GONE),
        // so cell layouts stay aligned.
        cell.delete.setVisibility(View.INVISIBLE);
        cell.index.setVisibility(View.INVISIBLE);
        cell.collect.setVisibility((mShowType == eShowType.eCollect || mShowType == eShowType.eShare) ? View.VISIBLE : View.INVISIBLE);
        if (cell.paidSign != null) {
            SkinResourcesUtils.setText(cell.paidSign, R.string.description_pay);
            // GONE removes the paid label entirely when showPaidSign is false.
            cell.paidSign.setVisibility(showPaidSign(course.paid) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only for a paid course outside dialog mode, inside SelectBookActivity_H, when that
     * activity reports isFromTask.
     */
    private boolean showPaidSign(boolean paid) {
        if (paid) {
            if (mIsDialog) {
                return false;
            } else {
                if (getActivity() != null && getActivity() instanceof SelectBookActivity_H) {
                    return ((SelectBookActivity_H) getActivity()).isFromTask();
                }
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onRequesterData(int index, int size, iArrayDataReceiver<CourseResponse.Course> dataReceiver) {
        // index and size come from the grid's paging and are passed through unchanged, together
        // with the current series and search key.
        DCPService.courseService.getCourse(mSeriesId, index, size, mSearchKey, true, (response, ex) -> {
            if (ServiceUtils.checkRequestServiceResponse(getActivity(), response, ex)) {
                // On success the course list goes to the grid with no error; on failure the grid
                // gets no list and an LSError wrapping the exception.
                dataReceiver.receiveArray(response.getCourseList(), null);
            } else {
                dataReceiver.receiveArray(null, new LSError(ex));
            }
        });
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Inflates the select-book item layout in SelectBookActivity_H and the default BookCell
        // layout elsewhere.
        if (getActivity() instanceof SelectBookActivity_H) {
            return BookCell.createView(getActivity().getLayoutInflater(), parent, R.layout.book_item_layout_select_book);
        } else {
            return BookCell.createView(getActivity().getLayoutInflater(), parent);
        }
    }

    @Override
    public void setCellVisible(View convertView, boolean isVisible) {
        // Only tags that implement iCell can be shown or hidden this way; other tags are left
        // alone.
        if (convertView.getTag() instanceof iCell) {
            ((iCell) convertView.getTag()).setCellVisiable(isVisible);
        }
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public void onDestoryView() {
        // Also destroys the grid and drops it, which the late getCategories callback relies on.
        super.onDestoryView();
        if (mGridView != null) {
            mGridView.onDestoryView();
            mGridView = null;
        }
    }

    private void getCategories() {
        DCPService.courseService.getSeriesList(0, 0, (response, ex) -> {
            // The request may finish after the view is gone; mGridView is null then, so the
            // callback stops here.
            if (mGridView == null) {
                return;
            }
            boolean success = ServiceUtils.checkRequestServiceResponse(getActivity(), response, ex);
            // On failure, an empty list, or a list that filtering empties, nothing changes: no
            // title, no menu and no reload.
            if (success && response.getSeriesList() != null && !response.getSeriesList().isEmpty()) {
                mCategories = FilterData.filter(response.getSeriesList());
                if (!mCategories.isEmpty()) {
                    // The first filtered series becomes the default, matching mSelectIndex 0.
                    mSeriesId = mCategories.get(0).getSeriesId();
                    mSeriesTitle = mCategories.get(0).getSeriesTitle();
                    mHeaderTitleBar.setTitle(mSeriesTitle);
                    mGridView.resetData();
                    List<String> list = new ArrayList<>();
                    for (SeriesResponse.Series series : mCategories) {
                        list.add(series.getSeriesTitle());
                    }
                    mCategoryTitles = list.toArray(new String[0]);
                    //初始化教材显示菜单
                    popupWindow = new LSSheetMenu(mHostActivity, mCategoryTitles);
                    //数据返回前已请求显示菜单（横屏时），数据返回后再显示
                    if (mNeedShowMenu && !Global.isPortraitApp()) {
                        mNeedShowMenu = false;
                        showCategoryMenu(mMenuAttachView);
                    }
                }
            }
        });
    }

    /**
     * Opens the category menu when the finger is lifted; it returns false, so the touch is not
     * consumed.
     */
    public View.OnTouchListener showBookMenuView() {
        return (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showCategoryMenu(v);
            } else {
                int action = event.getAction();
            }
            return false;
        };
    }

    /**
     * When the series list has not arrived yet, stores the anchor and flags the request so
     * getCategories can show the menu later.
     */
    private void showCategoryMenu(View v) {
        if (popupWindow == null) {
            mMenuAttachView = v;
            mNeedShowMenu = true;
            return;
        }
        int[] screenLength = UIUtils.getScreenLength(getActivity());
        int[] location = new int[2];
        //获取在窗口内的坐标
        v.getLocationInWindow(location);
        // For example, a screen height of 1920 with the anchor at y 1500 leaves 420; if the
        // minimum item height is 100, the check below raises this to 600, room for six rows.
        int maxHeight = screenLength[1] - location[1];//锚点视图到屏幕底部的剩余高度
        popupWindow.setSelectIndex(mSelectIndex);
        if (maxHeight < popupWindow.getMinItemHeight() * 6) {
            maxHeight = popupWindow.getMinItemHeight() * 6;
        }
        // Dialog mode and SelectBookActivity_H use the dialog-style menu; otherwise it opens as a
        // popup to the right of the anchor.
        if (mIsDialog || getActivity() instanceof SelectBookActivity_H) {
            popupWindow.setDialogStyle();
            popupWindow.showRightByMaxHeightDialog(v, maxHeight);
        } else {
            popupWindow.showRightByMaxHeight(v, Global.var.scale.size().scaleX(250), 0, 5, true, maxHeight);
        }
        // Registered again on every show. A pick stores the row index for the next highlight,
        // switches series and title, and resetData reloads the grid for that series.
        popupWindow.setItemClickListener((adapterView, view, i, l) -> {
            if (mCategories != null && !mCategories.isEmpty()) {
                this.mSelectIndex = i;
                mSeriesTitle = mCategories.get(i).getSeriesTitle();
                mSeriesId = mCategories.get(i).getSeriesId();
                mHeaderTitleBar.setTitle(mSeriesTitle);
                mGridView.resetData();
            }
        });
    }
}
