package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;

/**
 * Picks the school-content request: a folder's contents when inside a folder, else the school's.
 */
public class APIDistinguish {
    public static void getBooksInSchool(eSearchType type, int startPos, int endPos, String search, boolean isInFolder, String folderId, onServiceListener<PapersResponse> listener) {
        if (isInFolder) {
            DCPService.sFolderService.getFolderContent(type, folderId, startPos, endPos, search, listener);
        } else {
            DCPService.sFolderService.getSchoolContent(type, startPos, endPos, search, listener);
        }
    }
}
