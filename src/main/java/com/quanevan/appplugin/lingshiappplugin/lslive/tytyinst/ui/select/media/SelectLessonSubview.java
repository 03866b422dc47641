/*
 * Shows the lessons, or exam papers, of one category in a refreshable grid and lets the user pick
 * one or many of them for an iSelectLessonListener. initView builds the header buttons, binds the
 * grid to this object as both page requester and cell adapter, and starts the first load.
 * onRequesterData picks the data source, and onDataRequested or getExerciseStructPaperList hand
 * each page back to the grid. Selected ids are kept in selectList: cell rendering reads it, clicks
 * change it, and reloadData rebuilds it from the listener's own selection. The finish paths return
 * results to the host activity through an Intent or through DataHolder keys. mPageSwitchListener
 * must be set before checkSelectBtn runs while sureBtn, doneBtn or chooseTopic exists.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.CheckedPagesMapExpress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SLessonMapExpress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PaidBookTypeConstant;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcAttach;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.ExamQuestionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.task.TaskUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerCompatUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookOpenerManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SelectLessonCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.ExamPapersSelectH5ParentActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.SelectContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework.MultiSelectTaskTypeWithLessonActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both iPageDataRequester and iAdapterItem for its own grid. The RefreshRecyclerView
 * calls onRequesterData whenever it needs a page, and calls createCellView and updateCellView for
 * each visible row.
 */
public class SelectLessonSubview extends RightBaseSubview implements iPageDataRequester<SSimpleLesson>, iAdapterItem<SSimpleLesson> {

    /**
     * Category id that stands for a whole medium. With it the first load is loadData(0) instead of
     * nextPage, lessons are fetched by mMediaId rather than by chapter, and onDataRequested may
     * record the homework target lesson's index.
     */
    public static final String ALL_CATEGORY_ID = "-1";

    private final String mCategoryName;
    private final iSelectLessonListener mSelectListener;
    /**
     * Offset added to the grid position before the position reaches the listener, so a click on
     * position 3 with a start of 10 is reported as 13. The second constructor leaves it at 0.
     */
    private       int                   mStartLessonIndex;
    /**
     * Switches to eShare on the first click in share multi-select mode. From then on
     * updateCellView also runs its share block, which can override the action icon chosen before
     * it.
     */
    private       eShowType             mShowType                     = eShowType.eNormal;
    private       eVoiceAssessType      mVoiceAssessType;
    private       eShowSelectType       mShowSelectType;
    private       eActiveOrigin         mActiveOrigin;
    private       eBookType             mBookType;
    private       eTaskType             mFromTaskType;
    /**
     * Holds the id of the lesson marked as currently in use. updateCellView shows mLearningNow on
     * the cell whose lessonId equals it, and singleSelect updates it only when it already holds an
     * id.
     */
    private final iSelectLessonShareData mSelectLessonShareData;
    private final String mCategoryId;
    /**
     * When non-null, this requester supplies the page title, the search tip, the default cell
     * image and every data page, so the lesson services are bypassed.
     */
    public SelectLessonPageDataRequester<SSimpleLesson> mSelectLessonPageDataRequester;
    public RefreshRecyclerView<SSimpleLesson>           mGridDataHelper;

    private ColorFiltButton       doneBtn;
    private ColorFiltButton       sureBtn;
    private ColorFiltButton       chooseTopic;
    private ColorFiltButton       selectAllBtn;
    private ColorFiltButton       lessonDoneBtn;
    private TextView              searchBtn;
    private ServiceParam          serviceParam;
    /**
     * Set in initView only when the listener is a SelectBookCreateHomework. Paths that read it
     * without a null check run only in that case, through isHomeWork, isShowPageSwitch or the
     * batch-submit buttons.
     */
    private SelectBookCreateHomework.Parameter mCreateHomeworkParameter;
    private String  mMediaId;
    /**
     * True while a search key is applied. The search button reads it to decide whether a click
     * clears the search or opens the search dialog.
     */
    private boolean searchStatus = false;
    private boolean isHomeWork   = false;

    /**
     * Wraps the grid so selectAll can request every remaining page in one call.
     */
    private RefreshRecyclerCompatUtils<SSimpleLesson> utils;
    private String                                    mSearchKey;

    /**
     * Written into the request parameter only when the injected requester has no book id.
     */
    private static final int defaultPageSize = 20;
    /**
     * Ids of the lessons shown as selected in the currently loaded data. Click paths check
     * contains before adding, so an id appears at most once through them, and reloadData rebuilds
     * the list from the listener's own selection map.
     */
    private final        List<String>         selectList         = new ArrayList<>();
    /**
     * Assigned at the end of initView. Java precedence reads it as (share listener present and
     * canMultiSelect) or batchSubmit. When true, unselected cells show an empty check icon instead
     * of hiding the action view.
     */
    private              boolean              multiSelect;
    /**
     * True only for homework created from record, read, listen or airecite tasks whose selection
     * is not finished afterwards; it enables the page-assign checks on click and the extra buttons
     * in onShowTab.
     */
    private              boolean              isShowPageSwitch   = false;
    /**
     * While true, every page that arrives in onDataRequested is added to the selection, so pages
     * loaded after select-all are selected as well.
     */
    private              boolean              mSelectAll;
    private final        iSelectShareListener mSelectShareListener;

    /**
     * Supplied by the host through setPageSwitchListener; its hasCheckedData result decides
     * whether the submit buttons can be clicked.
     */
    private OnPageSwitchListener mPageSwitchListener;
    /**
     * Taken from the exam paper list response and used as the base of getExamUrl. It stays null
     * until a non-empty paper page has arrived.
     */
    private String               basketPageUrl;

    /**
     * Builds the view for lessons of a medium or chapter. mSelectLessonPageDataRequester stays
     * null here, so onRequesterData goes to the lesson or exam paper services.
     */
    public SelectLessonSubview(BaseActivity activity, eBookType bookType, String mediaId, String categoryId, String categoryName,
                               iSelectLessonShareData selectShareData, int startLessonIndex, eVoiceAssessType type, eShowSelectType showSelectType, eActiveOrigin origin,
                               iSelectLessonListener selectListener, iSelectShareListener shareListener, eTaskType fromTaskType, boolean isDialog) {
        // Only stores arguments; views and the grid are created later in initView.
        super(activity, R.layout.subview_right_select_lessons, isDialog);
        this.mMediaId = mediaId;
        this.mCategoryId = categoryId;
        this.mSelectLessonShareData = selectShareData;
        this.mCategoryName = categoryName;
        this.mSelectListener = selectListener;
        this.mStartLessonIndex = startLessonIndex;
        this.mShowSelectType = showSelectType;
        this.mVoiceAssessType = type;
        this.mSelectShareListener = shareListener;
        this.mActiveOrigin = origin;
        this.mBookType = bookType;
        this.mFromTaskType = fromTaskType;
    }

    /**
     * Builds the view around an injected page requester. The media id, book type, task type and
     * show types stay null, so isSupport lets every lesson pass and updateCellView receives null
     * show types.
     */
    public SelectLessonSubview(BaseActivity activity, String categoryId, String categoryName, iSelectLessonShareData selectShareData,
                               iSelectLessonListener selectListener, iSelectShareListener selectShareListener,
                               SelectLessonPageDataRequester<SSimpleLesson> selectLessonPageDataRequester, boolean isDialog) {
        super(activity, R.layout.subview_right_select_lessons, isDialog);
        this.mCategoryId = categoryId;
        this.mCategoryName = categoryName;
        this.mSelectLessonShareData = selectShareData;
        this.mSelectListener = selectListener;
        this.mSelectShareListener = selectShareListener;
        this.mSelectLessonPageDataRequester = selectLessonPageDataRequester;
    }

