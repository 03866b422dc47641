/*
 * Builds a tabbed "select content" screen. The presenter calls this activity's iSelectBookView
 * methods, and each call adds one tab: a button inflated into mScrollButtonsView, paired with
 * either a single subview or a StockSubviewHost that stacks pages for drilling into folders. The
 * static start helpers pack intent extras and launch the screen for a result. These extras include
 * the presenter parameter under "showKey", the listener creator, the dialog flag and the caller
 * name. Callers from live and teach-flow screens also store their result listener in a static map
 * and reorder an existing instance to the front, which routes them through onNewIntent. In
 * multi-choice book mode the picked Paper items build up in bookPapers, and the confirm button
 * hands them to SelectBookHelper. The static flags are shared by every instance and are reset in
 * onDestroy.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.AreasModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eApplyType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseStructModuleInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SelectBookExamModuleBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AbstractTabButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabButtonSimple;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.activity.aistudyroom.AiSelfStudyRoomActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.BookSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.CoursewareCollectionSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.CustomContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.NoDataSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.PublicMetrialSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.PublicMetrialSubview_H_V2;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.bookclass.utils.SelectBookOnly;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.SelectContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.SelectClassesSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectExamTaskCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectSharesListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.iSelectBookView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.ChEnSelectCategoryShareSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.ClassContentFolderSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.ExpandMaterialSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.HostSelectLectureBookView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.OpwSelectSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectAgcGroupsSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectCategoryShareSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectClassBookFolderSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectClassFolderBookSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectClassFolderContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectDubbingSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectDubbingSubview_H_V2;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectExamNewSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectLiveContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectMediaFolderFactory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectMediaFolderSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectMediaSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectRecordSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectStuFavSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectTeacherSharesSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements iSelectBookView so the presenter can decide which tabs exist. It also implements
 * iCloseSubview so a nested page in the book tab can ask the activity to pop it.
 */
public class SelectBookActivity_H extends SelectContentActivity_H<iSelectBookView, SelectBookPresenter> implements iCloseSubview, iSelectBookView {

    /**
     * Result extra that finish() fills with the selected books. This happens only when the
     * launcher's listener creator is a SelectBookOnly.Parameter.
     */
    public static final String KEY_SELECTED_BOOKS = "KeySelectedBooks";
    /**
     * Set to true, together with RESULT_CANCELED, by the exit button that appears in open-textbook
     * mode.
     */
    public static final String KEY_EXIT_COURSE = "KeyExitCourse";
    /**
     * Read in onCreate to decide whether the exit controls are shown. Among the helpers here, only
     * the teach-flow branch of startToLand writes it.
     */
    public static final String KEY_OFFLINE_IS_OPEN_TEXTBOOK = "is_open_textbook";
    /**
     * Returned with RESULT_OK by closeAction when the screen was opened from the AI self-study
     * room and the global room record has no data.
     */
    public static final String KEY_EXIT_AI_SELF_ROOM = "KEY_EXIT_AI_SELF_ROOM";

    /**
     * Arrow icons beside tab titles, switched between light and dark by the tab show/hide
     * listener. mAreaArrowView is assigned by both the read-area and custom-area builders, so it
     * keeps whichever arrow was assigned last.
     */
    private ImageView publicLibArrowView, mDubbingArrowView, mExpanArrowView, mOpwArrowView, mAreaArrowView;
    /**
     * Papers picked in multi-choice book mode. clickAddOrRemovePaper toggles entries by contentId,
     * the list's emptiness decides whether the confirm button is clickable, and the confirm click
     * passes this same list to SelectBookHelper.
     */
    public List<Paper> bookPapers = new ArrayList<>();
    /**
     * Static so that it outlives any single instance. Keys are either the caller's class name or
     * the TeachFlowActivity enum string, and values are the result listeners those callers passed
     * in. onDestroy clears the whole map.
     */
    public static HashMap<String, ActivityForResult.ResultListener> mResultListenerHashMap = new HashMap<>();
    /**
     * Built in requestAiSelfStudyRoomSubView and passed into every exam subview. addExamSubview
     * passes whatever value it holds at the time, which is null if the AI room request has not
     * been started yet.
     */
    private SelectExamTaskCallback selectExamTaskCallback;
    /**
     * Every exam subview created for the AI self-study room, in creation order. getAllExam and the
     * exam callback walk this list.
     */
    private List<SelectExamNewSubview> examChildNewSubviewList = new ArrayList<>();
    /**
     * Assigned in createSubviewForSelectRecord and handed to ExpandMaterialSubview. If the
     * expand-material tab is built before the record subview is created, null is passed on.
     */
    private iSelectLessonListener selectLessonListener;
    public ColorFiltButton cfbSure;

    /**
     * Fully qualified class name. When it is non-empty, onNewIntent starts that class with
     * REORDER_TO_FRONT instead of hiding the exit controls. onDestroy sets it back to null, which
     * TextUtils.isEmpty also treats as empty.
     */
    public static String CLASS_NAME = "";
    /**
     * Checked in closeAction: if it is true when the screen closes normally, NEW_INTENT_BACK is
     * raised. onDestroy resets it.
     */
    public static boolean NEW_INTENT = false;
    private String mExpanTitle;
    private String mOpwTitle;
    /**
     * Each host holds a stack of pages for one tab: push shows a deeper page and popTop returns to
     * the one below. Several hosts start empty and are filled later by network callbacks.
     */
    private StockSubviewHost mCreateSubviewHost;
    /**
     * Shared by the read-area and custom-area tabs. getCategories always pushes into whichever
     * host was assigned most recently, so it has to run right after the host is created.
     */
    private StockSubviewHost mReadContentSubviewHost;
    private StockSubviewHost mChineseContentSubviewHost;
    private StockSubviewHost mEnglishContentSubviewHost;
    /**
     * The only host that closeSubview pops. It stays null unless addSubviewForBook has run.
     */
    private StockSubviewHost mSubviewHost;
    private StockSubviewHost mOpwSubviewHost;
    /**
     * Recent-use host. It is also passed as the host argument when the maths-book and
     * expand-material subviews are built, so it should exist before those tabs are added.
     */
    private StockSubviewHost recentUseSubview;
    private StockSubviewHost mSelfMadeMediaHost;
    /**
     * Insertion-ordered map of exam shares chosen across exam subviews. The exam callback uses
     * only whether it is empty, to enable or disable each subview's button.
     */
    public LinkedHashMap<String, SShare> examTotalSelectList = new LinkedHashMap<>();

    /**
     * Raised whenever an existing instance receives onNewIntent, and reset in onDestroy.
     */
    public static boolean SELECT_BOOK_NEW_INTENT = false;
    public static boolean NEW_INTENT_BACK = false;

