/*
 * Lets a teacher pick exam papers from an H5 list page and returns the selection to the caller.
 * Two web views share one screen: the paper list in layout_parent_examin and a question list in
 * layout_parent_detail. They are swapped by visibility when the list page calls goQuestionList,
 * and swapped back by the back key. Both pages call back through a JS bridge named "exercise".
 * Their completion callbacks pass comma-separated ids to getData, which fetches the shares, hands
 * each to the SelectBookCreateHomework listener, sets RESULT_OK and finishes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.DefaultShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSExamPapersSelectDetailH5;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSExamPapersSelectH5;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.ExamUrlUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookCreateHomework;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class ExamPapersSelectH5ParentActivity extends BaseActivity {
    private AutoRelativeLayout layout_parent_examin;
    private AutoRelativeLayout layout_parent_detail;
    /**
     * Helper for the paper list page; its isMainFrameFail flag, like the detail helper's, decides
     * how the back key is handled.
     */
    private X5WebviewHelper mWebviewHelper;
    private X5WebviewHelper mDetailWebviewHelper;
    private iActivityListenerCreator activityListenerCreator;
    /**
     * Entry point read from the intent. webClassroomPracticeEnter changes how the URL is built and
     * clears task settings for each share, and webAddExerciseEnter posts message 66 on close.
     */
    private eWorkcellEnterType entrance;
    private String enterUrl;
    public static final String kShowDonetn = "kShowDonetn";
    protected SelectBookCreateHomework mCreateHomework;
    public static final String SelectBookCreateHomework = "SelectBookCreateHomework";
    public static final String ENTRANCE = "entrance";
    public static final String ENTERURL = "enterUrl";
    // 已选的试卷id列表
    private final HashMap<String, SShare> mSelectedShareList = new HashMap<>();

    /**
     * All four extras are written only when activityLisstenerCreator is non-null. With null, the
     * activity opens with no URL, so neither web view loads anything and no homework listener is
     * created.
     */
    public static void selectExamPaper(String url, eWorkcellEnterType enterType, BaseActivity activity, iActivityListenerCreator activityLisstenerCreator, ActivityForResult.ResultListener resultListener, boolean showDone) {
        Intent intent = new Intent(activity, ExamPapersSelectH5ParentActivity.class);
        if (activityLisstenerCreator != null) {
            intent.putExtra("kActivityLisstenerCreator", activityLisstenerCreator);
            intent.putExtra(kShowDonetn, showDone);
            intent.putExtra(ENTERURL, url);
            intent.putExtra(ENTRANCE, enterType);
        }
        activity.startActivityForResult(intent, resultListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exam_select_h5);
        layout_parent_examin = findViewById(R.id.layout_parent_examin);
        layout_parent_detail = findViewById(R.id.layout_parent_detail);
        mWebviewHelper = new X5WebviewHelper(this, R.id.layout_parent_examin, R.id.examin_webview, false);
        mDetailWebviewHelper = new X5WebviewHelper(this, R.id.layout_parent_detail, R.id.detail_webview, false);
        // Keeps the window from resizing when the soft keyboard opens over the web pages.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getIntent().hasExtra(ENTRANCE)) {
            // Read before the URL branch below, which compares against it; when the extra is
            // absent it stays null and the non-classroom branch is taken.
            entrance = (eWorkcellEnterType) getIntent().getSerializableExtra(ENTRANCE);
        }
        if (getIntent().hasExtra(ENTERURL)) {
            // The classroom URL is loaded as given; every other entrance gets the title parameter
            // and goes through ExamUrlUtils.formatExamUrl.
            if (entrance == eWorkcellEnterType.webClassroomPracticeEnter) {  //上课中使用
                enterUrl = getIntent().getStringExtra(ENTERURL);
                mWebviewHelper.loadUrl(enterUrl);
            } else {
                try {
                    // The title comes from the V4 config when it is set, else from the older
                    // config. Any exception here, such as a missing config, is only logged, and
                    // the list page stays empty.
                    String title = DefaultShowUtils.getUI4ModuleTitle((Global.var.customNoveltyConfig_V4 != null ? Global.var.customNoveltyConfig_V4 : Global.var.customNoveltyConfig).template.getSubassemblyByActionType(eMainItemActionType.examPaper));
                    // getBytes uses the platform default charset, which is UTF-8 on Android, so
                    // decoding as UTF-8 gives back the same text.
                    byte[] titleByte = title.getBytes();
                    String pageTitle = new String(titleByte, StandardCharsets.UTF_8);
                    // Joined with '&', so the URL extra must already contain a query part; the
                    // title is appended as is, without URL encoding.
                    enterUrl = getIntent().getStringExtra(ENTERURL) + "&assignExercisesTitle=" + pageTitle;
                    mWebviewHelper.loadUrl(ExamUrlUtils.formatExamUrl(enterUrl));
                } catch (Exception e) {
                    LSLogUtils.d(e);
                }
            }
        }
        // Present only when the activity was launched through selectExamPaper with a non-null
        // creator.
        activityListenerCreator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (activityListenerCreator != null) { //取得选中的家庭作业
            // The creator builds a listener bound to this activity's result handler. Only a
            // SelectBookCreateHomework is kept; any other type leaves mCreateHomework null, so
            // getData returns an intent without homework parameters.
            iSelectShareListener listener = (iSelectShareListener) activityListenerCreator.create(getActivityForResult());
            if (listener instanceof SelectBookCreateHomework) {
                mCreateHomework = (SelectBookCreateHomework) listener;
            }
        }
        initDetail();
        initExamWebview();
        // On message code 165, asks the list page to run its whetherLayoutSuccess function.
        registMessage(165, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int messageCode, Object paramObj) {
                //统一询问
                mWebviewHelper.loadJsFunc("javascript:whetherLayoutSuccess()");
            }
        });
    }

    /**
     * Callbacks from the question list page. Its back actions close the whole activity rather than
     * returning to the paper list as the back key does, and its completion goes through getData.
     */
    private void initDetail() {
        JSExamPapersSelectDetailH5 jsExamPapers = new JSExamPapersSelectDetailH5(new JSExamPapersSelectDetailH5.onBtnClickListener() {
            @Override
            public void exercisesBack() {
                finish();
            }

            @Override
            public void exercisesAssignToClass(String idsStr) {

            }

            @Override
            public void exercisesAssignToStudent(String idsStr) {

            }

            @Override
            public void exercisesQuestionBack(String id) {
                finish();
            }

            @Override
            public void exercisesQuestionComplete(String id) {
                getData(id);
            }

            @Override
            public void previewQuestion(String url) {
                // Opens the preview screen and passes the URL supplied by the page under ENTERURL,
                // where ExamPreviewH5Activity reads it.
                startActivity(new Intent(ExamPapersSelectH5ParentActivity.this, ExamPreviewH5Activity.class).putExtra(ENTERURL, url));
            }

            @Override
            public void onGoBack() {    //返回
                finish();
            }
        });
        mDetailWebviewHelper.addJsInterface(jsExamPapers, "exercise");
    }

    private void initExamWebview() {
        // Callbacks from the paper list page. Each completion-style callback passes its id string
        // into getData, and the back callbacks finish.
        JSExamPapersSelectH5 jsExamPapersSelectH5 = new JSExamPapersSelectH5(new JSExamPapersSelectH5.onBtnClickListener() {
            @Override
            public void exercisesBack() {
                finish();
            }

            @Override
            public void goQuestionList(String questionUrl) {    //点击卷子展示题目列表
                // The view changes are posted with runOnUiThread, so they run on the main thread
                // whichever thread the bridge calls from.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final String url = ExamUrlUtils.formatExamUrl(questionUrl);
                                // INVISIBLE rather than GONE keeps the list page in place with its
                                // content, ready to be shown again by the back key.
                                layout_parent_examin.setVisibility(View.INVISIBLE);
                                layout_parent_detail.setVisibility(View.VISIBLE);
                                mDetailWebviewHelper.loadUrl(url);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void amendExamAssignClickItem(String idsStr) {
                getData(idsStr);
            }

            @Override
            public void amendQuestionComplete(String id) {
                getData(id);
            }

            @Override
            public void exercisesQuestionBack(String id) {
                finish();
            }

            @Override
            public void exercisesQuestionComplete(String id) {
                getData(id);
            }

            @Override
            public void previewQuestion(String url) {
                startActivity(new Intent(ExamPapersSelectH5ParentActivity.this, ExamPreviewH5Activity.class).putExtra(ENTERURL, url));
            }

            @Override
            public void examAssignToClass(String idsStr) {
            }

            @Override
            public void examAssignToStudent(String idsStr) {

            }

            @Override
            public void examDoExercise(String idsStr) {
            }

            @Override
            public void exercisesDistribute(String idsStr) {
            }

            @Override
            public void exercisesAssignToClass(String idsStr) {
            }

            @Override
            public void exercisesAssignToStudent(String idsStr) {
            }

            @Override
            public void onGoBack() {    //返回
                finish();
            }

            @Override
            public void exercisesComplete(String idsStr) {  //点击完成
                getData(idsStr);
            }
        });
        mWebviewHelper.addJsInterface(jsExamPapersSelectH5, "exercise");
    }

    /**
     * Splits the id string from the page: null or "" gives null, "a,b" gives {"a","b"} and "a"
     * gives {"a"}. String.split drops trailing empty pieces, so "a," gives {"a"}, but ",a" gives
     * {"", "a"}.
     */
    private String[] textToCodes(String userIds) {
        if (TextUtils.isEmpty(userIds)) {
            return null;
        }
        if (userIds.contains(",")) {
            String[] ids = userIds.split(",");
            return ids;
        }
        return new String[]{userIds};
    }

    /**
     * Null ids return at once. The reply must pass checkCreateServiceResponse and hold at least
     * one share. Then each share is toggled in mSelectedShareList and passed to mCreateHomework,
     * the homework parameters are packed into the result, and the activity finishes. An empty or
     * failed reply leaves the screen open.
     */
    private void getData(final String idsStr) {
        String[] ids = textToCodes(idsStr);
        if (ids == null) {
            return;
        }
        DCPService.shareService.getExamByIds(ids, (response, ex) -> {
            if (ServiceUtils.checkCreateServiceResponse(ExamPapersSelectH5ParentActivity.this, response, ex)) {
                if (response.shares != null && response.shares.size() > 0) {
                    for (int i = 0; i < response.shares.size(); i++) {
                        SShare share = response.shares.get(i);
                        add2List(share);
                        if (mCreateHomework != null) {
                            // In class mode, task settings are cleared before each share is added,
                            // not once for the whole batch.
                            if (entrance == eWorkcellEnterType.webClassroomPracticeEnter) {  //上课中使用
                                mCreateHomework.clearTaskSettings();
                            }
                            // The error code passed to this callback is ignored; the result is set
                            // either way.
                            mCreateHomework.onSelectShare(share, errorCode -> {
                            });
                        }
                    }
                    Intent data = new Intent();
                    if (mCreateHomework != null) {
                        KidsUtils.resultToIntent(data, mCreateHomework.getParameter());
                    }
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * Toggles by mediaId: a share whose mediaId is already present is removed, so the same id
     * arriving twice leaves it unselected.
     */
    private void add2List(SShare share) {
        if (mSelectedShareList.containsKey(share.mediaId)) {
            mSelectedShareList.remove(share.mediaId);
        } else {
            mSelectedShareList.put(share.mediaId, share);
        }
    }

    @Override
    protected void activityWillClose() {
        super.activityWillClose();
        if (entrance == eWorkcellEnterType.webAddExerciseEnter)
            Global.var.messageHandler.sendMessage(66, null);
    }

    @Override
    protected void onDestroy() {
        mWebviewHelper.destroyWebView();
        mDetailWebviewHelper.destroyWebView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebviewHelper != null && mWebviewHelper.isMainFrameFail) {
                // webview加载失败，走原生后退
                return super.onKeyDown(keyCode, event);
            }
            if (mDetailWebviewHelper != null && mDetailWebviewHelper.isMainFrameFail) {
                // webview加载失败，走原生后退
                return super.onKeyDown(keyCode, event);
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (layout_parent_detail.getVisibility() == View.VISIBLE) {
                                layout_parent_detail.setVisibility(View.INVISIBLE);
                                layout_parent_examin.setVisibility(View.VISIBLE);
                                // Loading about:blank drops the previous questions from the detail
                                // view before the next paper is opened.
                                mDetailWebviewHelper.loadUrl("about:blank");
                            } else {
                                finish();
                            }
                        }
                    });
                }
            });
            thread.start();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
