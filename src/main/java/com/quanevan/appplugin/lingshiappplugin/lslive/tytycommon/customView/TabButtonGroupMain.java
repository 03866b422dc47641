/*
 * Binds the views of one inflated main-group tab item by id and fills its icon and title; cursor
 * and button are set to new buttons that are not part of the item's layout.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class TabButtonGroupMain extends AbstractTabButton {
    public View view;
    public View parent;
    public TextView redDotBig;
    public TextView redDotOnly;
    public ImageView icon;
    public TextView title;
    public ImageView itemLeftTopIcon; //左上角图片

    public TabButtonGroupMain(View view) {
        this.view = view;
        this.parent = view.findViewById(R.id.item_view);
        this.cursor = new Button(view.getContext());
        this.button = new ColorFiltButton(view.getContext());
        this.redDotBig = (TextView) view.findViewById(R.id.tab_btn_reddot_big);
        this.redDotOnly = (TextView) view.findViewById(R.id.tab_btn_reddot_only);
        this.icon = (ImageView) view.findViewById(R.id.item_icon);
        this.title = (TextView) view.findViewById(R.id.item_title);
        this.itemLeftTopIcon = (ImageView) view.findViewById(R.id.item_left_top_icon);
    }

    /**
     * aid is a drawable resource id resolved through the skin utilities and set as the icon's
     * background, not its image.
     */
    public void setInfo(String text, int aid) {
        icon.setBackground(SkinResourcesUtils.getDrawable(aid));
        title.setText(text);
    }

    /**
     * Uses the same background-based approach for the small corner image.
     */
    public void setLeftTopIcon(int aid) {
        itemLeftTopIcon.setBackground(SkinResourcesUtils.getDrawable(aid));
    }
}
