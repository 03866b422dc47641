package com.quanevan.appplugin.lingshiappplugin.lslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AgcAudioItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SAgcContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;
import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AgcResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.TxVideoPLayerActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.PlayVideoListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.listener.iPlayVideoListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LayoutRadioButton.CustomLayoutRadioButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDBItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.KidsDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookExtra;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonExtraRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.theme.LsFlutterThemePathCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.iflytek.common.EvaluateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.AnimationsContainer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.whitebord.AgcWBDocument;
import com.quanevan.inst.klxt.MainActivity;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * The lslive core as the plugin sets it up when the engine starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    @Test
    public void preInitUmengSetsBothChannelsAndAnswersEmpty() {
        flutter.start(null);
        FlutterPart.Reply reply = flutter.call("com.quanevan.flutter.native.app", "PreInitUmeng",
                Collections.singletonMap("jsonStr", "{\"channel\":\"huawei\",\"appKey\":\"k1\"}"));
        assertEquals("", reply.value);
        assertEquals("huawei", Global.var.umeng_channel);
        assertEquals("huawei", Global.common.app.umeng_channel);
    }

    @Test
    public void kidsDbCreatesItsTablesAndUpgradesAnOldOne() {
        MainActivity activity = flutter.start(null);
        String prefix = flutter.tmp + File.separator;

        // An old database (version 33) whose notice table has no serverId column yet.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(prefix + "quanevan_kids.db", null);
        old.execSQL("CREATE TABLE notice (_id INTEGER PRIMARY KEY, noticeId TEXT, noticeContent TEXT, noticeDate TEXT, noticeCategory TEXT)");
        old.execSQL("INSERT INTO notice (noticeId, noticeContent) VALUES ('n1', 'hello')");
        old.setVersion(33);
        old.close();

        KidsDB db = new KidsDB(activity, prefix);
        db.initDB();
        SQLiteDatabase upgraded = db.getOpenHelper().getWritableDatabase();
        assertEquals(65, upgraded.getVersion());
        assertTrue(columns(upgraded, "notice").contains("serverId"));
        try (Cursor rows = upgraded.rawQuery("SELECT noticeContent FROM notice WHERE noticeId = ?", new String[]{"n1"})) {
            assertTrue(rows.moveToFirst());
            assertEquals("hello", rows.getString(0));
        }
        // Tables the old database lacked are created by the upgrade too.
        for (String table : db.tables()) {
            assertTrue(table, !columns(upgraded, table).isEmpty());
        }
    }

    @Test
    public void rowsReadBackTheirExtraJson() {
        MainActivity activity = flutter.start(null);
        KidsDB db = new KidsDB(activity, flutter.tmp + File.separator);
        db.initDB();
        BookRow book = new BookRow("s1");
        book.mediaId = "m1";
        book.extraJson = new BookExtra();
        book.extraJson.lessonCount = 12;
        assertTrue(db.tableBook.saveToDB(book) >= 0);
        LessonExtraRow lesson = new LessonExtraRow();
        lesson.serverId = "s1";
        lesson.lessonId = "l1";
        lesson.extraJson = "{\"lessonId\":\"l1\"}";
        assertTrue(db.lessonExtraTable.saveToDB(lesson) >= 0);

        SQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        try (Cursor rows = sql.rawQuery("SELECT * FROM " + db.tableBook.tableName(), null)) {
            assertTrue(rows.moveToFirst());
            assertEquals(12, new BookRow(rows).extraJson.lessonCount);
        }
        // A String extraJson keeps its JSON text.
        try (Cursor rows = sql.rawQuery("SELECT * FROM " + db.lessonExtraTable.tableName(), null)) {
            assertTrue(rows.moveToFirst());
            assertEquals(lesson.extraJson, new LessonExtraRow(rows).extraJson);
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (info.moveToNext()) {
                names.add(info.getString(info.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    @Test
    public void videoResultReportsDurationAndPlayCountApart() throws Exception {
        final List<Integer> durations = new ArrayList<>();
        final List<Integer> times = new ArrayList<>();
        Intent data = new Intent().putExtra(TxVideoPLayerActivity.PLAY_DURATION, 65)
                .putExtra(TxVideoPLayerActivity.PLAY_TIEMS, 2);
        Method handle = TxVideoPLayerActivity.class.getDeclaredMethod("handleResult", int.class, Intent.class, iPlayVideoListener.class);
        handle.setAccessible(true);
        handle.invoke(null, Activity.RESULT_CANCELED, data, new PlayVideoListener() {
            @Override
            public void getPlayDuration(int duration) {
                durations.add(duration);
            }

            @Override
            public void getPlayTimes(int playTimes) {
                times.add(playTimes);
            }
        });
        assertEquals(Collections.singletonList(65), durations);
        assertEquals(Collections.singletonList(2), times);
    }

    @Test
    public void disabledRadioButtonIgnoresATap() {
        MainActivity activity = flutter.start(null);
        CustomLayoutRadioButton button = new CustomLayoutRadioButton(activity);
        button.layout(0, 0, 100, 50);
        button.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        button.setEnabled(false);
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(button.isChecked());
    }

    @Test
    public void coverFromNoLessonIsInvalid() {
        assertFalse(new LessonCover((Lesson) null).isValid());
    }

    @Test
    public void noEvaluationTextGivesAnEmptyContent() {
        assertNull(EvaluateUtils.parseContent(null).text);
    }

    @Test
    public void timeUtilFormattingLeavesTheDefaultZoneAlone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("2024-03-05", TimeUtil.formatTimeYMD("2024-03-05 10:00:00"));
            assertEquals("America/New_York", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void formatTimeDayKeepsTheTimeOfASlashTimestamp() {
        assertEquals("2024-03-05 10:30", TimeUtil.formatTimeDay("2024/03/05 10:30:00", TimeUtil.TIME_FORMAT_YYYY_MM_DD_HH_MM));
    }

    @Test
    public void releasingOneAnimationLeavesAnotherViewsFrameUsable() {
        MainActivity activity = flutter.start(null);
        SkinManager.getInstance().init(activity);
        LsFlutterThemePathCache.getInstance().updateFromPaths(activity, "examples/theme/common", null, null);
        ImageView shown = new ImageView(activity);
        ImageView other = new ImageView(activity);
        activity.addContentView(shown, new ViewGroup.LayoutParams(100, 100));
        AnimationsContainer container = AnimationsContainer.getInstance(activity, 0, 24);
        int[] frames = {R.drawable.loading_dots_00, R.drawable.loading_dots_01};
        container.createFrameSequeceAnimation(shown, frames, 24).start();
        flutter.pump();
        container.createFrameSequeceAnimation(other, frames, 24).release();
        assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void agcPagesBeyondTheAudioListGetNoAudio() {
        LessonDB db = new LessonDB();
        db.pictures.add(new LessonDBItem("p1.jpg"));
        db.pictures.add(new LessonDBItem("p2.jpg"));
        AgcAudioItem audio = new AgcAudioItem();
        audio.audioUrl = "a1.mp3";
        db.agcPageItems.add(audio);
        SAgcContent content = new Lesson(db).toAgcContent();
        assertEquals(3, content.pages.get(0).items.size());
        assertEquals(2, content.pages.get(1).items.size());
    }

    @Test
    public void anAgcPageAudioWithoutDurationLoadsAsFiveSeconds() throws Exception {
        AgcResponse response = new Gson().fromJson("{\"content\":{\"pages\":[{\"id\":\"p1\",\"items\":["
                + "{\"fileType\":\"PageAudio\",\"contentUrl\":\"https://res.example/p1.mp3\"}]}]}}", AgcResponse.class);
        AgcWBDocument document = new AgcWBDocument(null, "7103", null);
        Method load = AgcWBDocument.class.getDeclaredMethod("loadFromX", AgcResponse.class);
        load.setAccessible(true);
        load.invoke(document, response);
        assertEquals(5000, document.getAudio().getTotalTime());
    }
}
