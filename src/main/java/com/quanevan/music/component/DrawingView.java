/*
 * Records drawing commands for a rendered score and replays them on every draw. A caller starts a
 * pass with onPrepareDraw, which empties the command lists and resizes the view. It then records
 * text, scaled text, lines, dashed lines and polygons through the public draw methods and calls
 * onEndDraw to request a redraw. onDraw replays the lists in a fixed order: text, lines, dashed
 * lines, polygons, then scaled text, so scaled text ends up on top. One shared Paint serves text,
 * lines and polygons, so settings left by one item carry over to the next, while dashed lines use
 * their own Paint. A short tap is passed on to the MusicView given to setMusicView.
 */
package com.quanevan.music.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.music.api.MusicScoreAPI;
import com.quanevan.music.controller.MusicResource;
import com.quanevan.music.view.MusicView;

import java.util.ArrayList;

// 将乐理信息显示出来

public class DrawingView extends View {

    /**
     * One recorded text draw; both scale factors are 1 for plain text.
     */
    private class TextInfo {
        public String txt;
        public int fontType;
        public int fontSize;
        public int alignType;
        public float posX;
        public float posY;
        public float scaleX;
        public float scaleY;

        public TextInfo(String txt, int fontType, int fontSize, int alignType, float posX, float posY, float scaleX, float scaleY) {
            this.txt = txt;
            this.fontType = fontType;
            this.fontSize = fontSize;
            this.alignType = alignType;
            this.posX = posX;
            this.posY = posY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    private class LineInfo {
        public float startX;
        public float startY;
        public float endX;
        public float endY;
        public int width;

        public LineInfo(float startX, float startY, float endX, float endY, int width) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.width = width;
        }
    }

    private class DashedLineInfo {
        public float startX;
        public float startY;
        public float endX;
        public float endY;
        public float dashLength;
        public float gapLength;
        public int width;

        public DashedLineInfo(float startX, float startY, float endX, float endY,float dashLength,float gapLength,int width) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.dashLength = dashLength;
            this.gapLength = gapLength;
            this.width = width;
        }
    }

    /**
     * arrValue holds the points as flat x, y pairs: point i sits at arrValue[2i] and arrValue[2i +
     * 1].
     */
    private class PolygonInfo {
        public float[] arrValue;
        public int pointCount;
        public boolean isClosed;
        public int strokeWidth;

        public PolygonInfo(float[] arrValue, int pointCount, boolean isClosed, int strokeWidth) {
            this.arrValue = arrValue;
            this.pointCount = pointCount;
            this.isClosed = isClosed;
            this.strokeWidth = strokeWidth;
        }
    }

    /**
     * Plain and scaled text are kept in separate lists so that scaled text can be drawn after
     * everything else.
     */
    private ArrayList<TextInfo> m_listText;
    private ArrayList<TextInfo> m_listTextScaled;
    private ArrayList<LineInfo> m_listLine;
    private ArrayList<DashedLineInfo> m_listDashedLine;
    private ArrayList<PolygonInfo> m_listPolygon;
    private Paint m_paint;
    private Paint m_paintDashed;
    private MusicView m_musicView;

    /**
     * Position of the last ACTION_DOWN, compared with ACTION_UP to tell a tap from a drag.
     */
    private float m_clickX;
    private float m_clickY;

    public DrawingView(Context context) {
        super(context);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        m_listText = new ArrayList<TextInfo>();
        m_listTextScaled = new ArrayList<TextInfo>();
        m_listLine = new ArrayList<LineInfo>();
        m_listDashedLine = new ArrayList<DashedLineInfo>();
        m_listPolygon = new ArrayList<PolygonInfo>();
        m_paint = new Paint();
        m_paintDashed = new Paint();
    }

    public void setMusicView(MusicView musicView) {
        m_musicView = musicView;
    }

