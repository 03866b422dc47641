/*
 * Gson target for the home-page sync: each field is read from the JSON key of the same name and
 * stays null when absent.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AuthorizedPaidContentResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.DrameCourseBuyResponse;

class FPMSyncDataHomePageCommandModel {

    CustomNoveltyConfigResponse homePageResponse;

    DrameCourseBuyResponse drameCourseBuyResponse;

    AuthorizedPaidContentResponse paidContentResponse;

}
