/*
 * Binds one inflated record tab item by id in the same way as the main-group tab, but without the
 * corner image, and recolors its title when the selection changes; cursor and button are new
 * buttons outside the item's layout.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class TabButtonRecordShow extends AbstractTabButton {
    public View view;
    public View parent;
    public TextView redDotBig;
    public TextView redDotOnly;
    public ImageView icon;
    public TextView title;

    public TabButtonRecordShow(View view) {
        this.view = view;
        this.parent = view.findViewById(R.id.item_view);
        this.cursor = new Button(view.getContext());
        this.button = new ColorFiltButton(view.getContext());
        this.redDotBig = (TextView) view.findViewById(R.id.tab_btn_reddot_big);
        this.redDotOnly = (TextView) view.findViewById(R.id.tab_btn_reddot_only);
        this.icon = (ImageView) view.findViewById(R.id.item_icon);
        this.title = (TextView) view.findViewById(R.id.item_title);
    }

    /**
     * Unlike the main-group tab, the icon is set as an image resource through the skin utilities,
     * not as a background.
     */
    public void setInfo(String text, int aid) {
        SkinResourcesUtils.setImageResource(icon, aid);
        title.setText(text);
    }

    @Override
    protected void selectedStatus(boolean isSelected) {
        // A selected title gets a fixed hex color that does not come from the skin, and an
        // unselected one uses the skin's black.
        if (isSelected) {
            title.setTextColor(Color.parseColor("#00096F"));
        } else {
            title.setTextColor(SkinResourcesUtils.getColor(R.color.ls_color_black));
        }
    }
}
