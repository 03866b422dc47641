/*
 * Builds a tabbed "select class" panel. It always has a "my classes" tab and adds an "all classes"
 * tab only for admins or group educators. Each tab is a GroupListSubview_H, and all tabs share one
 * search button and one selection listener. When the host activity is SelectBookActivity_H, the
 * layout, search button, tab styling and header are swapped for the book-picker look.
 * mCurrentSubview follows the visible tab so that search and search-button resets reach the right
 * list.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.eClassType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;

public class SelectClassesSubview_H extends HeaderTabSubview {

    /**
     * Tab list for the user's own classes; it is always created in onAddTab.
     */
    private GroupListSubview_H mMyClassSubview ;
    /**
     * Stays null unless the user is an admin or group educator.
     */
    private GroupListSubview_H mAllClassSubview ;

    /**
     * Passed into each list during onAddTab, so setSelectListener must be called before tabs are
     * added. Replacing it afterwards does not reach the lists already built.
     */
    private iSelectGroupListener mSelectListener ;
    /**
     * Null until onAddTab runs; it then points at whichever tab list is showing.
     */
    private GroupListSubview_H mCurrentSubview;
    public SelectClassesSubview_H(BaseActivity activity) {
        this(activity,false);
    }
    public SelectClassesSubview_H(BaseActivity activity, boolean isDialog) {
        // Chooses the book-picker layout when hosted by SelectBookActivity_H and the standard
        // right-panel layout otherwise.
        super(activity, activity instanceof SelectBookActivity_H ?R.layout.subview_right_select_book:R.layout.fragment_right_base, isDialog);
    }

    public void setSelectListener(iSelectGroupListener listener) {
        this.mSelectListener = listener ;
    }

    @Override
    public void onAddTab() {
        // One button serves every tab: an icon button in the book picker and a text button
        // elsewhere.
        ColorFiltButton searchBut ;
        if(getActivity() instanceof  SelectBookActivity_H) {
            searchBut = addImageBtn(R.drawable.ls_new_style_search_btn,52,52,0,0,16,0);
        }else {
            searchBut = addLongBtn(R.string.button_s_suo);
        }
        // mCurrentSubview is read at click time, not when the listener is created, so switching
        // tabs redirects the search without rebinding.
        searchBut.setOnClickListener(v -> mCurrentSubview.startSearch());
        mMyClassSubview = new GroupListSubview_H(mHostActivity, false, false) ;
        mMyClassSubview.init(eClassType.mine,null,mSelectListener,false,false,searchBut,null);
        // The first tab, index 0, is the initial current list.
        mCurrentSubview = mMyClassSubview;
        if(getActivity() instanceof  SelectBookActivity_H){
            getTabMenu().setSubTabSecondaryStyle();
            getTabMenu().setCustomStyle(R.color.ls_color_theme,R.color.ls_color_light,R.drawable
                        .select_book_top_tab_selected,R.drawable.select_book_top_tab_unselected);
            setTabMenuPadding(Global.var.scale.margin().scaleX(16),0,0,0);

        }

        if(Global.user.amIAdmin() || Global.user.amIGroupEducator()){
            mAllClassSubview = new GroupListSubview_H(mHostActivity, false, false) ;
            mAllClassSubview.init(eClassType.all,null,mSelectListener,false,false,searchBut,null);
            addTab(SkinResourcesUtils.getString(R.string.title_wdbj), mMyClassSubview);
            addTab(SkinResourcesUtils.getString(R.string.title_sybj), mAllClassSubview);
            // which == 0 selects my classes and any other index selects all classes. The shared
            // search button is reset so it matches the newly shown list.
            setSwitchOnClickListener((v, which) -> {
                mCurrentSubview = (which == 0) ? mMyClassSubview : mAllClassSubview;
                mCurrentSubview.resetSearchBtn();
            });
        }
        else{
            addTab(SkinResourcesUtils.getString(R.string.title_wdbj), mMyClassSubview);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initHeader() {
        if(getActivity() instanceof  SelectBookActivity_H) {
            // A plain title bar is added only in full-screen mode; the menu bar is added in both
            // modes.
            if (!mIsDialog) setHeaderResView(new HeaderTitleBar(""));
            mHeaderMenuBar = new HeaderMenuBar();
            setOtherHeaderResView(mHeaderMenuBar);
        }else{
            super.initHeader();
        }
    }



    @Override
    public void onShowTab(boolean showLast) {
        super.onShowTab(showLast);
        // Guarded because the current list is null until onAddTab has run.
        if(mCurrentSubview!=null)mCurrentSubview.resetSearchBtn();
    }



}
