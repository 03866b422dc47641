/*
 * Base for split-screen picker activities that let a user choose media, shared books, lessons or
 * courses and return the choice to the screen that opened the picker. onCreate reads the
 * multi-select flag and origin from the Intent, builds a listener object from a serializable
 * creator extra, and stores it in up to three listener fields depending on which interfaces it
 * implements. Selection callbacks route by content type to onSelectShareBook or selectShare, which
 * delegate to those listeners and call finishSelect once a single-select pick succeeds.
 * finishSelect writes the listener's result into an Intent and hands it to finishResult, which
 * notifies a keyed result listener and brings the activity class named in the from_live_type extra
 * back to the front.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.LocalFlag;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eWorkcellEnterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.task.TaskUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.homework.MultiSelectTaskTypeWithLessonActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.ui.SelectBookToOPW;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectBookPresenter;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;

/**
 * Subclasses fill the left panel in initBooks; the selection methods below only forward to
 * whatever listeners onCreate obtained, so without a creator extra they do nothing and report
 * false.
 */
public abstract class SelectContentActivity_H<V extends BaseView, P extends BasePresenter<V>> extends SubviewSplitActivity<V, P> implements iSelectMediaListener, iSelectShareListener {

   /**
    * Returns the media listener's own result, or false when no media listener was set; the
    * caller's callback runs later, from inside the listener's completion.
    */
   @Override
    public boolean onSelectMedia(SMedia item, iAsyncCallListener iAsyncCallListener) {
        if (this.mSelectMediaListener != null) {
            if (this.isDialogStyle) {
                item.localFlag = new LocalFlag(true);
            }
            // In single-select mode a successful pick closes the picker before the caller hears
            // the result; in every path a non-null caller callback is invoked exactly once.
            return this.mSelectMediaListener.onSelectMedia(item, result -> {
                if (this.mSelectShareListener == null || !this.mSelectShareListener.canMultiSelect()) {
                    if (result) {
                        this.finishSelect();
                    }
                    if (iAsyncCallListener != null && !Global.isPortraitApp()) {
                        iAsyncCallListener.onFinish(result);
                        return;
                    }
                }
                if (iAsyncCallListener != null) {
                    iAsyncCallListener.onFinish(result);
                }
            });
        }
        return false;
    }

    /**
     * Intent extra keys that onCreate reads to fill activeOrigin and canMultiSelect.
     */
    public static final String ActiveOriginKey = "ActiveOriginKey";
    public static final String MultiSelectKey = "MultiSelectKey";

    private static void openOfflineActivityByLesson(BaseActivity activity, SSimpleLesson lesson, String classIds) {
    }

    private static void openOfflineActivity(BaseActivity activity, SShare share, String classIds){
    }


    /**
     * Looked up inside mLeftContainer, so it exists only after setLeftView_H has run in onCreate.
     */
    protected ScrollButtonsView mScrollButtonsView;
    /**
     * When true, each picked SMedia or SShare is marked with LocalFlag(true) before it is handed
     * on.
     */
    protected boolean isDialogStyle;
    /**
     * These three may all point at the same object, since onCreate assigns each one for every
     * interface the created listener implements.
     */
    private iSelectMediaListener mSelectMediaListener;
    private iSelectShareListener mSelectShareListener;
    private iSelectContentListener mSelectContentListener;
    /**
     * Comes only from the MultiSelectKey extra and defaults to false; it is what canMultiSelect
     * reports, while the finishing decisions below ask the listeners instead.
     */
    private boolean canMultiSelect;
    /**
     * Falls back to eActiveOrigin.other when the extra is missing, so it is non-null after
     * onCreate.
     */
    eActiveOrigin activeOrigin;

    public static final int DIALOG_WIDTH = 1250;
    public static final float DIALOG_HEIGHT_RATE = 0.9F;


    //    不让自动触发选中堆叠的某个Tab
    protected boolean isBlockAutoSelectTab;


    @Override
    public void setSCourseBookRecord(SCourseBookRecord mCourseBookRecord) {
        if (mSelectShareListener != null) {
            mSelectShareListener.setSCourseBookRecord(mCourseBookRecord);
        }
    }

