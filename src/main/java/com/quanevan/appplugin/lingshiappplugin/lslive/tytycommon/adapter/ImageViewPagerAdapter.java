/*
 * Supplies the pages of a ViewPager that shows a list of page images, each page with a layer of
 * point-read buttons over it. Each page is a RelativeLayout holding a PhotoView at child index 0
 * and an AutoScaleLayout at child index 1, and every lookup of those children depends on that
 * order. Pages removed by the pager are kept in a per-position cache and reused when the same
 * position comes back. Bitmaps load asynchronously, and the result is posted back to the handler's
 * thread. Most public methods act on a "current" scale layout, which is reset by instantiateItem
 * and by the methods that take a page layout.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.VeriableFinal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview.OnPhotoTapListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview.OnViewTapListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.photoview.PhotoView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.AutoScaleLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.OnSearchWordsListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.PhotoShowPageModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.iPointReadBtnListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.iPointReadChooseListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.NormalBitmapConsumer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapConsumer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.PointReadImageViewHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.PointRecordAudioDataAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.iPointChosenData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.iPointRecordAudioData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.iPhotoshowStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageViewPagerAdapter extends PagerAdapter {
    private PhotoShowPageModel model;
    private PhotoView curPhotoView;
    private AutoScaleLayout curScaleLayout;
    private Context context;
    public boolean isBreakDownSentences;
    private ArrayList<SPagePointRead> pagePointReads;

    /**
     * Fraction of the device width used as the target display width when computing an initial zoom
     * for tall images.
     */
    private static final float SCALE_SIZE_SCREEN_PERCENTAGE = 0.7f;
    /**
     * Child slots inside each page layout; instantiateItem adds the views in this order and every
     * getChildAt cast relies on it.
     */
    private static int kPhotoViewIndex = 0;
    private static int kScaleLayoutIndex = 1;
    /**
     * Page layouts keyed by adapter position, filled by destroyItem and read by instantiateItem;
     * only removeAll empties it.
     */
    private SparseArray<RelativeLayout> cacheViewMap;

    private ArrayList<iBitmapHolder> pictures;
    /**
     * Tracks one bitmap consumer per page view, keyed by the view's hashCode, so a reused page can
     * call invalid() on a pending load; access is synchronized on the list itself.
     */
    private ArrayList<BitmapCusumerItem> mListViewCusmer = new ArrayList<>();
    /**
     * Created with no Looper argument, so it posts to the thread that constructed the adapter;
     * bitmap results are delivered through it.
     */
    private Handler mHandler = new Handler();
    private iPointRecordAudioData mPointRecordAudioData;
    private iPhotoshowStatus mPhotoshowStatus;

    /**
     * Pairs a page view's hashCode with the consumer handed to its current bitmap request.
     */
    static class BitmapCusumerItem {
        int viewID;
        NormalBitmapConsumer consumer;
    }

    private iPointChosenData mPointChosenData;

    /**
     * Keeps the given image list by reference rather than copying it, so removeAll and getCount
     * work on the caller's list; point-read results are wrapped in an adapter object.
     */
    public ImageViewPagerAdapter(Context context, iPointRecordAudioData pointRecord, ArrayList<iBitmapHolder> images, ArrayList<SPagePointRead> pagePointReads) {
        this.context = context;
        this.pictures = images;
        this.pagePointReads = pagePointReads;

        this.cacheViewMap = new SparseArray<RelativeLayout>();
        this.mPointReadImageViewHolder = new PointReadImageViewHolder(context);
        mPointRecordAudioData = new PointRecordAudioDataAdapter(pointRecord);
    }

    /**
     * Same as the other constructor, but also passes a photoshow status object to every
     * AutoScaleLayout it creates.
     */
    public ImageViewPagerAdapter(Context context, iPointRecordAudioData pointRecord, ArrayList<iBitmapHolder> images, ArrayList<SPagePointRead> pagePointReads, iPhotoshowStatus mPhotoshowStatus) {
        this.context = context;
        this.pictures = images;
        this.pagePointReads = pagePointReads;

        this.cacheViewMap = new SparseArray<RelativeLayout>();
        this.mPointReadImageViewHolder = new PointReadImageViewHolder(context);
        mPointRecordAudioData = new PointRecordAudioDataAdapter(pointRecord);
        this.mPhotoshowStatus = mPhotoshowStatus;
    }

    private boolean mAllowParentInterceptOnEdge = true;

    private OnPhotoTapListener onPhotoTapListener = null;
    private OnViewTapListener onViewTapListener = null;
    private OnSearchWordsListener onSearchWordsListener = null;

    private View.OnTouchListener onTouchListener = null;

    private iPointReadBtnListener mOnClickPointReadItem = null;
    private PointReadImageViewHolder mPointReadImageViewHolder;

    private boolean mIsShowReadPoint = false;

    private iPointReadChooseListener mChoosePointReadItemListener = null;

    private boolean mIsShowPointReadBlurView = false;

    private boolean multipleChoose;

    /**
     * Clears the caller's image list and the page cache, so getCount becomes 0; it does not notify
     * the pager of the change.
     */
    public void removeAll() {
        pictures.clear();
        cacheViewMap.clear();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    // 从容器中移除，并保存到缓存
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null)
            return;
        RelativeLayout layout = (RelativeLayout) object;
        clearBitmapCosumer(layout);
        cacheViewMap.put(position, layout); // 保存在缓存区域。
        container.removeView(layout);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the RelativeLayout itself, so identity comparison is enough.
        return view == object;
    }


    public void setPhotoViewScale(final boolean isScale, final RelativeLayout layout, final int position) {
    }

    /**
     * viewpage 中的每个item
     * 用 tag 来标记所在的位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Returns null for positions outside the image list; destroyItem accepts that null without
        // doing anything.
        if (position >= pictures.size() || position < 0)
            return null;
        RelativeLayout layout = this.cacheViewMap.get(position);
        // A cached layout is reused only when its tag matches this position; otherwise a new page
        // with both layers is built. Listeners and the sentence-split flag are applied only at
        // build time, so cached pages keep the values they were built with.
        if (layout == null || (int) layout.getTag() != position) {

            layout = new RelativeLayout(container.getContext());

            final PhotoView photoView = new PhotoView(container.getContext());
            RelativeLayout.LayoutParams photoViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            photoViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            photoViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            photoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            photoView.setLayoutParams(photoViewParams);
            layout.addView(photoView, kPhotoViewIndex);
            if (onViewTapListener != null) {
                photoView.setOnViewTapListener(onViewTapListener);
            }

            final AutoScaleLayout scaleLayout = new AutoScaleLayout(container.getContext(), mPhotoshowStatus, onSearchWordsListener);
            scaleLayout.setBreakDownSentences(isBreakDownSentences);
            // 设置点读按钮的显示或隐藏
            scaleLayout.showHidePointRead(mIsShowReadPoint, false);
            // 设置点读白色模糊背景的显示与否
            scaleLayout.showPointReadBlurView(mIsShowPointReadBlurView);

            RelativeLayout.LayoutParams scaleLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            scaleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            scaleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            scaleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            scaleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            scaleLayout.setLayoutParams(scaleLayoutParams);
            layout.addView(scaleLayout, kScaleLayoutIndex);

            // The photo view tells the overlay about every matrix change (zoom or pan), so the
            // point-read buttons follow the image.
            photoView.setOnMatrixChangeListener(scaleLayout.getOnMatrixChangedListener(photoView));
        }
        final iBitmapHolder holder = pictures.get(position);
        final AutoScaleLayout finalScale = (AutoScaleLayout) layout.getChildAt(kScaleLayoutIndex);
        // The current layout becomes the page instantiated last; because the pager also creates
        // neighbouring pages, this may not be the page on screen until onChangePage or updatePage
        // is called.
        curScaleLayout = finalScale;

        final PhotoView imgView = (PhotoView) (layout.getChildAt(kPhotoViewIndex));

        // A fresh model is built for every instantiation, so getModel returns the model of the
        // page instantiated last. The point-read data is null when the list is missing or shorter
        // than the position, for example position 3 with a two-item list.
        this.model = new PhotoShowPageModel();
        this.model.pointReadPage = pagePointReads != null && pagePointReads.size() > position ? pagePointReads.get(position) : null;
        this.model.pageIndex = position;
        this.model.multipleChoose = multipleChoose;
        this.model.hasVideo = false;
        finalScale.setPhotoShowPageModel(model);
        finalScale.createPointReadBtns(mPointReadImageViewHolder);

        Rect rect = new Rect();
        RelativeLayout finalLayout = layout;
        layout.getDrawingRect(rect);
        RectF rectF = new RectF(rect);
        // These are re-applied on every instantiation, including for cached pages, so visibility,
        // selection, check state and listeners follow the adapter's current settings.
        finalScale.updatePointReadVisibility(mIsShowReadPoint);
        finalScale.updatePageItemsRect(rectF);
        finalScale.updateSelect(this.mPointRecordAudioData);
        finalScale.updateAllCheckStatus(this.mPointChosenData);
        finalScale.setPointBtnClick(this.mOnClickPointReadItem);
        finalScale.setChoosePointReadItemListener(this.mChoosePointReadItemListener);
        // newBitmapCosumer calls invalid() on any earlier consumer for this layout before issuing
        // a new one. When the result arrives, the tracking entry is removed and the view update is
        // posted to the handler's thread.
        holder.asyncGetBitmap(newBitmapCosumer(layout), (bitmap, result) -> {
            clearBitmapCosumer(finalLayout);
            VeriableFinal<Bitmap> bitmapVeriableFinal = new VeriableFinal<>(bitmap);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Bitmap value = bitmapVeriableFinal.value;
                    // A failed load clears the image; the failure message is sent only once per
                    // adapter because the flag is never reset.
                    if (value == null) {
                        if (!mNotifiedPhotoShowFailLoadImage) {
                            mNotifiedPhotoShowFailLoadImage = true;
                            Global.var.messageHandler.sendMessage(MessageID.NotifyPhotoShowFailLoadImage, result);
                        }
                        imgView.setImageBitmap(null);
                    } else {
                        imgView.setImageBitmap(value);
                        // Drops the wrapper's reference once the image view holds the bitmap.
                        bitmapVeriableFinal.set(null);
                    }
                    finalScale.setPhotoShowBitmap(value);
                }
            });
        });


        // The tag is what lets the cache check in a later instantiateItem match this layout to its
        // position. Pages are inserted at index 0 of the container.
        layout.setTag(position);
        container.addView(layout, 0);
        return layout;
    }


    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    public void setOnSearchWordsListener(OnSearchWordsListener onSearchWordsListener) {
        this.onSearchWordsListener = onSearchWordsListener;
    }

    /**
     * Initial zoom results keyed by page position; once an entry exists, calcScaleSize does
     * nothing for that position.
     */
    private Map<Integer, ScaleTempParam> scaleRecordMap = new HashMap<>();

    /**
     * Computes an initial zoom that makes a tall image about 70% of the screen width wide.
     * Example, landscape 1920x1080 view with an 800x2000 bitmap: target 1344; fitted width 800 *
     * (1080 / 2000) = 432; scale 1344 / 432 ≈ 3.11, then clamped to the view's minimum and maximum
     * scale.
     */
    private void calcScaleSize(int position, PhotoView photoView, Bitmap bitmap) {
        if (scaleRecordMap.get(position) == null) {
            //获取设备参数
            int orientation = context.getResources().getConfiguration().orientation;
            float deviceWidth = photoView.getWidth();
            float deviceHeight = photoView.getHeight();
            // 1 is Configuration.ORIENTATION_PORTRAIT; in portrait the view's width and height are
            // swapped before the calculation.
            if (orientation == 1) {
                deviceWidth = photoView.getHeight();
                deviceHeight = photoView.getWidth();
            }
            //图片宽高。
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            //计算最适合初始缩放倍数。
            float scaleSize = 1f;
            float scale = deviceWidth * SCALE_SIZE_SCREEN_PERCENTAGE;
            //只缩放长图,如果宽度过长，缩小后可能看不全。
            if (scale < bitmapWidth) {
                return;
            }
            // Images that are not taller than wide record the minimum scale, marked ready to
            // animate, and get no zoom.
            if (bitmapHeight <= bitmapWidth) {
                ScaleTempParam tempParam = new ScaleTempParam(photoView.getMinimumScale(), true);
                scaleRecordMap.put(position, tempParam);
                return;
            }
            //按照屏幕宽度的0.7倍计算缩放比例。
            scaleSize = scale / (bitmapWidth * (deviceHeight / bitmapHeight));
            //如果最终缩放尺寸小于设定的初始缩放最小值，则获取设定的初始缩放最小值。
            if (scaleSize < photoView.getMinimumScale()) {
                scaleSize = photoView.getMinimumScale();
            } else if (scaleSize > photoView.getMaximumScale()) {
                //大于 设定初始缩放放大值，则获取设定值。
                scaleSize = photoView.getMaximumScale();
            }
            //第一页且屏幕方向为横屏时，直接设置初始缩放。
            if (position == 0 && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                photoView.setScale(scaleSize, 0, 0, true);
            }
            ScaleTempParam tempParam = new ScaleTempParam(scaleSize, position == 0);
            scaleRecordMap.put(position, tempParam);
        }
    }

    /**
     * Holds a recorded initial zoom and whether it may be applied with animation; the flag is true
     * only for position 0 or wide images.
     */
    private class ScaleTempParam {
        public float scaleSize;
        public boolean isAnimOk;

        public ScaleTempParam(float scaleSize, boolean isAnimOk) {
            this.scaleSize = scaleSize;
            this.isAnimOk = isAnimOk;
        }
    }

    /**
     * Views are matched by hashCode, not identity. When the view already has an entry, the old
     * consumer is invalidated and replaced in place; otherwise a new entry is added. The search
     * and the add use separate synchronized blocks.
     */
    private iBitmapConsumer newBitmapCosumer(View view) {
        int viewID = view.hashCode();
        synchronized (mListViewCusmer) {
            for (BitmapCusumerItem item : mListViewCusmer) {
                if (item.viewID == viewID) {
                    item.consumer.invalid();
                    item.consumer = new NormalBitmapConsumer();
                    return item.consumer;
                }
            }
        }

        BitmapCusumerItem item = new BitmapCusumerItem();
        item.viewID = viewID;
        item.consumer = new NormalBitmapConsumer();
        synchronized (mListViewCusmer) {
            mListViewCusmer.add(item);
        }

        return item.consumer;
    }

    /**
     * Removes every entry whose hashCode matches the view; the consumers are only dropped from
     * tracking, and invalid() is not called on them.
     */
    private void clearBitmapCosumer(View view) {
        int viewID = view.hashCode();
        synchronized (mListViewCusmer) {
            Iterator<BitmapCusumerItem> iterator = mListViewCusmer.iterator();
            while (iterator.hasNext()) {
                BitmapCusumerItem item = iterator.next();
                if (item == null) {
                    Log.v("wrong", "should not be null");
                    continue;
                }

                if (item.viewID == viewID) {
                    iterator.remove();
                }
            }

        }
    }

    public void setMultipleChoose(boolean multipleChoose) {
        this.multipleChoose = multipleChoose;
    }

    /**
     * Registering a choose listener also turns on multiple choice; like setMultipleChoose, this
     * reaches only page models built in later instantiateItem calls.
     */
    public void setChoosePointReadItem(iPointReadChooseListener listener) {
        this.multipleChoose = true;
        this.mChoosePointReadItemListener = listener;
    }

    public void setPointChosenData(iPointChosenData mPointChosenData) {
        this.mPointChosenData = mPointChosenData;
    }


    public void setOnClickPointReadItem(iPointReadBtnListener mOnClickPointReadItem) {
        this.mOnClickPointReadItem = mOnClickPointReadItem;
    }

    /**
     * These forwarding methods do nothing when no page has become current yet.
     */
    public void selectItemOfCurPage(int itemIndex) {
        if (curScaleLayout != null) {
            curScaleLayout.selectItem(itemIndex);
        }
    }

    /**
     * Forwards to recordAtItem, the same call as recordAtItemOfCurPage.
     */
    public void updateRecordOfCurPage(int itemIndex) {
        if (curScaleLayout != null) {
            curScaleLayout.recordAtItem(itemIndex);
        }
    }

    public void recordAtItemOfCurPage(int itemIndex) {
        if (curScaleLayout != null) {
            curScaleLayout.recordAtItem(itemIndex);
        }
    }

    public void stopAnimationOfCurPage() {
    }

    public void stopAnimationOfCurPageDelayed() {
    }

    public void startAnimationOfCurPage() {
        if (curScaleLayout != null) {
            curScaleLayout.startSelectedScaleAnimation();
        }
    }

    public void enableItemClickOfCurPage(boolean isCanClick) {
        if (curScaleLayout != null) {
            curScaleLayout.enableItemClick(isCanClick);
        }
    }

    /**
     * The flag is stored for pages built or reused later, and applied now to the current page;
     * only the current page gets the animation argument.
     */
    public void showHidePointRead(boolean isShow, boolean triggerAnimation) {
        this.mIsShowReadPoint = isShow;
        if (curScaleLayout != null) {
            curScaleLayout.showHidePointRead(isShow, triggerAnimation);
        }
    }

    public void showPointReadBlurView(boolean isShow) {
        this.mIsShowPointReadBlurView = isShow;
        if (curScaleLayout != null) {
            curScaleLayout.showPointReadBlurView(isShow);
        }
    }


    /**
     * Makes the given page current, then refreshes every check mark from the chosen-data object.
     */
    public void updatePointReadCheckStatus(RelativeLayout layout) {
        if (layout != null) {
            this.curScaleLayout = (AutoScaleLayout) (layout.getChildAt(kScaleLayoutIndex));
            if (curScaleLayout != null)
                this.curScaleLayout.updateAllCheckStatus(this.mPointChosenData);
        }
    }

    /**
     * Makes both layers of the given page current without refreshing anything.
     */
    public void updatePage(RelativeLayout layout) {
        if (layout != null) {
            this.curScaleLayout = (AutoScaleLayout) (layout.getChildAt(kScaleLayoutIndex));
            this.curPhotoView = (PhotoView) (layout.getChildAt(kPhotoViewIndex));
        }
    }

    /**
     * Makes the given page current and refreshes its selection from the point-read audio data;
     * call it after a page change, since instantiateItem may leave a neighbour page current.
     */
    public void onChangePage(RelativeLayout layout) {
        if (layout != null) {
            this.curScaleLayout = (AutoScaleLayout) (layout.getChildAt(kScaleLayoutIndex));
            if (curScaleLayout != null)
                this.curScaleLayout.updateSelect(this.mPointRecordAudioData);
            this.curPhotoView = (PhotoView) (layout.getChildAt(kPhotoViewIndex));
        }
    }

    /**
     * When the layout is null, setCurScaleLayout leaves the previous current page unchanged, and
     * the translation update then runs on that page if there is one.
     */
    public void onTransChange(RelativeLayout layout) {
        setCurScaleLayout(layout);
        if (curScaleLayout == null) return;
        curScaleLayout.updateTrans();
    }

    /**
     * The pop-up methods below make the given page current and return early when it is null or
     * lacks the overlay; refreshing with true is used only when recording starts.
     */
    public void onScoreChange(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.onRefreshPopContent(false);
    }

    public void onRecordStart(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.onRefreshPopContent(true);
    }

    public void onRecordEnd(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.onRefreshPopContent(false);
    }

    public void showHidePopClose(RelativeLayout layout, boolean isShow) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.showHidePopClose(isShow);
    }

    public void hidePopImmediately(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.hidePopImmediately();
    }

    public void hidePopDelay20(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.hidePopDelay20();
    }

    public void hidePopDelay1(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.hidePopDelay1();
    }

    public void showPop4Record(RelativeLayout layout) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.showPop4Record();
    }

    /**
     * Cancels the pending callbacks of the given page's overlay without making that page current.
     */
    public void resetLastPageMessage(RelativeLayout layout) {
        if (layout != null) {
            AutoScaleLayout scaleLayout = (AutoScaleLayout) (layout.getChildAt(kScaleLayoutIndex));
            if (scaleLayout != null) {
                scaleLayout.removeAllCallBack();
            }
        }
    }

    /**
     * Touch is enabled by turning the overlay's interception off, and the reverse.
     */
    public void setTouchEvent(RelativeLayout layout, boolean isCanTouch) {
        if (!setCurScaleLayout(layout)) return;
        curScaleLayout.setIntercept(!isCanTouch);
    }

    /**
     * Returns false and leaves the current page unchanged for a null layout; otherwise replaces it
     * with the layout's overlay child and reports whether that child exists.
     */
    private boolean setCurScaleLayout(RelativeLayout layout) {
        if (layout == null) return false;
        this.curScaleLayout = (AutoScaleLayout) (layout.getChildAt(kScaleLayoutIndex));
        return this.curScaleLayout != null;
    }

    public PhotoShowPageModel getModel() {
        return model;
    }

    public void setModel(PhotoShowPageModel model) {
        this.model = model;
    }

    /**
     * Passes both identifiers through to the current page and does nothing when there is none.
     */
    public void pointReadNoVoice(int itemId, int sentId) {
        if (curScaleLayout != null) curScaleLayout.pointReadNoVoice(itemId, sentId);
    }

    /**
     * Reaches only pages built after this call; instantiateItem passes the flag to a scale layout
     * only when it creates one.
     */
    public void setBreakDownSentences(boolean breakDownSentences) {
        this.isBreakDownSentences = breakDownSentences;
    }

    /**
     * Set on the first failed image load and never cleared, which limits the failure message to
     * one per adapter.
     */
    private boolean mNotifiedPhotoShowFailLoadImage;
}