    /**
     * Registers this instance with SelectBookHelper first, so the helper holds the activity before
     * any view or callback is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SelectBookHelper.getInstance().selectBookActivity = this;
        Intent intent = getIntent();
        // Dialog style is opt-in and defaults to false. startToLand sets it to true for every
        // caller except the AI self-study room.
        isDialogStyle = intent.getBooleanExtra("isDialogStyle", false);
        if (isDialogStyle) {
            // The theme style is applied before super.onCreate, as Android requires for it to
            // affect the inflated views. The fullscreen branch also hides the system bars through
            // the window's insets controller.
            getTheme().applyStyle(R.style.NoActionBar, true);
        } else {
            getTheme().applyStyle(R.style.FullscreenTheme, true);
            SelectBookHelper.getInstance().hide(WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()));
        }

        // The layout is chosen before super.onCreate runs. Every findViewById and findView below
        // runs after it, against the dialog or full-screen layout.
        setLayoutId(isDialogStyle ? R.layout.activity_offline_split_base : R.layout.activity_select_book);
        super.onCreate(savedInstanceState);
        TextView mTitleTv = (TextView) findViewById(R.id.tv_title);
        // The title view is looked up with a null check, so a layout without tv_title is
        // tolerated.
        if (mTitleTv != null) {
            SkinResourcesUtils.setText(mTitleTv, R.string.description_xzjc);
        }

        cfbSure = (ColorFiltButton) findViewById(R.id.cfb_sure);
        SkinResourcesUtils.setText(cfbSure, R.string.button_sure_add);
        // The confirm click sends the current bookPapers list to the helper. Items are added to or
        // removed from that list only by clickAddOrRemovePaper.
        cfbSure.setOnClickListener(v -> {
            SelectBookHelper.getInstance().resultData(bookPapers);
        });

        // The confirm button appears only in multi-choice book mode. updateSure makes it
        // unclickable straight away, because bookPapers is still empty at this point.
        if (SelectBookHelper.getInstance().isMultipleChoiceBook()) {
            cfbSure.setVisibility(View.VISIBLE);
            updateSure();
        }

        // Adds 10 scaled vertical units of padding above and below the tab list. Turning off
        // clipToPadding lets the buttons scroll through that padding instead of being cut off at
        // it.
        mScrollButtonsView.getScrollView().setPadding(0, Global.var.scale.margin().scaleY(10),
                0, Global.var.scale.margin().scaleY(10));
        mScrollButtonsView.getScrollView().setClipToPadding(false);

        // In dialog style, the top-right close control simply finishes the activity. That still
        // goes through the finish() override below, which may attach the selected books.
        if (isDialogStyle) {
            View activity_right_close = findView(R.id.activity_right_close);
            if (activity_right_close != null) {
                activity_right_close.setOnClickListener(v -> {
                    finish();
                });
            }
        }

        // Open-textbook mode shows an exit button and the close text. Clicking the close text
        // plays the click sound and then triggers the exit button's own click handler through
        // callOnClick, so both controls end up in the same exit handler.
        boolean isOpenTextbook = intent.getBooleanExtra(KEY_OFFLINE_IS_OPEN_TEXTBOOK, false);
        if (isOpenTextbook) {
            final View backView = findView(R.id.activity_exit_btn);
            backView.setVisibility(View.VISIBLE);
            if (mCloseTv != null) {
                mCloseTv.setVisibility(View.VISIBLE);
                mCloseTv.setOnClickListener(view -> {
                    Global.mSoundpoolUtil.play();
                    backView.callOnClick();
                });
            }

            if (backView != null) {
                // The exit button returns RESULT_CANCELED with KEY_EXIT_COURSE set to true. The
                // finish() override runs next and, when the launcher passed a
                // SelectBookOnly.Parameter, replaces this result with RESULT_OK and the selected
                // books.
                backView.setOnClickListener(view -> {
                    Global.mSoundpoolUtil.play();
                    Intent i = new Intent();
                    i.putExtra(KEY_EXIT_COURSE, true);
                    setResult(Activity.RESULT_CANCELED, i);
                    finish();
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pops the top page of the book tab's host. Nothing happens if that tab was never created.
     */
    @Override
    public void closeSubview() {
        if (mSubviewHost != null) {
            mSubviewHost.popTop();
        }
    }

    /**
     * Special exit for the AI self-study room. startToLand tags such launches with
     * FROM_LIVE_TYPE_AI_SELF. If the global room record exists but its data is null, the screen
     * returns RESULT_OK with KEY_EXIT_AI_SELF_ROOM and skips the base close entirely.
     */
    @Override
    public void closeAction() {
        String stringExtra = getIntent().getStringExtra("FROM_LIVE_TYPE_AI_SELF");
        if (stringExtra != null && stringExtra.equals(AiSelfStudyRoomActivity.class.getName())
                && Global.globalAiStudyRoomRecordResponse != null && Global.globalAiStudyRoomRecordResponse.data == null) {

            Intent intent = new Intent();
            intent.putExtra(KEY_EXIT_AI_SELF_ROOM, true);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // The normal path runs the base close first. It then marks NEW_INTENT_BACK when this
        // instance was flagged as reached through a new intent.
        super.closeAction();
        if (NEW_INTENT) {
            NEW_INTENT_BACK = true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isDialogStyle) {
            Window window = getWindow();
            setWindowWidth(window, mThisActivity);
        }
    }

    /**
     * Sizes a dialog-style window: the width is 1250 units through the global X scale, and the
     * height is 90% of the screen height (a 1600 px tall screen gives 1440 px). The window
     * background is made transparent so that only the decor's white rounded-corner drawable is
     * visible.
     */
    public static void setWindowWidth(Window window, Activity mThisActivity) {
        WindowManager.LayoutParams params = window.getAttributes();
        int width = Global.var.scale.size().scaleX(1250);
        params.width = width;
        params.height = (int) (UIUtils.getScreeHeight(mThisActivity) * 0.9f);
        window.setAttributes(params);
        View decorView = window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decorView.setBackgroundResource(R.drawable.bg_white_coner_12);
    }

    @Override
    protected SelectBookPresenter createPresenter() {
        return new SelectBookPresenter();
    }

    /**
     * Shortcut that forwards to the six-argument start with isMultiSelect and isSelectBookOnly
     * both false. That overload also records the caller's class name.
     */
    public static void start(BaseActivity context, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, ActivityForResult.ResultListener resultListener) {
        start(context, listenerCreator, parameter, false, false, resultListener);
    }

    /**
     * Launch used with an explicit origin. When the caller is LiveRTCActivity, its listener is
     * parked in the static map under its class name, and REORDER_TO_FRONT lets an instance already
     * in the task be reused through onNewIntent instead of a second one being created.
     */
    public static void start(BaseActivity context, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, eActiveOrigin activeOrigin, ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(context, SelectBookActivity_H.class);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        if (context.getClass().getName().equals(LiveRTCActivity.class.getName())) {
            mResultListenerHashMap.put(context.getClass().getName(), resultListener);
            intent.putExtra("from_live_type", LiveRTCActivity.class.getName());
            intent.putExtra("from_activity_name", context.getClass().getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        intent.putExtra("showKey", parameter);
        intent.putExtra("ActiveOriginKey", activeOrigin);
        intent.putExtra("isOnlySearchBook", false);
        context.startActivityForResult(intent, resultListener);
    }

    /**
     * Landscape launch. The AI self-study room gets the full-screen layout plus a
     * FROM_LIVE_TYPE_AI_SELF tag that closeAction checks later, while every other caller gets
     * dialog style.
     */
    public static void startToLand(BaseActivity context, iActivityListenerCreator listenerCreator,
                                   SelectBookPresenter.Parameter parameter, eActiveOrigin activeOrigin, boolean isOpenTextbook, ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(context, SelectBookActivity_H.class);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        if (context.getClass().getName().equals(AiSelfStudyRoomActivity.class.getName())) {
            intent.putExtra("isDialogStyle", false);
            intent.putExtra("FROM_LIVE_TYPE_AI_SELF", AiSelfStudyRoomActivity.class.getName());
        } else {
            intent.putExtra("isDialogStyle", true);
        }
        // A live caller is keyed by its class name. Otherwise, a teach-flow launch is keyed by the
        // TeachFlowActivity enum string, and only that path forwards isOpenTextbook. Both cases
        // reorder an existing instance to the front.
        if (context.getClass().getName().equals(LiveRTCActivity.class.getName())) {
            mResultListenerHashMap.put(context.getClass().getName(), resultListener);
            intent.putExtra("from_live_type", LiveRTCActivity.class.getName());
            intent.putExtra("from_activity_name", context.getClass().getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (SelectBookHelper.getInstance().isTeachFlowActivity()) {
            mResultListenerHashMap.put(SelectBookHelper.eFromActivity.TeachFlowActivity.toString(), resultListener);
            intent.putExtra("from_activity_name", SelectBookHelper.eFromActivity.TeachFlowActivity.toString());
            intent.putExtra("from_live_type", SelectBookHelper.eFromActivity.TeachFlowActivity.toString());
            intent.putExtra(KEY_OFFLINE_IS_OPEN_TEXTBOOK, isOpenTextbook);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        intent.putExtra("showKey", parameter);
        intent.putExtra("ActiveOriginKey", activeOrigin);
        intent.putExtra("isOnlySearchBook", false);
        context.startActivityForResult(intent, resultListener);
    }

    /**
     * Runs when a REORDER_TO_FRONT launch finds this instance already in the task. It moves the
     * instance to the front of the app's activity stack, raises SELECT_BOOK_NEW_INTENT and sends a
     * fixed message code through the global handler.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LSLogUtils.d(SelectBookActivity_H.class.getSimpleName(), "SelectBookActivity_H onNewIntent");
        Global.common.activityStack.onActivityToFront(this);
        SELECT_BOOK_NEW_INTENT = true;
        Global.var.messageHandler.sendMessage(156);

        // If CLASS_NAME names an activity, that activity is loaded by name and brought forward.
        // Any failure, such as an unknown class name, is only logged. Otherwise the exit button
        // and the close text are hidden.
        if (!TextUtils.isEmpty(SelectBookActivity_H.CLASS_NAME)) {
            try {
                Intent intent1 = new Intent(SelectBookActivity_H.this, Class.forName(SelectBookActivity_H.CLASS_NAME));
                intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent1);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.toString());
            }
        } else {
            View activity_exit_btn = findView(R.id.activity_exit_btn);
            activity_exit_btn.setVisibility(View.GONE);
            if (mCloseTv != null) {
                mCloseTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes isSearchBook through as the isSelectBookOnly extra, with multi-select off.
     */
    public static void start(BaseActivity context, boolean isSearchBook, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, ActivityForResult.ResultListener resultListener) {
        start(context, listenerCreator, parameter, false, isSearchBook, resultListener);
    }

    /**
     * The share variant with multi-select forced on. isSearchBook again becomes isSelectBookOnly.
     */
    public static void startIsFromShare(BaseActivity context, boolean isSearchBook, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, ActivityForResult.ResultListener resultListener) {
        startIsFromShare(context, listenerCreator, parameter, true, isSearchBook, resultListener);
    }

    /**
     * Marks launches that add textbook content through isFromAddJc. Unlike the plain six-argument
     * start, it does not record the caller's class name.
     */
    public static void start(BaseActivity context, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, boolean isMultiSelect, boolean isSelectBookOnly, boolean isFromAddJc, ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(context, SelectBookActivity_H.class);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        intent.putExtra("isFromAddJc", isFromAddJc);
        intent.putExtra("showKey", parameter);
        intent.putExtra("MultiSelectKey", isMultiSelect);
        intent.putExtra("isOnlySearchBook", isSelectBookOnly);
        context.startActivityForResult(intent, resultListener);
    }

    /**
     * Same extras as the isFromAddJc start, plus isFromShare set to true.
     */
    public static void startAddContent(BaseActivity context, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, boolean isMultiSelect, boolean isSelectBookOnly, boolean isFromAddJc, ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(context, SelectBookActivity_H.class);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        intent.putExtra("isFromAddJc", isFromAddJc);
        intent.putExtra("showKey", parameter);
        intent.putExtra("isFromShare", true);
        intent.putExtra("MultiSelectKey", isMultiSelect);
        intent.putExtra("isOnlySearchBook", isSelectBookOnly);
        context.startActivityForResult(intent, resultListener);
    }

    /**
     * Base multi-select launch, which records the caller's class name under from_activity_name.
     */
    public static void start(BaseActivity context, iActivityListenerCreator listenerCreator,
                             SelectBookPresenter.Parameter parameter, boolean isMultiSelect, boolean isSelectBookOnly, ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(context, SelectBookActivity_H.class);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        intent.putExtra("from_activity_name", context.getClass().getName());
        intent.putExtra("showKey", parameter);
        intent.putExtra("MultiSelectKey", isMultiSelect);
        intent.putExtra("isOnlySearchBook", isSelectBookOnly);
        context.startActivityForResult(intent, resultListener);
    }

    /**
     * Same as the base multi-select launch, but flags the launch as coming from a share flow.
     */
    public static void startIsFromShare(BaseActivity context, iActivityListenerCreator listenerCreator,
                                        SelectBookPresenter.Parameter parameter, boolean isMultiSelect, boolean isSelectBookOnly, ActivityForResult.ResultListener resultListener) {
        Intent intent = new Intent(context, SelectBookActivity_H.class);
        if (listenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", listenerCreator);
        }
        intent.putExtra("from_activity_name", context.getClass().getName());
        intent.putExtra("showKey", parameter);
        intent.putExtra("isFromShare", true);
        intent.putExtra("MultiSelectKey", isMultiSelect);
        intent.putExtra("isOnlySearchBook", isSelectBookOnly);
        context.startActivityForResult(intent, resultListener);
    }

    /**
     * Every tab button row is inflated from the same layout, which contains the
     * category_manage_arrow image that the arrow-toggling code looks up.
     */
    private int getArrowViewLayoutRes() {
        return R.layout.container_category_manage_item;
    }

    /**
     * Left-aligns and pads the button text, then registers the tab with fixed colors and
     * background drawables for its normal and selected states.
     */
    @Override
    public void addSubview(AbstractTabButton button, String title, UISubviewBase subview) {
        button.button.setText(title);
        button.button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.button.setPadding(Global.var.scale.padding().scaleX(20), 0, Global.var.scale.padding().scaleX(20), 0);
        super.addSubview(button, SkinResourcesUtils.getColor(R.color.white), SkinResourcesUtils.getColor(R.color.ls_color_gray),
                R.drawable.btn_default, R.drawable.left_btn_select_bg, subview, null);
    }

    /**
     * The presenter reads the launch intent and builds the tabs. The item-show listener then
     * refreshes only a recent-use folder page: the first subview in the shown host must be a
     * SelectMediaFolderSubview whose title equals the recent-use string. Any other tab is left as
     * it is.
     */
    @Override
    public void initBooks() {
        mPresenter.initBooks(getIntent());
        getTabManager().setItemShowListener((title, subview) -> {
            if (!(subview instanceof StockSubviewHost)) {
                return;
            }
            List<UISubviewBase> hostedSubviews = ((StockSubviewHost) subview).getStock().getSubviews();
            if (hostedSubviews.isEmpty()) {
                return;
            }
            UISubviewBase v = hostedSubviews.get(0);
            if (v instanceof SelectMediaFolderSubview) {
                String recentTitle = SkinResourcesUtils.getString(R.string.button_zjsy);
                if (recentTitle.equals(((SelectMediaFolderSubview) v).getTitle())) {
                    ((SelectMediaFolderSubview) v).refreshData();
                }
            }
        });
    }

    @Override
    public void selectTabIndex(int index) {
        selectTab(index);
    }

    /**
     * The live-content subview gets its own host, so it can push deeper pages within this tab.
     */
    @Override
    public void addSubviewForSelectLiveContent() {
        StockSubviewHost host = new StockSubviewHost(getActivity());
        host.push(new SelectLiveContentSubview(this, this, host, isDialogStyle));
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.title_living_zbkj)),
                SkinResourcesUtils.getString(R.string.title_living_zbkj), host);
    }

    /**
     * When neither lectures nor lecture books are to be shown, no tab is created at all.
     */
    @Override
    public void addSubviewForSelectLectureBook(boolean isShowLecture, boolean isShowLectureBook) {
        if (!isShowLecture && !isShowLectureBook) {
            return;
        }
        HostSelectLectureBookView host = new HostSelectLectureBookView(isShowLecture, isShowLectureBook, this,
                mPresenter.mParameter, isDialogStyle, this);
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.title_show_lecturebooks_skjc)),
                SkinResourcesUtils.getString(R.string.title_show_lecturebooks_skjc), host);
    }

