package com.quanevan.appplugin.lingshiappplugin.sourceselector;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book selector's isAddClassExam flow: the exam picker lists the exercise service's modules, categories and papers. */
@RunWith(RobolectricTestRunner.class)
public class SelectExamFlowTest extends SelectBookTestBase {
    @Test
    public void addClassExamAnswersThePaperPicked() {
        FlutterPart.Reply reply = open("{\"isAddClassExam\":true}");
        // module 60001 "Graded exams", its first category 60011 "Grade 1": papers 60101 and 60102
        assertEquals(2, rows().size());
        assertEquals("Grade 1 aural test", ((TextView) rows().get(1).findViewById(R.id.base_title_bottom)).getText().toString());
        rows().get(1).performClick();
        flutter.pump();
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(1, papers.size());
        JsonObject paper = papers.get(0).getAsJsonObject();
        assertEquals("60102", paper.get("mediaId").getAsString());
        assertEquals("ExaminationPaper", paper.get("contentType").getAsString());
        assertEquals(12, paper.get("lessonCount").getAsInt());
        assertEquals("MainActivity", flutter.foreground().getClass().getSimpleName());
    }

    @Test
    public void anExamBookOpensItsPapersWhichArePickedAndConfirmed() {
        open("{\"isAddClassExam\":true}");
        flutter.back();
        flutter.waitMs(300);
        // opened a second time, the picker switches modules when the left tab is touched:
        // module 60002 "Exercise books" holds the exam book 60104
        FlutterPart.Reply reply = open("{\"isAddClassExam\":true}");
        View tabs = flutter.find("scrollview"), tab = all("tab_btn").get(1);
        int[] at = new int[2], tabAt = new int[2];
        tabs.getLocationInWindow(at);
        tab.getLocationInWindow(tabAt);
        float x = (tabAt[0] - at[0] + tab.getWidth() / 2f) / tabs.getWidth(), y = (tabAt[1] - at[1] + tab.getHeight() / 2f) / tabs.getHeight();
        flutter.touch("scrollview", x, y, x, y);
        flutter.waitMs(500);
        assertEquals(1, rows().size());
        rows().get(0).performClick();
        flutter.waitMs(800);
        // its category 60021 "Unit 1 Note names": papers 60111 and 60112, both picked
        assertEquals("SelectLessonsActivity", flutter.foreground().getClass().getSimpleName());
        assertEquals(2, rows().size());
        pickRows(0, 1);
        headerButton("Add").performClick();
        flutter.pump();
        JsonArray papers = answer(reply).getAsJsonArray("papers");
        assertEquals(2, papers.size());
        assertEquals("60111", papers.get(0).getAsJsonObject().get("contentId").getAsString());
        assertEquals("60112", papers.get(1).getAsJsonObject().get("contentId").getAsString());
    }
}
