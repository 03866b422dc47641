/*
 * Shows a paged grid of the coursewares in one courseware group, fetched from DCPService with an
 * optional search key, and lets the user pick one or several of them. initView sets up the list
 * and the click routing, onRequesterData feeds pages in, and updateCellView draws each cell's
 * selection marker from mSelectList, the shared selection state keyed by contentId. A click is
 * routed to the lesson listener, the courseware listener, or the view's own batchSubmit flag, in
 * that order. Selection ends through selectDone or the single-select paths, which either set an
 * activity result or broadcast NotifySelectedList, then finish the activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.message.MessageID;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.NoDataMsgUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.MusicCourseCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.ProductCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add.SelectedForCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectCoursewareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 我的教案 */
public class SelectMyAgcSubview extends RightBaseSubview implements iPageDataRequester<SCoursewares>, iAdapterItem<SCoursewares> {
    /**
     * Paging list; created in initView, so searchAction and onRequesterData must not run before
     * initView.
     */
    private RefreshRecyclerView<SCoursewares> mDataBinder;
    /**
     * mSearchKey is sent with every page request; it is null until the first search and set to ""
     * on cancel. A non-empty title makes initView build the title bar, and it also decides which
     * list type finishSelect(Map) broadcasts.
     */
    private String mSearchKey, title;
    /**
     * Switches searchAction between opening the search dialog and cancelling; while it is true,
     * onRequesterData also forces the no-data view on.
     */
    private boolean isSearching;

    /**
     * Picks toggle-versus-finish only when no listener decides; it also keeps cell markers
     * visible.
     */
    private final boolean batchSubmit;
    private final String mCoursewareGroupId;
    /**
     * Lesson and share listeners are set only by the first constructor; the second constructor
     * leaves both null.
     */
    private iSelectLessonListener mSelectPaperListener;
    private iSelectShareListener mSelectShareListener;
    private iSubviewStock mSubviewStock;
    private eAgcType mAgcType;

    /**
     * Keyed by contentId, so a courseware appears at most once; LinkedHashMap keeps click order,
     * which the broadcast lists preserve.
     */
    private final Map<String, SCoursewares> mSelectList = new LinkedHashMap<>();
    /**
     * Created only in initTitle with batchSubmit set; stays null otherwise, which setDoneBtnStatus
     * tolerates.
     */
    private ColorFiltButton doneBtn;

    /**
     * Set only by the second constructor.
     */
    private iSelectCoursewareListener mSelectCoursewareListener;

    public SelectMyAgcSubview(BaseActivity activity, String id, String title,
                              boolean batchSubmit, boolean isDialog, iSelectShareListener shareListener,
                              iSelectLessonListener paperListener, iSubviewStock subviewStock) {
        // SelectBookActivity_H hosts get the select-book layout; any other activity uses the
        // generic right-side layout.
        super(activity, activity instanceof SelectBookActivity_H ? R.layout.subview_right_select_book : R.layout.fragment_right_base, isDialog);
        mSelectPaperListener = paperListener;
        mSelectShareListener = shareListener;
        mCoursewareGroupId = id;
        mSubviewStock = subviewStock;
        this.title = title;
        this.batchSubmit = batchSubmit;
    }

    public SelectMyAgcSubview(BaseActivity activity, String coursewareGroupId,
                              boolean batchSubmit, eAgcType agcType, iSelectCoursewareListener selectCoursewareListener) {
        // Title stays null and the lesson listener stays null, so initView skips initTitle and no
        // done, back or close button is created for this variant.
        super(activity);
        mSelectCoursewareListener = selectCoursewareListener;
        this.batchSubmit = batchSubmit;
        mCoursewareGroupId = coursewareGroupId;
        this.mAgcType = agcType;
    }

    @Override
    protected void initView() {
        super.initView();
        mDataBinder = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid, 4);
        // A title bar is needed when there is text to show or when the lesson listener may need a
        // done button.
        if (!TextUtils.isEmpty(title) || mSelectPaperListener != null) {
            initTitle();
        }
        // This view serves both as the page requester (onRequesterData) and as the cell factory
        // (getCellClass, createCellView, updateCellView).
        mDataBinder.bind(this, new DefaultItemCreateAdapter(this));

