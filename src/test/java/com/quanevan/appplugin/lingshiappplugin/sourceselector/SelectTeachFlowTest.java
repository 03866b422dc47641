package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teach-flow pickers of /native/SelectBookPage (isOfflineClass, isShowWisdomClassroom) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectTeachFlowTest extends SelectBookTestBase {
    @Test
    public void offlineClassAnswersTheLessonPickedFromTheLecturesBook() {
        // the mediaId is taken as the lecture id: lecture 20001's tab follows the recent-use tab
        FlutterPart.Reply reply = open("{\"isOfflineClass\":true,\"mediaId\":\"20001\"}");
        assertEquals(5, all("tab_btn").size());
        clickItem("tab_btn", 1);
        flutter.waitMs(800);
        // the lecture's book 5001, then its third lesson
        clickItem("child_layout", 0);
        flutter.waitMs(1000);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        rows().get(2).performClick();
        flutter.waitMs(800);
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        assertEquals("5203", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("5001", papers.get(0).getAsJsonObject().get("mediaId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void offlineClassOffersTheLessonTaughtUnderRecentUse() {
        // without a mediaId there is no lecture tab: recent use, live content, class content, courseware
        FlutterPart.Reply reply = open("{\"isOfflineClass\":true}");
        assertEquals(4, all("tab_btn").size());
        clickItem("tab_btn", 2);
        flutter.waitMs(800);
        // group 801's book 5002, then its lesson 5212
        clickItem("grid_cell_media_layout", 1);
        flutter.waitMs(1000);
        rows().get(1).performClick();
        flutter.waitMs(800);
        assertEquals("5212", answer(reply).getAsJsonArray("papers").get(0).getAsJsonObject().get("lessonId").getAsString());
        // the lesson taught is recorded, so the next picker's first tab offers it and a tap answers it
        reply = open("{\"isOfflineClass\":true}");
        assertEquals(1, all("grid_cell_media_layout").size());
        clickItem("grid_cell_media_layout", 0);
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        assertEquals("5212", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
    }

    @Test
    public void wisdomClassroomAnswersTheLessonsPickedOfOneBook() {
        FlutterPart.Reply reply = open("{\"isShowWisdomClassroom\":true}");
        // the class content tab, then book 5001; its lesson list takes several lessons
        openClassBook(0);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        pickRows(0, 2);
        headerButton("Add").performClick();
        flutter.waitMs(800);
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        JsonObject first = papers.get(0).getAsJsonObject();
        assertEquals("5201", first.get("lessonId").getAsString());
        assertEquals("EduLesson", first.get("contentType").getAsString());
        assertEquals("5203", papers.get(1).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }
}
