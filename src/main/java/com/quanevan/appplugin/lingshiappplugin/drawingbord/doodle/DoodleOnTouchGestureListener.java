package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.DoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodle;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleItem;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodlePen;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core.IDoodleSelectableItem;

/**
 * 把触摸手势变为画板操作: 拖动画线/图形, 单击填充、选中或删除元素, 编辑模式下拖动移动元素或画板,
 * 双指缩放画板或选中的元素
 */
public class DoodleOnTouchGestureListener {

    public interface ISelectionListener {
        // 文字、贴纸笔单击时
        void onCreateSelectableItem(IDoodle doodle, float touchX, float touchY);

        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        // 非编辑模式单击时
        void onCreateItem(IDoodle doodle, float touchX, float touchY);
    }

    public interface ISelectItemEventListener {
        // 单击已选中的元素
        void onClickItem(IDoodleItem selectedItem);

        // 单击选中元素的删除按钮
        void onDelItem(IDoodleItem selectedItem);
    }

    public interface IDoodleScaleListener {
        void onScale(float scaleFactor, float px, float py);

        void onScaleBegin();

        void onScaleEnd();
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private ISelectItemEventListener mDeleteItemListener;
    private IDoodleScaleListener mDoodleScaleListener;
    private IDoodleSelectableItem mSelectedItem;
    private boolean mSupportScaleItem = true;

    private DoodlePath mCurrentPath;
    private boolean mMovingItem;
    private float mStartX;
    private float mStartY;
    private float mStartItemX;
    private float mStartItemY;
    private boolean mScalingItem;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public void setSupportScaleItem(boolean enable) {
        mSupportScaleItem = enable;
    }

    public void setmDeleteItemListener(ISelectItemEventListener listener) {
        mDeleteItemListener = listener;
    }

    public void setmDoodleScaleListener(IDoodleScaleListener listener) {
        mDoodleScaleListener = listener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * 选中另一个元素 (null 取消选中); 先通知旧元素取消选中, 再通知新元素选中
     */
    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = mSelectedItem;
        if (old == item) {
            return;
        }
        mSelectedItem = item;
        if (old != null) {
            old.setSelected(false);
            mSelectionListener.onSelectedItem(mDoodle, old, false);
        }
        if (item != null) {
            item.setSelected(true);
            mSelectionListener.onSelectedItem(mDoodle, item, true);
        }
    }

    void onItemRemoved(IDoodleSelectableItem item) {
        if (mSelectedItem == item) {
            setSelectedItem(null);
        }
    }

    public void limitBound(boolean anim) {
        mDoodle.limitBound();
    }

    private static boolean isDrawPen(IDoodlePen pen) {
        return pen == DoodlePen.BRUSH || pen == DoodlePen.ERASER;
    }

    private DoodlePath newPath(float x, float y) {
        DoodleShape shape = mDoodle.getShape() instanceof DoodleShape ? (DoodleShape) mDoodle.getShape() : DoodleShape.HAND_WRITE;
        return new DoodlePath(mDoodle, mDoodle.getPen(), shape, mDoodle.getPenStyle(), mDoodle.getColor().copy(),
                mDoodle.getSize(), mDoodle.getmAlpha(), x, y);
    }

    // ------------------------------------------------------------------ 由 DoodleTouchDetector 调用 (视图坐标)

    void onScrollBegin(float screenX, float screenY) {
        float x = mDoodle.toX(screenX, screenY);
        float y = mDoodle.toY(screenX, screenY);
        mStartX = screenX;
        mStartY = screenY;
        mMovingItem = false;
        if (mDoodle.isEditMode()) {
            if (mSelectedItem != null && mSelectedItem.contains(x, y)) {
                mMovingItem = true;
                mStartItemX = mSelectedItem.getLocationX();
                mStartItemY = mSelectedItem.getLocationY();
            } else {
                mStartItemX = mDoodle.getDoodleTranslationX();
                mStartItemY = mDoodle.getDoodleTranslationY();
            }
        } else if (isDrawPen(mDoodle.getPen())) {
            mCurrentPath = newPath(x, y);
            mDoodle.addItem(mCurrentPath);
        }
    }

    void onScroll(float screenX, float screenY) {
        float x = mDoodle.toX(screenX, screenY);
        float y = mDoodle.toY(screenX, screenY);
        if (mCurrentPath != null) {
            mCurrentPath.addPoint(x, y);
        } else if (mDoodle.isEditMode()) {
            if (mMovingItem) {
                float startX = mDoodle.toX(mStartX, mStartY);
                float startY = mDoodle.toY(mStartX, mStartY);
                mSelectedItem.setLocation(mStartItemX + x - startX, mStartItemY + y - startY);
            } else {
                mDoodle.setDoodleTranslation(mStartItemX + screenX - mStartX, mStartItemY + screenY - mStartY);
            }
        }
    }

    void onScrollEnd() {
        mCurrentPath = null;
        mMovingItem = false;
    }

    void onSingleTap(float screenX, float screenY) {
        float x = mDoodle.toX(screenX, screenY);
        float y = mDoodle.toY(screenX, screenY);
        if (mDoodle.isEditMode()) {
            if (mSelectedItem instanceof DoodleSelectableItemBase
                    && ((DoodleSelectableItemBase) mSelectedItem).isInDeleteButton(x, y)) {
                if (mDeleteItemListener != null) {
                    mDeleteItemListener.onDelItem(mSelectedItem);
                }
                return;
            }
            IDoodleSelectableItem item = mDoodle.findSelectableItem(x, y);
            if (item != null && item == mSelectedItem) {
                if (mDeleteItemListener != null) {
                    mDeleteItemListener.onClickItem(item);
                }
            } else {
                setSelectedItem(item);
            }
            return;
        }
        IDoodlePen pen = mDoodle.getPen();
        mSelectionListener.onCreateItem(mDoodle, x, y);
        if (pen == DoodlePen.TEXT || pen == DoodlePen.BITMAP) {
            mSelectionListener.onCreateSelectableItem(mDoodle, x, y);
        } else if (isDrawPen(pen)) {
            // 单击画一个点
            mDoodle.addItem(newPath(x, y));
        }
    }

    void onScaleBegin() {
        mScalingItem = mDoodle.isEditMode() && mSelectedItem != null && mSupportScaleItem;
        if (!mScalingItem && mDoodleScaleListener != null) {
            mDoodleScaleListener.onScaleBegin();
        }
    }

    /**
     * focus 为双指中点 (视图坐标), dx/dy 为中点的移动
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy) {
        if (mScalingItem) {
            mSelectedItem.setScale(mSelectedItem.getScale() * scaleFactor);
            return;
        }
        float px = mDoodle.toX(focusX, focusY);
        float py = mDoodle.toY(focusX, focusY);
        mDoodle.setDoodleScale(mDoodle.getDoodleScale() * scaleFactor, px, py);
        mDoodle.setDoodleTranslation(mDoodle.getDoodleTranslationX() + dx, mDoodle.getDoodleTranslationY() + dy);
        if (mDoodleScaleListener != null) {
            mDoodleScaleListener.onScale(scaleFactor, px, py);
        }
    }

    void onScaleEnd() {
        if (!mScalingItem && mDoodleScaleListener != null) {
            mDoodleScaleListener.onScaleEnd();
        }
        mScalingItem = false;
    }
}
