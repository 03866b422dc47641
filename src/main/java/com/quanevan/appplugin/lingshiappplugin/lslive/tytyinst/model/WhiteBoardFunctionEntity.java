package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the whiteboard pen panel: a section header or a WhiteBoardFunctionItem.
 */
public class WhiteBoardFunctionEntity extends SectionEntity<WhiteBoardFunctionItem> {
    public WhiteBoardFunctionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public WhiteBoardFunctionEntity(WhiteBoardFunctionItem item) {
        super(item);
    }
}
