/*
 * Holds one option row of the answer card, built from the large or the normal item layout
 * depending on isBig, and exposes its CheckBox so callers can read and set the choice.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ViewHolderBase;

/**
 * 答题卡选项
 */
public 	class AnswerCardViewholder extends ViewHolderBase {

	public CheckBox checkBox;
	
	public AnswerCardViewholder(ViewGroup viewGroup, int resId, boolean isBig) {
		super(isBig?R.layout.dialog_answer_card_recyclerview_item_big:R.layout.dialog_answer_card_recyclerview_item, viewGroup, resId);
		
		checkBox = (CheckBox) findView(R.id.multi_cb_a);
	}

}
