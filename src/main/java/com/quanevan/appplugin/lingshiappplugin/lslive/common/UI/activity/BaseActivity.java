/*
 * Base screen for the plugin's activities: on creation it styles the window and status bar,
 * registers with the global activity stack, builds helpers for result and permission callbacks,
 * and hooks click proxying into every layout pass of the decor view. Lifecycle overrides send
 * page-show, page-duration and page-switch events to the global analytics logger, using the name
 * from getActivityName. Message callbacks, held objects and the loading dialog are tracked per
 * instance and released in finish or closeHolder, while onDestroy detaches the layout listener and
 * drops helper references.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog.LoadingDialogController;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.statusbar.StatusBarUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.VolcengHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.MessageCallbackHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinBaseFragmentActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends SkinBaseFragmentActivity {
    /**
     * Cleared on the first onResume so the launch event from appLogOnEvent is sent only once per
     * instance.
     */
    private boolean firstResume = true;
    public ViewTreeObserver.OnGlobalLayoutListener myGlobalLayoutListener;
    /**
     * Refers to this instance until onDestroy sets it to null; isActive and the toast helpers
     * check it.
     */
    protected BaseActivity mThisActivity = this;

    public static final String APP_LOG_START_ATY = "app_log_start_aty";
    public static final String APP_LOG_START_ATY_CLS_NAME = "app_log_start_aty_cls_name";
    public static final int StartNumber = 10000;
    protected ActivityForResult mActivityForResult;
    protected RequestPermissionsResult mRequestPermissionsResult;

    public ActivityForResult getActivityForResult(){
       return mActivityForResult;
    }

    public static final String kActivityLisstenerCreator = "kActivityLisstenerCreator";

    /**
     * Holders from the global message handler, keyed by message id for registMessage or by number
     * plus id for registMultMessage; all are released and cleared when the page closes.
     */
    public Map<Integer, MessageCallbackHolder> mMsgCallbackHolder = new HashMap<>();
    /**
     * Strong references kept by holdObj until activityWillClose or closeHolder clears the list.
     */
    private ArrayList<Object> mActivityTmpObjHolder = new ArrayList<>();
    /**
     * Per-instance token passed to the global reentry checker by reentryCheck and reentryLeave.
     */
    protected Object mReentryCheckObj = new Object();
    Dialog dialog;
    /**
     * Offset counter for registMultMessage keys; it only grows while the page is open and goes
     * back to 10000 when the holders are released.
     */
    int number = 10000;
    /**
     * When true, a failed start throws a new ActivityNotFoundException to the caller instead of
     * showing a toast.
     */
    private boolean mCatchActivityNotfoundException;//是否抛出ActivityNotfoundException异常
    private LoadingDialogController mLoadingDialog;

    public void setCatchActivityNotfoundException(boolean catchActivityNotfoundException) {
        mCatchActivityNotfoundException = catchActivityNotfoundException;
    }

    /**
     * Set true in onResume and cleared only in onStop.
     */
    private boolean isForegroud;

    public boolean isForegroud() {
        return isForegroud;
    }

    private boolean mUnUserThemeBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first so the loading helpers work from the start; it uses the global loading
        // view creator.
        mLoadingDialog = new LoadingDialogController(mThisActivity, CommonGlobal.sInst.loadingViewCreator);

        //8.0 半透明或浮动页面先清除固定方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            // On API 26 only, and only for a translucent or floating page, the declared
            // orientation is reset through reflection before super.onCreate runs; the result only
            // goes to the log.
            boolean result = fixOrientation();
            Logger.d("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        //设置透明状态栏
        if (isStatusBarStyle()) {
            // Portrait apps get their status bar styled by StatusBarUtils; otherwise the window
            // draws a transparent status bar itself and lays content out behind it with stable
            // fullscreen flags.
            StatusBarUtils.setStatusTransparent(getWindow());
            StatusBarUtils.StatusBarLightMode(getWindow());
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Attaches the click-proxy layout listener to the decor view; onDestroy removes it through
        // the stored fields.
        baseProxyClick();


        // The global activity stack is told about creation here and about destruction in
        // onDestroy.
        CommonGlobal.sInst.activityStack.onActitivyCreate(this);
        mActivityForResult = new ActivityForResult(this);
        mRequestPermissionsResult = new RequestPermissionsResult(this);

        // Theme color changes arrive as message 55555 and are forwarded to notifyThemeColorChange,
        // which subclasses override; the holder is released with the others when the page closes.
        registMessage(55555, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int msg_id, Object param) {
                Log.d("themeColor", "NotifyThemeColorChange current themeColor = " + CommonGlobal.sInst.skinColor.themeColor);
                notifyThemeColorChange();
            }
        });
        Log.e("1111111",this.getClass().getSimpleName());


    }

    public View getDecorView() {
        return getWindow().getDecorView();
    }


    public View mDecorView;

    public void baseProxyClick() {
        mDecorView = getDecorView();
        myGlobalLayoutListener = getOnGlobalLayoutListener();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(myGlobalLayoutListener);

    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Returns the view with id base_skin_background_image, creating it on first use as a
     * center-cropped, full-size ImageView at index 0 of the content frame so it sits behind all
     * other content.
     */
    private ImageView verifyAddBackgroundImage() {
        ImageView imageView = (ImageView) findView(R.id.base_skin_background_image);
        if (imageView == null) {
            ViewGroup con = findViewById(android.R.id.content);
            imageView = new ImageView(this);
            imageView.setId(R.id.base_skin_background_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            con.addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        } else {
            return imageView;
        }
    }

    /**
     * A BitmapDrawable gives its own bitmap, any other drawable is drawn onto a new ARGB_8888
     * bitmap at its intrinsic size, and no drawable gives null. Calling this creates the
     * background view if it is not there yet.
     */
    public Bitmap getBackgroundImageBitmap() {
        if (verifyAddBackgroundImage() != null) {
            Drawable drawable = verifyAddBackgroundImage().getDrawable();
            if (drawable == null) return null;
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();

            } else {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }

        }
        return null;
    }



    /**
     * The listener runs on every global layout of the decor view, so views added later are also
     * passed to ProxyClickHandler.hookViews.
     */
    public ViewTreeObserver.OnGlobalLayoutListener getOnGlobalLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ProxyClickHandler.getInstance().hookViews(mDecorView);
            }
        };
    }

    public boolean getLand() {
        return isLand();
    }

    /**
     * Builds the analytics page name from the simple class name, plus "_scene_" and the suffix
     * when getChineseNameSuffix is non-empty, then looks it up in the logger's mapping. For
     * example, class LiveActivity with suffix X looks up "LiveActivity_scene_X"; if nothing maps,
     * the plain "LiveActivity" is returned, without the suffix.
     */
    public String getActivityName() {
        //以界面的英文名和中文名组合成界面名称
        String className = this.getClass().getSimpleName();
        String avName = className;
        String chineseNameSugffix = getChineseNameSuffix();
        if (!TextUtils.isEmpty(chineseNameSugffix)) {
            avName = className + "_scene_" + chineseNameSugffix;
        }
        String mappingAv = CommonGlobal.sInst.volcengLog.getMappingAv(avName);
        if (TextUtils.isEmpty(mappingAv)) {
            //映射不到,返回类名
            mappingAv = this.getClass().getSimpleName();
        }
        return mappingAv;
    }


    /**
     * Empty by default, so the lookup uses the bare class name.
     */
    protected String getChineseNameSuffix() {
        return "";
    }

    protected boolean isLand() {
        //默认是横屏
        return true;
    }


    /**
     * Defaults to the global portrait-app setting and picks the status bar branch in onCreate.
     */
    protected boolean isStatusBarStyle() {
       return CommonGlobal.sInst.globalConfig.isPortraitApp;
    }

    /**
     * 通过反射把当前页面的 screenOrientation 置为未指定
     */
    protected boolean fixOrientation() {
        // Reflects on Activity's private mActivityInfo field and sets its screenOrientation to
        // unspecified; any reflection failure is printed and gives false.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same API 26 translucent or floating condition as onCreate, so a later orientation
        // request cannot fix the orientation again.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            Logger.d("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the platform's internal Window styleable attributes for this theme and passes them to
     * the hidden static ActivityInfo.isTranslucentOrFloating; if any reflective step fails, the
     * result is false.
     */
    protected boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
            return isTranslucentOrFloating;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {

        // Starts with no transition animation; a missing target becomes a thrown exception when
        // the catch flag is set, otherwise a toast plus a logged throwable.
        try {
            super.startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (ActivityNotFoundException e) {
            if (mCatchActivityNotfoundException) throw new ActivityNotFoundException();
            ToastUtils.makeText(getApplicationContext(), SkinResourcesUtils.getString(R.string.message_tst_your_phone_not_support_this_fuction), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            CommonGlobal.sInst.alilog.logThrowable(e);
        }
    }

    /**
     * Called once, on the first onResume, with the launch intent; the caller's page and class
     * names come from the extras that startActivityForResult adds and are null when the intent
     * lacks them. Any failure while building or sending the page-switch event is swallowed.
     */
    protected void appLogOnEvent(Intent intent) {
        try {
            String activityName = intent.getStringExtra(APP_LOG_START_ATY);
            String activityClassName = intent.getStringExtra(APP_LOG_START_ATY_CLS_NAME);

            VolcengHelper.Builder builder = new VolcengHelper.Builder()
                    .buildEvent("ls_app_start_page", activityName)
                    .buildEvent("ls_app_target_page", getActivityName())
                    .buildEvent("ls_app_start_page_class", activityClassName)
                    .buildEvent("ls_app_target_page_class", this.getClass().getSimpleName());
            CommonGlobal.sInst.volcengLog.trackEvent_LSPageSwitch(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            // Tags the intent with this page's analytics name and class name, which the started
            // page reads in appLogOnEvent.
            intent.putExtra(APP_LOG_START_ATY, getActivityName());
            intent.putExtra(APP_LOG_START_ATY_CLS_NAME,getClass().getSimpleName());
            super.startActivityForResult(intent, requestCode, options);
            overridePendingTransition(0, 0);
        } catch (ActivityNotFoundException e) {
            // Same handling as startActivity, but the toast uses this activity as its context.
            if (mCatchActivityNotfoundException) throw new ActivityNotFoundException();
            ToastUtils.makeText(mThisActivity, SkinResourcesUtils.getString(R.string.message_tst_your_phone_not_support_this_fuction), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            CommonGlobal.sInst.alilog.logThrowable(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results also go to the ActivityForResult helper so listeners given to the listener
        // overload get their callback.
        mActivityForResult.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * The helper issues the request and calls back resultListener from onActivityResult.
     */
    public void startActivityForResult(Intent intent, ActivityForResult.ResultListener resultListener) {
        mActivityForResult.startActivityForResult(intent, resultListener);
    }

    /**
     * A non-empty list goes to the permission helper, whose answer arrives through
     * onRequestPermissionsResult; a null or empty list calls the listener at once with a
     * one-element permission array and a two-element result array, without asking the system.
     */
    public void requestPermission(List<String> permissions, iPermisionResultListener lisstener) {
        if (permissions != null && permissions.size() > 0) {
            mRequestPermissionsResult.requestPermission(permissions.toArray(new String[0]), lisstener);
        }else{
            lisstener.onRequestPermissionsResult(new String[1],new int[2]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mRequestPermissionsResult.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Releases every message holder, drops held objects, resets the key counter and releases the
     * loading dialog, setting it to null so later loading calls do nothing.
     */
    protected void activityWillClose() {
        mActivityTmpObjHolder.clear();
        for (MessageCallbackHolder holder : mMsgCallbackHolder.values()) {
            if (holder != null) {
                holder.release();
            }
        }
        mMsgCallbackHolder.clear();
        number = 10000;
        if (mLoadingDialog != null) {
            mLoadingDialog.release();
            mLoadingDialog = null;
        }
    }

    /**
     * Same cleanup as activityWillClose, with null checks on the collections, for callers that
     * want it before the page finishes.
     */
    public void closeHolder() {
        if (mActivityTmpObjHolder != null) {
            mActivityTmpObjHolder.clear();
        }
        if (mMsgCallbackHolder != null) {
            for (MessageCallbackHolder holder : mMsgCallbackHolder.values()) {
                if (holder != null) {
                    holder.release();
                }
            }
            mMsgCallbackHolder.clear();
            number = 10000;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.release();
            mLoadingDialog = null;
        }
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        // Dismissal is posted first; on the UI thread it runs at once, before activityWillClose
        // releases the controller, and a post that runs later finds the controller null and skips.
        dismissLoadingView();
        activityWillClose();
        // overridePendingTransition follows super.finish so the closing animation is suppressed.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the listener instance stored by baseProxyClick so that exact registration is
        // removed.
        if (myGlobalLayoutListener != null && mDecorView != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(myGlobalLayoutListener);
        }
        // After this isActive returns false, so the toast helpers do nothing.
        mThisActivity = null;
        mActivityForResult = null;
        mRequestPermissionsResult = null;

        if (CommonGlobal.sInst.activityStack != null) {
            CommonGlobal.sInst.activityStack.onActivityDestory(this);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Only a still-showing loading dialog is dismissed; after finish the controller is already
        // null.
        if(mLoadingDialog != null && mLoadingDialog.isLoading()){
            mLoadingDialog.dissmiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launch event is sent only on the first resume, not on returns from other pages.
        if (firstResume) {
            firstResume = false;
            appLogOnEvent(getIntent());
        }
        isForegroud = true;

        // Each resume reports a page-show event and starts the page duration timer, which onPause
        // stops with the same event name and page name.
        if (CommonGlobal.sInst.volcengLog != null) {
            VolcengHelper.Builder builder_has_param = new VolcengHelper.Builder()
                    .buildEvent("ls_app_page_name", getActivityName());


            CommonGlobal.sInst.volcengLog.trackEvent_LSPageShow(builder_has_param);
            CommonGlobal.sInst.volcengLog.startDurationEvent("ls_app_event_page_duration");


        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isForegroud = true;

        if (CommonGlobal.sInst.volcengLog != null) {
            VolcengHelper.Builder builder_has_param = new VolcengHelper.Builder()
                    .buildEvent("ls_app_page_name", getActivityName());
            CommonGlobal.sInst.volcengLog.stopDurationEvent("ls_app_event_page_duration",builder_has_param);

        }


    }

    /**
     * True only while onDestroy has not cleared mThisActivity and the page is neither finishing
     * nor destroyed.
     */
    public boolean isActive() {
        return mThisActivity != null && !mThisActivity.isFinishing() && !mThisActivity.isDestroyed();
    }

    public void toastShort(String msg) {
        if (isActive()) {
            ToastUtils.toastShort(mThisActivity, msg);
        }
    }

    public void toastLong(String msg) {
        if (isActive()) {
            ToastUtils.toastLong(mThisActivity, msg);
        }
    }

    public void toastShort(int strResId) {
        toastShort(SkinResourcesUtils.getString(strResId));
    }

    public void toastLong(int strResId) {
        toastLong(SkinResourcesUtils.getString(strResId));
    }

    /**
     * Stores the holder under msgid, so a second call with the same id replaces the stored holder;
     * registMultMessage keeps several listeners for one id.
     */
    public void registMessage(int msgid, iMessageCallback callback) {
        MessageCallbackHolder holder = CommonGlobal.sInst.messageHandler.registerMessage(msgid, callback);
        mMsgCallbackHolder.put(msgid, holder);
    }

    //注册多个一样的msgId监听或多个监听不同的同一个msgId
    public void registMultMessage(int msgid, iMessageCallback callback) {
        // Advances number until number plus msgid is a free key. For example, with number at 10000
        // and msgid 7 the first call stores key 10008 and the next stores 10009, so holders for
        // one id never overwrite each other.
        do {
            number++;
        } while (mMsgCallbackHolder.containsKey(number + msgid));
        // The handler still registers under the real msgid; only the local key is offset.
        MessageCallbackHolder holder = CommonGlobal.sInst.messageHandler.registerMessage(msgid, callback);
        mMsgCallbackHolder.put(number + msgid, holder);
    }

    /**
     * Registers the same callback under each given id, one holder per id.
     */
    public void registMessage(iMessageCallback callback, int... msgids) {
        for (int msgid : msgids) {
            registMessage(msgid, callback);
        }
    }

    public <TYPE extends View> TYPE findView(int id) {
        //noinspection unchecked
        return (TYPE) findViewById(id);
    }

    /**
     * Keeps a strong reference for the page's lifetime; null is ignored.
     */
    public void holdObj(Object obj) {
        if (obj != null) {
            mActivityTmpObjHolder.add(obj);
        }
    }

    /**
     * Removes one matching entry by equals; null is ignored.
     */
    public void releaseObj(Object obj) {
        if (obj != null) {
            mActivityTmpObjHolder.remove(obj);
        }
    }


    /**
     * Posted to the UI thread so it can be called from any thread; passes true to show, the same
     * as showLoadingView(true).
     */
    public void showLoadingView() {
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               if (mLoadingDialog != null) {
                   mLoadingDialog.show(true);
               }
           }
       });
    }

    public void showLoadingView(boolean delayShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show(delayShow);
                }
            }
        });
    }

    /**
     * Passes false as the first flag to show, together with the given cancelable setting.
     */
    public void showLoadingViewCancelable(boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show(false,cancelable);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForegroud = false;
    }

    /**
     * Unlike showLoadingView, this calls the controller directly on the current thread.
     */
    public void delayShowLoadingView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show(true);
        }
    }

    /**
     * Returns false when a controller exists but is not loading; otherwise posts the dismissal and
     * returns true, even when no controller exists.
     */
    public boolean dismissLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isLoading() == false) {
            return false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dissmiss();

                }
            }
        });
        return true;
    }


    /**
     * Same as dismissLoadingView, with the listener passed on to the controller's dismiss.
     */
    public boolean dismissLoadingView(DialogInterface.OnDismissListener lisstener) {
        if (mLoadingDialog != null && mLoadingDialog.isLoading() == false) {
            return false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dissmiss(lisstener);

                }
            }
        });
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to the loading controller and then still handled by super, so
        // default back behaviour runs too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.onKeyDownForBack();
                    }
                }
            });

        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Enter and leave use the same per-instance token, so calls should be paired.
     */
    public boolean reentryCheck() {
        return CommonGlobal.sInst.reentryChecker.enter(mReentryCheckObj);
    }

    public void reentryLeave() {
        CommonGlobal.sInst.reentryChecker.leave(mReentryCheckObj);
    }

    /**
     * Empty hook, called from the theme color message registered in onCreate.
     */
    protected void notifyThemeColorChange() {
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Only stores the flag.
     */
    public void setUnUseThemeBg(boolean unUserThemeBg) {
        if (mUnUserThemeBg != unUserThemeBg) {
            mUnUserThemeBg = unUserThemeBg;
        }
    }

    public BaseActivity getActivity() {
        return this;
    }
}
