/*
 * Builds and fills a class-group grid item. createView inflates item_group and picks the full or
 * regular photo view based on whether the current user is a member. It also hides the author,
 * course title and bottom count views, and tags the view with the cell. creator() hands out one
 * shared CellCreator for GroupCell. updateCellView forwards SGroupInfo data to updateSimpleView,
 * which resets the placeholder, loads the avatar, and fills the title, first course title and an
 * auto-fitting student count label.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.CellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;

public class GroupCell extends PhotoWithActionCell {
    public TextView title,  author,  fastLinkBtn, courseTitle;
    public TextView redDot;
    public ImageView inClassTag;
    public AutofitTextView classNumberBottom;
    public View containerLayout;
    private String imgRemarkLable = "";

    public GroupCell() {
        super(R.drawable.ls_group_avatar);
    }

    /**
     * A single creator built from the class object; creator() returns this same instance on every
     * call.
     */
    private static iCellCreator<GroupCell> msCreator = new CellCreator<>(GroupCell.class);

    public static iCellCreator<GroupCell> creator() {
        return msCreator;
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater, viewGroup, R.layout.item_group);
    }

    public static View createView(LayoutInflater inflater, ViewGroup viewGroup, int rid) {
        View cell_view = inflater.inflate(rid, viewGroup, false);

        GroupCell cell = new GroupCell();

        // Members get the full photo view and others get the regular one. The choice is made once
        // at inflation, so an existing cell keeps whichever view it was built with.
        cell.photo = cell_view.findViewById(Global.user.amIMember() ? R.id.grid_cell_full_photo : R.id.grid_cell_photo);
        cell.photo.setVisibility(View.VISIBLE);
        cell.action = cell_view.findViewById(R.id.grid_cell_action);
        cell.inClassTag = cell_view.findViewById(R.id.grid_cell_in_the_class);
        cell.fastLinkBtn = cell_view.findViewById(R.id.grid_cell_class_fastLink);
        cell.author = cell_view.findViewById(R.id.grid_cell_auther);
        cell.courseTitle = cell_view.findViewById(R.id.grid_cell_course_title);
        cell.courseTitle.setVisibility(View.GONE);
        cell.title = cell_view.findViewById(R.id.grid_cell_title);
        cell.title.setMaxLines(2);
        cell.author.setVisibility(View.GONE);
        cell.classNumberBottom = cell_view.findViewById(R.id.grid_cell_class_number_bottom);
        cell.classNumberBottom.setVisibility(View.GONE);
        cell.redDot = cell_view.findViewById(R.id.cell_record_show_red_dot);
        // containerLayout is looked up only in the portrait app. Otherwise it stays null, so any
        // code that reads it has to allow for that.
        if (Global.isPortraitApp()) {
            cell.containerLayout = cell_view.findViewById(R.id.grid_cell_child_container);
        }

        UIUtils.setUIFonTypeface(inflater.getContext(), cell.author, cell.title);

        cell_view.setTag(cell);

        return cell_view;
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup viewGroup) {
        return createView(inflater, viewGroup);
    }

    @Override
    public void updateCellView(int position, Object data, boolean isFocus) {
        // Data of any other type is ignored, which leaves the previous contents in place on a
        // reused view.
        if(data instanceof SGroupInfo){
            updateSimpleView((SGroupInfo) data);
        }
    }

    public void setImgRemarkLable(String imgRemarkLable) {
        this.imgRemarkLable = imgRemarkLable;
    }

    public void updateSimpleView(SGroupInfo groupInfo) {
        //初始隐藏编辑按钮
        action.setVisibility(View.GONE);
        // This must run before updatePhoto, because the placeholder id is read when the URL is
        // empty or the load fails.
        setDefaultImageId(R.drawable.ls_group_avatar);//还原默认值
        updatePhoto(groupInfo.photoUrl);
        // Falls back to the description_wu string when courses is null or empty. Otherwise only
        // the first course's title is shown: with courses A and B, the label ends in A.
        String courseStr = groupInfo.getCourses() != null && groupInfo.getCourses().size() > 0 ? groupInfo.getCourses().get(0).title : SkinResourcesUtils.getString(R.string.description_wu);
        courseTitle.setText(String.format("%s%s", SkinResourcesUtils.getString(R.string.description_course_title), courseStr));
        title.setText(groupInfo.title);
        // Lets the count text shrink between the min and max sizes set below and wrap to two lines
        // before it is cut off.
        classNumberBottom.setSizeToFit(true);
        classNumberBottom.setMaxLines(2);
        // In English both bounds are scaled by 0.8 and truncated to int, so a 30 px max becomes 24
        // px. Other languages use the fitted sizes as they are.
        if (Global.setting.isEn()) {
            classNumberBottom.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (UIUtils.fitFontSize(classNumberBottom.getContext(), R.dimen.text_button_name_mini_font) * 0.8));
            classNumberBottom.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (UIUtils.fitFontSize(classNumberBottom.getContext(), R.dimen.text_additional_desc_font_small) * 0.8));
        } else {
            classNumberBottom.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(classNumberBottom.getContext(), R.dimen.text_button_name_mini_font));
            classNumberBottom.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(classNumberBottom.getContext(), R.dimen.text_additional_desc_font_small));
        }
        // Prints the label followed by studentCount/studentMaxCount, for example 12/30. %s prints
        // each value through its string form, whatever its numeric type.
        classNumberBottom.setText(String.format("%s%s/%s", SkinResourcesUtils.getString(R.string.description_class_usercount), groupInfo.studentCount, groupInfo.studentMaxCount));
    }
}
