package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

public enum eModuleShapeType {
    bigSquare,
    horizontalMinRectangle2,
    horizontalRectangle,
    square,
    verticalBigRectangle,
    verticalMinRectangle,
    verticalRectangle
}
