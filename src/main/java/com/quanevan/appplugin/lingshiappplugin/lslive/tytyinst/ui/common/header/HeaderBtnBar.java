/*
 * Builds a header bar that holds extra controls (round icon buttons, text buttons, custom views
 * and switches) inside the LinearLayout that inflate finds. The add methods create and size a view
 * from scaled dimensions. Each then attaches the view to that container if it already exists, or
 * keeps it in the pending list, which inflate drains in insertion order. There are two switch
 * forms. The on/off text pair is tracked by currentCheckStatus and the field listener. The icon
 * switch built by addSwitchView2 uses its own listener and the icon's selected flag. Both forms
 * ask canSwitch first and change state only when its asynchronous callback reports allowed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SoundPoolUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部Bar 按钮处理
 */
@Deprecated
public class HeaderBtnBar extends HeaderBaseBar {
    /**
     * Host activity. It supplies the context for new views and the resources behind getDimeson. It
     * is also where setSwitchViewStatus and resetSwitchViewStatus search for the switch halves.
     */
    private Activity mParentActivity;
    /**
     * Null until inflate runs. setGravity and setPadding dereference it directly, so call them
     * only after inflate. The add methods test it to choose between attaching and queuing.
     */
    private LinearLayout mContainerLayout;
    /**
     * State of the on/off text switch; true paints the "on" half as selected. SwitchButton flips
     * it only after canSwitch allows it, and resetSwitchViewStatus overwrites it.
     */
    boolean currentCheckStatus = false;
    /**
     * Listener for the text switch. While it is null, a tap on a half only plays the click sound.
     * setSwitchViewStatus calls it without a null check, so it must be set before that call
     * succeeds in finding both halves.
     */
    SwitchButtonChangeStatusListener buttonChangeStatusListener;


    // 尚未加入容器的按钮，inflate 时再添加
    private List<View> mBtns = new ArrayList<>();

    /**
     * The title goes to the base bar. The container is not looked up here, so buttons added right
     * after construction wait in mBtns until inflate.
     */
    public HeaderBtnBar(Activity activity, String title) {
        super(title);
        mParentActivity = activity;
    }

    /**
     * Same as the String constructor, but takes a styled title.
     */
    public HeaderBtnBar(Activity activity, SpannableString title) {
        super(title);
        mParentActivity = activity;
    }

    // 重载
    @Override
    public void inflate(View view) {
        // The base bar must inflate first so that findView can resolve the container id inside the
        // header view.
        super.inflate(view);

        // 处理按钮
        mContainerLayout = (LinearLayout) findView(R.id.header_text_container);
        // Takes the head of the list each time, so queued views join the container in the order
        // they were added. Removing by object drops that same head entry, and the list is empty
        // when the loop ends. For example, addButton followed by addView before inflate puts the
        // icon first and the custom view second.
        while (mBtns.size() > 0) {
            View v = mBtns.get(0);
            mContainerLayout.addView(v);
            mBtns.remove(v);
        }
    }

    /**
     * Centers children vertically inside the container; inflate must have run first.
     */
    public void setGravity() {
        mContainerLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Arguments are in the design units AutoUtils expects. Left and right become pixels through
     * the width ratio, top and bottom through the height ratio.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        int startXPadding = AutoUtils.getPosPercentWidthPx(left);
        int topXPadding = AutoUtils.getPosPercentHeightPx(top);
        int eddXPadding = AutoUtils.getPosPercentWidthPx(right);
        int bottomXPadding = AutoUtils.getPosPercentHeightPx(bottom);
        mContainerLayout.setPadding(startXPadding, topXPadding, eddXPadding, bottomXPadding);
    }


    /**
     * Exposes the text-switch listener to callers.
     */
    public SwitchButtonChangeStatusListener getButtonChangeStatusListener() {
        return buttonChangeStatusListener;
    }

