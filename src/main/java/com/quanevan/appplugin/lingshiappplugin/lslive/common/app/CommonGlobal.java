/*
 * Provides one process-wide instance, sInst, that holds the app context, stored user and global
 * settings, log helpers, storage helpers, UI managers and a server-clock tracker. Most fields stay
 * null until initGlobal runs once with a context and handler; callers then reach the helpers
 * through sInst's public fields. Login state, logout and the default time zone all depend on the
 * UserConfig built in initGlobal.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.ActivityStack;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iLoadingDialogManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog.LoadingManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.loadingdialog.iLoadingViewCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Utils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.scheduler.Scheduler;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.AliOSSHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.VolcengHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.URLHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.AliLogHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.CommonMessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.MessageHandler;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.qcloud.cos.QcloudCOSHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.reentry.ReentryChecker;

import java.lang.reflect.Method;
import java.util.TimeZone;

public class CommonGlobal {

	/**
	 * Created when the class loads; app, alilog and volcengLog are usable at once, while fields
	 * set in initGlobal stay null until it runs.
	 */
	public static CommonGlobal sInst = new CommonGlobal();

	public Context appContext;
	/**
	 * Starts true, and no method in this class changes it.
	 */
	private boolean mIsOnlineMode = true;

	public Scheduler scheduler;
	public Handler mainHandler;

	// 配置
	public TimeZone mDefaultTimeZone;
	public UserConfig config = null;
	public AppConfig app = new AppConfig();
	public GlobalConfig globalConfig = null;
	public AliLogHelper alilog = new AliLogHelper(); //用户日志上传
	public VolcengHelper volcengLog = new VolcengHelper();//埋点日志上传

	// 各种功能Helper类

	public URLHelper urlHelper;// URL生成器
	public CommonMessageID messageID = null;
	public MessageHandler messageHandler;
	public ReentryChecker reentryChecker = null;

	public AliOSSHelper aliOss;// 阿里oss
	public QcloudCOSHelper qcloudCos;// 腾讯oss

	// UI
	public ActivityStack activityStack;
	public iLoadingDialogManager loadingDialog;//全局加载对话框
	public iLoadingViewCreator loadingViewCreator;//当前页面使用的加载对话框样式

	public boolean sIsPermissionAllowd;
	public String subject;

	//服务器时间
	public UpdateDate serviceDate;

	public boolean isInMainProcess;

	public SkinColor skinColor;

	/**
	 * Must run on a thread with a Looper: the no-argument Handler constructors used for scheduler
	 * and mainHandler bind to the calling thread's Looper and throw without one. The handler
	 * passed in goes only to the two storage helpers.
	 */
	public void initGlobal(Context context, Handler handler) {
		appContext = context;

		isInMainProcess = isMainProcess(context);

		// Must come before initTimezone, which reads config.timeZone.
		config = new UserConfig(appContext);

		globalConfig = new GlobalConfig(appContext);
		activityStack = new ActivityStack();

		messageHandler = new MessageHandler();
		reentryChecker = new ReentryChecker();

		scheduler = new Scheduler(new Handler());

		aliOss = new AliOSSHelper(context, handler);
		qcloudCos = new QcloudCOSHelper(context, handler);
		mainHandler = new Handler();

		loadingDialog = new LoadingManager(activityStack);

		// Runs before UpdateDate is built, because UpdateDate reads the default time zone once, in
		// its constructor.
		initTimezone();
		serviceDate=new UpdateDate();
		urlHelper = new URLHelper();

		skinColor = new SkinColor(appContext);
	}

	private void initTimezone() {
		// A null or empty stored zone falls back to GMT+08. TimeZone.getTimeZone returns GMT for
		// an ID it does not recognize, so an unrecognized stored value ends up as GMT.
		if (TextUtils.isEmpty(config.timeZone)) {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));//默认使用东八区
		} else {
			TimeZone.setDefault(TimeZone.getTimeZone(config.timeZone));
		}
	}

	public boolean isOnlineMode() {
		return mIsOnlineMode;
	}

	public void updateNetworkConnection(final iAsyncCallListener listener) {
		// The result comes through the callback, not a return value; the lambda only forwards the
		// connected flag.
		Utils.checkNetworkConnected(appContext, isConnected -> listener.onFinish(isConnected));
	}

	public void logout() {
		// Clears the stored login and records app.appInstCode as the institution, so isLogined
		// returns false afterwards.
		config.logout(app.appInstCode);
	}
	
	public boolean isLogined() {
		return !TextUtils.isEmpty(config.token);
	}

	public static String getCurrentProcessName() {
		// From API 28 the platform call gives the name; older releases read
		// ActivityThread.currentProcessName through reflection, and any failure or non-String
		// result yields "".
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			return Application.getProcessName(); // 直接获取进程名称
		}else {
			try {
				Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
				Method method = activityThreadClass.getDeclaredMethod("currentProcessName", new Class<?>[0]);
				method.setAccessible(true);
				Object result = method.invoke(null, new Object[0]);
				if (result instanceof String) {
					return (String) result;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return "";
		}
	}

	private boolean isMainProcess(Context context) {
		// True when the process name equals the package name; an empty name from a failed lookup
		// counts as not the main process.
		return context.getApplicationContext().getPackageName().equals(getCurrentProcessName());
	}
}
