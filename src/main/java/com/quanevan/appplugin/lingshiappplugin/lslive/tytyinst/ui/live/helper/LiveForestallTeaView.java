/*
 * Provides the floating panel for the teacher's quick-answer tool: start, step-up and step-down
 * buttons, a responder counter, a circular countdown and the winner's name and photo. The manager
 * drives it, and most public update methods post their work to the UI thread because the countdown
 * calls them from a background thread. The big button's tag holds the current action, and the
 * manager reads it through getBtnTag to decide what a click does. Showing or hiding the panel
 * resets it to the start state.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CircleProgressBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;

/**
 * 抢答器-老师端
 */
public class LiveForestallTeaView extends LiveToolViewBase {
  private DragLayout mOutContainer;

  private TextView tvForestallStatus;
  private TextView btnClosePanel;
  private TextView btnStart;
  private ImageView ivHeadPortrait;
  private TextView tvStuName;
  private LinearLayout llStartBigBtn;
  private ImageView ivInnerIconBtn;
  private TextView tvStartBtnText;

  private RelativeLayout rlStartSmallBtn;
  private ImageView ivStartSmallBtn;
  private CircleProgressBar progressBar;

  /**
   * These values double as the big button's tag; updateEndWorkSelection writes the raw values 1
   * and 0, which match them.
   */
  public static final int STATUS_START_GAME = 0; // 开始游戏
  public static final int STATUS_UP_PLATFORM = 1; // 上台
  public static final int STATUS_DOWN_PLATFORM = 2; // 下台

  public LiveForestallTeaView(BaseActivity activity) {
    super(activity);
  }

  @Override
  protected void init() {
    mOutContainer = (DragLayout) findView(R.id.live_forestall_answer_container);
    tvStuName = (TextView) findView(R.id.tv_forestall_stu_name);
    ivHeadPortrait = (ImageView) findView(R.id.iv_forestall_head_portrait);
    btnClosePanel = (TextView) findView(R.id.btn_close_panel);
    llStartBigBtn = (LinearLayout) findView(R.id.ll_start_big_btn);
    ivInnerIconBtn = (ImageView) findView(R.id.iv_inner_icon_btn);
    tvStartBtnText = (TextView) findView(R.id.tv_start_btn_text);
    rlStartSmallBtn = (RelativeLayout) findView(R.id.rl_start_small_btn);
    ivStartSmallBtn = (ImageView) findView(R.id.iv_start_small_btn);
    progressBar = (CircleProgressBar) findView(R.id.circle_progress_bar);
    tvForestallStatus = (TextView) findView(R.id.tv_forestall_status);
    btnStart = (TextView) findView(R.id.btn_start_forestall);

    progressBar.setCircleColor(LiveSkinResourceUtils.getColor(R.color.ls_color_white));
  }

  /**
   * Returns every widget to the pre-round state: tag 0 (start), empty name, placeholder photo
   * hidden, and the small button hidden and disabled.
   */
  private void reset() {
    setProgress(0);
    setStuName("");
    setStartBigBtnTag(0);
    btnStart.setTag(0);
    btnStart.setVisibility(View.VISIBLE);
    setHeadPortrait(R.drawable.live_tool_forestall_answer_ongoing);
    ivHeadPortrait.setVisibility(View.GONE);
    showStartBigBtn(false);
    showCloseIcon(true);
    enableStartBigBtn(true);
    showForestallStatus(false);
    showInnerIcon(false);
    showStartSmallBtn(false);
    enableStartSmallBtn(false);
  }

  @Override
  public void show(boolean isShow) {
    // An already visible panel is left alone, so a round in progress is not wiped; hiding always
    // resets.
    mActivity.runOnUiThread(() -> {
      // 判断上次的状态
      if (isShow && isShowing()) {
        return;
      }
      mOutContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
      reset();
    });
  }

  @Override
  public boolean isShowing() {
    return mOutContainer.getVisibility() == View.VISIBLE;
  }

  /**
   * The container and the text button share one listener, but the action is read only from the
   * container's tag.
   */
  public void setStartBigBtnClickListener(View.OnClickListener listener) {
    llStartBigBtn.setOnClickListener(listener);
    btnStart.setOnClickListener(listener);
  }

  public void setStartSmallBtnClickListener(View.OnClickListener listener) {
    ivStartSmallBtn.setOnClickListener(listener);
    rlStartSmallBtn.setOnClickListener(listener);
  }

  public void setClosePanelClickListener(View.OnClickListener listener) {
    btnClosePanel.setOnClickListener(listener);
  }

