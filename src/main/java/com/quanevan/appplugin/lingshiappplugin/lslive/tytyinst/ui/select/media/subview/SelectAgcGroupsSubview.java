/*
 * Lists courseware items in a paged, pull-to-refresh grid and lets the user pick one or several of
 * them, reporting the pick through whichever listener a constructor received. initView builds the
 * header with its done and search buttons, binds the grid with this object as both page requester
 * and cell adapter, routes item clicks, and asks for the first page. onRequesterData picks a
 * courseware query from mAgcType, isMine and mSearchKey, and updateCellView draws each item,
 * marking those held in mSelectList. Clicks go first to a paper listener, then to a lesson
 * listener, and otherwise down a plain path that posts a NotifySelectedList message and finishes
 * the activity. Each search change resets the binder so paging restarts with the new key.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.NoDataMsgUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.CoursewareCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MusicCoursewareCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add.SelectedForCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.listener.iSelectedItemsListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderBtnBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectAgcGroupsActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectContentActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectMyAgcSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectPaperListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the page data source and the cell adapter for its own RefreshRecyclerView, so the
 * binder calls back into onRequesterData for pages and into getCellClass, createCellView and
 * updateCellView for each cell.
 */
public class SelectAgcGroupsSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {

    /**
     * Assigned in initView after the header is built; the header's search handlers reach it from
     * click callbacks, which run after initView has assigned it.
     */
    private RefreshRecyclerView<Paper> mDataBinder;
    /**
     * Set and cleared by the two searchAction overloads; the header search toggle in initView
     * changes mSearchKey without touching this flag. onRequesterData reads it on the path where
     * mAgcType is null.
     */
    private boolean isSearching;
    /**
     * Passed as the search filter to every courseware query. The header toggle clears it to null
     * and searchAction clears it to "", and TextUtils.isEmpty treats both as no active search.
     */
    private String mSearchKey;
    /**
     * When neither a paper nor a lesson listener is set, chooses between toggling clicked items
     * into mSelectList and finishing on the first click. It is also ORed into the checkbox
     * visibility in updateCellView and decides done button visibility on the plain path.
     */
    private final boolean batchSubmit;
    /**
     * When true, initView builds no header, so doneBtn and searchBtn stay null; in createCellView
     * it also picks the me_works layout for courseware cells.
     */
    private final boolean isFullScreen;
    /**
     * Set only by the first constructor; when mAgcType is set, it chooses the user's own
     * courseware over the school's coursewares in onRequesterData.
     */
    private boolean isMine;
    private iSelectShareListener mSelectShareListener;
    private iSelectLessonListener mSelectLessonListener;
    private iSubviewStock mSubviewStock;
    /**
     * Keyed by contentId, so a paper is held at most once. Insertion order is kept, and
     * formatMapToList passes that click order on to the SOpus list.
     */
    private final Map<String, Paper> mSelectList = new LinkedHashMap<>();
    /**
     * Stays null in full-screen or dialog mode, or when the header returns no button;
     * setDoneBtnStatus and the header setup guard against that.
     */
    private ColorFiltButton doneBtn;
    private ColorFiltButton searchBtn = null;
    private iSelectedItemsListener<Paper> mSelectedItemsListener;
    private iSelectPaperListener mSelectPaperListener;

    private String mTitle = "";
    /**
     * A null value selects the generic courseware path, with CoursewareCell cells and a
     * getCategoryType query. Only the first constructor sets it.
     */
    private eAgcType mAgcType;  //类型
    private boolean canAddFolder;//是否允许选择文件夹/课程集合


    /**
     * Used with a paper listener. The lesson listener, share listener and mSubviewStock stay null.
     * A SelectBookActivity_H host gets the select-book layout, and any other activity gets
     * fragment_right_base.
     */
    public SelectAgcGroupsSubview(BaseActivity activity, iSelectPaperListener selectPaperListener, boolean batchSubmit, boolean isFullScreen, eAgcType agcType, boolean isMine, boolean canAddFolder) {
        super(activity, activity instanceof SelectBookActivity_H ?
                R.layout.subview_right_select_book : R.layout.fragment_right_base);
        mSelectPaperListener = selectPaperListener;
        this.batchSubmit = batchSubmit;
        this.isFullScreen = isFullScreen;
        this.mAgcType = agcType;
        this.isMine = isMine;
        this.canAddFolder = canAddFolder;
    }

