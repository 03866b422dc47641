/*
 * Connects LiveSeekHelpView to the live controller for reporting a problem in the room. The view
 * asks reloadData for its user list, which getItems builds from the controller's online users. It
 * then calls submit with the selected item, or null, plus the typed text. submit either takes a
 * local screenshot through ScreenshotUtils or sends an UPLOAD_ROOM_STATUS command to the chosen
 * user. show opens the panel with the user picker only for non-students.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ScreenshotUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;

import java.util.ArrayList;
import java.util.List;

public class LiveSeekHelpManager {

    private static final String TAG = "LS_SEEK_HELP INFO";

    private final LiveSeekHelpView mView;
    private final BaseActivity mActivity;
    private final LiveSuperController mController;

    public LiveSeekHelpManager(BaseActivity activity, LiveSuperController controller) {
        mController = controller;
        mActivity = activity;
        // LiveSeekHelpView looks up its widgets through the activity in its constructor, so the
        // activity's layout must already contain them.
        mView = new LiveSeekHelpView(activity);

        // setListener requests the first page, which reaches getItems and reads mController, so
        // both fields must be set before this call.
        init();
    }

    private void init() {
        mView.setListener(new SeekHelpListener() {
            @Override
            public void submit(SeekHelpItem item, String content) {
                if (item != null) {
                    // When the current user and the selected user both pass amIHoster, the report
                    // stays local: a screenshot tagged with the room id and that user's id.
                    if (mController.amIHoster(Global.user.profile.txImUserId) && mController.amIHoster(item.txImUserId)) {
                        LSLogUtils.dLiveTag(TAG, String.format("主讲自行上报, txImUserId：%s\n描述：%s", Global.user.profile.txImUserId, content));
                        ScreenshotUtils.doScreenshot(mActivity, mController.getRoomId(), item.txImUserId);
                        return;
                    }

                    // The same local screenshot path applies when both pass amIAssistant.
                    if (mController.amIAssistant(Global.user.profile.txImUserId) && mController.amIAssistant(item.txImUserId)) {
                        LSLogUtils.dLiveTag(TAG, String.format("助教自行上报, txImUserId：%s\n描述：%s", Global.user.profile.txImUserId, content));
                        ScreenshotUtils.doScreenshot(mActivity, mController.getRoomId(), item.txImUserId);
                        return;
                    }

                    // Any other selection sends UPLOAD_ROOM_STATUS to that user. The success toast
                    // appears only once the message is sent. An error is logged here, and the chat
                    // manager shows its toast.
                    mController.sendCmdMsg(item.txImUserId, eCmdType.UPLOAD_ROOM_STATUS, new ISendMesageCallback() {
                        @Override
                        public void onSuccess(IIMMessage iimMessage) {
                            LSLogUtils.dLiveTag(TAG, String.format("出问题的用户：%s\n描述：%s", item.toString(), content));
                            ToastUtils.toastShort(mActivity, LiveSkinResourceUtils.getString(R.string.message_tst_commit_success));
                        }

                        @Override
                        public void onError(int code, String desc) {
                            LSLogUtils.dLiveTag(TAG, String.format("上报失败：%s, code：%d, msg：%s", item.toString(), code, desc));
                        }
                    });
                } else {
                    // A null item means no row was selected (students never see the list), so the
                    // current user's own id goes with the screenshot.
                    LSLogUtils.dLiveTag(TAG, String.format("学员自行上报, txImUserId：%s\n描述：%s", Global.user.profile.txImUserId, content));
                    ScreenshotUtils.doScreenshot(mActivity, mController.getRoomId(), Global.user.profile.txImUserId);
                }
            }

            @Override
            public List<SeekHelpItem> reloadData() {
                return getItems();
            }
        });
    }

    /**
     * Order is host, then assistant, then the other users whose online flag is set. The host and
     * assistant come from the controller even if offline, but only when the online list is
     * non-empty. A null or empty list gives an empty result.
     */
    private List<SeekHelpItem> getItems() {
        List<SLiveOnlineUser> onlineUsers = mController.getOnlineManager().getOnlineUsers();

        List<SeekHelpItem> allItems = new ArrayList<>();
        if (onlineUsers != null && onlineUsers.size() > 0) {
            SLiveOnlineUser hostTeacher = mController.getHostTeacher();
            if (hostTeacher != null) {
                allItems.add(new SeekHelpItem(ShowUtils.getShowName(hostTeacher), hostTeacher.txImUserId));
            }

            SLiveOnlineUser assistant = mController.getAssistant();
            if (assistant != null) {
                allItems.add(new SeekHelpItem(ShowUtils.getShowName(assistant), assistant.txImUserId));
            }

            for (SLiveOnlineUser onlineUser : onlineUsers) {
                boolean isAssistant = mController.amIAssistant(onlineUser.txImUserId);
                // Host and assistant were already added above, so this check keeps them from
                // appearing twice.
                if (!mController.amIHoster(onlineUser.txImUserId) && !isAssistant) {
                    if (onlineUser.online) {
                        allItems.add(new SeekHelpItem(ShowUtils.getShowName(onlineUser), onlineUser.txImUserId));
                    }
                }
            }
        }

        return allItems;
    }

    public void show() {
        if (mController == null) {
            return;
        }

        // Non-students get the user picker (isSelf true in the view); students get only the text
        // box, and their submit carries a null item.
        mView.show(!mController.amIStudent());
    }

    public void dismiss() {
        mView.dismiss();
    }

    public interface SeekHelpListener {
        List<SeekHelpItem> reloadData();
        void submit(SeekHelpItem item, String content);
    }

    /**
     * One row of the picker; the view flips selected through reverseData and keeps at most one row
     * selected. toString, used in the log lines, leaves selected out.
     */
    public static class SeekHelpItem {
        public String name;
        public String txImUserId;
        public boolean selected;

        public SeekHelpItem(String name, String txImUserId) {
            this.name = name;
            this.txImUserId = txImUserId;
        }

        @Override
        public String toString() {
            return "SeekHelpItem{" +
                    "name='" + name + '\'' +
                    ", txImUserId='" + txImUserId + '\'' +
                    '}';
        }
    }

}
