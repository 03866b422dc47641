/*
 * Drives the dice tool, which is shown in an H5 web view during a live class. showDice either
 * pushes new dice data into a page that is already open, or first wires up the page. That wiring
 * is a JS bridge for shake events, a load listener that sends the initial data once the page is
 * ready and reloads on error, and a close listener. Shake events come back as JSON: start asks the
 * controller to start the dice, end lets students close the tool, and closeDice ends the dice and
 * closes the view.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSTool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.ITeaToolController;

/**
 * 骰子交互管理类
 */
public class LiveDiceManager extends LiveH5ToolManager {


    public LiveDiceManager(ShareData shareData, LiveH5ToolView toolView) {
        super(shareData, toolView);
    }

    /**
     * A null controller hides the close button and also makes the start and end requests do
     * nothing.
     */
    public void showDice(final ITeaToolController controller, DiceArg arg) {
        if (mLiveH5ToolView == null) {
            return;
        }
        mLiveH5ToolView.switchCloseShow(controller != null);
        mLiveH5ToolView.setTitle(SkinResourcesUtils.getString(R.string.button_course_dice));
        // An open page only needs the new state; the bridge is registered and the URL loaded only
        // when the view is not showing.
        if (mLiveH5ToolView.isShowing()) {
            setH5DiceStatus(arg);
        } else {
            final String mToolUrl = getToolUrl("dice");
            mLiveH5ToolView.addLiveToolJsInterface(new JSTool(new JSTool.jSToolActionListener() {
                @Override
                public void onDiceShake(String data) {
                    onDiceShaked(data, controller);
                }

                @Override
                public void onTimerStatusChange(String data) {
                }
            }));
            // 加载工具栏页面。
            mLiveH5ToolView.setOnH5LoadListener(
                    () -> {
                        // H5页面准备完成，下发数据。
                        if (arg != null) {
                            // The data is sent only after the page reports it has loaded, so the
                            // page's onDiceShake function is called on a ready page.
                            setH5DiceStatus(arg);
                        }
                    }, (code, desc) -> {
                        // H5页面加载失败，重新加载。
                        mLiveH5ToolView.load(mToolUrl);
                    });
            mLiveH5ToolView.load(mToolUrl);

            mLiveH5ToolView.setOnH5ToolCloseClickListener(view -> {
                closeDice(controller);
            });
        }
    }

    private void setH5DiceStatus(DiceArg arg) {
        if (mLiveH5ToolView != null && arg != null) {
            // Passes the dice argument as a JSON object literal into the page's onDiceShake
            // function.
            mLiveH5ToolView.loadJsFunc(String.format("javascript:onDiceShake(%s)", JsonUtils.objToJson(arg)));
        }
    }

    /**
     * 处理骰子状态：start-开始摇奖，end-摇奖结束
     *
     * @param data 当前骰子状态的数据
     */
    private void onDiceShaked(String data, ITeaToolController controller) {
        // Malformed JSON, or a null status that makes the string switch throw, is caught and only
        // printed.
        try {
            DiceArg arg = JsonUtils.jsonToObj(data, DiceArg.class);
            switch (arg.diceStatus) {
                case "start":
                    //通知老师摇骰子
                    onDiceStart(arg, controller);
                    break;
                case "end":
                    //摇骰子结束，学生端显示关闭按钮
                    if (TextUtils.equals(mRoleType, "Student")) {
                        mLiveH5ToolView.switchCloseShow(true);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摇骰子开始
     */
    private void onDiceStart(DiceArg arg, ITeaToolController controller) {
        if (controller != null) {
            // On failure it calls itself again with the same arguments, so it keeps asking until
            // the controller reports success.
            controller.startDice((isSuccess) -> {
                if (!isSuccess) {
                    onDiceStart(arg, controller);
                }
            }, arg);
        }
    }


    /**
     * 摇骰子结束
     */
    private void onDiceEnd(ITeaToolController controller) {
        if (controller != null) {
            // Repeats the end request until the controller reports success, in the same way as
            // onDiceStart.
            controller.endDice((isSuccess) -> {
                if (!isSuccess) {
                    onDiceEnd(controller);
                }
            });
        }
    }

    /**
     * 结束骰子并关闭工具页面
     */
    public void closeDice(ITeaToolController controller) {
        // The end request is asynchronous, so the tool view closes without waiting for it to
        // finish.
        onDiceEnd(controller);
        closeH5ToolView();
    }
}
