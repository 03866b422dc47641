package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param;


/**
 * Query of a class list page: range, search and the optional filters.
 */
public class SGetClassParameter extends ServiceParameterBase {
    public String userId;
    public String courseId;
    public String managerId;
    public String fromGroupId;

    public SGetClassParameter(int startPos, int endPos) {
        super(startPos, endPos);
    }

    public SGetClassParameter(int startPos, int endPos, String searchKey) {
        super(startPos, endPos, searchKey);
    }
}