        // Any agc type other than music_score and tutorial keeps the binder's default no-data
        // message.
        if (mAgcType != null) {
            if (mAgcType == eAgcType.music_score) {
                mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_music_score));
            } else if (mAgcType == eAgcType.tutorial) {
                mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, SkinResourcesUtils.getString(R.string.nodata_message_header_no_course));
            }
        } else {
            mDataBinder.setNoDataMessage(R.drawable.ls_default_works_icon, NoDataMsgUtil.getNoCustomHeaderMsg());
        }

        mDataBinder.setOnClickItem((position, coursewares) -> {
            // Share multi-select mode only adds: a clicked item is never removed here, and
            // containsKey keeps a repeat click from replacing the stored entry.
            if (mSelectPaperListener != null && mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
                mSelectPaperListener.canSelectLesson(coursewares.toLesson(), position, ok -> {
                    if (ok) {
                        mSelectPaperListener.onSelectLesson(coursewares.toLesson(), SelectType.Def, 0, 1, isEnd -> {
                            if (!mSelectList.containsKey(coursewares.contentId)) {
                                mSelectList.put(coursewares.contentId, coursewares);
                            }
                            mDataBinder.reloadData();
                            setDoneBtnStatus();
                        });
                    }
                });
            }else {
                // Otherwise the lesson listener first confirms asynchronously through
                // canSelectLesson, and its own batchSubmit, not this view's flag, picks toggle or
                // immediate finish.
                if (mSelectPaperListener != null ) {
                    mSelectPaperListener.canSelectLesson(coursewares.toLesson(), position, ok -> {
                        if (ok) {
                            if (mSelectPaperListener.batchSubmit()) {
                                multiSelect(coursewares);
                            } else {
                                singleSelect(coursewares);
                            }
                        }
                    });

                } else if (mSelectCoursewareListener != null) {
                    mSelectCoursewareListener.canSelectCourseware(coursewares, ok -> {
                        if (ok) {
                            if (mSelectCoursewareListener.batchSubmit()) {
                                multiSelect(coursewares);
                            } else {
                                singleSelect(coursewares);
                            }
                        }
                    });
                } else {
                    // With no listener at all, this view's batchSubmit picks between toggling and
                    // broadcasting the single item straight away.
                    if (batchSubmit) {
                        multiSelectForAllMetrials(coursewares);
                    } else {
                        singleSelectForAllMetrials(coursewares);
                    }
                }
            }

            // This runs right after the click and before any asynchronous confirmation lands, so
            // it reflects the old selection; the callbacks refresh the button again themselves.
            if (mSelectPaperListener != null) {
                setDoneBtnStatus();
            }
            return false;
        });
        // Requests the first page, which reaches onRequesterData.
        mDataBinder.nextPage();
    }

    private void setDoneBtnStatus() {
        if (doneBtn == null) {
            return;
        }
        // Done is clickable only while at least one courseware is selected; for example, toggling
        // the only selected item off disables it again.
        doneBtn.setCanClickable(!mSelectList.isEmpty());
    }

    private void initTitle() {
        HeaderTitleBar titleBar = new HeaderTitleBar("");
        HeaderTitleBar rightTitle;

        // In SelectBookActivity_H the right-hand bar uses the select-book header, and the plain
        // left bar is added only outside dialog mode; other hosts get a single header bar.
        if (getActivity() instanceof SelectBookActivity_H) {
            if (!mIsDialog) {
                setHeaderResView(titleBar);
            }
            rightTitle = new HeaderTitleBar(title, R.layout.header_title_select_book);
            setOtherHeaderResView(rightTitle);
        } else {
            rightTitle = new HeaderTitleBar(title, false);
            setHeaderResView(rightTitle);
        }

        // In a non-dialog SelectBookActivity_H the confirm button sits on the left bar and starts
        // disabled because mSelectList is still empty; the other placement is not refreshed until
        // the first selection change.
        if (batchSubmit) {
            if (mIsDialog || !(getActivity() instanceof SelectBookActivity_H)) {
                doneBtn = rightTitle.addLongerBtn(SkinResourcesUtils.getString(R.string.button_w_cheng));
            } else {
                doneBtn = titleBar.addLongerBtn(SkinResourcesUtils.getString(R.string.button_sure_add), R.drawable.bg_button_common, R.color.ls_color_white);
                setDoneBtnStatus();
            }
            doneBtn.setOnClickListener(v -> {
                selectDone();
            });
        }

        // Back and close both pop this subview off the stock; with no stock, as in the second
        // constructor, the click does nothing.
        if (getActivity() instanceof SelectBookActivity_H) {
            View backButton = rightTitle.getBackButton();
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener((v) -> {
                if (mSubviewStock != null) {
                    mSubviewStock.popTop();
                }
            });
        } else {
            View closeView = rightTitle.addButton(R.drawable.ls_close_chat_btn);
            closeView.setOnClickListener((v) -> {
                if (mSubviewStock != null) {
                    mSubviewStock.popTop();
                }
            });
        }
    }

    /**
     * The courseware listener takes precedence, then the lesson listener; with neither, the map is
     * broadcast.
     */
    public void selectDone() {
        if (mSelectCoursewareListener != null) {
            finishSelect();
        } else if (mSelectPaperListener != null) {
            Intent intent = new Intent();
            mSelectPaperListener.resultToIntent(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            finishSelect(mSelectList);
        }
    }

    private void finishSelect() {
        Intent intent = new Intent();
        mSelectCoursewareListener.resultToIntent(intent);
        // Result code 1001 rather than RESULT_OK separates courseware picks from lesson picks for
        // the calling activity.
        getActivity().setResult(1001, intent);
        getActivity().finish();
    }

    private void finishSelect(Map<String, SCoursewares> selectedBooks) {
        // When a title and a stock are present, receivers get SOpus objects converted with toOpus;
        // otherwise they get the raw coursewares. Both go out under category "0".
        if (!TextUtils.isEmpty(title) && mSubviewStock != null) {
            Global.var.messageHandler.sendMessage(MessageID.NotifySelectedList, new SelectedForCategory("0", forSopusMapToList(selectedBooks)));
        } else {
            Global.var.messageHandler.sendMessage(MessageID.NotifySelectedList, new SelectedForCategory("0", formatMapToList(selectedBooks)));
        }
        getActivity().finish();
    }

    private void finishSelected() {
        Intent intent = new Intent();
        // Without a lesson listener the activity finishes with no result set.
        if (mSelectPaperListener != null) {
            mSelectPaperListener.resultToIntent(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    public void searchAction(ColorFiltButton button) {
        if (button == null) {
            return;
        }
        // Example: the first tap opens the dialog, and entering "abc" sets mSearchKey to "abc",
        // marks searching, turns the button into cancel and reloads from scratch; the next tap
        // restores the button text, clears the key and reloads the unfiltered list.
        if (isSearching) {
            LiveContentSubview.setSearchBtnText(button);
            mSearchKey = "";
            isSearching = false;
            mDataBinder.resetData();
        } else {
            MInputDialog searchInputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo), "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), key -> {
                // An empty entry only shows a toast; key, flag and list stay as they were.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.description_qsrkbmc));
                    return;
                }
                mSearchKey = key;
                isSearching = true;
                LiveContentSubview.setSearchBtnCancel(button);
                mDataBinder.resetData();
            });
            searchInputDialog.show();
        }
    }

    @Override
    public void onRequesterData(int skip, int count, iArrayDataReceiver<SCoursewares> onReceiveArrayData) {
        // skip and count come from the binder's paging and go to the server unchanged, together
        // with the group id and the current search key.
        DCPService.coursewareService.getCoursewaresInCollection(mCoursewareGroupId, mSearchKey, skip, count, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(getActivity(), response, ex, "", false, true)) {
                // On success the page's coursewares are handed over; on failure the receiver gets
                // a null array plus an LSError wrapping the exception.
                onReceiveArrayData.receiveArray(response.coursewares, null);
            } else {
                onReceiveArrayData.receiveArray(null, new LSError(ex));
            }

            // During a search the no-data view is forced on, so an empty result shows the message
            // instead of a blank grid.
            if (isSearching) {
                mDataBinder.setShowNoDataView(true);
            }
        });
    }

    /** 多选逻辑 */
    private void multiSelect(SCoursewares coursewares) {
        // A second click on the same contentId removes it again, so clicks toggle the selection.
        if (mSelectList.containsKey(coursewares.contentId)) {
            mSelectList.remove(coursewares.contentId);
        } else {
            mSelectList.put(coursewares.contentId, coursewares);
        }

        // The listeners are notified on removal as well as on addition, so they must toggle on
        // their side too.
        if (mSelectPaperListener != null) {
            mSelectPaperListener.selectLessons(coursewares.toLesson(), 0);
        }
        if (mSelectCoursewareListener != null) mSelectCoursewareListener.selectCourseware(coursewares);
        // Redraws the cells so updateCellView re-reads mSelectList for the marker icons.
        mDataBinder.notifyDataSetChanged();
        setDoneBtnStatus();
    }

    /** 单选逻辑 */
    public void singleSelect(SCoursewares coursewares) {
        // It is only called from branches where one of the two listeners exists; the lesson path
        // finishes whatever the callback's flag is, while the courseware path finishes only on ok.
        if (mSelectPaperListener != null) {
            mSelectPaperListener.onSelectLesson(coursewares.toLesson(), SelectType.Def, 0, 1, (ok) -> finishSelected());
        } else {
            mSelectCoursewareListener.onSelectCourseware(coursewares, (ok) -> {
                if (ok) {
                    finishSelect();
                }
            });
        }
    }

    /** 选择多个资源集合 */
    private void multiSelectForAllMetrials(SCoursewares coursewares) {
        // Same contentId toggle as multiSelect, but no listener is told; the selection is only
        // read when the done button broadcasts it.
        if (mSelectList.containsKey(coursewares.contentId)) {
            mSelectList.remove(coursewares.contentId);
        } else {
            mSelectList.put(coursewares.contentId, coursewares);
        }
        mDataBinder.notifyDataSetChanged();
        setDoneBtnStatus();
    }

    /** 只选择一个资源集合 */
    private void singleSelectForAllMetrials(SCoursewares coursewares) {
        // Broadcasts at once; in this non-batch path nothing else has filled the map, so the list
        // holds just this item.
        mSelectList.put(coursewares.contentId, coursewares);
        finishSelect(mSelectList);
    }

    @Override
    public Class<?> getCellClass() {
        // ProductCell is used when no agc type was given (the first constructor); MusicCourseCell
        // is used otherwise. createCellView must build the matching type, because updateCellView
        // dispatches on the view's tag.
        if (mAgcType == null) {
            return ProductCell.class;
        }
        return MusicCourseCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        if (mAgcType == null) {
            if (getActivity() instanceof SelectBookActivity_H) {
                return ProductCell.createView(getLayoutInflater(), parent, R.layout.product_item_layout_select_book);
            } else {
                return ProductCell.createView(getLayoutInflater(), parent);
            }
        } else {
            return new MusicCourseCell(R.drawable.ls_book_default).createCellView(getLayoutInflater(), parent);
        }
    }

    @Override
    public void setCellVisible(View cellView, boolean visible) {

    }

    @Override
    public void updateCellView(int position, View cellView, SCoursewares coursewares) {
        if (cellView.getTag() instanceof ProductCell) {
            ProductCell holder = (ProductCell) cellView.getTag();
            Global.imageLoader.displayBookCover(coursewares.snapshotUrl, holder.photo, false);
            holder.title.setText(coursewares.title);
            holder.time.setText(DateUtils.dateTime.getDateMDHMBefore(coursewares.date));

            // Select-book pages outside dialogs use the theme check icons; everywhere else, the
            // send icon pair marks selection.
            if (!mIsDialog && getActivity() instanceof SelectBookActivity_H) {
                SkinResourcesUtils.setImageResource(holder.collect, mSelectList.containsKey(coursewares.contentId) ? R.drawable.ls_cell_theme_new_selected : R.drawable.ls_cell_theme_new_normal);
            } else {
                SkinResourcesUtils.setImageResource(holder.collect, mSelectList.containsKey(coursewares.contentId) ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);
            }

            // Despite the names, singleSelect holds the courseware listener's batch flag and
            // multiSelect holds the lesson listener's. If any batch flag is true the marker stays
            // visible; for example, a courseware listener that is not batching together with
            // this.batchSubmit true still shows it.
            boolean singleSelect = false;
            boolean multiSelect = false;
            if (mSelectCoursewareListener != null) {
                singleSelect = mSelectCoursewareListener.batchSubmit();
            } else if (mSelectPaperListener != null) {
                multiSelect = mSelectPaperListener.batchSubmit();
            }
            // the select marker is only shown when some form of batch submit is active
            boolean needInit = !singleSelect && !multiSelect && !this.batchSubmit;
            holder.collect.setVisibility(needInit ? View.GONE : View.VISIBLE);

            // Share multi-select overrides the rule above: only selected items show a marker,
            // always with the selected icon.
            if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
                if (mSelectList.containsKey(coursewares.contentId)) {
                    if (!mIsDialog && getActivity() instanceof SelectBookActivity_H) {
                        SkinResourcesUtils.setImageResource(holder.collect, R.drawable.ls_cell_theme_new_selected);
                    } else {
                        SkinResourcesUtils.setImageResource(holder.collect, R.drawable.ls_icon_send);
                    }
                    holder.collect.setVisibility(View.VISIBLE);
                } else {
                    holder.collect.setVisibility(View.GONE);
                }
            }

            // Passes the group flag and the id so the cell can adjust its own selection display.
            holder.updateSelect(coursewares.isCoursewareGroup(), coursewares.contentId);
        } else if (cellView.getTag() instanceof MusicCourseCell) {
            MusicCourseCell holder = (MusicCourseCell) cellView.getTag();
            holder.titleDesc.setText(coursewares.title);
            // Group entries get the group cover and the collection tag. Single coursewares hide
            // the tag and show the uploader's nickname, which requires user to be non-null.
            if (coursewares.isCoursewareGroup()) {
                Global.imageLoader.displayCoursewareGroupCover(coursewares.snapshotUrl, holder.coverImage);
                holder.labelIv.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_tag_collection));
                this.setViewVisible(holder.labelIv, true);
            } else {
                this.setViewVisible(holder.labelIv, false);
                Global.imageLoader.displayBookCover(coursewares.snapshotUrl, holder.coverImage, false);
                holder.bottomDesc.setText(String.format(SkinResourcesUtils.getString(R.string.description_upload_music_or_course), coursewares.user.nickname));
            }
            SkinResourcesUtils.setImageResource(holder.selectedIv, mSelectList.containsKey(coursewares.contentId) ? R.drawable.ls_icon_send : R.drawable.ls_icon_send_n);

            boolean singleSelect = false;
            boolean multiSelect = false;
            if (mSelectCoursewareListener != null) {
                singleSelect = mSelectCoursewareListener.batchSubmit();
            } else if (mSelectPaperListener != null) {
                multiSelect = mSelectPaperListener.batchSubmit();
            }
            // Same visibility rule as for ProductCell, but MusicCourseCell always uses the send
            // icon pair, whatever the host activity.
            boolean needInit = !singleSelect && !multiSelect && !this.batchSubmit;
            holder.selectedIv.setVisibility(needInit ? View.GONE : View.VISIBLE);

            if (mSelectShareListener != null && mSelectShareListener.canMultiSelect()) {
                if (mSelectList.containsKey(coursewares.contentId)) {
                    SkinResourcesUtils.setImageResource(holder.selectedIv, R.drawable.ls_icon_send);
                    holder.selectedIv.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIv.setVisibility(View.GONE);
                }
            }
            holder.updateSelect(coursewares.isCoursewareGroup(), coursewares.contentId);
        }
    }

    private List<SCoursewares> formatMapToList(final Map<String, SCoursewares> selectedList) {
        List<SCoursewares> datas = new ArrayList<>();
        // Iterates in insertion order, so the list follows the order of selection; null values are
        // skipped rather than added.
        for (Map.Entry<String, SCoursewares> item : selectedList.entrySet()) {
            SCoursewares coursewares = item.getValue();
            if (coursewares != null) {
                datas.add(coursewares);
            }
        }
        return datas;
    }

    /**
     * Same ordering and null skipping as formatMapToList, but each courseware is converted with
     * toOpus for receivers that expect SOpus.
     */
    private List<SOpus> forSopusMapToList(final Map<String, SCoursewares> selectedList) {
        List<SOpus> datas = new ArrayList<>();
        for (Map.Entry<String, SCoursewares> item : selectedList.entrySet()) {
            SCoursewares coursewares = item.getValue();
            if (coursewares != null) {
                datas.add(coursewares.toOpus());
            }
        }
        return datas;
    }

}
