/*
 * Hosts the score drawing surface (a DrawingView), an overlay of correctness marks (a CheckView),
 * a BPM label and image overlays for the cursor, ball and A/B marks. initView must run first to
 * create the children, then onPrepareDraw to size them and build the cursor, then createLineArea
 * for each line or page before any draw call that names that index. Draw and mark calls take
 * page-unit offsets relative to a registered Rect in m_mapRect; DrawingView and CheckView are
 * scaled as views, while the cursor, ball, BPM label and A/B marks are placed by multiplying
 * coordinates by m_scale. The update, sign and clear methods post their work to the UI thread
 * through the Activity obtained from the constructor's Context.
 */
package com.quanevan.music.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanevan.music.api.MusicScoreAPI;
import com.quanevan.music.component.CheckView;
import com.quanevan.music.component.DrawingView;
import com.quanevan.music.controller.MusicResource;

import java.util.HashMap;
import java.util.Map;

// 演奏の描画を行う専用のView。
public class MusicView extends RelativeLayout
{
    // View識別用ID
    private int m_viewId = -1;
    // 座標IDごとの描画領域
    private Map<Integer, Rect> m_mapRect = null;
    // 演奏の描画領域
    private DrawingView m_drawingView;
    // 正誤判定結果（×）を表示する領域
    private CheckView m_checkView;
    // カーソル
    private ImageView m_cursorView;
    // ボール
    private ImageView m_ballView;
    // 描画領域の高さ
    private int m_drawHeight;
    // 五線の幅
    private int m_staffWidth;
    // 座標の倍率
    private float m_scale = 1.0f;
    // カーソルの高さ
    private int m_cursorHeight;
    // 基準フォントサイズ、カーソルの倍率は本サイズとの比で算出する。
    private final float m_normalFontSize = 60.0f;
    // カーソルの倍率
    private float m_cursorScale = 1.0f;
    // Activity
    private Activity m_activity;
    // 処理対象Context
    private Context m_context;
    // A/Bマーク
    private ImageView m_imageAView;
    /**
     * The B mark mirrors the A mark: created in initView, scaled in createCursorAndBall and shown
     * or hidden by showBSignImp.
     */
    private ImageView m_imageBView;
    // 手動タッチ有効性
    private boolean m_isManualTouchEnabled = true;
    // BPM表示領域
    private TextView m_textBpmView;
    // このViewを入れるScrollView
    private ScrollView m_scrollView;

