package com.quanevan.appplugin.lingshiappplugin.mini_program;

/**
 * 打开小程序的参数, Flutter以JSON传入
 */
public class OpenMiniProgramArgu {
    // 小程序的AppId
    public String appId;
    // 小程序页面路径
    public String path;
    // 页面参数, 如 a=1&b=2
    public String query;
    // release、trial、develop
    public String envVersion;
}
