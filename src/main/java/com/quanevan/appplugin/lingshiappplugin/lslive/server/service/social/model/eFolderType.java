package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eFolderType {
    group_book_folder,
    group_courseware_folder;
}