    /**
     * Chooses the usage type for the recent-use folder. The default is workcell. It becomes course
     * when the launcher's listener creator produces a SelectContent, and offlineclasses when the
     * parameter says teach flow, which overrides course.
     */
    @Override
    public void addSubviewForRecentUse() {
        recentUseSubview = new StockSubviewHost(this);
        eUseType mUseType = eUseType.workcell;
        iActivityListenerCreator listenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (listenerCreator != null && listenerCreator.create(mActivityForResult) instanceof SelectContent) {
            mUseType = eUseType.course;
        }
        if (mPresenter.mParameter.fromTeachFlow) {
            mUseType = eUseType.offlineclasses;
        }
        // The back callback pops this tab's own host, and the favourite-change callback does
        // nothing here.
        SelectMediaFolderSubview subview = new SelectMediaFolderSubview(this, mUseType, this, this,
                recentUseSubview, () -> recentUseSubview.popTop(), mPresenter.mParameter.fromTeachFlow,
                isFavedByResource -> {
                }, isDialogStyle);
        recentUseSubview.push(subview);
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.button_zjsy)),
                SkinResourcesUtils.getString(R.string.button_zjsy), recentUseSubview);
    }

    /**
     * Registers mSelfMadeMediaHost as a tab. createSubviewForSelectMediaFolder must run first, or
     * the host is still null.
     */
    @Override
    public void addSubviewForSelfMadeMedia(String title) {
        addSubview(getTabButton(title), title, mSelfMadeMediaHost);
    }

    /**
     * Prepares the self-made media host with a UGC folder list for the given grade, but does not
     * add a tab. addSubviewForSelfMadeMedia does that later under a caller-supplied title.
     */
    @Override
    public void createSubviewForSelectMediaFolder(int grandage) {
        mSelfMadeMediaHost = new StockSubviewHost(this);
        SelectMediaFolderSubview subview = new SelectMediaFolderSubview(this, eMyMediaQueryType.ugc, true, grandage,
                this, this, mSelfMadeMediaHost, mPresenter.isOnlySearchBook, () -> mSelfMadeMediaHost.popTop(), isDialogStyle);
        mSelfMadeMediaHost.push(subview);
    }

    /**
     * Champion and Hulala tabs reuse the public-material builder and differ only in the type key
     * and title they pass.
     */
    @Override
    public void addSubviewForChampionBook() {
        addSubviewForPublicMetrial("Champion_Book", SkinResourcesUtils.getString(R.string.title_champion_book));
    }

    @Override
    public void addSubviewForHulala() {
        addSubviewForPublicMetrial("Hulala_Book", SkinResourcesUtils.getString(R.string.button_hulala_content));
    }

    /**
     * Builds an arrow-style public-material tab. The arrow is made visible and stored as the
     * button's tag, and the subview supplies the touch listener that opens its book menu from the
     * button.
     */
    private void addSubviewForPublicMetrial(String type, String title) {
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        PublicMetrialSubview_H subview = new PublicMetrialSubview_H(getActivity(), "", "", true,
                mPresenter.isOnlySearchBook, type, this, isDialogStyle);
        TabButtonSimple button = new TabButtonSimple(v);
        ImageView arrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(arrowView);
        addSubview(button, title, subview);
        button.button.setOnTouchListener(subview.showBookMenuView());
    }

    /**
     * Regular dubbing tab, built with the V2 subview and the drama flag false. Its arrow is kept
     * in mDubbingArrowView for the show/hide listener.
     */
    @Override
    public void addSubviewForSelectDubbing() {
        SelectDubbingSubview_H subview = new SelectDubbingSubview_H_V2(this, this, false, isDialogStyle);
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        TabButtonSimple button = new TabButtonSimple(v);
        mDubbingArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(mDubbingArrowView);
        addSubview(button, SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing), subview);
        button.button.setOnTouchListener(subview.showMenuView());
    }

    /**
     * The drama dubbing tab appears only when main data supplies a non-empty title for it. It
     * reuses mDubbingArrowView, replacing the arrow of an earlier dubbing tab.
     */
    @Override
    public void addSubviewForSelectDramaDubbing() {
        String dramaTitle = MainDataHelper.getDramaTitle(eMainItemActionType.dramaDubbing.toString());
        if (!TextUtils.isEmpty(dramaTitle)) {
            SelectDubbingSubview_H_V2 subview = new SelectDubbingSubview_H_V2(this, this, true, isDialogStyle);
            View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
            TabButtonSimple button = new TabButtonSimple(v);
            mDubbingArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
            UIUtils.formatTabBtn(button.button);
            button.button.setTag(mDubbingArrowView);
            addSubview(button, dramaTitle, subview);
            button.button.setOnTouchListener(subview.showMenuView());
        }
    }

    /**
     * Public textbook library built with the V2 subview and no type key. The tab title comes from
     * getTextbookName, which keeps it matching the text check in the show/hide listener.
     */
    @Override
    public void addSubviewForPublicMetrial() {
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        PublicMetrialSubview_H subview = new PublicMetrialSubview_H_V2(getActivity(), "", "", true,
                mPresenter.isOnlySearchBook, null, this, isDialogStyle);
        TabButtonSimple button = new TabButtonSimple(v);
        publicLibArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(publicLibArrowView);
        addSubview(button, SkinResourcesUtils.getString(getTextbookName()), subview);
        button.button.setOnTouchListener(subview.showBookMenuView());
    }

    /**
     * Members see the synchronous-learning title and everyone else sees the textbook title. The
     * same choice is made again when matching button text, so both places agree for a given user.
     */
    private int getTextbookName() {
        if (Global.user.amIMember()) {
            return R.string.synchronous_learning;
        } else {
            return R.string.button_tbxjc;
        }
    }

    /**
     * The book tab's host is kept in mSubviewHost, so closeSubview can pop pages pushed from
     * inside it.
     */
    @Override
    public void addSubviewForBook() {
        mSubviewHost = new StockSubviewHost(getActivity());
        BookSubview_H mBookSubview = new BookSubview_H(getActivity(), SkinResourcesUtils.getString(R.string.button_qbnr),
                true, mPresenter.isOnlySearchBook, this, mSubviewHost, this, isDialogStyle);
        mSubviewHost.push(mBookSubview);
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.button_qbnr)),
                SkinResourcesUtils.getString(R.string.button_qbnr), mSubviewHost);
    }

    /**
     * Area lookup falls back from manage to teacher to student. The first non-null list wins, so
     * an empty but non-null manage list stops the fallback and leads to the early return below.
     */
    @Override
    public void addSubviewForReadContent() {
        List<SubassemblyBean> subassemblys = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.manage_readArea);
        if (subassemblys == null) {
            subassemblys = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.tea_readArea);
        }
        if (subassemblys == null) {
            subassemblys = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.stu_readArea);
        }
        // Link and new-link modules are left out. The resulting list is only checked for
        // emptiness: with three modules of which two are links, one category remains and the tab
        // is built, while all links means no tab.
        List<LSCategory> categoryList = new ArrayList<>();
        if (subassemblys != null && !subassemblys.isEmpty()) {
            for (SubassemblyBean subassemblyBean : subassemblys) {
                LSCategory category = new LSCategory();
                category.title = subassemblyBean.getItemTitle();
                category.id = subassemblyBean.moduleId;
                if (subassemblyBean.moduleApplyType != eApplyType.link && subassemblyBean.moduleApplyType != eApplyType.newLink) {
                    categoryList.add(category);
                }
            }
        }

        if (subassemblys == null || subassemblys.isEmpty() || categoryList.isEmpty()) {
            return;
        }

        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        mAreaArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (mAreaArrowView != null) {
            mAreaArrowView.setVisibility(View.VISIBLE);
        }

        TabButtonSimple button = new TabButtonSimple(v);
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(mAreaArrowView);
        mReadContentSubviewHost = new StockSubviewHost(this);
        List<AreasModel> areaList = Global.var.customNoveltyConfig_V4.template.areas;
        AreasModel subassemblyAreasModel = null;

        // Among the template areas, the last one with a read-area type supplies the tab title. If
        // none matches, the generic read-area string is used.
        if (areaList != null) {
            for (AreasModel areaModel : Global.var.customNoveltyConfig_V4.template.areas) {
                if (areaModel.areaType == eAreaType.manage_readArea
                        || areaModel.areaType == eAreaType.tea_readArea
                        || areaModel.areaType == eAreaType.stu_readArea) {
                    subassemblyAreasModel = areaModel;
                }
            }
        }

        if (subassemblyAreasModel != null) {
            addSubview(button, subassemblyAreasModel.getName(), mReadContentSubviewHost);
        } else {
            addSubview(button, SkinResourcesUtils.getString(R.string.button_ydq), mReadContentSubviewHost);
        }
        // Passes filtData as true, unlike the custom-area tab, and pushes the category subview
        // into the host created above.
        getCategories(button, true);
    }

    /**
     * Same module check as the read area, but over the custom-area types. The tab is registered
     * and filled only when Global.var.isCustomArea matches an area in the template, and that
     * area's name becomes the title.
     */
    @Override
    public void addSubviewForCustomArea() {
        List<SubassemblyBean> subassemblys = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.manage_customArea);
        if (subassemblys == null) {
            subassemblys = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.tea_customArea);
        }
        if (subassemblys == null) {
            subassemblys = Global.var.customNoveltyConfig_V4.template.getSubassemblyListByAreaType(eAreaType.stu_customArea);
        }
        List<LSCategory> categoryList = new ArrayList<>();
        if (subassemblys != null && !subassemblys.isEmpty()) {
            for (SubassemblyBean subassemblyBean : subassemblys) {
                LSCategory category = new LSCategory();
                category.title = subassemblyBean.getItemTitle();
                category.id = subassemblyBean.moduleId;
                if (subassemblyBean.moduleApplyType != eApplyType.link && subassemblyBean.moduleApplyType != eApplyType.newLink) {
                    categoryList.add(category);
                }
            }
        }

        if (subassemblys == null || subassemblys.isEmpty() || categoryList.isEmpty()) {
            return;
        }

        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        mAreaArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (mAreaArrowView != null) {
            mAreaArrowView.setVisibility(View.VISIBLE);
        }

        TabButtonSimple button = new TabButtonSimple(v);
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(mAreaArrowView);
        mReadContentSubviewHost = new StockSubviewHost(this);
        List<AreasModel> areaList = Global.var.customNoveltyConfig_V4.template.areas;
        AreasModel subassemblyAreasModel = null;

        if (areaList != null) {
            for (AreasModel areaModel : Global.var.customNoveltyConfig_V4.template.areas) {
                if (Global.var.isCustomArea(areaModel.areaType)) {
                    subassemblyAreasModel = areaModel;
                }
            }
        }

        if (subassemblyAreasModel != null) {
            addSubview(button, subassemblyAreasModel.getName(), mReadContentSubviewHost);
            getCategories(button, false);
        }
    }

    /**
     * The arrow is handed to the subview itself, so the show/hide listener can find it through
     * getArrowView instead of a field.
     */
    @Override
    public void addExamSubview(String sourceFrom) {
        SelectExamNewSubview subview = new SelectExamNewSubview(getActivity(), this, isDialogStyle, sourceFrom, selectExamTaskCallback);

        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        TabButtonSimple button = new TabButtonSimple(v);
        ImageView arrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
        subview.setArrowView(arrowView);
        button.setButtonFitSize(true);

        addSubview(button, SkinResourcesUtils.getString(R.string.description_exampaper_library), subview);
        button.button.setOnTouchListener(subview.showMenuView());

    }

    /**
     * The series-course title is stored in mOpwTitle so the show/hide listener can recognise this
     * tab by its text. The host stays empty until getOpwCategories answers.
     */
    @Override
    public void addOpwSubview() {
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        TabButtonSimple button = new TabButtonSimple(v);
        mOpwArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        mOpwArrowView.setVisibility(View.VISIBLE);
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(mOpwArrowView);
        mOpwTitle = MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses);
        mOpwSubviewHost = new StockSubviewHost(this);

        addSubview(button, mOpwTitle, mOpwSubviewHost);

        getOpwCategories(button);
    }

    /**
     * Pushes a category subview into mReadContentSubviewHost and uses it for the button's menu
     * touch listener. filtData is passed straight through to the subview.
     */
    private void getCategories(AbstractTabButton button, boolean filtData) {
        SelectCategoryShareSubview subview = new SelectCategoryShareSubview(getActivity(), this,
                mPresenter.isOnlySearchBook, isDialogStyle, filtData);
        mReadContentSubviewHost.push(subview);
        button.button.setOnTouchListener(subview.showMenuView());
    }

    /**
     * Shows a loading view while fetching the series list. A failed check, a missing activity or
     * an empty list puts a no-data page into the host. Only on success are the OpwSelectSubview
     * and its menu touch listener installed.
     */
    private void getOpwCategories(TabButtonSimple button) {
        showLoadingView();
        DCPService.courseService.getSeriesList(0, 0, (response, ex) -> {
            dismissLoadingView();
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl))
                    || mThisActivity == null) {
                showNoDataCategory(mOpwSubviewHost, MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses));
            } else {
                if (response.getSeriesList() == null || response.getSeriesList().isEmpty()) {
                    showNoDataCategory(mOpwSubviewHost, MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses));
                    return;
                }

                iActivityListenerCreator listenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
                OpwSelectSubview subview = new OpwSelectSubview(getActivity(), "",
                        "", true, SelectBookActivity_H.this, listenerCreator, isDialogStyle);
                mOpwSubviewHost.push(subview);
                button.button.setOnTouchListener(subview.showBookMenuView());
            }
        });
    }

    /**
     * Fetches the public categories for the Child_Chinese key. An error or an empty list shows a
     * no-data page. Otherwise the category subview fills mChineseContentSubviewHost, which
     * addSubviewForChineseContent creates before calling this.
     */
    private void getChineseCategories(AbstractTabButton button) {
        showLoadingView();
        DCPService.shareService.getPublicCategorys(0, 0, "Child_Chinese", (response, ex) -> {
            dismissLoadingView();
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl))
                    || mThisActivity == null) {
                showChineseNoDataCategory();
            } else {
                if (response.categories == null || response.categories.isEmpty()) {
                    showChineseNoDataCategory();
                    return;
                }
                ChEnSelectCategoryShareSubview_H subview = new ChEnSelectCategoryShareSubview_H(getActivity(), SelectBookActivity_H.this,
                        "Child_Chinese", mPresenter.isOnlySearchBook, isDialogStyle);
                mChineseContentSubviewHost.push(subview);
                button.button.setOnTouchListener(subview.showMenuView());
                dismissLoadingView();
            }
        });
    }

    /**
     * Same flow as the Chinese categories for the Child_English key. It also sets the English
     * title on the subview before pushing it.
     */
    private void getEnglishCategories(AbstractTabButton button) {
        showLoadingView();
        DCPService.shareService.getPublicCategorys(0, 0, "Child_English", (response, ex) -> {
            dismissLoadingView();
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl))
                    || mThisActivity == null) {
                showEnglishNoDataCategory();
            } else {
                if (response.categories == null || response.categories.isEmpty()) {
                    showEnglishNoDataCategory();
                    return;
                }
                ChEnSelectCategoryShareSubview_H subview = new ChEnSelectCategoryShareSubview_H(getActivity(), SelectBookActivity_H.this,
                        "Child_English", mPresenter.isOnlySearchBook, isDialogStyle);
                subview.with(SkinResourcesUtils.getString(R.string.title_english));
                mEnglishContentSubviewHost.push(subview);
                button.button.setOnTouchListener(subview.showMenuView());
                dismissLoadingView();
            }
        });
    }

    /**
     * The no-data page takes the given title plus the shared "no content" message.
     */
    private void showNoDataCategory(StockSubviewHost host, String title) {
        host.push(new NoDataSubview(getActivity(), title, SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share)));
    }

    private void showChineseNoDataCategory() {
        NoDataSubview titleView = new NoDataSubview(getActivity(), SkinResourcesUtils.getString(R.string.button_ydq),
                SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share));
        mChineseContentSubviewHost.push(titleView);
    }

    private void showEnglishNoDataCategory() {
        NoDataSubview titleView = new NoDataSubview(getActivity(), SkinResourcesUtils.getString(R.string.button_ydq),
                SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share));
        mEnglishContentSubviewHost.push(titleView);
    }

    /**
     * School courseware gets its own host, so the collection subview can push deeper pages.
     */
    @Override
    public void addSchoolCourseWare() {
        StockSubviewHost host = new StockSubviewHost(getActivity());
        host.push(new CoursewareCollectionSubview(getActivity(), this, host, isDialogStyle));
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.title_school_courseware_store)),
                SkinResourcesUtils.getString(R.string.title_school_courseware_store), host);
    }

    /**
     * Lights the tab's arrow when it is shown and dims it when hidden. Matching goes in order:
     * fixed titles first, then subview type, then the stored expand and series titles. For
     * example, a button whose text equals mOpwTitle toggles mOpwArrowView, and the first match
     * ends the chain.
     */
    @Override
    public void initTabManagerShowItemListener() {
        getTabManager().setShowItemListener(new TabSubviewManager.showItemListener() {
            @Override
            public void showItem(View view, UISubviewBase subview) {
                if (view instanceof Button) {
                    String buttonText = ((Button) view).getText().toString();
                    if (SkinResourcesUtils.getString(getTextbookName()).equals(buttonText)
                            || (SkinResourcesUtils.getString(R.string.button_hulala_content)).equals(buttonText)
                            || (SkinResourcesUtils.getString(R.string.title_champion_book)).equals(buttonText)) {
                        setImageDrawable(publicLibArrowView, true);
                    } else if ((SkinResourcesUtils.getString(R.string.button_ydq)).equals(buttonText)) {
                        setImageDrawable(mAreaArrowView, true);
                    } else if ((SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing)).equals(buttonText)) {
                        setImageDrawable(mDubbingArrowView, true);
                    } else if (subview instanceof CustomContentSubview) {
                        setImageDrawable(((CustomContentSubview) subview).getArrowView(), true);
                    } else if (buttonText.equals(mExpanTitle)) {
                        setImageDrawable(mExpanArrowView, true);
                    } else if (buttonText.equals(mOpwTitle)) {
                        setImageDrawable(mOpwArrowView, true);
                    } else if (subview instanceof SelectExamNewSubview) {
                        ImageView childArrowView = ((SelectExamNewSubview) subview).getArrowView();
                        if (childArrowView != null) {
                            setImageDrawable(childArrowView, true);
                        }
                    }
                }
            }

            // Mirrors showItem, using the same matching order but the dark icon.
            @Override
            public void hiddenItem(View view, UISubviewBase subview) {
                if (view instanceof Button) {
                    String buttonText = ((Button) view).getText().toString();
                    if (SkinResourcesUtils.getString(getTextbookName()).equals(buttonText)
                            || SkinResourcesUtils.getString(R.string.button_hulala_content).equals(buttonText)
                            || SkinResourcesUtils.getString(R.string.title_champion_book).equals(buttonText)) {
                        setImageDrawable(publicLibArrowView, false);
                    } else if ((SkinResourcesUtils.getString(R.string.button_ydq)).equals(buttonText)) {
                        setImageDrawable(mAreaArrowView, false);
                    } else if (SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing).equals(buttonText)) {
                        setImageDrawable(mDubbingArrowView, false);
                    } else if (subview instanceof CustomContentSubview) {
                        setImageDrawable(((CustomContentSubview) subview).getArrowView(), false);
                    } else if (buttonText.equals(mExpanTitle)) {
                        setImageDrawable(mExpanArrowView, false);
                    } else if (buttonText.equals(mOpwTitle)) {
                        setImageDrawable(mOpwArrowView, false);
                    } else if (subview instanceof SelectExamNewSubview) {
                        ImageView childArrowView = ((SelectExamNewSubview) subview).getArrowView();
                        if (childArrowView != null) {
                            setImageDrawable(childArrowView, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Null-safe, because several arrow fields stay null when their tab was never built.
     */
    private void setImageDrawable(ImageView arrowView, boolean show) {
        if (arrowView != null) {
            arrowView.setImageDrawable(SkinResourcesUtils.getDrawable(show ? R.drawable.ls_arrow_light_icon : R.drawable.ls_arrow_dark_icon));
        }
    }


    /**
     * One object from the listener creator may implement both the lesson and the share interface,
     * and each role is taken if present. The tab is created only when subject or general
     * courseware is configured.
     */
    @Override
    public void addSubviewForLesson() {
        iActivityListenerCreator listenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        iSelectLessonListener lessonListener = null;
        iSelectShareListener shareListener = null;
        String coursewareTitle = SkinResourcesUtils.getString(R.string.message_tst_courseware);
        if (listenerCreator != null) {
            Object o = listenerCreator.create(mActivityForResult);
            if (o instanceof iSelectLessonListener) {
                lessonListener = (iSelectLessonListener) o;
            }
            if (o instanceof iSelectShareListener) {
                shareListener = (iSelectShareListener) o;
            }
        }
        if (Global.subjectConfig.hasSubjectCourseWare() || Global.subjectConfig.hasGeneralCourseWare()) {
            mCreateSubviewHost = new StockSubviewHost(getActivity());
            SelectAgcGroupsSubview subview = new SelectAgcGroupsSubview(getActivity(), coursewareTitle, false, false, shareListener, lessonListener, mCreateSubviewHost, isDialogStyle);
            mCreateSubviewHost.push(subview);
            addSubview(getTabButton(SkinResourcesUtils.getString(R.string.message_tst_courseware)),
                    SkinResourcesUtils.getString(R.string.message_tst_courseware), mCreateSubviewHost);
        }
    }

    /**
     * The English tab is registered before its categories arrive, so the button exists at once and
     * its host is filled by the network callback.
     */
    @Override
    public void addSubviewForEnglishContent() {
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        TabButtonSimple button = new TabButtonSimple(v);
        ImageView arrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(arrowView);
        mEnglishContentSubviewHost = new StockSubviewHost(this);

        addSubview(button, SkinResourcesUtils.getString(R.string.title_english), mEnglishContentSubviewHost);


        getEnglishCategories(button);
    }

    /**
     * Maths books are served by a factory requester. The back callback pops this tab's own host.
     */
    @Override
    public void addSubviewForMathematicalBook() {
        StockSubviewHost host = new StockSubviewHost(this);
        iPageDataRequester<Paper> pageDataRequester = SelectMediaFolderFactory.getMathematicalBooksRequester(mThisActivity);
        String title = SkinResourcesUtils.getString(R.string.title_mathematical);
        host.push(new SelectMediaFolderSubview(this, title, pageDataRequester, this, this,
                recentUseSubview, host::popTop, isDialogStyle));
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.title_mathematical)),
                SkinResourcesUtils.getString(R.string.title_mathematical), host);
    }

    /**
     * The Chinese tab follows the same order as the English one: create the host, register the
     * tab, then request categories.
     */
    @Override
    public void addSubviewForChineseContent() {
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        TabButtonSimple button = new TabButtonSimple(v);
        ImageView arrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(arrowView);
        mChineseContentSubviewHost = new StockSubviewHost(this);

        addSubview(button, SkinResourcesUtils.getString(R.string.title_chinese), mChineseContentSubviewHost);
        getChineseCategories(button);
    }

    /**
     * Teacher shares are a single subview, not a host, so this tab has no page stack.
     */
    @Override
    public void addSubviewForTeacherShares() {
        SelectTeacherSharesSubview_H subview = new SelectTeacherSharesSubview_H(getActivity(), this, isDialogStyle);
        addSubview(getTabButton(SkinResourcesUtils.getString(R.string.title_teacher_share)),
                SkinResourcesUtils.getString(R.string.title_teacher_share), subview);
    }

    /**
     * Returned to the caller rather than added here. Whoever calls it decides the tab title.
     */
    @Override
    public UISubviewBase createSubviewForSelectStuFav() {
        return new SelectStuFavSubview_H(getActivity(), this, this, isDialogStyle);
    }

    /**
     * Favourites list for grade 0, also returned for the caller to place.
     */
    @Override
    public UISubviewBase createSubviewForSelectMeida() {
        return new SelectMediaSubview(this, eMyMediaQueryType.favorites, true, 0, this, this, isDialogStyle);
    }

    @Override
    public void addSubview(String title, UISubviewBase subview) {
        addSubview(getTabButton(title), title, subview);
    }

    /**
     * Collects modules from every expand-material area, manage, teacher or student, and the last
     * matching area provides the title. With isCustom set, only modules whose source type is
     * custom are kept. If nothing is collected, no tab is made.
     */
    @Override
    public void addSubViewForExpandMaterial(boolean isCustom) {
        List<SubassemblyBean> subassemblyBeanList = new ArrayList<>();
        AreasModel subassemblyAreasModel = null;
        List<AreasModel> areaList = Global.var.customNoveltyConfig_V4.template.areas;
        if (areaList != null) {
            for (AreasModel areaModel : Global.var.customNoveltyConfig_V4.template.areas) {
                if (areaModel.areaType == eAreaType.manage_expandMaterial
                        || areaModel.areaType == eAreaType.tea_expandMaterial
                        || areaModel.areaType == eAreaType.stu_expandMaterial) {
                    subassemblyAreasModel = areaModel;
                    if (areaModel.subassemblys != null) {
                        if (!isCustom) {
                            subassemblyBeanList.addAll(areaModel.subassemblys);
                        } else {
                            for (SubassemblyBean subassemblyBean : areaModel.subassemblys) {
                                if (subassemblyBean.sourceType == eSourceType.custom) {
                                    subassemblyBeanList.add(subassemblyBean);
                                }
                            }
                        }

                    }
                }
            }
        }

        if (subassemblyBeanList.isEmpty()) {
            return;
        }

        // In dialog mode opened from a teach flow or a live room, the first v2 amuse-learn module
        // is dropped. The break right after the removal stops the enhanced-for loop from
        // continuing over the changed list.
        if (isDialogStyle) {
            String fromLiveType = getIntent().getStringExtra("from_live_type");
            if (!TextUtils.isEmpty(fromLiveType) && (SelectBookHelper.getInstance().isTeachFlowActivity()
                    || fromLiveType.equals(LiveRTCActivity.class.getName()))) {
                for (SubassemblyBean subassemblyBean : subassemblyBeanList) {
                    if (subassemblyBean.getActualModuleActionType() == eMainItemActionType.v2_amuseLearn) {
                        subassemblyBeanList.remove(subassemblyBean);
                        break;
                    }
                }
            }
        }

        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        mExpanArrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
        if (mExpanArrowView != null) {
            mExpanArrowView.setVisibility(View.VISIBLE);
        }

        // subassemblyAreasModel cannot be null here, because the list above only gets entries
        // while a matching area is being recorded.
        mExpanTitle = subassemblyAreasModel.getName();
        TabButtonSimple button = new TabButtonSimple(v);
        UIUtils.formatTabBtn(button.button);
        button.button.setTag(mExpanArrowView);
        StockSubviewHost host = new StockSubviewHost(this);
        addSubview(button, subassemblyAreasModel.getName(), host);

        // Audio selection is assumed when the launcher passed a
        // SelectLessonsAddToPlayerlist.Parameter.
        boolean isSelectAudio = false;
        Serializable listenerCreator = getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (listenerCreator instanceof SelectLessonsAddToPlayerlist.Parameter) {
            isSelectAudio = true;

        }
        boolean isSelectRecord = false;
        SelectBookCreateHomework.Parameter p;
        if (listenerCreator instanceof SelectBookCreateHomework.Parameter) {
            p = (SelectBookCreateHomework.Parameter)
                    getIntent().getSerializableExtra("kActivityLisstenerCreator");
        } else {
            p = null;
        }

        // Attainment modules are allowed unless a homework launch asks for a record or exam task.
        // For example, taskType exam leaves isSelectRecord false, while a launch that is not
        // homework leaves it true.
        if (p != null) {
            if (eTaskType.record != p.taskType && eTaskType.exam != p.taskType) {
                isSelectRecord = true;
            }
        } else {
            isSelectRecord = true;
        }

        // Filters out link modules and the Oxford reading module, drops amuse-learn while
        // selecting audio, and keeps attainment only when isSelectRecord is true. This filtered
        // list only decides whether the subview is pushed. The subview receives the collected list
        // plus both flags.
        if (!subassemblyBeanList.isEmpty()) {
            List<SubassemblyBean> subassemblyBeans = new ArrayList<>();
            for (SubassemblyBean subassemblyBean : subassemblyBeanList) {
                if (subassemblyBean.moduleApplyType != eApplyType.link && subassemblyBean.moduleApplyType != eApplyType.newLink
                        && subassemblyBean.getModuleActionType() != eMainItemActionType.oxfordInterestingReadingCourse) {
                    if (subassemblyBean.getModuleActionType() == eMainItemActionType.amuseLearn) {
                        if (!isSelectAudio) {
                            subassemblyBeans.add(subassemblyBean);
                        }
                    } else if (subassemblyBean.getModuleActionType() == eMainItemActionType.attainment) {
                        if (isSelectRecord) {
                            subassemblyBeans.add(subassemblyBean);
                        }
                    } else {
                        subassemblyBeans.add(subassemblyBean);
                    }
                }
            }

            if (!subassemblyBeans.isEmpty()) {
                ExpandMaterialSubview subview = new ExpandMaterialSubview(subassemblyBeanList, mPresenter.mParameter.eFrom, this, this,
                        this, recentUseSubview, selectLessonListener, isDialogStyle);
                subview.setSelectAudio(isSelectAudio);
                subview.setHasAttainment(isSelectRecord);
                host.push(subview);
                button.button.setOnTouchListener(subview.showMenuView());
            }
        }
    }

    /**
     * Version 2 shows class content and the older path shows class books.
     */
    @Override
    public void addClassList(boolean isV2) {
        if (isV2) {
            addClassContentView();
        } else {
            addClassBookView();
        }
    }

    /**
     * Three-level navigation inside one tab: class list, then class folder, then folder contents.
     * Each selection calls createSubview on the next page, hides the current one and shows the
     * next. The back click listeners reverse those visibility changes.
     */
    private void addClassContentView() {
        SelectClassesSubview_H myClassesSubview_h = new SelectClassesSubview_H(this, isDialogStyle);
        ClassContentFolderSubview classContentFolderSubview = new ClassContentFolderSubview(this, this, mPresenter.activeOrigin, true, isDialogStyle);
        classContentFolderSubview.setShowExaminationPaper(mPresenter.mParameter.hasExaminationPaper);
        SelectClassFolderContentSubview selectClassFolderContentSubview = new SelectClassFolderContentSubview(this, this, isDialogStyle);

        // Only single-group selection is handled here; the group-list callback does nothing.
        myClassesSubview_h.setSelectListener(new iSelectGroupListener() {
            @Override
            public void onSelectGroupList(List<SGroupInfo> groupInfos) {

            }

            @Override
            public void onSelectGroup(SGroupInfo groupInfo) {
                classContentFolderSubview.updateTitle(groupInfo.title);
                createSubview(classContentFolderSubview);
                myClassesSubview_h.getView().setVisibility(View.GONE);
                classContentFolderSubview.setVisibility(View.VISIBLE);

                classContentFolderSubview.reload(groupInfo.id);
            }
        });

        classContentFolderSubview.setOnClickListener(view -> {
            myClassesSubview_h.getView().setVisibility(View.VISIBLE);
            classContentFolderSubview.setVisibility(View.GONE);
        });

        // A folder reloads by its media id, and a courseware group uses the group reload. Any
        // other kind of share only opens the page. The listener always returns false.
        classContentFolderSubview.setOnlySelectShareListener((parentShare, share, listener) -> {
            selectClassFolderContentSubview.setTitle(parentShare.title);
            createSubview(selectClassFolderContentSubview);
            classContentFolderSubview.getView().setVisibility(View.GONE);
            selectClassFolderContentSubview.setVisibility(View.VISIBLE);
            selectClassFolderContentSubview.setTitleVisible(true);
            selectClassFolderContentSubview.setGroupContent(share);
            if (parentShare.isFolder()) {
                selectClassFolderContentSubview.reload(parentShare.mediaId);
            } else if (parentShare.isCoursewareGroup()) {
                selectClassFolderContentSubview.reloadCoureGroup(parentShare.mediaId);
            }
            return false;
        });

        selectClassFolderContentSubview.setOnClickListener(view -> {
            selectClassFolderContentSubview.getView().setVisibility(View.GONE);
            classContentFolderSubview.setVisibility(View.VISIBLE);
        });

        // All three pages are registered against the same button, and only the class list is
        // registered with the title.
        AbstractTabButton button = getTabButton(SkinResourcesUtils.getString(R.string.button_bjnr));
        addSubview(button.button, classContentFolderSubview);
        addSubview(button.button, selectClassFolderContentSubview);
        addSubview(button, SkinResourcesUtils.getString(R.string.button_bjnr), myClassesSubview_h);
    }

    /**
     * Book counterpart of addClassContentView, with the same three-level visibility switching
     * between the class list, the class book folders and the folder's books.
     */
    @Override
    public void addClassBookView() {
        SelectClassesSubview_H myClassesSubview_h = new SelectClassesSubview_H(this);
        SelectClassBookFolderSubview selectClassBookFolderSubview = new SelectClassBookFolderSubview(this, this, false, (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator"), isDialogStyle);
        SelectClassFolderBookSubview classFolderAllContentSubview = new SelectClassFolderBookSubview(this, this, false, isDialogStyle);
        selectClassBookFolderSubview.setOnlySelectShareListener((parentShare, share, listener) -> {
            classFolderAllContentSubview.setTitle(parentShare.title);
            createSubview(classFolderAllContentSubview);
            selectClassBookFolderSubview.getView().setVisibility(View.GONE);
            classFolderAllContentSubview.setVisibility(View.VISIBLE);

            if (parentShare.isFolder()) {
                classFolderAllContentSubview.loadGroupBooks(parentShare.mediaId);
            } else if (parentShare.isCoursewareGroup()) {
                classFolderAllContentSubview.loadCourseGroupBooks(parentShare.mediaId);
            }

            return false;
        });


        myClassesSubview_h.setSelectListener(new iSelectGroupListener() {
            @Override
            public void onSelectGroup(SGroupInfo groupInfo) {
                selectClassBookFolderSubview.updateTitle(groupInfo.title);

                createSubview(selectClassBookFolderSubview);
                myClassesSubview_h.getView().setVisibility(View.GONE);
                selectClassBookFolderSubview.setVisibility(View.VISIBLE);

                selectClassBookFolderSubview.loadGroupBooks(groupInfo.id);

            }

            @Override
            public void onSelectGroupList(List<SGroupInfo> groupInfos) {

            }
        });

        classFolderAllContentSubview.setOnClickListener(view -> {
            selectClassBookFolderSubview.getView().setVisibility(View.VISIBLE);
            classFolderAllContentSubview.setVisibility(View.GONE);
        });

        selectClassBookFolderSubview.setOnClickListener(view -> {
            myClassesSubview_h.getView().setVisibility(View.VISIBLE);
            selectClassBookFolderSubview.setVisibility(View.GONE);
        });


        AbstractTabButton button = getTabButton(SkinResourcesUtils.getString(R.string.button_bjnr));
        addSubview(button.button, classFolderAllContentSubview);
        addSubview(button.button, selectClassBookFolderSubview);
        addSubview(button, SkinResourcesUtils.getString(R.string.button_bjnr), myClassesSubview_h);
    }

    /**
     * Skips the class list for a known group. The folder page is given the group id directly and
     * is the page registered with the title.
     */
    @Override
    public void addSingleClassContent(String id) {
        ClassContentFolderSubview classContentFolderSubview = new ClassContentFolderSubview(this, this, mPresenter.activeOrigin, false, isDialogStyle);
        classContentFolderSubview.mGroupId = id;
        classContentFolderSubview.setShowExaminationPaper(mPresenter.mParameter.hasExaminationPaper);
        SelectClassFolderContentSubview selectClassFolderContentSubview = new SelectClassFolderContentSubview(this, this, isDialogStyle);

        classContentFolderSubview.setOnlySelectShareListener((parentShare, share, listener) -> {
            createSubview(selectClassFolderContentSubview);
            selectClassFolderContentSubview.setGroupContent(share);
            if (parentShare.isFolder()) {
                selectClassFolderContentSubview.reload(parentShare.mediaId);
            } else if (parentShare.isCoursewareGroup()) {
                selectClassFolderContentSubview.reloadCoureGroup(parentShare.mediaId);
            }
            selectClassFolderContentSubview.setTitleVisible(true);
            selectClassFolderContentSubview.setVisibility(View.VISIBLE);
            classContentFolderSubview.getView().setVisibility(View.GONE);
            return false;
        });

        selectClassFolderContentSubview.setOnClickListener(view -> {
            classContentFolderSubview.setVisibility(View.VISIBLE);
            selectClassFolderContentSubview.getView().setVisibility(View.GONE);
        });

        AbstractTabButton button = getTabButton(SkinResourcesUtils.getString(R.string.button_bjnr));
        addSubview(button.button, selectClassFolderContentSubview);
        addSubview(button, SkinResourcesUtils.getString(R.string.button_bjnr), classContentFolderSubview);
    }

    /**
     * Book variant for a known group. The group id is set on the folder page, whose single-class
     * flag is true here.
     */
    @Override
    public void addSingleClassBook(String id) {
        SelectClassBookFolderSubview selectClassBookFolderSubview = new SelectClassBookFolderSubview(this, this,
                true, (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator"), isDialogStyle);
        selectClassBookFolderSubview.setGroupId(id);
        SelectClassFolderBookSubview classFolderAllContentSubview = new SelectClassFolderBookSubview(this, this, false, isDialogStyle);

        selectClassBookFolderSubview.setOnlySelectShareListener((parentShare, share, listener) -> {
            createSubview(classFolderAllContentSubview);
            selectClassBookFolderSubview.getView().setVisibility(View.GONE);
            classFolderAllContentSubview.setVisibility(View.VISIBLE);
            if (parentShare.isFolder()) {
                classFolderAllContentSubview.loadGroupBooks(parentShare.mediaId);
            } else if (parentShare.isCoursewareGroup()) {
                classFolderAllContentSubview.loadCourseGroupBooks(parentShare.mediaId);
            }
            return false;
        });

        classFolderAllContentSubview.setOnClickListener(view -> {
            selectClassBookFolderSubview.getView().setVisibility(View.VISIBLE);
            classFolderAllContentSubview.setVisibility(View.GONE);
        });


        AbstractTabButton button = getTabButton(SkinResourcesUtils.getString(R.string.button_bjnr));
        addSubview(button.button, classFolderAllContentSubview);
        addSubview(button, SkinResourcesUtils.getString(R.string.button_bjnr), selectClassBookFolderSubview);
    }

    /**
     * The callback is built before the request, so every exam subview made from the response
     * shares it. On each call it enables or disables every exam subview's button depending on
     * whether anything is selected, and refreshes its list. Tabs are added and the first one is
     * selected only when the response has modules.
     */
    @Override
    public void requestAiSelfStudyRoomSubView(final String moduleTitle, String source) {

        selectExamTaskCallback = () -> {
            for (SelectExamNewSubview examSubview : examChildNewSubviewList) {
                examSubview.setBtnStatus(!examTotalSelectList.isEmpty());
                examSubview.childListNotify();
            }
        };
        DCPService.shareService.getExerciseStructList(moduleTitle, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(response, ex
                    , SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                if (response.modules != null && !response.modules.isEmpty()) {
                    for (ExerciseStructModuleInfo module : response.modules) {
                        addAiSelfStudyRoomSubView(module, moduleTitle, source);
                    }
                    initTabManagerShowItemListener();
                    selectTabIndex(0);
                }
            }
        });
    }

    /**
     * Concatenates the choices of every AI-room exam subview in creation order, without removing
     * duplicates.
     */
    public List<SShare> getAllExam() {
        List<SShare> list = new ArrayList<>();
        for (SelectExamNewSubview examSubview : examChildNewSubviewList) {
            list.addAll(examSubview.getAllChoose());
        }
        return list;
    }

    /**
     * Each module is tracked in examChildNewSubviewList whichever button style it gets.
     * hasCategories equal to 2 selects the arrow button with a category menu, and any other value
     * selects a plain tab button.
     */
    private void addAiSelfStudyRoomSubView(ExerciseStructModuleInfo module, String moduleTitle, String source) {
        SelectBookExamModuleBean subviewModuleBean = module.toSelectBookExamModuleBean();
        SelectExamNewSubview subview = new SelectExamNewSubview(getActivity(), this, isDialogStyle, subviewModuleBean, moduleTitle, source,
                selectExamTaskCallback, (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator"));
        examChildNewSubviewList.add(subview);

        if (module.hasCategories == 2) {
            View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
            TabButtonSimple button = new TabButtonSimple(v);
            ImageView arrowView = (ImageView) v.findViewById(R.id.category_manage_arrow);
            if (arrowView != null) {
                arrowView.setVisibility(View.VISIBLE);
            }
            subview.setArrowView(arrowView);
            UIUtils.formatTabBtn(button.button);
            button.button.setTag(arrowView);
            button.setButtonFitSize(true);

            addSubview(button, module.title, subview);
            button.button.setOnTouchListener(subview.showMenuView());
            // For the AI study room entry, the teach-material module opens its popup anchored to
            // its own button.
            if (moduleTitle.equals(eWorkcellEnterType.aistudyroom.toString())) {
                if (module.type.equals("teachMaterial")) {
                    subview.setPopUpShow(button.button);
                }
            }
        } else {
            addSubview(getTabButton(module.title), module.title, subview);
        }
    }

    /**
     * selectLessonListener is cleared first so a previous call's listener cannot survive. Both
     * listeners come from the single object that the creator builds for this activity's result
     * helper.
     */
    @Override
    public UISubviewBase createSubviewForSelectRecord() {
        iSelectSharesListener shareListener = null;
        selectLessonListener = null;
        iActivityListenerCreator listenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (listenerCreator != null) {
            Object o = listenerCreator.create(getActivityForResult());
            if (o instanceof iSelectSharesListener) {
                shareListener = (iSelectSharesListener) o;
            }
            if (o instanceof iSelectLessonListener) {
                selectLessonListener = (iSelectLessonListener) o;
            }
        }
        return new SelectRecordSubview_H(getActivity(), shareListener, selectLessonListener);
    }

    /**
     * Inflates one tab row and sets its title. The arrow image keeps whatever visibility the
     * layout gives it, because this helper never changes it.
     */
    private AbstractTabButton getTabButton(String title) {
        View v = mScrollButtonsView.addView(this, getArrowViewLayoutRes());
        TabButtonSimple button = new TabButtonSimple(v);
        button.button.setText(title);
        UIUtils.formatTabBtn(button.button);
        return button;
    }

    /**
     * When the selection type matches, the given view becomes INVISIBLE, keeping its layout space,
     * and true is returned. A null view still returns true. The video and word checks below follow
     * the same pattern.
     */
    public static boolean checkShowHasExam(eShowSelectType selectType, View v) {
        if (selectType == eShowSelectType.eExam) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    public static boolean checkShowHasVideo(eShowSelectType selectType, View v) {
        if (selectType == eShowSelectType.eVideo) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    public static boolean checkShowHasWord(eShowSelectType selectType, View v) {
        if (selectType == eShowSelectType.eWord) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * The static fields outlive this instance, so they are reset here. The listener map is cleared
     * completely, including entries stored by any other caller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mResultListenerHashMap.clear();
        SelectBookActivity_H.CLASS_NAME = null;
        SelectBookActivity_H.NEW_INTENT = false;
        SelectBookActivity_H.SELECT_BOOK_NEW_INTENT = false;
        NEW_INTENT_BACK = false;
    }

    @Override
    protected void activityWillClose() {
        super.activityWillClose();
    }


    /**
     * Every close path ends here. When getSelectedBooks returns a list, RESULT_OK with that list
     * replaces any result set earlier. Otherwise the earlier result is kept.
     */
    @Override
    public void finish() {
        ArrayList<SShare> selectedBooks = getSelectedBooks();
        if (selectedBooks != null) {
            Intent i = new Intent();
            i.putExtra(KEY_SELECTED_BOOKS, selectedBooks);
            setResult(RESULT_OK, i);
        }
        super.finish();
    }

    /**
     * Only a SelectBookOnly.Parameter launcher yields a list. Every other launcher, or none,
     * yields null.
     */
    private ArrayList<SShare> getSelectedBooks() {
        iActivityListenerCreator listenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");

        if (listenerCreator instanceof SelectBookOnly.Parameter) {
            return ((SelectBookOnly.Parameter) listenerCreator).getSelectedBooks();
        }
        return null;
    }


    @Override
    public void addInsetContentSubview(CustomConfigResponse.ModulesBean bean) {
    }

    /**
     * cfbSure must already be assigned, as it is in onCreate before the first call. The button is
     * clickable only while at least one paper is picked.
     */
    public void updateSure(){
        cfbSure.setCanClickable(!bookPapers.isEmpty());
    }

    /**
     * Linear scan by contentId. Papers with a null contentId never match.
     */
    public boolean hasContentIdByPaper (String contentId) {
        for (Paper paper : bookPapers) {
            if (paper.contentId != null && paper.contentId.equals(contentId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles a paper by contentId: a new id is appended, and a known one is removed with
     * List.remove, which matches the Paper by equals. For example, tapping paper "a" gives [a] and
     * enables confirm, and tapping it again empties the list and disables confirm. A null paper is
     * ignored.
     */
    public void clickAddOrRemovePaper(Paper paper) {
        if (paper == null){
            return;
        }

        if (!hasContentIdByPaper(paper.contentId)) {
            bookPapers.add(paper);
        } else {
            bookPapers.remove(paper);
        }
        updateSure();
    }
}
