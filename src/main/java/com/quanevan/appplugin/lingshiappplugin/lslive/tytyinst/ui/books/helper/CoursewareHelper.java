/*
 * Runs the courseware operations used by activity screens: moving selected coursewares into a
 * personal or school group, sharing papers into the school course library, and deleting papers,
 * coursewares or school entries. Each public method sends its requests through DCPService and
 * reports the outcome as a boolean to an optional iAsyncCallListener, with ToastUtils messages for
 * the user. Moving runs as a chain: moveCoursewaresToCoursewareGroup fetches groups,
 * moveToCoursewareWithResp filters them, shareContentToCoursewareGroup shows a picker, and the
 * chosen group id goes to addList2CoursewareCollection. Sharing keeps batch state in
 * mShareParamters, which shareToSchoolCommon clears and the recursive share fills with the items
 * that failed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.helper;

import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShareOption;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CoursewareGroupsListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewareGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewares;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.IShareBatchListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.view.ShareContenToDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Apart from mShareParamters, each method works only on its arguments and on Global, so results
 * depend on the current user held there.
 */
public class CoursewareHelper {

    private List<ShareContenToDialog.ShareDestParamter> mShareFailParamters = new ArrayList<>();
    private List<ShareOption> mShareOptionFail = new ArrayList<>();
    /**
     * Collects the share parameters whose request failed during one shareToSchoolCommon batch; it
     * is cleared when a batch starts and filled by that batch's onIterate callback.
     */
    private List<ShareParamter> mShareParamters = new ArrayList<>();


