/*
 * Search input dialog that adds a drop-down picker for the kind of item to search for, keeps the
 * chosen eSearchType in mSearchType and reports each pick to a registered listener. setContentView
 * swaps in the dialog layout. onCreate then sizes the picker for the current language and calls
 * initSpinner, which builds one of three two-item menus based on the flags set by asSearchInst and
 * asSearchStudent. Those flags are read only at that point, so they must be set before the dialog
 * is created. When both are set, the asSearchInst menu wins because it is checked first.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

/**
 * 搜索类型选择弹窗
 */
public class SeachDialog extends MInputDialog {
    /**
     * Picker view from the dialog layout; its text shows the current choice, and initSpinner binds
     * the sheet menu to it.
     */
    private SheetMenuControllerOtherStyleView mSpinner;
    /**
     * Current search type; starts as book, and initSpinner moves it to student for both the
     * asSearchInst and the asSearchStudent menus before any pick is made.
     */
    eSearchType mSearchType = eSearchType.book;
    private boolean isSearchStudent;
    private boolean isSearchInst;

    public SeachDialog(BaseActivity activity, String title, String message, String hint, MInputDialog.MInputDialogListener listener) {
        super(activity, title, message, hint, listener);
        setLimitable(false);
    }


    public void setHint(String hintText) {
        // Updates both the stored hint field and the edit field's visible hint, so the two stay in
        // step.
        hint = hintText;
        et.setHint(hintText);
    }

