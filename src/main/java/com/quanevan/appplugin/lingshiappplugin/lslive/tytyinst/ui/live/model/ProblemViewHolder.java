/*
 * Row holder for a quick-question item: the base class inflates item_live_problem, and the name
 * TextView is kept for setItemName.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ViewHolderBase;

public class ProblemViewHolder extends ViewHolderBase {
    private TextView textView;

    public ProblemViewHolder(ViewGroup parent, int viewType) {
        super(R.layout.item_live_problem, parent, viewType);
        // Looked up once here, so each bind only sets text.
        textView = (TextView) findView(R.id.tv_item_name);
    }

    public void setItemName(String name) {
        textView.setText(name);
    }

}
