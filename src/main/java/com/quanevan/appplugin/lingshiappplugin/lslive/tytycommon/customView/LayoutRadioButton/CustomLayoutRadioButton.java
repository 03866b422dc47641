/*
 * A RadioButton whose check mark is a skinned selector drawable, whose text color follows its
 * checked and enabled states, and which handles touches by itself. Touch handling grays the view
 * on press and plays a sound. On release it clicks only if the finger is still inside mTouchRect,
 * which onDraw builds in view-local coordinates from the bounds that onLayout stored. Checked
 * colors come from setCustomTextColor(int, int), while enabled colors are skin color resources
 * looked up on each setEnabled call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LayoutRadioButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ViewFilterUtils;

public class CustomLayoutRadioButton extends RadioButton {

    private boolean mCustomTextColor;
    private int[] mTextColor;
    /**
     * Color resource ids, not color values: index 0 is used when enabled and index 1 when
     * disabled, both resolved through SkinResourcesUtils.getColor.
     */
    private int[] mEnableTextColor = {R.color.ls_color_gray, R.color.text_button_disable_color};
    /**
     * Hit area for ACTION_UP in view-local coordinates; it stays empty until the first onDraw, so
     * a release before then never clicks.
     */
    private RectF mTouchRect;
    //参与比较的x,y
    int upX, upY;
    //控件测量的宽和高
    int widthSize, heightSize;
    //控件在父控件中的4个坐标
    int left, top, right, bottom;

    public CustomLayoutRadioButton(Context context) {
        this(context, null);
    }

    public CustomLayoutRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLayoutRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLayoutRadioButton);
        Drawable drawable = typedArray.getDrawable(R.styleable.CustomLayoutRadioButton_button_drawable);
        int gravity = typedArray.getInt(R.styleable.CustomLayoutRadioButton_button_gravity, Gravity.LEFT);

        typedArray.recycle();
        //设置图标
        initParams(context, drawable, gravity);
    }

    /**
     * @param context  上下文
     * @param drawable button对应的drawbale
     * @param gravity  button在父控件中位置
     */
    public void initParams(Context context, Drawable drawable, int gravity) {
        // The constructor path is the only place this rectangle is created, and onDraw and
        // onTouchEvent use it without a null check.
        mTouchRect = new RectF();
        //设置按钮的选择器图标
        setButtonDrawable(SkinResourcesUtils.getDrawable(R.drawable.style_user_role_selector));
    }

    /**
     * @param context        上下文
     * @param buttonDrawable button对应的drawbale
     */
    public void initParams(Context context, int buttonDrawable) {
        setButtonDrawable(buttonDrawable);
    }

    /**
     * 使用逻辑：
     * 1.setCustomTextColor(true)
     * 2.setCustomTextColor(0xffff0000,0x49ffffff)
     * 3.依次注册到RadioButtonManager中
     * 4.结束后调用RadioButtonManager的 release方法表示不需要了
     *
     * @param isCustom 是否开启选中和非选中的文字颜色自定义功能
     */
    public void setCustomTextColor(boolean isCustom) {
        mCustomTextColor = isCustom;
    }

    /**
     * 使用逻辑：
     * 1.setCustomTextColor(true)
     * 2.setCustomTextColor(0xffff0000,0x49ffffff)
     * 3.依次注册到RadioButtonManager中
     * 4.结束后调用RadioButtonManager的 release方法表示不需要了
     *
     * @param selectStateColor   选中颜色
     * @param unSelectStateColor 未选中颜色
     */
    public void setCustomTextColor(int selectStateColor, int unSelectStateColor) {
        // Stored as {checked, unchecked} raw color values; they take effect on the next setChecked
        // call, not immediately.
        mTextColor = new int[]{selectStateColor, unSelectStateColor};
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Field initializers run only after the superclass constructor, so if that constructor
        // calls this override, mTextColor is still null here; without custom colors the text color
        // is left as it is.
        if (mTextColor != null)
            setTextColor(checked ? mTextColor[0] : mTextColor[1]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Same null guard as in setChecked, since the array is not yet assigned during superclass
        // construction. Example: setEnabled(false) sets the text to the skin's
        // text_button_disable_color.
        if (mEnableTextColor != null)
            setTextColor(SkinResourcesUtils.getColor(enabled ? mEnableTextColor[0] : mEnableTextColor[1]));
    }

    @Override
    public void setBackground(Drawable background) {
        // The check mark is replaced by a transparent drawable before the background is set, so
        // the background alone marks the button.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));   //去掉原图标
        super.setBackground(background);
    }

    private int mItem;

    public int getItem() {
        return mItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true and never calls the superclass, so the default press and click
        // handling does not run; a click happens only through performClick below. A disabled
        // button takes the touch and does nothing.
        if (!isEnabled())
            return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // getX and getY are relative to this view, matching mTouchRect, which starts at
                // 0,0. Example: laid out from left 10 to right 110, the rect spans x 0 to 100, so
                // a release at x 50 clicks and one dragged to x 120 does not.
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (mTouchRect.contains(upX, upY)) {
                    // performClick goes through RadioButton's toggle, which only checks and never
                    // unchecks a radio button that is already checked.
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached on up through the fall-through and on cancel, so the gray filter set on
                // down is removed in both cases.
                ViewFilterUtils.removeFilter(this);
                break;
            case MotionEvent.ACTION_DOWN:
                ViewFilterUtils.setGrayFilter(this);
                Global.mSoundpoolUtil.play();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //控件宽,高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the sizes offered by the parent's measure specs, which can differ from the
        // measured width and height that super.onMeasure chose.
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //控件四个坐标
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are in the parent's coordinates; onDraw uses only their differences.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制自己
        super.onDraw(canvas);
        mTouchRect.left = 0;
        mTouchRect.top = 0;
        // Width and height from the last layout are recomputed on every draw, so a resize reaches
        // the hit area after the next draw.
        mTouchRect.right = right - left;    //有宽度的处理
        mTouchRect.bottom = bottom - top;   //有高度的处理
    }
}
