/*
 * Shows a full-screen text input dialog and passes the accepted text to an MInputDialogListener.
 * The constructor and chained setters store options in fields. onCreate runs when the dialog is
 * first created and copies the hint, title, initial text, accept label and key listener into the
 * views, so those setters must be called before then. The emptiness, length and line-break options
 * are read only when accept is clicked. Accept checks the input, dismisses, records the text for
 * getInput and calls the listener; cancel dismisses and calls the optional cancel listener, and
 * dismiss always hides the soft keyboard first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class MInputDialog extends CommonBaseDialog {
	
    /**
     * A null message becomes an empty string so onCreate can call text.length() without a null
     * check; maxLength is the upper bound for the length check made when accept is clicked.
     */
    public MInputDialog(BaseActivity activity, String title,String message, String hint,int maxLength, MInputDialogListener listener) {
        super(activity, R.style.DiscoverDialog);
		this.activity=activity;
		// Keeps a reference to itself, which the click lambdas in onCreate use to dismiss the
		// dialog.
		dialog=this;
		this.hint=hint;
		this.title=title;
		text=message==null?"":message;
        this.listener=listener;
        mMaxEms=maxLength;

    }
    public MInputDialog(BaseActivity activity, String title,String message, String hint, MInputDialogListener listener) {
    	// Delegates with a maximum length of 12, the same as the field default.
    	this(activity,title,message,hint,12,listener);
    }

    String hint;
    String title;
	String text;
	EditText et;
    String acceptBtnText;
    String inputContent;
    Dialog dialog;
    Activity activity;
    Button accept, cancel;
    private TextView titleTv;
    protected MInputDialogListener listener;
    private KeyListener input;

    private  int mMinEms=0;
	protected  int mMaxEms=12;
	private  boolean mEmptyable=false;
	private boolean mLimitable  =true;
	/**
	 * Custom message for the length toast; when it is empty, a formatted resource string
	 * containing mMaxEms is shown instead.
	 */
	private String mInputContentpromt="";
	private boolean mSupportEmoje=true;
	private boolean isNoEnterAndNoTab=false;
	/**
	 * 确认时是否去掉输入内容中的换行符
	 * @param isNoEnterAndNoTab
	 * @return 
	 */
	public MInputDialog setIsNoEnterAndNoTab(boolean isNoEnterAndNoTab){
		this.isNoEnterAndNoTab=isNoEnterAndNoTab;
		return this;
	}
	
    public MInputDialog setSurpportEmoje(boolean mSupportEmoje) {
	    	this.mSupportEmoje=mSupportEmoje;
	    	return this;
	}
    
    /**
     * 是否可以为空
     * @param isEmptyable
     * @return
     */
	public MInputDialog setEmptyable(boolean isEmptyable) {
		this.mEmptyable=isEmptyable;
		return this;
	}
	
	/**
	 * 是否限制输入长度，超出时给出提示
	 * @param isLimitable
	 * @return
	 */
    public MInputDialog setLimitable(boolean isLimitable) {
    	this.mLimitable=isLimitable;
    	return this;
    }
	
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /** 开启主题监听 */
        setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        setContentView();
		// Sizes the window to the real display size in pixels, which includes system decoration
		// areas, so the dialog covers the whole screen.
		DisplayMetrics dm = new DisplayMetrics();
		Activity context = getActivity();
		context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
        getWindow().setAttributes(lp);
        et = (EditText) findViewById(R.id.dialog_input_edit);
        accept = (Button) findViewById(R.id.dialog_input_accept);
        cancel = (Button) findViewById(R.id.dialog_input_cancel);
        titleTv = (TextView) findViewById(R.id.mdialog_title_tv);
        et.setHint(TextUtils.isEmpty(this.hint) ? "" : this.hint);
        if (!TextUtils.isEmpty(acceptBtnText)) {
            accept.setText(acceptBtnText);
        }
        if (input != null) {
            et.setKeyListener(input);
        }
        // Prefills the message and places the cursor after its last character.
        if (text.length() > 0) {
            et.setText(text);
            et.setSelection(text.length());
        }
        if(!mSupportEmoje){
        	EditTextLengthLimit.disableEmoje(et);
        }
		if (!TextUtils.isEmpty(title) && titleTv != null) {
			titleTv.setText(title);
		}

        accept.setOnClickListener(v -> {
            // The empty check runs first. When mEmptyable is false, text that is empty or made
            // only of space characters shows the reminder toast and keeps the dialog open.
            if (!mEmptyable && isEmpty(KidsUtils.getInput(et))) {
                reminderEmptyAction();
                return;
            }
            // Counts raw characters, including spaces and line breaks. With the default bounds of
            // 0 and 12, a 13-character entry shows the too-long toast and the dialog stays open;
            // setting mLimitable to false skips both bounds.
            if ((et.getText().length() > mMaxEms || et.getText().length() < mMinEms) && mLimitable) {
                if (TextUtils.isEmpty(mInputContentpromt)) {
                    ToastUtils.toastShort(activity, String.format(SkinResourcesUtils.getString(R.string.description_qkzz_enqs), Integer.valueOf(mMaxEms)));
                } else {
                    ToastUtils.toastShort(activity, mInputContentpromt);
                }
                return;
            }
            // Dismisses before calling the listener, so the keyboard is already hidden and the
            // dialog is gone when the listener runs.
            dialog.dismiss();

            // getInput keeps the unmodified text, while the listener may receive a version with
            // line feeds and carriage returns removed.
            inputContent = et.getText().toString();
            String result;
            if(isNoEnterAndNoTab){
            	result=et.getText().toString().replaceAll("\n", "").replaceAll("\r", "");
            }else{
            	result=inputContent;
            }
            listener.OnAcceptClick(result);
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.cancelClick();
            }
        });

        setCanceledOnTouchOutside(false);
    }
    
	/**
	 * Null or zero length counts as empty. Only the plain space character is stripped, so input
	 * made only of tabs or line breaks counts as non-empty.
	 */
	public boolean isEmpty(String capitalCharacterZh) {
		return capitalCharacterZh == null || capitalCharacterZh.length() == 0 || capitalCharacterZh.replace(" ", "").length() == 0;
	}
	
    /**
     * Protected so a subclass can replace the default empty-input toast.
     */
    protected void reminderEmptyAction() {
        ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.description_qsrnr));
    }

    public interface MInputDialogListener {
        void OnAcceptClick(String newText);
    }

    /**
     * 按屏幕方向加载布局
     */
    public void setContentView() {
        // onCreate looks up the views right after this call and treats a missing title view as
        // optional.
        if (UIUtils.isPortrait(getActivity())) {
            setContentView(R.layout.dialog_input_portrait);
        } else {
            setContentView(R.layout.dialog_input);
        }
    }

    public MInputDialog setInputMinEms(int min) {
	    	this.mMinEms=min;
	    	return this;
	}
    public MInputDialog setInputMaxEms(int max) {
    	this.mMaxEms=max;
    	return this;
    }
	public MInputDialog setInputTooLengthPromt(String promt) {
    	mInputContentpromt=promt;
    	return this;
	}
	
	public interface MInputCancelListener {
		void cancelClick();
	}
    private MInputCancelListener cancelListener;
    


    /**
     * Overloads Dialog's title setter with a String version that only stores the value; the title
     * reaches the screen only when onCreate runs.
     */
    public MInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MInputDialog setAcceptText(String text) {
        acceptBtnText = text;
        return this;
    }

    public MInputDialog setKeyListener(KeyListener input) {
        this.input = input;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses through the overridden dismiss, which hides the keyboard, and consumes
        // the event. The cancel listener is not called on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    public void setCancelListener(MInputCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Null until accept passes its checks; each later accept overwrites it.
     */
    public String getInput() {
        return inputContent;
    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        // Hides the soft keyboard using the focused view's window token before the window goes
        // away; when no view has focus, the keyboard is left alone.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        super.dismiss();
    }
}
