package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

// What every content item from the server carries: its id, title and content type.
public class SBaseContent {
    public String id;
    public String title;
    public eContentType contentType;
}
