package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The series-course progress picker and the home page's happy listening, through /native/SelectBookPage against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseFlowTest extends SelectBookTestBase {

    @Test
    public void seriesCourseAnswersTheProgressOfTheLessonPicked() {
        String argu = "{\"isAppointStudyProgress\":true,\"isSeriesCourse\":true,\"serviceParam\":{\"domain\":\"" + flutter.vars.get("server")
                + "\",\"serverId\":\"local-1\"},\"mediaId\":\"63001\",\"chapterId\":\"63101\",\"lessonId\":\"63201\"}";
        FlutterPart.Reply reply = open(argu);
        assertEquals("SelectOpwCourseActivity_H", flutter.foreground().getClass().getSimpleName());
        // course 63001's units are the tabs; unit 2 holds Minuet in G (63203) and Ode to Joy (63204)
        clickItem("tab_btn", 1);
        List<View> lessons = rows();
        assertEquals(2, lessons.size());
        // Ode to Joy's book lesson is locked: its lock shows, and the pick still counts (the course answers the progress only)
        assertEquals(View.VISIBLE, lessons.get(1).findViewById(R.id.lock_view_container).getVisibility());
        lessons.get(1).performClick();
        flutter.pump();
        JsonObject progress = answer(reply).getAsJsonObject("studyProgress");
        assertEquals("63001", progress.get("bookId").getAsString());
        assertEquals("Piano Journey", progress.get("bookTitle").getAsString());
        assertEquals("63102", progress.get("chapterId").getAsString());
        assertEquals("63204", progress.get("lessonId").getAsString());
        assertEquals("Ode to Joy", progress.get("lessonTitle").getAsString());
        assertEquals(-1, progress.get("pageIndex").getAsInt());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void aLockedCourseLessonsLockOpensTheMall() {
        FlutterPart.Reply reply = open("{\"isAppointStudyProgress\":true,\"isSeriesCourse\":true,\"serviceParam\":{\"domain\":\""
                + flutter.vars.get("server") + "\",\"serverId\":\"local-1\"},\"mediaId\":\"63001\",\"chapterId\":\"63101\",\"lessonId\":\"63201\"}");
        clickItem("tab_btn", 1);
        rows().get(1).findViewById(R.id.lock_view_container).performClick();
        flutter.waitMs(500);
        assertEquals("MallActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals("no reply", reply.kind);
    }

    @Test
    public void happyListenerAnswersTheLessonsWithARecording() throws Exception {
        // student 63501 of class 63401 (examples/select-happylistener.steps' first part)
        syncAs(0);
        FlutterPart.Reply reply = open("{\"isHomeHappyListener\":true}");
        openClassBook(0);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        // book 63301: 63321 and 63322 have a recording, 63323 has none and is refused
        assertEquals(3, rows().size());
        for (int i = 0; i < 3; i++) {
            rows().get(i).performClick();
            flutter.waitMs(300);
        }
        assertEquals(SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), ShadowToast.getTextOfLatestToast());
        View sure = headerButton("Add");
        sure.performClick();
        flutter.pump();
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        assertEquals("63321", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("63322", papers.get(1).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void happyListenerTeacherAnswersACoursewareWithARecording() throws Exception {
        // teacher 63502 of class 63401 (the steps file's second part): a third tab, his own coursewares
        syncAs(1);
        FlutterPart.Reply reply = open("{\"isHomeHappyListener\":true}");
        assertEquals(3, all("tab_btn").size());
        clickItem("tab_btn", 2);
        flutter.waitMs(500);
        // 63511 has a recording, 63512 has none and is refused
        pickRows(0, 1);
        assertEquals(SkinResourcesUtils.getString(R.string.message_tst_gkwbbhypbntjdb), ShadowToast.getTextOfLatestToast());
        headerButton("Add").performClick();
        flutter.pump();
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        JsonObject paper = papers.get(0).getAsJsonObject();
        assertEquals("63511", paper.get("contentId").getAsString());
        assertEquals("Agc", paper.get("contentType").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    /** Runs the FPMSync calls of examples/select-happylistener.steps' part (0 the student's, 1 the teacher's; parts end at the route). */
    private void syncAs(int part) throws Exception {
        int at = 0;
        for (String line : Files.readAllLines(new File("examples/select-happylistener.steps").toPath())) {
            if (line.contains("ShowNativeWindowV2")) {
                at++;
            } else if (at == part && line.startsWith("call com.quanevan.flutter.native FPMSync")) {
                flutter.runStep(line);
            }
        }
    }
}
