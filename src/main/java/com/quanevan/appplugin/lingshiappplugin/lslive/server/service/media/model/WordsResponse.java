package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class WordsResponse extends ServiceResponse {
    public List<Word> words;
}