    /**
     * Passed to the lesson service, the book opener and the page selection activity, so it should
     * be set before initView starts the first load.
     */
    public void setServiceParam(ServiceParam serviceParam) {
        this.serviceParam = serviceParam;
    }

    /**
     * Runs in order: collect preselected attachments, build both title bars and their buttons,
     * bind the grid and start the first load, register message handlers, then compute multiSelect.
     */
    @Override
    protected void initView() {
        super.initView();

        // For homework with deduplication, lesson attachments already on the homework are marked
        // as selected by content id before any data is loaded. Attachments with an empty content
        // id or another content type are skipped.
        if (this.mSelectListener instanceof SelectBookCreateHomework) {
            mCreateHomeworkParameter = ((SelectBookCreateHomework) mSelectListener).getParameter();
            isHomeWork = true;
            if (mCreateHomeworkParameter.sAgcAttacheList != null && mCreateHomeworkParameter.isSupportDeduplication) {
                for (SAgcAttach sAgcAttach : mCreateHomeworkParameter.sAgcAttacheList) {
                    if (!TextUtils.isEmpty(sAgcAttach.contentId) && sAgcAttach.contentType == eContentType.EduLesson) {
                        selectList.add(sAgcAttach.contentId);
                    }
                }
            }
        }


        // The primary title bar is created only outside dialog mode, so in a dialog every button
        // that needs headTitleBar is skipped.
        HeaderTitleBar headTitleBar = null;
        if (!mIsDialog) {
            headTitleBar = new HeaderTitleBar(mSelectLessonPageDataRequester != null ? mSelectLessonPageDataRequester.getTitle() : "", false);
            setHeaderResView(headTitleBar);
        }


        // The secondary bar carries the category name and hosts the search and select-all buttons,
        // so those buttons also exist in dialog mode.
        HeaderTitleBar headerTitleBar = new HeaderTitleBar(mCategoryName, R.layout.header_title_secondary);
        setOtherHeaderResView(headerTitleBar);

        // Read by onClickItemAction and onShowTab. Record, read, listen and airecite are the only
        // task types that qualify.
        isShowPageSwitch = isHomeWork && (mFromTaskType == eTaskType.record || mFromTaskType == eTaskType.read || mFromTaskType == eTaskType.listen || mFromTaskType == eTaskType.airecite) && !mSelectListener.isAfterSelectedFinish();

        // The returned view is kept so its background can switch between the search and cancel
        // icons.
        searchBtn = headerTitleBar.addImageBtn(R.drawable.ls_new_style_search_btn, 54, 54);
        // Toggles on searchStatus. With a search active, a click clears the key, restores the
        // icon, turns off select-all and reloads from the first page; otherwise it opens the
        // search dialog.
        searchBtn.setOnClickListener(v -> {
            if (searchStatus) {
                searchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_btn));
                mSearchKey = "";
                searchStatus = false;
                mSelectAll = false;
                mGridDataHelper.resetData();
            } else {
                searchAction();
            }
        });

        // Shown when the listener supports select-all, or for a homework listener that
        // batch-submits before the selection is finished.
        if (mSelectListener.selectAll() || (mSelectListener.batchSubmit() && !mSelectListener.isAfterSelectedFinish() && mSelectListener instanceof SelectBookCreateHomework)) {
            selectAllBtn = headerTitleBar.addSecondaryLongerBtn(SkinResourcesUtils.getString(R.string.button_all_selected), 16);
            selectAllBtn.setOnClickListener(view -> {
                // selectList is cleared before both branches; in the select branch, selectAll
                // refills it through selectLessons.
                selectList.clear();
                if (selectAllBtn.isSelected()) {
                    cancelSelectAll();
                    selectAllBtn.setSelected(false);
                    selectAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
                } else {
                    selectAll();

                    // An empty list after selectAll means no loaded lesson passed canSelectLesson,
                    // so the button stays in the unselected state and the select-all flag is
                    // turned off again.
                    if (!selectList.isEmpty()) {
                        selectAllBtn.setSelected(true);
                        selectAllBtn.setText(SkinResourcesUtils.getString(R.string.button_deselect_all));

                        // Warns when only part of the loaded lessons can be used. For example, 20
                        // loaded lessons of which 15 pass checkAllCanSelectLesson give 15 < 20, so
                        // the toast names the homework task type.
                        if (mSelectListener instanceof SelectBookCreateHomework && checkValidLessons() < mGridDataHelper.getDataList().size()) {
                            ToastUtils.toastShort(getActivity(), String.format(SkinResourcesUtils.getString(R.string.message_select_all_lesson_but_part),
                                    eTaskType.getTypeName(mCreateHomeworkParameter.taskType)));
                        }

                    } else {
                        // reCheckLesson is called only for the homework listener because it casts
                        // the listener to SelectBookCreateHomework.
                        if (mSelectListener instanceof SelectBookCreateHomework) {
                            reCheckLesson(mGridDataHelper.getDataList());
                        }
                        mSelectAll = false;
                    }
                }
                // The grid is redrawn so the icons follow the new selectList, then the button
                // clickability is refreshed.
                mGridDataHelper.reloadData();
                checkSelectBtn();
            });
        }

        // These buttons live only in the primary title bar, so they exist only outside dialog mode
        // and only for batch submission before the selection is finished.
        if (mSelectListener.batchSubmit() && !mSelectListener.isAfterSelectedFinish() && headTitleBar != null) {

            sureBtn = headTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_fybz), R.dimen.spinner_5_length_w);
            sureBtn.setOnClickListener(v -> {
                // Reads the homework's selected lessons map, which needs mCreateHomeworkParameter
                // to be set; that holds when the listener is SelectBookCreateHomework. An empty
                // map stops with a toast before the page selection screen is opened.
                LinkedHashMap<String, SSimpleLesson> selectLessons = mCreateHomeworkParameter.getSelectLessons();
                if (selectLessons.isEmpty()) {
                    ToastUtils.toastShort(getActivity(), R.string.message_tst_not_selecte_lesson);
                    return;
                }
                finishBySelectPages(selectLessons);
            });

            // Stays hidden when SelectBookHelper reports that the page select button is shown for
            // lessons; its click handler is still attached.
            if (SelectBookHelper.getInstance().isLessonShowPageSelectButton()) {
                sureBtn.setVisibility(View.GONE);
            }

            // The question selection button is added only for homework of the examinationPaper
            // task type in the teachMaterial module.
            if (isCreateHomeWorkExamPager()) {
                chooseTopic = headTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_select_question));
                chooseTopic.setOnClickListener(v -> {
                    SelectBookCreateHomework homework = mSelectListener instanceof SelectBookCreateHomework ? (SelectBookCreateHomework) mSelectListener : null;
                    if (homework != null) {
                        // If any selected lesson has the game question type, a toast is shown and
                        // the question page is not opened.
                        for (Map.Entry<String, SSimpleLesson> entry : homework.getParameter().getSelectLessons().entrySet()) {
                            if (entry.getValue().examQuestionType == ExamQuestionType.game) {
                                ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.description_exercise_game_notsupport));
                                return;
                            }
                        }

                        // Opens the question web page at getExamUrl. On an OK result with data,
                        // the returned parameter is copied into a new Intent and the host finishes
                        // with RESULT_OK; any other result leaves the host open.
                        ExamPapersSelectH5ParentActivity.selectExamPaper(getExamUrl(), eWorkcellEnterType.webClassroomPracticeEnter, mHostActivity, homework.getParameter(), new ActivityForResult.ResultListener() {
                            @Override
                            public void onActivityForResult(int resCode, Intent resultIntent) {
                                if (resCode == Activity.RESULT_OK && resultIntent != null) {
                                    Intent intent = new Intent();
                                    KidsUtils.resultToIntent(intent, KidsUtils.resultFromIntent(resultIntent, SelectBookCreateHomework.Parameter.class));
                                    mHostActivity.setResult(Activity.RESULT_OK, intent);
                                    mHostActivity.finish();
                                }
                            }
                        }, false);
                    }

                });
            }

            // The eTaskType.all case goes on to task type selection; every other task type
            // finishes the selection directly.
            if (mFromTaskType == eTaskType.all) {
                doneBtn = headTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.title_xzlx));
                doneBtn.setOnClickListener(v -> finishBySelectTypes());
            } else {
                doneBtn = headTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_sure_add), R.drawable.bg_button_common, R.color.ls_color_white);
                doneBtn.setOnClickListener(v -> finishSelect());
            }

            // Needs mPageSwitchListener to be set already, because sureBtn and doneBtn now exist.
            checkSelectBtn();

        }

        // In multiple-choice lesson mode, the confirm button submits the book papers that
        // SelectBookHelper has collected.
        if (SelectBookHelper.getInstance().isMultipleChoiceLesson() && headTitleBar != null) {
            lessonDoneBtn = headTitleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_sure_add), R.drawable.bg_button_common, R.color.ls_color_white);
            // Starts disabled; checkSelectBtn enables it once the helper's bookPapers list is
            // non-empty.
            lessonDoneBtn.setCanClickable(false);
            lessonDoneBtn.setOnClickListener(v -> SelectBookHelper.getInstance().resultData(SelectBookHelper.getInstance().selectBookActivity.bookPapers));
        }


        // 设置列表
        mGridDataHelper = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // This object is both the data requester and the item source, so loading and drawing both
        // call back into this class.
        mGridDataHelper.bind(this, new DefaultItemCreateAdapter(this));

        // Must exist before selectAll runs, because selectAll calls loadAllData on it.
        utils = new RefreshRecyclerCompatUtils<>(mGridDataHelper);

        // The empty-state text depends on the source: the paper message for an injected requester,
        // the category message otherwise.
        if (mSelectLessonPageDataRequester != null) {
            mGridDataHelper.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_paper_yet));
        } else {
            mGridDataHelper.setNoDataMessage(R.drawable.ls_default_teaching_material_icon, R.string.nodata_message_header_no_content_for_this_category);
        }

        // The click callback's return value is always false, because onClickItemAction returns
        // false on every path.
        mGridDataHelper.setOnClickItem((index, data) -> this.onClickItemAction(index, data));
        // The first page is requested here, so serviceParam and mMediaId have to be in place
        // before initView runs.
        if (ALL_CATEGORY_ID.equals(mCategoryId)) {
            mGridDataHelper.loadData(0);
        } else {
            mGridDataHelper.nextPage();
        }

        // Message 71 runs the same finishSelect path as the done button; message 176 reloads the
        // grid from the first page.
        registerMessage(71, (what, obj) -> {
            finishSelect();
        });

        registerMessage(176, (what, obj) -> {
            mGridDataHelper.resetData();
        });

        // Computed after the load has started; cells drawn before this line see multiSelect as
        // false.
        multiSelect = mSelectShareListener != null && mSelectShareListener.canMultiSelect() || mSelectListener.batchSubmit();

    }

    /**
     * Builds the question page address from basketPageUrl. Ids and URI-encoded titles come from
     * task settings that are not fixed-up books, in the same order, so the nth id pairs with the
     * nth title. For example, ids a and b with titles "X Y" and "Z" give
     * examIdArray=a,b&title=X%20Y,Z.
     */
    private String getExamUrl() {
        List<String> examIds = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // For any other listener both lists stay empty, which gives examIdArray=&title= in the
        // address.
        if (mSelectListener instanceof SelectBookCreateHomework) {
            List<STaskSetting> taskSettings = ((SelectBookCreateHomework) mSelectListener).getParameter().taskSettings;
            for (int i = 0; i < taskSettings.size(); i++) {
                if (!taskSettings.get(i).isFixUpBook) {
                    examIds.add(taskSettings.get(i).examId);
                    titles.add(Uri.encode(taskSettings.get(i).title));
                }
            }
        }
        // Ids are joined as they are, while titles were encoded above, so commas inside a title do
        // not split the list.
        String s = "&examIdArray=" + String.join(",", examIds) + "&title=" + String.join(",", titles);
        return basketPageUrl + "?type=exercisePreview" +
                "&workcellEnterType=" + eWorkcellEnterType.webClassroomPracticeEnter +
                "&clearQuestionBasket=1" +
                "&token=" + ServiceGlobal.common.config.token + s +
                "&serverId=" + ServiceGlobal.common.config.serverIdUser;
    }

    /**
     * Shows or hides the batch buttons when the tab changes, and refreshes their state in
     * page-switch homework.
     */
    @Override
    public void onShowTab(boolean isVisible) {
        super.onShowTab(isVisible);

        // Both buttons exist only on the batch-submit path of initView; without them nothing
        // changes.
        if (sureBtn == null || doneBtn == null) return;
        // In page-switch homework both buttons are visible and their states are recomputed; in
        // every other case only the done button is shown.
        if (isHomeWork && isShowPageSwitch) {
            sureBtn.setVisibility(View.VISIBLE);
            doneBtn.setVisibility(View.VISIBLE);
            checkSelectBtn();
            checkSelectAllBtn();
        } else {
            sureBtn.setVisibility(View.GONE);
            doneBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables each submit button according to the state it depends on. Buttons that were never
     * created are skipped.
     */
    private void checkSelectBtn() {
        // mPageSwitchListener is dereferenced here whenever sureBtn, doneBtn or chooseTopic
        // exists.
        if (sureBtn != null) sureBtn.setCanClickable(mPageSwitchListener.hasCheckedData());
        if (doneBtn != null) doneBtn.setCanClickable(mPageSwitchListener.hasCheckedData());
        // lessonDoneBtn is created only in multiple-choice mode; its state follows the helper's
        // collected papers, not this view's selectList.
        if (lessonDoneBtn != null)
            lessonDoneBtn.setCanClickable(!SelectBookHelper.getInstance().selectBookActivity.bookPapers.isEmpty());
        if (chooseTopic != null) chooseTopic.setCanClickable(mPageSwitchListener.hasCheckedData());
    }

    /**
     * Shows "deselect all" only when the number of selected ids equals the number of valid loaded
     * lessons and that number is above zero.
     */
    private void checkSelectAllBtn() {
        if (selectAllBtn != null) {
            int validLessons = checkValidLessons();
            // Only counts are compared, not ids. With 15 valid lessons and 15 selected ids the
            // button reads "deselect all"; with 14 selected it reads "select all".
            if (mGridDataHelper.getDataList() == null || validLessons == 0 || selectList.size() != validLessons) {
                selectAllBtn.setSelected(false);
                selectAllBtn.setText(SkinResourcesUtils.getString(R.string.button_all_selected));
            } else {
                selectAllBtn.setSelected(true);
                selectAllBtn.setText(SkinResourcesUtils.getString(R.string.button_deselect_all));
            }
        }
    }

    /**
     * Opens the unlock flow for a locked lesson or its related video. On success only the current
     * page is reloaded, so the unlocked state shows without losing earlier pages.
     */
    private void toActivityBook(SSimpleLesson sSimpleLesson) {
        BookOpenerManager.toActiveBook(serviceParam, mHostActivity, sSimpleLesson, mActiveOrigin, true, success -> {
            if (success) {
                //资源解锁后刷新页面
                mGridDataHelper.resetCurrentPageData();
            }
        });
    }

    /**
     * Returns false, with a toast, for lessons this task type cannot use; callers stop the click
     * when it returns false.
     */
    private boolean isSupport(SSimpleLesson sSimpleLesson) {
        // The second constructor leaves mFromTaskType null, so every lesson passes there.
        if (mFromTaskType == null) return true;
        // Only attainment-type paid books are restricted; lessons of every other paid book type
        // pass.
        if (!PaidBookTypeConstant.isAttainmentType(sSimpleLesson.paidBookType))
            return true;
        // For read, watchVideo and record, a lesson that has audio is rejected with a message for
        // that task type; every other task type passes.
        switch (mFromTaskType) {
            case read:
                if (sSimpleLesson.hasAudio) {
                    toastShort(R.string.message_tst_this_type_does_not_support_read);
                }
                return !sSimpleLesson.hasAudio;
            case watchVideo:
                if (sSimpleLesson.hasAudio) {
                    toastShort(R.string.description_tip_wspnr);
                }
                return !sSimpleLesson.hasAudio;
            case record:
                if (sSimpleLesson.hasAudio) {
                    toastShort(R.string.message_tst_this_type_does_not_support_recording);
                }
                return !sSimpleLesson.hasAudio;
        }
        return true;
    }

    /**
     * Handles a grid or lock-icon click. Each check can stop the click: a repeat within 200 ms, an
     * unsupported task type, a locked lesson, or an unsupported lesson in page-assign mode.
     * Otherwise the listener's canSelectLesson decides. Every path returns false.
     */
    private boolean onClickItemAction(int index, SSimpleLesson sSimpleLesson) {

        // Clicks less than 200 ms after the previous dispatched click are dropped.
        if (!OnClickUntils.isDispatchClickWithout(200)) {
            return false;
        }

        // isSupport shows its own toast, so this line only has to return.
        if (!isSupport(sSimpleLesson)) return false;

        // A locked lesson opens the unlock flow instead of being selected.
        if (sSimpleLesson.isLock) {
            toActivityBook(sSimpleLesson);
            return false;
        }

        // The book type from the constructor is written into the lesson before the listener sees
        // it.
        if (mBookType != null) {
            sSimpleLesson.bookType = mBookType;
        }

        // In page-assign mode only lessons with pages can be used: a lesson with video or audio
        // but no photo, or any linked lesson, is rejected with a toast.
        if (isShowPageSwitch && mCreateHomeworkParameter.pageAssign) {
            // For example, hasPhoto=false with hasVideo=true is rejected, while hasPhoto=true with
            // hasVideo=true passes unless hasLink is set.
            if ((!sSimpleLesson.hasPhoto && (sSimpleLesson.hasVideo || sSimpleLesson.hasAudio)) || sSimpleLesson.hasLink) {
                ToastUtils.toastShort(getActivity(), R.string.page_lesson_unsupported_message);
                return false;
            }
        }

        // In share multi-select mode a lesson is only ever added. A second click on a selected
        // lesson goes through the listener again, but the contains check keeps it from being added
        // twice.
        if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
            mShowType = eShowType.eShare;
            mSelectListener.canSelectLesson(sSimpleLesson, mStartLessonIndex + index, canSelect -> {
                if (canSelect) {
                    mSelectListener.onSelectLesson(sSimpleLesson, SelectType.Def, mStartLessonIndex + index, 1, success -> {
                        if (success) {
                            if (!selectList.contains(sSimpleLesson.getID())) {
                                selectList.add(sSimpleLesson.getID());
                            }
                            mGridDataHelper.notifyDataSetChanged();
                            checkSelectBtn();
                        }
                    });
                }
            });
        } else {
            // Otherwise batchSubmit decides between toggling the lesson in a multi-selection and
            // finishing with a single lesson.
            mSelectListener.canSelectLesson(sSimpleLesson, mStartLessonIndex + index, selectSuc -> {
                if (selectSuc) {
                    if (mSelectListener.batchSubmit()) {
                        multiSelect(sSimpleLesson, mStartLessonIndex + index);
                    } else {
                        singleSelect(sSimpleLesson, mStartLessonIndex + index);
                    }
                }
            });
        }

        return false;
    }

    /**
     * Toggles the lesson's id in selectList, redraws the grid, then tells the listener and
     * refreshes the buttons.
     */
    private void multiSelect(SSimpleLesson sSimpleLesson, int index) {

        // This is a plain toggle: a second click on the same lesson removes its id again.
        if (selectList.contains(sSimpleLesson.getID())) {
            selectList.remove(sSimpleLesson.getID());
        } else {
            selectList.add(sSimpleLesson.getID());
        }
        mGridDataHelper.notifyDataSetChanged();

        // For the homework listener the select-all button is recomputed, and deduplicated
        // attachments are also checked.
        if (mSelectListener instanceof SelectBookCreateHomework) {
            SelectBookCreateHomework.Parameter parameter = ((SelectBookCreateHomework) mSelectListener).getParameter();
            // If the lesson matches an existing attachment, that attachment is removed and the
            // method returns at once. The listener's selectLessons and checkSelectBtn are then not
            // called for this click.
            if (parameter.sAgcAttacheList != null && parameter.isSupportDeduplication) {
                Iterator<SAgcAttach> each = parameter.sAgcAttacheList.iterator();
                while (each.hasNext()) {
                    SAgcAttach element = each.next();
                    if (sSimpleLesson.getID().equals(element.contentId)) {
                        each.remove();
                        return;
                    }
                }
            }
            // Runs only when no matching attachment was removed.
            checkSelectAllBtn();
        }

        // The listener receives the same offset index that canSelectLesson saw.
        mSelectListener.selectLessons(sSimpleLesson, index);
        checkSelectBtn();
    }

    /**
     * Adds each lesson that canSelectLesson accepts and that is not already present, and reports
     * each one to the listener with index 0. A null list does nothing.
     */
    private void selectLessons(List<SSimpleLesson> sSimpleLessonList) {
        if (sSimpleLessonList != null) {
            for (SSimpleLesson sSimpleLesson : sSimpleLessonList) {
                // Locked lessons, and lessons the listener rejects, are skipped without a toast.
                if (canSelectLesson(sSimpleLesson) && !selectList.contains(sSimpleLesson.lessonId)) {
                    selectList.add(sSimpleLesson.getID());
                    mSelectListener.selectLessons(sSimpleLesson, 0);
                }
            }
        }
    }

    /**
     * Calls selectAllCanSelectLesson(lesson, true) for each lesson in order and stops at the first
     * lesson that is locked or for which that call returns false. Nothing is collected, and the
     * listener must be a SelectBookCreateHomework because of the cast.
     */
    private void reCheckLesson(List<SSimpleLesson> sSimpleLessonList) {
        for (SSimpleLesson sSimpleLesson : sSimpleLessonList) {
            if (sSimpleLesson.isLock || !((SelectBookCreateHomework) mSelectListener).selectAllCanSelectLesson(sSimpleLesson, true)) {
                break;
            }
        }

    }

    /**
     * Hands one lesson to the listener. On success the selection finishes. On failure, homework
     * continues to page selection with its selected lessons, and any other listener opens page
     * selection from the listener's maps.
     */
    public void singleSelect(SSimpleLesson sSimpleLesson, int index) {
        mSelectListener.onSelectLesson(sSimpleLesson, SelectType.Def, index, 1, success -> {
            if (success) {
                //标记已选课件
                if (mSelectLessonShareData != null && !TextUtils.isEmpty(mSelectLessonShareData.getSelectedLessonId())) {
                    mSelectLessonShareData.setSelectedLessonId(sSimpleLesson.lessonId);
                }
                finishSelect();
            } else if (mCreateHomeworkParameter != null) {
                finishBySelectPages(mCreateHomeworkParameter.getSelectLessons());
            } else {
                goToSelectPagesActivity();
            }
        });


    }

    /**
     * Opens page selection with the listener's lesson map and its previously selected pages. The
     * result comes back through DataHolder, not through the result Intent; mSelectShareListener
     * must be non-null here.
     */
    private void goToSelectPagesActivity() {
        SLessonMapExpress sLessonMapExpress = new SLessonMapExpress(mSelectListener.getLessonMapForSelectPageActivity());
        sLessonMapExpress.setSelectLessonPageMap(mSelectListener.getSelectedPagesMapForSelectPageActivity());
        SelectLessonPagesActivity.start(getActivity(), serviceParam, sLessonMapExpress, null, mSelectShareListener.canMultiSelect(), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //清除上次选中的页面
                CheckedPagesMapExpress checkedPagesMapExpress = (CheckedPagesMapExpress) DataHolder.getInstance().getData("checkedPages");
                // The shared entry is cleared right after it is read, so a later page selection
                // cannot pick up the same result.
                DataHolder.getInstance().clearData("checkedPages");
                if (checkedPagesMapExpress != null) {
                    mSelectListener.setCheckedPages(checkedPagesMapExpress.getMap());
                    Intent intent = new Intent();
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }


    /**
     * Counts loaded lessons that can be selected: for homework, those accepted by
     * checkAllCanSelectLesson; for any other listener, every loaded lesson. A null data list gives
     * 0.
     */
    private int checkValidLessons() {
        List<SSimpleLesson> data = mGridDataHelper.getDataList();
        int num = 0;
        if ( data == null) return num;
        if (mSelectListener instanceof SelectBookCreateHomework) {
            for (SSimpleLesson lesson : mGridDataHelper.getDataList()) {
                if (((SelectBookCreateHomework) mSelectListener).checkAllCanSelectLesson(lesson)) {
                    num++;
                }
            }
            return num;
        } else {
            return mGridDataHelper.getDataList().size();
        }
    }


    /**
     * Picks the source for one page. An injected requester comes first; then the exam paper list
     * when the host is a SelectLessonsActivity set up for exam books or papers; then a toast with
     * an empty result when the category is null; then the lessons of the medium for the
     * all-category id; and otherwise the lessons of the chapter.
     */
    @Override
    public void onRequesterData(int start, int count, iArrayDataReceiver<SSimpleLesson> dataReceiver) {
        if (mSelectLessonPageDataRequester != null) {
            // The page size is set only when the requester has no book id; with a book id the
            // parameter keeps its default page size.
            if (mSelectLessonPageDataRequester.getBookId() == null) {
                SelectLessonParam selectLessonParam = new SelectLessonParam();
                selectLessonParam.defaultPageSize = defaultPageSize;
                selectLessonParam.mCategoryId = mCategoryId;
                selectLessonParam.mSearchKey = mSearchKey;
                mSelectLessonPageDataRequester.onRequesterData(start, count, selectLessonParam, dataReceiver);
            } else {
                // The same fields as above except the page size; the requester receives the grid's
                // start and count unchanged.
                SelectLessonParam selectLessonParam = new SelectLessonParam();
                selectLessonParam.mCategoryId = mCategoryId;
                selectLessonParam.mSearchKey = mSearchKey;
                mSelectLessonPageDataRequester.onRequesterData(start, count, selectLessonParam, dataReceiver);
            }
        } else if ((mHostActivity instanceof SelectLessonsActivity && (
                (((SelectLessonsActivity) mHostActivity).parameter != null && (((SelectLessonsActivity) mHostActivity).parameter.taskType == eTaskType.ExamBook || ((SelectLessonsActivity) mHostActivity).parameter.taskType == eTaskType.examinationPaper)) ||
                        (((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter != null && (((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter.eContentType == eContentType.ExamBook || ((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter.eContentType == eContentType.ExaminationPaper))))) {
            SelectLessonParam selectLessonParam = new SelectLessonParam();
            selectLessonParam.mCategoryId = mCategoryId;
            selectLessonParam.mSearchKey = mSearchKey;
            getExerciseStructPaperList(start, count, selectLessonParam, dataReceiver);
        } else if (mCategoryId == null) {
            ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_whqdc));
            dataReceiver.receiveArray(null, null);
        } else if (ALL_CATEGORY_ID.equals(mCategoryId)) {
            // The all-category id needs a media id; an empty one ends the load with an empty
            // result and a toast.
            if (TextUtils.isEmpty(mMediaId)) {
                ToastUtils.toastShort(getActivity(), "mediaId为空");
                // With an empty media id the list receives an empty result, so the refresh view
                // can finish loading.
                dataReceiver.receiveArray(null, null);
                return;
            } else {
                DCPService.lessonService.getSimpleLessonsOfMedia(serviceParam, start, count, mMediaId, mSearchKey, null, (response, ex) -> {
                    onDataRequested(dataReceiver, response, ex);
                });
            }

        } else {
            DCPService.lessonService.getSimpleLessonsInCapter(serviceParam, mCategoryId, mSearchKey, start, count, (response, ex) -> {
                onDataRequested(dataReceiver, response, ex);
            });
        }

    }

    /**
     * Fetches exam papers for the category and turns each into a lesson before handing the page to
     * the grid. A page counts as successful only when the response check passes and the paper list
     * is non-empty.
     */
    private void getExerciseStructPaperList(int start, int count, SelectLessonParam selectLessonParam, iArrayDataReceiver dataReceiver) {
        DCPService.shareService.getExerciseStructPaperList(selectLessonParam.mCategoryId, start, count, selectLessonParam.mSearchKey, (response, ex) -> {
            List<SSimpleLesson> sSimpleLessons = new ArrayList<>();
            // A successful response with an empty paper list takes the error branch, so the grid
            // receives an LSError built from that response.
            if (ServiceUtils.checkServiceResponse(mHostActivity, response, ex, SkinResourcesUtils.getString(R.string.message_tst_get_examparper_list)) && response.papers != null && !response.papers.isEmpty()) {
                for (Paper paper : response.papers) {
                    // Book, series and module come from the host. When both parameter objects are
                    // set, the share parameter wins because it is assigned second.
                    if (mHostActivity instanceof SelectLessonsActivity) {
                        if (((SelectLessonsActivity) mHostActivity).parameter != null) {
                            paper.bookId = ((SelectLessonsActivity) mHostActivity).parameter.bookId;
                            paper.seriesId = ((SelectLessonsActivity) mHostActivity).parameter.seriesId;
                            paper.moduleType = ((SelectLessonsActivity) mHostActivity).parameter.moduleType;
                        }
                        if (((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter != null) {
                            paper.bookId = ((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter.bookId;
                            paper.seriesId = ((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter.seriesId;
                            paper.moduleType = ((SelectLessonsActivity) mHostActivity).selectLessonShareToGroupParameter.moduleType;
                        }
                    }
                    sSimpleLessons.add(paper.toSimpleLesson());
                }

                // The basket address is taken only from a non-empty successful page; an empty or
                // failed page keeps the previous value.
                basketPageUrl = response.basketPageUrl;
                dataReceiver.receiveArray(sSimpleLessons, null);
            } else {
                // The error is built from the response when one exists, otherwise from the
                // exception.
                if (response != null) {
                    dataReceiver.receiveArray(null, new LSError(response));
                } else {
                    dataReceiver.receiveArray(null, new LSError(ex));
                }
            }
        });
    }

    /**
     * Delivers one lesson page to the grid and then syncs the selection. A failed check delivers
     * only an LSError built from the response and the exception.
     */
    private void onDataRequested(iArrayDataReceiver<SSimpleLesson> dataReceiver, SimpleLessonResponse response, Exception ex) {
        if (ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.message_tst_get_content))) {
            if (response.simpleLessons != null && !response.simpleLessons.isEmpty()) {
                for (int i = 0; i < response.simpleLessons.size(); i++) {
                    SSimpleLesson sSimpleLesson = response.simpleLessons.get(i);
                    // Every lesson is stamped with the requested category id, including the
                    // all-category id.
                    sSimpleLesson.chapterId = mCategoryId;
                    // The index i counts within this page only. If the target lesson is the fourth
                    // item of the second page, targetLessonIndex becomes 3. lessonId must be
                    // non-null here.
                    if (mCreateHomeworkParameter != null && ALL_CATEGORY_ID.equals(mCategoryId) && sSimpleLesson.lessonId.equals(mCreateHomeworkParameter.targetLessonId)) {
                        mCreateHomeworkParameter.targetLessonIndex = i;
                    }
                }
            }
            dataReceiver.receiveArray(response.simpleLessons, null);
            // With select-all on, the new page is added to the selection. Otherwise reloadData
            // rebuilds selectList from the listener's own selection.
            if (mSelectAll && response.simpleLessons != null) {
                selectLessons(response.simpleLessons);
                mGridDataHelper.reloadData();
            } else {
                reloadData();
            }

        } else {
            dataReceiver.receiveArray(null, new LSError(response, ex));
        }
    }

    /**
     * True only for homework of the examinationPaper task type whose module type is exactly
     * teachMaterial; any null field makes it false.
     */
    private boolean isCreateHomeWorkExamPager() {
        return mCreateHomeworkParameter != null && mCreateHomeworkParameter.moduleType != null && mCreateHomeworkParameter.moduleType.equals("teachMaterial") && mCreateHomeworkParameter.taskType != null && mCreateHomeworkParameter.taskType == eTaskType.examinationPaper;
    }

    /**
     * Inflates one grid cell. If inflation throws, the exception is logged and null is returned.
     */
    @Override
    public View createCellView(ViewGroup parent) {
        try {
            return SelectLessonCell.createSelectLessonView(getLayoutInflater(), parent, R.layout.grid_cell_select_lesson);
        } catch (Exception e) {
            LSLogUtils.d(e);
        }
        return null;
    }

    @Override
    public Class<?> getCellClass() {
        return SelectLessonCell.class;
    }

    /**
     * Draws one lesson into a cell whose tag is a SelectLessonCell; cells with any other tag are
     * left as they are. Up to three blocks set the action icon one after another, so a later block
     * overrides an earlier one.
     */
    @Override
    public void updateCellView(int position, View cellView, final SSimpleLesson sSimpleLesson) {
        if (cellView.getTag() instanceof SelectLessonCell) {
            SelectLessonCell sCell = ((SelectLessonCell) cellView.getTag());
            // A default image id of 0 means the requester has none, and the cell keeps its own.
            if (mSelectLessonPageDataRequester != null && mSelectLessonPageDataRequester.getDefaultImageId() != 0) {
                sCell.setDefaultImageId(mSelectLessonPageDataRequester.getDefaultImageId());
            }

            // Only lessons with related content get a related lock state; tapping it opens the
            // unlock flow only while that content is locked.
            if (sSimpleLesson.hasRelated) {
                sCell.setRelatedVideoLock(sSimpleLesson.isRelatedLock);
                sCell.mRelatedLockContainer.setOnClickListener(view -> {
                    if (sSimpleLesson.isRelatedLock) {
                        toActivityBook(sSimpleLesson);
                    }
                });
            }

            // mLearningNow is shown only when the held id is non-empty and equals this lesson's
            // id.
            if (mSelectLessonShareData != null && !TextUtils.isEmpty(mSelectLessonShareData.getSelectedLessonId()) && mSelectLessonShareData.getSelectedLessonId().equals(sSimpleLesson.lessonId)) {
                sCell.mLearningNow.setVisibility(View.VISIBLE);
            } else {
                sCell.mLearningNow.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the lock area's space in the layout.
            sCell.mLockView.setVisibility(sSimpleLesson.isLock ? View.VISIBLE : View.INVISIBLE);

            // Clicks on the lock icon go through the same checks as item clicks, so a locked
            // lesson opens the unlock flow.
            sCell.mLockView.setOnClickListener(v -> onClickItemAction(position, sSimpleLesson));

            // Flags are drawn only outside dialog mode. Among exam, video and word, only the first
            // flag whose check passes is shown.
            if (!mIsDialog) {
                sCell.showEvaluateFlag(sSimpleLesson, mVoiceAssessType);
                if (SelectBookActivity_H.checkShowHasExam(mShowSelectType, sCell.canTestView)) {
                    sCell.showExerciseFlag(sSimpleLesson);
                } else if (SelectBookActivity_H.checkShowHasVideo(mShowSelectType, sCell.canTestView)) {
                    sCell.showVideoFlag(sSimpleLesson);
                } else if (SelectBookActivity_H.checkShowHasWord(mShowSelectType, sCell.canTestView)) {
                    sCell.showWordFlag(sSimpleLesson);
                }
            }

            // Photo and title are set for every lesson, before the selection icon is chosen.
            sCell.updatePhoto(sSimpleLesson.snapshotUrl);
            sCell.bottomTitle.setText(sSimpleLesson.title);
            // A selected lesson shows the send icon in a dialog and the selected icon otherwise.
            // An unselected lesson in a dialog hides the action; outside a dialog its visibility
            // follows multiSelect.
            if (selectList.contains(sSimpleLesson.getID())) {
                sCell.action.setVisibility(View.VISIBLE);
                SkinResourcesUtils.setImageResource(sCell.action, mIsDialog ? R.drawable.ls_icon_send : R.drawable.ls_cell_theme_new_selected);
            } else if (mIsDialog) {
                sCell.action.setVisibility(View.INVISIBLE);
            } else {
                sCell.action.setVisibility(multiSelect ? View.VISIBLE : View.INVISIBLE);
                SkinResourcesUtils.setImageResource(sCell.action, R.drawable.ls_cell_theme_new_normal);
            }

            // In share mode the same rules run again, except that a selected lesson in a dialog
            // shows the plus icon instead of the send icon.
            if (mShowType == eShowType.eShare) {
                if (selectList.contains(sSimpleLesson.getID())) {
                    SkinResourcesUtils.setImageResource(sCell.action, mIsDialog ? R.drawable.ls_plus_btn : R.drawable.ls_cell_theme_new_selected);
                    sCell.action.setVisibility(View.VISIBLE);
                } else if (mIsDialog) {
                    sCell.action.setVisibility(View.INVISIBLE);
                } else {
                    sCell.action.setVisibility(multiSelect ? View.VISIBLE : View.INVISIBLE);
                    SkinResourcesUtils.setImageResource(sCell.action, R.drawable.ls_cell_theme_new_normal);
                }
            }

            // For auto serial homework the first set of rules is applied again, overriding the
            // share block for selected cells in a dialog.
            if (mCreateHomeworkParameter != null && mCreateHomeworkParameter.workCellType == eWorkcellType.serial && mCreateHomeworkParameter.IsAuto) {
                if (selectList.contains(sSimpleLesson.getID())) {
                    sCell.action.setVisibility(View.VISIBLE);
                    SkinResourcesUtils.setImageResource(sCell.action, mIsDialog ? R.drawable.ls_icon_send : R.drawable.ls_cell_theme_new_selected);
                } else if (mIsDialog) {
                    sCell.action.setVisibility(View.INVISIBLE);
                } else {
                    sCell.action.setVisibility(multiSelect ? View.VISIBLE : View.INVISIBLE);
                    SkinResourcesUtils.setImageResource(sCell.action, R.drawable.ls_cell_theme_new_normal);
                }
            }

            // Only some cell layouts have examCount; it shows the question count for examination
            // papers and is hidden for other content types.
            if (sCell.examCount != null) {
                if (sSimpleLesson.contentType == eContentType.ExaminationPaper) {
                    sCell.examCount.setVisibility(View.VISIBLE);
                    sCell.examCount.setText(String.format(SkinResourcesUtils.getString(R.string.description_paper_question_count), sSimpleLesson.lessonCount));
                } else {
                    sCell.examCount.setVisibility(View.GONE);
                }
            }


            // The cell's own selected flag is always cleared here; selection is shown through the
            // action icon instead.
            sCell.updateSelect(false, sSimpleLesson.toPaper().getContentId());
        }
    }

    /**
     * Opens an input dialog; confirming it passes the text to startSearch.
     */
    private void searchAction() {
        MInputDialog dialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", getSearchTip(), this::startSearch);
        dialog.show();
    }

    /**
     * Applies a non-empty key, switches the button to its cancel icon and reloads from the first
     * page. An empty key shows the tip and changes nothing.
     */
    private void startSearch(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.toastShort(getActivity(), getSearchTip());
            return;
        }
        mSearchKey = searchKey;
        searchStatus = true;
        searchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_cancel_btn));
        mGridDataHelper.resetData();
    }

    /**
     * The injected requester's tip is used when a requester exists, otherwise the book name
     * prompt.
     */
    private String getSearchTip() {
        return mSelectLessonPageDataRequester != null ? mSelectLessonPageDataRequester.getSearchTip() : SkinResourcesUtils.getString(R.string.message_tst_input_bookName);
    }

    /**
     * Forwards visibility changes only to tags that implement iCell.
     */
    @Override
    public void setCellVisible(View cellview, boolean isVisible) {
        if (cellview.getTag() instanceof iCell) {
            ((iCell) cellview.getTag()).setCellVisiable(isVisible);
        }
    }

    /**
     * Clears the select-all flag and removes the loaded lessons from the listener's selection.
     * Only playlist and homework listeners are updated, and the caller has already cleared
     * selectList.
     */
    private void cancelSelectAll() {
        mSelectAll = false;
        if (mSelectListener instanceof SelectLessonsAddToPlayerlist && mGridDataHelper.getDataList() != null) {
            ((SelectLessonsAddToPlayerlist) mSelectListener).removeSelectedLessones(mGridDataHelper.getDataList());
        }
        if (mSelectListener instanceof SelectBookCreateHomework && mGridDataHelper.getDataList() != null) {
            ((SelectBookCreateHomework) mSelectListener).removeSelectedLessones(mGridDataHelper.getDataList());
        }
    }

    /**
     * Sets mSelectAll first, so pages arriving later are selected in onDataRequested. It then
     * clears or removes the listener's earlier selection, reselects every loaded lesson and
     * requests the remaining pages.
     */
    private void selectAll() {
        mSelectAll = true;
        if (mSelectListener instanceof SelectLessonsAddToPlayerlist && mGridDataHelper.getDataList() != null) {
            ((SelectLessonsAddToPlayerlist) mSelectListener).clearAll();
        }
        if (mSelectListener instanceof SelectBookCreateHomework && mGridDataHelper.getDataList() != null) {
            ((SelectBookCreateHomework) mSelectListener).removeSelectedLessones(mGridDataHelper.getDataList());
        }
        // Lessons already loaded are selected here; pages still to come are handled as they
        // arrive.
        if (mGridDataHelper.getDataList() != null) {
            selectLessons(mGridDataHelper.getDataList());
            mGridDataHelper.reloadData();
        }

        // loadAllData asks for every remaining page; each page reaches onDataRequested, which adds
        // it while mSelectAll is true.
        utils.loadAllData(null);
    }

    /**
     * Decides without a toast whether select-all may include a lesson: locked lessons never,
     * playlist lessons only when they have audio, homework lessons as
     * selectAllCanSelectLesson(lesson, false) decides, and every lesson for any other listener.
     */
    private boolean canSelectLesson(SSimpleLesson sSimpleLesson) {
        if (sSimpleLesson.isLock)
            return false;
        else if (mSelectListener instanceof SelectLessonsAddToPlayerlist) {
            return !((SelectLessonsAddToPlayerlist) mSelectListener).hasNoAudio(sSimpleLesson);
        } else if (mSelectListener instanceof SelectBookCreateHomework) {
            return ((SelectBookCreateHomework) mSelectListener).selectAllCanSelectLesson(sSimpleLesson, false);
        } else
            return true;
    }

    /**
     * Writes the selection into the result and hands it to SelectContentActivity_H. For homework
     * that is not automatic, the parameter goes to DataHolder under taskSettingsOfcheckedPages and
     * the Intent stays empty.
     */
    private void finishSelect() {
        Intent intent = new Intent();
        if (mSelectListener instanceof SelectBookCreateHomework) {
            SelectBookCreateHomework selectBookCreateHomework = (SelectBookCreateHomework) mSelectListener;
            // For teaching material exam paper homework, task settings that are fixed-up books are
            // dropped before the result is written. A null or empty list becomes an empty list.
            if (isCreateHomeWorkExamPager()) {
                ArrayList<STaskSetting> taskSettings = new ArrayList<>();
                ArrayList<STaskSetting> sTaskSettings = selectBookCreateHomework.getParameter().taskSettings;
                if (sTaskSettings != null && !sTaskSettings.isEmpty()) {
                    for (STaskSetting item : sTaskSettings) {
                        if (!item.isFixUpBook) {
                            taskSettings.add(item);
                        }
                    }
                }
                selectBookCreateHomework.getParameter().taskSettings = taskSettings;
            }

            // Automatic homework writes its result into the Intent; manual homework stores the
            // whole parameter in DataHolder instead.
            if (selectBookCreateHomework.getParameter().IsAuto) {
                mSelectListener.resultToIntent(intent);
            } else {
                DataHolder.getInstance().saveData("taskSettingsOfcheckedPages", selectBookCreateHomework.getParameter());
            }
        } else {
            mSelectListener.resultToIntent(intent);
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);

            // The host class name is recorded and SELECT_BOOK_NEW_INTENT is cleared in static
            // fields before the result is handed on.
            SelectBookActivity_H.CLASS_NAME = getActivity().getClass().getName();

            SelectBookActivity_H.SELECT_BOOK_NEW_INTENT = false;
            // The host's from_live_type and from_activity_name extras are passed along with the
            // result Intent.
            SelectContentActivity_H.finishResult(getActivity(), getActivity().getIntent().getStringExtra("from_live_type"), getActivity().getIntent().getStringExtra("from_activity_name"), intent);
        }
    }

    /**
     * Opens page selection in multi mode for the given lessons, with the homework task type or
     * null for other listeners. On OK, the checked pages reach the listener through
     * setCheckedPages and the host finishes with an empty OK Intent.
     */
    private void finishBySelectPages(LinkedHashMap<String, SSimpleLesson> map) {

        SLessonMapExpress sLessonMapExpress = new SLessonMapExpress(map);
        // Only a homework listener provides a task type; every other listener passes null.
        eTaskType fromTaskType = mSelectListener instanceof SelectBookCreateHomework ? ((SelectBookCreateHomework) mSelectListener).getTaskType() : null;
        SelectLessonPagesActivity.start(getActivity(), serviceParam, sLessonMapExpress, fromTaskType, true, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //清除上次选中的页面
                CheckedPagesMapExpress checkedPagesMapExpress = (CheckedPagesMapExpress) DataHolder.getInstance().getData("checkedPages");
                DataHolder.getInstance().clearData("checkedPages");
                // If no checked pages were stored, the host stays open even after an OK result.
                if (checkedPagesMapExpress != null) {
                    mSelectListener.setCheckedPages(checkedPagesMapExpress.getMap());
                    Intent resultIntent = new Intent();
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Only for a homework listener: passes its task settings to the task type screen through
     * DataHolder. The result comes back through a second key.
     */
    private void finishBySelectTypes() {
        if (mSelectListener instanceof SelectBookCreateHomework) {
            SelectBookCreateHomework mSelectListener1 = (SelectBookCreateHomework) this.mSelectListener;

            // The key is cleared before saving, so the task type screen only sees the current
            // settings.
            DataHolder.getInstance().clearData("k_data_MultiSelectTaskTypeWithLessonActivity");
            DataHolder.getInstance().saveData("k_data_MultiSelectTaskTypeWithLessonActivity", mSelectListener1.getParameter().taskSettings);
            MultiSelectTaskTypeWithLessonActivity.startThisForResult(getActivity(), (resultCode1, data1) -> {
                if (data1 != null && resultCode1 == Activity.RESULT_OK) {
                    // The result is read from a different key than the one written above.
                    ArrayList<STaskSetting> taskSettings = (ArrayList<STaskSetting>) DataHolder.getInstance().getData("task_settings_MultiSelectTaskTypeWithLessonActivity");
                    // The list is filtered with TaskUtils first; a null or empty result leaves the
                    // parameter unchanged and sends nothing.
                    taskSettings = TaskUtils.filterTaskSettings(taskSettings);
                    // A non-empty result replaces the homework's task settings and is sent on as
                    // papers through SelectBookHelper.
                    if (taskSettings != null && !taskSettings.isEmpty()) {
                        mSelectListener1.getParameter().taskSettings = taskSettings;
                        SelectBookHelper.getInstance().resultData(mSelectListener1.getParameter().toPapers());
                    }
                }
            });
        }
    }

    /**
     * Reflects only the selection within the loaded lessons, not the listener's full selection.
     */
    public boolean selectedNotEmpty() {
        return !selectList.isEmpty();
    }

    /**
     * Clears both the local ids and the listener's selection, then redraws the grid.
     */
    public void reloadSelectedData() {
        selectList.clear();
        mSelectListener.resetSelect();
        mGridDataHelper.reloadData();
    }

    /**
     * Does nothing before initView has created the grid.
     */
    public void refreshUI() {
        if (mGridDataHelper != null) {
            mGridDataHelper.reloadData();
        }
    }

    /**
     * Rebuilds selectList from the listener's own selection for the loaded lessons, then redraws
     * and refreshes the buttons. With no grid or no loaded data it returns without clearing
     * anything.
     */
    public void reloadData() {
        if (mGridDataHelper == null || mGridDataHelper.getDataList() == null || mGridDataHelper.getDataList().isEmpty())
            return;
        selectList.clear();
        // Homework matches lessons by lessonId against the homework's selected lessons. For
        // example, loaded lessons a, b and c with a and c in the map give selectList [a, c].
        if (isHomeWork) {
            LinkedHashMap<String, SSimpleLesson> objectMap = mCreateHomeworkParameter.getSelectLessons();
            for (SSimpleLesson lesson : mGridDataHelper.getDataList()) {
                if (objectMap.containsKey(lesson.lessonId)) {
                    selectList.add(lesson.lessonId);
                }
            }
        } else if (mSelectListener instanceof SelectContent) {
            // SelectContent matches by a key built from both the lesson id and its content type.
            SelectContent selectContent = (SelectContent) mSelectListener;
            HashMap<String, Paper> objectMap = selectContent.getAllSelectedMap();
            for (SSimpleLesson lesson : mGridDataHelper.getDataList()) {
                if (objectMap.containsKey(selectContent.getKey(lesson.lessonId, lesson.getContentType()))) {
                    selectList.add(lesson.lessonId);
                }
            }
        } else if (mSelectListener instanceof SelectLessonsAddToPlayerlist) {
            LinkedHashMap<String, SSimpleLesson> objectMap = ((SelectLessonsAddToPlayerlist) mSelectListener).getAllSelectedMap();
            for (SSimpleLesson lesson : mGridDataHelper.getDataList()) {
                if (objectMap.containsKey(lesson.lessonId)) {
                    selectList.add(lesson.lessonId);
                }
            }
        }

        // Playlist listeners match by lessonId; any other listener leaves selectList empty after
        // the clear above.
        if (mGridDataHelper != null) {
            mGridDataHelper.reloadData();
        }

        // checkSelectBtn needs mPageSwitchListener whenever the batch buttons exist.
        checkSelectBtn();
        checkSelectAllBtn();
    }

    /**
     * Must be called before any path reaches checkSelectBtn while the batch buttons exist.
     */
    public void setPageSwitchListener(OnPageSwitchListener pageSwitchListener) {
        mPageSwitchListener = pageSwitchListener;
    }

    /**
     * Unlike startSearch, this changes neither searchStatus nor the button icon and accepts an
     * empty key; the grid reloads from the first page.
     */
    public void search(String searchKey) {
        mSearchKey = searchKey;
        mGridDataHelper.resetData();
    }

    /**
     * Clears the key and reloads from the first page; the search button's state is not changed.
     */
    public void cancelSearch() {
        mSearchKey = "";
        mGridDataHelper.resetData();
    }

    /**
     * Implemented by the host; only hasCheckedData is used in this class, to decide whether the
     * submit buttons can be clicked.
     */
    public interface OnPageSwitchListener {
        void clearCheckedMap();

        boolean hasCheckedData();
    }
}
