/*
 * Lists the picture books of one lecture in a pull-to-refresh grid and hands the tapped one to an
 * iSelectShareListener. The grid calls onRequesterData, which fetches the whole lecture in one
 * request and unwraps each entry's paper into the list. updateCellView fills each BookCell and
 * wires its tap. A multi-select tap toggles a key in mSelects after the listener confirms, a
 * single-select tap sends a share without the learning tag, and a locked non-book item goes to
 * activation and reloads on success.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLectureBook;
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
import java.util.List;

/**
 * 课上教学绘本目录——选择绘本
 */
public class SelectLectureLessonsSubview extends RightBaseSubview implements iPageDataRequester<Paper>, iAdapterItem<Paper> {
    /**
     * May be null: cells then skip the exam and video flags, and taps only handle activation of
     * locked content.
     */
    protected iSelectShareListener mSelectShareListener;
    private final String mLectureId;
    /**
     * Keys built by getKey for items toggled in multi-select mode; a successful share adds the key
     * and a second one removes it.
     */
    private final List<String> mSelects = new ArrayList<>();
    private RefreshRecyclerView<Paper> mPulltoRefreshGridSubView;

    public SelectLectureLessonsSubview(BaseActivity baseActivity, String lectureId, iSelectShareListener iSelectShareListener) {
        super(baseActivity);
        mLectureId = lectureId;
        this.mSelectShareListener = iSelectShareListener;
    }

    public SelectLectureLessonsSubview(BaseActivity baseActivity, String lectureId, boolean isDailog, iSelectShareListener iSelectShareListener) {
        super(baseActivity, isDailog);
        mLectureId = lectureId;
        this.mSelectShareListener = iSelectShareListener;
    }

    @Override
    protected void initView() {
        super.initView();
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(R.string.title_show_lecturebooks_skjc));
        }
        mPulltoRefreshGridSubView = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // The grid uses this object both as its page requester (onRequesterData) and as its cell
        // factory through DefaultItemCreateAdapter.
        mPulltoRefreshGridSubView.bind(this, new DefaultItemCreateAdapter(this));
        mPulltoRefreshGridSubView.setPageSize(-1);
        // Triggers the first load. No message is registered here, so apart from the grid itself
        // only a successful activation reloads the list.
        mPulltoRefreshGridSubView.nextPage();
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

        // The delete, index and collect controls are always hidden in this picker.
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
                    // lessonId is set before toShare so that the built share carries it; the Paper
                    // is the list's own item, so the change stays on it.
                    if (data.contentType == eContentType.SeriesCourseLecture
                            || data.contentType == eContentType.SeriesCourseContent) {
                        data.lessonId = data.contentId;
                    }
                    SShare share = data.toShare(true);
                    // No progress record is passed to the listener here, and the learning tag is
                    // turned off.
                    share.isShowLearningTag = false;
                    mSelectShareListener.onSelectShare(share, null);
                }
            }
        });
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
        // Page and size are ignored, because the whole lecture comes back in one response.
        DCPService.courseService.getLectureBooks(mLectureId, (sLectureBookResponse, lsError) -> {
            if (ServiceUtils.checkRequestServiceResponse(getActivity(), sLectureBookResponse, lsError)) {
                if (sLectureBookResponse.lectureBookArr != null) {
                    List<Paper> papers = new ArrayList<>();
                    for (SLectureBook lectureBook : sLectureBookResponse.lectureBookArr) {
                        // Each SLectureBook contributes its papers field as a single Paper, in
                        // response order.
                        papers.add(lectureBook.papers);
                    }
                    dataReceiver.receiveArray(papers, null);
                } else dataReceiver.receiveArray(null, null);
            } else dataReceiver.receiveArray(null, new LSError(lsError));
        });
    }
}
