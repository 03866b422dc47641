/*
 * Base for image cells that carry an action button and an optional content-type flag label.
 * setAction maps an eActionType to an icon on the action view, or hides that view.
 * updateContentFlag colours and labels the flag view from the content and book types. Both fields
 * start null here and are assigned outside this class, as MyRecordsCell does for action. setAction
 * needs action to be set, while updateContentFlag just returns when the flag view is absent.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SplitActivityBase;
import com.ruffian.library.widget.RTextView;

public abstract class PhotoWithActionCell extends ImageCell {
    public ColorFiltImageView action = null;
    public RTextView flagViw = null;

    public PhotoWithActionCell(int defaultResId) {
        super(defaultResId);
    }

    /**
     * none has no case of its own in setAction, so it falls to the default branch, which hides the
     * button.
     */
    public enum eActionType {
        none,
        share,
        delete,
        add,
        waiting
    }

    public void setAction(eActionType actionType) {
        // Made visible first so each icon case only has to set the drawable; the default branch
        // hides it again.
        action.setVisibility(View.VISIBLE);

        switch (actionType) {
            case delete:
                SkinResourcesUtils.setImageResource(action, R.drawable.ls_icon_material_delete);
                break;

            case share:
                SkinResourcesUtils.setImageResource(action, R.drawable.ls_share_btn);
                break;

            case add:
                SkinResourcesUtils.setImageResource(action, R.drawable.ls_icon_send);
                break;
            case waiting:
                SkinResourcesUtils.setImageResource(action, R.drawable.ls_icon_send_n);
                break;
            default:
                action.setVisibility(View.GONE);
                break;
        }
    }

    public void updateContentFlag(eContentType contentType, eBookType bookType) {
        // Same as passing hasNewProgress false.
        updateContentFlag(contentType, bookType, false);
    }

    public void updateContentFlag(eContentType contentType, eBookType bookType, boolean hasNewProgress) {
        if (flagViw == null) return;
        // New progress takes priority over the content-type flag: the label gets a yellow
        // background and a fixed string, whatever the types are.
        if (hasNewProgress) {
            flagViw.setVisibility(View.VISIBLE);
            flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(R.color.ls_color_book_label_yellow));
            SkinResourcesUtils.setText(flagViw, R.string.description_wjj);
            return;
        } else {
            // colorBg is a color resource id, and 0 means this content and book type pair has no
            // flag, which hides the view.
            int colorBg = BookUtils.getContentFlag(contentType, bookType);
            String text = BookUtils.getContentFlagString(contentType, bookType);
            if (colorBg != 0) {
                // With auto layout adjustment on, the flag gets a scaled size of 75 by 50 and a
                // left margin of 8 on SplitActivityBase screens or 5 elsewhere, all scaled through
                // Global.var.scale. These new params replace the inflated ones on every bind, so
                // only this size and margin apply.
                if(AutoUtils.isAdjust()){
                    AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(Global.var.scale.size().scaleX(75), Global.var.scale.size().scaleX(50));
                    if (flagViw.getContext()instanceof SplitActivityBase) {
                        params.setMargins(Global.var.scale.margin().scaleX(8), 0, 0, 0);
                    }else {
                        params.setMargins(Global.var.scale.margin().scaleX(5), 0, 0, 0);
                    }
                    flagViw.setLayoutParams(params);
                }

                flagViw.setVisibility(View.VISIBLE);
                // getColor turns the resource id into a color value before it reaches the view's
                // helper.
                flagViw.getHelper().setBackgroundColorNormal(SkinResourcesUtils.getColor(colorBg));
                flagViw.setText(text);
            } else {
                flagViw.setVisibility(View.GONE);
            }
        }
    }
}
