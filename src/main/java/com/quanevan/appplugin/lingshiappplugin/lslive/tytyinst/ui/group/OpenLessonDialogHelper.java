/*
 * Builds and shows a floating menu of up to three actions anchored at a given view. Callers create
 * a helper with build, may set a size with withLength, add Item entries made by the static
 * factories, and then call floatAt. floatAt inflates the layout, fills its rows from the items in
 * order and shows an OpenLessonFunctionDialog at the view's window position. Each row runs its
 * item's listener and then closes the dialog.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group;

import android.view.View;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 造一个通用的 选择功能对话框
 */
public class OpenLessonDialogHelper {

    /**
     * Zero means unset; floatAt replaces a zero with a scaled default.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Order matters: the first item fills the read row and the last item used fills the exam row.
     */
    private List<Item> mItems = new ArrayList<>();
    private BaseActivity mActivity;

    private OpenLessonDialogHelper(BaseActivity activity) {
        this.mActivity = activity;
    }

    public static OpenLessonDialogHelper build(BaseActivity activity) {
        return new OpenLessonDialogHelper(activity);
    }

    public OpenLessonDialogHelper withLength(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    public OpenLessonDialogHelper addItem(Item item) {
        mItems.add(item);
        return this;
    }

    public void floatAt(View view) {
        // Defaults are applied per dimension, so withLength(300, 0) keeps the width of 300 and
        // takes the scaled 367 height.
        if (mWidth == 0) {
            mWidth = Global.var.scale.size().scaleX(227);
        }
        if (mHeight == 0) {
            mHeight = Global.var.scale.size().scaleY(367);
        }
        int[] location = new int[2];
        // The dialog's top-left corner becomes the anchor view's top-left in window coordinates,
        // so the menu overlaps the view instead of sitting beside it.
        view.getLocationInWindow(location);
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_music_course_select_funtion, null);
        OpenLessonFunctionDialog openLessonFunctionDialog = new OpenLessonFunctionDialog(mActivity, dialogView, location[0], location[1],
                mWidth,
                mHeight);

        View selectLookContainer = dialogView.findViewById(R.id.select_look_container);//阅读
        View selectExplainContainer = dialogView.findViewById(R.id.select_explain_container);//指挥
        View selectUpdateContainer = dialogView.findViewById(R.id.select_update_container);//交作业

        ImageView selectReadIv = dialogView.findViewById(R.id.select_read_iv);
        ColorFiltButton selectReadBtn = dialogView.findViewById(R.id.select_read_btn);

        ImageView selectRecordIv = dialogView.findViewById(R.id.select_record_iv);
        ColorFiltButton selectRecordBtn = dialogView.findViewById(R.id.select_record_btn);

        ImageView selectExamIv = dialogView.findViewById(R.id.select_exam_iv);
        ColorFiltButton selectExamBtn = dialogView.findViewById(R.id.select_exam_btn);

        // At least two items must have been added, because index 1 is read on every path.
        Item item1 = mItems.get(0);
        selectReadBtn.setOnClickListener(view1 -> {
            item1.listener.onClick(view1);
            openLessonFunctionDialog.dismiss();
        });
        SkinResourcesUtils.setText(selectReadBtn, item1.desc);
        SkinResourcesUtils.setImageResource(selectReadIv, item1.flagRes);

        int index;
        // With exactly two items, the middle row is hidden and the second item goes to the exam
        // row. Otherwise the first three items fill the three rows and any further items are
        // ignored.
        if (mItems.size() == 2) {
            selectExplainContainer.setVisibility(View.GONE);
            index = 1;
        } else {
            Item item2 = mItems.get(1);
            selectRecordBtn.setOnClickListener(view1 -> {
                item2.listener.onClick(view1);
                openLessonFunctionDialog.dismiss();
            });
            SkinResourcesUtils.setText(selectRecordBtn, item2.desc);
            SkinResourcesUtils.setImageResource(selectRecordIv, item2.flagRes);
            index = 2;
        }
        Item item3 = mItems.get(index);
        selectExamBtn.setOnClickListener(view1 -> {
            item3.listener.onClick(view1);
            openLessonFunctionDialog.dismiss();
        });
        SkinResourcesUtils.setText(selectExamBtn, item3.desc);
        SkinResourcesUtils.setImageResource(selectExamIv,item3.flagRes);

        openLessonFunctionDialog.show();
    }

    /**
     * Holds a drawable id, a string resource id and a click listener, all set by the factories
     * below.
     */
    public static class Item {
        private int flagRes;
        private int desc;
        View.OnClickListener listener;
    }


    public static Item addReadItem(View.OnClickListener listener) {
        Item itemA = new Item();
        itemA.flagRes = R.drawable.card_window_icon_read;
        itemA.desc = R.string.button_c_kan;
        itemA.listener = listener;
        return itemA;
    }

    /**
     * Same as the one-argument version, but the label comes from a string resource the caller
     * chooses.
     */
    public static Item addReadItem(View.OnClickListener listener,int desc) {
        Item itemA = new Item();
        itemA.flagRes = R.drawable.card_window_icon_read;
        itemA.desc = desc;
        itemA.listener = listener;
        return itemA;
    }

    /**
     * Builds the item with the practice icon and the button_z_ye label.
     */
    public static Item addMakeMusicItem(boolean enable, View.OnClickListener listener) {
        Item msuicDo = new Item();
        msuicDo.flagRes = R.drawable.icon_practice;
        msuicDo.desc = R.string.button_z_ye;
        msuicDo.listener = listener;
        return msuicDo;
    }
}
