/*
 * Carries a service response listing the paid content the user is authorized for. Each
 * AuthorizedPaidContent entry holds display fields, authorization, enabled and shelf flags, an
 * authorization scope, paid book types with their activation periods, and module action types.
 * PaidBookType and AuthorizedPaidContent are inner (non-static) classes, so each instance belongs
 * to an enclosing response object. equalsImp decides whether two responses are the same by
 * serializing both with Gson and comparing the text.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已授权的付费内容/数字产品
 */


public class AuthorizedPaidContentResponse extends ServiceResponse implements Serializable {

    /**
     * Nothing in this class creates the list, so it is null unless set from outside.
     */
    public List<AuthorizedPaidContent> authorizedContents;

    public class AuthorizedPaidContent {

        private String id;
        private String course;
        private String title;
        private String cover;
        private String description;
        private boolean hasAuthorization;
        private boolean hasEnabled;
        private boolean hasPutaway;
        private String authorizedDate;
        private List<PaidBookType> paidBookTypes;
        private eAuthorizedScope authorizedScope;
        private List<eMainItemActionType> moduleActionType;

        public eAuthorizedScope getAuthorizedScope() {
            return authorizedScope;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean getAuthorization() {
            return hasAuthorization;
        }

        public void setAuthorization(boolean authorization) {
            hasAuthorization = authorization;
        }

        public boolean getEnable() {
            return hasEnabled;
        }

        public void setEnable(boolean enable) {
            hasEnabled = enable;
        }

        public boolean getPutaway() {
            return hasPutaway;
        }

        public void setPutaway(boolean putaway) {
            hasPutaway = putaway;
        }

        public String getAuthorizedDate() {
            return authorizedDate;
        }

        public void setAuthorizedDate(String authorizedDate) {
            this.authorizedDate = authorizedDate;
        }

        /**
         * Returns the stored list itself, not a copy, and null when absent, unlike
         * getModuleActionType.
         */
        public List<PaidBookType> getPaidBookTypes() {
            return paidBookTypes;
        }

        /**
         * 模块化管理结构
         */
        public List<eMainItemActionType> getModuleActionType() {
            // Builds a fresh list on each call, so callers may change it without touching this
            // entry; a null source list gives an empty list, null entries are skipped, and each
            // remaining entry goes through eMainItemActionType.getOriginalType.
            List<eMainItemActionType> res = new ArrayList<>();
            if (moduleActionType != null) {
                for (eMainItemActionType actionType : moduleActionType) {
                    if (actionType != null) {
                        res.add(eMainItemActionType.getOriginalType(actionType));
                    }
                }
            }
            return res;
        }
    }

    public class PaidBookType {

        /**
         * Type and activation dates are kept as the strings sent, with no parsing here.
         */
        private String paidBookType;
        private boolean hasActive;
        private String activeStartDate;
        private String activeEndDate;

        public String getPaidBookType() {
            return paidBookType;
        }

        public void setPaidBookType(String paidBookType) {
            this.paidBookType = paidBookType;
        }

        public boolean getHasActive() {
            return hasActive;
        }

        public void setHasActive(boolean hasActive) {
            this.hasActive = hasActive;
        }

        public String getActiveStartDate() {
            return activeStartDate;
        }

        public void setActiveStartDate(String activeStartDate) {
            this.activeStartDate = activeStartDate;
        }

        public String getActiveEndDate() {
            return activeEndDate;
        }

        public void setActiveEndDate(String activeEndDate) {
            this.activeEndDate = activeEndDate;
        }
    }

    /**
     * 通过json对比两个响应是否相同
     */
    public boolean equalsImp(AuthorizedPaidContentResponse newInfo, AuthorizedPaidContentResponse oldInfo) {
        // Reads only the two arguments, not this object's fields. Since JSON text is compared,
        // every field value and list order must match; two null arguments both serialize to "null"
        // and count as equal, while null against a non-null response counts as different.
        Gson gson = new Gson();
        String newInfoJson = gson.toJson(newInfo);
        String oldInfoJson = gson.toJson(oldInfo);
        return TextUtils.equals(oldInfoJson, newInfoJson);
    }

}
