/*
 * Asks the user for a new position number in an input dialog and sends a reorder request for a
 * folder, a book in a group, or a book in a folder. Each method shows the current position as
 * currentnum + 1 in the prompt, requires the trimmed input to pass CheckUtil.checkNum and parse to
 * a value above zero, then calls the matching service. Invalid input shows a toast and sends
 * nothing. The callback is invoked only with true, and only after the response passes the check.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eQueryMeidaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.CheckUtil;

/**
 * 排序书籍和文件夹
 */
public class SortBookOrFolderUtils {
    /**
     * Used to host the dialogs and toasts and to report errors from the response checks.
     */
    private BaseActivity mActivity;

    public SortBookOrFolderUtils(BaseActivity activity) {
        this.mActivity = activity;
    }

    public void sortFolder(String folderid, int currentnum, final CallBack callBack) {
        // currentnum is shown plus one, so a current index of 2 appears as 3 in the prompt.
        MInputDialog dialog = new MInputDialog(mActivity, SkinResourcesUtils.getString(R.string.menu_text_p_xu), "", String.format(SkinResourcesUtils.getString(R.string.description_input_new_prefix_for_folder), currentnum + 1)
                , new MInputDialog.MInputDialogListener() {
            @Override
            public void OnAcceptClick(String inputString) {
                // Input is trimmed before both checks, so " 5 " is accepted as 5, while "0" or
                // "-3" shows the toast and sends no request.
                if (inputString != null && CheckUtil.checkNum(inputString.trim()) && Integer.parseInt(inputString.trim()) > 0) {
                    int num = Integer.parseInt(inputString.trim());
                    DCPService.sFolderService.sortFolder(folderid, num, (response, e) -> {
                        // Failures are left to checkServiceResponse with the sort label, and the
                        // callback is not called at all.
                        if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                            callBack.callBack(true);
                        }
                    });
                } else {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
                }

            }

        });
        dialog.show();
    }

    public void sortBook(eFolderType folderType, String ownerid, String mediaid, int currentnum, eQueryMeidaType type, final CallBack callBack) {
        String msg;
        // Courseware folders get their own prompt text; every other folder type uses the book
        // prompt.
        if (folderType == eFolderType.group_courseware_folder) {
            msg = SkinResourcesUtils.getString(R.string.description_input_new_prefix_for_courseware);
        } else {
            msg = SkinResourcesUtils.getString(R.string.message_dia_show_current_num_input_book_new_num_enq_d);
        }
        msg = String.format(msg, currentnum + 1);

        MInputDialog dialog = new MInputDialog(mActivity, SkinResourcesUtils.getString(R.string.menu_text_p_xu), "", msg
                , new MInputDialog.MInputDialogListener() {
            @Override
            public void OnAcceptClick(String inputString) {
                if (inputString != null && CheckUtil.checkNum(inputString.trim()) && Integer.parseInt(inputString.trim()) > 0) {
                    // Here the position is sent as the trimmed text itself rather than as the
                    // parsed int.
                    String num = inputString.trim();
                    // The group owner, media id and query type select which item in which list is
                    // moved.
                    DCPService.shareService.sortGroupShares(ownerid, mediaid, num, type, (response, e) -> {
                        if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                            callBack.callBack(true);
                        }
                    });
                } else {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
                }

            }

        });
        dialog.show();
    }

    public void sortBookInFolder(eFolderType folderType, String folderId, String mediaId, int currentnum, final CallBack callBack) {
        String msg;
        if (folderType == eFolderType.group_courseware_folder) {
            msg = SkinResourcesUtils.getString(R.string.description_input_new_prefix_for_courseware);
        } else {
            msg = SkinResourcesUtils.getString(R.string.message_dia_show_current_num_input_book_new_num_enq_d);
        }
        msg = String.format(msg, currentnum + 1);

        MInputDialog dialog = new MInputDialog(mActivity, SkinResourcesUtils.getString(R.string.menu_text_p_xu), "", msg
                , new MInputDialog.MInputDialogListener() {
            @Override
            public void OnAcceptClick(String inputString) {
                if (inputString != null && CheckUtil.checkNum(inputString.trim()) && Integer.parseInt(inputString.trim()) > 0) {
                    // The input is parsed and turned back into a string, so the position is sent
                    // in the int's standard decimal form.
                    int num = Integer.parseInt(inputString.trim());
                    DCPService.sFolderService.sortFolderContent(folderId, mediaId, String.valueOf(num), new onServiceListener<ServiceResponse>() {
                        @Override
                        public void onFinish(ServiceResponse serviceResponse, Exception e) {
                            // As in the other two methods, only a passing response triggers the
                            // callback.
                            if (ServiceUtils.checkServiceResponse(mActivity, serviceResponse, e, SkinResourcesUtils.getString(R.string.menu_text_p_xu))) {
                                callBack.callBack(true);
                            }
                        }
                    });
                } else {
                    ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.message_tst_input_right_serial_num), Toast.LENGTH_SHORT).show();
                }

            }

        });
        dialog.show();
    }

    /**
     * Notifies the caller after a reorder; every call in this class passes true.
     */
    public interface CallBack {
        void callBack(boolean issucced);
    }
}
