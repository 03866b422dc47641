/*
 * Client calls for an in-class answer card on the social service: creating a question, fetching
 * the latest question and users' answers for a room, submitting one user's answer, finishing a
 * room's question, reading answer statistics and checking whether a question exists. Room-scoped
 * calls put the room id as a path segment after a fixed API name. The create and submit calls wrap
 * their data in a gson_ wrapper object and send it as a JSON POST body. Each method attaches
 * mHandler and the listener, calls addToken and hands the runnable to RunInThread, so the outcome
 * arrives only through the listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.AnswerResultResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionValidResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SStatisticsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswerArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswerResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.gson_SQuestionArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.gson_UserAnswerArgu;

import java.util.List;

public class AnserCardService extends ServiceBase {

    private static final String ServiceName = "answerCard";

    public AnserCardService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        // There is no override parameter here, unlike the achievements and agc services; a global
        // social base B gives B/answerCard.
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * 创建课堂的本地题目
     *
     * @param question
     * @param serviceListener
     */
    public void createQuestion(SQuestionArgu question, onServiceListener<ServiceResponse> serviceListener) {
        // Sent as a POST to Question/Create; the server's reply is parsed only as a generic
        // ServiceResponse.
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(),
                "Question/Create", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(serviceListener);
        // The question is sent inside gson_SQuestionArgu under its QuestionArgu field, not as the
        // top-level body.
        gson_SQuestionArgu argu = new gson_SQuestionArgu();
        argu.QuestionArgu = question;
        runnable.setParameters(argu);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }

    /**
     * 返回用户答案
     *
     * @param roomId
     * @param startPos        起始位
     * @param maxResponseSize 数量
     * @param serviceListener
     */
    public void getAnswerResult(String roomId, int startPos,
                                int maxResponseSize, onServiceListener<AnswerResultResponse> serviceListener) {
        ServiceRunnable<AnswerResultResponse> runnable = new ServiceRunnable<>(getServicePath(),
                "Latest/Question/UsersAnswer/Room", AnswerResultResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(serviceListener);
        runnable.addServicePathSegment(roomId);
        // The query values go out as startPos and endPos, with the maxResponseSize argument sent
        // under the endPos key. For example, startPos 0 with maxResponseSize 20 sends startPos=0
        // and endPos=20.
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", maxResponseSize);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    /**
     * 服务端返回最新一次的答题内容
     *
     * @param roomId
     * @param serviceListener
     */
    public void getLatestQuestion(String roomId, onServiceListener<SQuestionResponse> serviceListener) {
        // Same room-keyed GET shape as getAnswerResult, but without paging parameters.
        ServiceRunnable<SQuestionResponse> runnable = new ServiceRunnable<>(getServicePath(),
                "Latest/Question/Room", SQuestionResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(serviceListener);
        runnable.addServicePathSegment(roomId);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        // Among this service's methods, only this call flags successful responses for logging.
        runnable.setLogSuccess(true);

        RunInThread(runnable);
    }

    /**
     * @param questionId      题目ID
     * @param userAnswer      用户答案数组
     * @param serviceListener
     */
    public void submitAnswer(String questionId, List<String> userAnswer,
                             onServiceListener<SUserAnswerResponse> serviceListener) {
        JsonServiceRunnable<SUserAnswerResponse> runnable = new JsonServiceRunnable<>(getServicePath(),
                "Question/Submit", SUserAnswerResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(serviceListener);
        // Builds the nested body by hand: gson_UserAnswerArgu holds an SUserAnswerArgu with the
        // question id and the answer list.
        gson_UserAnswerArgu argu = new gson_UserAnswerArgu();
        argu.UserAnswerArgu = new SUserAnswerArgu();
        argu.UserAnswerArgu.questionId = questionId;
        // The caller's list is assigned by reference, so later changes to it are visible through
        // this body object.
        argu.UserAnswerArgu.userAnswer = userAnswer;
        runnable.setParameters(argu);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }

    /**
     * 结束本课堂只用答案
     *
     * @param roomId
     * @param serviceListener
     */
    public void finishQuestion(String roomId, onServiceListener<ServiceResponse> serviceListener) {
        ServiceRunnable<ServiceResponse> runnable = new ServiceRunnable<>(getServicePath(),
                "Question/Finish/Room", ServiceResponse.class);
        runnable.setHandler(mHandler);
        runnable.addServicePathSegment(roomId);
        runnable.setListener(serviceListener);
        runnable.addToken();
        // Sent as a POST with no body: the room id in the path is the only input.
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }


    /**
     * 查询统计结果
     *
     * @param roomId
     * @param serviceListener
     */
    public void getStastics(String roomId, onServiceListener<SStatisticsResponse> serviceListener) {
        ServiceRunnable<SStatisticsResponse> runnable = new ServiceRunnable<>(getServicePath(),
                "Statistics/UsersAnswer/Room", SStatisticsResponse.class);
        runnable.setHandler(mHandler);
        // Unlike getAnswerResult, no startPos or endPos paging parameters are sent, only the room
        // id.
        runnable.addServicePathSegment(roomId);
        runnable.setListener(serviceListener);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 查询有没有问题
     *
     * @param roomId
     * @param serviceListener
     */
    public void checkHasQuestion(String roomId, onServiceListener<SQuestionValidResponse> serviceListener) {
        ServiceRunnable<SQuestionValidResponse> runnable = new ServiceRunnable<>(getServicePath(),
                "Question/Check", SQuestionValidResponse.class);
        runnable.setHandler(mHandler);
        // This GET is keyed only by the room id, and the reply is parsed as
        // SQuestionValidResponse.
        runnable.addServicePathSegment(roomId);
        runnable.setListener(serviceListener);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }


}