    //将一个course列表 添加到 收藏中
    public void addList2CoursewareCollection(BaseActivity baseActivity, String grouId, List<SCoursewares> coursewares, String action, boolean isSelfCoursewareGroup, iAsyncCallListener Listener) {
        // The flag picks the endpoint: personal groups use MoveCourseware, school groups use
        // MoveCoursewareOfSchool; both send the same group id and courseware list.
        if (isSelfCoursewareGroup) {
            DCPService.coursewareService.MoveCourseware(grouId, coursewares, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse resp, Exception error) {
                    // checkServiceResponse decides the outcome from both the response and the
                    // exception, using action as the label for its messages; the listener is
                    // optional and only receives true or false.
                    if (ServiceUtils.checkServiceResponse(baseActivity, resp, error, action, true, true)) {
                        if (Listener != null) {
                            Listener.onFinish(true);
                        }
                    } else {
                        if (Listener != null) {
                            Listener.onFinish(false);
                        }
                    }
                }
            });
        } else {
            // Same result mapping as the personal branch, so callers see identical behaviour
            // whichever kind of group is the target.
            DCPService.coursewareService.MoveCoursewareOfSchool(grouId, coursewares, new onServiceListener<ServiceResponse>() {
                @Override
                public void onFinish(ServiceResponse resp, Exception error) {
                    if (ServiceUtils.checkServiceResponse(baseActivity, resp, error, action, true, true)) {
                        if (Listener != null) {
                            Listener.onFinish(true);
                        }
                    } else {
                        if (Listener != null) {
                            Listener.onFinish(false);
                        }
                    }
                }
            });
        }

    }


    //分享到学校课程库（通用）（追加）
    public void shareToSchoolCommon(BaseActivity baseActivity, eCategoryType categoryType, List<Paper> selectedPapers, iAsyncCallListener Listener) {
        // Builds one ShareParamter per selected paper, copying its content id and type and the
        // shared category type, so the batch order follows selectedPapers.
        final List<ShareParamter> mParamters = new ArrayList<>();
        mShareParamters.clear();
        for (Paper paper : selectedPapers) {
            ShareParamter paramter = new ShareParamter();
            paramter.categoryType = categoryType;
            paramter.mContentId = paper.contentId;
            paramter.mContentType = paper.contentType;
            mParamters.add(paramter);
        }

        // The batch result is judged by counting failures. Example: three papers with one failed
        // request leave one entry, so the count is neither three nor zero, giving the
        // partial-failure toast and false; with no failures the count is zero and the listener
        // gets true. An empty selection makes both counts zero, so it takes the first branch and
        // reports failure.
        share(baseActivity, mParamters.iterator(), new IShareBatchListener() {
            @Override
            public void onFinish(boolean success) {
                // There are three outcomes, decided by the size of mShareParamters: equal to the
                // selection count, non-zero but smaller, or zero. Only the last one reports true
                // to the listener.
                if (mShareParamters.size() == selectedPapers.size()) {
                    // Every item failed, so the general failure toast is shown and the listener
                    // gets false.
                    ToastUtils.makeText(baseActivity, SkinResourcesUtils.getString(R.string.message_tst_add_failed), 0).show();
                    if (Listener != null) {
                        Listener.onFinish(false);
                    }
                } else if (mShareParamters.size() > 0) {
                    ToastUtils.makeText(baseActivity, String.format(SkinResourcesUtils.getString(R.string.message_tst_add_part_fail), SkinResourcesUtils.getString(R.string.description_music)), 0).show();
                    if (Listener != null) {
                        Listener.onFinish(false);
                    }
                } else {
                    // The listener is told before the success toast is shown.
                    if (Listener != null) {
                        Listener.onFinish(true);
                    }
                    ToastUtils.makeText(baseActivity, SkinResourcesUtils.getString(R.string.message_tst_add_success), 0).show();

                }

            }

            @Override
            public void onIterate(boolean success, ShareParamter paramter) {
                // Only failures are recorded, so an empty list at the end means every request in
                // the batch succeeded.
                if (!success) {
                    mShareParamters.add(paramter);
                }
            }
        });
    }

    //分享指定内容
    public void share(BaseActivity baseActivity, final Iterator<ShareParamter> iterator, final IShareBatchListener listener) {

        // Shares items one by one: each call takes the next item, sends one request and, from that
        // request's callback, calls itself again with the same iterator until it is exhausted.
        boolean next = iterator.hasNext();

        if (next) {
            // The loading dialog is shown once per item and dismissed in that item's callback, so
            // show and dismiss stay paired while items are processed in sequence.
            Global.common.loadingDialog.show();
            final ShareParamter paramter = iterator.next();

            // The request carries the current user's institution id and user id from Global
            // together with the item's content type, content id and category type.
            DCPService.coursewareService.shareToSchoolCourseGroup(Global.user.adInst.id, Global.user.profile.userId,
                    paramter.mContentType,
                    paramter.mContentId,
                    paramter.categoryType, new onServiceListener<ServiceResponse>() {
                        @Override
                        public void onFinish(ServiceResponse response, Exception ex) {
                            Global.common.loadingDialog.dismiss();

                            // An item counts as successful only when a response came back and
                            // reports success; the exception is not inspected separately.
                            listener.onIterate(response != null && response.isSucess(), paramter);
                            // The next request starts only after this one has answered, so
                            // requests never overlap and follow the iterator's order.
                            share(baseActivity, iterator, listener);

                        }
                    });

        } else {
            // This branch runs only when next is false, so the flag passed here is true; failures
            // are reported per item through onIterate.
            listener.onFinish(!next);
        }

    }


    //将一个课程列表移动到另一个课程组当中
    public void moveCoursewaresToCoursewareGroup(BaseActivity baseActivity, String ownerGid, List<SCoursewares> selectedCoursewareList, boolean isShowFirstCoursewareGroup, iAsyncCallListener Listener, eCategoryType coursewareType, boolean isSelfCoursewareGroup) {
        // With nothing selected the user gets a toast worded for the category and the method
        // returns without calling the listener.
        if (selectedCoursewareList == null || selectedCoursewareList.size() == 0) {//确保有选中课程
            String message = null;
            switch (coursewareType) {
                case music_inst_all:
                    message = String.format(SkinResourcesUtils.getString(R.string.message_tst_pls_select_fit_content), SkinResourcesUtils.getString(R.string.description_music));
                    break;
                case courseware_inst_all:
                    message = String.format(SkinResourcesUtils.getString(R.string.message_tst_pls_select_fit_content), SkinResourcesUtils.getString(R.string.description_course));
                    break;
                default:
                    message = SkinResourcesUtils.getString(R.string.message_tst_pls_select_courseware);
                    break;

            }
            ToastUtils.makeText(baseActivity, message, 0).show();
            return;
        }
        if (isSelfCoursewareGroup) {
            //个人
            DCPService.coursewareService.getAllSelfCoursewareGroups(0, 500, null, coursewareType, new onServiceListener<CoursewareGroupsListResponse>() {
                @Override
                public void onFinish(CoursewareGroupsListResponse resp, Exception e) {
                    // The exception is not passed on; a failed fetch is detected later only
                    // through a null or unsuccessful resp.
                    moveToCoursewareWithResp(resp, coursewareType, baseActivity, ownerGid, selectedCoursewareList, isShowFirstCoursewareGroup, Listener, isSelfCoursewareGroup);

                }
            });
        } else {
            //校
            DCPService.coursewareService.getAllCoursewareGroupsOfSchool(0, 500, null, coursewareType, new onServiceListener<CoursewareGroupsListResponse>() {
                @Override
                public void onFinish(CoursewareGroupsListResponse resp1, Exception ex) {
                    moveToCoursewareWithResp(resp1, coursewareType, baseActivity, ownerGid, selectedCoursewareList, isShowFirstCoursewareGroup, Listener, isSelfCoursewareGroup);

                }
            });
        }
    }

    //将course移动到指定的courseGroup（校、个人分享过来的）
    public void moveToCoursewareWithResp(CoursewareGroupsListResponse resp, eCategoryType coursewareType, BaseActivity baseActivity, String ownerGid, List<SCoursewares> selectedCoursewareList, boolean isShowFirstCoursewareGroup, iAsyncCallListener Listener, boolean isSelfCoursewareGroup) {
        // These strings are filled only for the music and courseware categories; for any other
        // type categoryName and description stay null, which later selects the generic picker
        // title.
        String msgFail = null;
        String msgNull = null;
        String categoryName = null;
        String description = null;

        switch (coursewareType) {
            case music_inst_all:
                msgFail = String.format(SkinResourcesUtils.getString(R.string.message_tst_get_fit_coursewaregroup_fail), (isSelfCoursewareGroup ? SkinResourcesUtils.getString(R.string.description_music) : SkinResourcesUtils.getString(R.string.description_music)));
                msgNull = String.format(SkinResourcesUtils.getString(R.string.message_tst_has_no_fit_coursewaregroup), (isSelfCoursewareGroup ? SkinResourcesUtils.getString(R.string.description_music) : SkinResourcesUtils.getString(R.string.description_music)));
                // The picker title differs by owner: personal groups use the plain category
                // description, school groups use the school button label.
                categoryName = isSelfCoursewareGroup ? SkinResourcesUtils.getString(R.string.description_music) : SkinResourcesUtils.getString(R.string.button_school_muisc);
                description = String.format(SkinResourcesUtils.getString(R.string.description_move_out_fit_map), SkinResourcesUtils.getString(R.string.description_music));
                // Wraps the hint in parentheses so it can be appended directly after the category
                // name in the picker title.
                description = "(" + description + ")";
                break;
            case courseware_inst_all:
                msgFail = String.format(SkinResourcesUtils.getString(R.string.message_tst_get_fit_coursewaregroup_fail), (isSelfCoursewareGroup ? SkinResourcesUtils.getString(R.string.description_course) : SkinResourcesUtils.getString(R.string.description_course)));
                msgNull = String.format(SkinResourcesUtils.getString(R.string.message_tst_has_no_fit_coursewaregroup), (isSelfCoursewareGroup ? SkinResourcesUtils.getString(R.string.description_course) : SkinResourcesUtils.getString(R.string.description_course)));
                categoryName = isSelfCoursewareGroup ? SkinResourcesUtils.getString(R.string.description_course) : SkinResourcesUtils.getString(R.string.button_school_course);
                description = String.format(SkinResourcesUtils.getString(R.string.description_move_out_fit_map), SkinResourcesUtils.getString(R.string.description_course));
                description = "(" + description + ")";
                break;
            default:
                // Other categories get generic messages about fetching courseware groups.
                msgFail = SkinResourcesUtils.getString(R.string.message_tst_get_coursewaregroup);
                msgNull = SkinResourcesUtils.getString(R.string.message_tst_has_no_coursewaregroup);
                break;
        }
        // A null or unsuccessful response ends the flow with the failure toast; the listener is
        // not called.
        if (resp == null || !resp.isSucess()) {//获取课程组失败
            ToastUtils.makeText(baseActivity, msgFail, 0).show();
            return;
        }
        if (resp.coursewareGroups != null && resp.coursewareGroups.size() != 0) {
            List<ShareContenToDialog.ShareDestParamter> courseGroups = new ArrayList<>();

            // Skips the group whose id equals ownerGid so items cannot be offered their own group.
            // Example: groups A, B and C with ownerGid B leave A and C in the picker.
            for (SCoursewareGroup shareCoursewareParamter : resp.coursewareGroups) {
                //排除本课程组
                if (!shareCoursewareParamter.id.equals(ownerGid)) {
                    courseGroups.add(ShareContenToDialog.ShareDestParamter.fromCoursewareGroup(shareCoursewareParamter));
                }
            }
            // Called even if filtering left the list empty; shareContentToCoursewareGroup decides
            // whether the picker is still shown.
            shareContentToCoursewareGroup(baseActivity, selectedCoursewareList, isShowFirstCoursewareGroup, courseGroups, Listener, ownerGid, categoryName, description, isSelfCoursewareGroup);
        } else {
            // The server returned no groups at all, so only the no-group toast is shown.
            ToastUtils.makeText(baseActivity, msgNull, 0).show();

        }
    }

    //将course转移到指定的courseGroup（校、个人分享过来的）
    private void shareContentToCoursewareGroup(BaseActivity baseActivity, final List<SCoursewares> selectedCourseList, boolean isShowFirstCoursewareGroup, List<ShareContenToDialog.ShareDestParamter> shareCourseWareParamters, final iAsyncCallListener Listener, String ownerId, String categoryName, String description, boolean isSelfCoursewareGroup) {
        // Returns only when there are no destinations and no owner id. Example: the owner's group
        // was the only one returned, so the list is empty but ownerId is set and the picker still
        // opens.
        if ((shareCourseWareParamters == null || shareCourseWareParamters.size() == 0)
                && TextUtils.isEmpty(ownerId)) {
            return;
        }
        ShareContenToDialog coursewareGroupDialog = new ShareContenToDialog(baseActivity, shareCourseWareParamters, isShowFirstCoursewareGroup);
        // A null categoryName means the generic branch was taken, so a default creation-catalog
        // title is used.
        if (categoryName == null) {
            coursewareGroupDialog.setFirstTitle(String.format("%s%s", SkinResourcesUtils.getString(R.string.description_creation_courseware), SkinResourcesUtils.getString(R.string.desciption_catalog_parentheses)), SkinResourcesUtils.getString(R.string.desciption_catalog_parentheses));
        } else {
            // The title joins category name and parenthesized hint, and the hint is also passed as
            // its own argument.
            coursewareGroupDialog.setFirstTitle(String.format("%s%s", categoryName, description), description);
        }
        coursewareGroupDialog.setSelectItemListener(new ShareContenToDialog.iSelectItemListener() {

            @Override
            public void onSelect(ShareContenToDialog.ShareDestParamter selectedCourseParamter) {
                // Picking a destination starts the move with the chosen group's id and the move
                // button text as the action label, so the caller's listener fires only after a
                // destination is chosen and that request answers.
                addList2CoursewareCollection(baseActivity, selectedCourseParamter.id, selectedCourseList, SkinResourcesUtils.getString(R.string.button_move), isSelfCoursewareGroup, Listener);
            }
        });
        coursewareGroupDialog.show();
    }


    /**
     * Deletes a paper after confirmation, choosing the endpoint by whether the paper is a
     * courseware group.
     */
    public void deletePaperAgc(BaseActivity activity, Paper paper, iAsyncCallListener Listener) {
        // A non-teacher cannot delete homework here: the toast is shown, the listener gets false
        // and no dialog opens.
        if (!Global.user.amITeacher() && paper.isHomework()) {
            ToastUtils.toastShort(activity, SkinResourcesUtils.getString(R.string.message_zpnrlzrwbzcscr));
            if (Listener != null) {
                Listener.onFinish(false);
            }
            return;
        }

        String message;
        if (!Global.user.amITeacher() && paper.isHomework()) {//学生仅删除作业
            message = String.format(SkinResourcesUtils.getString(R.string.message_tst_delete_work_from_homework_enq_s), paper.title);
        } else {
            message = String.format(SkinResourcesUtils.getString(R.string.message_dig_delete_enq_s), paper.title);
        }
        // Deletion happens only from the confirm action; the listener is called only from that
        // path.
        MDialog mDialog = new MDialog(activity);
        mDialog.setMessage(message);
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), v -> {
            // Courseware groups are deleted by content id alone; other content goes to the AGC
            // service with both content type and content id.
            if (paper.isCoursewareGroup()) {
                DCPService.coursewareService.deleteCoursewareGroup(paper.contentId, (resp, ex) -> {
                    if (ServiceUtils.checkServiceResponse(activity, resp, ex, SkinResourcesUtils.getString(R.string.message_tst_delete))) {
                        if (Listener != null) {
                            Listener.onFinish(true);
                        }
                    } else {
                        if (Listener != null) {
                            Listener.onFinish(false);
                        }
                    }
                });
            } else {
                DCPService.agcService.deleteAgc(paper.contentType, paper.contentId, (resp, ex) -> {
                    if (ServiceUtils.checkServiceResponse(activity, resp, ex, SkinResourcesUtils.getString(R.string.message_tst_delete))) {
                        if (Listener != null) {
                            Listener.onFinish(true);
                        }
                    } else {
                        if (Listener != null) {
                            Listener.onFinish(false);
                        }
                    }
                });
            }
        });
        mDialog.show();
    }

    //删除校课
    public void deleteSchoolCourseware(BaseActivity baseActivity, Paper paper, int position, iAsyncCallListener Listener) {
        // Deletes a school library entry at once, without a confirmation dialog, sending the
        // current user's institution and user ids, the paper's content type and id, and the given
        // position.
        DCPService.coursewareService.delSchoolCourseGroup(Global.user.adInst.id, Global.user.profile.userId,
                paper.contentType, paper.contentId, position, new onServiceListener<ServiceResponse>() {
                    @Override
                    public void onFinish(ServiceResponse response, Exception ex) {
                        if (ServiceUtils.checkServiceResponse(baseActivity, response, ex, SkinResourcesUtils.getString(R.string.message_tst_delete))) {

                            if (Listener != null) {
                                Listener.onFinish(true);
                            }
                        } else {
                            if (Listener != null) {
                                Listener.onFinish(false);
                            }
                        }

                    }
                });
    }

    //删除课件
    public void deleteCourseAgc(BaseActivity baseActivity, SCoursewares selectedCourse, iAsyncCallListener Listener) {
        // The confirmation message is formatted with the courseware title.
        String message = SkinResourcesUtils.getString(R.string.message_dig_delete_enq_s);
        message = String.format(message, selectedCourse.title);
        MDialog mDialog = new MDialog(baseActivity);
        mDialog.setMessage(message);
        mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao));
        mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same split as deletePaperAgc: groups by content id, other content through the
                // AGC service by type and id, each mapped to true or false for the listener.
                if (selectedCourse.isCoursewareGroup()) {
                    DCPService.coursewareService.deleteCoursewareGroup(selectedCourse.contentId, new onServiceListener<ServiceResponse>() {
                        @Override
                        public void onFinish(ServiceResponse response, Exception ex) {
                            if (ServiceUtils.checkServiceResponse(baseActivity, response, ex, SkinResourcesUtils.getString(R.string.message_tst_delete))) {
                                if (Listener != null) {
                                    Listener.onFinish(true);
                                }
                            } else {
                                if (Listener != null) {
                                    Listener.onFinish(false);
                                }
                            }

                        }
                    });
                } else {

                    DCPService.agcService.deleteAgc(selectedCourse.contentType, selectedCourse.contentId, new onServiceListener<ServiceResponse>() {
                        @Override
                        public void onFinish(ServiceResponse response, Exception ex) {
                            if (ServiceUtils.checkServiceResponse(baseActivity, response, ex, SkinResourcesUtils.getString(R.string.message_tst_delete))) {
                                if (Listener != null) {
                                    Listener.onFinish(true);
                                }
                            } else {
                                if (Listener != null) {
                                    Listener.onFinish(false);
                                }
                            }

                        }
                    });

                }
            }
        });
        mDialog.show();
    }
}
