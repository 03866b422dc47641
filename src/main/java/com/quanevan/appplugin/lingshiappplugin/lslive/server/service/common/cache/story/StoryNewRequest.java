package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.story;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.iObjRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SStoryFull;

/**
 * Loads a story for StoryNewCache; extra is the operation named in an error toast.
 */
public class StoryNewRequest implements iObjRequester<SStoryFull> {
    @Override
    public void onRequestObj(ServiceParam serviceParam, String id, String extra, iTimeTrackerCreator timeTrackerCreator, iAsyncCallP1Listener<SStoryFull> listener) {
        DCPService.mediaService.getStory(serviceParam, id, timeTrackerCreator, (response, error) -> {
            if (ServiceUtils.checkServiceResponse(response, error, extra) && response != null) {
                listener.onFinish(response.story);
            } else {
                listener.onFinish(null);
            }
        });
    }
}
