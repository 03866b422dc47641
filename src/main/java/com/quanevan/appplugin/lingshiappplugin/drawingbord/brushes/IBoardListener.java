/*
 * Callbacks that set a board's background from a pixel array and an alpha bitmap, the pen style,
 * slider alpha and size, the selected color, sticker asset, shape and text, plus reset and
 * panel-hidden notices.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes;

import android.graphics.Bitmap;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleShape;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;

public interface IBoardListener {
    void setBackgroundBitmap(int[] pixels, Bitmap alphaBitmap);

    void setPenStyle(PenManager.ePaintType type);

    void setSeekBarAlpha(int alpha);

    void setSeekBarSize(int size);

    void setBtnSelectColor(int color);

    void setBtnSticker(String assetName);

    void setBtnPolygon(DoodleShape shape);

    void setBtnText(String text);

    void ResetBoardBtn();

    void onUnCheckedPanelGone();
}
