/*
 * Holds the arguments for an activation code: the code and its origin, plus either the content it
 * applies to (content type and id) or a type string and a source code. The two constructors fill
 * different sets of fields, and any field a constructor does not take stays null. Getters and
 * setters cover content type, content id, code and origin, while type and srcCode are set only
 * through the second constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;

/**
 * 激活码
 */
public class ActiveCodeArgu {

    /**
     * Content-bound form; type and srcCode stay null.
     */
    public ActiveCodeArgu(eContentType contentType, String contentId, String activeCode, eActiveOrigin activeOrigin) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.activeCode = activeCode;
        this.activeOrigin = activeOrigin;
    }

    /**
     * Form without content, so contentType and contentId stay null and callers reading them must
     * expect null.
     */
    public ActiveCodeArgu(String activeCode, eActiveOrigin activeOrigin, String type, String srcCode) {
        this.activeCode = activeCode;
        this.activeOrigin = activeOrigin;
        this.type = type;
        this.srcCode = srcCode;
    }

    private eContentType contentType;
    private String contentId;
    private String activeCode;
    private eActiveOrigin activeOrigin;
    private String type;
    private String srcCode;

    public eContentType getContentType() {
        return contentType;
    }

    public void setContentType(eContentType contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public eActiveOrigin getActiveOrigin() {
        return activeOrigin;
    }

    public void setActiveOrigin(eActiveOrigin activeOrigin) {
        this.activeOrigin = activeOrigin;
    }
}
