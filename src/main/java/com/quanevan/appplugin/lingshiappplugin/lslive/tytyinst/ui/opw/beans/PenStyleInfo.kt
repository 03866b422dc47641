/*
 * Holds a pen paint type together with a display name and a background resource id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager

class PenStyleInfo(penStyle: PenManager.ePaintType, var penName: String, var normalBg: Int) {
    var paintType: PenManager.ePaintType = penStyle
}
