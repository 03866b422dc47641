package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quick select of a plan's lesson range and the homework attachment, through /native/SelectBookPage. */
@RunWith(RobolectricTestRunner.class)
public class SelectQuickFlowTest extends SelectBookTestBase {
    private static String lessonId(JsonArray papers, int i) {
        return papers.get(i).getAsJsonObject().get("lessonId").getAsString();
    }

    @Test
    public void quickSelectWithoutLessonAnswersTheStartAndEndLessonsPicked() {
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"isQuickSelect\":true}");
        assertEquals("SelectBookActivity_H", flutter.foreground().getClass().getSimpleName());
        openClassBook(0);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        // the first tap picks the start lesson, the second the end lesson, which finishes the pick
        rows().get(0).performClick();
        flutter.waitMs(300);
        rows().get(2).performClick();
        flutter.waitMs(500);
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        assertEquals("5201", lessonId(papers, 0));
        assertEquals("5203", lessonId(papers, 1));
        assertEquals("5001", papers.get(0).getAsJsonObject().get("mediaId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void quickSelectRefusesAnEndLessonBeforeTheStart() {
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"isQuickSelect\":true}");
        openClassBook(0);
        pickRows(2, 0);
        assertEquals(com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
                        .getString(com.quanevan.appplugin.lingshiappplugin.R.string.message_tst_end_text_must_be_after_the_starting_text),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals("no reply", reply.kind);
    }

    @Test
    public void quickSelectOnALessonCardAnswersTheOneLessonPicked() {
        // the start card of a range at lesson 5202 of book 5001: its lesson list opens straight away
        FlutterPart.Reply reply = open("{\"workcellType\":\"serial\",\"openTaskType\":\"read\",\"isQuickSelect\":true,"
                + "\"mediaId\":\"5001\",\"lessonId\":\"5202\",\"selectStart\":true}");
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals(3, rows().size());
        rows().get(0).performClick();
        flutter.waitMs(500);
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        assertEquals("5201", lessonId(papers, 0));
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void attachmentAnswersTheLessonsPickedAsAttachments() {
        FlutterPart.Reply reply = open("{\"openTaskType\":\"all\"}");
        assertEquals("SelectBookActivity_H", flutter.foreground().getClass().getSimpleName());
        openClassBook(0);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        pickRows(0, 2);
        headerButton("Add").performClick();
        flutter.pump();
        flutter.waitMs(300);
        // an attachment names the lesson as its content (and media), with the lesson's own content type
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        JsonObject first = papers.get(0).getAsJsonObject();
        assertEquals("5201", first.get("contentId").getAsString());
        assertEquals("5201", first.get("mediaId").getAsString());
        assertEquals("EduLesson", first.get("contentType").getAsString());
        assertEquals("5203", papers.get(1).getAsJsonObject().get("contentId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }
}
