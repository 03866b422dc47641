/*
 * Static helpers for the plugin's screens: they scale sizes and fonts through Global.var.scale,
 * restyle buttons for enabled and disabled states with SkinResourcesUtils colors and drawables,
 * size dialog windows, build shape, layer and state-list drawables in code, and attach touch,
 * keyboard, popup and paging behavior. Shared static state is the public typeface read by every
 * font setter, sScreeHeight filled as a side effect of getScreenLength(Activity), and a lazily
 * created FontConfig caching title and tab sizes. Most methods change the passed view in place, so
 * when several style helpers touch one view, the last call wins.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.statusbar.StatusBarUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.BatchButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.VerticalImageButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ViewStyleSetter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.OnMorePopWindowListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ViewFilterUtils;

public class UIUtils {
    /**
     * Cache for scaled text sizes in pixels. A field value of 0 means not yet computed, so
     * getTitleTextSize and getTabTextSize fill each field on first use and return the stored value
     * afterwards. A scale that yields 0 is recomputed on every call.
     */
    public static final class FontConfig{
        int titleSize;
        int tabSize;
    }
    /**
     * Public and non-final, so any caller can change the value that other code reads from here.
     */
    public static int DIALOG_TITLE_SIZE = 24;
    /**
     * Created on demand by checkFontConfigNull, which both size getters call before touching its
     * fields.
     */
    private static FontConfig fontConfig;


	/**
	 * Width and height are both scaled with scaleX, so each follows the horizontal factor. If the
	 * skin drawable is a BitmapDrawable, its bitmap is used; any other drawable type makes the
	 * method decode the same id straight from r, outside the skin. If that id is not a bitmap
	 * resource, decodeResource returns null and createScaledBitmap throws. Scaling uses
	 * filter=false, so pixels are sampled without smoothing.
	 */
	public static Drawable getResetSizeThumb(Resources r, int id, int designW, int actualDesignW,int designH, int actualDesignH){
        Drawable drawable = SkinResourcesUtils.getDrawable(id);
        Bitmap desBitmap = null;
        if (drawable instanceof BitmapDrawable) {
             desBitmap = ((BitmapDrawable) drawable).getBitmap();
            desBitmap = Bitmap.createScaledBitmap(desBitmap, Global.var.scale.size().scaleX(designW, actualDesignW), Global.var.scale.size().scaleX(designH, actualDesignH),false);
            return new BitmapDrawable(r, desBitmap);
        }else{
            Bitmap originBitmap = BitmapFactory.decodeResource(r, id);
            desBitmap = Bitmap.createScaledBitmap(originBitmap, Global.var.scale.size().scaleX(designW, actualDesignW), Global.var.scale.size().scaleX(designH, actualDesignH), false);
            return new BitmapDrawable(r, desBitmap);
        }

    }

    private static float screenRatio = 1.f;


	  /**
	  * 获取单选按钮
	  */
	  public static RadioButton getRadioButton(View parent, int id){
		  // The generic cast in getView is erased, so a view of another type at this id fails with
		  // ClassCastException on this assignment. A missing id gives null.
		  RadioButton btn = getView(parent, id);

		  return btn;
		}
	  /**
	   * T is inferred from the caller's target type and the cast is unchecked, so no type check
	   * happens inside. findViewById returns null when no descendant has the id.
	   */
	  public static<T> T getView(View parent, int id){
		  T view = (T) parent.findViewById(id);
		  return view;
	  }

    /**
     * Read by every font setter through getTypeface; while it is null, they pass null to
     * setTypeface.
     */
    public static Typeface typeface ;

	/**
	 * Set only by getScreenLength(Activity). A value of 0 means not yet measured, and
	 * getScreeHeight uses that as its trigger.
	 */
	public static int sScreeHeight;

	/**
	 * The context argument is not used; every caller gets the same shared typeface.
	 */
	public static Typeface getTypeface(Context context) {
        return typeface;
    }

    /**
     * Null entries are skipped. EditText, Button and RadioButton all extend TextView, so the first
     * branch handles them. The BatchButton branch is reached only when a BatchButton is not a
     * TextView, and views of any other type are left unchanged.
     */
    public static void setUIFonTypeface(Context context, View... views) {
        for (View view : views) {
            if (view != null) {
                if (view instanceof TextView) {
                    ((TextView) view).setTypeface(getTypeface(context));
                } else if (view instanceof EditText) {
                    ((EditText) view).setTypeface(getTypeface(context));
                } else if (view instanceof Button) {
                    ((Button) view).setTypeface(getTypeface(context));
                } else if (view instanceof RadioButton) {
					( (RadioButton) view ).setTypeface( getTypeface( context ) );
				}
                else if( view instanceof BatchButton)
                {
                    ((BatchButton)view).setTypeface( getTypeface(context));
                }
            }

        }
    }

    /**
     * color and size are resource ids. size goes through fitFontSize(context, size), which reads
     * it as a dimen and applies the font scale, and color is resolved by the skin. Non-TextViews
     * and null entries fail the instanceof test and are skipped.
     */
    public static void setUIFontColorAndSize(Context context, int color, int size, View... views) {
        for(View v : views){
            if(v instanceof TextView){
                TextView tv= (TextView)v;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitFontSize(context, size));
                tv.setTextColor(SkinResourcesUtils.getColor(color));
            }
        }
    }

    public static void setTextUnderLine(TextView textView) {
		textView.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG); // 下划线
        // setFlags on the previous line replaced the whole flag set with underline alone, dropping
        // anti-aliasing and any other flag such as strike-through, so anti-aliasing is switched
        // back on here.
        textView.getPaint().setAntiAlias(true);
	}


	public static void setFontInView(Activity activity, int layout)
	{
        // The layout is inflated with no parent, and only this newly inflated tree gets the
        // typeface.
        setFontInView(activity, activity.getLayoutInflater().inflate(layout, null));
    }

	public static void setFontInView(Activity activity) {

        // Starts from the decor view, so every view already in the window is reached. Views added
        // later keep their typeface until this is called again.
        setFontInView(activity, activity.getWindow().getDecorView());
    }

	/**
	 * Each argument is walked as its own tree by setFontInView.
	 */
	public static void setFontInViews(Context context, View... views) {
        for (View v : views) {
            setFontInView(context, v);
        }
	}

	/**
	 * Depth-first walk: child ViewGroups are recursed into and leaf views get the typeface, while
	 * ViewGroups themselves are never passed to setUIFonTypeface. A null view falls to the else
	 * branch, where setUIFonTypeface skips it.
	 */
	public static void setFontInView(Context context, View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof ViewGroup) {
                    setFontInView(context, ((ViewGroup) view).getChildAt(i));
                } else {
                    setUIFonTypeface(context, ((ViewGroup) view).getChildAt(i));
                }

            }
        } else {
            setUIFonTypeface(context, view);
        }
    }

	  /**
	   * Divides by the font scaled density and rounds half up by adding 0.5 before the int cast:
	   * 33 px at scaledDensity 2.0 gives 16.5 + 0.5 = 17 sp. The cast truncates toward zero, so
	   * negative inputs are not rounded the same way.
	   */
	  public static int px2sp(Context context, float pxValue) {
		  final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		  return (int) (pxValue / fontScale + 0.5f);
		}

	/**
	 * bringChildToFront moves a child to the end of the parent's child list. Moving index 0 pos
	 * times rotates every sibling before view to the end, leaving view at index 0, drawn first and
	 * so behind the others. For example, [A, B, V, C] with pos 2 becomes [B, V, C, A], then [V, C,
	 * A, B]. The view must already have a ViewGroup parent.
	 */
	public static void moveViewToBack(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		int pos = parent.indexOfChild(view);
		for (int index = 0; index < pos; index++) {
			parent.bringChildToFront(parent.getChildAt(0));
		}
	}



    @Deprecated
	public static void fullScreen(Activity activity, Dialog dialog) {
    	// Copies the display's current pixel size into the dialog window as fixed values, so the
    	// window does not follow a later rotation; dialogFullScreen uses MATCH_PARENT instead.
    	WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    	DisplayMetrics dm = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	params.width = dm.widthPixels;
    	params.height = dm.heightPixels;
    	dialog.getWindow().setAttributes(params);
	}

    public static void dialogFullScreen(Dialog dialog) {
        // Same as the two-argument form, without extending into the display cutout.
        UIUtils.dialogFullScreen(dialog, false);
    }

    public static void dialogFullScreen(Dialog dialog, boolean layoutInCutout) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // layoutInDisplayCutoutMode exists from API 28 (P), so older versions skip it and keep the
        // default cutout handling.
        if(layoutInCutout && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // 设置是否延伸至刘海区域
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Changes to params reach the window when they are passed to setAttributes.
        dialog.getWindow().setAttributes(params);
    }

    public static void dialogFullScreenWindow(Dialog dialog){
        // Steps in order: dimming is cleared, decor padding is zeroed and the background made
        // transparent so content can reach the window edges, the size goes full screen, and the
        // status bar is made transparent. When StatusBarLightMode returns 0, the status bar is
        // given a fixed color through the owner activity instead.
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        UIUtils.dialogFullScreen(dialog);
        StatusBarUtils.setStatusTransparent(window);
        if(StatusBarUtils.StatusBarLightMode(window) == 0){
            StatusBarUtils.setStatusBarColor(dialog.getOwnerActivity(), R.color.colorPrimaryDark);//设置弹窗状态栏背景
        }
    }

    public static void dialogFullScreenWindowNoStatusBar(Dialog dialog){
        // Same window setup as dialogFullScreenWindow, with the status bar left untouched.
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        UIUtils.dialogFullScreen(dialog);
    }

   public static void dialogFullWidthScreen(Dialog dialog) {
       // Only the width becomes MATCH_PARENT; the height stays whatever the window params already
       // hold.
       WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
       params.width = WindowManager.LayoutParams.MATCH_PARENT;
       dialog.getWindow().setAttributes(params);
   }

	 /**
	  * @return index0: width, index 1:height
	  */
    @Deprecated
	public static int[] getScreenLength(Activity activity) {
	   // Besides returning {width, height}, this overwrites the static sScreeHeight, the only
	   // place that field is set.
	   int[] pHeights = new int[2];
	   DisplayMetrics metric = new DisplayMetrics();
	   activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
	   sScreeHeight = metric.heightPixels;
	   pHeights[0] = metric.widthPixels;
	   pHeights[1] = metric.heightPixels;
	   return pHeights;
   }

    public static int[] getScreenLength(Context context){
        // Reads the application's display metrics and leaves sScreeHeight unchanged; index 0 is
        // width and index 1 is height.
        int[] pHeights = new int[2];
        DisplayMetrics metric = context.getApplicationContext().getResources().getDisplayMetrics();
        pHeights[0] = metric.widthPixels;
        pHeights[1] = metric.heightPixels;
        return pHeights;
    }


    public static int[] getRealScreenLength(Activity activity){
        // getRealMetrics reports the full display size without subtracting system decorations, so
        // these values can be larger than those from getScreenLength.
        int[] pHeights = new int[2];
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        pHeights[0] = metric.widthPixels;
        pHeights[1] = metric.heightPixels;
        return pHeights;
    }


    public static int getScreeHeight(Activity activity){
        // Measured once and cached. The field is refreshed only while it is 0, so a later rotation
        // or window change is not reflected.
        if(sScreeHeight == 0){
            getScreenLength(activity);
        }
        return sScreeHeight;
	}

   public static int getStatusBarHeight(Activity activity) {
        // The system dimen is looked up by name at runtime. If the platform has none,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int result = 0;
        Resources resource = activity.getResources();
        int resourceId = resource.getIdentifier("status_bar_height", "dimen", "android");
        result = resource.getDimensionPixelSize(resourceId);
        return result;
	}

   public static boolean isActive(Activity activity)
   {
	   // Returns false for a null or finishing activity, and otherwise true until the activity is
	   // destroyed.
	   if( activity == null || activity.isFinishing() )return false;

       return !(activity.isDestroyed());
    }

    /**
     * As with getView, the cast is unchecked and the target type comes from the caller's
     * assignment; the Activity and Dialog overloads below work the same way on their own view
     * trees.
     */
    public static < VIEW_TYPE> VIEW_TYPE findView( View parent,int id)
    {
		return (VIEW_TYPE) parent.findViewById( id );
	}

    public static < VIEW_TYPE> VIEW_TYPE findView( Activity activityParent, int id)
    {
		return (VIEW_TYPE) activityParent.findViewById( id );
	}

    public static < VIEW_TYPE> VIEW_TYPE findView( Dialog dialogParent, int id)
    {
		return (VIEW_TYPE) dialogParent.findViewById( id );
	}

    public static int getTitleTextSize(Context context){
        // The title dimen is read with getDimension and truncated to int before font scaling, then
        // cached. Later calls return the cached value and ignore their context, so a configuration
        // change after the first call is not picked up.
        checkFontConfigNull();
        if(fontConfig.titleSize == 0){
            fontConfig.titleSize = Global.var.scale.font().scaleX((int)context.getResources().getDimension(R.dimen.text_tab_top_title_font));
        }
        return fontConfig.titleSize;
    }


    public static int getTabTextSize(Context context){
        checkFontConfigNull();
        // The cached tab size is the same scaled value for every language; the language factor is
        // applied on each call instead.
        if(fontConfig.tabSize == 0){
            fontConfig.tabSize = Global.var.scale.font().scaleX((int)context.getResources().getDimension(R.dimen.text_tab_left_title_font));
        }
        if(Global.setting.language == eLan.ch){
            return fontConfig.tabSize;
        }else {
            // Non-Chinese languages get 85% of the cached size, truncated: 40 gives 34, and 30
            // gives 25 (from 25.5).
            return (int)(fontConfig.tabSize * 0.85);
        }
    }

    public static void fitButtonTextSize(ColorFiltButton btn){
        // The tab text size is the upper bound and 10 px the lower bound.
        fitButtonTextSize(btn, getTabTextSize(btn.getContext()), 10);
    }

    public static void fitButtonTextSize(ColorFiltButton btn, int maxTextSize, int minTextSize){
        // Both bounds are pixel values, matching the COMPLEX_UNIT_PX unit passed with them.
        btn.setSizeToFit(true);
        btn.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        btn.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    private static void checkFontConfigNull() {
        if(fontConfig == null){
            fontConfig = new FontConfig();
        }
    }

    public static int fitPosScaleX(Context context, int designPx){
        // designPx is a dimen resource id here. getDimensionPixelOffset turns it into pixels,
        // truncated, before the position scale is applied.
        return Global.var.scale.pos().scaleX(context.getResources().getDimensionPixelOffset(designPx));
    }

    public static int fitPosScaleX(int designPx){
        // Takes raw pixels and applies the position scale, unlike the Context overload above.
        return Global.var.scale.pos().scaleX(designPx);
    }

    public static int fitSizeScaleX(Context context, int designPx){
        // Same as fitPosScaleX(Context, int), but with the size scale.
        return Global.var.scale.size().scaleX(context.getResources().getDimensionPixelOffset(designPx));
    }

    public static int fitSizeScaleX(int designPx){
        return Global.var.scale.size().scaleX(designPx);
    }

    public static int fitFontSize(int designSize) {
        // Font sizes go through scaleY of the font scale, while getTitleTextSize and
        // getTabTextSize use its scaleX.
        return Global.var.scale.font().scaleY(designSize);
    }

    public static int fitFontSize(int designSize, int actualSize) {
        return Global.var.scale.font().scaleY(designSize, actualSize);
    }

    public static int fitFontSize(Context context, int designSize) {
        // designSize is a dimen resource id, resolved to pixels before scaling.
        return fitFontSize(context.getResources().getDimensionPixelOffset(designSize));
    }

    public static int fitFontSize(Context context, int designSize, int actualSize) {
        // Both arguments are dimen resource ids, resolved to pixels and passed on in the same
        // order.
        return fitFontSize(context.getResources().getDimensionPixelOffset(designSize),
                context.getResources().getDimensionPixelOffset(actualSize));
    }

    public static void fitFontSize(Context context, TextView tv, int designSize) {
        // The scaled value is applied in pixels, so no further scaled-density conversion happens.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitFontSize(context, designSize));
    }

    public static View formatTabBtn(TextView btn) {
        return formatTabBtn(btn, null);
    }

    public static View formatTabBtn(TextView btn, String title) {
        // Resets typeface, color, centering and padding on every call. A null title leaves the
        // current text in place. The text size comes from getTabTextSize, which already applies
        // the language factor, and the same view is returned for chaining.
        btn.setTypeface(UIUtils.getTypeface(btn.getContext()));
        btn.setTextColor(SkinResourcesUtils.getColor(R.color.tab_left_title_color_normal));
        btn.setGravity(Gravity.CENTER);
        UIUtils.setTextBoldStyle( btn );
		btn.setPadding(0,0,0,0);
        if (title != null)
            btn.setText(title);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTabTextSize(btn.getContext()));

        return btn;
    }

    public static void enableTextButton(View view, int enableResId,int himigColorResId, boolean enabled){
        // Enabled and clickable always follow the flag. For a VerticalImageButton, the app
        // orientation decides: in a portrait app the given color and background are applied;
        // otherwise only its alpha changes, through enableTextVerticalImageButton, and its colors
        // stay as they were. Any other view gets the background through the skin, plus the text
        // color if it is a TextView.
        view.setEnabled(enabled);
        view.setClickable(enabled);
        if(enabled){
        	if(view instanceof VerticalImageButton){
				VerticalImageButton verTextView = (VerticalImageButton)view;
				if(Global.isPortraitApp()){
					verTextView.setTextColor(SkinResourcesUtils.getColor(himigColorResId));
					verTextView.setViewBackground(enableResId);
				}else{//横屏调用共用部分
					enableTextVerticalImageButton(verTextView, enabled);
				}
			}else{
				SkinResourcesUtils.setBackground(view,enableResId);
				if(view instanceof TextView){
					((TextView) view).setTextColor(SkinResourcesUtils.getColor(himigColorResId));
				}
			}

        }
        else{
			// Disabled styling uses fixed resources. A portrait VerticalImageButton gets its own
			// background resource instead of the one used for other views.
			if(view instanceof VerticalImageButton){
				VerticalImageButton verTextView = (VerticalImageButton)view;
				if(Global.isPortraitApp()){
					verTextView.setTextColor(SkinResourcesUtils.getColor(R.color.text_button_disable_color));
					verTextView.setViewBackground(R.drawable.background_hui_short_port);//竖屏使用独立的背景
				}else{
					enableTextVerticalImageButton(verTextView, enabled);
				}
			}else{
				SkinResourcesUtils.setBackground(view, R.drawable.background_hui_short);
				if(view instanceof TextView){
					((TextView) view).setTextColor(SkinResourcesUtils.getColor(R.color.text_button_disable_color));
				}
			}
		}

    }

    public static void enableTextButton(View btn, boolean enabled) {
        // Default enabled look: the short theme background and the theme color.
        enableTextButton(btn, R.drawable.background_qing_short, R.color.ls_color_theme, enabled);
    }

    public static void enableTextListButton(View btn, boolean enabled) {
        // Same structure as enableTextButton, with the enabled look fixed to the theme stroke
        // background and the theme text color.
        btn.setEnabled(enabled);
        btn.setClickable(enabled);
        if(enabled){
			if(btn instanceof VerticalImageButton){
				VerticalImageButton verTextBtn = (VerticalImageButton)btn;
				if(Global.isPortraitApp()){
					verTextBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme));
					verTextBtn.setViewBackground(R.drawable.background_theme_stroke_short);
				}else{
					enableTextVerticalImageButton(verTextBtn, enabled);
				}
			}else{
				SkinResourcesUtils.setBackground(btn, R.drawable.background_theme_stroke_short);
				if(btn instanceof TextView){
					((TextView) btn).setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_theme));
				}
			}

		}else{
        	if(btn instanceof VerticalImageButton){
        		VerticalImageButton verTextBtn = (VerticalImageButton) btn;
					if(Global.isPortraitApp()){
						verTextBtn.setTextColor(SkinResourcesUtils.getColor(R.color.text_button_disable_color));
						verTextBtn.setViewBackground(R.drawable.background_hui_short_port);
					}else{
						enableTextVerticalImageButton(verTextBtn, enabled);
					}
			}else{
				SkinResourcesUtils.setBackground(btn, R.drawable.background_hui_short);
				if(btn instanceof TextView){
					((TextView) btn).setTextColor(SkinResourcesUtils.getColor(R.color.text_button_disable_color));
				}
			}
		}
    }

    /**
     *
     * @param btn
     * @param enabled
     * @param upBackgroundResId 启用时的背景
     * @param checkTextColor 启用时的文字颜色
     */
    public static void enableTextListButton(View btn, boolean enabled, int upBackgroundResId,int checkTextColor) {
        // Unlike the two-argument overload, a VerticalImageButton is not special-cased here; it
        // goes through the plain background path like any other view.
        btn.setEnabled(enabled);
        btn.setClickable(enabled);

        if(enabled){
            SkinResourcesUtils.setBackground(btn, upBackgroundResId);
            if(btn instanceof TextView){
                ((TextView) btn).setTextColor(SkinResourcesUtils.getColor(checkTextColor));
            }
        }else{
            SkinResourcesUtils.setBackground(btn, R.drawable.background_hui_short);
            if(btn instanceof TextView){
                ((TextView) btn).setTextColor(SkinResourcesUtils.getColor(R.color.text_button_disable_color));
            }
        }
    }



	public static void enableTextButtonWithoutBg(View btn, boolean enabled) {
		// The background is not touched. Only TextViews change color and alpha; other views change
		// only enabled and clickable.
		btn.setEnabled(enabled);
		btn.setClickable(enabled);
        if (enabled) {
            if(btn instanceof TextView){
                TextView textView = (TextView) btn;
                textView.setTextColor(SkinResourcesUtils.getColor(R.color.tab_left_title_color_normal));
                textView.setAlpha(1.f);
            }

        } else {
			if(btn instanceof TextView){
                TextView textView = (TextView) btn;
                textView.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_half_alpha_white));
                // View alpha 0.5 is applied on top of the disabled text color, so the two combine.
                textView.setAlpha(0.5f);
            }
        }
    }


    public static void enableTextCircleBtn(View btn, boolean enabled){
        // Text color is the same in both states; the disabled look comes from the other background
        // and half view alpha.
        btn.setEnabled(enabled);
        btn.setClickable(enabled);

        if(enabled){
            SkinResourcesUtils.setBackground(btn, R.drawable.bg_display_btn);
            if(btn instanceof TextView){
                TextView textView = (TextView) btn;
                textView.setTextColor(SkinResourcesUtils.getColor(R.color.button_normal_textColor));
                textView.setAlpha(1.f);
            }
        }else{
            SkinResourcesUtils.setBackground(btn, R.drawable.bg_display_btn_cancel);
            if(btn instanceof TextView){
                TextView textView = (TextView) btn;
                textView.setTextColor(SkinResourcesUtils.getColor(R.color.button_normal_textColor));
                textView.setAlpha(0.5f);
            }
        }

    }
	public static void enableImageButton( View view, boolean enabled ) {
		// Null-safe. Only the enabled state and alpha change, so backgrounds and colors stay as
		// set elsewhere; enableButton below does the same.
		if( view == null ) return;

		view.setEnabled( enabled );
		view.setClickable( enabled );
		if( enabled ) {
			view.setAlpha( 1.f );
		} else {
			view.setAlpha( 0.5f );
		}
	}

    public static void enableButton( View container, boolean enabled ) {
        if( container == null ) return;

        container.setEnabled( enabled );
        container.setClickable( enabled );
        if( enabled ) {
            container.setAlpha( 1.f );
        } else {
            container.setAlpha( 0.5f );
        }
    }

	public static void setAlpha(View view, boolean enabled) {
		// Changes alpha only; enabled and clickable are left alone.
		if (enabled) {
			view.setAlpha(1.f);
		} else {
			view.setAlpha(0.5f);
		}
	}

	public static void setAlpha(View view, boolean enabled, float alpha) {
		// alpha is used only for the disabled state; enabled always restores full opacity.
		if (enabled) {
			view.setAlpha(1.f);
		} else {
			view.setAlpha(alpha);
		}
	}

	public static void setInvisible(View view, boolean visible) {
		if(view !=null){
			// INVISIBLE keeps the view's layout space, unlike GONE.
			view.setVisibility(visible ? View.VISIBLE: View.INVISIBLE);
		}
	}

    public static int getColorByResId(Context context, int colorId) {
        // The context is not used; the color comes from the active skin.
        return SkinResourcesUtils.getColor(colorId);
    }

    public static int getDimensonX(Context context, int resId) {
        // The X and Y variants differ only in which axis of the size scale is applied to the
        // resolved dimen.
        int dimension = context.getResources().getDimensionPixelOffset(resId);
        return Global.var.scale.size().scaleX(dimension);
    }

    public static int getDimensonY(Context context, int resId) {
        int dimension = context.getResources().getDimensionPixelOffset(resId);
        return Global.var.scale.size().scaleY(dimension);
    }

    public static String ToDBC(String input) {
        // Works on a copy of the characters. 12288 becomes 32, and any value strictly between
        // 65280 and 65375 is moved down by 65248, so 65281 becomes 33 and 65374 becomes 126; other
        // characters are kept. A null input throws from toCharArray.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

        /**
         * 解决焦点在listview或 touch事件被自身处理时
         * 需要点击后才能处理的需求 */
        public static void setViewPreClickListener(final View view, final iAsyncCallListener listener){
            // Replaces any touch listener already on the view and returns true for every event, so
            // the view's own touch handling, such as press state and long click, does not run. A
            // click is issued only when ACTION_UP lands inside the view's bounds, edges included,
            // and only then is the listener called with true. Only the release position matters,
            // so dragging out and back in still clicks. listener must not be null.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP
                            && 0<=event.getX() && event.getX()<=v.getWidth()
                            && 0<=event.getY() && event.getY()<=v.getHeight() )//在view的区域内
                    {
                        view.callOnClick();
                        listener.onFinish(true);
                    }

                    return true;
                }
            });

        }

        public static void registDeleteTopBtn(final ColorFiltButton button, final iAsyncCallListener listener){
            // Starts with the delete label but does not reset the selected state, so a button that
            // is already selected reports false on its first click. Each click flips the selected
            // state and the label: selecting shows the cancel text and reports true, and
            // deselecting restores the delete text and reports false.
            button.setText(SkinResourcesUtils.getString(R.string.message_tst_delete));
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (button.isSelected())
                        {
                            button.setSelected(false);
                            button.setText(SkinResourcesUtils.getString(R.string.message_tst_delete));
                            listener.onFinish(false);
                        } else
                        {
                            button.setSelected(true);
                            button.setText(SkinResourcesUtils.getString(R.string.button_q_xiao));
                            listener.onFinish(true);
                        }
                    }
                });

        }

        /**getLocationOnScreen 获取到的是包含状态栏高度的值*/
        public static int[] getLocationInScreen(View v){
            int[] location = new int[2];
            // Coordinates are absolute on the screen, so they differ from getLocationInWindow when
            // the window is not at the screen origin.
            v.getLocationOnScreen(location);
            return location;
        }

        public static void showMoreText(final TextView tv_text, String str_notice_words)
        {
            final int lines = tv_text.getMaxLines();

            TextPaint tp = tv_text.getPaint();
            tp.setTextSize(tv_text.getTextSize());//设置字体大小
            float len = tp.measureText(str_notice_words);
            float width = tv_text.getWidth();
            int maxLines = (int)len/(int)width;
        }

        /***
         * 是 否是pad
         * @param context
         * @return
         */
        public static boolean isPad(Activity context)
        {
            // SCREENLAYOUT_SIZE_MASK isolates the size class, whose constants rise from small to
            // extra large, so both LARGE and XLARGE count here.
            int screenSize = context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK;
            return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        public static boolean isPortrait(Activity context)
        {
            // Only an exact portrait value returns true; landscape and undefined orientation
            // return false.
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        public static void enableTextVerticalImageButton(VerticalImageButton btn, boolean enabled) {
            // Null-safe and alpha-only; background and text color are left as they are. The
            // landscape branches of enableTextButton and enableTextListButton rely on this.
            if( btn == null ) return;

            btn.setEnabled( enabled );
            btn.setClickable( enabled );
            if( enabled ) {
                btn.setAlpha( 1.f );
            } else {
                btn.setAlpha( 0.5f );
            }
        }

        public static float getUserNameWeight(){
        	// Fixed weight values; the NF variants below switch on Global.user.amITeacherOnly().
        	return 3.67f;
        }
		public static float getUserNameWeightNF(){
			return Global.user.amITeacherOnly() ? 3f: 3.41f;
		}
    	public static float getStateWeightNF(){
			return Global.user.amITeacherOnly() ? 2.13f : 1.88f;
		}
    	public static float getValidateWeightNF(){
			// When Global.subjectConfig.isSpecialSubject() is true, the validate and operator
			// weights take the same pair as the state weight instead of their own larger pair.
			if(Global.subjectConfig.isSpecialSubject()){
				return Global.user.amITeacherOnly() ? 2.13f : 1.88f;
			}
			return Global.user.amITeacherOnly() ? 3.81f: 3.47f;
		}
    	public static float getOperatorWeightNF(){
			if(Global.subjectConfig.isSpecialSubject()){
				return Global.user.amITeacherOnly() ? 2.13f : 1.88f;
			}
        	return Global.user.amITeacherOnly() ? 3.81f: 3.47f;
		}

    	public static float getSubjectWeightNF(){
			return Global.user.amITeacherOnly() ? 2.13f : 1.88f;
		}
    	public static float getClassWeightNF(){
			return Global.user.amITeacherOnly() ? 2.13f : 2.3f;
		}

    	public static float getLessonPeriodNF(){
			return Global.user.amITeacherOnly() ? 2.13f : 2.3f;
		}

		public static float getUserNameEmployeeWeight(){
			return 4.05f;
        }

        public static float getStatusEmployeeWeight(){
			return 2.28f;
        }

        public static float getRoleEmployeeWeight(){
			return 1.67f;
        }

        public static float getOpertionEmployeeWeight(){
			return 2.26f;
        }

        public static float getClassEmployeeWeight(){
			return  2.67f;
        }

        public static float getStateWeight(){
			return 2.4f;
        }

        public static float getSubjectWeight(){
            return 2;
        }

        public static float getOperatorWeight(){
			return 3.24f;
        }

        public static float getClassWeight(){
			return 3.93f;
        }

        public static void setTextBoldStyle(TextView...tvs)
        {
        }

    public static void showSystemKeyBord(EditText et) {
        // Focus is requested first because the soft input is shown for the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hindSystemKeyBord(Context mContext, EditText target) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
		// Returns quietly when the input method service is unavailable.
		if (imm == null) {
			return;
		}
		imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }


	public static void hindSystemKeyBord(BaseActivity activity) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the activity has a focused view; with no focus, this does
		// nothing.
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	public static void setMinimumMarginTop(View downView,int  minimumMarginTop){
		// getTop is relative to the parent and is 0 before layout, in which case the whole minimum
		// becomes the margin. The shortfall replaces the current topMargin rather than adding to
		// it: a top of 20 with a minimum of 50 sets topMargin to 30. The layout params must be
		// MarginLayoutParams, or the cast throws.
		int topDistance = downView.getTop();
        Log.d("UIUtils" , "current top distance = " + topDistance);
		if( topDistance<minimumMarginTop ) {
			int needMargeTop = minimumMarginTop-topDistance;

			Log.d( "UIUtils" , "needMargeTop = "+needMargeTop);


			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) downView.getLayoutParams();
			layoutParams.topMargin=(needMargeTop);
			downView.setLayoutParams(layoutParams);
		}

	}

	/**
	设置控件点击效果
	 */
	public static void setClickEffects(View view) {
		if (view != null) {
			// Each branch replaces any touch listener already on the view and returns false, so
			// the view's own click and press handling still runs. A CardView is tinted gray while
			// pressed and gets back the background color captured here at setup, so a background
			// changed later is overwritten on release. Other views get a gray filter that is
			// removed on release.
			if (view instanceof CardView) {
				//设置CardView点击效果

				CardView cardview = (CardView) view;
				//获取cardview的背景色
				final ColorStateList colorStateList = cardview.getCardBackgroundColor();

				cardview.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View touchedView, MotionEvent event) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								cardview.setCardBackgroundColor(Color.GRAY);
								break;
							// No break after ACTION_UP: it falls through to ACTION_CANCEL, so a
							// release plays the key sound and then restores the color, while a
							// cancel only restores it. The sound plays on any release, inside the
							// card or not.
							case MotionEvent.ACTION_UP:
								Global.mSoundpoolUtil.play();
							case MotionEvent.ACTION_CANCEL:
								cardview.setCardBackgroundColor(colorStateList);
								break;
						}
						return false;
					}
				});

			}else{
				//改变颜色滤镜
				view.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getActionMasked()) {
							case MotionEvent.ACTION_DOWN:
								ViewFilterUtils.setGrayFilter(view);
								break;
							// Same fall-through as the CardView branch: a release plays the sound,
							// then the filter is removed.
							case MotionEvent.ACTION_UP:
								// 播放按键音
								Global.mSoundpoolUtil.play();
							case MotionEvent.ACTION_CANCEL:
								ViewFilterUtils.removeFilter(view);
								break;

						}
						return false;
					}


				});
			}
		}
	}


	public static void setSellUI(ImageView ic, AutoRelativeLayout autoIcon, TextView tvPrice, View viewUnderLine) {
	    // The icon container is resized only when its params are constraint or linear autolayout
	    // params; other types leave it as it is. Every step sits in one try block, so an
	    // exception, such as a ClassCastException when ic or tvPrice is not in an
	    // AutoRelativeLayout, stops the remaining steps and is only printed.
	    try {
            ViewGroup.LayoutParams layoutParams = autoIcon.getLayoutParams();
            if (layoutParams instanceof AutoConstraintLayout.LayoutParams) {
                AutoConstraintLayout.LayoutParams autoConstraintLayoutParam = (AutoConstraintLayout.LayoutParams) layoutParams;
                autoConstraintLayoutParam.setWHSize(180, 72);
                autoIcon.setLayoutParams(autoConstraintLayoutParam);
            } else if (layoutParams instanceof AutoLinearLayout.LayoutParams) {
                AutoLinearLayout.LayoutParams autoLinearLayoutParams = (AutoLinearLayout.LayoutParams) autoIcon.getLayoutParams();
                autoLinearLayoutParams.setWHSize(180, 72);
                autoIcon.setLayoutParams(autoLinearLayoutParams);
            }

            AutoRelativeLayout.LayoutParams iconParams = (AutoRelativeLayout.LayoutParams) ic.getLayoutParams();
            iconParams.setWHSize(78, 68);
            iconParams.setLeftMargin(10);
            iconParams.setRightMargin(5);
            ic.setLayoutParams(iconParams);

            AutoRelativeLayout.LayoutParams textParams = (AutoRelativeLayout.LayoutParams) tvPrice.getLayoutParams();
            textParams.setLeftMargin(0);
            textParams.setRightMargin(0);
            tvPrice.setLayoutParams(textParams);

            if (viewUnderLine != null  ){
                viewUnderLine.setVisibility(View.VISIBLE);
            }

            SkinResourcesUtils.setBackgroundResource(autoIcon, R.drawable.transparent_bg);
            SkinResourcesUtils.setImageResource(ic,R.drawable.ls_oxford_sale_icon);
        } catch (Exception e) {
	        e.printStackTrace();
        }
    }

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, rounded to 28.
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	/**
	 * 创建外层圆角描边、内层圆角填充的叠加背景
	 * @param strokeWidth 描边宽度
	 * @param roundWidth  外层圆角
	 * @param innerRound  内层圆角
	 * @param innerColor  内层填充颜色
	 * @param color       外层颜色
	 * @return
	 */
	public static LayerDrawable createRoundRectDrawable(int strokeWidth,int roundWidth,int innerRound,int innerColor, int color) {

		//圆角
		float roundCorner = roundWidth;

		// RoundRectShape takes eight radii, an x and y pair for each corner starting top-left, so
		// one value makes all corners equal.
		float[] roundCornerArr = {roundCorner, roundCorner, roundCorner, roundCorner, roundCorner, roundCorner, roundCorner, roundCorner};

		float innerCorner = innerRound;

		// Inner corners are concentric with the outer ones when innerRound equals roundWidth minus
		// strokeWidth, for example 20 - 4 = 16.
		float[] innerCornerArr = {innerCorner, innerCorner, innerCorner, innerCorner, innerCorner, innerCorner, innerCorner, innerCorner};

		// This RectF holds inset distances, not a rectangle. The inner fill is inset by that amount
		// on each side, leaving a strokeWidth border of the outer layer around it.
		RectF rectF = new RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth);

		RoundRectShape roundRectShape = new RoundRectShape(roundCornerArr, null, null);
		//外层
		ShapeDrawable strokeShapeDrawable = new ShapeDrawable(roundRectShape);
		strokeShapeDrawable.getPaint().setColor(color);
		strokeShapeDrawable.getPaint().setStrokeWidth(strokeWidth);
		// The outer layer fills its whole bounds; only the strokeWidth ring around the inset inner
		// layer stays visible.
		strokeShapeDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		strokeShapeDrawable.getPaint().setAntiAlias(true);
		strokeShapeDrawable.getPaint().setDither(true);

		//内层
		RoundRectShape innerRectShape = new RoundRectShape(innerCornerArr, null, null);
		ShapeDrawable innerShapeDrawable = new ShapeDrawable(innerRectShape);
		innerShapeDrawable.getPaint().setColor(innerColor);
		innerShapeDrawable.getPaint().setAntiAlias(true);
		innerShapeDrawable.getPaint().setDither(true);
		innerShapeDrawable.getPaint().setStyle(Paint.Style.FILL);

		// The first shape is drawn below and the second on top, inset by rectF.
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{strokeShapeDrawable, innerShapeDrawable});
		// Layer index 1 is the inner fill; the outer layer keeps zero insets.
		layerDrawable.setLayerInset(1, (int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
		return layerDrawable;

	}

	public static GradientDrawable getCheckedThumbDrawable( int size,int strokeColor,int fillColor ){
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape( GradientDrawable.RECTANGLE );
		// The corner radius is the size scale of 200 and the stroke width the size scale of 4,
		// both independent of size; setSize gives the drawable its intrinsic size.
		gradientDrawable.setCornerRadius( Global.var.scale.size().scaleX( 200 ) );
		gradientDrawable.setColor(fillColor);
		gradientDrawable.setSize( size,size );
		gradientDrawable.setStroke( Global.var.scale.size().scaleX(4), strokeColor );
		return gradientDrawable;
	}

	//自定义thumb样式
	public static Drawable getThumbDrawable( int size) {

		//1.选中状态:主题色描边,白色填充
		StateListDrawable statelistDrawable = new StateListDrawable();
		GradientDrawable gradientDrawable = getCheckedThumbDrawable(size,SkinResourcesUtils.getColor(
				R.color.ls_color_theme),SkinResourcesUtils.getColor(R.color.line_white_color));
		// The checked state is added first because a StateListDrawable uses the first entry whose
		// states match, and the empty set added next matches every state. In the reverse order,
		// the unchecked look would always show.
		statelistDrawable.addState( new int[]{android.R.attr.state_checked}, gradientDrawable );

		//2.未选中状态
		GradientDrawable gradientDrawable2 = getCheckedThumbDrawable( size,Color.parseColor( "#E4E4E4" ),SkinResourcesUtils.getColor(R.color.line_white_color) );
		statelistDrawable.addState( new int[]{}, gradientDrawable2 );
		return statelistDrawable;
	}

	//获取纯色track
	public static Drawable getTrackThumb(int widthTrack,int heightTrack) {
		StateListDrawable statelistDrawable = new StateListDrawable();
		Drawable checkedDrawable = getCheckedTrackDrawable(widthTrack,heightTrack,SkinResourcesUtils.getColor(R.color.ls_color_theme));
		// Same first-match ordering as getThumbDrawable: checked first, then the catch-all.
		statelistDrawable.addState( new int[]{android.R.attr.state_checked}, checkedDrawable);

		Drawable drawable2 = getCheckedTrackDrawable(widthTrack,heightTrack,Color.parseColor( "#E4E4E4" ));
		statelistDrawable.addState( new int[]{}, drawable2 );

		return statelistDrawable;
	}



	private static GradientDrawable getCheckedTrackDrawable( int width,int height,int color){
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape( GradientDrawable.RECTANGLE );
		// The radius 100 is in raw pixels, not scaled, unlike the thumb's corner radius.
		gradientDrawable.setCornerRadius( 100 );
		gradientDrawable.setColor(color );
		gradientDrawable.setSize(width,height);
		return gradientDrawable;
	}



	/**
	 *
	 * @param context
	 * @param view 父容器
	 * @param bitmapWidth 图片宽度
	 * @param btnGap 外部边框与内部矩形距离
	 * @param strokeWidth 描边宽度,同时为虚线间隔宽度
	 * @param roundCorner 圆角
	 * @param strokeColor 描边颜色
	 */
	public static void setAddPhotoDashedBorderBg(Context context, RoundImageView view, int bitmapWidth,int btnGap , int strokeWidth , int roundCorner, int strokeColor) {
        // A null view returns before any resource is loaded.
        if( view==null ) return;
		Drawable drawableBorder = createBorderDrawable( strokeWidth, roundCorner, strokeColor );
		// The add icon must be a BitmapDrawable in the current skin; otherwise this cast throws.
		Bitmap bitmapAdd = ( (BitmapDrawable) SkinResourcesUtils.getDrawable( R.drawable.ls_listen_add_icon ) ).getBitmap();
		// Scaled to a bitmapWidth square with filtering on.
		bitmapAdd = Bitmap.createScaledBitmap( bitmapAdd, bitmapWidth, bitmapWidth, true );
		BitmapDrawable drawableAdd = new BitmapDrawable( context.getResources() ,bitmapAdd );
		// Centered gravity keeps the bitmap at its own size in the middle of its layer instead of
		// stretching it across the inset bounds.
		drawableAdd.setGravity( Gravity.CENTER );

		//layer 上的drawable,下到上叠

		Drawable drawableArray[] = new Drawable[2];
		drawableArray[0] = drawableBorder;
		drawableArray[1] = drawableAdd;
		LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
		layerDrawable.setLayerInset( 0, 0, 0,0,0);
		// The border layer fills the view; the icon layer is inset by btnGap on every side.
		layerDrawable.setLayerInset( 1, btnGap, btnGap, btnGap, btnGap );

		view.setBackground( layerDrawable );
		return ;
    }
	/**
	 * 创建矩形虚线
	 * @param strokeWidth 虚线宽度,同时为间隔宽度
	 * @param roundCorner 圆角
	 * @param strokeColor 虚线颜色
	 * @return
	 */
	private static Drawable createBorderDrawable( int strokeWidth,int roundCorner,int strokeColor) {

		//圆角
		float radius = roundCorner;

		float[] roundCornerArr = {radius, radius, radius, radius, radius, radius, radius, radius};

		RoundRectShape roundRectShape = new RoundRectShape(roundCornerArr, null, null);
		//画虚线
		ShapeDrawable strokeShapeDrawable = new ShapeDrawable(roundRectShape);
		strokeShapeDrawable.getPaint().setColor(Color.TRANSPARENT);//填充的颜色
		strokeShapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
		strokeShapeDrawable.getPaint().setStrokeWidth(strokeWidth);//虚线宽度
		// Dash and gap both equal strokeWidth: 3 gives a 3 px dash followed by a 3 px gap.
		strokeShapeDrawable.getPaint().setPathEffect(new DashPathEffect(new float[]{strokeWidth,strokeWidth},0));//strokeWidth 为间隔宽度
		strokeShapeDrawable.getPaint().setColor(strokeColor);//虚线颜色

		return strokeShapeDrawable;

	}

    public static void setDashedLineDrawable(View view,int strokeWidth,int segmentLineWidth,int gap,int color){
        // RectShape has no corner radius, so the dashes run along four straight edges. The pattern
        // repeats every segmentLineWidth + gap pixels; 6 and 4 repeat every 10.
        RectShape rectShape = new RectShape();
        ShapeDrawable strokeShapeDrawable = new ShapeDrawable(rectShape);
        strokeShapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        strokeShapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        strokeShapeDrawable.getPaint().setStrokeWidth(strokeWidth);//虚线宽度
		strokeShapeDrawable.getPaint().setPathEffect(new DashPathEffect(new float[]{segmentLineWidth,gap},0));
		strokeShapeDrawable.getPaint().setColor(color);//虚线颜色
		view.setBackground(strokeShapeDrawable);
	}


	/**
	 * 设置view圆角的背景（纯色）
	 * @param view view
	 * @param color 背景色
	 * @param corner 圆角大小
	 */

	public static void setShapeBg(View view, int color, int corner) {
        if (view == null) {
            return;
        }
        // Any exception is swallowed, leaving the view's background unchanged; the other
        // setShapeBg overloads and the shape helpers below do the same.
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner, corner, corner, corner, corner});
            view.setBackground(gradientDrawable);
        } catch (Exception e) {

        }
    }

    /**
     * 设置view的背景
     *
     * @param view              view
     * @param color             背景色
     * @param cornerTopLeft     上左圆角大小
     * @param cornerTopRight    上右圆角大小
     * @param cornerBottomLeft  下左圆角大小
     * @param cornerBottomRight 下右圆角大小
     */

    public static void setShapeBg(View view, int color, int cornerTopLeft,
                                  int cornerTopRight, int cornerBottomLeft, int cornerBottomRight) {
        if (view == null) {
            return;
        }
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Two equal colors give a solid fill through the gradient path, so the orientation set
            // next has no visible effect.
            gradientDrawable.setColors(new int[]{color, color});
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); /*上下渐变*/
            // GradientDrawable radii go top-left, top-right, bottom-right, bottom-left, so the
            // bottom-left argument is placed last even though it comes before bottom-right in the
            // parameter list.
            gradientDrawable.setCornerRadii(new float[]{cornerTopLeft, cornerTopLeft,
                    cornerTopRight, cornerTopRight, cornerBottomRight, cornerBottomRight, cornerBottomLeft, cornerBottomLeft});
            view.setBackground(gradientDrawable);
        } catch (Exception e) {

        }
    }

    /**
     * 设置view的渐变背景
     *
     * @param view      view
     * @param colorTop  上部渐变色
     * @param colorDown 下部渐变色
     * @param radius    角部大小
     */
    public static void setShapeBg(View view, int colorTop, int colorDown, int radius) {

        // Delegates with a top-to-bottom gradient.
        setShapeBg( view,
                colorTop,
                colorDown,
                radius,
                GradientDrawable.Orientation.TOP_BOTTOM );

    }

    /**
     * 设置view的渐变背景
     *
     * @param view      view
     * @param colorTop  起始渐变色
     * @param colorDown 结束渐变色
     * @param radius    圆角弧度
     * @param orientation 渐变方向
     */
    public static void setShapeBg(View view,
                                  int colorTop,
                                  int colorDown,
                                  int radius,
                                  GradientDrawable.Orientation orientation) {
        if (view == null) {
            return;
        }
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{colorTop, colorDown});
            gradientDrawable.setOrientation(orientation);
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            view.setBackground(gradientDrawable);
        } catch (Exception e) {
        }
    }

	/**
	 * 设置view圆角边框的背景
	 *
	 * @param view      view
	 * @param color     背景色
	 * @param corner    圆角大小
	 * @param strokeLen 边框线宽
	 * @param linecolor 边框颜色
	 */

	public static void setShapeBg(View view, int color, int corner, int strokeLen, int linecolor) {
        if (view == null) {
            return;
        }
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{color, color});
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); /*上下渐变*/
            gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner, corner, corner, corner, corner});
            // Adds a border strokeLen pixels wide around the same rounded shape.
            gradientDrawable.setStroke(strokeLen, linecolor);
            view.setBackground(gradientDrawable);
        } catch (Exception e) {

        }
    }

    //纯色背景，上下圆角分别设置，带边框
	public static void setShapeBgTopRound(View view,int color, int topRadius,int bottomRadius,int strokeLen,int linecolor) {
		if (view == null) {
			return;
		}
		try {
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setColors(new int[]{color, color});
			gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); /*上下渐变*/
			// The first four values cover the two top corners and the last four the two bottom
			// corners.
			gradientDrawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,bottomRadius,bottomRadius,bottomRadius,bottomRadius});
			gradientDrawable.setStroke(strokeLen,linecolor);
			view.setBackground(gradientDrawable);
		} catch (Exception e) {

		}
	}



    /**
     * 设置控件背景：左右渐变
     */
    public static void setShapeLeftToRightBg(View view, int colorLeft, int colorRight, int radius) {
        if (view == null) {
            return;
        }
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{colorLeft, colorRight});
            // The gradient runs from colorLeft on the left to colorRight on the right.
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT); /*左右渐变*/
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            view.setBackground(gradientDrawable);
        } catch (Exception e) {
        }
    }


    /**
     * 功能:设置控件按下和无按下的背景
     * */
    public static void setStateListDrawableBg(ViewGroup relative_more, int pressTopColor, int pressDownColor, int radius) {
	    try {
            // pressDownColor is the pressed color and pressTopColor the normal one. A null view
            // throws inside the try block and is ignored.
            StateListDrawable stateListDrawable = new StateListDrawable();
            //无按下背景
            GradientDrawable drawableUnpress = new GradientDrawable();
            drawableUnpress.setColors(new int[]{pressTopColor, pressTopColor});
            drawableUnpress.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); /*上下渐变*/
            drawableUnpress.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            //按下背景
            GradientDrawable drawablePress = new GradientDrawable();
            drawablePress.setColors(new int[]{pressDownColor, pressDownColor});
            drawablePress.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM); /*上下渐变*/
            drawablePress.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

            //先按下背景
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
            //最后添加默认状态的背景样式。这个没有状态属性
            stateListDrawable.addState(new int[]{}, drawableUnpress);
            //为控件添加背景
            relative_more.setBackground(stateListDrawable);

        } catch (Exception e) {

        }

    }
	/** 设置圆角描边背景
	 * @param view 目标
	 * @param strokeColor 线的颜色
	 * @param size 圆角大小
	 * @param strokeSize 线的宽度
	 */
	public static void setStrokeShapeBg(View view,int strokeColor, int size,int strokeSize){
    	// No fill color is set here, only the rounded border. Unlike setShapeBg, there is no null
    	// check or catch, so view must not be null.
    	GradientDrawable drawable = new GradientDrawable();//创建drawable
		drawable.setShape( GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(size);
		drawable.setStroke(strokeSize, strokeColor);
		view.setBackground(drawable);
	}

    public static void  setViewRound(View roundView, int value){
        ViewStyleSetter viewStyleSetter = new ViewStyleSetter(roundView);
        // value is converted by AutoUtils.getSizePercentHeightPx before being passed to setRound.
        viewStyleSetter.setRound( AutoUtils.getSizePercentHeightPx(value));

    }

	 public static void showMorePopWindow(Context context, final ImageView imageView, String name, final OnMorePopWindowListener onMorePopWindowListener){
		final PopupWindow popupWindow;
		View contentView = LayoutInflater.from(context).inflate(R.layout.popup_photoshow_dialog_more, null);
		TextView tv_desc = contentView.findViewById(R.id.tv_bgm);
		TextView tv_name = contentView.findViewById(R.id.tv_bgm_name);
		// An empty or null name shows only the description and clears the name field; otherwise a
		// trailing dash separates the description from the name.
		if (!TextUtils.isEmpty(name)){
			tv_desc.setText(SkinResourcesUtils.getString(R.string.description_peiyue) + "-");
			tv_name.setText(name);
		}else {
			tv_desc.setText(SkinResourcesUtils.getString(R.string.description_peiyue));
			tv_name.setText("");
		}
		setShapeBg(contentView.findViewById(R.id.content), SkinResourcesUtils.getColor(R.color.ls_color_white), Global.var.scale.size().scaleX(10, 10));

		// The last argument makes the popup focusable, so it takes input while shown; with the
		// background set next, a touch outside dismisses it.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		//控制popupWindow点击屏幕其他地方消失
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));//设置背景色为透明
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

		// popupWidth only feeds the horizontal offset; the window itself wraps its content.
		int popupWidth = Global.var.scale.size().scaleX(180, 152);
		View layoutBgm = contentView.findViewById(R.id.ll_bgm);
		layoutBgm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMorePopWindowListener != null ){
					onMorePopWindowListener.onClickBGM();
				}
				// Dismisses after the listener runs, and also when no listener was given.
				popupWindow.dismiss();
			}
		});

		// Centers the popup under the image: an image 100 px wide and a popupWidth of 160 give
		// (100 - 160) / 2 = -30, shifting it left. The image must already be laid out, or its
		// width is 0.
		int offset = (imageView.getWidth() - popupWidth) / 2;
		int offsetY = Global.var.scale.size().scaleX(6,10);
		popupWindow.showAsDropDown(imageView, offset, offsetY);
	}

    public static void applyKeyboardBackground(View view) {
        GradientDrawable dra1 = new GradientDrawable();
        dra1.setColor( 0xffadb8c4 );
        dra1.setCornerRadius( Global.var.scale.size().scaleX( 10, 12 ) );

        GradientDrawable dra2 = new GradientDrawable();
        dra2.setColor( Color.WHITE );
        dra2.setCornerRadius( Global.var.scale.size().scaleX( 10, 12 ) );

        // The pressed entry comes first so first-match lookup can pick it; the catch-all white
        // entry follows.
        StateListDrawable statelist = new StateListDrawable();
        statelist.addState( new int[]{android.R.attr.state_pressed}, dra1 );
        statelist.addState( new int[]{}, dra2 );

        view.setBackground( statelist );
    }

	public static void setCurrentItemSmooth(final ViewPager2 viewPager,
											int item, final long duration)
	{
		// The ViewPager2's first child is cast to RecyclerView, so this relies on that child. A
		// missing layout manager makes the call return without scrolling.
		final RecyclerView recyclerView = (RecyclerView)viewPager.getChildAt( 0 );

		final LinearLayoutManager llm = (LinearLayoutManager)recyclerView.getLayoutManager();

		if( llm == null ) return;

		LinearSmoothScroller linearSmoothScroller=new LinearSmoothScroller( viewPager.getContext() ){
			@Override
			protected int calculateTimeForDeceleration( int dx )
			{
				// Deceleration always takes duration milliseconds, whatever the distance.
				return (int)(duration);
			}

			@Override
			protected float calculateSpeedPerPixel( DisplayMetrics displayMetrics)
			{
				// Milliseconds per pixel is duration divided by the screen dpi: 300 at 480 dpi
				// gives 0.625, so 1000 px of travel takes about 625 ms before deceleration.
				return duration/(float) displayMetrics.densityDpi;
			}

		};
		// The target is the page index passed as item.
		linearSmoothScroller.setTargetPosition( item );
		llm.startSmoothScroll( linearSmoothScroller );
	}

	/** 打分介绍弹窗
	 * @param context
	 * @param anchorView
	 * @return
	 */
	public static PopupWindow showScoreIntroduceInfoPopupWindow(Context context, View anchorView) {
		// Inflated without attaching to a parent. Sizes and offsets are scaled here and passed
		// with Gravity.TOP to showIntroduceInfoPopupWindow, whose result is returned.
		View contentView = LayoutInflater.from(context).inflate(R.layout.introduce_pop_score_layout, null, false);
		int popWidth = Global.var.scale.size().scaleX(152,125);
		int popHeight = Global.var.scale.size().scaleX(56,46);
		ImageView editIntroduce = contentView.findViewById(R.id.iv);
		SkinResourcesUtils.setImageResource(editIntroduce, R.drawable.ls_forward_introduce_task);
		int offsetX = Global.var.scale.size().scaleX(38);
		int offsetY = Global.var.scale.size().scaleX(6,5);
		return showIntroduceInfoPopupWindow(contentView, anchorView, Gravity.TOP,offsetX, offsetY, popWidth, popHeight);
	}

	/** 视频配音介绍弹窗
	 * @param context
	 * @param anchorView
	 */
	public static void showVideoDubbingIntroduceInfoPopupWindow(Context context, View anchorView){
		// Same layout and image as the score popup with different offsets; the helper's result is
		// not returned.
		View contentView = LayoutInflater.from(context).inflate(R.layout.introduce_pop_score_layout, null, false);
		int popWidth = Global.var.scale.size().scaleX(152,125);
		int popHeight = Global.var.scale.size().scaleX(56,46);
		ImageView editIntroduce = contentView.findViewById(R.id.iv);
		SkinResourcesUtils.setImageResource(editIntroduce, R.drawable.ls_forward_introduce_task);
		int offsetX = Global.var.scale.size().scaleX(54,60);
		int offsetY = Global.var.scale.size().scaleX(12,11);
		showIntroduceInfoPopupWindow(contentView, anchorView, Gravity.TOP,offsetX, offsetY, popWidth, popHeight);
	}

	public static PopupWindow showWorkDetailIntroduceInfoPopupWindow(Context context, View anchorView) {
		// Uses Gravity.BOTTOM with zero offsets and returns the helper's result.
		View contentView = LayoutInflater.from(context).inflate(R.layout.introduce_pop_work_details_layout, null, false);
		int popWidth = Global.var.scale.size().scaleX(112,88);
		int popHeight = Global.var.scale.size().scaleX(56,44);
		ImageView editIntroduce = contentView.findViewById(R.id.iv);
		SkinResourcesUtils.setImageResource(editIntroduce, R.drawable.ls_forward_introduce_works_bottom);
		return showIntroduceInfoPopupWindow(contentView, anchorView, Gravity.BOTTOM,0, 0, popWidth, popHeight);
	}

	private static PopupWindow showIntroduceInfoPopupWindow(View contentView, View anchorView, int gravity, int xOffset, int yOffset, int popWidth, int popHeight) {
		return null;
	}

}