    /**
     * Rejects items with openWith == 1 when the user's institution reports isInstToZhiHui, showing
     * a long toast and returning false without touching any listener.
     */
    @Override
    public boolean onSelectShareBook(final SShare item, iAsyncCallListener iAsyncCallListener) {
        if (item.openWith == 1 && Global.user.adInst.isInstToZhiHui()) {
            ToastUtils.showToast(this, SkinResourcesUtils.getString(R.string.description_fcbq_gzyjyyxzzysy), Toast.LENGTH_LONG);
            return false;
        }

        if (this.mSelectShareListener != null) {
            return this.mSelectShareListener.onSelectShareBook(item, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean successed) {
                    // Multi-select is decided here by the content listener, not the share
                    // listener, so a null content listener counts as single-select.
                    if (SelectContentActivity_H.this.mSelectContentListener == null || !SelectContentActivity_H.this.mSelectContentListener.canMultiSelect()) {
                        if (successed) {
                            // Courseware menu entries keep the picker open even after a successful
                            // pick.
                            if (!item.isCoursewareMenu)
                                SelectContentActivity_H.this.finishSelect();
                        }
                        if (iAsyncCallListener != null) {
                            iAsyncCallListener.onFinish(successed);
                        }
                    } else {
                        if (iAsyncCallListener != null) {
                            iAsyncCallListener.onFinish(successed);
                        }
                    }
                }
            });
        }
        return false;
    }

    /**
     * Delegates to the content listener and, for single-select, closes the picker after success;
     * does nothing at all when there is no content listener.
     */
    public void selectShare(final SShare item, iAsyncCallListener iAsyncCallListener) {
        if (this.mSelectContentListener != null) {
            this.mSelectContentListener.onSelectShare(item, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean successed) {
                    if (!SelectContentActivity_H.this.mSelectContentListener.canMultiSelect()) {
                        // A homework listener whose task type is eTaskType.all diverts to the
                        // task-type chooser, and in that path the caller's callback is never
                        // invoked.
                        if (SelectContentActivity_H.this.mSelectContentListener instanceof SelectBookCreateHomework) {
                            SelectBookCreateHomework selectBookCreateHomework = (SelectBookCreateHomework) SelectContentActivity_H.this.mSelectContentListener;
                            if (selectBookCreateHomework.getParameter().taskType == eTaskType.all) {
                                SelectContentActivity_H.this.finishBySelectTypes(selectBookCreateHomework);
                                return;
                            }
                        }

                        if (successed) {
                            if (!item.isCoursewareMenu)
                                SelectContentActivity_H.this.finishSelect();
                        }
                        // Both branches end in the same call, so the caller is notified once
                        // whether or not the app is portrait.
                        if (iAsyncCallListener != null && !Global.isPortraitApp()) {
                            iAsyncCallListener.onFinish(successed);
                            return;
                        }
                    }
                    if (iAsyncCallListener != null) {
                        iAsyncCallListener.onFinish(successed);
                    }
                }
            });
        }

    }


    /**
     * Null signals that no share listener is set.
     */
    @Override
    public eShowSelectType showSelectType() {
        if (this.mSelectShareListener != null) {
            return this.mSelectShareListener.showSelectType();
        }
        return null;
    }

    @Override
    public boolean canMultiSelect() {
        return canMultiSelect;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setLeftView_H();
        this.mScrollButtonsView = (ScrollButtonsView) mLeftContainer.findViewById(R.id.scrollview);
        canMultiSelect = getIntent().getBooleanExtra(SelectContentActivity_H.MultiSelectKey, false);
        activeOrigin = (eActiveOrigin) getIntent().getSerializableExtra(SelectContentActivity_H.ActiveOriginKey);
        if (activeOrigin == null) {
            activeOrigin = eActiveOrigin.other;
        }
        // The creator receives mActivityForResult so the listener it builds can launch further
        // screens for results.
        iActivityListenerCreator creator = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
        if (creator != null) {
            Object object = creator.create(this.mActivityForResult);
            if (object instanceof iSelectContentListener) {
                this.mSelectContentListener = (iSelectContentListener) object;
            }
            if (object instanceof iSelectMediaListener) {
                this.mSelectMediaListener = (iSelectMediaListener) object;
            }
            if (object instanceof iSelectShareListener) {
                this.mSelectShareListener = (iSelectShareListener) object;
            }
        }
        initBooks();
        // The flag is checked after initBooks, so a subclass can set it there; when set, neither
        // the first tab nor the close message below is registered.
        if (isBlockAutoSelectTab)
            return;
        selectTab(0);
        registerMessage();
    }

    public abstract void initBooks();

    /**
     * Message 139 closes this picker from elsewhere in the app.
     */
    private void registerMessage() {
        registMessage(139, (what1, object) -> SelectContentActivity_H.this.finish());
    }


    /**
     * With an empty className the activity simply finishes; otherwise the result listener stored
     * under from_live_type in SelectBookActivity_H gets RESULT_OK and the intent.
     */
    public static void finishResult(BaseActivity activity, String className, String from_live_type, Intent intent) {
        if (!TextUtils.isEmpty(className)) {
            try {
                ActivityForResult.ResultListener listener = SelectBookActivity_H.mResultListenerHashMap.get(from_live_type);
                if (listener != null) {
                    listener.onActivityForResult(Activity.RESULT_OK, intent);
                    LSLogUtils.d("finish listener = " + listener.toString());
                }
                LSLogUtils.d("finish fromActivity = " + from_live_type);
                LSLogUtils.d("finish className = " + className);


                // In teach-flow mode no activity is restarted here; the intent is only parsed into
                // a SelectBookToOPW.Parameter.
                if (SelectBookHelper.getInstance().isTeachFlowActivity()) {
                    LSLogUtils.d(activity.getClass().getName(), "重启TeachFlowActivity");
                    SelectBookToOPW.Parameter parameter = KidsUtils.resultFromIntent(intent, SelectBookToOPW.Parameter.class);
                    if (parameter != null && parameter.lesson == null && parameter.share == null) {
                        CourseBookListResponse.Units.CourseLesson courseLesson = parameter.courseLesson;
                    }

                }
                else {
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of that class
                    // forward instead of stacking a new one.
                    Class cls = Class.forName(className);
                    Intent intent1 = new Intent(activity, cls);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent1);
                }

            } catch (Exception ex) {
                // Any failure, such as Class.forName not finding the class, ends the picker so the
                // user is not left on it.
                ex.printStackTrace();
                activity.finish();

            }
        } else {
            activity.finish();
        }
    }


    /**
     * Resets the new-intent flag before anything else, so it is cleared even when the early return
     * below is taken.
     */
    public void finishSelect() {
        SelectBookActivity_H.SELECT_BOOK_NEW_INTENT = false;
        // A pending BACK flag is consumed and the result is dropped, leaving the picker open.
        if (SelectLessonsActivity.BACK) {
            SelectLessonsActivity.BACK = false;
            return;
        }
        Intent intent = new Intent();
        if (mSelectContentListener != null) {
            mSelectContentListener.resultToIntent(intent);
        }
        setResult(Activity.RESULT_OK, intent);
        // The same from_live_type extra serves as both the class to reopen and the key for the
        // result listener, so the picker itself is finished only when that extra is empty or
        // reopening fails.
        finishResult(this, getIntent().getStringExtra("from_live_type"),
                getIntent().getStringExtra("from_live_type"), intent);
    }

    // Lets the user pick task types for the homework, then hands the resulting papers back
    private void finishBySelectTypes(SelectBookCreateHomework homework) {
        if (homework == null) {
            return;
        }
        // Clearing first makes sure the chooser sees only this homework's task settings, not ones
        // left from an earlier run.
        DataHolder.getInstance().clearData("k_data_MultiSelectTaskTypeWithLessonActivity");
        DataHolder.getInstance().saveData("k_data_MultiSelectTaskTypeWithLessonActivity", homework.getParameter().taskSettings);
        MultiSelectTaskTypeWithLessonActivity.startThisForResult(getActivity(), (resultCode, data) -> {
            // When the result is OK but filtering leaves no settings, the homework keeps its
            // current settings and nothing is sent.
            if (data != null && resultCode == Activity.RESULT_OK) {
                ArrayList<STaskSetting> taskSettings = TaskUtils.filterTaskSettings(
                        (ArrayList) DataHolder.getInstance().getData("task_settings_MultiSelectTaskTypeWithLessonActivity"));
                if (taskSettings != null && !taskSettings.isEmpty()) {
                    homework.getParameter().taskSettings = taskSettings;
                    SelectBookHelper.getInstance().resultData(homework.getParameter().toPapers());
                }
                return;
            }
            // Cancel or missing data clears the homework's task settings rather than keeping them.
            homework.getParameter().taskSettings.clear();
        });
    }

    /**
     * Book, show and lecture-live content carry no lesson id and get the empty string; for example
     * an EduLesson source returns getId().
     */
    private static String getLessonId(OpenSource openSource) {
        if (openSource.getContentType() == eContentType.LectureLiveContent
                || openSource.getContentType() == eContentType.EduBook
                || openSource.getContentType() == eContentType.EduBookURL
                || openSource.getContentType() == eContentType.EduShow
                || openSource.getContentType() == eContentType.AgcShow
                || openSource.getContentType() == eContentType.Agc) {
            return "";
        }
        return openSource.getId();
    }

    /**
     * True when any of the three listeners is a SelectBookCreateHomework, meaning the picker was
     * opened to build homework.
     */
    public boolean isFromTask() {
        if (mSelectShareListener != null && mSelectShareListener instanceof SelectBookCreateHomework) {
            return true;
        }
        if (this.mSelectMediaListener != null && this.mSelectMediaListener instanceof SelectBookCreateHomework) {
            return true;
        }
        if (mSelectContentListener != null && mSelectContentListener instanceof SelectBookCreateHomework) {
            return true;
        }
        return false;
    }


    /**
     * Returns false for a null item; for other items the boolean comes from the content-type
     * routing below.
     */
    @Override
    public boolean onSelectShare(final SShare item, iAsyncCallListener iAsyncCallListener) {
        if (item == null) {
            return false;
        }

        {
            // The dialog-style flag only takes effect when the presenter is a SelectBookPresenter.
            if (this.mPresenter instanceof SelectBookPresenter && isDialogStyle) {
                item.localFlag = new LocalFlag(true);
            }

            if (this.mPresenter instanceof SelectBookPresenter) {
                SelectBookPresenter tmpPresenter = (SelectBookPresenter) this.mPresenter;
                SelectBookPresenter.Parameter parameter = tmpPresenter.mParameter;
                // Entry from the AI study room sends every content type through selectShare and
                // returns false regardless of the outcome.
                if (parameter != null && parameter.workcellEnterType != null
                        && parameter.workcellEnterType.equals(eWorkcellEnterType.aistudyroom.toString())) {
                    selectShare(item, iAsyncCallListener);
                    return false;
                }
            }

            // Book-like types return onSelectShareBook's result; EduLesson and series types return
            // true once dispatched, before the async result arrives.
            switch (item.contentType) {
                case Agc:
                case AgcShow:
                case EduBook:
                case EduBookURL:
                case EduShow:
                case EduStory:
                case ExamBook:
                case TEACH_MATERIAL: {
                    return onSelectShareBook(item, iAsyncCallListener);
                }
                case EduLesson: {
                    selectShare(item, iAsyncCallListener);
                    return true;
                }
                case SeriesCourseLecture:
                case SeriesCourseContent: {
                    if (this.mPresenter instanceof SelectBookPresenter) {
                        SelectBookPresenter tmpPresenter = (SelectBookPresenter) this.mPresenter;
                        SelectBookPresenter.Parameter parameter = tmpPresenter.mParameter;
                        // From a teach flow, series content skips the listeners and goes straight
                        // to SelectBookHelper as a paper, so finishSelect is not called here.
                        if (parameter != null && parameter.fromTeachFlow) {
                            SelectBookHelper.getInstance().resultData(item.toPaper());
                        } else {
                            selectShare(item, iAsyncCallListener);
                        }
                    } else {
                        selectShare(item, iAsyncCallListener);
                    }
                    return true;
                }
                // Any other type is still passed to selectShare, but the method then reports
                // false.
                default: {
                    selectShare(item, iAsyncCallListener);
                }
            }
        }
        return false;
    }
}
