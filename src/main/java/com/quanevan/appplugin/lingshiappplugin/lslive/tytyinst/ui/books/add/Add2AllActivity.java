/*
 * Hosts a tabbed split screen for picking content to add. The first tab holds a stack whose root
 * page is a paper selection list driven by a SelectAddToBooks listener. A second tab, for creating
 * courseware, is added only when the subject configuration offers subject or general courseware.
 * Each tab keeps its pages in its own StockSubviewHost, and closeSubview pops the top of the first
 * tab's stack.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add;

import android.os.Bundle;
import android.util.TypedValue;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabButtonSimple;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.SelectSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectAgcGroupsSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

public class Add2AllActivity extends SubviewSplitActivity implements iCloseSubview {
    /**
     * Navigation stack of the first tab. It stays null until setupUI runs, which is why onDestroy
     * and closeSubview check it before use.
     */
    private StockSubviewHost mStockSubview;
    /**
     * Stack of the optional courseware tab; it stays null when neither courseware flag is set.
     */
    private StockSubviewHost mCreateStock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        setDefaultLeftView();
        // 选择列表
        ScrollButtonsView scrollview = (ScrollButtonsView) this.findViewById(R.id.scrollview);
        TabButtonSimple tab1 = (TabButtonSimple) scrollview.createSimpleTabButton(this);
        tab1.button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                UIUtils.fitFontSize(this,
                        R.dimen.text_tab_left_title_font));
        tab1.button.setTypeface(UIUtils.getTypeface(this));

        // The bundle gets only a title, so the listener its creator builds keeps its default
        // category id of "0".
        SelectAddToBooks.SelectBookBundle bundle = new SelectAddToBooks.SelectBookBundle(
                SkinResourcesUtils.getString(R.string.title_xznr));
        mStockSubview = new StockSubviewHost(getActivity());
        SelectSubview<Paper> browserSubview1 = new SelectSubview<Paper>(mThisActivity, bundle.creator(getActivity()), null, mStockSubview, false);
        // The selection list becomes the root page of the first tab's stack before the stack is
        // attached to its tab.
        mStockSubview.push(browserSubview1);
        // The list is registered as its own folder-open listener, so tapping a folder is handled
        // by the same subview.
        browserSubview1.setmOpenFolderListener(browserSubview1);
        addSubview(tab1, SkinResourcesUtils.getString(R.string.button_zznr), mStockSubview);

        // The tab count is therefore one or two, and index 0 is always the content tab, which
        // selectTab(0) opens first.
        if (Global.subjectConfig.hasSubjectCourseWare() || Global.subjectConfig.hasGeneralCourseWare()) {
            // 新建资源
            TabButtonSimple tab3 = (TabButtonSimple) scrollview.createSimpleTabButton(this);
            mCreateStock = new StockSubviewHost(getActivity());
            SelectAgcGroupsSubview createCourseWareSubview = new SelectAgcGroupsSubview(getActivity(), true, false, null, null, mCreateStock);
            mCreateStock.push(createCourseWareSubview);
            addSubview(tab3, SkinResourcesUtils.getString(R.string.message_tst_courseware), mCreateStock);
        }

        selectTab(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mStockSubview) {
            mStockSubview.onDestoryView();
        }
    }


    @Override
    public void closeSubview() {
        // Only the first tab's stack is popped, whichever tab is showing.
        if (null != mStockSubview) {
            mStockSubview.popTop();
        }
    }
}
