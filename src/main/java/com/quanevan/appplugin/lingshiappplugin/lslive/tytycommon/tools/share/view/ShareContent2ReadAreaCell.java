/*
 * Holds the name label and check box of one row in the share-destination list. createView inflates
 * the row layout, finds both widgets, applies the UI typeface to the label and stores the holder
 * as the view's tag; ShareContenToDialog.updateCellView finds it again through that tag.
 * updateCellView chooses by data type. ShareDestParamter rows get their title and check state set
 * directly. Other data goes through updateView, which acts only on LSCategory, and the first row
 * may then get a highlighted label.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.view;

import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.CellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;

public class ShareContent2ReadAreaCell implements iCell {

	public TextView categoryName;
	public CheckBox categoryStatus;

	/**
	 * One shared creator for the class, returned by creator() so every caller gets the same
	 * instance.
	 */
	private static iCellCreator<ShareContent2ReadAreaCell> msCreator = new CellCreator<>(ShareContent2ReadAreaCell.class);

	public static iCellCreator<ShareContent2ReadAreaCell> creator(){
		return msCreator;
	}

	public static View createView(LayoutInflater inf , ViewGroup parent){
		View v = inf.inflate(R.layout.item_share_category_2_readarea, parent, false);
		ShareContent2ReadAreaCell cell = new ShareContent2ReadAreaCell();
		cell.categoryName = (TextView) v.findViewById(R.id.share_to_read_area_category_name);
		cell.categoryStatus = (CheckBox) v.findViewById(R.id.share_to_read_status);
		UIUtils.setUIFonTypeface(parent.getContext(), cell.categoryName);

		// Storing the holder in the tag lets code that only has the row view reach its widgets
		// without looking them up again.
		v.setTag(cell);
		return v ;
	}

	public void updateView(Object data , boolean isSelected) {
		// Data that is not an LSCategory leaves the label and check box unchanged.
		if (data instanceof LSCategory) {
			LSCategory category = (LSCategory) data;
			categoryName.setText(category.title);
			categoryStatus.setChecked(isSelected);
		}
	}

	@Override
	public View createCellView(LayoutInflater inflater, ViewGroup parentView) {
		return ShareContent2ReadAreaCell.createView(inflater, parentView);
	}

	@Override
	public void updateCellView(int position, Object data, boolean isSelected) {
		if (data instanceof ShareContenToDialog.ShareDestParamter) {
			updateShareCell(position, (ShareContenToDialog.ShareDestParamter)data, isSelected);
		} else {
			updateView(data, isSelected);

			// Outside the USA edition the first cell gets a highlighted, vertically centred label
			if (position == 0 && !Global.isTytyUSA()) {
				SpannableStringHelper spannableStringHelper = new SpannableStringHelper();
				// The highlighted part's positions come from the lengths of the button_qbnr and
				// description_jglykj strings. It is colored with text_stress_color and sized from
				// text_content_normal_font, and it replaces the plain title that updateView set
				// just above.
				SpannableString spannableString = spannableStringHelper.decorateSubString(((LSCategory)data).title,
						SkinResourcesUtils.getString(R.string.button_qbnr).length(),
						SkinResourcesUtils.getString(R.string.description_jglykj).length(),
						SkinResourcesUtils.getColor(R.color.text_stress_color),
						UIUtils.fitFontSize(categoryName.getResources().getDimensionPixelSize(R.dimen.text_content_normal_font)));
				categoryName.setText(spannableString);
				categoryName.setGravity(Gravity.CENTER_VERTICAL);
			}
		}
	}

	@Override
	public void setCellVisiable(boolean isVisiable) {

	}

	private void updateShareCell(int position, ShareContenToDialog.ShareDestParamter data, boolean isSelected) {
		categoryName.setText(data.title);
		categoryStatus.setChecked(isSelected);
	}
}
