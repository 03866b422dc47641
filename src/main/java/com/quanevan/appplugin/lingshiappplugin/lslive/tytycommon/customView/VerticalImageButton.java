/*
 * A compound view that shows an action as a single button, an icon with a label, an icon alone or
 * a label alone, chosen once from the vib_mode attribute. The constructor reads text, icon, size,
 * color and mode from XML, then initView inflates the matching layout and keeps references to the
 * child views it needs. After that, each public setter checks styleModeType and sends text, color,
 * size, background, padding, enabled state and clicks either to the inner ColorFiltButton or to
 * the ImageView/TextView pair. The cached text and resId let reduction() reapply the normal style
 * after setRail. getTextAndImage maps the action constants to a pair of string and drawable
 * resources for callers to apply.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.iVolcengViewInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerticalImageButton extends AutoLinearLayout implements iVolcengViewInfo {

    /**
     * Action codes read by getTextAndImage; the values have gaps (4, 9, 13 to 15), and any code
     * without a case there yields {0, 0}.
     */
    public static final int look_detail = 0;
    public static final int look_textbook = 1;
    public static final int edit_detail = 2;
    public static final int delete_thin = 3;
    public static final int setting = 5;
    public static final int comment = 6;
    public static final int share_right = 7;
    public static final int call_name = 8;
    public static final int relation = 10;
    public static final int announce = 11;
    public static final int collection = 12;     //收藏
    public static final int go_class = 16;
    public static final int flaunt = 17;
    public static final int check = 18;
    public static final int distribution = 19;
    public static final int warning = 20;
    public static final int warning_wx = 21;
    public static final int look = 22;
    public static final int modify = 23;
    public static final int more = 24;

    /**
     * Values of the vib_mode attribute; styleModeType is assigned only in the constructor, so a
     * view never changes mode after creation.
     */
    private static final int MODE_ICON_TEXT = 1;
    private static final int MODE_BUTTON = 2;
    private static final int MODE_ICON = 3;
    private static final int MODE_TEXT = 4;
    /**
     * imageView and textView stay null in MODE_BUTTON, and colorFiltButton stays null in every
     * other mode, which is why most setters null-check before use.
     */
    private ImageView imageView;
    private TextView textView;
    private int resId;
    private String text;
    private int textSize;
    private int textColor;
    private int styleModeType;
    private ColorFiltButton colorFiltButton;

    public VerticalImageButton(Context context) {
        this(context, null);
    }

    public VerticalImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attrs null (the one-argument constructor), the array holds no values, so every read
        // below falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalImageButton);
        // A text attribute that references a string resource is resolved through
        // SkinResourcesUtils so the skinned string is used; a literal string, or null when the
        // attribute is absent, is taken as is.
        int stringRes = typedArray.getResourceId(R.styleable.VerticalImageButton_android_text, -1);
        if (stringRes == -1) {
            text = typedArray.getString(R.styleable.VerticalImageButton_android_text);
        } else {
            text = SkinResourcesUtils.getString(stringRes);
        }
        // 0 means no icon; setImageResource ignores ids that are not positive.
        resId = typedArray.getResourceId(R.styleable.VerticalImageButton_android_src, 0);
        // -1 marks an unset size; initView applies textSize only when it is above 0.
        textSize = typedArray.getDimensionPixelSize(R.styleable.VerticalImageButton_textSize, -1);
        textColor = typedArray.getColor(R.styleable.VerticalImageButton_textColor, SkinResourcesUtils.getColor(R.color.ls_color_theme));
        // Without vib_mode the mode follows the app orientation: MODE_BUTTON in a portrait app,
        // MODE_ICON_TEXT otherwise.
        styleModeType = typedArray.getInt(R.styleable.VerticalImageButton_vib_mode, Global.isPortraitApp()?MODE_BUTTON:MODE_ICON_TEXT);
        typedArray.recycle();
        // initView reads the fields set above, so it must run after they are read and the array is
        // recycled.
        initView();
    }

    private void initView() {
        if (styleModeType == MODE_BUTTON) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.layout_vertical_button_port, this, true);
            colorFiltButton = (ColorFiltButton) findViewById(R.id.color_button);
            setText(text);
            setTextColor(textColor);
            if (textSize > 0) {
                // Sizes here are pixels passed through the font scale; an unset size (-1) falls
                // back to 20, giving scaleY(20).
                colorFiltButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(textSize));
            } else {
                colorFiltButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(20));
            }
           // Horizontal padding of 10 and vertical padding of 5 go through AutoUtils so they
           // follow the screen adaptation used by AutoLinearLayout.
           colorFiltButton.setPadding(AutoUtils.getPosPercentWidthPx(10),AutoUtils.getPosPercentHeightPx(5)
                   ,AutoUtils.getPosPercentWidthPx(10),AutoUtils.getPosPercentHeightPx(5));

        } else if (styleModeType == MODE_ICON_TEXT) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.layout_vertical_button, this, true);
            imageView = (ImageView) findViewById(R.id.iv_icon);
            textView = (TextView) findViewById(R.id.tv_text);
            // setText resets the label size to font_text_px_20, so the XML textSize must be
            // applied after it, as below, or it would be overwritten.
            setText(text);
            setTextColor(textColor);
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(textSize));
            }
            setImageResource(resId);
        } else if (styleModeType == MODE_ICON) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.layout_vertical_button, this, true);
            imageView = (ImageView) findViewById(R.id.iv_icon);
            textView = (TextView) findViewById(R.id.tv_text);
            textView.setVisibility(GONE);
            // The icon gets fresh MATCH_PARENT params, which drop any margins, gravity or weight
            // from the inflated layout, so the icon fills the view now that the label is gone.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(params.width, params.height));
            imageView.setScaleType(ScaleType.CENTER_INSIDE);
            setImageResource(resId);
        } else {
            // MODE_TEXT and any unrecognised vib_mode value end here.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.layout_vertical_button, this, true);
            imageView = (ImageView) findViewById(R.id.iv_icon);
            imageView.setVisibility(GONE);
            textView = (TextView) findViewById(R.id.tv_text);
            setText(text);
            setTextColor(textColor);
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(textSize));
            }
            setImageResource(resId);
            // setImageResource makes the icon visible whenever resId is positive, so it has to be
            // hidden again after that call.
            imageView.setVisibility(GONE);
        }
    }

    /**
     * The text is cached even when empty, but empty or null text leaves the shown label unchanged.
     * Outside button mode each non-empty call also resets the label size to font_text_px_20,
     * replacing any size set earlier.
     */
    private void setText(String text) {
        this.text = text;
        if (styleModeType == MODE_BUTTON) {
            if (!TextUtils.isEmpty(text) && colorFiltButton != null) {
                colorFiltButton.setText(text);
            }
        } else {
            if (!TextUtils.isEmpty(text)&&textView!=null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        UIUtils.fitFontSize(getContext(),
                                R.dimen.font_text_px_20));
                textView.setText(text);
            }
        }
    }

    /**
     * Scales the given width and height through the size scale and fits the icon inside them;
     * without an ImageView (button mode) nothing happens.
     */
    public void setIconLayoutParams(int w, int h) {
        if (imageView == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = Global.var.scale.size().scaleX(w);
        params.height = Global.var.scale.size().scaleY(h);
        imageView.setLayoutParams(new LayoutParams(params.width, params.height));
        imageView.setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Reports the cached label, or the class name when there is no label.
     */
    @Override
    public String getVolcengViewText() {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return "VerticalImageButton";
    }

    /**
     * Marker for icon resource parameters; it declares no values and is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageIcon {
    }

    /**
     * The id is cached even when it is 0 or negative, but such ids leave the current icon and its
     * visibility as they are; a positive id makes the icon visible and loads it through the skin
     * library.
     */
    public void setImageResource(@ImageIcon int resId) {
        this.resId = resId;
        if (resId > 0 && imageView != null) {
            imageView.setVisibility(VISIBLE);
            SkinResourcesUtils.setImageResource(imageView, resId);
        }
    }

    /**
     * Tinting applies only in the two icon modes; in button and text modes the call is ignored.
     */
    public void setColorFilter(int color) {
        if (styleModeType == MODE_ICON || styleModeType == MODE_ICON_TEXT) {
            if (imageView != null)
                imageView.setColorFilter(color);
        }
    }

    /**
     * This overload calls the framework's one-argument setTextSize, which takes sp units, unlike
     * the pixel sizes set in initView, and applies no scaling. Sizes of 0 or less are cached but
     * not applied.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (styleModeType == MODE_BUTTON) {
            if (textSize > 0 && colorFiltButton != null) {
                colorFiltButton.setTextSize(textSize);
            }

        } else {
            if (textSize > 0 && textView != null) {
                textView.setTextSize(textSize);
            }
        }
    }

    /**
     * Same as the one-argument version but with an explicit TypedValue unit.
     */
    public void setTextSize(int unit, int textSize) {
        this.textSize = textSize;
        if (styleModeType == MODE_BUTTON) {
            if (textSize > 0 && colorFiltButton != null) {
                colorFiltButton.setTextSize(unit, textSize);
            }

        } else {
            if (textSize > 0 && textView != null) {
                textView.setTextSize(unit, textSize);
            }
        }
    }

    /**
     * In button mode only the inner button gets the background; in the other modes the whole view
     * does, both through the skin library.
     */
    public void setViewBackground(int resId) {
        if (styleModeType == MODE_BUTTON) {
            if (colorFiltButton != null)
                SkinResourcesUtils.setBackground(colorFiltButton, resId);
        } else {
            SkinResourcesUtils.setBackground(this, resId);
        }
    }

    public void setViewBackground(Drawable background) {
        if (styleModeType == MODE_BUTTON) {
            if (colorFiltButton != null) {
                colorFiltButton.setBackground(background);
            }
        } else {
            // super.setBackground is needed here because this class overrides setBackground to
            // call this method, and calling it again would recurse.
            super.setBackground(background);
        }
    }

    /**
     * 单独设置padding
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 底
     */
    public void setButtonPadding(int left,int top,int right,int bottom){
        // Padding is applied only in button mode, after the same AutoUtils percentage conversion
        // used in initView; the other modes ignore it.
        if(styleModeType==MODE_BUTTON){
            if(colorFiltButton!=null){
                left=AutoUtils.getPosPercentWidthPx(left);
                top=AutoUtils.getPosPercentHeightPx(top);
                right=AutoUtils.getPosPercentWidthPx(right);
                bottom=AutoUtils.getPosPercentHeightPx(bottom);
                colorFiltButton.setPadding(left,top,right,bottom);
            }
        }
    }

    /**
     * Redirects all background changes through setViewBackground. When the superclass constructor
     * sets an XML background, styleModeType is still 0, so the drawable goes to the outer layout.
     */
    @Override
    public void setBackground(Drawable background) {
        setViewBackground(background);
    }

    /**
     * The color is cached and applied to whichever text view the mode has.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (styleModeType == MODE_BUTTON) {
            if (colorFiltButton != null)
                colorFiltButton.setTextColor(textColor);
        } else {
            if (textView != null)
                textView.setTextColor(textColor);
        }
    }

    /**
     * Shows a text-only state: outside button mode the icon is hidden and the label is shown at
     * text_button_normal_font size. Unlike setText it does not update the cached text and applies
     * even empty text, so reduction() can restore the earlier label.
     */
    public void setRail(String text) {
        if(styleModeType == MODE_BUTTON) {
            if(colorFiltButton != null) {
                colorFiltButton.setText(text);
            }
        }else {
            if (imageView != null) {
                imageView.setVisibility(GONE);
            }
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        UIUtils.fitFontSize(getContext(),
                                R.dimen.text_button_normal_font));
                textView.setVisibility(VISIBLE);
                textView.setText(text);
            }
        }
    }

    /**
     * In MODE_ICON_TEXT both views are first made visible and the label size reset; a resId of -1
     * hides the icon again, and setImageResource then loads only positive ids. Button and text
     * modes update only the label, and icon mode hides the label and reloads the icon.
     */
    public void setStyle(String text, int resId) {
        if (styleModeType == MODE_ICON_TEXT) {
            if (imageView != null)
                imageView.setVisibility(VISIBLE);
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        UIUtils.fitFontSize(getContext(),
                                R.dimen.font_text_px_20));
                textView.setVisibility(VISIBLE);
            }
            if (resId == -1 && imageView != null) {
                imageView.setVisibility(GONE);
            }

            setText(text);
            setImageResource(resId);
        } else if (styleModeType == MODE_BUTTON
                || styleModeType == MODE_TEXT) {
            setText(text);
        } else if (styleModeType == MODE_ICON) {
            if(textView != null){
                textView.setVisibility(GONE);
            }
            setImageResource(resId);
        }
    }

    /**
     * Dimming sets alpha to 0.5 and undimming back to 1.0 on the views the mode shows; button mode
     * passes the flag to ColorFiltButton.setDark.
     */
    public void setDark(boolean dark) {
        if (styleModeType == MODE_ICON_TEXT) {
            if (imageView != null) {
                imageView.setAlpha(dark ? 0.5f : 1.0f);
            }
            if (textView != null) {
                textView.setAlpha(dark ? 0.5f : 1.0f);
            }
        } else if (styleModeType == MODE_BUTTON) {
            colorFiltButton.setDark(dark);
        }else if (styleModeType == MODE_ICON){
            if (imageView != null) {
                imageView.setAlpha(dark ? 0.5f : 1.0f);
            }
        }else {
            if (textView != null) {
                textView.setAlpha(dark ? 0.5f : 1.0f);
            }
        }
    }

    /**
     * Same as setText.
     */
    public void setStyle(String text) {
        setText(text);
    }

    /**
     * In button mode only the inner button changes state; the outer layout keeps its enabled flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (styleModeType == MODE_BUTTON) {
            colorFiltButton.setEnabled(enabled);
        }else {
            super.setEnabled(enabled);
        }
    }

    /**
     * 文字大小，图标还原
     */
    public void reduction(){
        // Reapplies setStyle with the cached text and resId to undo setRail. In MODE_ICON_TEXT,
        // after setRail("3") hid the icon, this call restores the font_text_px_20 size, the cached
        // label and the icon if resId is positive. Button mode is left unchanged.
        if(styleModeType!=MODE_BUTTON) {
            setStyle(text,resId);
        }

    }

    /**
     * Returns null unless the view is in MODE_BUTTON.
     */
    public ColorFiltButton getColorFiltButton(){
        return colorFiltButton;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // In button mode the listener goes on the inner button, so the View it receives in onClick
        // is the ColorFiltButton, not this view.
        if(styleModeType==MODE_BUTTON&&colorFiltButton!=null){
            colorFiltButton.setOnClickListener(listener);
        }else {
            super.setOnClickListener(listener);
        }
    }

    /**
     * Returns {string resource, drawable resource} in that order. For example,
     * getTextAndImage(flaunt) gives {button_x_yao, ls_share_right_icon}, the same drawable
     * share_right uses, and look gives the same pair as look_detail. An unknown type returns {0,
     * 0}, and a 0 icon id is ignored by setImageResource.
     */
    public static int[] getTextAndImage(int type) {
        int text = 0;
        int image = 0;
        switch (type) {
            //布置作业
            case announce:
                image = R.drawable.ls_announce_icon;
                text = R.string.button_b_zhi;
                break;
            //查看详情
            case look_detail:
                image = R.drawable.ls_look_detail_icon;
                text = R.string.button_ckxq;
                break;
            //查看教材
            case look_textbook:
                image = R.drawable.ls_look_textbook_icon;
                text = R.string.button_ckjc;
                break;
            //编辑详情
            case edit_detail:
                image = R.drawable.ls_new_style_edit_detail;
                text = R.string.button_b_ji_bian;
                break;
            case delete_thin:
                image = R.drawable.ls_delete_thin_icon;
                text = R.string.message_tst_delete;
                break;
            //设置
            case setting:
                image = R.drawable.ls_new_style_setting_icon;
                text = R.string.button_c_zuo;
                break;
            case comment:
                image = R.drawable.ls_comment_edit_icon;
                text = R.string.button_khdp;
                break;
            case share_right:
                image = R.drawable.ls_share_right_icon;
                text = R.string.button_f_xiang;
                break;
            case call_name:
                image = R.drawable.ls_call_name_icon;
                text = R.string.button_d_ming;
                break;
            //关系
            case relation:
                image = R.drawable.ls_relation_icon;
                text = R.string.btn_gl;
                break;
            //进入课堂
            case go_class:
                image = R.drawable.ls_go_class_cell_icon;
                text = R.string.button_gotoclass;
                break;
            //炫耀
            case flaunt:
                image = R.drawable.ls_share_right_icon;
                text = R.string.button_x_yao;
                break;
            //检查
            case check:
                image = R.drawable.ls_check_cell_icon;
                text = R.string.button_j_cha;
                break;
            //分配
            case distribution:
                image = R.drawable.ls_class_distribution_icon;
                text = R.string.button_feng_pei;
                break;
            //联系
            case warning:
                image = R.drawable.ls_warning;
                text = R.string.button_lx;
                break;
            //提醒
            case warning_wx:
                image = R.drawable.ls_warning_wx;
                text = R.string.button_tx;
                break;
            case look:
                image = R.drawable.ls_look_detail_icon;
                text = R.string.button_ckxq;
                break;
            case modify:
                image = R.drawable.ls_new_style_edit_detail;
                text = R.string.button_x_gai;
                break;
            case more:
                image = R.drawable.ls_cell_theme_more;
                text = R.string.button_course_more;
                break;
            //收藏
            case collection:
                image = R.drawable.ls_collection_icon;
                text = R.string.message_tst_collect;
                break;
            default:
                break;
        }
        return new int[]{text, image};
    }
}
