package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param;

public class ParameterBase {
}
