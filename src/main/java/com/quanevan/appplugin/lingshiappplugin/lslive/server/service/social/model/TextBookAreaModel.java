/*
 * List item for an expandable, multi-type adapter whose children are LSCategory entries. The
 * constructor sets itemType once, and that value drives both the view type and the expand level.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TextBookAreaModel extends AbstractExpandableItem<LSCategory> implements MultiItemEntity {

    public static int TYPE_TITLE = 0;

    public static int TYPE_GROUP = 1;

    public static int TYPE_SINGLE = 2;

    public static int TYPE_ITEM = 3;

    public static int TYPE_Lint = 4;
    public int itemType;

    public String moduleId;
    public String moduleName;
    public boolean isSingleCategory;
    public  boolean isPullDown;

    @Override
    public int getItemType() {
        return itemType;
    }

    public TextBookAreaModel(int type) {
        itemType = type;
    }

    /**
     * Returns the item type as the level, so a TYPE_GROUP row has level 1.
     */
    @Override
    public int getLevel() {
        return itemType;
    }
}