    @Override
    public void setContentView() {
        // Replaces the parent's layout with the search dialog layout, which must contain
        // dialog_spinner for onCreate to find.
        setContentView(R.layout.dialog_seach);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpinner = (SheetMenuControllerOtherStyleView) findView(R.id.dialog_spinner);
        mSpinner.setArrowHidden(false);
        mSpinner.setTextColor(com.quanevan.appplugin.lingshiappplugin.R.color.ls_new_color_main);
        mSpinner.setspinnerIcon(R.drawable.drop_down_arrow_icon);
        // Chinese text gets a 35x35 scaled arrow with no margin and the normal content font; every
        // other language gets a smaller 25x25 arrow, pushed 3 scaled units right, and the t6 font.
        if (Global.setting.language == eLan.ch) {
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Global.var.scale.size().scaleX(35), Global.var.scale.size().scaleX(35));

            mSpinner.setspinnerIconParam(imageParams);
            mSpinner.setTextSize(R.dimen.text_content_normal_font);
        } else {
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Global.var.scale.size().scaleX(25), Global.var.scale.size().scaleX(25));
            imageParams.leftMargin = Global.var.scale.margin().scaleX(3);
            mSpinner.setspinnerIconParam(imageParams);
            mSpinner.setTextSize(R.dimen.font_text_t6);
        }
        // Runs after the picker is styled, so the menu is bound to the fully set-up view.
        initSpinner();

    }

    /**
     * Builds and binds the sheet menu for the picker. Each item's click writes its label into the
     * picker, stores the matching eSearchType and passes it to bookTypeExChangeListener.
     * Cancelling only resets mSearchType to the branch default and does not call the listener.
     * Menu width is 220 for English and 140 otherwise, and the menu remembers the last picked
     * index.
     */
    private void initSpinner() {
        // Institution search: the choices are student and inst, with student as the default and as
        // the state after cancel.
        if (isSearchInst) {
            mSearchType = eSearchType.student;
            new LSSheetMenuHelper.Builder().addMenuItem(SkinResourcesUtils.getString(R.string.description_x_yuan), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinner.setText(R.string.description_x_yuan);
                    mSearchType = eSearchType.student;
                    bookTypeExChangeListener.bookTypeExChange(mSearchType);
                }
            }).addMenuItem(SkinResourcesUtils.getString(R.string.description_bc_inst), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinner.setText(R.string.description_bc_inst);
                    mSearchType = eSearchType.inst;
                    bookTypeExChangeListener.bookTypeExChange(mSearchType);
                }
            }).setCancelable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchType = eSearchType.student;
                }
            }).setTitle(SkinResourcesUtils.getString(R.string.description_x_yuan)).bind(getActivity(), mSpinner).setTitleChangeable(true).isShowFram(false).setStyle(LSSheetMenu.Style.itemStyle).setWidth(Global.setting.language == eLan.en ? UIScale.inst().size().scaleX(220) : AutoUtils.getSizePercentWidthPx(140))
                    .setPopwindowGravity(LSSheetMenu.PopwindowGravity.Left).isRememberIndex(true).initShowBottomNoTriangle();
        } else if (isSearchStudent) {
            // Student search: the choices are student and the_class, with student as the default
            // and as the state after cancel.
            mSearchType = eSearchType.student;
            new LSSheetMenuHelper.Builder().addMenuItem(SkinResourcesUtils.getString(R.string.description_x_yuan), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinner.setText(R.string.description_x_yuan);
                    mSearchType = eSearchType.student;
                    bookTypeExChangeListener.bookTypeExChange(mSearchType);
                }
            }).addMenuItem(SkinResourcesUtils.getString(R.string.description_b_ji_ban), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinner.setText(R.string.description_b_ji_ban);
                    mSearchType = eSearchType.the_class;
                    bookTypeExChangeListener.bookTypeExChange(mSearchType);
                }
            }).setCancelable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchType = eSearchType.student;
                }
            }).setTitle(SkinResourcesUtils.getString(R.string.description_x_yuan)).bind(getActivity(), mSpinner).setTitleChangeable(true).isShowFram(false).setStyle(LSSheetMenu.Style.itemStyle).setWidth(Global.setting.language == eLan.en ? UIScale.inst().size().scaleX(220) : AutoUtils.getSizePercentWidthPx(140))
                    .setPopwindowGravity(LSSheetMenu.PopwindowGravity.Left).isRememberIndex(true).initShowBottomNoTriangle();
        } else {
            // Default search: the choices are book and lesson, and mSearchType keeps its initial
            // book value until a pick. Unlike the other branches, the English width here goes
            // through AutoUtils rather than UIScale.
            new LSSheetMenuHelper.Builder().addMenuItem(SkinResourcesUtils.getString(R.string.description_k_ben), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinner.setText(R.string.description_k_ben);
                    mSearchType = eSearchType.book;
                    bookTypeExChangeListener.bookTypeExChange(mSearchType);
                }
            }).addMenuItem(SkinResourcesUtils.getString(R.string.message_tst_courseware), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinner.setText(R.string.message_tst_courseware);
                    mSearchType = eSearchType.lesson;
                    bookTypeExChangeListener.bookTypeExChange(mSearchType);
                }
            }).setCancelable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchType = eSearchType.book;
                }
            }).setTitle(SkinResourcesUtils.getString(R.string.description_k_ben)).bind(getActivity(), mSpinner).setTitleChangeable(true).isShowFram(false).setStyle(LSSheetMenu.Style.itemStyle).setWidth(Global.setting.language == eLan.en ? AutoUtils.getSizePercentWidthPx(220) : AutoUtils.getSizePercentWidthPx(140))
                    .setPopwindowGravity(LSSheetMenu.PopwindowGravity.Left).isRememberIndex(true).initShowBottomNoTriangle();
        }
    }

    /**
     * Switches the dialog to the student/the_class menu; it only has an effect if called before
     * onCreate runs initSpinner.
     */
    public void asSearchStudent() {
        isSearchStudent = true;

    }

    /**
     * Switches to the student/inst menu; it takes precedence over asSearchStudent and must also be
     * called before onCreate.
     */
    public void asSearchInst() {
        isSearchInst = true;

    }


    /**
     * Callback fired on every menu pick with the newly chosen type.
     */
    public interface seachBookTypeExChangeListener {
        void bookTypeExChange(eSearchType pType);
    }

    private seachBookTypeExChangeListener bookTypeExChangeListener;

    /**
     * Must be set before the user can open the menu, since every item click calls this listener
     * directly.
     */
    public void setSeachBookTypeExChangeListener(seachBookTypeExChangeListener pListener) {
        bookTypeExChangeListener = pListener;
    }

}
