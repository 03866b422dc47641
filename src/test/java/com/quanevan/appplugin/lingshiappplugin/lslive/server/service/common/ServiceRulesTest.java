package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;

import org.junit.Test;

public class ServiceRulesTest {

    @Test
    public void urlGetsItsPathSegmentsAndEncodedParamsInOrder() {
        UrlAssembler url = new UrlAssembler("http://127.0.0.1/api/course");
        url.addServicePathSegment("detail");
        url.addParam("name", "a b&c");
        url.addParam("skipped", "");
        url.addParam("id", 7);
        assertEquals("http://127.0.0.1/api/course/detail?name=a+b%26c&id=7", url.getURLWithoutSerino());
        String first = url.getUrl();
        assertTrue(first.matches("http://127\\.0\\.0\\.1/api/course/detail\\?serino=\\d+&name=a\\+b%26c&id=7"));
        assertEquals(first, url.getUrl());
        url.resetUrl();
        assertNotEquals(first, url.getUrl());
    }

    @Test
    public void warningBitIsTakenOffTheCodeOnce() {
        ServiceResponse response = new ServiceResponse();
        response.code = -1001 & ~0x20000000;
        response.message = "token expired";
        response.validCode();
        assertEquals(-1001, response.code);
        assertTrue(response.isWarningCode());
        assertTrue(response.isInvalidToken());
        assertFalse(response.shouldLog());

        ServiceResponse error = new ServiceResponse();
        error.code = -1;
        error.message = "internal";
        error.validCode();
        assertFalse(error.isWarningCode());
        assertTrue(error.isServiceInternalError());
        assertTrue(error.shouldLog());
        assertFalse(error.isSucess());
    }

    @Test
    public void coursewareFromAPaperSharesThePapersSource() {
        Paper paper = new Paper();
        paper.contentId = "7201";
        paper.contentType = eContentType.EduBook;
        paper.sourceContentId = "5002";
        paper.sourceContentType = eContentType.EduBook;
        SShare share = new SCoursewares().fromPaper(paper).toShare();
        assertEquals("7201", share.mediaId);
        assertEquals("5002", share.sourceContentId);
        assertEquals(eContentType.EduBook, share.sourceContentType);
    }
}
