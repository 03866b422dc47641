/*
 * Extends SLessonAssets with the selection state of its point-read items: a sorted list of
 * selected items, an all-checked flag and a full-screen flag. Clicks go through
 * onClickPointReadItem, which toggles one item and then recomputes allChecked from the items in
 * pointRead, split into items with a positive-size rect and items without. setAllChecked and
 * setSelectItems overwrite the selection directly, and copyData carries selection over from
 * another LessonAssets. Each method that fills selectItems sorts it afterwards, so SPointReadItem
 * ordering sets the list order.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在SLessonAssets基础上记录点读项的选中状态
 */
public class LessonAssets extends SLessonAssets {

    private boolean allChecked;
    private List<SPointReadItem> selectItems;
    private boolean isFullScreen;

    public LessonAssets(SLessonAssets sLessonAssets) {

        // Selection state is set before the null check, so a null source still yields an empty,
        // usable selection and only the base fields stay unset.
        allChecked = false;

        selectItems = new ArrayList<>();

        isFullScreen = false;


        if (sLessonAssets == null) {
            return;
        }

        this.lessonassetId = sLessonAssets.getLessonassetId();
        this.lessonId = sLessonAssets.getLessonId();
        this.assettype = sLessonAssets.getAssettype();
        this.contentUtil = sLessonAssets.getContentUtil();
        this.contentIndex = sLessonAssets.getContentIndex();
        this.pointReadText = sLessonAssets.getPointReadText();
        this.pointRead = sLessonAssets.getPointRead();
    }

    /**
     * Builds from single fields; assettype, pointReadText and pointRead are not set by this
     * constructor.
     */
    public LessonAssets(String lessonassetId, String lessonId, SContentUtil contentUtil, String contentIndex) {

        this.allChecked = false;

        this.selectItems = new ArrayList<>();

        this.isFullScreen = false;

        this.lessonassetId = lessonassetId;
        this.lessonId = lessonId;
        this.contentUtil = contentUtil;
        this.contentIndex = contentIndex;
    }

    /**
     * 圈中的选中项
     */
    public List<SPointReadItem> getSelectItems() {
        // Returns the live list, so a caller's changes alter this object's selection.
        return selectItems;
    }

    /**
     * 设置选中项
     */
    public void setSelectItems(List<SPointReadItem> selectItems) {
        // Refills the existing list instead of replacing it, so a list obtained earlier from
        // getSelectItems sees the new contents.
        this.selectItems.clear();
        this.selectItems.addAll(selectItems);
        Collections.sort(this.selectItems);
    }

    public void clearSelectItems() {
        this.selectItems.clear();
    }

    /**
     * Tries list equality through contains first, then falls back to equalsItem matching.
     */
    public boolean hasCheckPointReadItem(SPointReadItem item) {
        if (this.selectItems.contains(item)) {
            return true;
        }
        if (selectItems != null) {
            for (SPointReadItem i : selectItems) {
                if (i.equalsItem(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 点击切换一项的选中状态
     *
     * @return 点击后该项是否为选中状态
     */
    public boolean onClickPointReadItem(SPointReadItem item) {

        boolean isCheckBefore = false;

        SPointReadItem removeObj = null;

        // Matches by equalsItem rather than equals and removes the stored instance found, so a
        // different object describing the same item still toggles it off.
        if (selectItems != null) {
            for (SPointReadItem i : selectItems) {
                if (i.equalsItem(item)) {
                    removeObj = i;
                    break;
                }
            }
        }
        if (removeObj != null) {
            isCheckBefore = true;
            selectItems.remove(removeObj);
        } else {
            selectItems.add(item);
        }

        // 矩形分两种,一个是有效矩形集合,一个是无效矩形集合
        List<SPointReadItem> rightRects = new ArrayList<>();
        List<SPointReadItem> wrongRects = new ArrayList<>();
        // pointRead and its item list must be non-null here. An item counts as valid only when its
        // rect is non-null with width and height both positive; a null rect or a zero size counts
        // as invalid.
        for (SPointReadItem tempItem : pointRead.getItems()) {
            if (tempItem.rect != null && tempItem.rect.width > 0 && tempItem.rect.height > 0) {
                rightRects.add(tempItem);
            } else {
                wrongRects.add(tempItem);
            }
        }

        // 如果没有有效矩形,那么只要选中数量跟全部选项数量一致,就视为allChecked
        if (rightRects.isEmpty()) {
            // Example: three items, none with a valid rect; once all three are selected, 3 == 3
            // and allChecked becomes true.
            allChecked = selectItems.size() == pointRead.getItems().size();
        }
        // 否则,
        else {
            // 是否选中了有效矩形
            boolean rectValidity = false;
            // rectValidity turns true as soon as any selected item matches any valid rect.
            for (SPointReadItem rightRectItem : rightRects) {
                for (SPointReadItem selectItem : selectItems) {
                    if (rightRectItem.equalsItem(selectItem)) {
                        rectValidity = true;
                    }
                }
            }
            // 选中数量判断
            boolean countValidity = selectItems.size() == rightRects.size();

            // 选中数量与有效矩形数量一致且选中了有效矩形,才视为全选
            allChecked = countValidity && rectValidity;

            // Example: A and B have valid rects and C has none; with A and B selected, the count 2
            // equals the two valid rects and a valid rect is selected, so allChecked is true and
            // the selection widens to A, B and C. Otherwise invalid items leave the selection,
            // matched by equals rather than equalsItem.
            if (allChecked) {
                selectItems.clear();
                selectItems.addAll(pointRead.getItems());
            }
            // 否则无效矩形都不选中
            else {
                selectItems.removeAll(wrongRects);
            }
        }


        // 排序
        Collections.sort(selectItems);

        // Reports only whether the clicked item was absent before the toggle; the all-checked step
        // above can still add or remove that item.
        return !isCheckBefore;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public boolean hasChecked() {

        // 1. 没有点读项时, 以allChecked为准
        if (pointRead == null || pointRead.getItems() == null || pointRead.getItems().size() == 0) {
            // With no point-read items there is nothing to select, so the flag set through
            // setAllChecked decides.
            return allChecked;
        }

        if (selectItems == null) {
            return false;
        }

        // 2. 否则看是否有选中项
        return selectItems.size() > 0;
    }

    /**
     * 设置全选状态, 并同步选中项
     */
    public void setAllChecked(boolean checkAll) {
        // With checkAll false or pointRead null, the selection ends up empty.
        allChecked = checkAll;
        selectItems.clear();
        // 选中全部
        if (checkAll && pointRead != null) {
            // 把 点读列表全部内容选中
            selectItems.addAll(pointRead.getItems());
        }
        Collections.sort(selectItems);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    @Override
    public void copyData(SLessonAssets sLessonAssets) {
        // The base class copies its own fields first; isFullScreen is not carried over.
        super.copyData(sLessonAssets);
        if (sLessonAssets instanceof LessonAssets) {
            LessonAssets lessonAssets = (LessonAssets) sLessonAssets;
            allChecked = lessonAssets.isAllChecked();
            // Copies the source's list so later changes stay separate in each object. Selection
            // state is kept when the source is a plain SLessonAssets.
            selectItems = new ArrayList<>(lessonAssets.getSelectItems());
            Collections.sort(selectItems);
        }
    }
}
