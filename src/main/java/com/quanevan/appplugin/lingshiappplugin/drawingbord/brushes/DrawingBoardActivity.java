/*
 * Runs a full-screen doodle canvas that draws on a blank board or annotates a background image,
 * using an ImagePaths passed in through the Intent. The static starters write ImagePaths into the
 * Intent and turn the returned Intent back into ImagePaths for the caller. onCreate builds a
 * DoodleViewWrapper and a gesture listener; DrawingBoardView drives the toolbar panels and calls
 * back through IBoardListener. The wrapper's overrides and the selection callbacks share the
 * per-pen size and alpha maps and the hidden colour view mBtnColor. A save hands the paths to
 * DrawBoardHelper rather than to setResult, then finishes.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.LogUtil;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector.MediaSelector;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.ImagePaths;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleBitmap;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleFillColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleOnTouchGestureListener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleParams;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleShape;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleText;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleTouchDetector;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleView;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleColor;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleItem;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleItemListener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleListener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleSelectableItem;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleShape;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.helper.DrawBoardHelper;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.iAcitivyResultListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.StringUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;

import java.util.HashMap;
import java.util.Map;

public class DrawingBoardActivity extends SubviewSplitActivity implements IBoardListener {

    /**
     * The three size constants are multiplied by the doodle's unit size in onReady to give the
     * bitmap, text and eraser pens their starting sizes; the alpha constants are the starting
     * alphas for the brush, text and bitmap pens.
     */
    public static final int DEFAULT_BITMAP_SIZE = 10;
    public static final int DEFAULT_TEXT_SIZE = 6;
    public static final int DEFAULT_ERASER_SIZE = 10;
    public static final String TAG = "Doodle";
    public static final int DEFAULT_BRUSH_ALPHA = 100;
    public static final int DEFAULT_BITMAP_ALPHA = 100;

    /**
     * Launches through the ActivityForResult wrapper without the COMPLEX or HasWorks extras, so
     * onCreate falls back to true and false for them; the result Intent is turned back into
     * ImagePaths before the callback runs.
     */
    public static void startEditImage(ActivityForResult activityForResult, ImagePaths imagePathes, iAcitivyResultListener<ImagePaths> callBack)
    {
        Intent intent = new Intent(activityForResult.getActivity(), DrawingBoardActivity.class);
        KidsUtils.resultToIntent(intent, imagePathes);
        activityForResult.startActivityForResult(intent, ((resultCode, data) -> {
            callBack.onActivityResult(resultCode, KidsUtils.resultFromIntent(data, ImagePaths.class));
        }));

    }

    public final static int DEFAULT_TEXT_ALPHA = 100;
    /**
     * Intent extra keys read back in onCreate.
     */
    private static final String HasWorks = "HasWorks";
    private static final String COMPLEX = ".complex";
    private IDoodle mDoodle;
    private DoodleView mDoodleView;
    /**
     * Button id that onUnCheckedPanelGone highlights again; checkBtnSelect changes it only for ids
     * in the board's recheck list.
     */
    private int mCurrentSelect = R.id.btn_paint;
    private DrawingBoardView mDrawingBoardView;
    private DoodleParams mDoodleParams;
    private AutoRelativeLayout mExampleContainer;
    private AutoRelativeLayout mFrameLayout;
    /**
     * Last size used by each pen. DoodleViewWrapper.setPen writes the outgoing pen's size and
     * reapplies the incoming one's, and onReady seeds the starting values.
     */
    private final Map<IDoodlePen, Float> mPenSizeMap = new HashMap<>();
    /**
     * Last alpha per pen, kept the same way as the size map. The eraser gets no seed, so switching
     * to it keeps the alpha already in use until one is stored for it.
     */
    private final Map<IDoodlePen, Integer> mPenAlphaMap = new HashMap<>();
    private DoodleOnTouchGestureListener mTouchGestureListener;
    /**
     * Never added to a layout. Its background, a ColorDrawable or a BitmapDrawable, holds the last
     * colour chosen for ordinary pens, and setPen reads it back when switching to the brush, text
     * or bitmap pen.
     */
    private View mBtnColor;
    private eModel mCurrentModel;
    private DragScaleView mExampleImage;
    /**
     * Brush style restored when btn_paint switches back to freehand drawing.
     */
    private PenManager.ePaintType mLastPaintType = PenManager.ePaintType.normal;
    private boolean mHasWorks;

    /**
     * Result code set when the doodle view reports an error.
     */
    public static final int RESULT_ERROR = -111;

    public static void start(BaseActivity activity, ImagePaths imagePathes, iAcitivyResultListener<ImagePaths> callBack) {
        start(activity, false, imagePathes, callBack);
    }

    /**
     * Sets COMPLEX to true explicitly and passes hasWorks on to the board view's layout.
     */
    public static void start(BaseActivity activity, boolean hasWorks, ImagePaths imagePathes, iAcitivyResultListener<ImagePaths> callBack) {
        Intent intent = new Intent(activity, DrawingBoardActivity.class);
        intent.putExtra(COMPLEX, true);
        intent.putExtra(HasWorks, hasWorks);
        KidsUtils.resultToIntent(intent, imagePathes);
        activity.startActivityForResult(intent, ((resultCode, data) -> {
            callBack.onActivityResult(resultCode, KidsUtils.resultFromIntent(data, ImagePaths.class));
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_board);
        // The board view gets this activity as its IBoardListener, so toolbar actions come back to
        // the override methods below.
        mDrawingBoardView = new DrawingBoardView(this, this);
        ImagePaths imagePathes = KidsUtils.resultFromIntent(getIntent(), ImagePaths.class);
        // Defaults to true when the extra is absent, as with startEditImage.
        boolean isComplexable = getIntent().getBooleanExtra(COMPLEX, true);
        mHasWorks = getIntent().getBooleanExtra(HasWorks,false);
        mDrawingBoardView.setLayoutHasWorks(mHasWorks);
        mBtnColor = new View(getActivity());
        // Starting colour of the hidden colour holder. onReady later sets the brush to black, so
        // red first shows up when a pen switch reads this view.
        mBtnColor.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_red));
        // With no paths there is nothing to edit. The return skips the gesture setup below, which
        // would otherwise act on a null mDoodleView.
        if (imagePathes == null) {
            LogUtil.e("TAG", "imagePathes is null!");
            finish();
            return;
        } else {
            mFrameLayout = findViewById(R.id.doodle_container);
            mExampleContainer = findView(R.id.example_image_container);
            mDoodleParams = new DoodleParams();
            mDoodleParams.mIsFullScreen = true;
            // Measured in doodle units; onReady turns it into pixels.
            mDoodleParams.mPaintUnitSize = 5;
            mDoodleParams.mPaintColor = SkinResourcesUtils.getColor(R.color.ls_color_black);
            mDoodleParams.mSupportScaleItem = true;
            {

                // The wrapper is both the view and the IDoodle. mDoodle is assigned right after
                // construction, and the listener methods reach the view through that field.
                mDoodleView = new DoodleViewWrapper(getActivity(), imagePathes, true, new IDoodleListener() {

                    @Override
                    public void onSaved(IDoodle doodle, ImagePaths imagePathes, Runnable callBack) {
                        // When no composite was produced, both paths become empty strings so the
                        // receiver gets non-null values. The callBack argument is not run.
                        if (imagePathes.complexPath == null) {
                            imagePathes.layersPath = "";
                            imagePathes.complexPath = "";
                        }
                        // The result travels through the DrawBoardHelper singleton, not through
                        // setResult.
                        DrawBoardHelper.getInstance().resultData(imagePathes);
                        DrawingBoardActivity.this.finish();
                    }

                    public void onError(int errorCode, String msg) {
                        DrawingBoardActivity.this.setResult(RESULT_ERROR);
                        DrawingBoardActivity.this.finish();
                    }

                    @Override
                    public void onChange(boolean canUndo, boolean canRedo) {

                    }

                    @Override
                    public void onReady(IDoodle doodle) {

                        // Size in pixels: 5 units times the doodle's unit size, e.g. unit size 2
                        // gives 10. If that is not positive, the pixel size from the params is
                        // used, and then the doodle's current size.
                        float paintUnitSize = mDoodleParams.mPaintUnitSize > 0 ? mDoodleParams.mPaintUnitSize * mDoodle.getUnitSize() : 0;
                        paintUnitSize = paintUnitSize > 0 ? paintUnitSize : (mDoodleParams.mPaintPixelSize > 0 ? mDoodleParams.mPaintPixelSize : mDoodle.getSize());
                        mDoodle.setSize(paintUnitSize);
                        mDoodle.setmAlpha(DEFAULT_BRUSH_ALPHA);
                        // setPen goes through the wrapper's override, which also sets the colour
                        // from mBtnColor. setColor must come after it so black wins over the red
                        // in mBtnColor. The override reads mTouchGestureListener, so this callback
                        // depends on onCreate having assigned it.
                        mDoodle.setPen(DoodlePen.BRUSH);
                        mDoodle.setShape(DoodleShape.HAND_WRITE);
                        mDoodle.setColor(new DoodleColor(mDoodleParams.mPaintColor));
                        mDoodle.setFillColor(new DoodleColor(mDoodleParams.mPaintColor));
                        mDoodle.setPenStyle(PenManager.ePaintType.normal);
                        mTouchGestureListener.setSupportScaleItem(mDoodleParams.mSupportScaleItem);


                        // Seeds run after setPen, so the brush keeps the size just set. With unit
                        // size 2 the eraser starts at 20, text at 12 and bitmap at 20.
                        mPenSizeMap.put(DoodlePen.BRUSH, mDoodle.getSize());
                        mPenSizeMap.put(DoodlePen.ERASER, mDoodle.getUnitSize() * DEFAULT_ERASER_SIZE);
                        mPenSizeMap.put(DoodlePen.TEXT, mDoodle.getUnitSize() * DEFAULT_TEXT_SIZE);
                        mPenSizeMap.put(DoodlePen.BITMAP, mDoodle.getUnitSize() * DEFAULT_BITMAP_SIZE);

                        mPenAlphaMap.put(DoodlePen.BRUSH, mDoodle.getmAlpha());
                        mPenAlphaMap.put(DoodlePen.TEXT, DEFAULT_TEXT_ALPHA);
                        mPenAlphaMap.put(DoodlePen.BITMAP, DEFAULT_BITMAP_ALPHA);
                    }
                });
                mDoodle = mDoodleView;
                mDoodleView.setmComplexable(isComplexable);

            }
        }

        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {

            // Tool state captured when the first item is selected and restored when the selection
            // ends; null means nothing is saved. The null checks keep the original tool when the
            // user moves from one selected item to another.
            IDoodlePen mLastPen = null;
            IDoodleColor mLastColor = null;
            Float mSize = null;
            Integer mAlpha = null;

            // Added to an item on selection and removed on deselection; it does nothing.
            final IDoodleItemListener mIDoodleItemListener = selectableItem -> {
            };

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float touchX, float touchY) {

            }

            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                // On selection the tool is saved, edit mode starts, the hand button is
                // highlighted, and the doodle takes on the item's pen, colour and size so the seek
                // bars show the item's values.
                if (selected) {
                    if (mLastPen == null) {
                        mLastPen = mDoodle.getPen();
                    }
                    if (mLastColor == null) {
                        mLastColor = mDoodle.getColor();
                    }
                    if (mSize == null) {
                        mSize = mDoodle.getSize();
                    }
                    if (mAlpha == null) {
                        mAlpha = mDoodle.getmAlpha();
                    }
                    mDoodleView.setEditMode(true);
                    checkBtnSelect(R.id.btn_hand);
                    mDoodle.setPen(selectableItem.getPen());
                    mDoodle.setColor(selectableItem.getColor());
                    mDoodle.setSize(selectableItem.getSize());
                    mDrawingBoardView.setSeekBarSize((int) selectableItem.getSize());
                    mDrawingBoardView.setSeekBarAlpha(selectableItem.getmAlpha());
                    selectableItem.addItemListener(mIDoodleItemListener);
                } else if (selectableItem != null) {
                    selectableItem.removeItemListener(mIDoodleItemListener);

                    // Restores the tool only when no item is left selected.
                    if (mTouchGestureListener.getSelectedItem() == null) {
                        if (mLastPen != null) {
                            // The item's pen keeps its own stored defaults, not the item's values.
                            IDoodlePen itemPen = mDoodle.getPen();
                            // Entries for the item's pen are read before setPen, because the
                            // wrapper's setPen writes the outgoing pen's current size and alpha,
                            // which are the item's values. Putting the old values back, or
                            // removing an entry that did not exist before, keeps the item from
                            // changing that pen's defaults.
                            Float penSize = mPenSizeMap.get(itemPen);
                            Integer penAlpha = mPenAlphaMap.get(itemPen);
                            mDoodle.setPen(mLastPen);
                            if (penSize != null) {
                                mPenSizeMap.put(itemPen, penSize);
                            } else {
                                mPenSizeMap.remove(itemPen);
                            }
                            if (penAlpha != null) {
                                mPenAlphaMap.put(itemPen, penAlpha);
                            } else {
                                mPenAlphaMap.remove(itemPen);
                            }
                            mLastPen = null;
                        }
                        // Colour, size and alpha are restored after the pen so they override what
                        // setPen loaded from the maps and mBtnColor.
                        if (mLastColor != null) {
                            mDoodle.setColor(mLastColor);
                            mLastColor = null;
                        }
                        if (mSize != null) {
                            mDoodle.setSize(mSize);
                            mSize = null;
                        }
                        if (mAlpha != null) {
                            mDoodle.setmAlpha(mAlpha);
                            mAlpha = null;
                        }
                    }
                }
            }

            @Override
            public void onCreateItem(IDoodle doodle, float touchX, float touchY) {
                // A tap creates an item only for the fill pen; other pens draw through the touch
                // detector.
                if (mDoodle.getPen() == DoodlePen.FILL_COLOR) {
                    createDoodleFillColor(doodle, touchX, touchY);
                }
            }
        }) {

            @Override
            public void setSupportScaleItem(boolean enable) {
                // Only calls the superclass version.
                super.setSupportScaleItem(enable);
            }
        };
        mTouchGestureListener.setmDeleteItemListener(new DoodleOnTouchGestureListener.ISelectItemEventListener() {
            @Override
            public void onClickItem(IDoodleItem selectedItem) {

            }

            @Override
            public void onDelItem(IDoodleItem selectedItem) {
                // On confirmation it removes whatever item is selected at that moment, not
                // necessarily the selectedItem argument.
                MDialog.showAlert(getActivity(), SkinResourcesUtils.getString(R.string.title_t_shi), SkinResourcesUtils.getString(R.string.message_draw_board_remove_item), SkinResourcesUtils.getString(R.string.button_q_xiao), SkinResourcesUtils.getString(R.string.button_q_ding), view -> {
                    mDoodle.removeItem(mTouchGestureListener.getSelectedItem());
                });
            }
        });
        mTouchGestureListener.setmDoodleScaleListener(new DoodleOnTouchGestureListener.IDoodleScaleListener() {
            @Override
            public void onScale(float scaleFactor, float px, float py) {
            }

            @Override
            public void onScaleBegin() {

            }

            @Override
            public void onScaleEnd() {
                // After a pinch ends the canvas may no longer be at its default transform, so the
                // reset button state is refreshed with false.
                mDrawingBoardView.checkRestButton(false, mDoodleView);
            }
        });
        // The detector passes touches to the gesture listener above and becomes the doodle view's
        // default handler.
        DoodleTouchDetector mDetector = new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener);
        mDoodleView.setDefaultTouchDetector(mDetector);

        mDoodle.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside);
        // An empty bgPath means a blank drawing board; otherwise the canvas is graffiti over a
        // background image, and changing the background is refused later.
        mCurrentModel = TextUtils.isEmpty(imagePathes.bgPath) ? eModel.drawing_board : eModel.graffiti;//开涂鸦时无背景图
        if (mCurrentModel.isDrawModel()) {
            mFrameLayout.addView(mDoodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Posted so the container is laid out and has a real width and height. The view is
            // fitted to the picture's aspect ratio: a 2000x1000 picture (ratio 2) in a 1080x1920
            // container (ratio 0.5625) is wider, so the height becomes 1080/2 = 540 and the view
            // is 1080x540. If decoding fails, the view fills the container.
            mFrameLayout.post(() -> {
                Bitmap tempBitmap = ImageUtils.createBitmapFromPath(imagePathes.bgPath, getActivity());
                if (tempBitmap == null) {
                    mFrameLayout.addView(mDoodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return;
                }
                float picRatio = tempBitmap.getWidth() / (float) tempBitmap.getHeight();
                int rootWidth = mFrameLayout.getWidth();
                int rootHeight = mFrameLayout.getHeight();
                float rootRatio = rootWidth / (float) rootHeight;
                if (picRatio > rootRatio) {
                    rootHeight = (int) (rootWidth / picRatio);
                } else {
                    rootWidth = (int) (rootHeight * picRatio);
                }
                mDoodleView.setLayoutParams(new AutoRelativeLayout.LayoutParams(rootWidth, rootHeight));
                mFrameLayout.addView(mDoodleView);
            });

        }
        // Scale limits come straight from the DoodleParams defaults, since onCreate does not set
        // them.
        mDoodle.setDoodleMinScale(mDoodleParams.mMinScale);
        mDoodle.setDoodleMaxScale(mDoodleParams.mMaxScale);

    }

    /**
     * Builds a draggable, scalable reference image in its own container, 256 design units wide
     * with height -2 (wrap content), hidden until a picture is set. Its delete handle asks for
     * confirmation; on confirm the view is removed and the field set to null, so the next btn_linm
     * tap picks a new picture.
     */
    private void addExampleView() {
        mExampleImage = new DragScaleView(getActivity());
        mExampleImage.setId(View.generateViewId());
        mExampleImage.setmRightTopView(BitmapFactory.decodeResource(getResources(), R.drawable.ls_doodle_example_del));
        mExampleImage.setmRightBottomView(BitmapFactory.decodeResource(getResources(), R.drawable.ls_doodle_example_scale));
        mExampleImage.setAdjustViewBounds(true);
        AutoRelativeLayout.LayoutParams layoutParams = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(256), -2);
        mExampleImage.setLayoutParams(layoutParams);
        mExampleImage.setVisibility(View.GONE);
        mExampleImage.setmListener(() -> {
            MDialog.showAlert(getActivity(),
                    //标题
                    SkinResourcesUtils.getString(R.string.title_t_shi),
                    // 信息
                    SkinResourcesUtils.getString(R.string.message_draw_board_remove_example),
                    //左按钮 标题
                    SkinResourcesUtils.getString(R.string.button_q_xiao),
                    //右按钮
                    SkinResourcesUtils.getString(R.string.button_q_ding), view -> {
                        mExampleContainer.removeView(mExampleImage);
                        mExampleImage = null;
                    });

        });
        mExampleContainer.addView(mExampleImage);
    }

    private void createDoodleFillColor(IDoodle doodle, float touchX, float touchY) {
        // The fill result arrives in a callback; a non-null bitmap is added as an undoable item at
        // 0,0 with the current pen size.
        mDoodle.setFillColor(doodle.getFillColor(), touchX, touchY, (Bitmap bitmap) -> {
            if (bitmap != null) {
                DoodleFillColor fillColor = new DoodleFillColor(mDoodle, bitmap, mDoodle.getSize(), 0, 0);
                mDoodle.addItem(fillColor);
            }
        });
    }

    //创建样板图片
    private void createExampleImage() {
        // An empty path from the picker returns before any view is created. The picture is decoded
        // with half the canvas width and height passed as the target size.
        MediaSelector.builder().selectImage(getActivity(), string -> {
            if (StringUtil.isEmpty(string)) {
                return;
            }
            addExampleView();
            Bitmap bitmap = ImageUtils.createBitmapFromPath(string, mDoodleView.getWidth() / 2, mDoodleView.getHeight() / 2);
            mExampleImage.setImageBitmap(bitmap);
            mExampleImage.setVisibility(View.VISIBLE);

        });
    }

    /**
     * The bitmap and copy pens keep their own look, so setColor does not mirror their colour into
     * mBtnColor or the selected item.
     */
    private boolean canChangeColor(IDoodlePen doodlePen) {
        return !(doodlePen == DoodlePen.BITMAP || doodlePen == DoodlePen.COPY);
    }

    @Override
    public void ResetBoardBtn() {
        mDoodleView.setDoodleRotation(0);
        mDoodleView.setDoodleScale(1, 0, 0);
        mTouchGestureListener.limitBound(true);
        mDrawingBoardView.checkRestButton(true, mDoodleView);
    }

    @Override
    public void setBackgroundBitmap(int[] selectColor, Bitmap bitmap) {
        if (bitmap != null) {
            mDoodle.setBackgroundBitmap(bitmap);
        } else {
            if (selectColor.length > 1) {
                mDoodle.setBackgroundBitmap(selectColor);
            } else {
                mDoodle.setBackgroundBitmap(selectColor[0]);
            }
        }
    }

    @Override
    public void setBtnSticker(String filePath) {
        // The pen is set first so getSize returns the bitmap pen's stored size. Width is ten times
        // that size and height follows the picture's aspect ratio; with centerX 1000 and size 20
        // the width is 200 and x = (1000 - 200) / 2 = 400. The new item is selected so it can be
        // moved right away.
        mDoodle.setPen(DoodlePen.BITMAP);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        float centerX = mDoodleView.getCenterWidth();
        float weight = mDoodle.getSize() * 10;
        float x = (centerX - weight) / 2;

        float centerY = mDoodleView.getCenterHeight();
        float hight = mDoodle.getSize() * 10 * bitmap.getHeight() / bitmap.getWidth();
        float y = (centerY - hight) / 2;

        DoodleBitmap doodleBitmap = new DoodleBitmap(
                mDoodle,
                bitmap, mDoodle.getSize(), x, y);
        mDoodle.addItem(doodleBitmap);
        mTouchGestureListener.setSelectedItem(doodleBitmap);

        mDoodle.refresh();
    }

    @Override
    public void setBtnPolygon(DoodleShape doodleShape) {
        mDoodle.setShape(doodleShape);
        mDoodle.setPenStyle(PenManager.ePaintType.normal);
    }

    @Override
    public void setBtnSelectColor(int selectColor) {
        mDoodleView.setColor(new DoodleColor(selectColor));
    }

    @Override
    public void setSeekBarSize(int process) {

        // Only a change in the integer value is applied. If pushing the size back to the seek bar
        // calls this method again, the comparison ends the cycle.
        if ((int) mDoodle.getSize() != process) {
            mDoodle.setSize(process);
            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setSize(process);
            }
        }

    }

    @Override
    public void setSeekBarAlpha(int process) {
        // Same guard as setSeekBarSize, for alpha.
        if (mDoodle.getmAlpha() != process) {
            mDoodle.setmAlpha(process);
            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setmAlpha(process);
            }
        }
    }

    @Override
    public void setBtnText(String text) {
        // Leaving edit mode first reapplies the current pen and clears any selection before the
        // text pen takes over. Text size comes from the TEXT entry seeded in onReady, and the
        // colour is copied so the item does not share the doodle's colour object.
        if (mDoodleView.isEditMode()) {
            mDoodleView.setEditMode(false);
        }
        mDoodle.setPen(DoodlePen.TEXT);
        float centerX = mDoodleView.getCenterWidth() / 2;

        float centerY = mDoodleView.getCenterHeight() / 2;
        DoodleText doodleText = new DoodleText(
                mDoodle,
                text, mPenSizeMap.get(DoodlePen.TEXT), mDoodle.getColor().copy(), centerX, centerY);
        mDoodle.addItem(doodleText);
        mTouchGestureListener.setSelectedItem(doodleText);

        mDoodle.refresh();
    }

    @Override
    public void setPenStyle(PenManager.ePaintType penStyle) {
        Log.e("hy", "当前画笔样式  + " + penStyle.toString());
        // Remembered so a later btn_paint tap restores this style after a shape or eraser tool.
        mLastPaintType = penStyle;
        mDoodle.setPenStyle(penStyle);
    }

    @Override
    public void onUnCheckedPanelGone() {
        // When a panel closes without a choice, the remembered tool button is highlighted again.
        checkBtnSelect(mCurrentSelect);
    }

    public void onRightButtonClick(View view) {
        int id = view.getId();
        // The highlight is updated first. This also leaves edit mode unless the hand button was
        // pressed.
        checkBtnSelect(id);
        if (id == R.id.btn_setting) {
            mDrawingBoardView.changeLayoutShow(id);
        } else if (id == R.id.btn_color) {
            // 设置颜色和画笔粗细
            int nowColor = ((DoodleColor) mDoodle.getColor()).getColor();
            // With the fill pen active, the panel shows the fill colour instead of the stroke
            // colour.
            int showColor = mDoodle.getPen() == DoodlePen.FILL_COLOR ? ((DoodleColor) mDoodle.getFillColor()).getColor() : nowColor;
            mDrawingBoardView.changeLayoutShow(id, showColor);
        } else if (id == R.id.btn_paint) {
            // 画笔
            if (mDoodle.getPen() == DoodlePen.BRUSH && mDoodle.getShape() == DoodleShape.HAND_WRITE) {
                // 弹出设置面板
                mDrawingBoardView.changeLayoutShow(id);
            } else {
                // A first tap switches back to the freehand brush and closes panels with -1; only
                // a tap while freehand is already active opens the settings panel.
                mDrawingBoardView.changeLayoutShow(-1);
                mDoodle.setPen(DoodlePen.BRUSH);
                mDoodle.setShape(DoodleShape.HAND_WRITE);
                mDoodle.setPenStyle(mLastPaintType);
            }
        } else if (id == R.id.btn_xiangp) {
            // 橡皮
            mDrawingBoardView.changeLayoutShow(id);
            // The eraser always draws freehand with the normal style, whatever shape or style was
            // active.
            mDoodle.setPen(DoodlePen.ERASER);
            mDoodle.setShape(DoodleShape.HAND_WRITE);
            mDoodle.setPenStyle(PenManager.ePaintType.normal);
        } else if (id == R.id.btn_hand) {
            // 选中
            mDrawingBoardView.changeLayoutShow(id);
            mDoodleView.setEditMode(true);
        } else if (id == R.id.btn_tux) {
            // 几何图形
            mDoodle.setPen(DoodlePen.BRUSH);
            mDoodle.setShape(DoodleShape.LINE);
            mDoodle.setPenStyle(PenManager.ePaintType.normal);
            mDrawingBoardView.changeLayoutShow(id);
        } else if (id == R.id.btn_tianc) {
            // 填充一个颜色
            if (mDoodleView.isEditMode()) {
                mDoodleView.setEditMode(false);
            }
            // Fill works by tapping, so edit mode is left to let taps reach onCreateItem.
            mDoodle.setPen(DoodlePen.FILL_COLOR);
        } else if (id == R.id.btn_text) {
            // 加一个文字
            mDrawingBoardView.changeLayoutShow(id);
        } else if (id == R.id.btn_add) {
            mDrawingBoardView.changeLayoutShow(id);
        } else if (id == R.id.btn_tiaoj) {
            mDrawingBoardView.changeLayoutShow(id);
        } else if (id == R.id.btn_select) {

        }
    }

    public void onBtnClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_save) {
            // 保存数据
            mDrawingBoardView.changeLayoutShow(-1);
            // Save and finish both pass through isDispatchClick, which can drop a click, so a fast
            // double tap does not start two saves.
            if (OnClickUntils.isDispatchClick()) {
                mDoodleView.onSave();
            }
        } else if (id == R.id.btn_finish) {
            // 保存数据
            mDrawingBoardView.changeLayoutShow(-1);
            if (OnClickUntils.isDispatchClick())
                mDoodleView.onFinishBack();

        } else if (id == R.id.btn_linm) {
            // 例图
            mDrawingBoardView.changeLayoutShow(id);
            // The first tap picks a picture; later taps toggle between VISIBLE and INVISIBLE until
            // the example is deleted.
            if (mExampleImage == null) {
                createExampleImage();
            } else {
                if (mExampleImage.getVisibility() == View.VISIBLE) {
                    mExampleImage.setVisibility(View.INVISIBLE);
                } else {
                    mExampleImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.btn_bg) {
            // 背景
            if (mCurrentModel.isDrawModel()) {
                mDrawingBoardView.changeLayoutShow(id);
            } else {
                toastShort(R.string.message_draw_board_disable_change_bg);
                mDrawingBoardView.changeLayoutShow(-1);
            }
        } else if (id == R.id.btn_tiez) {
            mDrawingBoardView.changeLayoutShow(id);
        } else if (id == R.id.btn_clear) {
            mDrawingBoardView.changeLayoutShow(id);
            MDialog mDialog = new MDialog(this);
            mDialog.setMessage(SkinResourcesUtils.getString(R.string.message_draw_board_clear));
            mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
            // Clearing happens only after confirmation, and the wrapper's clear also drops the
            // selection.
            mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), view1 -> mDoodle.clear());
            mDialog.show();
        } else if (id == R.id.btn_huab) {
            // 画板

        } else if (id == R.id.btn_chex) {
            // 撤销
            mDrawingBoardView.changeLayoutShow(id);
            // undo and redo return false when there is nothing left to undo or redo, which is then
            // shown to the user.
            boolean undone = mDoodle.undo();
            if (!undone) {
                toastShort(R.string.message_draw_board_undo_all);
            }
        } else if (id == R.id.btn_fanchex) {
            // 重做
            mDrawingBoardView.changeLayoutShow(id);
            boolean redone = mDoodle.redo(1);
            if (!redone) {
                toastShort(R.string.message_draw_board_redo_all);
            }
        }
    }

    private void exitEditAndScale(boolean onSelectMode, boolean onChangMode) {
        // Only the first flag is used: any tool other than the hand button leaves edit mode.
        if (onSelectMode && mDoodleView.isEditMode()) {
            mDoodleView.setEditMode(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The board's colours are saved each time the activity stops.
        mDrawingBoardView.saveSpColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers onCreate finishing early when no paths were given.
        if (mDoodleView != null) {
            mDoodleView.refreshAll();
            LSLogUtils.d("强制重绘");
        }
    }

    private void checkBtnSelect(int id) {
        // Ids outside the check list change nothing. Checked buttons get the c9 background and all
        // others white, then edit mode and the reset button are brought up to date.
        if (mDrawingBoardView.getCheckBtn().contains(id)) {
            if (mDrawingBoardView.getRecheckBtn().contains(id)) {
                mCurrentSelect = id;
            }
            for (Integer btnId : mDrawingBoardView.getCheckBtn()) {
                View findView = findView(btnId);
                if (btnId == id) {
                    findView.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_bg_c9));
                } else {
                    findView.setBackgroundColor(SkinResourcesUtils.getColor(R.color.white));
                }
            }

            exitEditAndScale(id != R.id.btn_hand, id != R.id.btn_select);
            mDrawingBoardView.checkRestButton(false, mDoodleView);
        }

    }

    @Override
    public void onBackPressed() {
        MDialog mDialog = new MDialog(this);
        mDialog.setMessage(SkinResourcesUtils.getString(R.string.message_dig_sure_exit_live_room_no_speaking));
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), view -> {
            // Leaving delivers an ImagePaths with all three values null through the helper, which
            // the caller receives as a cancel.
            DrawBoardHelper.getInstance().resultData(new ImagePaths(null, null, null));
            finish();
        });
        mDialog.show();

    }

    /**
     * Chosen in onCreate from whether a background image path was given.
     */
    enum eModel {
        drawing_board,//画板
        graffiti;//涂鸦
        public boolean isDrawModel() {

            return this == drawing_board;
        }
    }


    /**
     * The doodle view used by this activity. It mirrors size, alpha and colour changes to the seek
     * bars, mBtnColor and the selected item, and keeps the per-pen maps up to date. Because
     * mDoodle is this same instance, calls through mDoodle also go through these overrides.
     */
    private class DoodleViewWrapper extends DoodleView {
        /**
         * Drawing-outside flag saved on entering edit mode; stays null until edit mode is first
         * entered.
         */
        Boolean mLastIsDrawableOutside = null;

        public DoodleViewWrapper(Context context, ImagePaths imagePathes, boolean isSave, IDoodleListener listener) {
            super(context, imagePathes, isSave, listener);
        }

        @Override
        public void itemStackChanged(int undoSize, int redoSize) {
            mDrawingBoardView.itemStackChanged(undoSize, redoSize);
        }

        @Override
        public void setPen(IDoodlePen pen) {
            // The old pen is read before super.setPen. Nothing is saved or loaded while an item is
            // selected, so an item's values never become pen defaults. Example: brush at size 10
            // switching to the eraser stores BRUSH=10 and applies the eraser's stored size;
            // switching back applies 10 again.
            IDoodlePen oldPen = getPen();
            super.setPen(pen);
            if (mTouchGestureListener.getSelectedItem() == null) {
                mPenSizeMap.put(oldPen, getSize());
                Float size = mPenSizeMap.get(pen);
                if (size != null) {
                    mDoodle.setSize(size);
                }
                mPenAlphaMap.put(oldPen, getmAlpha());
                Integer alpha = mPenAlphaMap.get(pen);
                if (alpha != null) {
                    mDoodle.setmAlpha(alpha);
                }
                // Brush, text and bitmap pens take their colour from mBtnColor, so the last
                // ordinary colour comes back after using the eraser or the fill pen.
                if (pen == DoodlePen.BRUSH) {
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                    } else {
                        mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                    }
                } else if (pen == DoodlePen.TEXT) {
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                    } else {
                        mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                    }
                } else if (pen == DoodlePen.BITMAP) {
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable instanceof ColorDrawable) {
                        mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                    } else {
                        mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                    }
                }
            }
        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);
        }

        @Override
        public void setSize(float size) {
            // Every size change reaches the seek bar and, if an item is selected, that item.
            super.setSize(size);
            mDrawingBoardView.setSeekBarSize((int) size);
            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setSize(getSize());
            }
        }

        @Override
        public void setmAlpha(int size) {
            // Same mirroring as setSize, for alpha.
            super.setmAlpha(size);

            mDrawingBoardView.setSeekBarAlpha(size);
            if (mTouchGestureListener.getSelectedItem() != null) {
                mTouchGestureListener.getSelectedItem().setmAlpha(getmAlpha());
            }
        }

        @Override
        public void setColor(IDoodleColor color) {
            // The pen is read before super.setColor so the check uses the active pen. Only a
            // DoodleColor on a pen that canChangeColor allows updates mBtnColor and the selected
            // item.
            IDoodlePen pen = getPen();
            super.setColor(color);
            DoodleColor pColor = color instanceof DoodleColor ? ((DoodleColor) color) : null;
            if (pColor != null && canChangeColor(pen)) {
                if (pColor.getType() == DoodleColor.Type.COLOR) {
                    mBtnColor.setBackgroundColor(pColor.getColor());
                } else if (pColor.getType() == DoodleColor.Type.BITMAP) {
                    mBtnColor.setBackground(new BitmapDrawable(getResources(), pColor.getBitmap()));
                }
                if (mTouchGestureListener.getSelectedItem() != null) {
                    mTouchGestureListener.getSelectedItem().setColor(getColor().copy());
                }
            }
        }

        @Override
        public void enableZoomer(boolean enable) {
            super.enableZoomer(enable);
        }

        @Override
        public boolean undo() {
            // Selection is dropped before the undo so no selected item is left pointing at an
            // undone item.
            mTouchGestureListener.setSelectedItem(null);
            return super.undo();
        }

        @Override
        public void clear() {
            super.clear();
            mTouchGestureListener.setSelectedItem(null);
        }

        @Override
        public void setEditMode(boolean isEditMode) {
            // Returning when nothing changes keeps a second entry from overwriting the saved flag
            // with false.
            if (isEditMode == isEditMode()) {
                return;
            }
            super.setEditMode(isEditMode);
            // Entering edit mode turns off drawing outside the canvas. Leaving restores the saved
            // flag, and when nothing is selected setPen is called with the same pen, which stores
            // its current size and alpha and reloads the brush, text or bitmap colour from
            // mBtnColor before the selection is cleared.
            if (isEditMode) {
                mLastIsDrawableOutside = mDoodle.isDrawableOutside();
                mDoodle.setIsDrawableOutside(false);
            } else {
                if (mLastIsDrawableOutside != null) {
                    mDoodle.setIsDrawableOutside(mLastIsDrawableOutside);
                }
                if (mTouchGestureListener.getSelectedItem() == null) {
                    setPen(getPen());
                }
                mTouchGestureListener.setSelectedItem(null);
            }
        }
    }
}
