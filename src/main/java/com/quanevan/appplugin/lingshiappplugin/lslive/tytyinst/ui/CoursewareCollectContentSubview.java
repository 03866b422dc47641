/*
 * Shows a paged grid of courseware items, loaded either from a school or from a collection
 * identified by mCoursewareId, and handles taps according to the current mode. The
 * RefreshRecyclerView asks onRequesterData for pages by skip and pageSize, feeds the service
 * result back through the receiver, and renders each item through updateCellView on a
 * CoursewareCell. mShowType, changed through reload or resetStatus, decides whether a tap opens or
 * picks an item, toggles it in mSelectedCourseware, or deletes it. The search key is sent with
 * every request, and setting or clearing it restarts loading. Methods that touch the binder skip
 * their work before initView has run or after onDestoryView.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CoursewareListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.NoDataMsgUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookViewUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.CoursewareCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.helper.CoursewareHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.listener.iSelectedItemsListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the page requester and the cell adapter for its own binder, so data loading and
 * cell rendering both run through this instance.
 */
public class CoursewareCollectContentSubview extends RightBaseSubview implements iPageDataRequester<SCoursewares>, iAdapterItem<SCoursewares> {
    /**
     * Created in initView and cleared in onDestoryView, which is why every later use is
     * null-checked.
     */
    private RefreshRecyclerView<SCoursewares> mDataBinder;
    private iSelectedItemsListener<SCoursewares> mSelectedItemsListener;
    /**
     * Sent as the filter on every page request; null when no search is active.
     */
    private String mSearchKey;
    private boolean mIsSearching;
    private String title;
    private iCloseSubview mCloseSubview;
    /**
     * Tap and render mode; starts as normal and returns to normal on resetStatus.
     */
    private eShowType mShowType = eShowType.eNormal;
    /**
     * Items toggled in move or share mode, matched by contentId in contain.
     */
    private List<SCoursewares> mSelectedCourseware = new ArrayList<>();
    /**
     * Id of the school or the collection to list, depending on fromSchool.
     */
    private final String mCoursewareId;
    /**
     * When true and no select listener is set, a normal tap does nothing.
     */
    private boolean mFromSource = false;
    private iSelectShareListener mAddSelectListener;
    /**
     * Items confirmed through a multi-select share listener; these are matched with contains, not
     * by contentId.
     */
    public List<SCoursewares> mSelectList = new ArrayList<>();
    private boolean mCanManage;
    private boolean mIsFullScreen;
    private boolean fromSchool;

    @Override
    public void setCellVisible(View v, boolean visible) {

    }

    /**
     * Full-screen management variant: title stays null, so no header bar is built, and with no
     * select listener a normal tap opens the item for play.
     */
    public CoursewareCollectContentSubview(BaseActivity context, String id, boolean fromSource, boolean canManage, boolean fromSchool) {
        super(context);
        this.mCoursewareId = id;
        this.mFromSource = fromSource;
        mCanManage = canManage;
        mIsFullScreen = true;
        this.fromSchool = fromSchool;
    }

    /**
     * Picker variant: a non-empty title adds the search and close header, and fromSchool stays
     * false, so pages come from the collection endpoint.
     */
    public CoursewareCollectContentSubview(BaseActivity context, String id, String sbutitle, iSelectShareListener selectShareListener, iCloseSubview closeSubview) {
        super(context);
        this.mCoursewareId = id;
        mAddSelectListener = selectShareListener;
        title = sbutitle;
        mCloseSubview = closeSubview;
    }

