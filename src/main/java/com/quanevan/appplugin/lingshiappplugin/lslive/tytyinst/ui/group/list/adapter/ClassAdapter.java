/*
 * Binds each group record from the list into one cell of the item_manage_class layout, on top of a
 * draggable list adapter. The convert method reads the ClassListConfig given to init, the current
 * tab index and two selection lists, and from them decides what the course line, the fast-link
 * button, the photo overlay and the select button show. Taps on the course line or the fast-link
 * button are passed to the two callback interfaces, together with the group and its adapter
 * position. The selection list is owned by the caller, and init appends the config's default
 * selections to it. init must run before any row is bound, because convert reads the config
 * without a null check.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRadiusCardView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.FunctionPermissionConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.IClassAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.ClassListConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.SelectClassConfig;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends BaseItemDraggableAdapter<SGroupInfo, BaseViewHolder> implements IClassAdapter {

    private Activity mContext;
    private List<SGroupInfo> groupInfoList;
    private boolean mIsRedPoints;
    private boolean mCanBatchSelect;
    /**
     * Caller-owned list of selected groups, matched by id in checkContains; init appends default
     * selections to it, so the caller sees them too.
     */
    private List<SGroupInfo> mSelects;
    /**
     * Groups whose select button is drawn selected but dimmed; the setter only appends, so
     * repeated calls accumulate entries, and matching is by id.
     */
    private List<SGroupInfo> mSelectDisableCancelGroupList = new ArrayList<>();
    /**
     * Course whose id is compared with each group's courses to show the associated tag; when null,
     * the tag is hidden on every row.
     */
    private SCourseArgu courseArgu;

    /**
     * Compared with the config's not-show-link list, so fast-link can be hidden on selected tabs.
     */
    private int mTabPageIndex = 0;
    private ClassListConfig mClassListConfig;


    private OnRelatedCoursesCallBack onRelatedCoursesCallBack;
    private OnFastLikCallBack onFastLikCallBack;


    /**
     * The same list is handed to the base adapter as its data and kept for getItemCount.
     */
    public ClassAdapter(Activity mContext, List<SGroupInfo> groupInfoList, boolean isRedDotsPoints, boolean canBatchSelect, List<SGroupInfo> selects,SCourseArgu courseArgu) {
        super(R.layout.item_manage_class, groupInfoList);
        this.mContext = mContext;
        this.groupInfoList = groupInfoList;
        this.mIsRedPoints = isRedDotsPoints;
        this.mCanBatchSelect = canBatchSelect;
        this.mSelects = selects;
        this.courseArgu = courseArgu;
    }

    @Override
    public void setOnRelatedCoursesCallBack(OnRelatedCoursesCallBack onRelatedCoursesCallBack) {
        this.onRelatedCoursesCallBack = onRelatedCoursesCallBack;
    }

    @Override
    public void setOnFastLikCallBack(OnFastLikCallBack onFastLikCallBack) {
        this.onFastLikCallBack = onFastLikCallBack;
    }

    @Override
    public void setSelectDisableCancelGroupList(List<SGroupInfo> groupList) {
        mSelectDisableCancelGroupList.addAll(groupList);
    }

    @Override
    public void setTabPageIndex(int tabPageIndex) {
        this.mTabPageIndex = tabPageIndex;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SGroupInfo data) {
        ImageView gridPhoto = (ImageView) helper.getView(R.id.grid_cell_full_photo);

        ImageView gridPhotoFilter = (ImageView) helper.getView(R.id.grid_cell_full_photo_filter);
        ImageView authorImage = (ImageView) helper.getView(R.id.grid_cell_author_image);
        AutoRadiusCardView bottomLayout = (AutoRadiusCardView) helper.getView(R.id.ac_student_count);
        ImageView gridCellFinishSign = (ImageView) helper.getView(R.id.grid_cell_in_the_class);
        ImageView gridCellFinishSignBg = (ImageView) helper.getView(R.id.grid_cell_in_the_class_bg);
        TextView gridTitle = (TextView) helper.getView(R.id.grid_cell_author);
        AutoRelativeLayout recordShowLayout = (AutoRelativeLayout) helper.getView(R.id.grid_cell_record_show_layout);
        // The record area's layout params are replaced on every bind, with height scaleY(260 -
        // 64), that is scaleY(196).
        recordShowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Global.var.scale.size().scaleY(260 - 64)));

        TextView gridTitleDes = (TextView) helper.getView(R.id.grid_cell_title);
        AutoLinearLayout gridCourseLayout = (AutoLinearLayout) helper.getView(R.id.ll_course);
        TextView gridCourseTitle = (TextView) helper.getView(R.id.grid_cell_course_title);
        ImageView gridCourseImage = (ImageView) helper.getView(R.id.grid_cell_course_image);
        // The course title is forced visible on each bind, and the course image copies its
        // visibility.
        gridCourseTitle.setVisibility(View.VISIBLE);
        gridCourseImage.setVisibility(gridCourseTitle.getVisibility());
        TextView gridFastLink = helper.getView(R.id.grid_cell_class_fastLink);
        ImageView selectBtn = helper.getView(R.id.select_btn);
        TextView red_dot = (TextView) helper.getView(R.id.cell_record_show_red_dot);

        AutofitTextView gridClassNumber = (AutofitTextView) helper.getView(R.id.grid_cell_class_number_bottom);
        ImageView gridClassNumberImage = (ImageView) helper.getView(R.id.grid_cell_class_number_image);
        RTextView gridHasSampleCourse = helper.getView(R.id.grid_cell_has_sample_course);
        gridHasSampleCourse.setVisibility(data.hasSameCourse ? View.VISIBLE : View.GONE);

        TextView tvAssociatedTag = helper.getView(R.id.tv_associated_tag);
        {
            boolean associated = false;
            if (null != courseArgu && null != data.getCourses()) {
                for (SCourseArgu course : data.getCourses()) {
                    if (course.id.equals(courseArgu.id)) {
                        associated = true;
                        break;
                    }
                }
            }
            tvAssociatedTag.setVisibility(associated ? View.VISIBLE : View.GONE);
        }

        Global.imageLoader.displayImage(data.photoUrl, gridPhoto, R.drawable.ls_group_avatar);

        // Falls back to "-" when the group has no manager.
        if (data.manager != null) {
            gridTitle.setText(ShowUtils.getShowName(data.manager));
        } else {
            gridTitle.setText("-");
        }

        gridTitleDes.setText(data.title);
        gridClassNumberImage.setVisibility(View.VISIBLE);
        // For example, studentCount 12 and studentMaxCount 40 display "12/40".
        gridClassNumber.setText(String.format("%s/%s", data.studentCount, data.studentMaxCount));
        // Users for whom amIMember() is true never see the student-count card.
        if (Global.user.amIMember()) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The in-class sign appears only when the config enables it and the group's sidInGroup
        // flag is set; the sign background and the photo overlay follow the sign's visibility.
        boolean showInClass = mClassListConfig.getMineInClassList() && data.sidInGroup;
        gridCellFinishSign.setVisibility(showInClass ? View.VISIBLE : View.GONE);
        gridCellFinishSignBg.setVisibility(gridCellFinishSign.getVisibility());
        gridPhotoFilter.setVisibility(gridCellFinishSign.getVisibility());

        // Rows are reused, so the overlay image is cleared when hidden to keep a previous row's
        // drawable from showing.
        if (gridPhotoFilter.getVisibility() == View.VISIBLE) {
            SkinResourcesUtils.setImageResource(gridPhotoFilter, R.drawable.shape_inclass_tag_filter);
        } else {
            gridPhotoFilter.setImageDrawable(null);
        }

        boolean canLink = mClassListConfig.hasLink();
        // The course line offers linking only when the config allows links and batch selection is
        // off.
        setCoursesTitle(data.getCourses(), gridCourseTitle, canLink && !mCanBatchSelect, gridCourseLayout);

        // Clears any listener left from a reused row; the branches below set a new one only where
        // a tap should do something.
        gridCourseLayout.setOnClickListener(null);
        // A group with courses never shows fast-link, and tapping its course line opens the
        // related courses.
        if (data.getCourses() != null && data.getCourses().size() > 0) {
            // courses-size >0 不显示快速关联
            setFastLinkBtnVisibility(gridFastLink, gridPhotoFilter, View.GONE);
            gridCourseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 已经关联到了课程 可进入查看课程
                    if (onRelatedCoursesCallBack != null) {
                        onRelatedCoursesCallBack.onRelatedCourses(data, helper.getAdapterPosition());
                    }
                }
            });
        } else {
            // 没关联到课程 显示快速关联
            if (mClassListConfig.hasFastLink()) {
                // Fast-link is hidden on any tab whose index is in the config's not-show-link
                // list, e.g. tab 1 with the list [1].
                List<Integer> notShowLinkIndexList = mClassListConfig.getNotShowLinkIndexList();
                if (notShowLinkIndexList != null && notShowLinkIndexList.size() > 0 && notShowLinkIndexList.contains(mTabPageIndex)) {
                    setFastLinkBtnVisibility(gridFastLink, gridPhotoFilter, View.GONE);
                } else {
                    // Showing fast-link also forces the overlay visible with the fast-link
                    // drawable, replacing the in-class overlay set above.
                    setFastLinkBtnVisibility(gridFastLink, gridPhotoFilter, View.VISIBLE);
                }
                // The listener is attached even when the button was just hidden for this tab.
                gridFastLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 快速关联课程回调
                        if (onFastLikCallBack != null) {
                            onFastLikCallBack.onFastLikCallBack(data, helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                // 不显示快速关联按钮
                setFastLinkBtnVisibility(gridFastLink, gridPhotoFilter, View.GONE);
                // 可以去关联课程
                if (mClassListConfig.hasLink()) {
                    // Without fast-link, tapping an unlinked group's course line asks the caller
                    // to start linking, but only if the config allows links.
                    gridCourseLayout.setOnClickListener(v -> {
                        // 未关联到了课程 可去关联课程回调
                        if (onRelatedCoursesCallBack != null) {
                            onRelatedCoursesCallBack.onToLink(data, helper.getAdapterPosition());
                        }
                    });
                }
            }
        }

        // The select button is updated only in batch mode; otherwise it keeps whatever visibility
        // the layout or a reused row left.
        if (mCanBatchSelect) {
            //需要在某些页面需要批量选中
            if (isShowFastLink(data)) {//假设显示快速关联 则不显示选择按钮
                // isShowFastLink repeats the fast-link decision above, so a row shows either
                // fast-link or the select button, never both.
                selectBtn.setVisibility(View.GONE);
            } else {
                selectBtn.setVisibility(View.VISIBLE);
            }
            // Locked groups always look selected but dimmed, whether or not they are in mSelects.
            if (isSelectDisableCancel(data)) {// 禁止取消选择
                SkinResourcesUtils.setBackground(selectBtn, R.drawable.ls_icon_send);
                UIUtils.setAlpha(selectBtn, false);//要求如果是灰色
            } else {
                UIUtils.setAlpha(selectBtn, true);

                // Unlocked groups show the selected or unselected icon according to whether their
                // id is in mSelects.
                if (checkContains(data.id)) {
                    SkinResourcesUtils.setBackground(selectBtn, R.drawable.ls_icon_send);
                } else {
                    SkinResourcesUtils.setBackground(selectBtn, R.drawable.ls_icon_send_n);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, not a copy.
        return groupInfoList.size();
    }

    /**
     * 设置课程标题列表
     *
     * @param canLink       是否允许关联
     */
    private void setCoursesTitle(List<SCourseArgu> courses, TextView titleView, boolean canLink, AutoLinearLayout autoLinearLayout) {
        // The course line is always made visible. Its text depends on the course count. With zero
        // courses it shows the link prompt, but only when linking is allowed and the user can view
        // all groups or create groups, and otherwise the "none" text. With two or more courses it
        // shows the count, e.g. 3 formatted into description_ggl. With exactly one course it shows
        // that course's title.
        autoLinearLayout.setVisibility(View.VISIBLE);
        if (courses == null || courses.size() <= 0) {
            if (canLink && (FunctionPermissionConfig.hasViewAllGroupPermission() || FunctionPermissionConfig.canCreateGroup())) {
                // 可以关联课程
                titleView.setText(SkinResourcesUtils.getString(R.string.description_glkc));
            } else {
                // 不显示课程
                titleView.setText(SkinResourcesUtils.getString(R.string.description_wu));
            }
        } else {
            if (courses.size() > 1) {
                titleView.setText(String.format(SkinResourcesUtils.getString(R.string.description_ggl), courses.size()));
            } else {
                titleView.setText(courses.get(0).title);
            }
        }
    }

    @Override
    public void init(ClassListConfig classListConfig) {
        // The config may be null here, but it is stored as given.
        this.mClassListConfig = classListConfig;
        if (classListConfig != null) {
            SelectClassConfig selectClassConfig = classListConfig.mSelectClassConfig;
            if (selectClassConfig != null && mSelects != null && selectClassConfig.getDefSelectGroupList() != null) {
                // Default selections are added to the caller's list only when that list and the
                // default list both exist; calling init twice adds them twice.
                mSelects.addAll(selectClassConfig.getDefSelectGroupList());
            }
        }
    }

    /**
     * 回调接口--------------------------------------------------------------------------------------------------------------
     ***/
    public interface OnFastLikCallBack {
        /**
         * Receives the tapped group and its adapter position when fast-link is tapped.
         */
        void onFastLikCallBack(SGroupInfo groupInfo, int position);
    }

    /**
     * Split by whether the tapped group already has linked courses: onToLink when it has none,
     * onRelatedCourses when it has some.
     */
    public interface OnRelatedCoursesCallBack {
        /**
         * 去关联课程
         */
        void onToLink(SGroupInfo groupInfo, int position);

        /**
         * 已关联课程
         */
        void onRelatedCourses(SGroupInfo groupInfo, int position);
    }

    /**
     * 其他处理--------------------------------------------------------------------------------------------------------------
     ***/

    /**
     * 设置不显示关联按钮
     *
     * @param gridFastLink      快速关联按钮
     * @param gridPhotoFilter   遮罩
     */
    public void setFastLinkBtnVisibility(TextView gridFastLink, ImageView gridPhotoFilter, int fastLinkBtnVisibility) {
        // Only VISIBLE changes the overlay; GONE leaves it as the in-class logic set it.
        gridFastLink.setVisibility(fastLinkBtnVisibility);
        if (fastLinkBtnVisibility == View.VISIBLE) {
            gridPhotoFilter.setVisibility(View.VISIBLE);
            SkinResourcesUtils.setImageResource(gridPhotoFilter, R.drawable.shape_fastlink_filter);
        }
    }

    /**
     * Returns false for any group with courses. Otherwise it returns true only when the config
     * enables fast-link and the current tab is not in the not-show-link list.
     */
    public boolean isShowFastLink(SGroupInfo data) {
        if (data.getCourses() != null && data.getCourses().size() > 0) {
            return false;
        } else {
            List<Integer> notShowLinkIndexList = mClassListConfig.getNotShowLinkIndexList();
            boolean isNotShowLink = false;
            if (notShowLinkIndexList != null && notShowLinkIndexList.size() > 0 && notShowLinkIndexList.contains(mTabPageIndex)) {
                isNotShowLink = true;
            }
            return mClassListConfig != null && mClassListConfig.hasFastLink() && !isNotShowLink;
        }
    }

    @Override
    public boolean isSelectDisableCancel(final SGroupInfo groupInfo) {
        // Linear search by id; groupInfo.id must be non-null for equals.
        if (mSelectDisableCancelGroupList != null && mSelectDisableCancelGroupList.size() > 0) {
            for (SGroupInfo info : mSelectDisableCancelGroupList) {
                if (groupInfo.id.equals(info.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the whole list without stopping early and returns true if any entry's id equals the
     * given id; every entry's id must be non-null.
     */
    public boolean checkContains(String id) {
        boolean isContains = false;
        for (SGroupInfo info : mSelects) {
            if (info.id.equals(id)) {
                isContains = true;
            }
        }
        return isContains;
    }


}
