package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarqueeTextViewTest {

    @Test
    public void autoScrollFollowsTheTextWithoutASizeChange() {
        MarqueeTextView view = new MarqueeTextView(RuntimeEnvironment.getApplication());
        view.setAutoScroll(true);
        view.setText("Hi");
        view.layout(0, 0, 100, 30);
        assertFalse(view.isScroll);

        view.setText("A watermark far longer than the hundred pixels of this view, so it has to scroll");
        assertTrue(view.isScroll);
        view.setText("Hi");
        assertFalse(view.isScroll);
    }
}
