/*
 * Groups the stories of one category for the book view and serves as a top-level expandable entry
 * for a BaseRecyclerViewAdapterHelper list, with level 0 and item type 0. The constructor turns
 * each lesson cover, in the given order, into a BVStoryBook that shares the same service
 * parameters. Lookups then go by position or by lesson id.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVStory;

import java.util.ArrayList;

public class BVCategoryBook extends AbstractExpandableItem<BVStoryBook> implements iBVCategory, MultiItemEntity{

    private ArrayList<BVStoryBook> mStories = new ArrayList<>();

    private String mTitle;

    public BVCategoryBook(ServiceParam param, String title, ArrayList<LessonCover> lessons) {
        mTitle = title;

        for (LessonCover lesson : lessons) {
            mStories.add(new BVStoryBook(param, lesson, true));
        }
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public boolean showPlayer() {
        return false;
    }

    @Override
    public ArrayList<String> getAllAudios() {
        // Collects only audio that is already downloaded, in story order, so the list can be
        // shorter than getStoryCount().
        ArrayList<String> list = new ArrayList<>();
        for (BVStoryBook item : mStories) {
            if (item.isAudioDownloaded())
                list.add(item.getAudio());
        }
        return list;
    }

    @Override
    public int getStoryCount() {
        return mStories.size();
    }

    @Override
    public iBVStory getStoryByIndex(int index) {
        if (index >= 0 && index < mStories.size())
            return mStories.get(index);

        return null;
    }

    @Override
    public iBVStory getStoryById(String lessonId) {
        // Linear search in which the first story whose id equals lessonId wins; a null lessonId
        // matches nothing.
        if (mStories != null)
            for (BVStoryBook bvStory : mStories) {
                if (bvStory.getID().equals(lessonId))
                    return bvStory;
            }
        return null;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public ArrayList<BVStoryBook> getStories() { return mStories; }

    @Override
    public int getItemType() {
        return 0;
    }
}
