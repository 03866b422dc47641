/*
 * Shows the course's arranged picture books in a pull-to-refresh grid and hands the chosen one to
 * an iSelectShareListener. Each load first fetches the course's learning progress and indexes the
 * records by contentId, keeping the first record as the book being learned. It then fetches the
 * book list and passes it to the grid. Cells mark that book, and a single-select tap sends the
 * book's progress record to the listener before sharing the book. On the first successful load the
 * current book is selected automatically; message 156 and successful activations reload the page.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model.bookview.BookOpenerManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BookCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课上教学绘本目录——选择绘本
 */
public class SelectLectureBooksSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {
    /**
     * May be null: cells then skip the exam and video flags, no auto-selection runs, and taps only
     * handle activation of locked content.
     */
    protected iSelectShareListener mSelectShareListener;
    private final String mCourseId;
    /**
     * Keys built by getKey for items toggled in multi-select mode; a successful share adds the key
     * and a second one removes it again.
     */
    private final List<String> mSelects = new ArrayList<>();
    private RefreshRecyclerView<Paper> mPulltoRefreshGridSubView;
    /**
     * Entries are never removed here; a reload overwrites records with the same contentId and
     * keeps all others.
     */
    private final HashMap<String, SCourseBookRecord> mBookRecordList = new HashMap<>();//绘本学习进度记录，按contentId索引
    /**
     * Replaced only when a progress response has a non-empty list, so an empty later response
     * keeps the previous value.
     */
    private SCourseBookRecord firstBookRecord;//进度数据的第一条记录，即当前学习的绘本
    /**
     * Cleared by the first load, whether or not it had a record to match, so a later reload
     * (message 156 after progress is saved) never auto-selects.
     */
    private boolean isFirst = true; //只在首次加载时自动选中当前学习的绘本

    public SelectLectureBooksSubview(BaseActivity baseActivity, String courseId, iSelectShareListener iSelectShareListener) {
        super(baseActivity);
        mCourseId = courseId;
        this.mSelectShareListener = iSelectShareListener;
    }

    public SelectLectureBooksSubview(BaseActivity baseActivity, String courseId, boolean isDailog, iSelectShareListener iSelectShareListener) {
        super(baseActivity, isDailog);
        mCourseId = courseId;
        this.mSelectShareListener = iSelectShareListener;
    }

