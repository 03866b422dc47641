package com.quanevan.appplugin.lingshiappplugin.lslive.server.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.RecentUseContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.CourseDetailV3;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.CenterService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The service layer (ServiceRunnable, UrlAssembler, HttpRequest, LSHttpClient) after Flutter's
 * FPMSyncDataUserRegularUpdate has pointed it at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServiceTest {
    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    /** What a service answered its listener. */
    static class Answer<T> implements onServiceListener<T> {
        T resp;
        Exception error;
        boolean done;

        @Override
        public void onFinish(T resp, Exception error) {
            this.resp = resp;
            this.error = error;
            done = true;
        }

        boolean failed() {
            return error != null || !((ServiceResponse) resp).isSucess();
        }
    }

    private <T> Answer<T> await(Answer<T> answer) {
        long end = System.currentTimeMillis() + 15000;
        while (!answer.done && System.currentTimeMillis() < end) {
            flutter.waitMs(20);
        }
        assertTrue("the listener was called", answer.done);
        return answer;
    }

    /** Starts the app and has Flutter sync the user as it does after login. */
    private void startAndSync(String token, String userId, String nickname, String role) {
        flutter.start(null);
        assertEquals(0, flutter.call("com.quanevan.plugin.appplugin", "initGlobalWithPermission", null).value);
        String server = flutter.vars.get("server");
        String json = "{\"appType\":\"6\",\"channel\":\"local\",\"appVersion\":\"3.2.0\",\"lan\":\"ch\",\"token\":\"" + token + "\","
                + "\"deviceGuid\":\"dev-local-1\",\"server\":{\"domain\":\"" + server + "\",\"id\":\"local-1\"},"
                + "\"startupResponse\":{\"code\":0,\"serverId\":\"local-1\",\"appVersion\":\"3.2.0\",\"baseUrls\":{"
                + "\"UserServiceBaseUrl\":\"" + server + "\",\"SocialServiceBaseUrl\":\"" + server + "/social\","
                + "\"MediaServiceBaseUrl\":\"" + server + "/media\",\"XtBaseUrl\":\"" + server + "/xt\","
                + "\"ResourceServiceBaseUrl\":\"" + server + "/resource\",\"centerUserBaseUrl\":\"" + server + "/center\","
                + "\"LoginServiceBaseUrl\":\"" + server + "/center\",\"WechatBaseUrl\":\"" + server + "/wechat\","
                + "\"txSDKAppid\":\"1400100001\",\"txLiveAppid\":\"1250100001\",\"txLiveBizid\":\"61001\"}},"
                + "\"myProfileResponse\":{\"code\":0,\"userProfile\":{\"userId\":\"" + userId + "\",\"nickname\":\"" + nickname + "\","
                + "\"role\":\"" + role + "\",\"instId\":\"101\"}},"
                + "\"institutionResponse\":{\"code\":0,\"institution\":{\"id\":\"101\",\"code\":\"101\",\"title\":\"Local Music School\","
                + "\"instExtendConfig\":{\"hasWaterMark\":false}}}}";
        FlutterPart.Reply reply = flutter.call("com.quanevan.flutter.native", "FPMSyncDataUserRegularUpdate",
                Collections.singletonMap("jsonStr", json));
        assertEquals(reply.toString(), "", reply.value);
    }

    @Test
    public void syncPointsServicesAtTheServerWithTheUsersTokenAndProfile() {
        startAndSync("tok-teacher-1001", "1001", "Ms. Lin", "groupTeacher");
        String server = flutter.vars.get("server");
        assertEquals(server + "/social", ServiceGlobal.urls.SocialServiceBaseUrl);
        assertEquals("tok-teacher-1001", ServiceGlobal.common.config.token);
        assertEquals("1001", Global.user.profile.userId);
        assertEquals("Ms. Lin", Global.user.profile.nickname);

        // The token decides whose recent uses the server keeps: a POST then a GET of the same user.
        RecentUseContent use = new RecentUseContent();
        use.contentId = "5002";
        use.contentType = eContentType.EduBook;
        use.useType = eUseType.course;
        Answer<ServiceResponse> set = new Answer<>();
        DCPService.assignmentService.setRecentUse(use, set);
        await(set);
        assertFalse(set.failed());
        Answer<PapersResponse> recent = new Answer<>();
        DCPService.assignmentService.getRecentTeacherList(eUseType.course, 0, 10, recent);
        await(recent);
        assertFalse(recent.failed());
        assertEquals(1, recent.resp.papers.size());
        assertEquals("Rhythm Games", recent.resp.papers.get(0).title);
    }

    @Test
    public void errorCodeReachesTheListenerAsFailure() {
        startAndSync("tok-student-1002", "1002", "Tom", "groupMember");
        Answer<CourseDetailV3> unknown = new Answer<>();
        DCPService.courseService.getCourseDetail("99999", unknown);
        await(unknown);
        assertTrue(unknown.failed());
    }

    @Test
    public void loginSendsThePasswordInTheBodyNotTheUrl() {
        startAndSync("tok-teacher-1001", "1001", "Ms. Lin", "groupTeacher");
        Answer<AuthResponse> login = new Answer<>();
        new CenterService(new Handler(Looper.getMainLooper())).login(false, "teacher01", "secret-1", "local-1", login);
        await(login);
        assertFalse(login.failed());
        assertEquals("tok-teacher-1001", login.resp.token);
    }
}
