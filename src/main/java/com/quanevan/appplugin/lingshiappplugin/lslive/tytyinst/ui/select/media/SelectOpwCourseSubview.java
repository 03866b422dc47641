/*
 * Lists the lessons of one unit as a picture grid inside the picker's right panel and turns a tap
 * into the picker's result. The grid calls back into this class for data through onRequesterData,
 * and for cells through createCellView, updateCellView and setCellVisible. initView binds the grid
 * and starts the first load, and updateData swaps in a refreshed unit. A tap goes to finishSelect,
 * which fills the caller's Parameter object according to its concrete type. It then either sets an
 * activity result or hands the Intent to SelectContentActivity_H.finishResult.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.SourceHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.SuperExchangeBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.PhotoWithActionCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.SelectLessonCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.SelectContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.utils.SmartCourseMallHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.ui.SelectBookToOPW;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;

public class SelectOpwCourseSubview extends RightBaseSubview
        implements iPageDataRequester<CourseBookListResponse.Units.CourseLesson>,
        iAdapterItem<CourseBookListResponse.Units.CourseLesson> {

    public RefreshRecyclerView<CourseBookListResponse.Units.CourseLesson> mGridDataHelper;
    /**
     * Replaced by updateData on refresh; onRequesterData always reads the current value.
     */
    private CourseBookListResponse.Units units;
    /**
     * Book-level snapshot, used for lessons that have no snapshot of their own.
     */
    private final String snapshotUrl;
    public CourseBookListResponse courseBookListResponse;
    public iSelectLessonListener mSelectLessonListener;
    public iSelectShareListener mSelectShareListener;
    /**
     * Id of the lesson whose cell is marked with the add action.
     */
    private String defaultCourseLessonId;
    private final iActivityListenerCreator selectRecordCreator;

    public SelectOpwCourseSubview(BaseActivity activity,
                                  CourseBookListResponse courseBookListResponse,
                                  iActivityListenerCreator selectRecordCreator,
                                  CourseBookListResponse.Units units,
                                  String defaultCourseLessonId,
                                  String snapshotUrl, boolean isDialogStyle) {
        super(activity, R.layout.subview_right_select_lessons, isDialogStyle);

        this.units = units;
        this.snapshotUrl = snapshotUrl;
        this.defaultCourseLessonId = defaultCourseLessonId;
        this.selectRecordCreator = selectRecordCreator;
        this.courseBookListResponse = courseBookListResponse;
        // The creator builds a listener bound to the activity's result handler. That listener may
        // implement one, both or neither of the two interfaces, and each matching field is set.
        Object listener = selectRecordCreator.create(activity.getActivityForResult());
        if (listener != null) {
            if (listener instanceof iSelectLessonListener) {
                mSelectLessonListener = (iSelectLessonListener) listener;
            }
            if (listener instanceof iSelectShareListener) {
                mSelectShareListener = (iSelectShareListener) listener;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Dialog mode skips the main header, while the secondary header with the unit title is
        // shown in both modes.
        if (!mIsDialog) {
            setHeaderResView(new HeaderTitleBar(""));
        }
        setOtherHeaderResView(new HeaderTitleBar(units.getTitle(),
                R.layout.header_title_secondary));

        mGridDataHelper = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // This class serves as both the data requester and the cell factory for the grid.
        mGridDataHelper.bind(this,
                new DefaultItemCreateAdapter<CourseBookListResponse.Units.CourseLesson>(this));
        // onRequesterData ignores start and end and delivers the whole lesson list in one call,
        // matching this page size of -1.
        mGridDataHelper.setPageSize(-1);
        mGridDataHelper.setGridDividerHeight(0, Global.var.scale.margin().scaleY(38));
        mGridDataHelper.setOnClickItem(this::onClickItemAction);
        // Starts the first load, which ends in onRequesterData.
        mGridDataHelper.nextPage();
    }

    public void updateData(CourseBookListResponse.Units units) {
        this.units = units;
        // Before initView has run the grid is null, so only the field changes, and the first load
        // later reads the new unit.
        if (mGridDataHelper != null) {
            mGridDataHelper.resetData();
        }
    }

    private boolean onClickItemAction(int position, CourseBookListResponse.Units.CourseLesson clickAgcCourse) {
            // Every tap ends the selection, and the position is not used.
            finishSelect(clickAgcCourse);
        return false;
    }

    @Override
    public void onRequesterData(int start, int end, iArrayDataReceiver<CourseBookListResponse.Units.CourseLesson> iArrayDataReceiver) {
        // A null unit shows a toast and hands null to the receiver instead of a list.
        if (units == null) {
            ToastUtils.toastShort(getActivity(), SkinResourcesUtils.getString(R.string.message_tst_whqdc));
            iArrayDataReceiver.receiveArray(null, null);
        } else {
            iArrayDataReceiver.receiveArray(units.getCourseLessons(), null);
        }
    }

    @Override
    public View createCellView(ViewGroup parent) {
        try {
            // Inflation failures are logged and null is returned to the adapter.
            return SelectLessonCell.createSelectLessonView(getLayoutInflater(), parent, R.layout.grid_cell_select_lesson);
        } catch (Exception e) {
            LSLogUtils.d(e);
        }

        return null;
    }

    @Override
    public Class<?> getCellClass() {
        return SelectLessonCell.class;
    }

    @Override
    public void updateCellView(int i, final View view, final CourseBookListResponse.Units.CourseLesson data) {
        if (view.getTag() instanceof SelectLessonCell) {
            SelectLessonCell cell = (SelectLessonCell) view.getTag();
            // A lesson without its own snapshot falls back to the book-level snapshotUrl from the
            // response.
            if (TextUtils.isEmpty(data.getSnapshotUrl())) {
                cell.updatePhoto(snapshotUrl);
            } else {
                cell.updatePhoto(data.getSnapshotUrl());
            }
            // INVISIBLE rather than GONE keeps the lock's space in the cell layout when the lesson
            // is available.
            cell.mLockView.setVisibility(data.isAvailable() ? View.INVISIBLE : View.VISIBLE);
            // Tapping the lock opens the mall screen for the lesson's source. It passes the
            // content id, content type, paid book type, source code, and the active-code URL built
            // for that type. A lesson without a SourceHelper ignores the tap.
            cell.mLockView.setOnClickListener(v -> {
                if (data.getSourceHelper() != null) {
                    SourceHelper sourceHelper = data.getSourceHelper();
                    String wisdomType = sourceHelper.getLesson().paidBookType;
                    String url = SuperExchangeBase.getWisdomBuyActiveCodeUrl(wisdomType, getActivity());
                    String courseId = sourceHelper.getContentId();
                    String productCode = sourceHelper.getLesson().srcCode;
                    Logger.d("Course Active Code", "url = " + url);
                    SmartCourseMallHelper.startMallActivity(getActivity(), courseId, sourceHelper.getContentType(),
                            wisdomType, url, productCode);
                }
            });
            cell.bottomTitle.setText(data.getTitle());

            // Only the lesson whose id equals defaultCourseLessonId gets the add marker. With a
            // default of "L2", lesson L2 shows add and every other lesson shows none.
            if (data.getId().equals(defaultCourseLessonId)) {
                cell.setAction(PhotoWithActionCell.eActionType.add);
            } else {
                cell.setAction(PhotoWithActionCell.eActionType.none);
            }

        }

    }

    @Override
    public void setCellVisible(View view, boolean visible) {
        // Only tags implementing iCell are toggled; other views are left as they are.
        if (view.getTag() instanceof iCell) {
            ((iCell) view.getTag()).setCellVisiable(visible);
        }

    }

    private void finishSelect(CourseBookListResponse.Units.CourseLesson courseLesson) {
        // Without an activity nothing happens: no result is set and the screen stays open.
        if (getActivity() != null) {
            Intent intent = new Intent();
            if (selectRecordCreator != null) {
                // Each known Parameter type receives the tapped lesson, then writes itself into
                // the result Intent through the listener it creates. The online-live and OPW types
                // also null their share field, and OPW its lesson field, so only the lesson goes
                // out. The series-course type instead calls the listener directly with the course
                // id as a string, the title and the unit, which leaves the Intent empty. The
                // Intent is also empty for a null creator or any other type.
                if (selectRecordCreator instanceof SelectBookToOnlineLive.Parameter) {
                    SelectBookToOnlineLive.Parameter parameter = (SelectBookToOnlineLive.Parameter) selectRecordCreator;
                    parameter.courseLesson = courseLesson;
                    parameter.share = null;
                    parameter.create(getActivity().getActivityForResult()).resultToIntent(intent);
                } else if (selectRecordCreator instanceof SelectContent.Parameter) {
                    //课程单课结果返回
                    SelectContent.Parameter parameter = (SelectContent.Parameter) selectRecordCreator;
                    parameter.courseLesson = courseLesson;
                    parameter.create(getActivity().getActivityForResult()).resultToIntent(intent);
                } else if (selectRecordCreator instanceof SelectAgcMusicCourse.Parameter) {
                    SelectAgcMusicCourse.Parameter parameter = (SelectAgcMusicCourse.Parameter) selectRecordCreator;
                    parameter.courseLesson = courseLesson;
                    parameter.create(getActivity().getActivityForResult()).resultToIntent(intent);
                } else if (selectRecordCreator instanceof SelectBookToOPW.Parameter) {
                    SelectBookToOPW.Parameter parameter = (SelectBookToOPW.Parameter) selectRecordCreator;
                    parameter.courseLesson = courseLesson;
                    parameter.lesson = null;
                    parameter.share = null;
                    parameter.create(getActivity().getActivityForResult()).resultToIntent(intent);
                } else if (selectRecordCreator instanceof SelectContentForSeriesCourse.Parameter) {
                    ((SelectContentForSeriesCourse) mSelectLessonListener)
                            .onSelectCourseLesson(courseBookListResponse.getCourseId() + "", courseBookListResponse.getCourseTitle(),
                                    units, courseLesson);
                }
            }
            // Reads the same flag that start copied from the caller. Without it, the result goes
            // back through setResult and finish.
            String mFromLineType = getActivity().getIntent().getStringExtra("from_live_type");
            if (TextUtils.isEmpty(mFromLineType)) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                // With the flag set, the activity class name is stored statically and later
                // cleared in SelectOpwCourseActivity_H.onDestroy. SELECT_BOOK_NEW_INTENT is reset,
                // and the Intent plus the caller name saved by start go to
                // SelectContentActivity_H.finishResult.
                SelectBookActivity_H.CLASS_NAME = getActivity().getClass().getName();
                String fromActivity = getActivity().getIntent().getStringExtra("from_activity_name");
                LSLogUtils.e("fromActivity = " + fromActivity);
                SelectBookActivity_H.SELECT_BOOK_NEW_INTENT = false;
                SelectContentActivity_H.finishResult(getActivity(), mFromLineType, fromActivity, intent);
            }
        }
    }
}
