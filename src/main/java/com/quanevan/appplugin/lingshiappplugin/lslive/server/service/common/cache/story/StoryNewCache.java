/*
 * Keeps full stories in one ServiceCache built with a StoryNewRequest and keyed by serverId plus
 * story id. Reads either go through getData with a listener or read only the cached entry. The
 * update methods take a cached story, if there is one, and change its recording, configs or review
 * ids in place. Only updateStory stores the changed story back with cacheData.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.story;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.cache.ServiceCache;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SStoryFull;

public class StoryNewCache {
    private static final int kCheckInterValel = 120000;
    private static final int kMinimumTimecheckAfterUpdate = 5000;
    /**
     * Passes 120000L and 5000L to the cache, the same values as kCheckInterValel and
     * kMinimumTimecheckAfterUpdate.
     */
    private ServiceCache<SStoryFull> mServiceCache = new ServiceCache<SStoryFull>(new StoryNewRequest(), 120000L, 5000L);

    public void getStory(ServiceParam param, String storyId, String callCode, final iTimeTrackerCreator tracker, final iAsyncCallP1Listener<SStoryFull> listener) {
        mServiceCache.getData(param, storyId, callCode, tracker, listener);
    }

    public SStoryFull getStory(ServiceParam param, String storyId) {
        return mServiceCache.getDataById(param.serverId, storyId);
    }

    public void invalidCache(ServiceParam param, String storyId) {
        mServiceCache.invalidCache(param.serverId, storyId);
    }

    /**
     * 更新Story中的完成录音
     * @param storyId
     * @param storyRecord
     * @param configs
     */
    public void updateStory(ServiceParam param, String storyId, String storyRecord, String configs, boolean clearReview){
        // A missing entry makes the whole update a no-op, and nothing is fetched.
        SStoryFull story = mServiceCache.getDataById(param.serverId, storyId);
        if(story != null){
            story.recordUrl = storyRecord;
            story.configs = configs;
            // When clearReview is true, the audio, text and postil review ids are set to null
            // together.
            if(clearReview){
                story.audioReviewId = null;
                story.textReviewId = null;
                story.postilCommentId = null;
            }
            // Stores the changed story back under the same serverId and storyId key.
            mServiceCache.cacheData(param.serverId, storyId, story);
        }
    }

    /**
     * 更新Story的Review
     * @param storyId
     * @param audioReview 语音评论的id
     * @param textReview  文字评论的id
     */
    public void updateStoryReview(ServiceParam param, String storyId, String audioReview, String textReview, String postilCommentId){
        SStoryFull story = mServiceCache.getDataById(param.serverId, storyId);
        // Unlike updateStory, this only changes the object returned by getDataById and does not
        // call cacheData afterwards.
        if(story != null){
            story.audioReviewId = audioReview;
            story.textReviewId = textReview;
            story.postilCommentId = postilCommentId;
        }
    }

    public void updateStoryPostilId(ServiceParam param, String storyId, String postilCommentId){
        SStoryFull story = mServiceCache.getDataById(param.serverId, storyId);
        if(story != null){
            // Changes only the postil id and leaves the audio and text review ids as they were.
            story.postilCommentId = postilCommentId;
        }
    }
}
