/*
 * Shows a dialog where the user picks one share destination from a list, with an optional extra
 * row above it that stands for id "0". The list gets all its rows at once through onRequesterData.
 * updateCellView draws each row using the ShareContent2ReadAreaCell holder stored in the row's
 * tag. The chosen row is kept in campusPosition, which is -1 while the extra row is chosen; row
 * taps and the extra row's checkbox both change it and reload the list. The confirm button passes
 * the chosen ShareDestParamter to the iSelectItemListener and closes. setFirstTitle has to be
 * called before onCreate runs.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Campuses;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCoursewareGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CommonDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SpannableStringHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShareContenToDialog extends CommonDialog implements iPageDataRequester<ShareContenToDialog.ShareDestParamter>, iAdapterItem<ShareContenToDialog.ShareDestParamter>{
    private RefreshRecyclerView<ShareDestParamter> mShareListSubview;
    /**
     * The dialog's own list of destinations. Each constructor clears it and adds the given items,
     * so later changes to the caller's list do not change the rows. Its indexes match the
     * positions the list view reports.
     */
    private List<ShareDestParamter> mShareDestList = new ArrayList<>();
    /**
     * Index into mShareDestList of the checked row, or -1 when the extra first row is chosen. It
     * starts at 0, so without the extra row the top item is checked at first.
     */
    private int campusPosition = 0;
    private CheckBox mSelectTitleCb;
    private iSelectItemListener mSelectItemListener;
    /**
     * When true, onCreate shows and checks the extra row and sets campusPosition to -1, overriding
     * any position passed to the constructor.
     */
    private boolean mHasFirst;
    /**
     * Set only by setFirstTitle; onCreate copies it into mFirstTitleTv once.
     */
    private SpannableString mFirstTitle;
    private AutoRelativeLayout mFirstContainer;
    private TextView mFirstTitleTv;
    /**
     * Dialog heading; when it is null or empty, onCreate uses the title_move_to string instead.
     */
    private String title;

    public ShareContenToDialog(BaseActivity context, List<ShareDestParamter> destList, boolean hasFirst) {
        super(context);
        mShareDestList.clear();
        mShareDestList.addAll(destList);
        mHasFirst = hasFirst;
    }
    public ShareContenToDialog(BaseActivity context, List<ShareDestParamter> destList, boolean hasFirst,String title) {
        super(context);
        mShareDestList.clear();
        mShareDestList.addAll(destList);
        mHasFirst = hasFirst;
        this.title = title;
    }
    /**
     * Takes a starting campusPosition so a given row begins checked. It has no effect when
     * hasFirst is true, because onCreate then resets it to -1.
     */
    public ShareContenToDialog(BaseActivity context, List<ShareDestParamter> destList, boolean hasFirst,String title,int campusPosition) {
        super(context);
        mShareDestList.clear();
        mShareDestList.addAll(destList);
        this.campusPosition = campusPosition;
        mHasFirst = hasFirst;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultXmlThemeChangeable(true);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_share_content_to);
        setCloseVisible(false);

        if (TextUtils.isEmpty(title)) {
            setTitle(SkinResourcesUtils.getString(R.string.title_move_to));
        } else {
            setTitle(title);
        }

        mFirstContainer = (AutoRelativeLayout) findView(R.id.first_title_container);
        mFirstTitleTv = (TextView) findView(R.id.first_title);
        // mFirstTitle is read only here, so calling setFirstTitle after this point does not change
        // the shown label.
        mFirstTitleTv.setText(mFirstTitle);
        mSelectTitleCb = (CheckBox) findView(R.id.share_to_status);
        mFirstContainer.setVisibility(mHasFirst ? View.VISIBLE: View.GONE);

        mShareListSubview = (RefreshRecyclerView)findViewById(R.id.lv_share_categories_to_read_area);
        // Binds this dialog as both the data requester and the cell builder for the list.
        // Load-more and refresh are turned off, so the rows come from the nextPage call below.
        mShareListSubview.bind(this, new DefaultItemCreateAdapter(this))
                .setDividerHeight(AutoUtils.getSizePercentHeightPx(mShareListSubview.getResources().getDimensionPixelOffset(R.dimen.dialog_list_cell_dividerheight)))
                .setPageSize(-1)
                .setEnableLoadMore(false)
                .setEnableRefresh(false)
        ;
        mShareListSubview.nextPage();

         // The extra row starts checked, and -1 makes no list row match campusPosition in
         // updateCellView.
         if (mHasFirst) {
            mSelectTitleCb.setChecked(true);
            campusPosition = -1;
         }

        // 监听事件
        mShareListSubview.setOnClickItem(new iOnClickItem<ShareDestParamter>() {
            @Override
            public boolean onClickItem(int position, ShareDestParamter info) {
                // Picking a list row unchecks the extra row and reloads the list, so
                // updateCellView moves the check mark to the tapped position.
                mSelectTitleCb.setChecked(false);
                campusPosition = position;
                mShareListSubview.reloadData();
                return true;
            }
        });

        mSelectTitleCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first row works as a single choice, so a tap keeps it selected.
                mSelectTitleCb.setChecked(true);
                // With -1 no list row equals campusPosition in updateCellView, so the reload
                // clears their check marks.
                if (mShareListSubview != null) {
                    campusPosition = -1;
                    mShareListSubview.reloadData();
                }
            }
        });

        addCancelButton(SkinResourcesUtils.getString(R.string.button_q_xiao), new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addRightButton(SkinResourcesUtils.getString(R.string.button_q_ding), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the extra row is checked, the result is a new object with id "0" and no
                // title. Otherwise it is the stored list item at campusPosition itself, not a
                // copy.
                ShareDestParamter selectedItem = new ShareDestParamter();
                if (mSelectTitleCb.isChecked()) {
                    selectedItem.id = "0";
                } else {
                    int index = campusPosition;
                    selectedItem = mShareDestList.get(index);
                }

                if (mSelectItemListener != null) {
                    mSelectItemListener.onSelect(selectedItem);
                }

                dismiss();
            }
        });
    }

    public void setFirstTitle(String title, String subStringTitle) {
        mFirstTitle = SpannableStringHelper.decorateColorSubString(title, subStringTitle,
                                                                    SkinResourcesUtils.getColor(R.color.text_stress_color));
    }

    @Override
    public void onRequesterData(int startIndex, int requestCount, final iArrayDataReceiver<ShareDestParamter> receiver) {
        // startIndex and requestCount are ignored: the whole list is delivered in one call, and an
        // empty list is reported as null.
        if (mShareDestList != null && mShareDestList.size() > 0) {
            receiver.receiveArray(mShareDestList, null);
        } else {
            receiver.receiveArray(null, null);
        }
    }

    @Override
    public void updateCellView(int position, View cellView, ShareDestParamter data) {
        // The tag is the ShareContent2ReadAreaCell holder set in createView; a view without that
        // holder is left unchanged.
        Object tag = cellView.getTag();
        if (tag instanceof ShareContent2ReadAreaCell) {
            ShareContent2ReadAreaCell cell = (ShareContent2ReadAreaCell) tag;
            cell.categoryName.setText(data.title);
            // Only the row whose index equals campusPosition is checked; with -1, none is.
            cell.categoryStatus.setChecked(campusPosition == position);
        }
    }

    public void setSelectItemListener(iSelectItemListener selectItemListener) {
        mSelectItemListener = selectItemListener;
    }

    /**
     * One share destination as an id and title pair; the factory methods below fill it from server
     * models.
     */
    public static class ShareDestParamter {
        public String title;
        public String id;

        public ShareDestParamter() {
            super();
        }

        public ShareDestParamter(String id, String title) {
            this.id = id;
            this.title = title;
        }


        /**
         * The destination id comes from the paper's shareId field.
         */
        public static ShareDestParamter fromPaper(Paper info) {
            ShareDestParamter param = new ShareDestParamter();
            param.id = info.shareId;
            param.title = info.title;
            return param;
        }
        public static ShareDestParamter fromCoursewareGroup(SCoursewareGroup info) {
            ShareDestParamter param = new ShareDestParamter();
            param.id = info.id;
            param.title = info.title;
            return param;
        }
        public static ShareDestParamter fromCampusesInfo(Campuses campuses) {
            ShareDestParamter param = new ShareDestParamter();
            param.id = campuses.id;
            // Uses the campus short title, and the full title when the short one is null or empty.
            param.title = TextUtils.isEmpty(campuses.shortTitle) ? campuses.title : campuses.shortTitle;
            return param;
        }
    }

    /**
     * Receives the destination chosen when the confirm button is pressed.
     */
    public interface iSelectItemListener {
        void onSelect(ShareDestParamter dest);
    }
    public interface IShareBatchListener {
        void onIterate(boolean result, ShareDestParamter paramter);
        void onFinish(boolean resut);
    }

    @Override
    public View createCellView(ViewGroup parentView) {
        // Builds each row with ShareContent2ReadAreaCell.createView, so the holder tag that
        // updateCellView looks for is present.
        return ShareContent2ReadAreaCell.createView(getLayoutInflater(), parentView);
    }

    @Override
    public void setCellVisible(View cellView, boolean visiable) {

    }

    @Override
    public boolean customWidth() {
        return true;
    }

    @Override
    public int getParentWidth() {
        return 568;
    }

    @Override
    public Class<?> getCellClass() {
        return ShareContent2ReadAreaCell.class;
    }
}
