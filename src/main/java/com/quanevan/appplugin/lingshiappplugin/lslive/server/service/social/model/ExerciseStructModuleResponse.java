package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.ArrayList;
import java.util.List;

public class ExerciseStructModuleResponse extends ServiceResponse {
    public List<ExerciseStructModuleInfo> modules;

    public List<SelectBookExamModuleBean> toSelectBookExamModuleBeanList() {
        List<SelectBookExamModuleBean> list = new ArrayList<>();
        if (modules != null) {
            for (ExerciseStructModuleInfo module : modules) {
                list.add(module.toSelectBookExamModuleBean());
            }
        }
        return list;
    }
}
