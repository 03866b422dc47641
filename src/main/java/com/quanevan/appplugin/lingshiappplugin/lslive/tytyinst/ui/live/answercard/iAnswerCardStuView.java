package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.app.Activity;
import android.view.View;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswer;
import java.util.List;

/**
 * The student's answer card.
 */
public interface iAnswerCardStuView {
    void changeLocation(Activity activity, View view, boolean portrait);
    void onDestory();
    void onFullScreenVideo(boolean fullMode);
    void receiveNewQuestion(SQuestionResponse resp, Exception e);
    void receiveQuestionFinish();
    void setAttacheView(View v);
    void setDelegate(AnswerCardStu answerCardStu);
    void showAnswerResult(SUserAnswer userAnswer, List<String> originOpt);
}