    @Override
    protected void initView() {
        super.initView();

        // Only the picker constructor sets title, and it also supplies mCloseSubview, which the
        // header's close button calls.
        if (!TextUtils.isEmpty(title)) {
            initTitle();
        }

        // Pull-to-refresh grid; the value 4 is passed through to getRecyclerView as given.
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, 4);
        mDataBinder.getRv().setPadding(0, 0, 0, Global.var.scale.margin().scaleY(20));
        // Turning off clipping lets the last row scroll up through the bottom padding instead of
        // being cut at its edge.
        mDataBinder.getRv().setClipToPadding(false);
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));

        // On message 27, passes one more than the current item count to loadData, so with 12 items
        // loaded it asks for 13.
        registerMessage(27, (what, obj) -> {
            if (mDataBinder != null) {
                mDataBinder.loadData(mDataBinder.getDataCount() + 1);
            }
        });

        // Picks the empty-list message: managing teachers, managing Tyty users with spanned text,
        // other managing users, and a non-managing view that shows the teacher-share message with
        // an empty body.
        if (mCanManage) {
            if (Global.user.amITeacher()) {
                mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, R.string.nodata_message_header_tea_no_creation_work_yet);
            } else {
                if (Global.isTytyAppAndUser()) {
                    mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, NoDataMsgUtil.getNoCustomHeaderMsg(),
                            NoDataMsgUtil.getNoCustomContentMsg(), new String[]{NoDataMsgUtil.getNoCustomContentSpanMsg_1(), NoDataMsgUtil.getNoCustomContentSpanMsg_2()});
                } else {
                    mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, R.string.nodata_message_header_no_creation_work_yet);
                }
            }
        } else {
            mDataBinder.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share), "");
        }

        // Tap handler; which branch runs depends on mShowType at tap time.
        mDataBinder.setOnClickItem((idx, intent) -> {
            switch (mShowType) {
                case eNormal:
                    if (mAddSelectListener != null) {
                        if (mAddSelectListener.canMultiSelect()) {
                            // In multi-select mode the listener reports back; on success the item
                            // is added once and the grid is redrawn so updateCellView shows its
                            // selected mark.
                            mAddSelectListener.onSelectShare(intent.toShare(), b -> {
                                if (b) {
                                    if (!mSelectList.contains(intent))
                                        mSelectList.add(intent);
                                    mDataBinder.reloadData();
                                }
                            });
                        } else {
                            // Single-select passes no callback, so nothing is tracked locally.
                            mAddSelectListener.onSelectShare(intent.toShare(), null);
                        }
                    } else {
                        if (!mFromSource) {
                            BookViewUtils.openShare(BookUtils.getDefaultServiceParam(), getActivity(), intent.toShare(),
                                    eLoadStoryType.noRecord, eBVShowType.Play, null, null);
                        }
                    }
                    break;
                // Move and share both toggle the item in mSelectedCourseware and redraw to update
                // its check image.
                case eMove:
                case eShare:
                    multiSelect(intent);
                    mDataBinder.reloadData();
                    break;
                case eDelete:
                    // After a successful delete, resetData reloads the list from the start so the
                    // removed item disappears.
                    new CoursewareHelper().deleteCourseAgc(getActivity(), intent, b -> {
                        if (b) {
                            resetData();
                        }
                    });
                    break;

            }
            // Returns false for every mode.
            return false;
        });
        // Requests the first page; until this runs the grid is empty.
        mDataBinder.nextPage();
    }

    private void initTitle() {
        HeaderTitleBar headerTitleBar = new HeaderTitleBar(SkinResourcesUtils.getString(R.string.title_xznr));
        setHeaderResView(headerTitleBar);
        // Search button; its label flips between search and cancel as search and cancel run.
        ColorFiltButton searchBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo), R.dimen.spinner_2_length_w);
        searchBtn.setOnClickListener(view -> search(searchBtn));
        View btn = headerTitleBar.addButton(R.drawable.ls_close_chat_btn);
        btn.setOnClickListener(view -> mCloseSubview.closeSubview());
    }

    public void setSelectedItemsListener(iSelectedItemsListener<SCoursewares> selectedItemsListener) {
        mSelectedItemsListener = selectedItemsListener;
    }

    public eShowType getCurrentShowType() {
        return mShowType;
    }

    /**
     * Acts as a toggle: while searching, a tap cancels; otherwise it opens an input dialog whose
     * key triggers a fresh load.
     */
    public void search(ColorFiltButton searchBtn) {
        if (mIsSearching) {
            cancel(searchBtn);
        } else {
            new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                    key -> {
                        mSearchKey = key;
                        mIsSearching = true;
                        SkinResourcesUtils.setText(searchBtn, R.string.button_q_xiao);
                        // The key is stored before resetData so the first new request already
                        // carries it.
                        resetData();
                        searchBtn.resetState();
                        if (mDataBinder != null) {
                            mDataBinder.setShowNoDataView(true);
                        }
                    }).show();
        }
    }

    /**
     * Two-button form of search: instead of relabelling, it hides the search button and shows the
     * cancel button.
     */
    public void search(ColorFiltButton searchBtn, ColorFiltButton cancelBtn) {
        if (mIsSearching) {
            cancel(searchBtn, cancelBtn);
        } else {
            new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc),
                    key -> {
                        mSearchKey = key;
                        mIsSearching = true;
                        searchBtn.setVisibility(View.GONE);
                        cancelBtn.setVisibility(View.VISIBLE);
                        resetData();
                        searchBtn.resetState();
                        if (mDataBinder != null) {
                            mDataBinder.setShowNoDataView(true);
                        }
                    }).show();
        }
    }

    /**
     * Clears the key and flag before resetData so the reload lists everything again.
     */
    public void cancel(ColorFiltButton btn) {
        mSearchKey = null;
        mIsSearching = false;
        if (btn != null) {
            SkinResourcesUtils.setText(btn, R.string.button_s_suo);
            btn.resetState();
        }
        resetData();
    }

    /**
     * The cancel button is hidden only when btn is non-null, so a null btn leaves both buttons as
     * they were.
     */
    public void cancel(ColorFiltButton btn, ColorFiltButton btn_cancel) {
        mSearchKey = null;
        mIsSearching = false;
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.resetState();
            btn_cancel.setVisibility(View.GONE);
        }
        resetData();
    }

    /**
     * Delegates to the binder's resetData; does nothing before initView or after onDestoryView.
     */
    public void resetData() {
        if (mDataBinder != null) {
            mDataBinder.resetData();
        }
    }

    /**
     * The new mode is stored only when the binder exists; otherwise the call is ignored and
     * mShowType keeps its old value.
     */
    public void reload(eShowType showType) {
        if (mDataBinder != null) {
            mShowType = showType;
            mDataBinder.reloadData();
        }
    }

    /**
     * Returns to normal mode, drops all move and share picks, and redraws so check and delete
     * icons disappear.
     */
    @Override
    public void resetStatus() {
        mShowType = eShowType.eNormal;
        if (mSelectedCourseware != null) {
            mSelectedCourseware.clear();
        }
        reload(mShowType);
    }

    @Override
    public void onRequesterData(int skip, int pageSize, iArrayDataReceiver<SCoursewares> dataReceiver) {
        onServiceListener<CoursewareListResponse> onServiceListener = (CoursewareListResponse response, Exception ex) -> {
            // On a good response the page's coursewares go to the receiver; on failure it gets
            // null data plus an LSError built from the exception.
            if (ServiceUtils.checkServiceResponse(getActivity(), response, ex, "", false, true)) {
                dataReceiver.receiveArray(response.coursewares, null);
            } else {
                dataReceiver.receiveArray(null, new LSError(ex));
            }
            // While searching, the no-data view is turned on again after each page, so an empty
            // search result still shows its message.
            if (mIsSearching && mDataBinder != null) {
                mDataBinder.setShowNoDataView(true);
            }
        };
        if (fromSchool) {
            DCPService.coursewareService.getCoursewaresOfSchool(mCoursewareId, mSearchKey, skip, pageSize, onServiceListener);
        } else {
            DCPService.coursewareService.getCoursewaresInCollection(mCoursewareId, mSearchKey, skip, pageSize, onServiceListener);
        }
    }

    @Override
    public View createCellView(ViewGroup viewGroup) {
        return CoursewareCell.createView(getLayoutInflater(), viewGroup, R.layout.me_works_item_layout);
    }

    @Override
    public Class<?> getCellClass() {
        return CoursewareCell.class;
    }

    /**
     * Fills a recycled cell only when its tag holds a CoursewareCell; other views are left
     * untouched.
     */
    @Override
    public void updateCellView(int idx, View view, SCoursewares intent) {
        if (view.getTag() instanceof CoursewareCell) {
            CoursewareCell cell = (CoursewareCell) view.getTag();

            Global.imageLoader.displayBookCover(intent.snapshotUrl, cell.photo, false);
            cell.time.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_light));

            cell.title.setText(intent.title);
            cell.time.setText(DateUtils.dateTime.getDateMDHMBefore(intent.date));

            // The delete icon shows only in delete mode; the check icon shows in share or move
            // mode and uses the selected image when contain finds the item's contentId.
            cell.delete.setVisibility(mShowType == eShowType.eDelete ? View.VISIBLE : View.GONE);
            SkinResourcesUtils.setImageResource(cell.delete, R.drawable.ls_works_delete);

            cell.collect.setVisibility(mShowType == eShowType.eShare || eShowType.eMove == mShowType ? View.VISIBLE : View.GONE);
            SkinResourcesUtils.setImageResource(cell.collect, contain(intent) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);

            // In multi-select share mode, only items already picked show the selected mark
            if (mShowType == eShowType.eNormal && mAddSelectListener != null) {
                if (mAddSelectListener.canMultiSelect()) {
                    if (mSelectList.contains(intent)) {
                        setThemeImageResource(cell.collect, R.drawable.ls_cell_theme_new_selected);
                        cell.collect.setVisibility(View.VISIBLE);
                    } else {
                        cell.collect.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Toggles the item by contentId and reports the whole list with a non-empty flag: picking A
     * then A again calls getItems(true, [A]) and then getItems(false, []).
     */
    private void multiSelect(SCoursewares intent) {
        if (mSelectedCourseware == null) {
            mSelectedCourseware = new ArrayList<>();
        }
        if (contain(intent)) {
            mSelectedCourseware.remove(intent);
        } else {
            mSelectedCourseware.add(intent);
        }
        if (mSelectedItemsListener != null) {
            mSelectedItemsListener.getItems(!mSelectedCourseware.isEmpty(), mSelectedCourseware);
        }
    }

    /**
     * Matches by contentId, not by object identity, so a re-fetched copy of a picked item still
     * counts; an empty or null list gives false.
     */
    private boolean contain(SCoursewares bookInfo) {
        if (mSelectedCourseware != null && !mSelectedCourseware.isEmpty()) {
            for (SCoursewares item : mSelectedCourseware) {
                if (item.contentId.equals(bookInfo.contentId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSearchStatus() {
        return mIsSearching;
    }

    /**
     * Destroys and drops the binder, so the message-27 handler, search, reload and resetData stop
     * touching it.
     */
    @Override
    public void onDestoryView() {
        super.onDestoryView();
        if (mDataBinder != null) {
            mDataBinder.onDestoryView();
            mDataBinder = null;
        }
    }
}