    /**
     * 设置 switch 开关控件状态
     */
    public boolean setSwitchViewStatus(boolean status) {
        // Searches the whole activity, not one switch view, so it acts on the first views carrying
        // these ids in the activity's hierarchy.
        final TextView swithTextOn = (TextView) mParentActivity.findViewById(R.id.tv_switch_on);
        final TextView switchTextOff = (TextView) mParentActivity.findViewById(R.id.tv_switch_off);
        if (switchTextOff != null && swithTextOn != null) {
            // Reports status to the listener without asking canSwitch, then repaints both halves.
            buttonChangeStatusListener.onSwitch(status);
            onChangeSwitch(swithTextOn, switchTextOff, status);
            return true;
        } else {
            // When either half is absent, returns false and neither calls the listener nor
            // repaints.
            return false;
        }
    }

    /**
     * Repaints and stores the state silently, without calling onSwitch, so callers can sync the
     * view to a state decided elsewhere.
     */
    public boolean resetSwitchViewStatus(boolean status) {
        final TextView swithTextOn = (TextView) mParentActivity.findViewById(R.id.tv_switch_on);
        final TextView switchTextOff = (TextView) mParentActivity.findViewById(R.id.tv_switch_off);
        if (switchTextOff != null && swithTextOn != null) {
            currentCheckStatus = status;
            onChangeSwitch(swithTextOn, switchTextOff, status);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Prepares one switch layout. It sizes the text of both halves, stores and paints the initial
     * state, and routes taps on either half to SwitchButton.
     */
    private void initSwitchView(View switchLayout, boolean isChecked) {
        this.currentCheckStatus = isChecked;
        final TextView swithTextOn = (TextView) switchLayout.findViewById(R.id.tv_switch_on);
        // When Global.setting.language equals eLan.ch, the text_content_title_font dimension is
        // used; otherwise font_text_t12 is used. The fitted result is applied in pixels, hence
        // COMPLEX_UNIT_PX.
        swithTextOn.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mParentActivity, Global.setting.language == eLan.ch ? R.dimen.text_content_title_font : R.dimen.font_text_t12));
        final TextView switchTextOff = (TextView) switchLayout.findViewById(R.id.tv_switch_off);
        switchTextOff.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(mParentActivity, Global.setting.language == eLan.ch ? R.dimen.text_content_title_font : R.dimen.font_text_t12));
        this.currentCheckStatus = isChecked;
        onChangeSwitch(swithTextOn, switchTextOff, isChecked);
        // Both halves share the same handler, so tapping either one toggles the state; tapping the
        // half that is already selected flips it too.
        swithTextOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchButton(swithTextOn, switchTextOff);
            }
        });
        switchTextOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchButton(swithTextOn, switchTextOff);
            }
        });
    }

    /**
     * The click sound plays before the permission check, so it is heard even when the switch is
     * refused or no listener is set.
     */
    private void SwitchButton(final TextView swithTextOn, final TextView switchTextOff) {
        SoundPoolUtil.getInstance(mParentActivity).play();
        if (buttonChangeStatusListener != null) {
            // canSwitch receives the state before the toggle and may answer later; nothing changes
            // until onFinish runs.
            buttonChangeStatusListener.canSwitch(currentCheckStatus, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean allowed) {
                    // With allowed true and currentCheckStatus false, the field becomes true,
                    // onSwitch(true) is called and the "on" half is painted selected. With allowed
                    // false, the field and the view stay as they were.
                    if (allowed) {
                        currentCheckStatus = !currentCheckStatus;
                        buttonChangeStatusListener.onSwitch(currentCheckStatus);
                        onChangeSwitch(swithTextOn, switchTextOff, currentCheckStatus);
                    }
                }
            });
        }

    }

    /**
     * The parameter shadows the field, so this paints whatever state is passed in and never reads
     * or writes currentCheckStatus.
     */
    private void onChangeSwitch(TextView swithTextOn, TextView switchTextOff, boolean currentCheckStatus) {
        // The halves are mirrored. With status true, the on half gets the selected shape and white
        // text, and the off half gets the unselected shape and left_button_color text. With false
        // the two swap.
        swithTextOn.setBackground(SkinResourcesUtils.getDrawable(currentCheckStatus ? R.drawable.shape_switch_selected : R.drawable.shape_switch_unselected));
        swithTextOn.setTextColor(SkinResourcesUtils.getColor(currentCheckStatus ? R.color.ls_color_white : R.color.ls_new_style_left_button_color));
        switchTextOff.setBackground(SkinResourcesUtils.getDrawable(currentCheckStatus ? R.drawable.shape_switch_unselected : R.drawable.shape_switch_selected));
        switchTextOff.setTextColor(SkinResourcesUtils.getColor(currentCheckStatus ? R.color.ls_new_style_left_button_color : R.color.ls_color_white));

    }

    /**
     * Round icon button. The MATCH_PARENT constructor values are replaced by a fixed scaled width
     * and height. The left margin comes from button_screen_left_right_margin, the top from
     * button_top_margin_top, and right and bottom are zero.
     */
    public ColorFiltImageView addButton(int iconId) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // getDimeson reads each dimension resource as a pixel offset, which the global margin
        // scaler then scales on the matching axis.
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin))
                , Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ColorFiltImageView btn = new ColorFiltImageView(mParentActivity);
        SkinResourcesUtils.setImageResource(btn, iconId);

        btn.setLayoutParams(layoutParams);
        // Queued first and removed again once attached, so mBtns only holds views still waiting
        // for inflate.
        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }

    /**
     * Same as addButton(int), except that contentMarginLeft is a dimension resource id read
     * through getDimeson, not a pixel count.
     */
    public ColorFiltImageView addButton(int iconId, int contentMarginLeft) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(contentMarginLeft)), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ColorFiltImageView btn = new ColorFiltImageView(mParentActivity);
        SkinResourcesUtils.setImageResource(btn, iconId);
        btn.setLayoutParams(layoutParams);
        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }


    /**
     * 添加一个自定义view
     */
    public View addView(View view) {
        // The view keeps whatever layout params the caller gave it; none are set here.
        mBtns.add(view);
        if (mContainerLayout != null) {
            mContainerLayout.addView(view);
            mBtns.remove(view);
        }
        return view;
    }


    // 长型按钮
    public ColorFiltButton addLongButton(int showTextId, int widthId) {
        // The width comes from the caller's dimension resource widthId and the height from
        // button_circular_big_h; both overwrite the MATCH_PARENT values.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.width = AutoUtils.getSizePercentWidthPx(getDimeson(widthId));
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        ColorFiltButton btn = new ColorFiltButton(mParentActivity);
        // Text button styling: shared translucent background, minimum width and horizontal padding
        // from dimension resources, one line, the shared typeface, and a font size scaled on the Y
        // axis and applied in pixels.
        ImageUtils.setButtonBg(btn, R.drawable.bg_button_common_white_transparent);
        btn.setMinWidth(UIUtils.getDimensonX(mParentActivity, R.dimen.button_top_rect_minWith));
        SkinResourcesUtils.setText(btn, showTextId);
        btn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        btn.setMaxLines(1);
        btn.setPadding(UIUtils.getDimensonX(mParentActivity, R.dimen.button_top_rect_padding_left), 0, UIUtils.getDimensonX(mParentActivity, R.dimen.button_top_rect_padding_right), 0);
        btn.setTypeface(UIUtils.typeface);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        btn.setLayoutParams(layoutParams);

        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }

    // 长型按钮
    public ColorFiltButton addLongButton(int showTextId, int backGround, int textColor) {
        // Width stays WRAP_CONTENT and only the height is fixed. The left margin and horizontal
        // padding use the literal values 16 and 28, passed straight to the scalers instead of
        // dimension resources.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(16), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        ColorFiltButton btn = new ColorFiltButton(mParentActivity);
        // Zero means "use the default" for both backGround and textColor, so a caller passes 0 to
        // keep the standard background or text color.
        if (backGround == 0)
            backGround = R.drawable.bg_button_common_white_transparent;
        ImageUtils.setButtonBg(btn, backGround);
        btn.setMinWidth(UIUtils.getDimensonX(mParentActivity, R.dimen.button_top_rect_minWith));
        SkinResourcesUtils.setText(btn, showTextId);
        if (textColor == 0)
            textColor = R.color.ls_top_right_button_text_color;
        btn.setTextColor(SkinResourcesUtils.getColor(textColor));
        btn.setMaxLines(1);
        btn.setPadding(Global.var.scale.padding().scaleX(28), 0, Global.var.scale.padding().scaleX(28), 0);
        btn.setTypeface(UIUtils.typeface);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        btn.setLayoutParams(layoutParams);

        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }

    public ColorFiltButton addImageBtnDialog(int idRes) {
        ColorFiltButton btn = new ColorFiltButton(mContainerLayout.getContext());
        btn.setBackground(SkinResourcesUtils.getDrawable(idRes));

        // Sized by the static image layout params of the common HeaderBaseBar, not by dimensions
        // computed in this class.
        btn.setLayoutParams(com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderBaseBar.getImageLayoutParams());
        // Queues only in the else branch, so the list never holds this button when the container
        // already exists.
        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        } else {
            mBtns.add(btn);
        }

        return btn;
    }

    /**
     * Resource-text button whose width wraps its content. The MATCH_PARENT height is replaced by
     * button_circular_big_h.
     */
    public ColorFiltButton addLongButton(int showTextId) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin))
                , Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        ColorFiltButton btn = new ColorFiltButton(mParentActivity);
        btn.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
        btn.setPadding(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left), 0, UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right), 0);
        // Unlike addLongButton(int, int), the background is set through
        // SkinResourcesUtils.setBackground rather than ImageUtils.setButtonBg.
        SkinResourcesUtils.setBackground(btn, R.drawable.bg_button_common_white_transparent);
        SkinResourcesUtils.setText(btn, showTextId);
        btn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        btn.setMaxLines(1);
        btn.setTypeface(UIUtils.typeface);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
        btn.setLayoutParams(layoutParams);

        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }

    /**
     * Plain ImageView rather than the color-filtered type. Its spacing sits on the right: left
     * margin zero, right margin from button_screen_left_right_margin.
     */
    public ImageView addBtn(int iconId) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0);
        layoutParams.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ImageView btn = new ImageView(mParentActivity);
        SkinResourcesUtils.setImageResource(btn, iconId);
        btn.setLayoutParams(layoutParams);
        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }

    public ImageView addBtn(int iconId, int contentMarginRight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // contentMarginRight goes to scaleX as a raw number, not as a dimension resource id as in
        // addButton(int, int), so callers pass a value such as 20, not an R.dimen id.
        layoutParams.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), Global.var.scale.margin().scaleX(contentMarginRight), 0);
        layoutParams.width = AutoUtils.getSizePercentWidthPx(getDimeson(R.dimen.button_circular_big_w));
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ImageView btn = new ImageView(mParentActivity);

        SkinResourcesUtils.setImageResource(btn, iconId);

        btn.setLayoutParams(layoutParams);
        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }


    // 长型按钮
    public TextView addLongerButton(String _longerBtnTitle) {
        // Takes a literal String rather than a resource id. Width wraps the text and height comes
        // from button_top_rect_h. The left margin is AutoUtils applied to zero; the right margin
        // comes from button_screen_left_right_margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AutoUtils.getPosPercentWidthPx(0), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), 0);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        TextView btn = new TextView(mParentActivity);
        btn.setGravity(Gravity.CENTER);
        // Black text on the ls_title_action_bg background, with scaleX(20) of padding on each
        // side.
        btn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
        btn.setText(_longerBtnTitle);
        btn.setMaxLines(1);
        btn.setPadding(Global.var.scale.padding().scaleX(20), 0, Global.var.scale.padding().scaleX(20), 0);
        SkinResourcesUtils.setBackground(btn, R.drawable.ls_title_action_bg);
        btn.setTypeface(UIUtils.typeface);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));

        btn.setLayoutParams(layoutParams);

        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }


    // 长型按钮
    public TextView addLongerButton(String _longerBtnTitle, int contentMarginRight) {
        // Same as the one-argument version except the right margin, which passes
        // contentMarginRight to scaleX as a raw value.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AutoUtils.getPosPercentWidthPx(0),
                Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)),
                Global.var.scale.margin().scaleX(contentMarginRight), 0);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        TextView btn = new TextView(mParentActivity);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
        btn.setText(_longerBtnTitle);
        btn.setMaxLines(1);
        btn.setPadding(Global.var.scale.padding().scaleX(20), 0, Global.var.scale.padding().scaleX(20), 0);
        SkinResourcesUtils.setBackground(btn, R.drawable.ls_title_action_bg);
        btn.setTypeface(UIUtils.typeface);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));

        btn.setLayoutParams(layoutParams);

        mBtns.add(btn);

        if (mContainerLayout != null) {
            mContainerLayout.addView(btn);
            mBtns.remove(btn);
        }

        return btn;
    }

    private LinearLayout.LayoutParams getMatchLayoutParams() {
        // Full width, with a height converted by AutoUtils from 70, equal left and right margins
        // from activity_padding3, and centered gravity.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AutoUtils.getSizePercentHeightPx(70));
        lp.leftMargin = AutoUtils.getPosPercentWidthPx(getDimeson(R.dimen.activity_padding3));
        lp.rightMargin = AutoUtils.getPosPercentWidthPx(getDimeson(R.dimen.activity_padding3));
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    private int getDimeson(int id) {
        // getDimensionPixelOffset truncates the dimension to an int pixel count; callers pass this
        // result on to AutoUtils or the global scalers.
        return mParentActivity.getResources().getDimensionPixelOffset(id);
    }


    /**
     * Builds an icon switch from switch_layout. It sets the title, attaches or queues the inner
     * LinearLayout, wires the icon to the listener argument, and shows the new tag when showNew is
     * true. This switch does not touch buttonChangeStatusListener or currentCheckStatus.
     */
    public LinearLayout addSwitchView2(Context _context, String _title, boolean toggleStatus, boolean showNew, SwitchButtonChangeStatusListener listener) {

        // Inflated with a null parent, so root layout params from the XML are not applied. Params
        // are instead set below on the inner LinearLayout that is actually added.
        View view = LayoutInflater.from(_context).inflate(R.layout.switch_layout, null);
        LinearLayout switchLayout = (LinearLayout) view.findViewById(R.id.ll_select_lesson_switch_layout);
        TextView title = view.findViewById(R.id.switch_title);
        title.setText(_title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin))
                , Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        layoutParams.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_circular_big_h));
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // Width wraps its content, height is button_circular_big_h, and the margins match
        // addButton(int).
        switchLayout.setLayoutParams(layoutParams);

        mBtns.add(switchLayout);

        if (mContainerLayout != null) {
            mContainerLayout.addView(switchLayout);
            mBtns.remove(switchLayout);
        }

        ColorFiltButton switchIcon = view.findViewById(R.id.switch_icon);
        // The initial state lives in the icon's selected flag, which switchIconStatus paints.
        switchIcon.setSelected(toggleStatus);
        switchIconStatus(switchIcon);
        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the icon ignores taps entirely.
                if (listener != null) {
                    listener.canSwitch(switchIcon.isSelected(), new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean allowed) {
                            if (allowed) {
                                // Flips using mIsSelected, then reports the new value and
                                // repaints. Starting from toggleStatus true, an allowed tap sets
                                // it false, calls onSwitch(false) and shows swich_off_cion.
                                switchIcon.setSelected(!switchIcon.mIsSelected);
                                listener.onSwitch(switchIcon.mIsSelected);
                                switchIconStatus(switchIcon);

                            }
                        }
                    });
                }
            }
        });

        ImageView newTagView = view.findViewById(R.id.switch_new_tag);
        // GONE rather than INVISIBLE, so the hidden tag takes no space; Glide loads its image only
        // when it is shown.
        newTagView.setVisibility(showNew ? View.VISIBLE : View.GONE);
        if (showNew) {
            Glide.with(_context).load(R.drawable.ls_tyty_mall_new_tag_icon_gif).into(newTagView);
        }
        return switchLayout;
    }

    private void switchIconStatus(ColorFiltButton btn) {
        // A selected icon gets swich_on_cion as its background; otherwise it gets swich_off_cion.
        SkinResourcesUtils.setBackground(btn, btn.isSelected() ? R.drawable.swich_on_cion : R.drawable.swich_off_cion);

    }

    /**
     * Contract for both switch forms: the switch asks canSwitch first and changes only if the
     * callback later reports true.
     */
    public interface SwitchButtonChangeStatusListener {
        /**
         * isOldStatus is the state before the tap. The implementer must call caller.onFinish with
         * the decision, possibly after asynchronous work; until then the switch stays as it is.
         */
        void canSwitch(boolean isOldStatus, iAsyncCallListener caller);

        /**
         * Receives the new state after an allowed toggle; setSwitchViewStatus also calls it
         * directly without asking canSwitch.
         */
        void onSwitch(boolean status);
    }

}
