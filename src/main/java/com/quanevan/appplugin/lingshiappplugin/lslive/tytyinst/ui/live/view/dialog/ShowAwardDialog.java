/*
 * Shows a short styled popup during a live session: a flower reward message, an answer-right
 * message, or a wrong-answer message with the correct answer. The constructor flag picks which
 * layout onCreate inflates, and onCreate stores the container, background image and message views
 * for the show methods to use. Each show method builds spans with NewSpanUtils, calls show(), then
 * sets the background and the text. The two reward methods close on a tap of the container or by a
 * hideDialog call posted two seconds later, while showFail closes through its btn_know button.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.NewSpanUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class ShowAwardDialog extends CommonDialog {
    /**
     * Stays false with the one-argument constructor, so that path inflates the reward layout.
     */
    private boolean fail;

    public ShowAwardDialog(BaseActivity activity) {
        super(activity);
    }

    public ShowAwardDialog(BaseActivity activity,boolean fail){
        super(activity);
        this.fail = fail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fail?R.layout.dialog_show_answer_fail_live:R.layout.dialog_show_awarad_live);

        mNotificationParent = (ConstraintLayout) findView(R.id.lite_live_notify_view_container);
        mNotificationBgImg = (ImageView) findView(R.id.lite_live_notify_bg_img);
        mNotificationMessageTxt = (TextView) findView(R.id.lite_live_notify_message_txt);

        mNotificationConSet = new ConstraintSet();
        // Snapshots the container's constraints as they were inflated.
        mNotificationConSet.clone(mNotificationParent);
    }

    private ImageView mNotificationBgImg;
    private TextView mNotificationMessageTxt;
    private ConstraintLayout mNotificationParent;
    private ConstraintSet mNotificationConSet;

    public void showFlowerNotification(String s) {
        // Font sizes are scaled against the top activity on the stack, not the dialog's own
        // context.
        int flowerMaxTextSize = UIUtils.fitFontSize(CommonGlobal.sInst.activityStack.topActivity(), R.dimen.text_dialog_title_font);
        int flowerNormalTextSize = UIUtils.fitFontSize(CommonGlobal.sInst.activityStack.topActivity(), R.dimen.text_content_title_font);

        String flowerMaxMsg = SkinResourcesUtils.getString(R.string.message_living_got_flowers);
        // Precondition: the got-flowers string must contain the five-flowers string, otherwise
        // index is -1 and the substring calls below throw.
        int index = flowerMaxMsg.indexOf(SkinResourcesUtils.getString(R.string.message_living_5_flowers));

        NewSpanUtils ssu = new NewSpanUtils();
        // A null or empty s still appends an empty line, so the message always starts with a line
        // break.
        ssu.appendLine(TextUtils.isEmpty(s) ? "" : s).setFontSize(flowerNormalTextSize);
        if(Global.subjectConfig.isHasAchievement()) {//支持小红花 款项
            // The message is split around index and only the single character at index is enlarged
            // and red; for a text "Got 5 flowers" with index 4 the parts are "Got ", "5" and "
            // flowers".
            ssu.append(flowerMaxMsg.substring(0, index)).setFontSize(flowerNormalTextSize);
            ssu.append(flowerMaxMsg.substring(index, index + 1)).setFontSize(flowerMaxTextSize).setForegroundColor(SkinResourcesUtils.getColor(R.color.ls_color_red));
            ssu.append(flowerMaxMsg.substring(index + 1)).setFontSize(flowerNormalTextSize);
        }else {//不支持小红花  款项
            // Without achievements, the answer-right line replaces the flower text.
            ssu.appendLine(SkinResourcesUtils.getString(R.string.message_living_answer_right)).setFontSize(flowerNormalTextSize);
        }

        // show() runs first because Dialog calls onCreate on the first show, and onCreate assigns
        // the view fields used on the next lines.
        show();
        mNotificationBgImg.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_popup_window_flower));
        SpannableStringBuilder spannableStringBuilder = ssu.create();
        // A tap dismisses early; the delayed hideDialog then sees the dialog not showing and
        // returns.
        mNotificationParent.setOnClickListener(v -> {
            dismiss();
        });
        mNotificationMessageTxt.setText(spannableStringBuilder);

        // Auto-hides after 2000 ms through the shared message handler.
        Global.var.messageHandler.postDelayed(() -> hideDialog(), 2*1000);
    }

    public void showFlower(int flowerNumber){
        int flowerMaxTextSize = UIUtils.fitFontSize(CommonGlobal.sInst.activityStack.topActivity(), R.dimen.font_text_t1);
        int flowerNormalTextSize = UIUtils.fitFontSize(CommonGlobal.sInst.activityStack.topActivity(), R.dimen.font_text_t5);
        NewSpanUtils ssu = new NewSpanUtils();
        String sourceStr = String.format(SkinResourcesUtils.getString(R.string.message_living_got_flowers_enq_s), flowerNumber);
        // indexOf finds the first occurrence of the digits, so for 12 in "You got 12 flowers"
        // index is 8 and end is 10.
        int index = sourceStr.indexOf(String.valueOf(flowerNumber));
        // end of the whole number, so multi-digit counts are highlighted completely
        int end = index + String.valueOf(flowerNumber).length();
        String content = SkinResourcesUtils.getString(R.string.message_living_answer_right);
        ssu.appendLine(content).setFontSize(flowerNormalTextSize).setForegroundColor(SkinResourcesUtils.getColor(R.color.ls_live_color_answer_right)).setBold();
        // Without achievements only the answer-right line is shown.
        if(Global.subjectConfig.isHasAchievement()) {
            ssu.append(sourceStr.substring(0, index)).setFontSize(flowerNormalTextSize);
            // Spaces pad the enlarged number on both sides.
            ssu.append(" ");
            ssu.append(sourceStr.substring(index, end)).setFontSize(flowerMaxTextSize).setForegroundColor(SkinResourcesUtils.getColor(R.color.ls_live_color_answerright_flower)).setBold();
            ssu.append(" ");
            ssu.append(sourceStr.substring(end)).setFontSize(flowerNormalTextSize);
        }

        show();
        mNotificationBgImg.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_popup_window_flower));
        mNotificationParent.setOnClickListener(view -> {
            dismiss();
        });
        mNotificationMessageTxt.setText(ssu.create());
        Global.var.messageHandler.postDelayed(() -> hideDialog(), 2*1000);


    }

    public void showFail(String correctAnswer){
        int flowerMaxTextSize = UIUtils.fitFontSize(CommonGlobal.sInst.activityStack.topActivity(), R.dimen.font_text_px_34);
        int flowerNormalTextSize = UIUtils.fitFontSize(CommonGlobal.sInst.activityStack.topActivity(), R.dimen.font_text_t6);
        NewSpanUtils ssu = new NewSpanUtils();
        ssu.appendLine(SkinResourcesUtils.getString(R.string.description_tkxl_nzcl)).setFontSize(flowerNormalTextSize).setForegroundColor(SkinResourcesUtils.getColor(R.color.ls_live_color_answer_fail)).setBold();
        ssu.append(SkinResourcesUtils.getString(R.string.description_correct_answer)).setFontSize(flowerNormalTextSize);
        ssu.append(" ");
        // correctAnswer is appended as given, in the larger bold size.
        ssu.append(correctAnswer).setFontSize(flowerMaxTextSize).setBold();

        show();
        mNotificationBgImg.setBackground(SkinResourcesUtils.getDrawable(R.drawable.live_answer_fail_dialog_bg));
        mNotificationMessageTxt.setText(ssu.create());
        // btn_know is looked up in whichever layout the constructor flag selected.
        ColorFiltButton btnKnow = (ColorFiltButton) findView(R.id.btn_know);
        // No delayed hide is posted here, so the fail dialog stays open until this button or
        // another dismiss closes it.
        btnKnow.setOnClickListener(view -> {
            dismiss();
        });
    }

    //隐藏 弹窗
    public void hideDialog() {
        // Makes the delayed call a no-op once the dialog has been dismissed or its activity is
        // gone.
        if (getActivity() == null || !isShowing()) {
            return;
        }
        dismiss();
    }

}
