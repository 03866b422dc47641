/*
 * Lays out a row of TextViewWithLine tabs, each added with a config that carries the rounded
 * gradient background and the underline color, height and padding. The first tab is created in
 * UnderLine mode with the highlight text color, and the rest in Narmol mode with white text.
 * select moves these two states between tabs and notifies the listener. selectPosition is the only
 * record of the chosen tab and starts at 0.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;

/*
*
* 包含文字及下划线
* */
public class TabMenuTopWithUnLine extends AutoLinearLayout {

    public TabMenuTopWithUnLine(Context context) {
        this(context, null);
    }

    public TabMenuTopWithUnLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuTopWithUnLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * A tab's position in this list equals its click index and its child order, since addItem
     * appends to both.
     */
    List<TextViewWithLine> ItemList = new ArrayList<>();

    public void addItem(String title) {

        TextViewWithLine UnLineItem = new TextViewWithLine(getContext());
        TextViewWithLine.Config config = new TextViewWithLine.Config();
        config.backgroundResourceId = R.drawable.gradient_white_6_to_8_with_round;
        UnLineItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize((int) UnLineItem.getResources().getDimension(R.dimen.text_button_normal_font)) );
        // An empty list means this is the first tab, which matches selectPosition's starting value
        // of 0.
        if (ItemList.size() == 0) {
            //默认为选中第一个
            config.mode = TextViewWithLine.eMode.UnderLine;
            config.underLineColor = SkinResourcesUtils.getColor(R.color.ls_color_theme_light_1);
            config.underLineHight = AutoUtils.getSizePercentHeightPx(14);
            config.underLinePadding = AutoUtils.getPosPercentHeightPx(10);
            SkinResourcesUtils.setTextColor(UnLineItem, R.color.ls_top_right_button_text_color);

        } else {
            //未选中
            config.mode = TextViewWithLine.eMode.Narmol;
            config.underLineColor = SkinResourcesUtils.getColor(R.color.ls_color_theme_light_1);
            config.underLineHight = AutoUtils.getSizePercentHeightPx(14);
            config.underLinePadding = AutoUtils.getPosPercentHeightPx(10);
            SkinResourcesUtils.setTextColor(UnLineItem, R.color.ls_color_white);

        }
        UnLineItem.setText(title);
        // Captured before the add, so it equals this tab's list position, which the click handler
        // passes to select.
        final int index = ItemList.size();
        ItemList.add(UnLineItem);
        addView(UnLineItem);
        // Read after addView, which gives the child layout params from this layout; before addView
        // the child has none to cast.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) UnLineItem.getLayoutParams();
        lp.rightMargin = AutoUtils.getPosPercentWidthPx(68);
        // setConfig must come before any setMode call, since setMode reads the background id from
        // the config.
        UnLineItem.setConfig(config);
        UnLineItem.setLayoutParams(lp);

        UnLineItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                select(index);
            }
        });

    }
    int selectPosition = 0;
    private TextViewWithLine getSelectItem(){
        return getItem(selectPosition);
    }
    private TextViewWithLine getItem(int position){
        if (position < ItemList.size() && position >= 0) {
            return ItemList.get(position);
        }
        return null;
    }

    public void select(int position) {
        // Out-of-range positions and the current position are ignored, so the listener hears only
        // real changes. The initial selection of position 0 is never reported.
        if (position < ItemList.size() && position >= 0) {
            if (position == selectPosition) {
                //位置未发生变化
                return;
            }
            //之前选中的
            TextViewWithLine before = getSelectItem();
            SkinResourcesUtils.setTextColor(before, R.color.ls_color_white);
            before.setMode(TextViewWithLine.eMode.Narmol);
            //更换为之后的状态
            TextViewWithLine item = getItem(position);
            SkinResourcesUtils.setTextColor(item, R.color.ls_top_right_button_text_color);
            item.setMode(TextViewWithLine.eMode.UnderLine);
            selectPosition = position;
            if (selectListener != null) {
                selectListener.onSelect(position);
            }
        }
    }

    public void addItems(List<String> list) {
        if (list == null) {
            return;
        }
        for (String s : list) {
            addItem(s);
        }
        // Re-marks the tab at selectPosition after the batch. If no tab exists at that position,
        // for example an empty list added to an empty row, getItem returns null and the method
        // stops.
        TextViewWithLine item = getItem(selectPosition);
        if (item == null) {
            return;
        }
        SkinResourcesUtils.setTextColor(item, R.color.ls_top_right_button_text_color);
        item.setMode(TextViewWithLine.eMode.UnderLine);
    }

    private onSelectListener selectListener;


    public void setSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface onSelectListener {
        public void onSelect(int position);
    }
}
