package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔或橡皮擦画出的一笔: 手绘线按笔的样式画, 几何图形由第一个点和最后一个点决定
 */
public class DoodlePath extends DoodleItemBase {
    private final DoodleShape mShape;
    private final PenManager.ePaintType mStyle;
    private final List<PointF> mPoints = new ArrayList<>();

    public DoodlePath(IDoodle doodle, IDoodlePen pen, DoodleShape shape, PenManager.ePaintType style,
                      IDoodleColor color, float size, int alpha, float x, float y) {
        super(doodle, pen, color, size, alpha);
        mShape = shape;
        mStyle = style == null ? PenManager.ePaintType.normal : style;
        mPoints.add(new PointF(x, y));
    }

    public void addPoint(float x, float y) {
        mPoints.add(new PointF(x, y));
        onChanged();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mPen == DoodlePen.ERASER) {
            paint.setColor(Color.BLACK);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (mColor instanceof DoodleColor) {
            ((DoodleColor) mColor).config(paint, mAlpha);
        }
        return paint;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = newPaint();
        if (mShape == null || mShape == DoodleShape.HAND_WRITE || mPen == DoodlePen.ERASER) {
            drawHandWrite(canvas, paint);
        } else {
            if (mShape.isFill()) {
                paint.setStyle(Paint.Style.FILL);
            }
            canvas.drawPath(shapePath(), paint);
        }
    }

    private Path handWritePath() {
        Path path = new Path();
        PointF first = mPoints.get(0);
        path.moveTo(first.x, first.y);
        if (mPoints.size() == 1) {
            // 单击画一个点
            path.lineTo(first.x + 0.1f, first.y);
            return path;
        }
        // 经过相邻两点中点的二次曲线, 使线条平滑
        for (int i = 1; i < mPoints.size(); i++) {
            PointF prev = mPoints.get(i - 1);
            PointF cur = mPoints.get(i);
            path.quadTo(prev.x, prev.y, (prev.x + cur.x) / 2, (prev.y + cur.y) / 2);
        }
        PointF last = mPoints.get(mPoints.size() - 1);
        path.lineTo(last.x, last.y);
        return path;
    }

    private void drawHandWrite(Canvas canvas, Paint paint) {
        PenManager.ePaintType style = mPen == DoodlePen.ERASER ? PenManager.ePaintType.normal : mStyle;
        switch (style) {
            case steel: {
                // 钢笔: 移动越快线越细
                for (int i = 1; i < mPoints.size(); i++) {
                    PointF prev = mPoints.get(i - 1);
                    PointF cur = mPoints.get(i);
                    float dist = (float) Math.hypot(cur.x - prev.x, cur.y - prev.y);
                    float factor = Math.max(0.4f, Math.min(1.2f, 1.2f - dist / (mSize * 8)));
                    paint.setStrokeWidth(mSize * factor);
                    canvas.drawLine(prev.x, prev.y, cur.x, cur.y, paint);
                }
                if (mPoints.size() == 1) {
                    canvas.drawPath(handWritePath(), paint);
                }
                break;
            }
            case colorful: {
                // 彩色笔: 每一段换一个色相
                float[] hsv = new float[]{0, 0.8f, 1f};
                for (int i = 1; i < mPoints.size(); i++) {
                    PointF prev = mPoints.get(i - 1);
                    PointF cur = mPoints.get(i);
                    hsv[0] = (i * 12) % 360;
                    paint.setShader(null);
                    paint.setColor(Color.HSVToColor(255 * mAlpha / 100, hsv));
                    canvas.drawLine(prev.x, prev.y, cur.x, cur.y, paint);
                }
                if (mPoints.size() == 1) {
                    canvas.drawPath(handWritePath(), paint);
                }
                break;
            }
            case carbon: {
                // 炭笔: 粗糙的边缘, 半透明
                paint.setPathEffect(new DiscretePathEffect(Math.max(1, mSize / 2), Math.max(1, mSize / 4)));
                paint.setAlpha(paint.getAlpha() * 3 / 5);
                canvas.drawPath(handWritePath(), paint);
                break;
            }
            case hollow: {
                // 双线笔: 只画笔画的轮廓
                Path outline = new Path();
                paint.getFillPath(handWritePath(), outline);
                paint.setStrokeWidth(Math.max(1, mSize / 5));
                canvas.drawPath(outline, paint);
                break;
            }
            default:
                canvas.drawPath(handWritePath(), paint);
                break;
        }
    }