    // コンストラクタ。
    public MusicView(Context context)
    {
        super(context);
        this.m_context = context;
        // The cast means the Context must be an Activity, or construction throws
        // ClassCastException; every runOnUiThread call below depends on this Activity.
        m_activity = (Activity)m_context;
    }
    public MusicView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.m_context = context;
        m_activity = (Activity)m_context;
    }
    public MusicView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.m_context = context;
        m_activity = (Activity)m_context;
    }
    public MusicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.m_context = context;
        m_activity = (Activity)m_context;
    }

    // レイアウト。
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Children are laid out first at unscaled size, then the bottom edge is moved so the
        // height becomes height × m_scale, e.g. top 0, bottom 1000, scale 0.5 gives bottom 500,
        // matching children scaled from a top-left pivot.
        super.onLayout(changed, left, top, right, bottom);
        // 倍率に従いViewのサイズを設定する。
        setBottom(getTop() + Math.round((getBottom() - getTop()) * m_scale));
    }

    // 座標の倍率を設定する。
    public void setScale(float scale)
    {
        // Before initView both children are null, so only m_scale is stored and initView applies
        // it; the cursor scale computed in createCursorAndBall is not recomputed here and keeps
        // the scale in force at onPrepareDraw.
        m_scale = scale;
        if (m_drawingView != null)
        {
            m_drawingView.setScaleX(scale);
            m_drawingView.setScaleY(scale);
        }
        if (m_checkView != null)
        {
            m_checkView.setScaleX(scale);
            m_checkView.setScaleY(scale);
        }
    }
    // 座標の倍率を返す。
    public float getScale()
    {
        return m_scale;
    }

    // View識別用IDを設定する。
    public void setViewId(int viewId)
    {
        // This ID identifies the view to MusicScoreAPI.clickPosition in onTouch.
        m_viewId = viewId;
    }
    // View識別用IDを取得する。
    public int getViewId()
    {
        return m_viewId;
    }

    // 本Viewを初期化する。
    public void initView(ScrollView scrollView)
    {
        m_scrollView = scrollView;
        // Returning true consumes the touch so the ScrollView cannot scroll by hand; while manual
        // touch is enabled it returns false and scrolling works normally. The flag is read on
        // every event, so EnableManualTouch takes effect at once.
        m_scrollView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return !m_isManualTouchEnabled;
                }});
        // 描画領域を生成する。
        setPivotX(0);
        // A top-left pivot keeps this view's origin fixed when it is scaled.
        setPivotY(0);

        // The drawing surface is also pivoted at its top-left, so a page coordinate multiplied by
        // m_scale gives its on-screen position, the same rule the overlay views use.
        m_drawingView = new DrawingView(m_context);
        m_drawingView.setPivotX(0);
        m_drawingView.setPivotY(0);
        m_drawingView.setScaleX(m_scale);
        m_drawingView.setScaleY(m_scale);
        addView(m_drawingView);

        // 正誤判定結果の表示領域を生成する。
        m_checkView = new CheckView(m_context);
        m_checkView.setPivotX(0);
        m_checkView.setPivotY(0);
        m_checkView.setScaleX(m_scale);
        m_checkView.setScaleY(m_scale);
        addView(m_checkView);

        // The BPM label is not scaled as a view; createBpmText scales its font size and position
        // by m_scale instead.
        m_textBpmView = new TextView(m_context);
        addView(m_textBpmView);

        // Each image creation can return null, so each overlay is added only when it exists, and
        // later methods check for null before using it.
        String resPath = MusicResource.getResourceDir();
        // カーソル画像読み込み
        m_cursorView = MusicResource.create9PatchImageView(m_context, resPath + "ImageGenerated/cursor_out.9.png");
        if (m_cursorView != null)
        {
            m_cursorView.setPivotX(0.5f);
            m_cursorView.setPivotY(0.5f);
            // Cursor and ball start hidden; updateCursorImp shows or hides them per the flags it
            // receives.
            m_cursorView.setVisibility(INVISIBLE);
            addView(m_cursorView);
        }

        // ボール画像読み込み
        m_ballView = MusicResource.createImageView(m_context, resPath + "Image/ball.png", false);
        if (m_ballView != null)
        {
            m_ballView.setPivotX(0.5f);
            m_ballView.setPivotY(0.5f);
            m_ballView.setVisibility(INVISIBLE);
            addView(m_ballView);
        }

        // ABマーク読み込み
        m_imageAView = MusicResource.createImageView(m_context, resPath + "Image/a.png", false);
        if (m_imageAView != null)
        {
            m_imageAView.setVisibility(INVISIBLE);
            addView(m_imageAView);
        }
        m_imageBView = MusicResource.createImageView(m_context, resPath + "Image/b.png", false);
        if (m_imageBView != null)
        {
            m_imageBView.setVisibility(INVISIBLE);
            addView(m_imageBView);
        }

        // 描画領域に本Viewを設定する。
        m_drawingView.setMusicView(this);
    }

    /**
     * Runs only when all four image views exist; otherwise m_cursorHeight and m_cursorScale keep
     * earlier values. The layout height is set to m_cursorHeight / cursorScale so that after view
     * scaling the visible height equals m_cursorHeight: fontSize 300, scale 0.5 gives 150; rate
     * 0.5 gives cursorScale 0.25, layout height 600, drawn height 150.
     */
    private void createCursorAndBall(float fontSize, float cursorRate)
    {
        if (m_cursorView != null && m_ballView != null && m_imageAView != null && m_imageBView != null)
        {
            m_cursorHeight = Math.round(fontSize * m_scale);

            // カーソル拡縮
            float cursorScale = cursorRate * m_scale;
            m_cursorScale = cursorScale;
            m_cursorView.setScaleX(cursorScale);
            m_cursorView.setScaleY(cursorScale);
            ViewGroup.LayoutParams layoutParams = m_cursorView.getLayoutParams();
            layoutParams.height = Math.round(m_cursorHeight / cursorScale);
            m_cursorView.setLayoutParams(layoutParams);

            MusicResource.scaleImageView(m_ballView, cursorScale);
            MusicResource.scaleImageView(m_imageAView, cursorScale);
            MusicResource.scaleImageView(m_imageBView, cursorScale);
        }
    }

    // 演奏の描画準備を行う。
    public void onPrepareDraw(int pageWidth, int staffWidth, int pageHeight, int lineTop, float duration, int lineCount, int topSpace, int pageCount)
    {
        // A fresh map discards every previously registered line rect, so createLineArea must be
        // called again after each preparation before drawing.
        m_mapRect = new HashMap<Integer, Rect>();
        m_drawHeight = pageHeight;
        m_staffWidth = staffWidth;

        int viewWidth = staffWidth + 10;
        int viewHeight = pageHeight;
        // The drawing surface and the correctness overlay get the same size so marks line up with
        // the drawn score.
        m_drawingView.onPrepareDraw(viewWidth, viewHeight);

        ViewGroup.LayoutParams checkViewLayoutParams = m_checkView.getLayoutParams();
        checkViewLayoutParams.width = viewWidth;
        checkViewLayoutParams.height = viewHeight;
        m_checkView.setLayoutParams(checkViewLayoutParams);

        // カーソル作成
        float runLineHeight = duration * lineTop * lineCount + (lineCount - 1) * topSpace;
        // The rate is lineTop relative to the base size of 60, so lineTop 60 gives 1.0 and lineTop
        // 30 gives 0.5.
        float rate = lineTop / m_normalFontSize;
        // The first argument is the height of a run of lines: duration 2, lineTop 60, lineCount 2,
        // topSpace 20 gives 2·60·2 + 1·20 = 260.
        createCursorAndBall(runLineHeight, rate);
    }
    // 演奏の描画処理を終了する。
    public void onEndDraw(int videoType)
    {
        // The drawing surface is told that the drawing pass has finished.
        m_drawingView.onEndDraw();
    }

    // 行の領域を座標IDに対応付けてm_mapRectに登録する。
    public void createLineArea(int drawWidth, int lineOrPageIndex, float offsetX, float offsetY, float width, float height)
    {
        // Float bounds are truncated by the int casts, e.g. offsetX 10.7 becomes left 10;
        // registering an index again replaces its rect. Draw calls with an index never registered
        // get a null rect and throw NullPointerException.
        m_mapRect.put(lineOrPageIndex, new Rect((int)offsetX, (int)offsetY, (int)(offsetX + width), (int)(offsetY + height)));
    }

    // 音符を描画する。
    public void drawMusicText(int textIndex, int fontStyle, int fontSize, float offsetX, float offsetY, int maxWidth, int lineOrPageIndex, int resourceIndex)
    {
        // The symbol string is looked up by index and drawn with the symbol font through drawText,
        // so it gets the same rect translation.
        drawText(MusicResource.getText(textIndex), MusicScoreAPI.FontType.FONT_TYPE_SYMBOL.ordinal(), fontStyle, fontSize, offsetX, offsetY, maxWidth, lineOrPageIndex, resourceIndex);
    }

    // タイトルテキストを描画する。
    public void drawTitleText(String text, int fontStyle, int fontSize, float offsetX, float offsetY, int maxWidth, int lineOrPageIndex, int resourceIndex)
    {
        // Offsets are in unscaled page units; the view scale of the DrawingView maps them to the
        // screen.
        Rect rect = m_mapRect.get(lineOrPageIndex);
        m_drawingView.drawText(text, MusicScoreAPI.FontType.FONT_TYPE_TITLE.ordinal(), fontStyle, fontSize, rect.left + offsetX, rect.top + offsetY);
    }
    // テキストを描画する。
    public void drawText(String text, int fontName, int fontStyle, int fontSize, float offsetX, float offsetY, int maxWidth, int lineOrPageIndex, int resourceIndex)
    {
        // Offsets are shifted by the rect origin: rect.left 40 and offsetX 12 draw at x 52 on the
        // unscaled surface.
        Rect rect = m_mapRect.get(lineOrPageIndex);
        m_drawingView.drawText(text, fontName, fontStyle, fontSize, rect.left + offsetX, rect.top + offsetY);
    }
    // 音符を拡縮して描画する。
    public void drawMusicTextScaled(int nIndex, int fontStyle, int fontSize, float offsetX, float offsetY, float fontSizeW, float fontSizeH, int maxWidth, int lineOrPageIndex, int resourceIndex)
    {
        // Same lookup as drawMusicText, but also passes the separate horizontal and vertical font
        // sizes on to the scaled text path.
        drawTextScaled(MusicResource.getText(nIndex), MusicScoreAPI.FontType.FONT_TYPE_SYMBOL.ordinal(), fontStyle, fontSize, offsetX, offsetY, fontSizeW, fontSizeH, maxWidth, lineOrPageIndex, resourceIndex);
    }
    // テキストを拡縮して描画する。
    public void drawTextScaled(String text, int fontName, int fontStyle, int fontSize, float offsetX, float offsetY, float fontSizeW, float fontSizeH, int maxWidth, int lineOrPageIndex, int resourceIndex)
    {
        Rect rect = m_mapRect.get(lineOrPageIndex);
        // Both axes use the rect origin; fontSizeW and fontSizeH pass through unchanged.
        m_drawingView.drawTextScaled(text, fontName, fontStyle, fontSize, rect.left + offsetX, rect.top + offsetY, fontSizeW, fontSizeH);
    }
    // 線を描画する。
    public void drawLine(float offsetStartX, float offsetStartY, float offsetEndX, float offsetEndY, int lineWidth, int lineColor, int lineOrPageIndex, int resourceIndex)
    {
        Rect rect = m_mapRect.get(lineOrPageIndex);
        // Start and end points are translated by the same rect origin.
        m_drawingView.drawLine(rect.left + offsetStartX, rect.top + offsetStartY, rect.left + offsetEndX, rect.top + offsetEndY, lineWidth);
    }
    // 点線を描画する。
    public void drawDashedLine(float offsetStartX, float offsetStartY, float offsetEndX, float offsetEndY, float dashLength, float gapLength, int lineWidth, int lineColor, int lineOrPageIndex, int resourceIndex)
    {
        Rect rect = m_mapRect.get(lineOrPageIndex);
        // Dash and gap lengths are not translated, only the end points.
        m_drawingView.drawDashedLine(rect.left + offsetStartX, rect.top + offsetStartY, rect.left + offsetEndX, rect.top + offsetEndY, dashLength, gapLength, lineWidth);
    }
    // 多角形を描画する。
    public void drawPolygon(float[] boundList, int pointCount, boolean checkValue, int fillColor, int lineWidth, int lineOrPageIndex, int resourceIndex)
    {
        // boundList holds interleaved x,y pairs and must contain at least 2 × pointCount values;
        // only that many are read.
        Rect rect = m_mapRect.get(lineOrPageIndex);

        float[] tempPoints = new float[pointCount * 2];
        for (int i=0; i<pointCount; i++)
        {
            // A translated copy is built so the caller's array is left untouched, e.g. point (5,
            // 8) in rect (40, 100) becomes (45, 108).
            tempPoints[2 * i] = boundList[2 * i] + rect.left;
            tempPoints[2 * i+1] = boundList[2 * i+1] + rect.top;
        }
        m_drawingView.drawPolygon(tempPoints, pointCount, checkValue, fillColor);
    }
    // BPMテキスト生成を行う。
    public void createBpmText(float offsetX, float offsetY, int fontName, int fontSize, int fontStyle, int lineOrPageIndex)
    {
        // With no typeface the label stays in whatever state it was, hidden after clearView.
        Typeface typeface = MusicResource.getTypeface(fontName, true);
        if (typeface == null)
        {
            return;
        }
        m_textBpmView.setVisibility(VISIBLE);
        m_textBpmView.setTextColor(Color.BLACK);
        // The label is not view-scaled, so the font size is scaled here: 40 at scale 0.5 becomes
        // 20 px.
        int realFontSize = Math.round(fontSize * m_scale);
        m_textBpmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, realFontSize);
        m_textBpmView.setTypeface(typeface);

        Paint paint = m_textBpmView.getPaint();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Half the full font height is subtracted from Y so the given offsetY falls at the label's
        // vertical middle; a 40 px text height shifts it up by 20.
        int textHeight = metricsInt.bottom - metricsInt.top;
        float baseline = textHeight / 2.0f;

        Rect rect = m_mapRect.get(lineOrPageIndex);
        // Position is rect origin plus offset, multiplied by m_scale because the label sits in
        // unscaled layout coordinates.
        m_textBpmView.setX((rect.left + offsetX) * m_scale);
        m_textBpmView.setY((rect.top + offsetY) * m_scale - baseline);
    }
    // BPM表示を更新する。
    public void updateBpmText(String bpmText, int lineOrPageIndex)
    {
        final String text = bpmText;
        // Callers may be off the UI thread, so the text change is posted through the Activity.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                updateBpmTextImp(text);
            }
        });
    }
    public void updateBpmTextImp(String text)
    {
        m_textBpmView.setText(text);
    }

    // カーソルの表示を更新する。
    public void updateCursor(int showFlag, float cursorX, float cursorY, float ballY, float scrollHeight, int times)
    {
        final int finalShowFlag = showFlag;
        final float finalCursorX = cursorX;
        final float finalCursorY = cursorY;
        final float finalBallY = ballY;
        final float finalScrollHeight = scrollHeight;
        // Coordinates are multiplied by m_scale inside the posted task, using the scale in effect
        // when it runs.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                updateCursorImp(finalShowFlag, finalCursorX * m_scale, finalCursorY * m_scale, finalBallY * m_scale, finalScrollHeight * m_scale);
            }
        });
    }
    public void updateCursorImp(int showFlag, float cursorX, float cursorY, float ballY, float scrollHeight)
    {
        // Without a cursor the method returns before handling the ball or scrolling.
        if (m_cursorView == null)
        {
            return;
        }

        if (MusicScoreAPI.ShowCursorFlag.isFlagOn(showFlag, MusicScoreAPI.ShowCursorFlag.SHOW_CURSOR_ON))
        {
            m_cursorView.setVisibility(VISIBLE);
            // The visible width is layout width × m_cursorScale, so subtracting half of it centres
            // the cursor on cursorX: width 40, scale 0.5 gives X = cursorX − 10. m_cursorHeight is
            // already the visible height.
            m_cursorView.setX(cursorX - m_cursorView.getWidth() * m_cursorScale / 2.0f);
            m_cursorView.setY(cursorY - m_cursorHeight / 2.f);
        }
        else
        {
            m_cursorView.setVisibility(INVISIBLE);
        }

        if (MusicScoreAPI.ShowCursorFlag.isFlagOn(showFlag, MusicScoreAPI.ShowCursorFlag.SHOW_CURSOR_BALL_ON))
        {
            m_ballView.setVisibility(VISIBLE);
            m_ballView.setX(cursorX - m_ballView.getWidth() * m_cursorScale / 2.0f);
            // The ball's bottom edge sits on the cursor's top edge: ballY − m_cursorHeight/2 is
            // that top, minus the visible ball height; with cursorHeight 150 and ball height 40 at
            // scale 0.25, Y = ballY − 75 − 10.
            m_ballView.setY(ballY - m_cursorHeight / 2.0f - m_ballView.getHeight() * m_cursorScale);
        }
        else
        {
            m_ballView.setVisibility(INVISIBLE);
        }
        // Scrolling happens on every update, whether or not the cursor or ball is shown.
        scrollToY(scrollHeight);
    }
    // 指定YにScrollViewのyをスクロールする。
    private void scrollToY(float scrollHeight)
    {
        if (m_scrollView != null)
        {
            // The float position is truncated to whole pixels.
            m_scrollView.scrollTo(0, (int) scrollHeight);
        }
    }

    // Aサインを表示する。
    public void showASign(int abStatus, float x, float y, int nIndex, int lineOrPageIndex)
    {
        final int finalAbStatus = abStatus;
        final float finalX = x;
        final float finalY = y;
        final int index = lineOrPageIndex;
        // The A mark update is posted to the UI thread.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                showASignImp(finalAbStatus, finalX, finalY, index);
            }
        });
    }
    public void showASignImp(int abStatus, float x, float y, int lineOrPageIndex)
    {
        if (m_imageAView == null)
        {
            return;
        }

        // OK and OK_RUN show and place the mark, RESET_OK and CLEAR_OK hide it; any other status
        // leaves it as it was.
        if (abStatus == MusicScoreAPI.SetABResult.OK.value() || abStatus == MusicScoreAPI.SetABResult.OK_RUN.value())
        {
            m_imageAView.setVisibility(VISIBLE);
            Rect rect = m_mapRect.get(lineOrPageIndex);
            // The page point is scaled to screen units and then shifted by half the image size
            // (integer division) to centre the mark: rect.left 40, x 10, scale 0.5, width 30 gives
            // X = 25 − 15 = 10.
            m_imageAView.setX((rect.left + x) * m_scale - m_imageAView.getWidth() / 2);
            m_imageAView.setY((rect.top + y) * m_scale - m_imageAView.getHeight() / 2);
        }
        else if (abStatus == MusicScoreAPI.SetABResult.RESET_OK.value() || abStatus == MusicScoreAPI.SetABResult.CLEAR_OK.value())
        {
            m_imageAView.setVisibility(INVISIBLE);
        }
    }
    // Bサインを表示する。
    public void showBSign(int abStatus, float x, float y, int nIndex, int lineOrPageIndex)
    {
        final int finalAbStatus = abStatus;
        final float finalX = x;
        final float finalY = y;
        final int index = lineOrPageIndex;
        // The B mark update is posted to the UI thread, like the A mark.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                showBSignImp(finalAbStatus, finalX, finalY, index);
            }
        });
    }
    public void showBSignImp(int abStatus, float x, float y, int lineOrPageIndex)
    {
        if (m_imageBView == null)
        {
            return;
        }

        // Same status rules as the A mark.
        if (abStatus == MusicScoreAPI.SetABResult.OK.value() || abStatus == MusicScoreAPI.SetABResult.OK_RUN.value())
        {
            m_imageBView.setVisibility(VISIBLE);
            Rect rect = m_mapRect.get(lineOrPageIndex);
            m_imageBView.setX((rect.left + x) * m_scale - m_imageBView.getWidth() / 2);
            m_imageBView.setY((rect.top + y) * m_scale - m_imageBView.getHeight() / 2);
        }
        else if (abStatus == MusicScoreAPI.SetABResult.RESET_OK.value() || abStatus == MusicScoreAPI.SetABResult.CLEAR_OK.value())
        {
            m_imageBView.setVisibility(INVISIBLE);
        }
    }

    // 正誤判定記号を描画する。
    public void drawCorrectSign(int tick, int tag, int imageType, float offsetX, float offsetY, float scale, int maxWidth, int lineOrPageIndex)
    {
        final int finalTick = tick;
        final int finalTag = tag;
        final int finalImageType = imageType;
        final float finalOffsetX = offsetX;
        final float finalOffsetY = offsetY;
        final float finalScale = scale;
        final int index = lineOrPageIndex;
        // The mark is added on the UI thread.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                drawCorrectSignImp(finalTick, finalTag, finalImageType, finalOffsetX, finalOffsetY, finalScale, index);
            }
        });
    }
    public void drawCorrectSignImp(int tick, int tag, int imageType, float offsetX, float offsetY, float scale, int lineOrPageIndex)
    {
        if (m_checkView != null)
        {
            // CheckView is view-scaled, so the mark position stays in unscaled page units.
            Rect rect = m_mapRect.get(lineOrPageIndex);
            m_checkView.addImage(tick, tag, imageType, rect.left + offsetX, rect.top + offsetY, scale);
        }
    }
    // 正誤判定記号を範囲内削除する。
    public void clearCorrectSignInRange(int startTime, int endTime, int messageParam1, int messageParam2)
    {
        final int finalStartTime = startTime;
        final int finalEndTime = endTime;
        final int finalMessageParam1 = messageParam1;
        // Range clearing is posted to the UI thread; only startTime, endTime and messageParam1
        // reach CheckView.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                clearCorrectSignInRangeImp(finalStartTime, finalEndTime, finalMessageParam1);
            }
        });
    }
    public void clearCorrectSignInRangeImp(int startTime, int endTime, int messageParam1)
    {
        if (m_checkView != null)
        {
            m_checkView.clearImagesInRange(startTime, endTime, messageParam1);
        }
    }
    // 正誤判定記号を削除する。
    public void clearCorrectSign(int messageParam1)
    {
        // The whole overlay is cleared on the UI thread, whatever messageParam1 holds.
        m_activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                clearCorrectSignImp();
            }
        });
    }
    public void clearCorrectSignImp()
    {
        if (m_checkView != null)
        {
            m_checkView.clearImages();
        }
    }

    // スクロール位置を初期化する。
    public void resetScroll()
    {
        // Unlike the posted updates, this scrolls on the calling thread.
        scrollToY(0);
    }

    // 描画内容を削除する。
    public void clearView()
    {
        // The drawing surface and overlay are used without null checks, so initView must have run;
        // the BPM label reappears only through createBpmText.
        m_drawingView.clearDraw();
        m_checkView.clear();

        if (m_cursorView != null)
        {
            m_cursorView.setVisibility(INVISIBLE);
        }
        if (m_ballView != null)
        {
            m_ballView.setVisibility(INVISIBLE);
        }
        if (m_textBpmView != null)
        {
            m_textBpmView.setVisibility(INVISIBLE);
        }
        if (m_imageAView != null)
        {
            m_imageAView.setVisibility(INVISIBLE);
        }
        if (m_imageBView != null)
        {
            m_imageBView.setVisibility(INVISIBLE);
        }
    }

    // タッチ位置を通知する。
    public void onTouch(int x, int y)
    {
        // The scroll offset is divided by m_scale to convert it back to page units: scrollY 300 at
        // scale 0.5 is sent as 600. x and y are passed unchanged, and m_scrollView must have been
        // set by initView.
        MusicScoreAPI.clickPosition(m_viewId, x, y, m_scrollView.getScrollY() / m_scale);
    }

    // タッチ有効性設定
    public void EnableManualTouch(boolean enabled)
    {
        // The ScrollView listener from initView reads this flag on each touch; false makes it
        // consume the events.
        m_isManualTouchEnabled = enabled;
    }
}
