/*
 * Tab button holder that binds the tab, cursor, header, sort, delete and edit views from one
 * inflated view, and sets the edit icon through the skin resources so it follows the current skin.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.view.View;
import android.widget.Button;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public class ComplexTabButton extends AbstractTabButton{
    public View view, parent;
    public Button delete;
    public CircleImageView edit;
    public IndexView sort;
    /**
     * Package-private; any id missing from the given view leaves its field null.
     */
    ComplexTabButton(View view) {
        this.view = view;
        button = (ColorFiltButton) view.findViewById(R.id.btn);
        cursor = (Button) view.findViewById(R.id.tab_cursor);
        parent = view.findViewById(R.id.head);
        sort = view.findViewById(R.id.index_btn);
        delete = view.findViewById(R.id.delete_btn);

        edit = view.findViewById(R.id.edit_title_btn);
        SkinResourcesUtils.setImageResource(edit, R.drawable.ls_edit_category);
    }
}
