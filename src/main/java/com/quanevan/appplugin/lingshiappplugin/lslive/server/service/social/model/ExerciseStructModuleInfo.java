package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class ExerciseStructModuleInfo implements Serializable {
    public String id;
    public String parentId;
    public String title;
    public String type;
    public int hasCategories;

    public SelectBookExamModuleBean toSelectBookExamModuleBean() {
        SelectBookExamModuleBean bean = new SelectBookExamModuleBean();
        bean.moduleId = id;
        bean.parentId = parentId;
        bean.title = title;
        bean.type = type;
        bean.hasCategories = hasCategories;
        return bean;
    }
}
