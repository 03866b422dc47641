/*
 * Pages through lesson assets, listing each page's point-read sentences and playing a sentence's
 * audio when its row is tapped. bindData creates a ViewPagerBinder with this cell, and
 * onBindPageView builds a RecyclerViewBinder for each page, kept in map by page index so audio
 * callbacks can refresh that page's rows. A single PointReadPreviewAudioPlayer serves every page.
 * It is created only after the audio at url has been downloaded through
 * Global.downloadedFileManager, and it is reused afterwards. While that download runs,
 * isDownloading makes taps show a toast instead. stopPlayer lets the owner halt playback.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.iPointReadChooseListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.iPhotoShowAudioPlayerListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.PointReadPreviewAudioPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerAdapterBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerViewBinder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ViewPagerBinder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iPageCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagesItemSelectCell implements iPageCell<LessonAssets> {

    private BaseActivity activity;
    private ViewPager viewPager;
    private ViewPagerBinder<LessonAssets> binder;

    /**
     * Consulted on row clicks; its boolean sets the row's check mark.
     */
    private iPointReadChooseListener mChoosePointReadItemListener = null;

    private PointReadPreviewAudioPlayer mPointReadPlayer;

    /**
     * Last item started, compared by reference so that tapping a different item stops the current
     * audio first.
     */
    private SPointReadItem pointReadItemOld;
    /**
     * True from the start of the download until its callback; taps in between are refused.
     */
    private boolean isDownloading;
    String url;
    /**
     * Handed to the player when it is created. Replacing it with setPointReads afterwards does not
     * reach a player that already exists.
     */
    private ArrayList<SPagePointRead> pointReads;
    /**
     * Page index to list binder. onPageDestroy leaves entries in place, so rebinding a page
     * overwrites its entry.
     */
    public Map<Integer, RecyclerViewBinder> map = new HashMap<>();
    /**
     * When true every item is listed; otherwise only items with a positive on-page area are
     * listed.
     */
    public boolean isBreakDownSentences;
    List<LessonAssets> mLessonAssets;


    public PagesItemSelectCell(BaseActivity activity, ViewPager viewPager, String url, ArrayList<SPagePointRead> pointReads, boolean isBreakDownSentences) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.url = url;
        this.pointReads = pointReads;
        this.isBreakDownSentences = isBreakDownSentences;
    }

    /**
     * Each call builds a new binder, and getBinder returns null until the first call.
     */
    public void bindData(List<LessonAssets> lessonAssets) {
        mLessonAssets = lessonAssets;
        binder = new ViewPagerBinder<>(viewPager.getContext(), this, viewPager);
        binder.bind(lessonAssets);
    }

    public ViewPagerBinder<LessonAssets> getBinder() {
        return binder;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setChoosePointReadItem(iPointReadChooseListener choosePointReadItem) {
        mChoosePointReadItemListener = choosePointReadItem;
    }

    @Override
    public View onCreatePageView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.cell_page_preview_listview, viewGroup, false);
    }

    public void setPointReads(ArrayList<SPagePointRead> pointReads) {
        this.pointReads = pointReads;
    }

    @Override
    public void onBindPageView(int i, View pageView, LessonAssets item) {

        final AutoLinearLayout llNoData = pageView.findViewById(R.id.all_no_data);
        final RecyclerView rvPagesTextList = pageView.findViewById(R.id.rv_pages_text_list);

        // Pages with no point-read items show the no-data view and return early, so map gets no
        // binder for that index.
        if (item.getPointRead() != null
                && item.getPointRead().getItems() != null
                && item.getPointRead().getItems().size() > 0) {
            rvPagesTextList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.INVISIBLE);
        } else {
            rvPagesTextList.setVisibility(View.INVISIBLE);
            llNoData.setVisibility(View.VISIBLE);
            return;
        }


        final RecyclerViewBinder mPagesItemTextListRvBinder = new RecyclerViewBinder<>(activity, rvPagesTextList, null, 2, 1);
        PagesItemTextItem pagesItemTextItem = new PagesItemTextItem(activity, item);
        map.put(i, mPagesItemTextListRvBinder);
        // Returns false when the tap is refused during a download, and true otherwise.
        pagesItemTextItem.setChoosePointReadItemListener(pointReadItem -> {
            if (isDownloading) {
                ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_zzxzz), Toast.LENGTH_SHORT).show();
                return false;
            }
            // This check and the next one together form a toggle. Tapping B while A plays stops A,
            // then finds nothing playing and starts B. Tapping A again while A plays skips this
            // check, then stops A.
            if (pointReadItemOld != pointReadItem) {
                if (mPointReadPlayer != null && mPointReadPlayer.isPlaying()) {
                    mPointReadPlayer.stop();
                }
            }

            if (mPointReadPlayer != null) {
                if (mPointReadPlayer.isPlaying()) {
                    mPointReadPlayer.stop();
                } else {
                    // item.index is a 1-based string, so "3" plays entry 2 of page i.
                    mPointReadPlayer.playPageItem(i, Integer.parseInt(pointReadItem.index) - 1);
                    pointReadItemOld = pointReadItem;
                }
            } else {
                // The audio file is downloaded on first use, then the player is created
                isDownloading = true;
                // The item is flagged as loading and the visible page's list is reloaded so its
                // row can show that state.
                pointReadItem.isLoading = true;
                map.get(viewPager.getCurrentItem()).reload();
                // Both outcomes clear the two loading flags first.
                Global.downloadedFileManager.loadFile(url, false, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
                    @Override
                    public void onFinish(boolean success, LoadFileResult result) {
                        isDownloading = false;
                        pointReadItem.isLoading = false;
                        if (success) {
                            // The player is built from the downloaded file and pointReads. Its
                            // start and stop callbacks mark the item on the player's current page
                            // and reload just that row through that page's binder.
                            mPointReadPlayer = new PointReadPreviewAudioPlayer(result.targetFile, pointReads);
                            mPointReadPlayer.setPhotoShowAudioPlayerListener(new iPhotoShowAudioPlayerListener() {
                                @Override
                                public void onAudioStartAtIndex(int index) {
                                    mPointReadPlayer.getPointReadItem(mPointReadPlayer.getCurrentPageIndex(), index).isPlaying = true;
                                    map.get(mPointReadPlayer.getCurrentPageIndex()).reload(index);
                                }

                                @Override
                                public void onAudioStopAtIndex(int index) {
                                    mPointReadPlayer.getPointReadItem(mPointReadPlayer.getCurrentPageIndex(), index).isPlaying = false;
                                    map.get(mPointReadPlayer.getCurrentPageIndex()).reload(index);
                                }

                                @Override
                                public void onAudioPlayAtIndex(int index) {

                                }

                                @Override
                                public void onAudioFinishAtIndex(int index) {

                                }

                                @Override
                                public void onAudioFinishAll() {

                                }

                                @Override
                                public void onPlayerStop() {

                                }
                            });
                            // The tapped item plays right after creation; i is the page of the
                            // tap, not necessarily the current pager item.
                            mPointReadPlayer.playPageItem(i, Integer.parseInt(pointReadItem.index) - 1);
                            pointReadItemOld = pointReadItem;
                            LSLogUtils.d("音频Url：",url);

                        } else {
                            // On failure the player stays null, so the next tap tries the download
                            // again; the reload clears the loading state from the rows.
                            mPagesItemTextListRvBinder.reload();
                            ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.description_networkbad_sentence), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            return true;
        });

        mPagesItemTextListRvBinder.bind(new iPageDataRequester<SPointReadItem>() {
            @Override
            public void onRequesterData(int startIndex, int requestCount, iArrayDataReceiver<SPointReadItem> receiver) {
                if (isBreakDownSentences) {
                    receiver.receiveArray(item.getPointRead().getItems(), null);
                } else {
                    // Only items with a non-empty area on the page are listed
                    List<SPointReadItem> tagItems = new ArrayList<>();
                    for (SPointReadItem itemInfo : item.getPointRead().getItems()) {
                        // A missing rect or a zero dimension excludes the item, so width 0 with
                        // height 40 is dropped.
                        if (itemInfo.rect != null && itemInfo.rect.width > 0 && itemInfo.rect.height > 0) {
                            tagItems.add(itemInfo);
                        }
                    }
                    // The filtered list can be empty even though the earlier check found items, so
                    // the no-data view is set again here.
                    if (tagItems.isEmpty()) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.INVISIBLE);
                    }
                    receiver.receiveArray(tagItems, null);
                }
            }
        }, pagesItemTextItem, RecyclerView.NO_POSITION);

        mPagesItemTextListRvBinder.setOnItemClickListener(new RecyclerAdapterBase.OnItemClickListener<SPointReadItem, SelectTextViewHolder>() {
            @Override
            public void onItemClick(SelectTextViewHolder holder, int position, SPointReadItem item) {
                // With no choose listener, a click leaves the check mark as it is.
                if (mChoosePointReadItemListener != null) {
                    boolean choose = mChoosePointReadItemListener.onClickItem(item);
                    holder.updateIvCheck(choose);
                }
            }
        });
        mPagesItemTextListRvBinder.reset();
    }

    @Override
    public void onPageDestroy(int pageIndex, View pageView) {
    }

    public void stopPlayer() {
        // Does nothing before the first successful download, since the player is only created
        // then.
        if (mPointReadPlayer != null && mPointReadPlayer.isPlaying()) {
            mPointReadPlayer.stop();
        }
    }

}
