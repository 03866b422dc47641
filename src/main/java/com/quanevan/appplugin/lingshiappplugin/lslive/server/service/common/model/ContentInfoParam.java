/*
 * Pairs a ServiceParam with a content id for content lookups; the constructor is private, so
 * instances come only from the two static factories.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model;

import java.io.Serializable;

public class ContentInfoParam implements Serializable {

    public ServiceParam serviceParam;

    public String contentId;

    private ContentInfoParam(ServiceParam serviceParam, String contentId){
        this.serviceParam = serviceParam;
        this.contentId = contentId;
    }

    public void resetContentId(String contentId){
        this.contentId = contentId;
    }

    public static ContentInfoParam getBookContentInfoParam(ServiceParam serviceParam, String contentId){
        return new ContentInfoParam(serviceParam, contentId);
    }

    /**
     * Builds exactly the same object as the book factory; no field records which factory was used.
     */
    public static ContentInfoParam getLessonContentInfoParam(ServiceParam serviceParam, String contentId){
        return new ContentInfoParam(serviceParam, contentId);
    }
}
