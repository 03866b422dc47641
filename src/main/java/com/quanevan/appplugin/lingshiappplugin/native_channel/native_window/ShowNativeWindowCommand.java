/*
 * Opens native pages on request from Flutter. The JSON argument gives a route key and a
 * route-specific JSON string, and each of the four known keys leads to its own page. The listener
 * from the latest call is kept in a field so that later replies from the permission callback and
 * the scan result can reach Flutter. The live-class, book and drawing routes also hand the
 * listener to their own holder or helper. The activity reference must be refreshed from outside
 * before the live-class or scan route runs.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel.native_window;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.ImagePaths;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.bean.DrawBoardArgu;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.DrawingBoardActivity;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.helper.DrawBoardHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.CallbackHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.entry.LivePluginEntryActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SUserLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveBundleData;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMCommandBase;
import com.quanevan.appplugin.lingshiappplugin.scan.ScanningQRCodeActivity;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.activity.SelectBookPluginActivity;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.argu.SelectBookArgu;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.lang.ref.WeakReference;

public class ShowNativeWindowCommand extends FPMCommandBase {
    static String kMethodName = "ShowNativeWindowV2";
    /**
     * Request code for the scan activity; onActivityResult ignores every other code.
     */
    private final int SCAN_PAGE_REQUEST_CODE=1000;

    private Context context;

    /**
     * Set through refreshActivity and null until then; the scan route answers a null or cleared
     * reference with a plain PageResult.
     */
    private WeakReference<Activity> activity;

    /**
     * Only one pending listener is kept. A second call made before the scan page returns replaces
     * it, so the scan result goes to the newer caller.
     */
    private IAsyncCallP1Listener<String> resultListener;
    public ShowNativeWindowCommand(Context context){
        super(kMethodName);
        this.context=context;
    }

    public void refreshActivity(WeakReference<Activity> activity){
        this.activity = activity;
    }

    @Override
    public void doCommand(String arguJson, IAsyncCallP1Listener<String> _resultListener) {
        Gson gson = new Gson();
        FPMShowNativeWindowV2 showNativeWindowV2 = gson.fromJson(arguJson, FPMShowNativeWindowV2.class);
        // Stored before dispatch so that the scan path's later callbacks can reply.
        this.resultListener=_resultListener;
        // A route key that matches none of the four branches does nothing and leaves the listener
        // unanswered.
        if(showNativeWindowV2.routeKey.equals(NativeRouteModule.kEnterClass)){
            String liveArgu=showNativeWindowV2.arguJson;  //SUserLecture
            // The listener goes to the shared callback holder. This branch itself replies only
            // when entering the room fails.
            CallbackHolder.getInstance().setListener(_resultListener);
            SUserLecture sLecture = gson.fromJson(liveArgu, SUserLecture.class);
            // activity.get() needs refreshActivity to have run first. If the callback gets a null
            // room info or null live arguments, Flutter receives a plain PageResult (code 0,
            // pageOpened false).
            LiveBundleData.preEnterLiveRoomForFlutter(activity.get(), sLecture.lecture, (roomInfo, _liveArgu) -> {
                if(roomInfo==null||_liveArgu==null){
                    PageResult pageResult = new PageResult();
                    String resultJson=gson.toJson(pageResult);
                    _resultListener.onFinish(resultJson);
                }else {
                    LSLogUtils.dTagAli(kMethodName,"preEnterLiveRoomForFlutter回调");
                    Intent intent = new Intent(context, LivePluginEntryActivity.class);
                    intent.putExtra("roomInfo", roomInfo);
                    intent.putExtra("live_argu", _liveArgu);
                    // Needed because the page is started from a Context that need not be an
                    // activity, and Android requires a new task in that case.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else if(showNativeWindowV2.routeKey.equals(NativeRouteModule.kSelectBookPage)){
            SelectBookArgu selectBookArgu = gson.fromJson(showNativeWindowV2.arguJson, SelectBookArgu.class);
            // The helper gets the route key, the parsed arguments and the listener before the page
            // is started.
            SelectBookHelper.getInstance()
                    .init(showNativeWindowV2.routeKey,selectBookArgu, this.resultListener);
            SelectBookPluginActivity.start(context);
        }else if(showNativeWindowV2.routeKey.equals(NativeRouteModule.kDrawBoardPage)){
            DrawBoardHelper.getInstance()
                    .init(this.resultListener);
            DrawBoardArgu drawBoardArgu =
                    gson.fromJson(showNativeWindowV2.arguJson, DrawBoardArgu.class);
            Intent intent = new Intent(context, DrawingBoardActivity.class);
            // The original and drawing image paths go into the intent; the third path is passed as
            // null.
            KidsUtils.resultToIntent(intent, new ImagePaths(
                    drawBoardArgu.originImagePath,
                    drawBoardArgu.drawImagePath,
                    null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(showNativeWindowV2.routeKey.equals(NativeRouteModule.kScanPage)){
            jumpScanPage();
        }
    }

    private void jumpScanPage(){
        // Without a live activity neither the permission check nor startActivityForResult can run,
        // so Flutter gets a plain PageResult at once.
        if(activity==null||activity.get()==null){
            resultListener.onFinish(new Gson().toJson(new PageResult()));
            return;
        }
        PermissionUtils.inst.checkPermissions(activity.get(),
                new String[]{Manifest.permission.CAMERA},
                isSuccess -> {
            if (isSuccess) {
                // Started for a result from the activity, so the outcome comes back with
                // SCAN_PAGE_REQUEST_CODE and reaches onActivityResult below when the interaction
                // forwards it.
                activity.get().startActivityForResult(
                        new Intent(activity.get(), ScanningQRCodeActivity.class),
                        SCAN_PAGE_REQUEST_CODE);
            } else {
                // A denied camera permission gets the same plain PageResult as the no-activity
                // case.
                Gson gson = new Gson();
                PageResult pageResult = new PageResult();
                String resultJson = gson.toJson(pageResult);
                resultListener.onFinish(resultJson);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code, cancel included, is reported as code 0; only the message changes.
        if(requestCode==SCAN_PAGE_REQUEST_CODE){
            //返回扫码结果
            Gson gson = new Gson();
            PageResult pageResult = new PageResult();
            // The scanned text travels in message. No returned intent gives an empty string, and a
            // missing extra gives null, which Gson leaves out of the JSON by default.
            pageResult.message=data==null?"":data.getStringExtra("resultText");
            String resultJson = gson.toJson(pageResult);
            resultListener.onFinish(resultJson);
        }
    }
}
