package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import static org.junit.Assert.assertTrue;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The school music and course screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicCourseActivityTest {
    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    @Test
    public void openedWithoutInnerModeItShowsTheMusicList() throws Exception {
        flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", null);
        MusicCourseActivity activity = Robolectric.buildActivity(MusicCourseActivity.class).setup().get();
        Field music = MusicCourseActivity.class.getDeclaredField("commonMusicSubview");
        music.setAccessible(true);
        UISubviewBase list = (UISubviewBase) music.get(activity);
        assertTrue(String.valueOf(list), list != null && list.getView().isShown());
    }
}
