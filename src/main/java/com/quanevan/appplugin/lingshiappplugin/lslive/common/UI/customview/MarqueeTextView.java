/*
 * Renders its text into a bitmap and scrolls that bitmap horizontally, drawing a second copy after
 * a gap so the text loops. setText, setTextSize and setTextColor rebuild the bitmap through
 * updateBitmap. A Choreographer frame callback lowers mLeftX each frame and invalidates; onDraw
 * wraps mLeftX back by one period and draws one or two copies. Scrolling starts on attach and on
 * startScroll, and stops on detach, pauseScroll or stopScroll. With auto-scroll set, onSizeChanged
 * and setText stop scrolling when the text fits the width and restart it when it does not.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.appplugin.lingshiappplugin.R;

//跑馬燈
public class MarqueeTextView extends AppCompatTextView {

    private static final float BASE_FPS = 60.0f; // 基准帧率
    private static final float DEFAULT_SPEED = .5f;// 默认速度:像素/帧
    private static final int DEFAULT_SPACE = 100; // 两段文字间的默认间隔:像素
    private Bitmap mBitmap; // 文字bitmap
    private int mFps = 60; // 帧率,默认60
    private float mLeftX = 0f; // bitmap左上角的X坐标
    /**
     * Pixels per frame at 60 fps; doFrame scales this to the display's rate.
     */
    private float mSpeed = 1f; // 移动速度
    private int mSpace = DEFAULT_SPACE; // 两段文字间隔
    /**
     * True while the frame callback is posted; onDraw uses it to choose between static and moving
     * drawing.
     */
    boolean isScroll = false;

    boolean isAutoScroll = false; //文字长度大于控件宽度自动滚动,小于居左
    /**
     * With this set, text that fits is drawn at the left edge every frame even while the callback
     * keeps running.
     */
    boolean fitWidth = false;
    int gravity = Gravity.LEFT;

    public void setAutoScroll(boolean autoScroll) {
        isAutoScroll = autoScroll;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmap();

        if (isAutoScroll) {
            // For example, width 300 with text 250 px wide stops scrolling, while text 400 px wide
            // restarts it unless it is already running.
            if (getChangeTextWidth() <= w) {
                stopScroll();
                return;
            } else{
                if(!isScroll){
                    restartScroll();
                }
            }
        }
    }

    /**
     * 设置文字居中显示
     */
    public void setCenter(){
        gravity = Gravity.CENTER;
        invalidate();
    }

    public void setLeft(){
        gravity = Gravity.LEFT;
        invalidate();
    }

    /**
     * 动画循环回调
     */
    private final Choreographer.FrameCallback mFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // At 60 Hz the step is 60/60 × 1 = 1 px per frame, and at 120 Hz it is 0.5 px, so
            // on-screen speed stays about 60 px/s. mFps changes only in updateFps, which
            // startScroll calls; onAttachedToWindow does not.
            mLeftX -= (BASE_FPS / mFps) * mSpeed; // 基准帧率的适配公式
            invalidate();
            // The callback reposts itself, so it runs every frame until removeFrameCallback is
            // called.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
        init(null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(
                    attrs, R.styleable.MarqueeTextView);
            // 默认100像素
            mSpace = ta.getDimensionPixelSize(R.styleable.MarqueeTextView_space, DEFAULT_SPACE);
            // speed属性被读取但不生效
            ta.getFloat(R.styleable.MarqueeTextView_speed, DEFAULT_SPEED);

            //START 设置文字溢出时滚动,文字长度大于控件宽度时以及居左显示后文本长度大于控件宽度时滚动
            isAutoScroll = ta.getBoolean(R.styleable.MarqueeTextView_auto_Scroll, false);
            fitWidth = ta.getBoolean(R.styleable.MarqueeTextView_fit_width, false);
            //END
            ta.recycle();
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The bitmap must be rebuilt because onDraw draws only the bitmap; super.onDraw is never
        // called.
        updateBitmap();

        // New text is judged as onSizeChanged judges it, once the view has a width.
        if (isAutoScroll && getWidth() > 0) {
            if (getChangeTextWidth() <= getWidth()) {
                stopScroll();
            } else if (!isScroll) {
                restartScroll();
            }
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        updateBitmap();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        updateBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            //自动滚动且未在滚动时按gravity静态绘制
            if (!isScroll && isAutoScroll) {
                // Centres the bitmap vertically.
                int top = (getHeight() - mBitmap.getHeight()) / 2;
                if(gravity == Gravity.CENTER){
                    int rect = getWidth() - getChangeTextWidth();
                    // Half the free width: view 300 and text 200 give mLeftX 50; wider text makes
                    // the value negative, for example -101 >> 1 = -51.
                    mLeftX = rect >> 1;
                }else if(gravity == Gravity.LEFT){
                    mLeftX = 0;
                }
                canvas.drawBitmap(mBitmap, mLeftX, top, getPaint());
                return;
            }

            int top = (getHeight() - mBitmap.getHeight()) / 2;

            // 适应宽度且文字不超出控件宽度时居左不滚动
            if(fitWidth && getTextWidth() <= getWidth()){
                // mLeftX is reset each draw, so the running callback does not move the text.
                mLeftX = 0;
                canvas.drawBitmap(mBitmap, 0, top, getPaint());
            }
            else if (getTextWidth() <= getWidth()) {
                // 文字短于控件宽度时

                int mFrequency = mSpace - (getWidth() - getTextWidth());

                // Extra gap between copies of short text: space 100, view 300 and text 250 give
                // 50, so copies sit 350 apart; text 150 gives -50, clamped to 0, so copies sit
                // exactly one view width apart.
                if (mFrequency < 0) {
                    mFrequency = 0;
                }

                // Adding one period back once the first copy has moved a full period left keeps
                // mLeftX within about one period, so the loop looks continuous.
                if(mLeftX < -getWidth() - mFrequency){
                    mLeftX += getWidth() + mFrequency;
                }
                canvas.drawBitmap(mBitmap, mLeftX, top, getPaint());
                if(mLeftX < 0){
                    // The trailing copy is drawn only after the first copy has started leaving the
                    // left edge.
                    canvas.drawBitmap(mBitmap, mLeftX + getWidth() + mFrequency, top, getPaint());
                }
            // 文字长于控件宽度时
            } else {
                // Long text loops with a period of text width plus mSpace: text 500 and space 100
                // wrap once mLeftX falls below -600.
                if (mLeftX < -getTextWidth() - mSpace) {
                    mLeftX += getTextWidth() + mSpace;
                }
                canvas.drawBitmap(mBitmap, mLeftX, top, getPaint());
                // With view 300 and text 500, the second copy appears once mLeftX drops below
                // -200, that is, when the first copy's right end enters the view.
                if (mLeftX + (getTextWidth() - getWidth()) < 0) {
                    canvas.drawBitmap(mBitmap, mLeftX + getTextWidth() + mSpace, top, getPaint());
                }
            }
        }
    }

    /**
     * Cached text width, where 0 means not measured: getTextWidth fills it lazily,
     * getChangeTextWidth always re-measures it, and updateBitmap sets it or clears it.
     */
    int TextWidth = 0;
    /**
     * 获取文字总长度
     */
    public int getTextWidth() {
        if (TextWidth == 0) {
            String strNew = getText().toString();
            TextWidth = (int) getPaint().measureText(strNew);
        }
        return TextWidth;
    }
    /**
     * 获取文字总长度
     */
    public  int getChangeTextWidth(){
        String strNew = getText().toString();
        TextWidth = (int) getPaint().measureText(strNew);
        return TextWidth;
    }
    /**
     * 根据文字生成bitmap
     */
    private void updateBitmap() {
        String strNew = getText().toString();
        // Empty text clears the bitmap, so onDraw draws nothing.
        if (TextUtils.isEmpty(strNew)) {
            mBitmap = null;
            TextWidth = 0;
            return;
        }
        // The shared TextView paint takes the current default text colour so that the bitmap uses
        // it.
        getPaint().setColor(getTextColors().getDefaultColor());
        TextWidth = (int)getPaint().measureText(getText().toString());
        // 获得文字长度并生成bitmap
        int mTextWidth = (int) Math.ceil(getPaint().measureText(strNew));

        // 获得文字高度,并生成bitmap
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // Bitmap height is |top| + |bottom|, and the text baseline sits at |ascent| below the
        // bitmap's top edge.
        int mTextHeight = (int) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
        mBitmap = Bitmap.createBitmap(mTextWidth, mTextHeight, Bitmap.Config.ARGB_8888);

        // 将文字绘制到bitmap上
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawText(strNew, 0, Math.abs(fm.ascent), getPaint());
    }

    /**
     * 获得设备支持的帧率
     */
    private void updateFps() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The refresh rate is truncated to an int, so 59.94 Hz becomes 59.
        mFps = (int) windowManager.getDefaultDisplay().getRefreshRate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Choreographer.getInstance().postFrameCallback(mFrameCallback);
        // Posts the callback on every attach, whatever the text width.
        isScroll = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Choreographer.getInstance().removeFrameCallback(mFrameCallback);
        isScroll = false;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        updateFps();
        Choreographer.getInstance().postFrameCallback(mFrameCallback);
        isScroll = true;
    }

    /**
     * 暂停滚动
     */
    public void pauseScroll() {
        Choreographer.getInstance().removeFrameCallback(mFrameCallback);
        isScroll = false;
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // Unlike pauseScroll, which keeps mLeftX so startScroll resumes in place, this returns the
        // text to the start.
        mLeftX = 0;//文字回到起始位置
        Choreographer.getInstance().removeFrameCallback(mFrameCallback);
        isScroll = false;
    }

    /**
     * 重新开始滚动
     */
    public void restartScroll() {
        // Resets the position and then re-reads the frame rate before posting again.
        stopScroll();
        startScroll();
    }

    public void release(){
        stopScroll();
    }
}
