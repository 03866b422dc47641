/*
 * Builds a tabbed picker for live course content, with a sort spinner and a search button in the
 * header that both act on whichever LiveContentSubview is held in mCurrentSubview. onAddTab runs
 * in one of two modes. In single-folder mode, when a content type and folder id were given and the
 * view is a dialog, it shows one tab for that folder behind a back button. Otherwise it shows
 * three tabs (mine, school, library) and the tab-switch listener keeps mCurrentSubview in step
 * with the selected tab. initHeader picks the header bars by activity class, and closing pops the
 * top of the shared subview stock.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenuHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

public class SelectLiveContentSubview extends HeaderTabSubview implements iCloseSubview {

    /**
     * These three fields are set only by the seven-argument constructor; all three must be set for
     * onAddTab to use single-folder mode.
     */
    private LiveContentSubview.eLiveContentType mLiveContentType;
    private String mFolderId;
    private String mTitle;

    protected iSelectShareListener mSelectShareListener;

    private LiveContentSubview mMyLiveContent;
    private LiveContentSubview mSchoolLiveContent;
    private LiveContentSubview mLibraryLiveContent;
    /**
     * Target of the search and sort actions; onAddTab assigns it, and in tab mode the switch
     * listener changes it.
     */
    private LiveContentSubview mCurrentSubview;

    private SheetMenuControllerView mSortBtn;
    /**
     * Stays null with the two-argument constructor, in which case closeSubview does nothing and
     * the content subviews receive null through with().
     */
    private iSubviewStock mSubviewStock;

    /**
     * Calls the superclass without a layout id or dialog flag, unlike the other two constructors.
     */
    public SelectLiveContentSubview(BaseActivity context, iSelectShareListener selectShareListener) {
        super(context);
        this.mSelectShareListener = selectShareListener;
    }

    public SelectLiveContentSubview(BaseActivity context, iSelectShareListener selectShareListener,iSubviewStock subviewStock,boolean isDialog) {
        super(context, R.layout.subview_right_select_book,isDialog);
        this.mSelectShareListener = selectShareListener;
        this.mSubviewStock = subviewStock;

    }


    /**
     * Only constructor that can trigger single-folder mode; folderId and title are shown as the
     * single tab and the back-button label.
     */
    public SelectLiveContentSubview(BaseActivity context, iSelectShareListener selectShareListener, iSubviewStock subviewStock, LiveContentSubview.eLiveContentType type,String folderId,String title,boolean isDialog) {
        super(context, R.layout.subview_right_select_book, isDialog);
        this.mSelectShareListener = selectShareListener;
        this.mSubviewStock = subviewStock;
        this.mLiveContentType = type;
        this.mFolderId = folderId;
        this.mTitle = title;
    }

    @Override
    public void onAddTab() {
        // The sort button is added before the search button, so it comes first in the header.
        mSortBtn = addSpinnerButton();
        ColorFiltButton searchBtn;
        // Under SelectBookActivity_H the search control is a scaled image button and the tab strip
        // gets the secondary and custom colour styles; any other host activity gets a plain text
        // button.
        if (getActivity() instanceof SelectBookActivity_H) {
            //重新定义右侧搜索按钮
            searchBtn = addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
            //设置二级菜单样式
            getTabMenu().setSubTabSecondaryStyle();
            getTabMenu().setCustomStyle(R.color.ls_color_theme, R.color.ls_color_light, R.drawable.select_book_top_tab_selected, R.drawable.select_book_top_tab_unselected);
            setTabMenuPadding(Global.var.scale.margin().scaleX(16), 0, 0, 0);

        } else {
            searchBtn = addLongBtn(R.string.button_s_suo);
        }

        mSortBtn.setText(SkinResourcesUtils.getString(R.string.button_sort_wjj_time));
        // set listener
        mSortBtn.setOnClickListener((view -> {
            sheetSortMenu();
        }));

        // mCurrentSubview is read at click time, so search always applies to the tab that is
        // selected at that moment.
        searchBtn.setOnClickListener((view) -> {
            mCurrentSubview.startSearch();
        });

        // Single-folder mode hides the tab strip; the library type has no sort, so its sort button
        // is hidden too.
        if(mLiveContentType!=null && mFolderId != null && mIsDialog){
            getTabMenu().setVisibility(View.GONE);
            // 添加返回按钮
            showTopBackButton();
            if(mLiveContentType == LiveContentSubview.eLiveContentType.Library){
                mSortBtn.setVisibility(View.GONE);
            }
            LiveContentSubview liveContentSubview = new LiveContentSubview(getActivity(),mSelectShareListener,mIsDialog).with(mSubviewStock);
            liveContentSubview.init(mFolderId,mLiveContentType,searchBtn,false);
            mCurrentSubview = liveContentSubview;
            addTab(mTitle,liveContentSubview);

        }else{
            //我的直播课
            mMyLiveContent = new LiveContentSubview(getActivity(), mSelectShareListener,mIsDialog).with(mSubviewStock);
            // Each tab starts at folder id "0" and all three share the same search button, which
            // is why it is reset on every tab switch.
            mMyLiveContent.init(String.valueOf(0), LiveContentSubview.eLiveContentType.Mine, searchBtn, false);
            //学校直播课
            mSchoolLiveContent = new LiveContentSubview(getActivity(), mSelectShareListener,mIsDialog).with(mSubviewStock);
            mSchoolLiveContent.init(String.valueOf(0), LiveContentSubview.eLiveContentType.School, searchBtn, false);
            //课件库
            mLibraryLiveContent = new LiveContentSubview(getActivity(), mSelectShareListener,mIsDialog).with(mSubviewStock);
            mLibraryLiveContent.init(String.valueOf(0), LiveContentSubview.eLiveContentType.Library, searchBtn, false);
            // The first tab added is "mine", so it starts as the current subview.
            mCurrentSubview = mMyLiveContent;

            addTab(SkinResourcesUtils.getString(R.string.description_creation_courseware), mMyLiveContent);
            addTab(SkinResourcesUtils.getString(R.string.title_living_xxkj), mSchoolLiveContent);
            addTab(SkinResourcesUtils.getString(R.string.title_living_kjk), mLibraryLiveContent);

            setSwitchOnClickListener((view, currentPosition) -> {
                // Positions follow the addTab order above; any other position leaves
                // mCurrentSubview unchanged, and resetSearchBtn is still called on it.
                switch (currentPosition) {
                    //我的直播课
                    case 0:
                        mCurrentSubview = mMyLiveContent;
                        mSortBtn.setVisibility(View.VISIBLE);
                        break;
                    //学校直播课
                    case 1:
                        mCurrentSubview = mSchoolLiveContent;
                        mSortBtn.setVisibility(View.VISIBLE);
                        break;
                    //课件库
                    case 2:
                        mCurrentSubview = mLibraryLiveContent;
                        mSortBtn.setVisibility(View.GONE);
                        break;
                }
                mCurrentSubview.resetSearchBtn();
            });
        }
    }

    /**
     * Rebuilds the sort menu on each click, with one item per sort key, and anchors it below
     * mSortBtn.
     */
    private void sheetSortMenu() {
        LSSheetMenuHelper.Builder sortMenu = new LSSheetMenuHelper.Builder();
        // Choosing an item copies its label onto the spinner and lowers the arrow before sorting;
        // the null check skips sorting if no subview exists yet.
        sortMenu.addMenuItem(SkinResourcesUtils.getString(R.string.button_sort_wjj_time), (view) -> {
            mSortBtn.setText(SkinResourcesUtils.getString(R.string.button_sort_wjj_time));
            mSortBtn.setArrowUp(false);
            if (mCurrentSubview != null) {
                // 0是按上传时间排序，1是按名称排序
                mCurrentSubview.doSort(0);
            }
        });

        sortMenu.addMenuItem(SkinResourcesUtils.getString(R.string.button_sort_wjj_name), (view) -> {
            mSortBtn.setText(SkinResourcesUtils.getString(R.string.button_sort_wjj_name));
            mSortBtn.setArrowUp(false);
            if (mCurrentSubview != null) {
                // 0是按上传时间排序，1是按名称排序
                mCurrentSubview.doSort(1);
            }
        });

        // Dismissing without a choice also lowers the arrow, so the spinner never stays in the
        // open state.
        sortMenu.setDismissListener(() -> {
            mSortBtn.setArrowUp(false);
        });
        sortMenu.setStyle(LSSheetMenu.Style.itemStyle);
        sortMenu.setScalaWidth(200);
        sortMenu.setTitleChangeable(true);
        // bind must come before showBelow so the menu knows which view to position under.
        sortMenu.bind(getActivity(), mSortBtn);
        sortMenu.showBelow();
    }

    /** 显示左上角返回按钮 并设置文字  */
    private void showTopBackButton() {
        // Any exception while adjusting the header is logged and swallowed, leaving the header as
        // it was.
        try {
            // mHeaderMenuBar is created in initHeader only when the host is SelectBookActivity_H;
            // with any other host it depends on the superclass and may be missing.
            if (mHeaderMenuBar == null || mHeaderMenuBar.getmLeftButton() == null)
                return;
            mHeaderMenuBar.getmLeftButton().setVisibility(View.VISIBLE);
            SkinResourcesUtils.setImageResource(mHeaderMenuBar.getmLeftButton(),R.drawable.icon_offline_dialog_back);
            mHeaderMenuBar.getLeftTitle().setVisibility(View.VISIBLE);
            mHeaderMenuBar.getLeftTitle().setText(mTitle);
            // In dialog mode the back icon is fixed at 42 scaled units with a left margin of 20,
            // and the title sits to the right of R.id.title_left_back_btn with a 28-unit pixel
            // font.
            if (mIsDialog) {
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backParams.width = Global.var.scale.size().scaleX(42);
                backParams.height =  Global.var.scale.size().scaleX(42);
                backParams.setMargins(Global.var.scale.margin().scaleX(20), 0, 0, 0);
                mHeaderMenuBar.getmLeftButton().setLayoutParams(backParams);

                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.title_left_back_btn);
                titleParams.setMargins(Global.var.scale.margin().scaleX(10), 0, 0, 0);
                mHeaderMenuBar.getLeftTitle().setLayoutParams(titleParams);
                mHeaderMenuBar.getLeftTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, UIScale.inst().font().scaleY(28));
            }
            // Tapping either the icon or the title closes the subview through the same path.
            mHeaderMenuBar.getmLeftButton().setOnClickListener((v)-> {
                closeSubview();
            });
            mHeaderMenuBar.getLeftTitle().setOnClickListener((v)-> {
                closeSubview();
            });
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    protected void initHeader() {
        // Under SelectBookActivity_H a plain title bar is added only outside dialog mode, while
        // the menu bar that holds the back button is always added.
        if (getActivity() instanceof SelectBookActivity_H) {
            if(!mIsDialog) {
                setHeaderResView(new HeaderTitleBar(""));
            }
            mHeaderMenuBar = new HeaderMenuBar();
            setOtherHeaderResView(mHeaderMenuBar);
        } else {
            super.initHeader();
        }
    }

    @Override
    public void closeSubview() {
        // Removes the top entry of the shared stock; with no stock the call is a no-op.
        if (mSubviewStock != null) {
            mSubviewStock.popTop();
        }
    }
}
