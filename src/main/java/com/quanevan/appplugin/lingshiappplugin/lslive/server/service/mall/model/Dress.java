package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.mall.model;

public class Dress {
}
