package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.ImagePaths;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleItem;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleListener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleSelectableItem;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleShape;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 画板视图。画板坐标: 有背景原图时为原图的像素坐标 (涂鸦), 否则为第一次布局时视图的大小 (画板)。
 * 画板居中缩放到视图内, 再按 doodleScale、doodleRotation 和平移显示。
 * 元素画在背景之上的单独图层中, 橡皮擦只擦除元素。
 */
public class DoodleView extends View implements IDoodle {
    // 背景原图的最长边, 更大的图按比例缩小
    private static final int kMaxBitmapSide = 2048;
    // 填充时颜色相近的容差 (每个通道)
    private static final int kFillTolerance = 32;

    private final ImagePaths mImagePaths;
    private final boolean mIsSave;
    private final IDoodleListener mListener;
    private boolean mComplexable = true;

    // 涂鸦的背景原图与之前画的图层
    private final Bitmap mOriginBitmap;
    private final Bitmap mInitLayerBitmap;
    // 画板的背景: 图片、渐变色或纯色
    private Bitmap mBoardBgBitmap;
    private int[] mBoardBgColors = new int[]{Color.WHITE};

    private final List<IDoodleItem> mItems = new ArrayList<>();
    private final ArrayDeque<IDoodleItem> mRedoItems = new ArrayDeque<>();

    private IDoodlePen mPen = DoodlePen.BRUSH;
    private IDoodleShape mShape = DoodleShape.HAND_WRITE;
    private IDoodleColor mColor = new DoodleColor(Color.RED);
    private IDoodleColor mFillColor = new DoodleColor(Color.RED);
    private PenManager.ePaintType mPenStyle = PenManager.ePaintType.normal;
    private float mSize = 1;
    private int mAlpha = 100;
    private boolean mEditMode;
    private boolean mIsDrawableOutside;
    private boolean mZoomerEnabled;

    private boolean mReady;
    private int mCanvasWidth;
    private int mCanvasHeight;
    private float mCenterScale = 1;
    private float mCenterTransX;
    private float mCenterTransY;
    private float mUnitSize = 1;
    private float mScale = 1;
    private float mRotation = 0;
    private float mTransX;
    private float mTransY;
    private float mMinScale = 0.25f;
    private float mMaxScale = 5f;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInvertMatrix = new Matrix();

    private DoodleTouchDetector mDefaultTouchDetector;

    public DoodleView(Context context, ImagePaths imagePathes, boolean isSave, IDoodleListener listener) {
        super(context);
        mImagePaths = imagePathes;
        mIsSave = isSave;
        mListener = listener;
        mOriginBitmap = TextUtils.isEmpty(imagePathes.bgPath) ? null : decode(imagePathes.bgPath);
        mInitLayerBitmap = TextUtils.isEmpty(imagePathes.layersPath) || !new File(imagePathes.layersPath).exists()
                ? null : decode(imagePathes.layersPath);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > kMaxBitmapSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    public void setmComplexable(boolean complexable) {
        mComplexable = complexable;
    }

    // ------------------------------------------------------------------ 布局与坐标

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        boolean first = !mReady;
        if (first) {
            if (mOriginBitmap != null) {
                mCanvasWidth = mOriginBitmap.getWidth();
                mCanvasHeight = mOriginBitmap.getHeight();
            } else {
                mCanvasWidth = w;
                mCanvasHeight = h;
            }
        }
        mCenterScale = Math.min(w / (float) mCanvasWidth, h / (float) mCanvasHeight);
        mCenterTransX = (w - mCanvasWidth * mCenterScale) / 2;
        mCenterTransY = (h - mCanvasHeight * mCenterScale) / 2;
        mUnitSize = getResources().getDisplayMetrics().density / mCenterScale;
        mReady = true;
        updateMatrix();
        if (first) {
            post(() -> mListener.onReady(this));
        }
    }

    private void updateMatrix() {
        mMatrix.reset();
        mMatrix.postRotate(mRotation, mCanvasWidth / 2f, mCanvasHeight / 2f);
        mMatrix.postScale(mCenterScale * mScale, mCenterScale * mScale);
        mMatrix.postTranslate(mCenterTransX + mTransX, mCenterTransY + mTransY);
        mMatrix.invert(mInvertMatrix);
    }