    /**
     * Needs layout params already set, for example by a parent, because it writes the new width
     * and height into them. No redraw is requested here; the recorded commands wait for onEndDraw.
     */
    public void onPrepareDraw(int width, int height) {
        m_listText.clear();
        m_listTextScaled.clear();
        m_listLine.clear();
        m_listDashedLine.clear();
        m_listPolygon.clear();

        { // 修改布局大小
            ViewGroup.LayoutParams  params = this.getLayoutParams();
            params.width = width;
            params.height = height;
            this.setLayoutParams(params);
        }

    }

    public void onEndDraw() {
        invalidate();
    }

    /**
     * Only records the command; nothing appears until onEndDraw or another invalidation triggers
     * onDraw.
     */
    public void drawText(String txt, int fontType, int fontSize, int alignType, float posX, float posY) {
        TextInfo ti = new TextInfo(txt, fontType, fontSize, alignType, posX, posY, 1, 1);
        m_listText.add(ti);
    }

    private void drawTextImp(Canvas canvas, TextInfo textInfo) {
        // A font type with no typeface drops this text silently.
        Typeface typeface = MusicResource.getTypeface(textInfo.fontType, true);
        if (typeface == null) {
            return;
        }

        // alignType packs horizontal alignment in the low 8 bits and vertical alignment from bit
        // 16 up. For example, 0x20001 gives horizontal ordinal 1 and vertical ordinal 2.
        int hAlignType = textInfo.alignType & 0xFF;
        int vAlignType = textInfo.alignType >> 16;

        // If no case matches, the shared paint keeps the alignment left by the previous text.
        if (hAlignType == MusicScoreAPI.HAlignType.H_ALIGN_CENTER.ordinal()) {
            m_paint.setTextAlign(Paint.Align.CENTER);
        } else if (hAlignType == MusicScoreAPI.HAlignType.H_ALIGN_LEFT.ordinal()) {
            m_paint.setTextAlign(Paint.Align.LEFT);
        } else if (hAlignType == MusicScoreAPI.HAlignType.H_ALIGN_RIGHT.ordinal()) {
            m_paint.setTextAlign(Paint.Align.RIGHT);
        }

        m_paint.setColor(Color.BLACK);
        m_paint.setTextSize(textInfo.fontSize);
        m_paint.setTypeface(typeface);

        //矫正Y位置
        float deltaY = 0;

        // 符号字体的坐标不需要再做矫正
        if (textInfo.fontType != MusicScoreAPI.FontType.FONT_TYPE_SYMBOL.ordinal()) {
            // drawText puts posY on the baseline, and deltaY shifts that baseline so the text
            // meets posY as the vertical alignment asks. Symbol-font text skips this step and
            // keeps posY as its baseline.
            Rect rect = new Rect();
            m_paint.getTextBounds(textInfo.txt, 0, textInfo.txt.length(), rect);

            // rect.bottom is how far the ink reaches below the baseline. Subtracting it puts the
            // lowest ink on posY: a bottom of 4 lifts the baseline 4 pixels above posY.
            if (textInfo.fontType == MusicScoreAPI.FontType.FONT_TYPE_NUMBERED.ordinal()) {
                // numbered矫正：将y升高 rect.bottom
                deltaY = -rect.bottom;
            } else {
                // numbered以外的符号
                float top = rect.top;
                // top comes from the actual glyph bounds and is negative, above the baseline;
                // bottom comes from the font's descent and is positive.
                float bottom = m_paint.descent();

                if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_CENTER.ordinal()) {
                    // Centres the span from top to descent on posY. With top -30 and descent 8,
                    // deltaY is 11, so the baseline lands 11 below posY.
                    deltaY = -(top + bottom) / 2;
                } else if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_BOTTOM.ordinal()) {
                    deltaY = -bottom;
                } else if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_TOP.ordinal()) {
                    // Puts the top edge of the glyph ink on posY.
                    deltaY = -top;
                } else if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_LYRIC.ordinal()) {
                    // Centres on font metrics rather than glyph bounds. Ascent is negative, so
                    // ascent -28 and descent 7 give height -21 and deltaY 10.5.
                    float upRange = m_paint.ascent();
                    float downRange = m_paint.descent();
                    float height = upRange + downRange;
                    deltaY = -height / 2;
                }
            }
        }


        float safePosX = textInfo.posX;
        // Only Y is rounded to a whole pixel; X keeps its fraction.
        float safePosY = Math.round(textInfo.posY + deltaY);
        canvas.drawText(textInfo.txt, safePosX, safePosY, m_paint);
    }

    public void drawTextScaled(String txt, int fontType, int fontSize, int alignType, float posX, float posY,float scaleX, float scaleY) {
        TextInfo ti = new TextInfo(txt, fontType, fontSize, alignType, posX, posY, scaleX, scaleY);
        m_listTextScaled.add(ti);
    }

    /**
     * Unlike drawTextImp, the vertical alignment does not move this text: it is always centred by
     * the font's ascent and descent.
     */
    private void drawTextScaledImp(Canvas canvas, TextInfo textInfo) {
        Typeface typeface = MusicResource.getTypeface(textInfo.fontType, true);
        if (typeface == null) {
            return;
        }

        int hAlignType = textInfo.alignType & 0xFF;
        int vAlignType = textInfo.alignType >> 16;

        if (hAlignType == MusicScoreAPI.HAlignType.H_ALIGN_CENTER.ordinal()) {
            m_paint.setTextAlign(Paint.Align.CENTER);
        } else if (hAlignType == MusicScoreAPI.HAlignType.H_ALIGN_LEFT.ordinal()) {
            m_paint.setTextAlign(Paint.Align.LEFT);
        } else if (hAlignType == MusicScoreAPI.HAlignType.H_ALIGN_RIGHT.ordinal()) {
            m_paint.setTextAlign(Paint.Align.RIGHT);
        }

        if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_CENTER.ordinal()) {

        } else if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_BOTTOM.ordinal()) {

        } else if (vAlignType == MusicScoreAPI.VAlignType.V_ALIGN_TOP.ordinal()) {

        }

        m_paint.setColor(Color.BLACK);
        m_paint.setTextSize(textInfo.fontSize);
        m_paint.setTypeface(typeface);

        // 按 ascent 与 descent 垂直居中
        float height = Math.abs(m_paint.ascent() + m_paint.descent()) / 2;
        float currentX = textInfo.posX;
        // Same centring as the lyric case: ascent -28 and descent 7 give 10.5, putting the
        // baseline 10.5 below posY.
        float currentY = textInfo.posY + height;
        // Scaling about the baseline point keeps that point fixed while the glyphs stretch. The
        // second scale undoes it so later items draw unscaled, which relies on both factors being
        // nonzero.
        canvas.scale(textInfo.scaleX, textInfo.scaleY, currentX, currentY);
        canvas.drawText(textInfo.txt, currentX, currentY, m_paint);
        canvas.scale(1 / textInfo.scaleX, 1 / textInfo.scaleY, currentX, currentY);
    }

    public void drawLine(float x0, float y0, float x1, float y1, int width) {
        LineInfo li = new LineInfo(x0, y0, x1, y1, width);
        m_listLine.add(li);
    }

    /**
     * Anti-aliasing switched on here stays on the shared paint for all later text and polygons.
     */
    private void drawLineImp(Canvas canvas, LineInfo lineInfo) {
        m_paint.setColor(Color.BLACK);
        m_paint.setStrokeWidth(lineInfo.width);
        m_paint.setAntiAlias(true);
        canvas.drawLine(lineInfo.startX, lineInfo.startY, lineInfo.endX, lineInfo.endY, m_paint);
    }

    public void drawDashedLine(float x0, float y0, float x1, float y1,float dashLength,float gapLength, int width){
        DashedLineInfo dli = new DashedLineInfo(x0, y0, x1, y1, dashLength, gapLength, width);
        m_listDashedLine.add(dli);
    }

    /**
     * A separate paint keeps the dash effect and the STROKE style away from m_paint.
     */
    private void drawDashedLineImp(Canvas canvas, DashedLineInfo dashedLineInfo){
        Path path = new Path();
        path.moveTo(dashedLineInfo.startX,dashedLineInfo.startY);
        path.lineTo(dashedLineInfo.endX,dashedLineInfo.endY);

        //画虚线
        float[] intervals = {dashedLineInfo.dashLength,dashedLineInfo.gapLength};
        // Phase 0 starts the pattern with a full dash at the start point.
        DashPathEffect dahshPathEffect = new DashPathEffect(intervals,0);

        m_paintDashed.setStyle(Paint.Style.STROKE);
        m_paintDashed.setColor(Color.BLACK);
        m_paintDashed.setStrokeWidth(dashedLineInfo.width);
        m_paintDashed.setAntiAlias(true);
        m_paintDashed.setPathEffect(dahshPathEffect);
        canvas.drawPath(path, m_paintDashed);
    }

    public void drawPolygon(float[] arrValue, int pointCount, boolean isClosed, int strokeWidth) {
        PolygonInfo pi = new PolygonInfo(arrValue, pointCount, isClosed, strokeWidth);
        m_listPolygon.add(pi);
    }

    /**
     * Needs at least 2 * pointCount values: pointCount 3 reads indices 0 to 5.
     */
    private void drawPolygonImp(Canvas canvas, PolygonInfo polygonInfo) {
        Path path = new Path();
        path.moveTo(polygonInfo.arrValue[0], polygonInfo.arrValue[1]);

        for (int i = 1; i < polygonInfo.pointCount; ++i) {
            path.lineTo(polygonInfo.arrValue[i * 2], polygonInfo.arrValue[i * 2 + 1]);
        }

        // Closed shapes are filled and ignore strokeWidth; open ones are stroked at strokeWidth.
        if (polygonInfo.isClosed) {
            path.close();

            // 设置该区域的填充
            m_paint.setStyle(Paint.Style.FILL);
        } else {
            // 设置描边
            m_paint.setStyle(Paint.Style.STROKE);
            m_paint.setStrokeWidth(polygonInfo.strokeWidth);
        }

        canvas.drawPath(path, m_paint);
        // Style goes back to FILL so that text drawn next with this shared paint is filled, not
        // outlined.
        m_paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Unlike onPrepareDraw, this redraws at once and leaves the view size as it is.
     */
    public void clearDraw() {
        m_listText.clear();
        m_listTextScaled.clear();
        m_listLine.clear();
        m_listDashedLine.clear();
        m_listPolygon.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (TextInfo textInfo : m_listText) {
            drawTextImp(canvas, textInfo);
        }

        for (LineInfo lineInfo : m_listLine) {
            drawLineImp(canvas, lineInfo);
        }

        for (DashedLineInfo dashedLineInfo : m_listDashedLine) {
            drawDashedLineImp(canvas,dashedLineInfo);
        }

        for (PolygonInfo polygonInfo : m_listPolygon) {
            drawPolygonImp(canvas, polygonInfo);
        }

        for (TextInfo textInfo : m_listTextScaled) {
            drawTextScaledImp(canvas, textInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            m_clickX = event.getX();
            m_clickY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float endX = event.getX();
            float endY = event.getY();

            // Movement under 8 pixels counts as a tap. For example, dx 5 and dy 6 give 61, which
            // is below 64 and fires, while dx 6 and dy 6 give 72 and do not.
            final float THRESHOLD = 8.f;

            float dx = endX - m_clickX;
            float dy = endY - m_clickY;
            if (dx * dx + dy * dy < THRESHOLD * THRESHOLD) {
                // setMusicView must have been called before the first tap reaches here.
                m_musicView.onTouch((int) endX, (int) endY);
            }
        }


        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture, and so its
        // ACTION_UP, coming to this view.
        return true;
    }

}