    @Override
    protected void initView() {
        super.initView();
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(R.string.title_show_lecturebooks_skjc));
        }
        // The grid uses this object both as its page requester (onRequesterData) and as its cell
        // factory through DefaultItemCreateAdapter.
        mPulltoRefreshGridSubView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mPulltoRefreshGridSubView.bind(this, new DefaultItemCreateAdapter(this));
        mPulltoRefreshGridSubView.setPageSize(-1);
        // Triggers the first load through onRequesterData once the grid is bound and sized.
        mPulltoRefreshGridSubView.nextPage();

        // Message 156 refetches both progress and books, so the learning-now marker follows the
        // latest first record.
        registerMessage(156, (m, p) -> mPulltoRefreshGridSubView.resetCurrentPageData());
    }

    @Override
    public Class<?> getCellClass() {
        return BookCell.class;
    }

    @Override
    public View createCellView(ViewGroup parent) {
        // Returns null when inflation throws; the exception is only logged.
        View view = null;
        try {
            view = BookCell.createView(getActivity().getLayoutInflater(), parent, R.layout.book_item_layout_select_book);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), e.toString());
        }
        return view;
    }

    @Override
    public void setCellVisible(View view, boolean visible) {

    }

    @Override
    public void updateCellView(int pos, View view, Paper data) {
        // Casts the view's tag to BookCell; a tag of any other type would throw ClassCastException
        // here.
        BookCell cell = (BookCell) view.getTag();
        cell.updateCellView(pos, data, false);
        // In dialog mode the evaluate, exam and video flags are left as the cell set them.
        if (!mIsDialog) {
            cell.showEvaluateFlag(data);
            if (mSelectShareListener != null) {
                // The exam flag takes precedence; the video flag is checked only when the exam
                // check fails for the listener's select type.
                if (SelectBookActivity_H.checkShowHasExam(mSelectShareListener.showSelectType(), cell.canTest)) {
                    SkinResourcesUtils.setText(cell.hasExerciseImgv, R.string.description_yxt);
                    cell.hasExerciseImgv.setVisibility(data.hasExam ? View.VISIBLE : View.INVISIBLE);
                } else if (SelectBookActivity_H.checkShowHasVideo(mSelectShareListener.showSelectType(), cell.canTest)) {
                    if (cell.hasVideoImgv instanceof TextView) {
                        SkinResourcesUtils.setText((TextView) cell.hasVideoImgv, R.string.description_ysp);
                    }
                    cell.hasVideoImgv.setVisibility(data.hasVideo ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        // Cells are reused, so the marker must be set to GONE explicitly when the contentId does
        // not match.
        if (firstBookRecord != null && firstBookRecord.contentId.equals(data.contentId)) {
            cell.mLearningNow.setVisibility(View.VISIBLE);
        } else {
            cell.mLearningNow.setVisibility(View.GONE);
        }
        cell.delete.setVisibility(View.GONE);
        cell.index.setVisibility(View.GONE);
        cell.collect.setVisibility(View.GONE);
        cell.mContainer.setOnClickListener(v -> {
            Global.mSoundpoolUtil.play();
            // Locked non-book content opens activation instead of being selected; on success the
            // current page is requested again.
            if (!eContentType.isBook(data) && data.isLock) {// 绘本未添加课程
                BookOpenerManager.toActiveBook(mHostActivity, data, eActiveOrigin.other, true, success -> {
                    if (success) mPulltoRefreshGridSubView.resetCurrentPageData();
                });
            } else if (mSelectShareListener != null) {
                if (mSelectShareListener.canMultiSelect()) {
                    // The key is toggled only in the success callback, so a refused share leaves
                    // mSelects unchanged; reloadData then redraws the cells.
                    mSelectShareListener.onSelectShare(data.toShare(), success -> {
                        if (success) {
                            String key = getKey(data.contentId, data.contentType);
                            if (mSelects.contains(key)) mSelects.remove(key);
                            else mSelects.add(key);
                            mPulltoRefreshGridSubView.reloadData();
                        }
                    });
                } else {//单选
                    // Single select takes the same path as the first-load auto-selection.
                    selectBookRecordShare(data);
                }
            }
        });
    }

    /**
     * Passes the book's progress record to the listener, or an empty record when the book has
     * none, then shares the book with the learning tag shown. Callers must make sure
     * mSelectShareListener is non-null.
     */
    private void selectBookRecordShare(Paper data) {
        SCourseBookRecord bookRecord = mBookRecordList.get(data.contentId);
        if (bookRecord == null) bookRecord = SCourseBookRecord.createEmptyRecord(data.contentId);
        mSelectShareListener.setSCourseBookRecord(bookRecord);

        // For series course items, lessonId is set before toShare so that the built share carries
        // it. The Paper is the list's own item, so the change stays on it.
        if (data.contentType == eContentType.SeriesCourseLecture
                || data.contentType == eContentType.SeriesCourseContent) {
            data.lessonId = data.contentId;
        }
        SShare share = data.toShare(true);
        share.isShowLearningTag = true;
        mSelectShareListener.onSelectShare(share, null);
    }


    /**
     * Joins the id and the type's string form, e.g. contentId "42" with type T gives "42_T", so
     * equal ids of different types toggle separately.
     */
    private String getKey(String contentId, eContentType contentType) {
        return String.format("%s_%s", contentId, contentType);
    }

    @Override
    public void onRequesterData(int page, int size, iArrayDataReceiver<Paper> dataReceiver) {
        // Progress is fetched first, but its result is not required: the book list is requested
        // even when this call fails.
        DCPService.courseService.getArrangementCourseBookProgress(page, size, mCourseId, (response, error) -> {
            if (ServiceUtils.checkRequestServiceResponse(getActivity(), response, error)) {
                if (response.books != null) {
                    // Response order decides the current book, because element 0 is taken as the
                    // one being learned now.
                    if (!response.books.isEmpty()) firstBookRecord = response.books.get(0);
                    for (SCourseBookRecord bookRecord : response.books) {
                        mBookRecordList.put(bookRecord.contentId, bookRecord);
                    }
                }
            }

            // Page and size pass unchanged to both requests.
            DCPService.courseService.getArrangementCourseBookList(page, size, mCourseId, (response1, error1) -> {
                if (ServiceUtils.checkRequestServiceResponse(getActivity(), response1, error1)) {
                    dataReceiver.receiveArray(response1.papers, null);
                    // Auto-select runs on the first load only, when both papers and progress
                    // records are non-empty.
                    if (isFirst && mSelectShareListener != null && response1.papers != null && !response1.papers.isEmpty() && !mBookRecordList.isEmpty()) {
                        // A non-empty mBookRecordList means some progress response had books, so
                        // firstBookRecord is non-null here. Every paper with a matching contentId
                        // is selected, so duplicate ids would notify the listener more than once.
                        for (int i = 0; i < response1.papers.size(); i++) {
                            if (firstBookRecord.contentId.equals(response1.papers.get(i).contentId)) {
                                selectBookRecordShare(response1.papers.get(i));
                            }
                        }
                    }
                    // Only a successful list response clears isFirst; after a failed list request
                    // the next load can still auto-select.
                    isFirst = false;
                } else dataReceiver.receiveArray(null, new LSError(error1));
            });
        });
    }
}