    private Path shapePath() {
        PointF s = mPoints.get(0);
        PointF e = mPoints.get(mPoints.size() - 1);
        RectF rect = new RectF(Math.min(s.x, e.x), Math.min(s.y, e.y), Math.max(s.x, e.x), Math.max(s.y, e.y));
        float radius = (float) Math.hypot(e.x - s.x, e.y - s.y);
        Path path = new Path();
        switch (mShape) {
            case LINE:
                path.moveTo(s.x, s.y);
                path.lineTo(e.x, e.y);
                break;
            case HOLLOW_SQUARE:
            case FILL_SQUARE: {
                float side = Math.max(Math.abs(e.x - s.x), Math.abs(e.y - s.y));
                float ex = s.x + Math.signum(e.x - s.x) * side;
                float ey = s.y + Math.signum(e.y - s.y) * side;
                path.addRect(Math.min(s.x, ex), Math.min(s.y, ey), Math.max(s.x, ex), Math.max(s.y, ey), Path.Direction.CW);
                break;
            }
            case HOLLOW_CIRCLE:
            case FILL_CIRCLE:
                path.addCircle(s.x, s.y, radius, Path.Direction.CW);
                break;
            case HOLLOW_TRIANGLE:
            case FILL_TRIANGLE:
                path.moveTo(rect.centerX(), rect.top);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.left, rect.bottom);
                path.close();
                break;
            case HOLLOW_PENTAGON:
            case FILL_PENTAGON:
                addPolygon(path, rect, 5, 0);
                break;
            case HOLLOW_ELLIPSE:
            case FILL_ELLIPSE:
                path.addOval(rect, Path.Direction.CW);
                break;
            case HOLLOW_ROUND_RECT:
            case FILL_ROUND_RECT: {
                float r = Math.min(rect.width(), rect.height()) / 5;
                path.addRoundRect(rect, r, r, Path.Direction.CW);
                break;
            }
            case HOLLOW_FAN:
            case FILL_FAN: {
                // 以按下点为圆心、朝拖动方向张开60度的扇形
                float angle = (float) Math.toDegrees(Math.atan2(e.y - s.y, e.x - s.x));
                path.moveTo(s.x, s.y);
                path.arcTo(new RectF(s.x - radius, s.y - radius, s.x + radius, s.y + radius), angle - 30, 60);
                path.close();
                break;
            }
            case HOLLOW_RECT:
            case FILL_RECT:
                path.addRect(rect, Path.Direction.CW);
                break;
            case HOLLOW_TRAPEZOID:
            case FILL_TRAPEZOID: {
                float inset = rect.width() / 4;
                path.moveTo(rect.left + inset, rect.top);
                path.lineTo(rect.right - inset, rect.top);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.left, rect.bottom);
                path.close();
                break;
            }
            case HOLLOW_FIVE_START:
            case FILL_FIVE_START:
                addPolygon(path, rect, 5, 0.382f);
                break;
            default:
                path.moveTo(s.x, s.y);
                path.lineTo(e.x, e.y);
                break;
        }
        return path;
    }

    /**
     * 矩形内朝上的正多边形; innerRatio 大于0时为星形 (内顶点半径与外顶点半径之比)
     */
    private static void addPolygon(Path path, RectF rect, int count, float innerRatio) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float r = Math.min(rect.width(), rect.height()) / 2;
        int points = innerRatio > 0 ? count * 2 : count;
        for (int i = 0; i < points; i++) {
            double angle = -Math.PI / 2 + i * 2 * Math.PI / points;
            float pr = innerRatio > 0 && i % 2 == 1 ? r * innerRatio : r;
            float x = cx + (float) (pr * Math.cos(angle));
            float y = cy + (float) (pr * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
