package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.config;

/**
 * 设计稿尺寸（横屏），可由 manifest 的 meta-data 覆盖；design_ratio_4_3 为宽高比*1000，
 * 屏幕宽高比小于它时使用 4:3 设计稿
 */
public class AuotlayoutMetaData {
    public int design_width = 1334;
    public int design_height = 750;
    public int design_width_4_3 = 1024;
    public int design_height_4_3 = 768;
    public int design_ratio_4_3 = 1600;
}
