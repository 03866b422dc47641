// Stand-in for the score engine's Java API (com.quanevan.music.api), which is not in this repository.
// It does no engraving: it holds the constants the views compare with and records the touches that
// MusicView reports, so a caller can read the last one back.
package com.quanevan.music.api;

public class MusicScoreAPI
{
    // Font kinds; the engine passes their ordinals as fontName.
    public enum FontType
    {
        FONT_TYPE_SYMBOL,
        FONT_TYPE_TITLE,
        FONT_TYPE_NUMBERED
    }

    // Horizontal alignment, in the low 8 bits of an align value.
    public enum HAlignType
    {
        H_ALIGN_LEFT,
        H_ALIGN_CENTER,
        H_ALIGN_RIGHT
    }

    // Vertical alignment, from bit 16 of an align value.
    public enum VAlignType
    {
        V_ALIGN_TOP,
        V_ALIGN_CENTER,
        V_ALIGN_BOTTOM,
        V_ALIGN_LYRIC
    }

    // Bits of the showFlag given to MusicView.updateCursor.
    public enum ShowCursorFlag
    {
        SHOW_CURSOR_ON(1),
        SHOW_CURSOR_BALL_ON(2);

        private final int m_value;

        ShowCursorFlag(int value)
        {
            m_value = value;
        }

        public int value()
        {
            return m_value;
        }

        public static boolean isFlagOn(int flags, ShowCursorFlag flag)
        {
            return (flags & flag.m_value) != 0;
        }
    }

    // Status given to MusicView.showASign / showBSign.
    public enum SetABResult
    {
        OK(0),
        OK_RUN(1),
        RESET_OK(2),
        CLEAR_OK(3);

        private final int m_value;

        SetABResult(int value)
        {
            m_value = value;
        }

        public int value()
        {
            return m_value;
        }
    }

    // A touch that a MusicView reported.
    public static class ClickPosition
    {
        public final int viewId;
        public final int x;
        public final int y;
        public final float scrollY;

        public ClickPosition(int viewId, int x, int y, float scrollY)
        {
            this.viewId = viewId;
            this.x = x;
            this.y = y;
            this.scrollY = scrollY;
        }
    }

    private static ClickPosition s_lastClick;

    // The engine would hit-test the score here; the stand-in keeps the position.
    public static void clickPosition(int viewId, int x, int y, float scrollY)
    {
        s_lastClick = new ClickPosition(viewId, x, y, scrollY);
    }

    // The last position given to clickPosition, or null before the first.
    public static ClickPosition getLastClickPosition()
    {
        return s_lastClick;
    }
}
