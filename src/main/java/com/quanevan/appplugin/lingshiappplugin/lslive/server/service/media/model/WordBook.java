package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

public class WordBook {
}