    private float[] toDoodle(float screenX, float screenY) {
        float[] pts = new float[]{screenX, screenY};
        mInvertMatrix.mapPoints(pts);
        return pts;
    }

    private float[] toScreen(float x, float y) {
        float[] pts = new float[]{x, y};
        mMatrix.mapPoints(pts);
        return pts;
    }

    // 视图坐标转为画板坐标
    public float toX(float screenX, float screenY) {
        return toDoodle(screenX, screenY)[0];
    }

    public float toY(float screenX, float screenY) {
        return toDoodle(screenX, screenY)[1];
    }

    // 画板的宽高 (画板坐标)
    public float getCenterWidth() {
        return mCanvasWidth;
    }

    public float getCenterHeight() {
        return mCanvasHeight;
    }

    public float getDoodleScale() {
        return mScale;
    }

    /**
     * 以画板坐标 (pivotX, pivotY) 为中心缩放, 限制在最小与最大缩放之间
     */
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        float[] before = toScreen(pivotX, pivotY);
        mScale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        updateMatrix();
        float[] after = toScreen(pivotX, pivotY);
        mTransX += before[0] - after[0];
        mTransY += before[1] - after[1];
        updateMatrix();
        invalidate();
    }

    public float getDoodleRotation() {
        return mRotation;
    }

    public void setDoodleRotation(float rotation) {
        mRotation = rotation;
        updateMatrix();
        invalidate();
    }

    public void setDoodleTranslation(float transX, float transY) {
        mTransX = transX;
        mTransY = transY;
        updateMatrix();
        invalidate();
    }

    public float getDoodleTranslationX() {
        return mTransX;
    }

    public float getDoodleTranslationY() {
        return mTransY;
    }

    /**
     * 比视图小的方向居中, 比视图大的方向不留空白
     */
    public void limitBound() {
        RectF bound = new RectF(0, 0, mCanvasWidth, mCanvasHeight);
        mMatrix.mapRect(bound);
        float dx = 0;
        float dy = 0;
        if (bound.width() <= getWidth()) {
            dx = getWidth() / 2f - bound.centerX();
        } else if (bound.left > 0) {
            dx = -bound.left;
        } else if (bound.right < getWidth()) {
            dx = getWidth() - bound.right;
        }
        if (bound.height() <= getHeight()) {
            dy = getHeight() / 2f - bound.centerY();
        } else if (bound.top > 0) {
            dy = -bound.top;
        } else if (bound.bottom < getHeight()) {
            dy = getHeight() - bound.bottom;
        }
        setDoodleTranslation(mTransX + dx, mTransY + dy);
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void enableZoomer(boolean enable) {
        mZoomerEnabled = enable;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * 编辑模式下触摸选中、移动元素, 而不是画画
     */
    public void setEditMode(boolean isEditMode) {
        mEditMode = isEditMode;
        invalidate();
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        mDefaultTouchDetector = detector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDefaultTouchDetector != null && mReady) {
            return mDefaultTouchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    // ------------------------------------------------------------------ 画笔

    @Override
    public float getUnitSize() {
        return mUnitSize;
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public void setSize(float size) {
        mSize = size;
    }

    @Override
    public int getmAlpha() {
        return mAlpha;
    }

    @Override
    public void setmAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        mPen = pen;
    }

    @Override
    public IDoodleShape getShape() {
        return mShape;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        mShape = shape;
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    /**
     * 填充笔时同时作为填充色
     */
    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
        if (mPen == DoodlePen.FILL_COLOR) {
            mFillColor = color;
        }
    }

    @Override
    public IDoodleColor getFillColor() {
        return mFillColor;
    }

    @Override
    public void setFillColor(IDoodleColor color) {
        mFillColor = color;
    }

    @Override
    public PenManager.ePaintType getPenStyle() {
        return mPenStyle;
    }

    @Override
    public void setPenStyle(PenManager.ePaintType penStyle) {
        mPenStyle = penStyle;
    }

    @Override
    public boolean isDrawableOutside() {
        return mIsDrawableOutside;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        mIsDrawableOutside = isDrawableOutside;
        invalidate();
    }

    // ------------------------------------------------------------------ 元素

    @Override
    public void addItem(IDoodleItem item) {
        mItems.add(item);
        mRedoItems.clear();
        onItemsChanged();
    }

    @Override
    public void removeItem(IDoodleItem item) {
        if (item == null || !mItems.remove(item)) {
            return;
        }
        if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).isSelected()
                && mDefaultTouchDetector != null) {
            mDefaultTouchDetector.getListener().onItemRemoved((IDoodleSelectableItem) item);
        }
        onItemsChanged();
    }

    @Override
    public boolean undo() {
        if (mItems.isEmpty()) {
            return false;
        }
        mRedoItems.push(mItems.remove(mItems.size() - 1));
        onItemsChanged();
        return true;
    }

    @Override
    public boolean redo(int step) {
        if (mRedoItems.isEmpty()) {
            return false;
        }
        for (int i = 0; i < step && !mRedoItems.isEmpty(); i++) {
            mItems.add(mRedoItems.pop());
        }
        onItemsChanged();
        return true;
    }

    @Override
    public void clear() {
        mItems.clear();
        mRedoItems.clear();
        onItemsChanged();
    }

    private void onItemsChanged() {
        itemStackChanged(mItems.size(), mRedoItems.size());
        mListener.onChange(!mItems.isEmpty(), !mRedoItems.isEmpty());
        invalidate();
    }

    /**
     * 可撤销与可恢复的元素个数改变
     */
    public void itemStackChanged(int undoSize, int redoSize) {
    }

    /**
     * 选中的元素位于 (x, y) 时返回最上面的一个
     */
    IDoodleSelectableItem findSelectableItem(float x, float y) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            IDoodleItem item = mItems.get(i);
            if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) {
                return (IDoodleSelectableItem) item;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 背景

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        mBoardBgBitmap = bitmap;
        invalidate();
    }

    @Override
    public void setBackgroundBitmap(int[] colors) {
        mBoardBgBitmap = null;
        mBoardBgColors = colors.clone();
        invalidate();
    }

    @Override
    public void setBackgroundBitmap(int color) {
        setBackgroundBitmap(new int[]{color});
    }

    private void drawBackground(Canvas canvas) {
        if (mOriginBitmap != null) {
            canvas.drawBitmap(mOriginBitmap, 0, 0, null);
            return;
        }
        if (mBoardBgBitmap != null) {
            // 居中裁剪铺满画板
            float scale = Math.max(mCanvasWidth / (float) mBoardBgBitmap.getWidth(), mCanvasHeight / (float) mBoardBgBitmap.getHeight());
            float w = mCanvasWidth / scale;
            float h = mCanvasHeight / scale;
            float left = (mBoardBgBitmap.getWidth() - w) / 2;
            float top = (mBoardBgBitmap.getHeight() - h) / 2;
            canvas.drawBitmap(mBoardBgBitmap, new Rect((int) left, (int) top, (int) (left + w), (int) (top + h)),
                    new RectF(0, 0, mCanvasWidth, mCanvasHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        } else if (mBoardBgColors.length == 1) {
            Paint paint = new Paint();
            paint.setColor(mBoardBgColors[0]);
            canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, paint);
        } else {
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, 0, mCanvasHeight, mBoardBgColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, paint);
        }
    }

    // ------------------------------------------------------------------ 绘制

    private void drawItems(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        if (mInitLayerBitmap != null) {
            canvas.drawBitmap(mInitLayerBitmap, null, new RectF(0, 0, mCanvasWidth, mCanvasHeight), null);
        }
        for (IDoodleItem item : mItems) {
            item.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mReady) {
            return;
        }
        int count = canvas.save();
        canvas.concat(mMatrix);
        if (!mIsDrawableOutside) {
            canvas.clipRect(0, 0, mCanvasWidth, mCanvasHeight);
        }
        drawBackground(canvas);
        drawItems(canvas);
        for (IDoodleItem item : mItems) {
            if (item instanceof DoodleSelectableItemBase && ((DoodleSelectableItemBase) item).isSelected()) {
                ((DoodleSelectableItemBase) item).drawSelection(canvas);
            }
        }
        canvas.restoreToCount(count);
    }

    @Override
    public void refresh() {
        invalidate();
    }

    public void refreshAll() {
        invalidate();
    }

    /**
     * 背景与元素合成的图片
     */
    private Bitmap renderComplex() {
        Bitmap bitmap = Bitmap.createBitmap(mCanvasWidth, mCanvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawBackground(canvas);
        drawItems(canvas);
        return bitmap;
    }

    // ------------------------------------------------------------------ 填充

    @Override
    public void setFillColor(IDoodleColor color, float x, float y, IFillListener listener) {
        int sx = (int) x;
        int sy = (int) y;
        if (!mReady || sx < 0 || sy < 0 || sx >= mCanvasWidth || sy >= mCanvasHeight || !(color instanceof DoodleColor)) {
            listener.onFilled(null);
            return;
        }
        int w = mCanvasWidth;
        int h = mCanvasHeight;
        Bitmap complex = renderComplex();
        int[] pixels = new int[w * h];
        complex.getPixels(pixels, 0, w, 0, 0, w, h);
        complex.recycle();

        // 扫描线填充与起点颜色相近的相连区域
        int seed = pixels[sy * w + sx];
        boolean[] filled = new boolean[w * h];
        ArrayDeque<int[]> stack = new ArrayDeque<>();
        stack.push(new int[]{sx, sy});
        int count = 0;
        while (!stack.isEmpty()) {
            int[] p = stack.pop();
            int px = p[0];
            int py = p[1];
            int row = py * w;
            if (filled[row + px] || !similar(pixels[row + px], seed)) {
                continue;
            }
            int left = px;
            while (left > 0 && !filled[row + left - 1] && similar(pixels[row + left - 1], seed)) {
                left--;
            }
            int right = px;
            while (right < w - 1 && !filled[row + right + 1] && similar(pixels[row + right + 1], seed)) {
                right++;
            }
            for (int i = left; i <= right; i++) {
                filled[row + i] = true;
                count++;
                if (py > 0 && !filled[row - w + i] && similar(pixels[row - w + i], seed)) {
                    stack.push(new int[]{i, py - 1});
                }
                if (py < h - 1 && !filled[row + w + i] && similar(pixels[row + w + i], seed)) {
                    stack.push(new int[]{i, py + 1});
                }
            }
        }
        if (count == 0) {
            listener.onFilled(null);
            return;
        }
        DoodleColor fillColor = (DoodleColor) color;
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            if (filled[i]) {
                out[i] = fillColor.colorAt(i % w, i / w);
            }
        }
        listener.onFilled(Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888));
    }

    private static boolean similar(int c1, int c2) {
        return Math.abs(Color.alpha(c1) - Color.alpha(c2)) <= kFillTolerance
                && Math.abs(Color.red(c1) - Color.red(c2)) <= kFillTolerance
                && Math.abs(Color.green(c1) - Color.green(c2)) <= kFillTolerance
                && Math.abs(Color.blue(c1) - Color.blue(c2)) <= kFillTolerance;
    }

    // ------------------------------------------------------------------ 保存

    /**
     * 保存图层 (只有画上去的内容) 与合成图 (背景加图层) 为PNG, 交给监听者
     */
    public void onSave() {
        if (!mReady) {
            mListener.onError(-1, "doodle is not ready");
            return;
        }
        String folder = FolderHelper.tempFolder != null ? FolderHelper.tempFolder
                : getContext().getCacheDir().getPath() + File.separator;
        new File(folder).mkdirs();
        String name = UUID.randomUUID().toString();
        String layersPath = null;
        String complexPath = null;
        try {
            if (mIsSave) {
                layersPath = TextUtils.isEmpty(mImagePaths.layersPath) ? folder + name + "_layers.png" : mImagePaths.layersPath;
                Bitmap layers = Bitmap.createBitmap(mCanvasWidth, mCanvasHeight, Bitmap.Config.ARGB_8888);
                drawItems(new Canvas(layers));
                writePng(layers, layersPath);
                layers.recycle();
            }
            if (mComplexable) {
                complexPath = folder + name + "_complex.png";
                Bitmap complex = renderComplex();
                writePng(complex, complexPath);
                complex.recycle();
            }
        } catch (IOException e) {
            mListener.onError(-1, e.getMessage());
            return;
        }
        mListener.onSaved(this, new ImagePaths(mImagePaths.bgPath, layersPath, complexPath), null);
    }

    /**
     * 完成并返回: 保存后交给监听者
     */
    public void onFinishBack() {
        onSave();
    }

    private static void writePng(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed: " + path);
            }
        }
    }
}
