package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.ArrayList;
import java.util.List;

public class ExerciseStructCategoryResponse extends ServiceResponse {
    public List<ExerciseCategory> categories;

    /**
     * One bean per category, in order: the category id becomes the bean's parentId.
     */
    public List<SelectBookExamModuleBean> toSelectBookExamModuleBeanList() {
        List<SelectBookExamModuleBean> list = new ArrayList<>();
        if (categories != null) {
            for (ExerciseCategory category : categories) {
                SelectBookExamModuleBean bean = new SelectBookExamModuleBean();
                bean.parentId = category.id;
                bean.title = category.name;
                list.add(bean);
            }
        }
        return list;
    }
}
