package com.quanevan.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.quanevan.music.api.MusicScoreAPI;
import com.quanevan.music.component.CheckView;
import com.quanevan.music.controller.MusicResource;
import com.quanevan.music.view.MusicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * MusicView as the score engine drives it: prepare a page, draw into a line area, show the
 * cursor, the A/B marks and a check mark, then a tap goes back to the engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicViewTest {
    private static final float SCALE = 1.5f;

    @Test
    public void engineDrawsThroughTheViewAndATapReachesClickPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicResource.init(activity, "musicscore/");
        ScrollView scrollView = new ScrollView(activity);
        MusicView musicView = new MusicView(activity);
        scrollView.addView(musicView);
        activity.setContentView(scrollView);
        musicView.setViewId(7);
        musicView.setScale(SCALE);
        musicView.initView(scrollView);

        // What the engine calls for one page: line area 0 starts at (10, 20).
        musicView.onPrepareDraw(400, 380, 600, 60, 1.0f, 1, 0, 1);
        musicView.createLineArea(380, 0, 10, 20, 360, 560);
        // DrawingView reads the third argument as the text size and the fourth as the align bits.
        musicView.drawTitleText("Score", 40, MusicScoreAPI.HAlignType.H_ALIGN_LEFT.ordinal(), 0, 0, 360, 0, 0);
        for (int i = 0; i < 5; i++) {
            musicView.drawLine(0, 100 + i * 10, 360, 100 + i * 10, 2, Color.BLACK, 0, 0);
        }
        musicView.onEndDraw(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Then, while playing: cursor and ball (scrolling 40 down), A/B marks, a check mark.
        musicView.updateCursor(MusicScoreAPI.ShowCursorFlag.SHOW_CURSOR_ON.value()
                | MusicScoreAPI.ShowCursorFlag.SHOW_CURSOR_BALL_ON.value(), 100, 120, 120, 40, 0);
        musicView.showASign(MusicScoreAPI.SetABResult.OK.value(), 40, 80, 0, 0);
        musicView.showBSign(MusicScoreAPI.SetABResult.OK_RUN.value(), 200, 80, 0, 0);
        musicView.drawCorrectSign(1, 0, 0, 150, 120, 1.0f, 360, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The screen: drawing layer, check layer with the mark, visible cursor, ball and A/B marks.
        CheckView checkView = null;
        int visibleImages = 0;
        for (int i = 0; i < musicView.getChildCount(); i++) {
            View child = musicView.getChildAt(i);
            if (child instanceof CheckView) {
                checkView = (CheckView) child;
            } else if (child instanceof ImageView && child.getVisibility() == View.VISIBLE) {
                visibleImages++;
            }
        }
        assertNotNull(checkView);
        assertEquals(1, checkView.getChildCount());
        assertEquals(4, visibleImages);
        assertEquals(60, scrollView.getScrollY());

        // The staff lines were painted, scaled: line 1 at y (20 + 100) * 1.5 = 180.
        Bitmap bitmap = Bitmap.createBitmap(musicView.getWidth(), musicView.getHeight(), Bitmap.Config.ARGB_8888);
        musicView.draw(new Canvas(bitmap));
        assertTrue(Color.alpha(bitmap.getPixel(300, 180)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(300, 172)));

        // A tap at (150, 120) on the scrolled screen is (150, 180) in the view: (100, 120) unscaled.
        tap(scrollView, 150, 120);
        MusicScoreAPI.ClickPosition click = MusicScoreAPI.getLastClickPosition();
        assertNotNull(click);
        assertEquals(7, click.viewId);
        assertEquals(100, click.x);
        assertEquals(120, click.y);
        assertEquals(40f, click.scrollY, 0.001f);
    }

    private static void tap(ViewGroup view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
