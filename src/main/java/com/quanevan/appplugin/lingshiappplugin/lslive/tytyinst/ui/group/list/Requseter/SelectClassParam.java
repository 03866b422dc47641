package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.Requseter;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;

/**
 * The class list's query, handed to a SelectClassPageDataRequester.
 */
public class SelectClassParam {
    public eClassType classType;
    public String searchKey;
    public String courseId;
    public String userId;

    public SelectClassParam(eClassType classType, String searchKey) {
        this.classType = classType;
        this.searchKey = searchKey;
    }

    public SelectClassParam(eClassType classType, String searchKey, String courseId, String userId) {
        this(classType, searchKey);
        this.courseId = courseId;
        this.userId = userId;
    }
}
