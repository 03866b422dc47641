package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;

public class ExerciseInfoResponse extends ServiceResponse {
    public Data data;

    public static class Data {
        public List<ExerciseInfo> list;
    }
}
