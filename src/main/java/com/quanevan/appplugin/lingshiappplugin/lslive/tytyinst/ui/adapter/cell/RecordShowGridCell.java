/*
 * Holds the views of one shared-record grid cell and binds an SShare to them. The static
 * createView overloads inflate a layout, look up the child views into a new holder and store that
 * holder as the view's tag. The updateView overloads then read that holder to fill the cover,
 * title, flower count, author text and a content-type badge. The image source and the
 * constructor's placeholder both depend on the same Global.user.adInst.hasProfilePic() flag, so in
 * one mode the cell shows the sharer's avatar and in the other the content snapshot.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ContentBindUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.ShapeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.CellCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCellCreator;

public class RecordShowGridCell extends PhotoWithActionCell {
    /**
     * One creator, built over this class, is shared by every caller of creator().
     */
    private static iCellCreator<RecordShowGridCell> msCreator = new CellCreator<>(RecordShowGridCell.class);

    public static iCellCreator<RecordShowGridCell> creator() {
        return msCreator;
    }
    public TextView author;
    public TextView title;
    public TextView reviewed;
    public TextView flower;

    public RecordShowGridCell() {
        // The placeholder is picked once, at construction, from the same flag updateView later
        // uses to choose between avatar and snapshot URLs.
        super(Global.user.adInst.hasProfilePic() ? R.drawable.ls_head : R.drawable.ls_book_default);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent, R.layout.grid_cell_record_show_big);
    }
    /**
     * Inflates with attachToRoot false and returns the root view, which carries the holder as its
     * tag for later getTag lookups. The fonts are applied to flower, author and title but not to
     * reviewed.
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, int layout) {
        View view = inflater.inflate(layout, parent, false);

        RecordShowGridCell holder = new RecordShowGridCell();
        holder.photo = (ImageView) view.findViewById(R.id.grid_cell_photo);
        holder.action = (ColorFiltImageView) view.findViewById(R.id.grid_cell_action);

        holder.flower = (TextView) view.findViewById(R.id.record_flower_tv);
        holder.author = (TextView) view.findViewById(R.id.grid_cell_author);
        holder.title = (TextView) view.findViewById(R.id.grid_cell_title);

        holder.reviewed = (TextView) view.findViewById(R.id.tv_reviewed);
        UIUtils.setUIFonTypeface(inflater.getContext(), holder.flower, holder.author, holder.title);
        view.setTag(holder);
        return view;
    }

    public void updateView(SShare share, boolean showAction, boolean showViewCount) {
        // In profile-pic mode the sharer's avatar URL is used, or null when the share has no user;
        // otherwise the snapshot URL is used.
        if (Global.user.adInst.hasProfilePic()) {
            if (share.user != null) {
                updatePhoto(share.user.photourl);
            } else {

                updatePhoto(null);
            }
        }else{
            updatePhoto(share.snapshotUrl);
        }
        title.setText(share.title);
        flower.setText(String.valueOf(share.flower).trim());
        // Cells are reused across rows, so the listener is cleared first. Otherwise a row that
        // earlier showed several bound users would keep its toast listener after being rebound to
        // a single author.
        author.setOnClickListener(null);
        if (share.contentBindUsers!=null&&!share.contentBindUsers.isEmpty()) {
            // With two or more bound users the author line shows a fixed skin string instead of a
            // name. The names are only revealed on tap.
            if (share.contentBindUsers.size()>1) {
                author.setText(SkinResourcesUtils.getString(R.string.szjy_content_lhcz));
                // Tapping the author shows all bound users' names in a toast
                author.setOnClickListener(v -> {
                    // The list is read again when the tap happens, not when the cell is bound. A
                    // separator is added only once the builder already holds text, so users A, B
                    // and C give "A、B、C". If the first name comes out empty, no separator goes
                    // before the second name.
                    if (share.contentBindUsers != null && !share.contentBindUsers.isEmpty()) {
                        StringBuilder builder2 = new StringBuilder();
                        for (ContentBindUser contentBindUser : share.contentBindUsers) {
                            if (!TextUtils.isEmpty(builder2.toString())) {
                                builder2.append("、");
                            }
                            builder2.append(ShowUtils.getShowName(contentBindUser.toSUser()));
                        }
                            ToastUtils.showToast(author.getContext(), builder2.toString(), Toast.LENGTH_LONG);
                    }
                });
            } else {
                // Exactly one bound user: that user's display name is shown directly.
                author.setText(ShowUtils.getShowName(share.contentBindUsers.get(0).toSUser()));
            }
        } else {
            // With no bound users, author text is the sharer's name, or empty when no name exists.
            author.setText(ShowUtils.getShowName(share.user));
        }
        // The badge shows only when showViewCount is true and the content type is one of EduStory,
        // Agc or CustomAnswer, Dubbing, or AgcShow. Each branch sets its own background, label and
        // text colour. Any other type hides the badge.
        if (showViewCount) {
            reviewed.setVisibility(View.VISIBLE);
            if (share.contentType == eContentType.EduStory) {
                reviewed.setBackground(ShapeUtils.createShape(Global.var.scale.size().scaleX(1), Global.var.scale.size().scaleX(10), Color.WHITE,
                        "#4A3BFC","#1A4A3BFC"));
                reviewed.setText(SkinResourcesUtils.getString(R.string.description_l_yin));
                reviewed.setTextColor(Color.parseColor("#4A3BFC"));
            } else if (share.contentType == eContentType.Agc ||
                    share.contentType == eContentType.CustomAnswer) {
                reviewed.setBackground(ShapeUtils.createShape(Global.var.scale.size().scaleX(1), Global.var.scale.size().scaleX(10), Color.WHITE,
                        "#FF8D25","#1AFF8D25"));
                reviewed.setText(SkinResourcesUtils.getString(R.string.description_c_zuo_chuang_share));
                reviewed.setTextColor(Color.parseColor("#FF8D25"));
            }else if (share.contentType == eContentType.Dubbing) {
                reviewed.setBackground(ShapeUtils.createShape(Global.var.scale.size().scaleX(1), Global.var.scale.size().scaleX(10),
                        Color.WHITE,
                        "#5C2BE5","#1A5C2BE5"));
                reviewed.setText(SkinResourcesUtils.getString(R.string.description_dub));
                reviewed.setTextColor(Color.parseColor("#5C2BE5"));
            }else if (share.contentType == eContentType.AgcShow) {
                reviewed.setBackground(ShapeUtils.createShape(Global.var.scale.size().scaleX(1), Global.var.scale.size().scaleX(10),
                        Color.WHITE,
                        "#3B7DFC","#1A3B7DFC"));
                reviewed.setText(SkinResourcesUtils.getString(R.string.button_jiang_jie));
                reviewed.setTextColor(Color.parseColor("#3B7DFC"));
            }else{
                reviewed.setVisibility(View.GONE);
            }
        } else {
            reviewed.setVisibility(View.GONE);
        }

        // updateView changes only the visibility of action. Its image comes from whatever set the
        // action earlier, for example setAction in the actionType overload.
        if (showAction) action.setVisibility(View.VISIBLE);
        else action.setVisibility(View.GONE);
    }

    /**
     * The index is ignored, and the view-count badge is always hidden on this path.
     */
    public void updateView(SShare share, int index, boolean showAction) {
        updateView(share, showAction, false);
    }

    /**
     * The index is ignored, and the call passes straight through to the three-argument binding.
     */
    public void updateView(SShare commonShare, int index, boolean showAction, boolean showViewCount) {
        updateView(commonShare, showAction, showViewCount);
    }

    public void updateView(SShare share, int index, boolean showAction, eActionType actionType) {
        // The action is set before binding, and binding then only decides whether that action view
        // is visible.
        setAction(actionType);
        updateView(share, index, showAction);
    }

    @Override
    public View createCellView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void updateCellView(int index, Object data, boolean showAction) {
        // Data that is not an SShare leaves the cell untouched. For an SShare, the showAction
        // argument is ignored and the cell is bound with the action and the badge both hidden.
        if (data instanceof SShare) {
            updateView((SShare) data, false, false);
        }
    }
}
