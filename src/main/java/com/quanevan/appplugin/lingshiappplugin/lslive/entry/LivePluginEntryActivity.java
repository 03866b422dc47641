package com.quanevan.appplugin.lingshiappplugin.lslive.entry;

import android.os.Bundle;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.CallbackHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SV2Room;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.LiveRTCActivity;
import com.quanevan.appplugin.lingshiappplugin.native_channel.native_window.PageResult;

/**
 * Host for the EnterClass route: opens the pre-entered room and, when the room closes, answers
 * Flutter through CallbackHolder's listener with a PageResult.
 */
public class LivePluginEntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SV2Room roomInfo = (SV2Room) getIntent().getSerializableExtra("roomInfo");
        SLecture lecture = (SLecture) getIntent().getSerializableExtra("live_argu");
        LiveRTCActivity.joinRoom(this, roomInfo, lecture, (resultCode, data) -> {
            CallbackHolder.getInstance().getListener().onFinish(new Gson().toJson(PageResult.success()));
            CallbackHolder.getInstance().clearListener();
            finish();
        });
    }
}
