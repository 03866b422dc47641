package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.content;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.iObjRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShowDetails;

/**
 * Loads a show (EduShow content) for ShowCache; extra is the operation named in an error toast.
 */
public class ShowRequester implements iObjRequester<SShowDetails> {
    @Override
    public void onRequestObj(ServiceParam serviceParam, String id, String extra, iTimeTrackerCreator timeTrackerCreator, iAsyncCallP1Listener<SShowDetails> listener) {
        DCPService.mediaService.getContent(serviceParam, id, eContentType.EduShow, timeTrackerCreator, (response, error) -> {
            if (ServiceUtils.checkServiceResponse(response, error, extra) && response != null) {
                listener.onFinish(response.showDetails);
            } else {
                listener.onFinish(null);
            }
        });
    }
}
