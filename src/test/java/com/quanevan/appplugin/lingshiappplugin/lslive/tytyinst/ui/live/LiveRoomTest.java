package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.PatrolO2MView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.StuO2MView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSTool;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.inst.klxt.example.FlutterPart;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live room as Flutter opens it: ShowNativeWindowV2 on /native/EnterClass against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private static final String NATIVE = "com.quanevan.flutter.native";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    /** Flutter's start-up calls for a user of the data file, then the EnterClass route for a lecture. */
    private FlutterPart.Reply enter(String userId, String token, String nickname, String lectureId) {
        return enterLecture(userId, token, nickname, lecture(lectureId));
    }

    /** A one-to-many lecture of course 3001 as Flutter gives it. */
    private static String lecture(String lectureId) {
        return "{\"id\":" + lectureId + ",\"title\":\"Piano for Beginners - Lesson 1\",\"courseId\":\"3001\","
                + "\"lectureType\":\"one_to_many_live\",\"classColorType\":\"standard\",\"teacher\":{\"userId\":\"1001\",\"nickname\":\"Ms. Lin\",\"txImUserId\":\"tx_1001\"}}";
    }

    /** The same for a lecture as Flutter gives it (an SLecture's JSON). */
    private FlutterPart.Reply enterLecture(String userId, String token, String nickname, String lectureJson) {
        signIn(userId, token, nickname);
        return open(lectureJson);
    }

    /** Flutter's start-up calls for a user of the data file (the app starts on the first). */
    private void signIn(String userId, String token, String nickname) {
        if (flutter.backend == null) flutter.start(null);
        flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", null);
        flutter.grant(Manifest.permission.CAMERA);
        flutter.grant(Manifest.permission.RECORD_AUDIO);
        flutter.grant(Manifest.permission.READ_PHONE_STATE);
        String server = flutter.backend.baseUrl();
        String sync = "{\"appType\":\"6\",\"channel\":\"local\",\"appVersion\":\"3.2.0\",\"lan\":\"ch\",\"token\":\"" + token + "\","
                + "\"deviceGuid\":\"dev-local-1\",\"langDir\":\"examples/theme/lang\",\"commonDir\":\"examples/theme/common\",\"server\":{\"domain\":\"" + server + "\",\"id\":\"local-1\"},"
                + "\"startupResponse\":{\"code\":0,\"serverId\":\"local-1\",\"appVersion\":\"3.2.0\",\"baseUrls\":{"
                + "\"UserServiceBaseUrl\":\"" + server + "\",\"SocialServiceBaseUrl\":\"" + server + "/social\","
                + "\"MediaServiceBaseUrl\":\"" + server + "/media\",\"XtBaseUrl\":\"" + server + "/xt\","
                + "\"ResourceServiceBaseUrl\":\"" + server + "/resource\",\"centerUserBaseUrl\":\"" + server + "/center\","
                + "\"LoginServiceBaseUrl\":\"" + server + "/center\",\"WechatBaseUrl\":\"" + server + "/wechat\","
                + "\"txSDKAppid\":\"1400100001\",\"txLiveAppid\":\"1250100001\",\"txLiveBizid\":\"61001\"},"
                + "\"logConfig\":{\"accessKeyId\":\"log-key-id\",\"accessKeySecret\":\"log-key-secret\",\"endPoint\":\"log.local\",\"project\":\"klxt\",\"logStoreName\":\"app\"}},"
                + "\"myProfileResponse\":{\"code\":0,\"userProfile\":{\"userId\":\"" + userId + "\",\"nickname\":\"" + nickname + "\","
                + "\"role\":\"" + (token.startsWith("tok-teacher") ? "groupTeacher" : "groupMember") + "\","
                + "\"instId\":\"101\",\"txImUserId\":\"tx_" + userId + "\"}},"
                + "\"institutionResponse\":{\"code\":0,\"institution\":{\"id\":\"101\",\"code\":\"101\",\"title\":\"Local Music School\","
                + "\"canLive\":true,\"hasUseTytyLive\":true,\"instExtendConfig\":{}}}}";
        FlutterPart.Reply synced = flutter.call(NATIVE, "FPMSyncDataUserRegularUpdate", Collections.singletonMap("jsonStr", sync));
        assertEquals("success", synced.kind);
    }

    /** The EnterClass route for a lecture (an SLecture's JSON). */
    private FlutterPart.Reply open(String lectureJson) {
        String lecture = "{\"lecture\":" + lectureJson + "}";
        String route = "{\"routeKey\":\"/native/EnterClass\",\"arguJson\":" + new com.google.gson.Gson().toJson(lecture) + "}";
        FlutterPart.Reply reply = flutter.call(NATIVE, "ShowNativeWindowV2", Collections.singletonMap("jsonStr", route));
        flutter.waitMs(1500);
        return reply;
    }

    /** Texts the adapter's item views show. */
    private static List<String> texts(Adapter adapter, ViewGroup parent) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, parent), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A call on the backend as a user (method, path under the base URL, token): its JSON answer. */
    private JsonObject backend(String method, String path, String token) {
        return backend(method, path, token, null);
    }

    /** The same with a JSON body. */
    private JsonObject backend(String method, String path, String token, String body) {
        return JsonParser.parseString(flutter.backendCall(token, method, path, body)).getAsJsonObject();
    }

    /** The data file's public course lecture 64002 (an open class) as Flutter gives it. */
    private static final String PUBLIC_LECTURE = "{\"id\":64002,\"title\":\"Open Day Piano Concert\",\"courseId\":\"64001\","
            + "\"courseTitle\":\"Open Day Piano Concert\",\"lectureType\":\"public_course\",\"assignType\":\"inst\","
            + "\"startTime\":\"2030-01-12 10:00:00\",\"endTime\":\"2030-01-12 11:00:00\","
            + "\"teacher\":{\"userId\":\"1001\",\"nickname\":\"Ms. Lin\",\"txImUserId\":\"tx_1001\"}}";

    @Test
    public void anInviteToThePublicCourseShowsItsLinkAsAQrCode() throws Exception {
        enterLecture("1001", "tok-teacher-1001", "Ms. Lin", PUBLIC_LECTURE);
        flutter.click("tvInvite");
        flutter.waitMs(1500);
        assertEquals("Open Day Piano Concert", ((TextView) flutter.find("tvCourseName")).getText().toString());
        flutter.click("bgQrCode");
        // the code is drawn once the server's share link comes back
        ImageView image = (ImageView) flutter.find("ivQrCodeImage");
        String link = null;
        for (int i = 0; i < 50 && link == null; i++) {
            flutter.waitMs(200);
            link = qrText(image);
        }
        assertEquals(flutter.backend.baseUrl() + "/s/public_course_share/64002?from=1001", link);
    }

    @Test
    public void aStudentWhoLeftThePublicCourseIsNotCountedOnline() throws Exception {
        enterLecture("1001", "tok-teacher-1001", "Ms. Lin", PUBLIC_LECTURE);
        Field view = LiveRTCActivity.class.getDeclaredField("mLiveView");
        view.setAccessible(true);
        Field controller = com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.publicView.TeaPublicView.class.getDeclaredField("mTeaController");
        controller.setAccessible(true);
        com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.PubOnlineManager online =
                ((com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.LivePublicTeaController) controller.get(view.get(flutter.foreground()))).getOnlineManager();
        // Tom enters (ENTER) and leaves again (LEAVE): he stays in the list, offline, and only Ms. Lin is in the room
        flutter.im("tx_1002", "group:64004", "{\"lid\":\"64004\",\"cmd\":4}");
        flutter.waitMs(1000);
        assertEquals(1, online.getOnlineUsersSize());
        flutter.im("tx_1002", "group:64004", "{\"lid\":\"64004\",\"cmd\":5}");
        flutter.waitMs(1000);
        assertEquals(0, online.getOnlineUsersSize());
    }

    /** What the image's QR code says, or null while it shows none. */
    private static String qrText(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }

    @Test
    public void theTimerPanelsStartGoesToTheRoomAsATimerStart() throws Exception {
        enter("1001", "tok-teacher-1001", "Ms. Lin", "20001");
        // what the room's IM group carries, as a student's client would get it
        List<String> group = new CopyOnWriteArrayList<>();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getGroupID() != null && msg.getCustomElem() != null) group.add(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
            }
        });
        // the tools panel's grid, 3 a row: the timer is the third; its page gets the app's bridge "external"
        flutter.click("live_online_board_doc_image");
        flutter.touch("recycler_view", 0.83f, 0.25f, 0.83f, 0.25f);
        WebView page = (WebView) ((ViewGroup) flutter.find("wv_timer")).getChildAt(0);
        JSTool bridge = (JSTool) shadowOf(page).getJavascriptInterface("external");
        // the page's start button calls the bridge with the timer's state
        bridge.onTimerStatusChange("{\"role\":\"Teacher\",\"displayTime\":60,\"timeType\":\"desc\",\"timeStatus\":\"start\"}");
        flutter.waitMs(500);
        assertTrue(String.valueOf(group), group.stream().anyMatch(m -> JsonParser.parseString(m).getAsJsonObject().get("cmd").getAsInt() == eCmdType.TIMER_START.id));
    }

    /** Ms. Lin in the data file's lecture 20002, where Tom is in the room: she begins the class and opens the online list. */
    private void beginLecture20002WithTheOnlineList() {
        beginLecture20002();
        flutter.click("live_online_image");
        flutter.waitMs(1000);
    }

    /** Ms. Lin begins the data file's lecture 20002, where Tom is in the room. */
    private FlutterPart.Reply beginLecture20002() {
        return beginLecture20002(false);
    }

    /** The same, with the home page config synced after sign-in when asked, as Flutter's home page does before a room (the room's lesson picker reads it). */
    private FlutterPart.Reply beginLecture20002(boolean homePage) {
        signIn("1001", "tok-teacher-1001", "Ms. Lin");
        if (homePage) {
            String home = "{\"homePageResponse\":{\"code\":0,\"useUI4\":true,\"template\":{\"templateType\":\"teacher\","
                    + "\"areas\":[{\"areaType\":\"tea_expandMaterial\",\"areaTitle\":\"Expand material\",\"subassemblys\":[]}]}}}";
            assertEquals("success", flutter.call(NATIVE, "FPMSyncDataHomePage", Collections.singletonMap("jsonStr", home)).kind);
        }
        FlutterPart.Reply entered = open("{\"id\":20002,\"title\":\"Piano for Beginners - Lesson 2\",\"courseId\":\"3001\","
                + "\"lectureType\":\"one_to_many_live\",\"classColorType\":\"standard\",\"startTime\":\"2026-01-14 18:00:00\","
                + "\"endTime\":\"2026-01-14 18:45:00\",\"teacher\":{\"userId\":\"1001\",\"nickname\":\"Ms. Lin\",\"txImUserId\":\"tx_1001\"}}");
        flutter.click("lite_rtc_begin_btn");
        flutter.waitMs(1500);
        return entered;
    }

    @Test
    public void aStudentsMicSwitchReachesTheServer() throws Exception {
        beginLecture20002WithTheOnlineList();
        // all mics off, then Tom's (the first row) on again
        flutter.click("mic_enable_iv");
        flutter.waitMs(1000);
        flutter.click("item_mic_status");
        flutter.waitMs(1000);
        JsonObject members = JsonParser.parseString(flutter.backend.state()).getAsJsonObject()
                .getAsJsonObject("rooms").getAsJsonObject("20002").getAsJsonObject("members");
        assertFalse(members.getAsJsonObject("1002").get("isMute").getAsBoolean());
        assertTrue(members.getAsJsonObject("1003").get("isMute").getAsBoolean());
        // 5 flowers to Tom: the rows show them on his row only, not on Amy's (offline) as the list's rows are bound again
        flutter.click("item_get_flower_status");
        flutter.waitMs(1000);
        ViewGroup rows = flutter.find("recycle_online_list").findViewById(R.id.rv);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View count = rows.getChildAt(i).findViewById(R.id.tv_flower_count);
            counts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_user_name)).getText() + ":" + (count.isShown() ? ((TextView) count).getText() : ""));
        }
        assertEquals("[Tom:5, Amy:]", String.valueOf(counts));
    }

    @Test
    public void aStudentOnStageLeavesTheTeachersToolsReachable() throws Exception {
        beginLecture20002WithTheOnlineList();
        // Tom onto the platform from his row: his video floats over the big area
        flutter.click("item_up_platform_status");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        View tom = ((ViewGroup) flutter.find("live_platform_container")).getChildAt(0);
        // the tools panel's answer card opens by a tap beside his window
        flutter.click("live_online_board_doc_image");
        flutter.click("item_parent");
        assertTrue(flutter.find("multi_cb_a").isShown());
        flutter.back();
        // off the platform his video is back in his top list tile
        flutter.click("live_online_image");
        flutter.click("item_up_platform_status");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        assertEquals(R.id.live_o2m_item_container, ((View) tom.getParent()).getId());
    }

    /** Ms. Lin begins lecture 20002 in each classroom layout that has a layout of its own, opens the answer card from the tools panel and ends the class. */
    @Test
    public void theClassroomLayoutsOpenTheRoomAndItsTools() {
        for (String layout : new String[]{"list", "around", "video"}) {
            enterLecture("1001", "tok-teacher-1001", "Ms. Lin", "{\"id\":20002,\"title\":\"Piano for Beginners - Lesson 2\",\"courseId\":\"3001\","
                    + "\"lectureType\":\"one_to_many_live\",\"classLayoutType\":\"" + layout + "\",\"startTime\":\"2026-01-14 18:00:00\","
                    + "\"endTime\":\"2026-01-14 18:45:00\",\"teacher\":{\"userId\":\"1001\",\"nickname\":\"Ms. Lin\",\"txImUserId\":\"tx_1001\"}}");
            if (layout.equals("list")) {
                // Tom, online before she opened the room (he leaves as the class ends), has his tile inside the grid
                ViewGroup grid = (ViewGroup) flutter.find("live_users_view");
                boolean shown = false;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    TextView name = grid.getChildAt(i).findViewById(R.id.live_rtc_item_name);
                    shown |= "Tom".contentEquals(name.getText()) && name.getGlobalVisibleRect(new Rect());
                }
                assertTrue(shown);
            }
            flutter.click("lite_rtc_begin_btn");
            flutter.waitMs(1500);
            flutter.click("live_online_board_doc_image");
            flutter.click("item_parent");
            assertTrue(layout, flutter.find("multi_cb_a").isShown());
            // the card's cancel closes it (it stays on back, and over the settings' quit button it takes the tap)
            flutter.click("cancel");
            flutter.click("live_setting_image");
            flutter.click("live_quit_button");
            flutter.click("dialog_btn2");
            flutter.waitMs(1000);
        }
    }

    @Test
    public void aDoubleTapShowsTheStudentOnStageFullScreenAndAnotherBringsHimBack() throws Exception {
        beginLecture20002WithTheOnlineList();
        flutter.click("item_up_platform_status");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        ViewGroup tom = (ViewGroup) ((ViewGroup) flutter.find("live_platform_container")).getChildAt(0);
        View video = tom.getChildAt(0);
        // a double tap on his window: his video fills the whole room
        flutter.doubleTap("live_platform_container", 0.5f, 0.5f);
        flutter.waitMs(100);
        View room = flutter.find("live_main_contain");
        assertEquals(R.id.live_fullScreen_room, ((View) video.getParent()).getId());
        assertEquals(room.getWidth() + "x" + room.getHeight(), video.getWidth() + "x" + video.getHeight());
        // a double tap on the full screen (nothing covers it) puts it back in his window
        flutter.doubleTap("live_fullScreen_container", 0.5f, 0.5f);
        assertEquals(tom, video.getParent());
    }

    @Test
    public void inThePublicCourseTheWhiteboardLeavesTheTeachersVideoShown() throws Exception {
        enterLecture("1001", "tok-teacher-1001", "Ms. Lin", PUBLIC_LECTURE);
        assertTrue(flutter.find("live_whiteboard_area").isShown());
        // her video takes a tap, in a 4:3 window beside the board (the top of the right column): shown, not covered
        flutter.touch("live_rtc_teacher", 0.5f, 0.5f, 0.5f, 0.5f);
        View teacher = flutter.find("live_rtc_teacher");
        Rect board = new Rect(), video = new Rect();
        flutter.find("live_whiteboard_area").getGlobalVisibleRect(board);
        teacher.getGlobalVisibleRect(video);
        assertFalse(board + " " + video, Rect.intersects(board, video));
        assertEquals(teacher.getWidth() * 3, teacher.getHeight() * 4);
    }

    @Test
    public void preEntryOpensTheRoomWithTheStudentsView() throws Exception {
        enter("1002", "tok-student-1002", "Tom", "20001");
        Activity room = flutter.foreground();
        assertTrue(String.valueOf(room), room instanceof LiveRTCActivity);
        Field view = LiveRTCActivity.class.getDeclaredField("mLiveView");
        view.setAccessible(true);
        assertTrue(String.valueOf(view.get(room)), view.get(room) instanceof StuO2MView);
    }

    @Test
    public void aChatMessageSentReachesTheChatList() throws Exception {
        enter("1002", "tok-student-1002", "Tom", "20001");
        flutter.click("live_chat_image");
        ((EditText) flutter.find("live_im_inputmsg_et")).setText("Hello Ms. Lin");
        flutter.find("live_im_sendmsg_layout").performClick();
        flutter.waitMs(500);
        ListView list = (ListView) flutter.find("lite_chat_lv");
        List<String> shown = texts(list.getAdapter(), list);
        assertTrue(String.valueOf(shown), shown.stream().anyMatch(s -> s.contains("Hello Ms. Lin")));
    }

    @Test
    public void theTeachersChatSwitchMutesTheStudentsChatAndEachLeavesTheRoom() throws Exception {
        // Ms. Lin turns all chat off in the online list and steps out through the settings' leave
        enter("1001", "tok-teacher-1001", "Ms. Lin", "20001");
        flutter.click("live_online_image");
        flutter.click("chat_enable_iv");
        flutter.waitMs(500);
        flutter.click("live_setting_image");
        flutter.click("live_leave_button");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        JsonObject room = JsonParser.parseString(flutter.backend.state()).getAsJsonObject().getAsJsonObject("rooms").getAsJsonObject("20001");
        assertFalse(room.get("hasSpeak").getAsBoolean());
        assertFalse(room.getAsJsonObject("members").getAsJsonObject("1001").get("online").getAsBoolean());
        // Tom's chat window shows the muted bar instead of the input
        signIn("1002", "tok-student-1002", "Tom");
        open(lecture("20001"));
        flutter.click("live_chat_image");
        View ban = flutter.find("live_new_send_ban_ll");
        assertTrue(ban.isShown());
        assertFalse(ban.getRootView().findViewById(R.id.live_im_inputmsg_et).isShown());
        // back closes the chat window, and in the room it keeps him there; he leaves through the settings' quit
        flutter.back();
        assertFalse(ban.isShown());
        flutter.back();
        assertTrue(flutter.foreground() instanceof LiveRTCActivity);
        flutter.click("live_setting_image");
        flutter.click("live_quit_button");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        assertFalse(flutter.foreground() instanceof LiveRTCActivity);
        room = JsonParser.parseString(flutter.backend.state()).getAsJsonObject().getAsJsonObject("rooms").getAsJsonObject("20001");
        assertFalse(room.getAsJsonObject("members").getAsJsonObject("1002").get("online").getAsBoolean());
        // the room's loading dialog went with it
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The route's reply to a join the server refused: Flutter hears the page did not open, and no room shows. */
    private void assertPageNotOpened(FlutterPart.Reply reply) {
        long end = System.currentTimeMillis() + 5000;
        while ("no reply".equals(reply.kind) && System.currentTimeMillis() < end) flutter.waitMs(50);
        assertEquals("success", reply.kind);
        assertEquals(false, JsonParser.parseString((String) reply.value).getAsJsonObject().get("pageOpened").getAsBoolean());
        assertFalse(flutter.foreground() instanceof LiveRTCActivity);
    }

    @Test
    public void aJoinTheServerRefusesAnswersPageNotOpened() {
        assertPageNotOpened(enter("1002", "tok-student-1002", "Tom", "20099"));
    }

    @Test
    public void aJoinToThePublicCourseTheServerRefusesAnswersPageNotOpened() {
        // Lily (63501) is in no lecture of the data file: the server refuses her join to 64002
        assertPageNotOpened(enterLecture("63501", "tok-student-63501", "Lily", PUBLIC_LECTURE));
    }

    @Test
    public void aHandUpReachesTheServerAsTheStudentsState() throws Exception {
        enter("1002", "tok-student-1002", "Tom", "20001");
        flutter.click("live_online_hand");
        flutter.waitMs(1000);
        String hand = null;
        for (JsonElement u : backend("GET", "/social/course/Live/Room/All/User/20001?startPos=0&endPos=49", "tok-student-1002").getAsJsonArray("liveUsers")) {
            if ("1002".equals(u.getAsJsonObject().get("userId").getAsString()) && u.getAsJsonObject().has("handType")) {
                hand = u.getAsJsonObject().get("handType").getAsString();
            }
        }
        assertEquals("up_hand", hand);
    }

    @Test
    public void anAnswerCardTheTeacherCreatesReachesTheServerAndShowsItsAnswers() throws Exception {
        enter("1001", "tok-teacher-1001", "Ms. Lin", "20001");
        flutter.click("live_online_board_doc_image");
        flutter.click("item_parent");
        flutter.click("multi_cb_a");
        flutter.click("confirm");
        flutter.waitMs(1000);
        JsonObject question = backend("GET", "/social/answerCard/Latest/Question/Room/30001", "tok-teacher-1001").getAsJsonObject("question");
        assertEquals("[\"A\"]", String.valueOf(question.get("answer")));
        assertEquals("A", ((TextView) flutter.find("tv_zqda")).getText().toString());
        assertEquals("0", ((TextView) flutter.find("tv__tjrs")).getText().toString());
    }

    @Test
    public void aStudentsAnswerToTheTeachersCardReachesTheServerAsHis() throws Exception {
        signIn("1002", "tok-student-1002", "Tom");
        // Ms. Lin's open card in the room (single choice, B right), made through the route her room calls
        String id = backend("POST", "/social/answerCard/Question/Create", "tok-teacher-1001", "{\"QuestionArgu\":{\"roomId\":\"30001\","
                + "\"questionType\":\"singleChoice\",\"answer\":[\"B\"],\"items\":[{\"option\":\"A\"},{\"option\":\"B\"},{\"option\":\"C\"}]}}")
                .getAsJsonObject("question").get("questionId").getAsString();
        // Tom's room fetches it on entry; after the countdown the sheet shows its options: he picks B and submits
        open(lecture("20001"));
        flutter.waitMs(3500);
        ((ViewGroup) flutter.find("live_answer_sheet_rcv")).getChildAt(1).findViewById(R.id.multi_cb_a).performClick();
        flutter.click("live_answer_sheet_submit");
        flutter.waitMs(1000);
        JsonObject answer = JsonParser.parseString(flutter.backend.state()).getAsJsonObject().getAsJsonObject("questions")
                .getAsJsonObject(id).getAsJsonObject("answers").getAsJsonObject("1002");
        assertEquals("[\"B\"]", String.valueOf(answer.get("userAnswer")));
        assertTrue(answer.get("correct").getAsBoolean());
    }

    @Test
    public void theTeachersAnswersGoOnUpdatingAfterAnotherScreenWasInFront() throws Exception {
        beginLecture20002(true);
        flutter.click("live_online_board_doc_image");
        flutter.click("item_parent");
        flutter.click("multi_cb_a");
        flutter.click("confirm");
        flutter.waitMs(1000);
        // the room's lesson picker is in front when the answers' 5 s poll comes; back to the room
        flutter.click("live_open_lesson");
        flutter.waitMs(6000);
        flutter.back();
        // Tom answers: the next poll counts him
        String id = backend("GET", "/social/answerCard/Latest/Question/Room/30002", "tok-teacher-1001").getAsJsonObject("question").get("questionId").getAsString();
        backend("POST", "/social/answerCard/Question/Submit", "tok-student-1002", "{\"UserAnswerArgu\":{\"questionId\":\"" + id + "\",\"roomId\":\"30002\",\"userAnswer\":[\"A\"]}}");
        flutter.waitMs(6000);
        assertEquals("1", ((TextView) flutter.find("tv__tjrs")).getText().toString());
    }

    /** A lecture's JSON with more fields. */
    private static String with(String lectureJson, String fields) {
        return lectureJson.substring(0, lectureJson.length() - 1) + "," + fields + "}";
    }

    @Test
    public void theLecturesAssistantOpensAnAnswerCardFromHisTools() throws Exception {
        // Mr. Wu (63502), a teacher of the school, is lecture 20001's assistant: his tools offer the answer card
        enterLecture("63502", "tok-teacher-63502", "Mr. Wu", with(lecture("20001"), "\"assistant\":{\"userId\":\"63502\",\"nickname\":\"Mr. Wu\",\"txImUserId\":\"tx_63502\"}"));
        flutter.click("live_online_board_doc_image");
        flutter.click("item_parent");
        assertTrue(flutter.find("multi_cb_a").isShown());
    }

    @Test
    public void aPatrolTeacherWatchesTheRoomAndLeavesIt() throws Exception {
        // Mr. Wu is neither the teacher nor the assistant of 20002: the room takes him for its patrol teacher
        enterLecture("63502", "tok-teacher-63502", "Mr. Wu", with(lecture("20002"), "\"startTime\":\"2026-01-14 18:00:00\",\"endTime\":\"2026-01-14 18:45:00\""));
        Activity room = flutter.foreground();
        assertTrue(String.valueOf(room), room instanceof LiveRTCActivity);
        Field view = LiveRTCActivity.class.getDeclaredField("mLiveView");
        view.setAccessible(true);
        assertTrue(String.valueOf(view.get(room)), view.get(room) instanceof PatrolO2MView);
        // his online list shows the students but none of the room-wide switches (all mics, chat, hands) nor the seat rotation
        flutter.click("live_online_image");
        flutter.waitMs(1000);
        assertTrue(flutter.find("recycle_online_list").isShown());
        for (String id : new String[] {"mic_enable_iv", "chat_enable_iv", "hand_enable_iv", "banner"}) assertFalse(id, flutter.find(id).isShown());
        flutter.click("online_close_iv");
        flutter.click("live_setting_image");
        flutter.click("live_quit_button");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        assertFalse(flutter.foreground() instanceof LiveRTCActivity);
        JsonObject members = JsonParser.parseString(flutter.backend.state()).getAsJsonObject().getAsJsonObject("rooms").getAsJsonObject("20002").getAsJsonObject("members");
        assertFalse(members.getAsJsonObject("63502").get("online").getAsBoolean());
    }

    @Test
    public void endingTheClassClosesTheRoomOnTheServer() throws Exception {
        enter("1001", "tok-teacher-1001", "Ms. Lin", "20001");
        flutter.click("live_setting_image");
        flutter.click("live_quit_button");
        flutter.click("dialog_btn2");
        flutter.waitMs(1000);
        assertFalse(flutter.foreground() instanceof LiveRTCActivity);
        assertEquals(-3509, backend("POST", "/social/course/V2/Live/Room/Join/20001", "tok-student-1002").get("code").getAsInt());
    }

    /** A room message from Ms. Lin's device to lecture 20001's IM group, in the form her room sends (cmd and the rest). */
    private void fromTeacher(String rest) {
        flutter.im("tx_1001", "group:40001", "{\"lid\":\"40001\"," + rest + "}");
        flutter.waitMs(1000);
    }

    @Test
    public void aStudentsBuzzerAnswerWinsOnTheTeachersScreen() {
        beginLecture20002WithTheOnlineList();
        flutter.click("online_close_iv");
        // the tools panel's rush to answer (second row, middle); Tom's device answers (LIVE_RESPONDER_CALL to her)
        flutter.click("live_online_board_doc_image");
        flutter.touch("recycler_view", 0.5f, 0.75f, 0.5f, 0.75f);
        flutter.click("btn_start_forestall");
        flutter.im("tx_1002", "group:40003", "{\"lid\":\"40003\",\"cmd\":43,\"uid\":\"tx_1001\"}");
        // the round's ten seconds run out: he is the winner
        flutter.waitMs(11000);
        assertEquals("Tom", ((TextView) flutter.find("tv_forestall_stu_name")).getText().toString());
        // and the room hears it (LIVE_RESPONDER_END naming him)
        assertTrue(flutter.imSent().stream().anyMatch(m -> m.contains("\"txt\":\"tx_1002\",\"cmd\":44,")));
    }

    @Test
    public void aStudentsRepeatedBuzzerAnswerCountsOnce() {
        beginLecture20002WithTheOnlineList();
        flutter.click("online_close_iv");
        flutter.click("live_online_board_doc_image");
        flutter.touch("recycler_view", 0.5f, 0.75f, 0.5f, 0.75f);
        flutter.click("btn_start_forestall");
        // Tom, the round's one candidate, answers twice: one of one has answered
        flutter.im("tx_1002", "group:40003", "{\"lid\":\"40003\",\"cmd\":43,\"uid\":\"tx_1001\"}");
        flutter.im("tx_1002", "group:40003", "{\"lid\":\"40003\",\"cmd\":43,\"uid\":\"tx_1001\"}");
        flutter.waitMs(500);
        String status = ((TextView) flutter.find("tv_forestall_status")).getText().toString();
        assertTrue(status, status.endsWith("1/1"));
    }

    @Test
    public void theTeachersDrawGrantLetsTheStudentsStrokesReachTheWhiteboard() {
        enter("1002", "tok-student-1002", "Tom", "20001");
        // Ms. Lin opens the whiteboard (OPEN_WB), then lets Tom draw (LIVE_AUTHORIZED_BRUSH): his pen shows
        fromTeacher("\"cmd\":17");
        fromTeacher("\"cmd\":47,\"uid\":\"tx_1002\",\"ej\":\"{\\\"byTeacher\\\":true}\"");
        assertTrue(flutter.find("live_push_white_board_pen_btn").isShown());
        flutter.touch("whiteboard_container", 0.2f, 0.2f, 0.3f, 0.3f, 0.4f, 0.2f);
        ViewGroup board = (ViewGroup) flutter.find("whiteboard_container");
        assertEquals(1, ((com.tencent.teduboard.TEduBoardController.BoardView) board.getChildAt(0)).getStrokes().size());
    }

    @Test
    public void aStudentPutOnStageShowsInTheBigPlaceAndGoesBack() {
        enter("1002", "tok-student-1002", "Tom", "20001");
        // Ms. Lin's seat list seats Tom, then UP_PLATFORM names him: his own tile moves into the big place
        fromTeacher("\"sl\":[\"tx_1002\"],\"cmd\":33");
        fromTeacher("\"cmd\":19,\"uid\":\"tx_1002\"");
        View tom = ((ViewGroup) flutter.find("live_big_platform_container")).getChildAt(0);
        assertEquals("Tom", ((TextView) tom.findViewById(R.id.live_rtc_item_name)).getText().toString());
        // DOWN_PLATFORM: back in his top tile, Ms. Lin in the big place
        fromTeacher("\"cmd\":20,\"uid\":\"tx_1002\"");
        assertEquals(R.id.live_o2m_item_container, ((View) tom.getParent()).getId());
        View big = ((ViewGroup) flutter.find("live_big_platform_container")).getChildAt(0);
        assertEquals("Ms. Lin", ((TextView) big.findViewById(R.id.live_rtc_item_name)).getText().toString());
    }

    @Test
    public void theBuzzerEndsAndItsRestartBeginsAnotherRound() {
        beginLecture20002();
        // the tools panel's fifth item, "Rush to answer": nobody answers in its 10 s
        flutter.click("live_online_board_doc_image");
        flutter.touch("recycler_view", 0.5f, 0.75f, 0.5f, 0.75f);
        flutter.click("btn_start_forestall");
        flutter.waitMs(11000);
        assertFalse(flutter.find("tv_forestall_status").isShown());
        flutter.click("ll_start_big_btn");
        assertTrue(flutter.find("tv_forestall_status").isShown());
    }

    /** Ms. Lin begins lecture 20002 and opens, from the room, a lesson of its book 5001 (the lessons lie in a row). */
    private FlutterPart.Reply openLessonFromTheRoom(float lessonX) {
        FlutterPart.Reply entered = beginLecture20002(true);
        flutter.click("live_open_lesson");
        flutter.waitMs(1500);
        flutter.click("child_layout");
        flutter.waitMs(1500);
        flutter.touch("rv", lessonX, 0.15f, lessonX, 0.15f);
        flutter.waitMs(2000);
        return entered;
    }

    @Test
    public void aLessonOpenedFromTheRoomShowsItsPagesWithTheRoomInFrontAndItsCourseProcessGoesToThePagePicked() {
        // "Mary had a little lamb", two pages; the picker's lists reload once the room has saved where the class is
        openLessonFromTheRoom(0.625f);
        flutter.waitMs(2000);
        assertTrue(String.valueOf(flutter.foreground()), flutter.foreground() instanceof LiveRTCActivity);
        assertEquals("/2", ((TextView) flutter.find("wb_lesson_pages_number")).getText().toString());
        // the course process lists the lesson's two pages; the second picked
        flutter.click("pageController");
        flutter.waitMs(500);
        flutter.touch("rv", 0.5f, 0.22f, 0.5f, 0.22f);
        flutter.waitMs(1500);
        assertEquals("2", ((TextView) flutter.find("wb_lesson_cur_pages_number")).getText().toString());
    }

    @Test
    public void endClassWithALessonOpenSavesItsRecord() throws Exception {
        FlutterPart.Reply entered = openLessonFromTheRoom(0.625f);
        // the lesson's record: its first page finished, so the class goes on at the second
        flutter.click("live_setting_image");
        flutter.click("live_quit_button");
        flutter.waitMs(1000);
        flutter.click("finishCb");
        flutter.click("finishCourse");
        flutter.click("dialog_btn2");
        flutter.waitMs(1500);
        JsonObject record = JsonParser.parseString(flutter.backend.state()).getAsJsonObject()
                .getAsJsonObject("progress").getAsJsonArray("3001").get(0).getAsJsonObject();
        assertEquals("5203 no_start 1", record.get("lessonId").getAsString() + " " + record.get("pageStatus").getAsString() + " " + record.get("pageIndex").getAsString());
        assertFalse(flutter.foreground() instanceof LiveRTCActivity);
        // the room's result reaches the entry that started it for a result, which answers Flutter
        assertEquals("success", entered.kind);
    }

    @Test
    public void seekHelpSendsTheStudentsProblem() {
        enter("1002", "tok-student-1002", "Tom", "20001");
        flutter.click("live_setting_image");
        flutter.click("iv_seek_help");
        // a quick problem from the list becomes the description
        flutter.click("tv_quick_problem");
        flutter.touch("rv_problem_list", 0.5f, 0.1f, 0.5f, 0.1f);
        String problem = ((EditText) flutter.find("et_input_problem_desp")).getText().toString();
        flutter.click("btn_confirm");
        flutter.waitMs(500);
        // the report goes to the log service, and the screen capture is asked for
        assertTrue(ShadowLog.getLogsForTag("AliyunLOG").stream().anyMatch(l -> l.msg.contains("tx_1002") && l.msg.contains(problem)));
        assertTrue(String.valueOf(flutter.waitingOutside()), flutter.waitingOutside().getComponent().getClassName().endsWith("MediaProjectionPermissionActivity"));
    }

    @Test
    public void theTeachersTimerShowsOnTheStudentsScreen() throws Exception {
        enter("1002", "tok-student-1002", "Tom", "20001");
        // her timer page stores the running timer, her room sends TIMER_START: his room reads it and shows the timer
        backend("PUT", "/xt/index.php/live/timer?lectureId=20001", "tok-teacher-1001",
                "{\"TimerArg\":{\"role\":\"Teacher\",\"displayTime\":60,\"timeType\":\"desc\",\"timeStatus\":\"ongoing\"}}");
        fromTeacher("\"cmd\":35");
        assertTrue(flutter.find("wv_timer").isShown());
    }

    @Test
    public void theAssistantsFlowersReachTheServerInTheCountGiven() throws Exception {
        enterLecture("63502", "tok-teacher-63502", "Mr. Wu", with(lecture("20001"), "\"assistant\":{\"userId\":\"63502\",\"nickname\":\"Mr. Wu\",\"txImUserId\":\"tx_63502\"}"));
        Field view = LiveRTCActivity.class.getDeclaredField("mLiveView");
        view.setAccessible(true);
        Field controller = StuO2MView.class.getDeclaredField("mStuController");
        controller.setAccessible(true);
        com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser tom = new com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser();
        tom.userId = "1002";
        tom.txImUserId = "tx_1002";
        ((com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreAssisController) controller.get(view.get(flutter.foreground()))).giveFlower(tom, 3, null);
        flutter.waitMs(1000);
        JsonObject flowers = JsonParser.parseString(flutter.backend.state()).getAsJsonObject().getAsJsonObject("flowers").getAsJsonObject("20001");
        assertEquals(3, flowers.get("1002").getAsInt());
    }

    @Test
    public void aStudentLeavesTheRoomWhenTheVideoRoomsExitAnswerNeverComes() {
        enter("1002", "tok-student-1002", "Tom", "20001");
        // the video room stops answering: its exit callback never arrives
        com.tencent.trtc.TRTCCloud.sharedInstance(null).setListener(null);
        flutter.click("live_setting_image");
        flutter.click("live_quit_button");
        flutter.click("dialog_btn2");
        flutter.waitMs(6000);
        assertFalse(flutter.foreground() instanceof LiveRTCActivity);
    }
}
