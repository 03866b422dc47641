package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * A module or category of the exercise tree, as the exam selector shows it. hasCategories: 0 none,
 * 1 one level, 2 a menu of categories.
 */
public class SelectBookExamModuleBean implements Serializable {
    public String moduleId;
    public String parentId;
    public String title;
    public String type;
    public int hasCategories;
}
