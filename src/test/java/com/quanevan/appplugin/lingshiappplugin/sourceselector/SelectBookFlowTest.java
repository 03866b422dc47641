package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The book selector (/native/SelectBookPage) run through ShowNativeWindowV2 against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectBookFlowTest extends SelectBookTestBase {
    @Test
    public void closingAnswersTheEmptyResult() {
        FlutterPart.Reply reply = open("{\"isAddClassBook\":true}");
        assertEquals("SelectBookActivity_H", flutter.foreground().getClass().getSimpleName());
        flutter.click("activity_close_btn");
        flutter.waitMs(300);
        assertEquals(0, answer(reply).getAsJsonArray("papers").size());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void addClassBookAnswersTheTwoBooksPicked() {
        FlutterPart.Reply reply = open("{\"isAddClassBook\":true}");
        // the class's books, as the backend stand-in holds them for group 801
        assertEquals(2, all("grid_cell_media_layout").size());
        clickItem("grid_cell_media_layout", 0);
        clickItem("grid_cell_media_layout", 1);
        flutter.click("cfb_sure");
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        assertEquals("5001", papers.get(0).getAsJsonObject().get("contentId").getAsString());
        assertEquals("5002", papers.get(1).getAsJsonObject().get("contentId").getAsString());
    }

    @Test
    public void addClassLectureAnswersTheLessonsPickedOfOneBook() {
        FlutterPart.Reply reply = open("{\"isAddClassLecture\":true}");
        clickItem("grid_cell_media_layout", 0);
        flutter.waitMs(500);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        // book 5001 holds the lessons 5201, 5202 and 5203
        assertEquals(3, rows().size());
        pickRows(0, 2);
        View sure = headerButton("Add");
        sure.performClick();
        flutter.pump();
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        assertEquals("5201", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("5203", papers.get(1).getAsJsonObject().get("lessonId").getAsString());
    }

    @Test
    public void appointStudyProgressAnswersTheLessonAndPagePicked() {
        String argu = "{\"isAppointStudyProgress\":true,\"serviceParam\":{\"domain\":\"" + flutter.vars.get("server")
                + "\",\"serverId\":\"local-1\"},\"mediaId\":\"5001\",\"lessonId\":\"5201\",\"chapterId\":\"5101\",\"pageIndex\":\"0\"}";
        FlutterPart.Reply reply = open(argu);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        rows().get(2).performClick();
        flutter.waitMs(800);
        // lesson 5203 "Mary had a little lamb": its two pages
        assertEquals("SelectLessonPagesActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals(2, rows().size());
        rows().get(1).performClick();
        flutter.waitMs(300);
        // the page opens in the preview, where it is chosen
        assertEquals("PagesPreviewActivity", flutter.foreground().getClass().getSimpleName());
        flutter.click("btn_save");
        flutter.waitMs(500);
        JsonObject progress = answer(reply).getAsJsonObject("studyProgress");
        assertEquals("5001", progress.get("bookId").getAsString());
        assertEquals("5203", progress.get("lessonId").getAsString());
        assertEquals(1, progress.get("pageIndex").getAsInt());
    }

    @Test
    public void taskSettingAnswersThePagesPickedInThePreview() {
        // a read task; adding to the lecture book makes the lesson list multi-select, with page assignment
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"isToAddLectureBook\":true}");
        assertEquals("SelectBookActivity_H", flutter.foreground().getClass().getSimpleName());
        // the class content tab, then book 5001
        openClassBook(0);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        pickRows(0, 2);
        headerButton("By page").performClick();
        flutter.waitMs(800);
        // one tab a lesson picked; lesson 5201's two pages
        assertEquals("SelectLessonPagesActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals(2, rows().size());
        rows().get(1).performClick();
        flutter.waitMs(800);
        assertEquals("PagesPreviewActivity", flutter.foreground().getClass().getSimpleName());
        flutter.click("cfb_checked_all");
        flutter.click("btn_save");
        flutter.waitMs(300);
        headerButton("Add").performClick();
        flutter.pump();
        // lesson 5203 has no page picked: the prompt names it, and creating drops it
        flutter.click("dialog_btn2");
        flutter.waitMs(500);
        JsonObject answer = answer(reply);
        JsonArray papers = answer.getAsJsonArray("papers");
        assertEquals(1, papers.size());
        assertEquals("5201", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("[1]", papers.get(0).getAsJsonObject().get("contentIndexs").toString());
        assertEquals("5001", answer.get("contentId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void thePreviewOfAPageNotDownloadedStillSelectsAllAndSwitchesMode() {
        open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"isToAddLectureBook\":true}");
        openClassBook(0);
        pickRows(0, 2);
        headerButton("By page").performClick();
        flutter.waitMs(800);
        // page 5201-2's picture, kept from the list, is gone, and the server can no longer be reached
        com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global.downloadedFileManager
                .removeFile(flutter.vars.get("server") + "/files/page/5201-2.png");
        flutter.backend.stop();
        rows().get(1).performClick();
        flutter.waitMs(800);
        flutter.click("cfb_checked_all");
        flutter.click("select_list_tab");
        assertEquals("PagesPreviewActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void backFromPagesPickedAsksBeforeLeaving() {
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"isToAddLectureBook\":true}");
        openClassBook(0);
        pickRows(0, 2);
        headerButton("By page").performClick();
        flutter.waitMs(800);
        rows().get(1).performClick();
        flutter.waitMs(800);
        flutter.click("cfb_checked_all");
        flutter.click("btn_save");
        flutter.waitMs(300);
        // a page is picked: back asks first, and the pages screen stays until the user confirms
        flutter.back();
        assertEquals("SelectLessonPagesActivity", flutter.foreground().getClass().getSimpleName());
        String message = com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
                .getString(com.quanevan.appplugin.lingshiappplugin.R.string.on_page_finish_message);
        assertEquals(message, ((android.widget.TextView) flutter.find("mdialog_message_tv")).getText().toString());
        flutter.click("dialog_btn2");
        flutter.waitMs(300);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals("no reply", reply.kind);
    }

    @Test
    public void taskSettingWithTheBookAndChapterGivenAnswersTheLessonsPicked() {
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"contentId\":\"5001\",\"chapterId\":\"5101\"}");
        // no book picker: the lesson list opens on chapter 5101, lessons 5201 and 5202
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals(2, rows().size());
        pickRows(0, 1);
        headerButton("Add").performClick();
        flutter.pump();
        JsonObject answer = answer(reply);
        JsonArray papers = answer.getAsJsonArray("papers");
        assertEquals(2, papers.size());
        assertEquals("5201", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("5202", papers.get(1).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("5001", answer.get("contentId").getAsString());
        assertEquals("5101", answer.get("chapterId").getAsString());
    }

    @Test
    public void backFromTheGivenChaptersLessonsAnswersTheEmptyResult() {
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"contentId\":\"5001\",\"chapterId\":\"5101\"}");
        flutter.back();
        assertEquals(0, answer(reply).getAsJsonArray("papers").size());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void editingATaskAnswersTheOneLessonTapped() {
        // a task that isn't page-assigned names one lesson: its book's lesson list, where a tap picks and ends
        FlutterPart.Reply reply = open("{\"workcellType\":\"plan\",\"openTaskType\":\"read\",\"taskSetting\":{\"taskType\":\"read\",\"contentId\":\"5001\",\"lessonId\":\"5201\"}}");
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        rows().get(1).performClick();
        flutter.pump();
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        assertEquals("5202", papers.get(0).getAsJsonObject().get("lessonId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void aLockedLessonDoesNotOpen() {
        String argu = "{\"isAppointStudyProgress\":true,\"serviceParam\":{\"domain\":\"" + flutter.vars.get("server")
                + "\",\"serverId\":\"local-1\"},\"mediaId\":\"5003\",\"lessonId\":\"5221\",\"chapterId\":\"5121\",\"pageIndex\":\"0\"}";
        FlutterPart.Reply reply = open(argu);
        // book 5003 (paid): 5221 is free, 5222 "Ode to Joy" is locked
        assertEquals(2, rows().size());
        rows().get(1).performClick();
        flutter.waitMs(800);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        // the lesson shows its lock, and neither the pages screen nor an answer to Flutter follows
        assertEquals(View.VISIBLE, rows().get(1).findViewById(rows().get(1).getResources()
                .getIdentifier("lock_view_container", "id", flutter.foreground().getPackageName())).getVisibility());
        assertEquals("no reply", reply.kind);
        // the lesson's unlock goes through NgBookOpener with the tip asked for: a teacher (not a
        // class member) gets the "ask your teacher" toast, and no activation screen opens
        assertEquals(com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
                        .getString(com.quanevan.appplugin.lingshiappplugin.R.string.description_dqnrkncyjyzt),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedLessonAsksAClassMemberToContactTheTeacher() throws Exception {
        // the same user synced as a class member
        for (String line : Files.readAllLines(new File("examples/select-close.steps").toPath())) {
            if (line.contains("FPMSyncDataUserRegularUpdate")) {
                flutter.runStep(line.replace("groupTeacher", "groupMember"));
            }
        }
        String argu = "{\"isAppointStudyProgress\":true,\"serviceParam\":{\"domain\":\"" + flutter.vars.get("server")
                + "\",\"serverId\":\"local-1\"},\"mediaId\":\"5003\",\"lessonId\":\"5221\",\"chapterId\":\"5121\",\"pageIndex\":\"0\"}";
        FlutterPart.Reply reply = open(argu);
        rows().get(1).performClick();
        flutter.waitMs(800);
        // a prompt instead of the toast; its one button only closes it, the lesson list stays
        String message = com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils
                .getString(com.quanevan.appplugin.lingshiappplugin.R.string.description_nhmygnrqx);
        assertEquals(message, ((android.widget.TextView) flutter.find("mdialog_message_tv")).getText().toString());
        flutter.click("dialog_btn1");
        flutter.waitMs(300);
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals("no reply", reply.kind);
    }

    @Test
    public void shareToBookAnswersTheBooksLeftPickedAsPapers() {
        FlutterPart.Reply reply = open("{\"isShareToBook\":true}");
        assertEquals("SelectBookActivity_H", flutter.foreground().getClass().getSimpleName());
        // the class content tab: group 801's books 5001 and 5002
        clickItem("tab_btn", 1);
        flutter.waitMs(500);
        assertEquals(2, all("grid_cell_media_layout").size());
        // a second tap on a book takes it out of the pick again
        clickItem("grid_cell_media_layout", 0);
        clickItem("grid_cell_media_layout", 1);
        clickItem("grid_cell_media_layout", 0);
        flutter.click("cfb_sure");
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        assertEquals("5002", papers.get(0).getAsJsonObject().get("contentId").getAsString());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void editingAPageTaskNotCompletedOpensItsLessonsPages() {
        open("{\"isAddClassBook\":true}");
        com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting setting =
                new com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting();
        setting.taskType = com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eTaskType.read;
        setting.lessonId = "5201";
        setting.lessonTitle = "5201";
        setting.taskTitle = "read";
        setting.contentIndexs = new Integer[]{1};
        com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonPagesActivity
                .updatePlanTask(flutter.foreground(), setting, false);
        flutter.waitMs(800);
        // update mode: lesson 5201's two pages
        assertEquals("SelectLessonPagesActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals(2, rows().size());
    }

    /** Reaches the preview of lesson 5203's second page, as appointStudyProgressAnswersTheLessonAndPagePicked does. */
    private void openPagePreview() {
        open("{\"isAppointStudyProgress\":true,\"serviceParam\":{\"domain\":\"" + flutter.vars.get("server")
                + "\",\"serverId\":\"local-1\"},\"mediaId\":\"5001\",\"lessonId\":\"5201\",\"chapterId\":\"5101\",\"pageIndex\":\"0\"}");
        rows().get(2).performClick();
        flutter.waitMs(800);
        rows().get(1).performClick();
        flutter.waitMs(800);
        assertEquals("PagesPreviewActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void thePagePreviewRecreatedWithItsPagesGoneStillOpens() {
        openPagePreview();
        // recreated (the page list was handed over once, through DataHolder)
        android.app.Activity again = org.robolectric.Robolectric.buildActivity(
                com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.PagesPreviewActivity.class,
                flutter.foreground().getIntent()).setup().get();
        assertEquals(false, again.isFinishing());
    }

    @Test
    public void thePagePreviewListensForCalls() {
        flutter.grant(android.Manifest.permission.READ_PHONE_STATE);
        openPagePreview();
        android.telephony.TelephonyManager phone = flutter.foreground().getSystemService(android.telephony.TelephonyManager.class);
        org.junit.Assert.assertTrue(org.robolectric.Shadows.shadowOf(phone).getLastTelephonyCallback()
                instanceof android.telephony.TelephonyCallback.CallStateListener);
    }
}
