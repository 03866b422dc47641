package com.quanevan.appplugin.lingshiappplugin.app_pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.inst.klxt.example.FlutterPart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPayInteractionTest {
    private static final String PAY = "com.quanevan.plugin.appPay";
    private static final String ORDER = "{\"appId\":\"wx0001\",\"partnerId\":\"p1\",\"prepayId\":\"%s\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"sign\":\"s\"}";

    private final FlutterPart flutter = new FlutterPart();

    @After
    public void stop() {
        flutter.stop();
    }

    @Test
    public void wxPayIsAnsweredByWXPayEntryActivityAsCancelled() {
        flutter.start(null);
        assertEquals(0, flutter.call(PAY, "initPaySdk", "{\"wxAppId\":\"wx0001\"}").value);
        assertEquals(-2, flutter.call(PAY, "openWxPay", String.format(ORDER, "pre-1")).value);
    }

    @Test
    public void nonStringArgumentsAnswerTen() {
        flutter.start(null);
        assertEquals(10, flutter.call(PAY, "openWxPay", java.util.Collections.singletonMap("appId", "wx0001")).value);
        assertEquals(10, flutter.call(PAY, "initPaySdk", null).value);
        assertEquals(-1, flutter.call(PAY, "initPaySdk", "not json").value);
    }

    @Test
    public void aliPayStartsThePayPageAndAnswersWhenItReturns() {
        flutter.start(null);
        FlutterPart.Reply reply = flutter.call(PAY, "openAliPay", "alipays://platformapi/startapp?appId=20000067");
        assertEquals("no reply", reply.kind);
        Intent page = flutter.waitingOutside();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("alipays", page.getData().getScheme());
        flutter.result(Activity.RESULT_CANCELED, null);
        assertEquals(0, reply.value);
    }
}
