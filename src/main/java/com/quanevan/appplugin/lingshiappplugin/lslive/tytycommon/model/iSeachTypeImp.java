package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;

/**
 * Supplies the search type at request time.
 */
public interface iSeachTypeImp {

    eSearchType getSearchType();
}
