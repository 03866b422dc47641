/*
 * A full-screen dialog for typing and sending a chat message. Tapping the send view hands
 * non-empty text to an onClickSendListener, clears the input, hides the keyboard and dismisses.
 * Empty text shows a toast instead. The hint and button label may be set before or after the views
 * exist: they are stored in fields and applied in onCreate, or directly once the views are
 * present. show() focuses the input and asks for the soft keyboard.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base.SkinSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonBaseDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class LiveIMSendDialog extends CommonBaseDialog {

    private EditText mEditText;
    private TextView mSendView;
    private onClickSendListener mOnclickSendListener;
    private InputMethodManager mInputMethodManager;
    private String mEditHint;
    private String mButtonName;

    public LiveIMSendDialog(BaseActivity activity, eClassColorType classColorType) {
        super(activity, R.style.dialog_background_style);
        // Only the cartoon colour type switches the dialog to the live skin setting. Other types
        // keep the default.
        if (classColorType == eClassColorType.cartoon) {
            setSkinSetting(SkinSetting.getLiveSetting());
        }
    }

    public void setOnClickSendListener(onClickSendListener listener) {
        mOnclickSendListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_im_send_msg);
        UIUtils.dialogFullScreen(this);

        // A tap on this container closes the dialog without sending anything.
        findView(R.id.live_im_send_container).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        mEditText = findView(R.id.live_im_inputmsg_et);
        // IME_FLAG_NO_FULLSCREEN stops the keyboard from switching to its full-screen extracted
        // editor, for example in landscape.
        mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (getWindow() != null) {
            // ADJUST_RESIZE shrinks the window so the input stays above the keyboard.
            // STATE_VISIBLE opens the keyboard when the window gains focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        mSendView = findView(R.id.live_im_sendmsg_tv);
        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(mEditText);
            }
        });

        if (Global.var.isSimulator) {
            mEditText.setCursorVisible(false);
        }

        // This applies values stored by setEditHint or setButtonName before onCreate, when the
        // views did not yet exist.
        if (!TextUtils.isEmpty(mEditHint)){
            mEditText.setHint(mEditHint);
        }
        
        if (!TextUtils.isEmpty(mButtonName)){
            mSendView.setText(mButtonName);
        }
    }

    /**
     * Safe to call at any time. Before onCreate, the value is kept and applied there.
     */
    public void setEditHint(String editHint){
        mEditHint = editHint;
        if (mEditText != null){
            mEditText.setHint(mEditHint);
        }
    }

    public void setButtonName(String buttonName){
        mButtonName = buttonName;
        if (mSendView != null){
            mSendView.setText(mButtonName);
        }
    }

    /**
     * Does nothing at all when no listener is set, not even the empty-text toast. The dialog
     * clears and dismisses right away, without waiting for the callback's onSuccess.
     */
    private void sendMessage(final EditText mEditText) {
        if (null != mOnclickSendListener) {
            // Only the length is checked, so whitespace-only text such as " " is still sent.
            if (mEditText.getText() != null && mEditText.getText().length() > 0) {
                mOnclickSendListener.onClickSend(String.valueOf(mEditText.getText()), new sendCallback() {
                    @Override
                    public void onSuccess() {

                    }

                });
                // Clearing the field is harmless to the message, because the listener already
                // received a String built from the text.
                mEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismiss();
            } else {
                ToastUtils.makeText(getContext(),
                        SkinResourcesUtils.getString(R.string.description_bnwk), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * super.show() runs onCreate on the first show, so mEditText is normally set by the time it is
     * checked here.
     */
    @Override
    public void show() {
        super.show();
        if (null != mEditText) {
            mEditText.setFocusable(true);
            mEditText.requestFocus();

            if (mInputMethodManager == null) {
                // The manager is looked up once and cached for later shows.
                mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (mInputMethodManager != null) {
                mInputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }


    public interface onClickSendListener {
        void onClickSend(String msg, sendCallback callback);
    }


    /**
     * Passed to onClickSend. The dialog's own implementation does nothing in onSuccess.
     */
    public interface sendCallback {
        void onSuccess();
    }
}
