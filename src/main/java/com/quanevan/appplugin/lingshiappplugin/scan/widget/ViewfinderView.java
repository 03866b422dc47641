/*
 * Draws the scanner overlay on top of the camera preview: a dimmed mask around the framing
 * rectangle from the CameraManager, four red corner brackets, a hint line below the frame, and a
 * scan-line bitmap that slides down through the frame and restarts at the top. setCameraManager
 * must be called before anything is drawn. onDraw fetches the framing rectangle once, keeps it
 * together with the corner paths and the scaled bitmap, and reschedules itself every 10 ms over
 * the frame area. When CameraConfigurationUtils.isFullScanning() is true, only the scan line is
 * drawn and it moves twice as fast. Touches become zoom calls: a double tap calls setMaxOrMinZoom,
 * and spreading or pinching two fingers zooms in or out one step per move event.
 */
package com.quanevan.appplugin.lingshiappplugin.scan.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.scan.mangger.CameraManager;
import com.quanevan.appplugin.lingshiappplugin.scan.utils.CameraConfigurationUtils;

/**
 * 绘制扫描框
 */
public final class ViewfinderView extends View {

    private static final int MAX_RESULT_POINTS = 20;
    /**
     * Delay in milliseconds between animation frames; onDraw uses it to schedule the next frame
     * over the frame rectangle.
     */
    private static final long ANIMATION_DELAY = 10L;

    private CameraManager cameraManager;
    private final Paint paint;
    private Bitmap bitmap;
    private Paint mBitPaint;
    private final int maskColor;
    /**
     * Stroke paint for the corner brackets; onDraw halves its 10 px width to push each path
     * outward, so the inner edge of the stroke lies on the frame edge.
     */
    private Paint rightAnglePaint = new Paint();//画笔
    /**
     * Framing rectangle, fetched from cameraManager on the first draw that gets a non-null value
     * and then kept; the corner paths and the scan bitmap are sized from it and are not rebuilt.
     */
    private Rect frame;//扫描框参数
    private Path leftTop;//路径(左上角)
    private Path leftBottom;//路径（左下角）
    private Path rigTop;//路径（右上角）
    private Path rigBottom;//路径(右下角)
    /**
     * Length in pixels of each arm of a corner bracket.
     */
    private int rightAngleLength = 50;//线长为50像素

    private final String drawText = SkinResourcesUtils.getString(R.string.description_scan_qr_code_before_place);//扫描前的文字描述
    private Paint textPaint;//绘制文字的画笔
    private Paint linPaint;//中间线的画笔
    /**
     * Top y of the scan-line bitmap; it starts above the frame by the bitmap's height and advances
     * on each draw.
     */
    private int linY = 0;//线的起始位置