  /**
   * This helper and the show and enable helpers below touch views without switching threads; here
   * they are called from reset or from inside runOnUiThread blocks.
   */
  public void showStartBigBtn(boolean isShow) {
    llStartBigBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  public void showStartSmallBtn(boolean isShow) {
    rlStartSmallBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  public void showCloseIcon(boolean isShow) {
    btnClosePanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  public void showProgressBar(boolean isShow) {
    progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  /**
   * Posts to the UI thread, because each countdown tick calls this from the scheduler thread.
   */
  public void setProgress(int progress) {
    mActivity.runOnUiThread(() -> {
      progressBar.setProgress(progress);
    });
  }

  public int getProgressMax() {
    return progressBar.getProgressMax();
  }

  public void showForestallStatus(boolean isShow) {
    tvForestallStatus.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  public void setStuName(String stuName) {
    tvStuName.setText(stuName);
  }

  /**
   * postInvalidate is used so the redraw request works from any thread.
   */
  public void setHeadPortrait(int rId) {
    LiveSkinResourceUtils.setImageResource(ivHeadPortrait, rId);
    ivHeadPortrait.postInvalidate();
  }

  public void setStartBtnText(int rId) {
    LiveSkinResourceUtils.setText(tvStartBtnText, rId);
  }

  public void setForestallStatus(int rId) {
    LiveSkinResourceUtils.setText(tvForestallStatus, rId);
  }

  /**
   * Enabled state, clickability and background change together, so the disabled look always
   * matches.
   */
  public void enableStartSmallBtn(boolean enable) {
    ivStartSmallBtn.setEnabled(enable);
    ivStartSmallBtn.setClickable(enable);
    rlStartSmallBtn.setEnabled(enable);
    rlStartSmallBtn.setClickable(enable);
    rlStartSmallBtn.setBackground(LiveSkinResourceUtils.getDrawable(enable
      ? R.drawable.live_round_btn_bg : R.drawable.live_round_btn_disabled));
  }

  public void enableStartBigBtn(boolean enable) {
    llStartBigBtn.setEnabled(enable);
    llStartBigBtn.setClickable(enable);
    llStartBigBtn.setBackground(LiveSkinResourceUtils.getDrawable(enable
      ? R.drawable.live_random_btn_bg : R.drawable.live_random_btn_disabled));
  }

  /**
   * A null bitmap makes the image loader fetch photoUrl with the default head drawable; the
   * manager always passes a null bitmap.
   */
  public void setHeadPortrait(Bitmap bmp, String photoUrl) {
    if (bmp == null) {
      Global.imageLoader.displayImage(photoUrl, ivHeadPortrait, R.drawable.user_head);
    } else {
      ivHeadPortrait.setImageBitmap(bmp);
    }
  }

  public void showInnerIcon(boolean isShow) {
    ivInnerIconBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  public void setInnerIcon(int rId) {
    LiveSkinResourceUtils.setImageResource(ivInnerIconBtn, rId);
  }

  public void updateUserInfo(String nickName, Bitmap bmp, String photoUrl) {
    mActivity.runOnUiThread(() -> {
      setStuName(nickName);
      setHeadPortrait(bmp, photoUrl);
    });
  }

  private void setStartBigBtnTag(Object object) {
    llStartBigBtn.setTag(object);
  }

  /**
   * A missing tag counts as the start state; any other tag is expected to be an Integer.
   */
  public int getBtnTag() {
    Object tag = llStartBigBtn.getTag();
    if (tag == null) {
      return 0;
    }
    return (int) tag;
  }

  public void updateAtWorkingSelection() {
    mActivity.runOnUiThread(() -> {
      showStartSmallBtn(false);
      showInnerIcon(false);
      showStartBigBtn(false);
      btnStart.setVisibility(View.GONE);
      ivHeadPortrait.setVisibility(View.VISIBLE);
      enableStartBigBtn(false);
      enableStartSmallBtn(false);
      showProgressBar(true);
      setHeadPortrait(R.drawable.live_tool_forestall_answer_ongoing);
      setStuName("");
      showForestallStatus(true);
      setForestallStatus(R.string.message_answering);
    });
  }

  /**
   * A winner sets tag 1 (step-up). The manager then posts changeBtnStatus from the same background
   * thread, and the two run in order, so its tag and text win, for example step-down when the
   * winner is already on the platform.
   */
  public void updateEndWorkSelection(boolean hasUserSelected, String nickName, Bitmap bmp, String photoUrl) {
    mActivity.runOnUiThread(() -> {
      if (hasUserSelected) {
        updateUserInfo(nickName, bmp, photoUrl);
        setStartBtnText(R.string.button_sjt);
        showInnerIcon(true);
        showStartSmallBtn(true);
        enableStartSmallBtn(true);
        showForestallStatus(false);
        setStartBigBtnTag(1);
      } else {
        // 没人抢
        setStartBtnText(R.string.button_live_tool_cxks);
        showStartSmallBtn(false);
        enableStartSmallBtn(false);
        setHeadPortrait(R.drawable.live_tool_forestall_answer_onone);
        showForestallStatus(false);
        setStuName("");
        setStartBigBtnTag(0); // 标记
      }
      showCloseIcon(true);
      showStartBigBtn(true);
      enableStartBigBtn(true);
    });
  }

  /**
   * For example, 3 responders out of 12 shows the answering label followed by 3/12.
   */
  public void updateCallNum(int callNum, int totalNum) {
    mActivity.runOnUiThread(() -> {
      String status = String.format("%s%s/%s",
        SkinResourcesUtils.getString(R.string.message_answering),
        callNum,
        totalNum);
      tvForestallStatus.setText(status);
    });
  }

  /**
   * An unknown status keeps the start text but still stores the given value as the tag.
   */
  public void changeBtnStatus(int status) {
    mActivity.runOnUiThread(() -> {
      int rid = R.string.button_start_random;
      switch (status) {
        case STATUS_START_GAME:
          // 开始游戏
          rid = R.string.button_start_random;
          break;
        case STATUS_UP_PLATFORM:
          // 上台
          rid = R.string.button_sjt;
          break;
        case STATUS_DOWN_PLATFORM:
          // 下台
          rid = R.string.button_xjt;
          break;
      }
      setStartBigBtnTag(status);
      setStartBtnText(rid);
    });
  }

  public void showShortToast(int idRes) {
    ToastUtils.makeText(mActivity, LiveSkinResourceUtils.getString(idRes), Toast.LENGTH_SHORT).show();
  }
}
