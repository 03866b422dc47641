package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary;

import android.view.View;

/**
 * A host (activity) that registers views created in code for skinning.
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, String attrName, int attrValueResId);
}