    /**
     * Lesson and share listener path. mAgcType stays null here, so cells are CoursewareCell and
     * the query category comes from getCategoryType; isMine and canAddFolder keep their default
     * false.
     */
    public SelectAgcGroupsSubview(BaseActivity activity, boolean batchSubmit, boolean isFullScreen, iSelectShareListener selectShareListener, iSelectLessonListener selectLessonListener, iSubviewStock subviewStock) {
        super(activity, activity instanceof SelectBookActivity_H ?
                R.layout.subview_right_select_book : R.layout.fragment_right_base);
        mSelectLessonListener = selectLessonListener;
        mSelectShareListener = selectShareListener;
        mSubviewStock = subviewStock;
        this.batchSubmit = batchSubmit;
        this.isFullScreen = isFullScreen;
    }

    /**
     * Same as the previous constructor, plus a title for the select-book header and an isDialog
     * flag for the base class. In dialog mode initView adds no done button.
     */
    public SelectAgcGroupsSubview(BaseActivity activity, String title, boolean batchSubmit, boolean isFullScreen, iSelectShareListener selectShareListener, iSelectLessonListener selectLessonListener, iSubviewStock subviewStock, boolean isDialog) {
        super(activity, activity instanceof SelectBookActivity_H ?
                R.layout.subview_right_select_book : R.layout.fragment_right_base, isDialog);
        mTitle = title;
        mSelectLessonListener = selectLessonListener;
        mSelectShareListener = selectShareListener;
        mSubviewStock = subviewStock;
        this.batchSubmit = batchSubmit;
        this.isFullScreen = isFullScreen;
    }

    /**
     * The listener gets getItems(hasSelection, null) after each toggle in multiSelect and
     * multiSelectForAllMetrials.
     */
    public void setSelectItemsListener(iSelectedItemsListener<Paper> listener) {
        mSelectedItemsListener = listener;
    }

