package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.util.List;

// A show with its recorded items, the lesson it was made from and its author.
public class SShowDetails extends SShow {
    public List<SShowItem> items;
    public SSimpleLesson lesson;

    public String contentId;
    public SUser user;
}
