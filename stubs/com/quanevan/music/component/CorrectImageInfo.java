// Stand-in for the score engine's Java API (the correct-sign image that MusicResource hands CheckView),
// which is not in this repository. It does no engraving: it holds a bitmap and the size to show it at.
package com.quanevan.music.component;

import android.graphics.Bitmap;

public class CorrectImageInfo
{
    public Bitmap m_bitmap;
    public int m_width;
    public int m_height;

    public CorrectImageInfo(Bitmap bitmap)
    {
        m_bitmap = bitmap;
        m_width = bitmap.getWidth();
        m_height = bitmap.getHeight();
    }
}