    @Override
    protected void initView() {
        super.initView();

        // Full-screen mode skips all header setup, leaving both buttons null.
        if (!isFullScreen) {
            if (getActivity() instanceof SelectBookActivity_H) {
                // Dialog mode adds no done button, so doneBtn stays null and later status updates
                // return early.
                if (!mIsDialog) {
                    HeaderTitleBar headerTitleBar = new HeaderTitleBar("");
                    setHeaderResView(headerTitleBar);
                    doneBtn = headerTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_sure_add), R.drawable.bg_button_common, R.color.ls_color_white);
                    doneBtn.setOnClickListener(v -> {
                        selectDone();
                    });
                    // showOrHideDoneBtn shows the button only in batch mode, and setDoneBtnStatus
                    // disables it because mSelectList is still empty here.
                    showOrHideDoneBtn(doneBtn);
                    setDoneBtnStatus();
                }

                // Constructors other than the third leave mTitle as "", so they get the default
                // title.
                HeaderTitleBar titleBar = new HeaderTitleBar(mTitle.isEmpty() ? SkinResourcesUtils.getString(R.string.title_xznr) : mTitle, R.layout.header_title_select_book);
                setOtherHeaderResView(titleBar);
                searchBtn = titleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
                searchBtn.setOnClickListener(view -> {
                    // Toggles search. Say the user types "abc": the key becomes "abc", the icon
                    // switches to the cancel drawable, and resetData restarts paging so
                    // onRequesterData runs again with "abc". The next tap clears the key to null,
                    // restores the icon and reloads unfiltered.
                    if (TextUtils.isEmpty(mSearchKey)) {
                        new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "",
                                SkinResourcesUtils.getString(R.string.description_qsrkbmc), input -> {
                            mSearchKey = input;
                            searchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_cancel_btn));
                            mDataBinder.resetData();
                        }).show();
                    } else {
                        mSearchKey = null;
                        searchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_btn));
                        mDataBinder.resetData();
                    }
                });
            } else {
                // Other host activities get a button header, which is attached only outside dialog
                // mode.
                HeaderBtnBar header = new HeaderBtnBar(getActivity(), SkinResourcesUtils.getString(R.string.title_xznr));
                if (!mIsDialog) {
                    setHeaderResView(header);
                    doneBtn = header.addLongButton(R.string.button_w_cheng);
                    searchBtn = header.addLongButton(R.string.button_s_suo);
                    // addLongButton may return null, so each button is wired only when present.
                    if (doneBtn != null) {
                        doneBtn.setOnClickListener((v) -> {
                            selectDone();
                        });

                        showOrHideDoneBtn(doneBtn);
                    }
                    //搜索按钮
                    if (searchBtn != null) {
                        // Same toggle as the select-book header, except that the button text
                        // switches between search and cancel instead of the icon.
                        searchBtn.setOnClickListener((v) -> {
                            if (TextUtils.isEmpty(mSearchKey)) {
                                new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "",
                                        SkinResourcesUtils.getString(R.string.description_qsrkbmc), input -> {
                                    mSearchKey = input;
                                    String strCancel = SkinResourcesUtils.getString(R.string.button_q_xiao);
                                    searchBtn.setText(strCancel);
                                    mDataBinder.resetData();
                                }).show();
                            } else {
                                mSearchKey = null;
                                String mSearch = SkinResourcesUtils.getString(R.string.button_s_suo);
                                searchBtn.setText(mSearch);
                                mDataBinder.resetData();
                            }
                        });
                    }
                }
            }
        }

        // The binder drives paging through onRequesterData, and DefaultItemCreateAdapter routes
        // cell creation and updates back to this object.
        mDataBinder = this.<Paper>getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, 4);
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));


        // ------------------------------------------------音乐课程/教程----------------------------------------------------------------
        if (mAgcType != null) {
            // Music scores and tutorials share the no-data header but differ in the tip text; a
            // null type falls back to the generic header with an empty tip.
            switch (mAgcType) {
                case music_score:
                    mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_music_score),
                            SkinResourcesUtils.getString(R.string.nodata_message_content_no_music_score_tips));
                    break;
                case tutorial:
                    mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_music_score),
                            SkinResourcesUtils.getString(R.string.nodata_message_content_no_music_course_tips));
                    break;
            }
        } else {
            mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, NoDataMsgUtil.getNoCustomHeaderMsg(), "");
        }
        // ------------------------------------------------音乐课程/教程----------------------------------------------------------------
        mDataBinder.setOnClickItem((position, paper) -> {
            if (mSelectPaperListener != null) {
                // Approval comes back through a callback, and the listener's own batchSubmit, not
                // the field, decides between multi and single select.
                mSelectPaperListener.canSelectPaper(paper, ok -> {
                    if (ok) {
                        if (mSelectPaperListener.batchSubmit()) {
                            multiSelect(paper);
                        } else {
                            singleSelect(paper);
                        }
                    }
                });
            } else if (mSelectLessonListener != null) {
                // 课程集合点击
                if (paper.isCoursewareGroup()) {
                    // A group opens a nested SelectMyAgcSubview that is pushed onto mSubviewStock,
                    // and this click selects nothing.
                    openCoursewateGroup(paper);
                    return false;
                }

                // In share multi-select mode each approved lesson is confirmed through
                // onSelectLesson and then added to mSelectList. It is never removed on this path,
                // and reloadData redraws so updateCellView shows the plus mark on it.
                if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {

                    mSelectLessonListener.canSelectLesson(paper.toAgcSimpleLesson(), position, (ok) -> {
                        if (ok) {
                            mSelectLessonListener.onSelectLesson(paper.toAgcSimpleLesson(), SelectType.Def, 0, 1, (ok1) -> {
                                if (ok1) {
                                    // The containsKey guard keeps a lesson confirmed a second time
                                    // from replacing its first entry.
                                    if (!mSelectList.containsKey(paper.contentId)) {
                                        mSelectList.put(paper.contentId, paper);

                                    }
                                    mDataBinder.reloadData();
                                }
                            });
                        }
                    });
                } else {
                    // Without share multi-select, the lesson listener's batchSubmit chooses
                    // between toggling and finishing at once.
                    mSelectLessonListener.canSelectLesson(paper.toAgcSimpleLesson(), position, (ok) -> {
                        if (ok) {
                            if (mSelectLessonListener.batchSubmit()) {
                                multiSelect(paper);
                            } else {
                                singleSelect(paper);
                            }
                        }
                    });
                }
            } else {
                // 课程集合点击
                if (paper.isCoursewareGroup()) {
                    openCoursewateGroup(paper);
                    return false;
                }

                // The plain path with no listeners: batch mode toggles the item, otherwise the
                // single item is broadcast and the activity finishes.
                if (batchSubmit) {
                    multiSelectForAllMetrials(paper);
                } else {
                    singleSelectForAllMetrials(paper);
                }
            }

            // Re-reads mSelectList right after dispatch, so the done button is disabled while
            // nothing is selected.
            setDoneBtnStatus();
            return false;
        });

        // Asks for the first page, which reaches onRequesterData with the binder's start index and
        // count.
        mDataBinder.nextPage();
    }

    private void setDoneBtnStatus() {
        if (doneBtn == null)
            return;

        // 选择列表不为空
        doneBtn.setCanClickable(!mSelectList.isEmpty());
    }

    /**
     * The nested list gets the group's contentId and title. Its batch flag is true when there is
     * no lesson listener or when that listener is in batch mode, and dialog mode and all listeners
     * are passed through.
     */
    private void openCoursewateGroup(Paper paper) {
        SelectMyAgcSubview selectMyAgcSubview = new SelectMyAgcSubview(getActivity(), paper.contentId, paper.title,
                (mSelectLessonListener == null || mSelectLessonListener.batchSubmit()), mIsDialog, mSelectShareListener, mSelectLessonListener, mSubviewStock);
        mSubviewStock.push(selectMyAgcSubview);
    }

    /**
     * The listener paths write their result into an Intent, and the plain path broadcasts the
     * collected map instead.
     */
    public void selectDone() {
        if (mSelectPaperListener != null || mSelectLessonListener != null) {
            finishSelect();
        } else {
            finishSelect(mSelectList);
        }
    }

    /**
     * A paper listener result uses kSelectAgcGroupsResultCode and a lesson listener result uses
     * RESULT_OK. The Intent and the launching intent's from_live_type and from_activity_name
     * extras then go to SelectContentActivity_H.finishResult.
     */
    private void finishSelect() {
        Intent intent = new Intent();
        if (mSelectPaperListener != null) {
            mSelectPaperListener.resultToIntent(intent);
            getActivity().setResult(SelectAgcGroupsActivity.kSelectAgcGroupsResultCode, intent);
        } else if (mSelectLessonListener != null) {
            mSelectLessonListener.resultToIntent(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        if (getActivity() != null) {
            String fromActivityName = getActivity().getIntent().getStringExtra("from_activity_name");
            SelectContentActivity_H.finishResult(getActivity(), getActivity().getIntent().getStringExtra("from_live_type"), fromActivityName, intent);
        }
    }

    /**
     * Posts the selection as a SelectedForCategory with "0" and the converted list, then closes
     * the host activity.
     */
    private void finishSelect(Map<String, Paper> dic) {
        Global.var.messageHandler.sendMessage(MessageID.NotifySelectedList, new SelectedForCategory("0", formatMapToList(dic)));
        getActivity().finish();
    }

    /**
     * Search toggle for a button owned by another view, tracked by isSearching. Empty input only
     * shows a toast, so the state and the list are left as they were.
     */
    public void searchAction(ColorFiltButton searchBtn) {
        if (null == searchBtn)
            return;
        if (isSearching) {
            LiveContentSubview.setSearchBtnText(searchBtn);
            mSearchKey = "";
            isSearching = false;
            mDataBinder.resetData();
        } else {
            MInputDialog mInputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "",
                    SkinResourcesUtils.getString(R.string.description_qsrkbmc), input -> {
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.makeText(getActivity(), SkinResourcesUtils.getString(R.string.description_qsrkbmc), Toast.LENGTH_SHORT).show();
                } else {
                    isSearching = true;
                    mSearchKey = input;
                    LiveContentSubview.setSearchBtnCancel(searchBtn);
                    mDataBinder.resetData();
                }
            });
            mInputDialog.show();
        }
    }


    /**
     * Same as the single-button overload, except that it swaps the visibility of separate search
     * and cancel buttons instead of restyling one.
     */
    public void searchAction(ColorFiltButton searchBtn, ColorFiltButton cancelBtn) {
        if (null == searchBtn || null == cancelBtn)
            return;
        if (isSearching) {
            searchBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            mSearchKey = "";
            isSearching = false;
            mDataBinder.resetData();
        } else {
            MInputDialog mInputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "",
                    SkinResourcesUtils.getString(R.string.description_qsrkbmc), input -> {
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.description_qsrkbmc));
                } else {
                    isSearching = true;
                    mSearchKey = input;
                    searchBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    mDataBinder.resetData();
                }
            });
            mInputDialog.show();
        }
    }

    @Override
    public void onRequesterData(int startIndex, int count, iArrayDataReceiver<Paper> receiver) {
        if (mAgcType != null) {
            switch (mAgcType) {
                case music_score:
                    if (isMine) {
                        DCPService.coursewareService.getSelfCourseware(startIndex, count, mSearchKey, eCategoryType.music_inst_all, (business, error) -> {
                            // This checkServiceResponse overload also takes the activity, which
                            // the school query calls leave out.
                            if (ServiceUtils.checkServiceResponse(getActivity(), business, error, SkinResourcesUtils.getString(R.string.message_tst_get_create_product))) {
                                receiver.receiveArray(business.papers, null);
                            } else {
                                receiver.receiveArray(null, new LSError(business, error));
                            }
                        });
                    } else {
                        DCPService.coursewareService.getSchoolCoursewares(startIndex, count, mSearchKey, eCategoryType.music_inst_all, (business, error) -> {
                            if (ServiceUtils.checkServiceResponse(business, error, SkinResourcesUtils.getString(R.string.description_hqkj))) {
                                receiver.receiveArray(business.papers, null);
                            } else {
                                receiver.receiveArray(null, new LSError(error));
                            }
                        });
                    }
                    break;
                case tutorial:
                    if (isMine) {
                        DCPService.coursewareService.getSelfCourseware(startIndex, count, mSearchKey, eCategoryType.courseware_inst_all, (business, error) -> {
                            if (ServiceUtils.checkServiceResponse(getActivity(), business, error, SkinResourcesUtils.getString(R.string.message_tst_get_create_product))) {
                                receiver.receiveArray(business.papers, null);
                            } else {
                                receiver.receiveArray(null, new LSError(business, error));
                            }
                        });
                    } else {
                        DCPService.coursewareService.getSchoolCoursewares(startIndex, count, mSearchKey, eCategoryType.courseware_inst_all, (business, error) -> {
                            if (ServiceUtils.checkServiceResponse(business, error, SkinResourcesUtils.getString(R.string.description_hqkj))) {
                                receiver.receiveArray(business.papers, null);
                            } else {
                                receiver.receiveArray(null, new LSError(error));
                            }
                        });
                    }
                    break;
            }
        } else {
            DCPService.coursewareService.getSelfCourseware(startIndex, count, mSearchKey, getCategoryType(), (business, error) -> {
                if (ServiceUtils.checkServiceResponse(getActivity(), business, error, SkinResourcesUtils.getString(R.string.message_tst_get_create_product))) {
                    receiver.receiveArray(business.papers, null);
                } else {
                    receiver.receiveArray(null, new LSError(business, error));
                }
                // While a searchAction search is active, the binder is told to show its no-data
                // view after each response, whether it succeeded or failed.
                if (isSearching) {
                    mDataBinder.setShowNoDataView(true);
                }
            });
        }
    }

    /**
     * Members get creative_area_all whenever either courseware config is on. Non-members get null
     * under subject courseware and courseware_all under general courseware only, and null is also
     * returned when neither is on. The result is passed straight to getSelfCourseware as the
     * category.
     */
    public static eCategoryType getCategoryType() {
        if (Global.subjectConfig.hasSubjectCourseWare()) {
            return Global.user.amIMember() ? eCategoryType.creative_area_all : null;
        } else if (Global.subjectConfig.hasGeneralCourseWare()) {
            return Global.user.amIMember() ? eCategoryType.creative_area_all : eCategoryType.courseware_all;
        }

        return null;
    }

    @Override
    public Class<?> getCellClass() {
        if (mAgcType == null) {
            return CoursewareCell.class;
        } else {
            return MusicCoursewareCell.class;
        }
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Layout precedence for courseware cells: a SelectBookActivity_H host first, then
        // full-screen, then the default layout.
        if (mAgcType == null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                return CoursewareCell.createView(getLayoutInflater(), parent, R.layout.courseware_item_layout_select_book);
            } else if (isFullScreen) {
                return CoursewareCell.createView(getLayoutInflater(), parent, R.layout.me_works_item_layout);
            } else {
                return CoursewareCell.createView(getLayoutInflater(), parent);
            }
        } else {
            return new MusicCoursewareCell(R.drawable.ls_book_default).createCellView(getLayoutInflater(), parent);
        }
    }

    @Override
    public void setCellVisible(View cell, boolean selected) {

    }

    @Override
    public void updateCellView(int cellIndex, View cellView, Paper paper) {
            // The cell type is read from the view tag set at creation, so each branch handles one
            // of the two layouts from createCellView.
            if (cellView.getTag() instanceof CoursewareCell) {
                CoursewareCell cell = (CoursewareCell) cellView.getTag();

                cell.title.setText(paper.title);

                // A single item gets a folder-style cover and a relative date; a group gets its
                // own cover with the time hidden.
                if (!paper.isCoursewareGroup()) {
                    Global.imageLoader.displayFolderCove(paper.snapshotUrl, cell.photo, R.drawable.ls_img_cover_folder_icon);
                    cell.time.setText(DateUtils.dateTime.getDateMDHMBefore(paper.date));
                    cell.time.setVisibility(View.VISIBLE);
                } else {
                    Global.imageLoader.displayCoursewareGroupCover(paper.snapshotUrl, cell.photo);
                    cell.time.setVisibility(View.GONE);
                }

                // Dialog mode skips the reviewed label and the content-type flag.
                if (!mIsDialog) {
                    if (cell.contentFlag != null) {
                        cell.contentFlag.setVisibility(paper.hasReview() ? View.VISIBLE : View.GONE);
                        SkinResourcesUtils.setText(cell.contentFlag, R.string.description_ydp);
                    }
                    if (paper.isCoursewareGroup()) {
                        cell.flagIv.setVisibility(View.VISIBLE);
                        cell.flagIv.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(BookUtils.getContentFlag(paper.contentType, paper.bookType)));
                        cell.flagIv.setText(BookUtils.getContentFlagString(paper.contentType, paper.bookType));
                    } else {
                        cell.flagIv.setVisibility(View.GONE);
                    }
                }

                // The check icon reflects whether contentId is in mSelectList, so a redraw after
                // each toggle updates it.
                SkinResourcesUtils.setImageResource(cell.collect, this.mSelectList.containsKey(paper.contentId) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);
                boolean hiddenCollect = false;

                // Only one listener's batch flag is read, with the lesson listener taking
                // precedence, the same order as the click dispatch.
                boolean mBatchSubmit1 = false;
                boolean mBatchSimpleSubmit = false;
                if (mSelectLessonListener != null) {
                    mBatchSubmit1 = mSelectLessonListener.batchSubmit();
                } else if (mSelectPaperListener != null) {
                    mBatchSimpleSubmit = mSelectPaperListener.batchSubmit();
                }
                // The checkbox shows only for an item that is neither a group nor a folder while
                // some batch flag is true. For example, a plain paper with a batch-mode lesson
                // listener is shown, and a folder is always hidden.
                hiddenCollect = !(!paper.isCoursewareGroup() && !paper.isFolder() && (mBatchSubmit1 || mBatchSimpleSubmit || this.batchSubmit));


                cell.collect.setVisibility(hiddenCollect ? View.GONE : View.VISIBLE);



                // Share multi-select overrides the result above: only items already picked show,
                // with a plus icon.
                if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
                    if (mSelectList.containsKey(paper.contentId)) {
                        SkinResourcesUtils.setImageResource(cell.collect,R.drawable.ls_plus_btn);
                        cell.collect.setVisibility(View.VISIBLE);
                    } else {
                        cell.collect.setVisibility(View.GONE);
                    }
                }

                // Some courseware layouts have no author view, so it is null-checked.
                if (cell.author != null) {
                    if (paper.shareUser != null) {
                        String authorTitle = SkinResourcesUtils.getString(R.string.description_bzr_stx) + ShowUtils.getShowName(paper.shareUser);
                        cell.author.setText(authorTitle);
                        cell.author.setVisibility(View.VISIBLE);
                    } else {
                        cell.author.setVisibility(View.GONE);
                    }
                }

                cell.updateSelect(paper.isCoursewareGroup(), paper.getContentId());
                return;
            }

        if (cellView.getTag() instanceof MusicCoursewareCell) {
            MusicCoursewareCell cell = (MusicCoursewareCell) cellView.getTag();
            cell.titleDesc.setText(paper.title);
            // A group gets a taller cover (194 scaled, with a 10 scaled bottom margin), a centred
            // title and a folder cover; the type label is filled in, then hidden by the
            // setViewVisible call below.
            if (paper.isCoursewareGroup()) {
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, Global.var.scale.size().scaleY(194));
                params.bottomMargin = Global.var.scale.padding().scaleY(10);
                cell.arlCoverBg.setLayoutParams(params);
                cell.titleDesc.setGravity(Gravity.CENTER);
                Global.imageLoader.displayFolderCove(paper.snapshotUrl, cell.coverImage, R.drawable.ls_img_cover_folder_icon);

                if (mAgcType != null) {
                    switch (mAgcType) {
                        case music_score:
                            cell.labelTv.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_book_label_red));
                            cell.labelTv.setText(SkinResourcesUtils.getString(R.string.description_yyj));
                            break;
                        case tutorial:
                            cell.labelTv.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_book_label_pink));
                            cell.labelTv.setText(SkinResourcesUtils.getString(R.string.description_jcj));
                            break;
                    }
                }

                setViewVisible(cell.labelTv, false);
            } else {
                // A single item gets a 166 scaled cover with no margin, a left-aligned title and
                // an uploader line built from paper.user.nickname.
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, Global.var.scale.size().scaleY(166));
                params.bottomMargin = 0;
                cell.arlCoverBg.setLayoutParams(params);
                cell.titleDesc.setGravity(Gravity.LEFT);
                setViewVisible(cell.labelTv, false);

                Global.imageLoader.displayBookCover(paper.snapshotUrl, cell.coverImage, false);
                cell.bottomDesc.setText(String.format(SkinResourcesUtils.getString(R.string.description_upload_music_or_course), paper.user.nickname));
            }
            // The flag marks AgcShow content only.
            setViewVisible(cell.flag, paper.contentType == eContentType.AgcShow);

            SkinResourcesUtils.setImageResource(cell.selectedIv, this.mSelectList.containsKey(paper.contentId) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);
            boolean hiddenCollect = false;

            boolean mBatchSubmit1 = false;
            boolean mBatchSimpleSubmit = false;
            if (mSelectLessonListener != null) {
                mBatchSubmit1 = mSelectLessonListener.batchSubmit();
            } else if (mSelectPaperListener != null) {
                mBatchSimpleSubmit = mSelectPaperListener.batchSubmit();
            }

            // Groups and folders get no checkbox unless canAddFolder is set. With canAddFolder
            // false, a folder is hidden even in batch mode; with it true, the batch flags alone
            // decide.
            boolean collectionHidden = (paper.isCoursewareGroup() && !canAddFolder) || (paper.isFolder() && !canAddFolder);
            hiddenCollect = collectionHidden || !(mBatchSubmit1 || mBatchSimpleSubmit || this.batchSubmit);

            cell.selectedIv.setVisibility(hiddenCollect ? View.GONE : View.VISIBLE);


            // As in the courseware branch, share multi-select shows the mark only on picked items.
            if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
                if (mSelectList.containsKey(paper.contentId)) {
                    SkinResourcesUtils.setImageResource(cell.selectedIv, R.drawable.ls_cell_theme_new_selected);
                    cell.selectedIv.setVisibility(View.VISIBLE);
                } else {
                    cell.selectedIv.setVisibility(View.GONE);
                }
            }

            cell.updateSelect(paper.isCoursewareGroup(), paper.getContentId());
        }
    }

    /**
     * Toggles the paper in mSelectList, then notifies both listeners whether it was added or
     * removed, redraws the grid and reports whether anything is still selected.
     */
    private void multiSelect(Paper paper) {
        if (mSelectList.containsKey(paper.contentId)) {
            mSelectList.remove(paper.contentId);
        } else {
            mSelectList.put(paper.contentId, paper);
        }

        if (mSelectPaperListener != null) {
            mSelectPaperListener.selectPaper(paper);
        }
        if (mSelectLessonListener != null) {
            mSelectLessonListener.selectLessons(paper.toAgcSimpleLesson(), 0);
        }

        mDataBinder.notifyDataSetChanged();
        if (null != mSelectedItemsListener) {
            mSelectedItemsListener.getItems(!mSelectList.isEmpty(), null);
        }
    }

    /**
     * Finishes only after the listener confirms the choice through its callback; a refusal leaves
     * the list open.
     */
    public void singleSelect(Paper select) {
        if (mSelectPaperListener != null) {
            mSelectPaperListener.onSelectPaper(select, ok -> {
                if (ok) {
                    finishSelect();
                }
            });
        } else if (mSelectLessonListener != null) {
            mSelectLessonListener.onSelectLesson(select.toAgcSimpleLesson(), SelectType.Def, 0, 1, ok -> {
                if (ok) {
                    finishSelect();
                }
            });
        }
    }

    /**
     * The plain-path toggle makes no listener calls; the collected map is delivered later through
     * selectDone and finishSelect(Map).
     */
    private void multiSelectForAllMetrials(Paper paper) {
        if (mSelectList.containsKey(paper.contentId)) {
            mSelectList.remove(paper.contentId);
        } else {
            mSelectList.put(paper.contentId, paper);
        }

        mDataBinder.notifyDataSetChanged();
        if (null != mSelectedItemsListener) {
            mSelectedItemsListener.getItems(!mSelectList.isEmpty(), null);
        }
    }

    /**
     * Adds the clicked paper and broadcasts the map at once, closing the activity.
     */
    private void singleSelectForAllMetrials(Paper paper) {
        mSelectList.put(paper.contentId, paper);
        finishSelect(mSelectList);
    }

    /**
     * Converts each Paper through tOpus in map order, skipping null values.
     */
    private List<SOpus> formatMapToList(Map<String, Paper> dic) {
        List<SOpus> list = new ArrayList<>();
        for (Map.Entry<String, Paper> entry : dic.entrySet()) {
            Paper value = entry.getValue();
            if (value != null) {
                list.add(value.tOpus());
            }
        }
        return list;
    }

    /**
     * Uses the same listener precedence as the click dispatch, so the button is visible exactly
     * when clicks toggle items rather than finishing.
     */
    private void showOrHideDoneBtn(ColorFiltButton btn) {
        if (mSelectPaperListener != null) {
            setViewVisible(btn, mSelectPaperListener.batchSubmit());
        } else if (mSelectLessonListener != null) {
            setViewVisible(btn, mSelectLessonListener.batchSubmit());
        } else {
            setViewVisible(btn, batchSubmit);
        }
    }

}