    /**
     * Builds the text, corner and line paints once here, so that onDraw only creates the bitmap
     * paint and the bitmap on first use; the mask colour is read from the app resources.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        rightAnglePaint.setColor(Color.RED);
        rightAnglePaint.setStrokeWidth(10);
        rightAnglePaint.setStyle(Paint.Style.STROKE);

        maskColor = ContextCompat.getColor(getContext(), R.color.ls_color_4_alpha_black);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(50f);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);

        linPaint = new Paint();
        linPaint.setStrokeWidth(1);
        linPaint.setAntiAlias(true);
        linPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linPaint.setColor(Color.RED);
        linPaint.setAlpha(127);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        // The frame is looked up only while it is still null. A null result returns before the
        // next frame is scheduled, so another attempt happens only if something else invalidates
        // the view.
        if (frame == null) {
            frame = cameraManager.getFramingRect();
            if (frame == null) {
                return;
            }
            linY = frame.top;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        // The four rectangles tile everything outside the frame, and the +1 offsets leave the
        // frame's own edge rows and columns undimmed. With left 100 and right 600, the left strip
        // ends before x 100 and the right strip starts at x 601, so columns 100 through 600 stay
        // clear.
        if (!CameraConfigurationUtils.isFullScanning()) {
            canvas.drawRect(0, 0, width, frame.top, paint);//顶部暗色处理
            canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);//左边暗色处理
            canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);//扫描框右边暗色处理
            canvas.drawRect(0, frame.bottom + 1, width, height, paint); //扫描框底部暗色处理

            //绘制四个直角
            //左上角的直角
            if (leftTop == null) {
                // Each path is offset by half the 10 px stroke. With frame.left 100 and frame.top
                // 200, the top-left bracket runs from (95, 245) up to (95, 195) and right to (145,
                // 195), so the stroke covers x 90–100 and y 190–200, just outside the frame.
                leftTop = new Path();
                leftTop.moveTo(frame.left - rightAnglePaint.getStrokeWidth() / (float) 2, frame.top + rightAngleLength - rightAnglePaint.getStrokeWidth() / (float) 2);
                leftTop.lineTo(frame.left - rightAnglePaint.getStrokeWidth() / (float) 2, frame.top - rightAnglePaint.getStrokeWidth() / (float) 2);
                leftTop.lineTo(frame.left + rightAngleLength - rightAnglePaint.getStrokeWidth() / (float) 2, frame.top - rightAnglePaint.getStrokeWidth() / (float) 2);
            }
            canvas.drawPath(leftTop, rightAnglePaint);
            //左下角的直角
            if (leftBottom == null) {
                leftBottom = new Path();
                // The bottom brackets mirror this: the horizontal arm sits half a stroke below
                // frame.bottom, and the vertical arm rises rightAngleLength pixels from there.
                leftBottom.moveTo(frame.left + rightAngleLength - rightAnglePaint.getStrokeWidth() / (float) 2, frame.bottom + rightAnglePaint.getStrokeWidth() / (float) 2);
                leftBottom.lineTo(frame.left - rightAnglePaint.getStrokeWidth() / (float) 2, frame.bottom + rightAnglePaint.getStrokeWidth() / (float) 2);
                leftBottom.lineTo(frame.left - rightAnglePaint.getStrokeWidth() / (float) 2, frame.bottom - rightAngleLength + rightAnglePaint.getStrokeWidth() / (float) 2);
            }
            canvas.drawPath(leftBottom, rightAnglePaint);

            //右上角的直角
            if (rigTop == null) {
                rigTop = new Path();
                // The right brackets are anchored at frame.right plus half a stroke, which places
                // them just outside the right edge.
                rigTop.moveTo(frame.right + rightAnglePaint.getStrokeWidth() / (float) 2, frame.top + rightAngleLength - rightAnglePaint.getStrokeWidth() / (float) 2);
                rigTop.lineTo(frame.right + rightAnglePaint.getStrokeWidth() / (float) 2, frame.top - rightAnglePaint.getStrokeWidth() / (float) 2);
                rigTop.lineTo(frame.right - rightAngleLength + rightAnglePaint.getStrokeWidth() / (float) 2, frame.top - rightAnglePaint.getStrokeWidth() / (float) 2);
            }
            canvas.drawPath(rigTop, rightAnglePaint);
            //右下角的直角
            if (rigBottom == null) {
                rigBottom = new Path();
                rigBottom.moveTo(frame.right - rightAngleLength + rightAnglePaint.getStrokeWidth() / (float) 2, frame.bottom + rightAnglePaint.getStrokeWidth() / (float) 2);
                rigBottom.lineTo(frame.right + rightAnglePaint.getStrokeWidth() / (float) 2, frame.bottom + rightAnglePaint.getStrokeWidth() / (float) 2);
                rigBottom.lineTo(frame.right + rightAnglePaint.getStrokeWidth() / (float) 2, frame.bottom - rightAngleLength + rightAnglePaint.getStrokeWidth() / (float) 2);
            }
            canvas.drawPath(rigBottom, rightAnglePaint);
            // The text is centred horizontally because textPaint uses Align.CENTER; its baseline
            // sits two text sizes, 100 px at size 50, below the frame.
            canvas.drawText(drawText, getWidth() / 2, (float) frame.bottom + textPaint.getTextSize() * 2, textPaint);
        }

        // The bitmap paint is created on the first draw and reused; filtering smooths the scaled
        // scan bitmap.
        if (mBitPaint == null) {
            mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBitPaint.setFilterBitmap(true);
            mBitPaint.setDither(true);
        }

        if(bitmap == null) {
            Resources resources = getResources();
            // The scan bitmap is scaled to fit within the frame width and a height of that width
            // divided by 2.56; for a 500 px wide frame the bound is 500 x 195. linY is then moved
            // so that the bitmap begins just above the frame.
            bitmap = imageScaleMin(((BitmapDrawable) resources.getDrawable(R.drawable.icon_scanning_bar)).getBitmap(), frame.width(), (int) (frame.width() / 2.56));
            linY = frame.top - bitmap.getHeight();
        }

        // Once linY passes frame.bottom minus the bitmap height, it jumps back above the frame.
        // Example: frame top 200, bottom 700 and bitmap height 150 give a start of 50, steps of 5
        // px up to 555, then a restart at 50.
        if (linY > frame.bottom - bitmap.getHeight()) {//画一个扫描线，超过范围重绘
            linY = frame.top - bitmap.getHeight();
        } else {//每次下移若干像素，数值越大移动越快
            if(!CameraConfigurationUtils.isFullScanning()){
                linY += 5;
            }else{
                linY += 10;
            }
        }
        // A recycled bitmap cannot be drawn, so that frame's line is skipped, but the next frame
        // is still scheduled.
        if (!bitmap.isRecycled())
            canvas.drawBitmap(bitmap, frame.left, linY, mBitPaint);

        // Request another update at the animation interval, but only
        // repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);

    }

    //上次点击时间（双击切换缩放）
    private static long lastClickTime;
    //两指间距（两指缩放）
    private float oldDist = 1f;
    //双击间隔时间
    private float clickTime = 300;
    /**
     * With one finger, each ACTION_DOWN is compared with the previous one, and two downs less than
     * 300 ms apart call setMaxOrMinZoom; lastClickTime is static, so every instance of this view
     * shares it. With more fingers, ACTION_POINTER_DOWN records the spacing, and each ACTION_MOVE
     * zooms in if the spacing grew or out if it shrank, then stores the new spacing. Returning
     * true consumes every event, so later moves keep arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {/*----单指点击-----*/
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                long curClickTime = System.currentTimeMillis();
                final long lastClick = curClickTime - lastClickTime;
                // The lower bound rejects a zero or negative gap, such as two downs with the same
                // timestamp; a first tap against a lastClickTime of 0 fails the upper bound.
                if (0 < lastClick && lastClick < clickTime) {
                    cameraManager.setMaxOrMinZoom();
                }
                lastClickTime = curClickTime;
            }
        } else {/*-----缩放------*/
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    float newDist = getFingerSpacing(event);
                    if (newDist > oldDist) {
                        cameraManager.setZoom(true);
                    } else if (newDist < oldDist) {
                        cameraManager.setZoom(false);
                    }
                    oldDist = newDist;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = getFingerSpacing(event);
                    break;
            }
        }
        return true;
    }

    /**
     * 获取两指间距
     */
    private static float getFingerSpacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; for points (0, 0) and (3, 4) it
        // returns 5. It reads pointers 0 and 1, so at least two must be down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



    /**
     * 按比例缩放，使图片不超过给定的最大宽高
     */
    public static Bitmap imageScaleMin(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Scales by the smaller of the two ratios, so both bounds hold and the aspect ratio is
        // kept; smaller images are scaled up. Example: a 1000 x 300 bitmap with bounds 500 x 195
        // gives ratios 0.65 and 0.5, so the scale is 0.5 and the result is 500 x 150.
        int originW = bitmap.getWidth();
        int originH = bitmap.getHeight();
        float scale_y = (float) maxHeight / originH;
        float scale_x = (float) maxWidth / originW;
        float scale = Math.min(scale_y, scale_x);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, originW, originH, matrix, true);
        return bitmap;
    }


}
