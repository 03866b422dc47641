/*
 * Builds a deprecated picker activity that lets the user pick course content from a strip of
 * scrollable tab buttons, each tab owning one content subview. The add methods are view callbacks
 * from iSelectMusicCourseView. Each inflates or creates a tab button in mScrollButtonsView and
 * registers a subview with addSubview. Tabs that load data later, or that need drill-down
 * navigation, get a StockSubviewHost first, and content is pushed onto it once ready. Arrow images
 * on two of the tabs switch between white and black as they are shown or hidden. A broadcast
 * message 50 closes the picker with RESULT_OK.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.StockSubviewHost;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.AreasModel;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.SubassemblyBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eAreaType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CategoriesResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabButtonSimple;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.MainDataHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.CustomContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.NoDataSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.PublicMetrialSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.content.MusicCourseGroupTabSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.SelectClassesSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group.iSelectGroupListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iPresenter.SelectMusicCoursePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.iSelectMusicCourseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.ExpandMaterialSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.OpwSelectSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectCategoryShareSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectLectureLessonsSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectLiveContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.SelectTeacherSharesSubview_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

import java.util.List;

/**
 * Picker activity whose presenter is created in createPresenter and drives loading through
 * initBooks; it also serves as the close handler and view interface for its subviews.
 */
@Deprecated
public class SelectMusicCourseActivity_H extends SelectContentActivity_H<iSelectMusicCourseView, SelectMusicCoursePresenter> implements iCloseSubview, iSelectMusicCourseView {

    /**
     * Stack host for the read-content tab; its content is pushed only after the category request
     * succeeds, and it is also handed to ExpandMaterialSubview.
     */
    private StockSubviewHost mReadContentSubviewHost;
    /**
     * Stack host for the expand-material tab, holding either an ExpandMaterialSubview or a no-data
     * subview.
     */
    private StockSubviewHost mTzSubviewHost;
    /**
     * Stack host for the series-course tab, filled asynchronously by getOpwCategories.
     */
    private StockSubviewHost mOpwSubviewHost;
    /**
     * Stack host for the school-files tab; the same instance is written into the group tab
     * parameter so that subview can push onto it.
     */
    private StockSubviewHost mSchoolSubviewHost;
    /**
     * Stack host for the my-uploads tab, shared with its MusicCourseGroupTabSubview through the
     * parameter's mSubviewStock.
     */
    private StockSubviewHost mMySubviewHost;
    /**
     * Stack host for the class tab; addClassList and singleClassMusic push onto it, so
     * addSubviewForClassSubviewHost must run before either of them.
     */
    private StockSubviewHost mClassSubviewHost;

    /**
     * Supplies the presenter instance the base class stores in mPresenter, which the methods below
     * use for parameters, categories and multi-select.
     */
    @Override
    protected SelectMusicCoursePresenter createPresenter() {
        return new SelectMusicCoursePresenter();
    }

    /**
     * 跳转
     */
    public static void start(ActivityForResult activity, boolean add, iActivityListenerCreator creator, SelectMusicCoursePresenter.Parameter key, ActivityForResult.ResultListener listener) {
        // The extra keys must match the keys used when reading them back; getOpwCategories reads
        // the creator again under the same misspelled "kActivityLisstenerCreator" key.
        Intent starter = new Intent(activity.getActivity(), SelectMusicCourseActivity_H.class);
        starter.putExtra("kActivityLisstenerCreator", creator);
        starter.putExtra("isfromAddjc", add);
        starter.putExtra("showKey", key);
        // The result is delivered to listener through ActivityForResult rather than through
        // onActivityResult in the caller.
        activity.startActivityForResult(starter, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message 50 signals that content was added elsewhere, so the picker reports success,
        // returns RESULT_OK with an empty intent and closes itself.
        getActivity().registMessage(50, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int message, Object notifyObj) {
                // The callback can arrive after the activity is gone, so it acts only while
                // getActivity() still returns a value.
                if (getActivity() != null) {
                    ToastUtils.toastLong(getApplicationContext(), SkinResourcesUtils.getString(R.string.message_tst_add_success));
                    Intent intent = new Intent();
                    getActivity().setResult(RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Hands the launching intent to the presenter, which reads the extras written by start.
     */
    @Override
    public void initBooks() {
        mPresenter.initBooks(getIntent());
    }

    /**
     * 这个是往右箭头需要动态改变时的回调
     * 选中的时候是白色往右箭头，反选的时候是黑色往右箭头
     */
    private void setImageDrawable(ImageView arrowView, boolean isSelect) {
        if (arrowView != null)
            arrowView.setImageDrawable(SkinResourcesUtils.getDrawable(isSelect ? R.drawable.ls_sort_right_white_arrows : R.drawable.ls_sort_right_black_arrows));
    }

    /**
     * 添加本地有目录结构的课
     */
    @Override
    public void addCustomContent(CustomConfigResponse.ModulesBean modulesBean) {

        // Chinese uses the full-size category layout, and every other language uses the small
        // variant, so longer translated labels still fit.
        View localBook = mScrollButtonsView.addView(this, Global.setting.language == eLan.ch ? R.layout.container_category_manage : R.layout.container_category_manage_small);
        CustomContentSubview localBookSubview = new CustomContentSubview(mThisActivity, this, true, modulesBean.moduleId);
        TabButtonSimple buttonSimple = new TabButtonSimple(localBook);
        ImageView arrowView = localBook.findViewById(R.id.category_manage_arrow);
        // The arrow starts black (unselected), matching what setImageDrawable uses for the hidden
        // state.
        if (arrowView != null) arrowView.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_sort_right_black_arrows));
        UIUtils.formatTabBtn(buttonSimple.button);
        buttonSimple.button.setTag(arrowView);
        addSubview(buttonSimple, modulesBean.moduleName, localBookSubview);
        // The touch listener is attached after addSubview, so the subview's book-menu handling
        // replaces the default tab behaviour for this button.
        buttonSimple.button.setOnTouchListener(localBookSubview.showBookMenuView());
    }

    /**
     * 添加本地有目录结构的课
     */
    @Override
    public void addCustomContent(CustomConfigResponse.ModulesBean modulesBean, iSelectLessonListener selectLessonListener) {

        View localBook = mScrollButtonsView.addView(this, Global.setting.language == eLan.ch ? R.layout.container_category_manage : R.layout.container_category_manage_small);
        // Same as the single-argument overload, except the subview also gets the presenter's eFrom
        // source and the lesson listener, so picks inside it are reported back.
        CustomContentSubview localBookSubview = new CustomContentSubview(mThisActivity, this, true, modulesBean.moduleId, mPresenter.mParameter.eFrom, selectLessonListener);
        TabButtonSimple buttonSimple = new TabButtonSimple(localBook);
        ImageView arrowView = localBook.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) arrowView.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_sort_right_black_arrows));
        UIUtils.formatTabBtn(buttonSimple.button);
        buttonSimple.button.setTag(arrowView);
        addSubview(buttonSimple, modulesBean.moduleName, localBookSubview);
        buttonSimple.button.setOnTouchListener(localBookSubview.showBookMenuView());
    }


    /**
     * add 系列课 subView
     */
    @Override
    public void addOpwSubview() {

        // Unlike the other category tabs, no initial arrow drawable is set here; the layout's own
        // image is kept.
        View opwLayout = mScrollButtonsView.addView(this, Global.setting.language == eLan.ch ? R.layout.container_category_manage : R.layout.container_category_manage_small);

        TabButtonSimple buttonSimple = new TabButtonSimple(opwLayout);

        ImageView arrowView = opwLayout.findViewById(R.id.category_manage_arrow);
        UIUtils.formatTabBtn(buttonSimple.button);
        buttonSimple.button.setTag(arrowView);

        // The host is registered empty and filled when the series request completes, so the tab
        // exists even while data is loading.
        mOpwSubviewHost = new StockSubviewHost(this);
        addSubview(buttonSimple, MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses), mOpwSubviewHost);
        // The button is passed along so its touch listener can be swapped for the loaded subview's
        // menu handler.
        getOpwCategories(buttonSimple);
    }

    /**
     * 获取OPW大纲
     */
    private void getOpwCategories(TabButtonSimple buttonSimple) {

        // The loading view covers the request and is dismissed first in the callback, on both the
        // failure path and the success path.
        showLoadingView();
        // Requests the series list with both arguments set to 0; the response callback decides
        // between a no-data view and the real subview.
        DCPService.courseService.getSeriesList(0, 0, (response, e) -> {
            dismissLoadingView();
            // A failed response, or an activity that has already been torn down (mThisActivity
            // null), falls back to a no-data view titled with the series-course name.
            if (!ServiceUtils.checkServiceResponse(getActivity(), response, e, SkinResourcesUtils.getString(R.string.message_tst_hqfl)) || mThisActivity == null) {
                // 请求失败时显示空布局
                showNoDataCategory(mOpwSubviewHost, MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses));
                return;
            }
            // A null or empty series list gets the same no-data view, so the tab never shows a
            // blank host.
            if (response.getSeriesList() == null || response.getSeriesList().isEmpty()) {
                // 分类为空，显示暂无数据
                showNoDataCategory(mOpwSubviewHost, MainDataHelper.getMainDataName(eMainItemActionType.seriesCourses));
                return;
            }

            // The listener creator passed in by start is recovered from the intent and forwarded
            // to the series subview.
            iActivityListenerCreator callback = (iActivityListenerCreator) getIntent().getSerializableExtra("kActivityLisstenerCreator");
            OpwSelectSubview opwSubview = new OpwSelectSubview(getActivity(), "", "", true, this, callback);

            mOpwSubviewHost.push(opwSubview);
            // Only on success does the button's touch listener become the series subview's
            // book-menu handler; on the empty paths it keeps the default.
            buttonSimple.button.setOnTouchListener(opwSubview.showBookMenuView());
        });
    }

    /**
     * 添加呼啦啦公开库内容
     */
    @Override
    public void addSubviewForHulalaPublicLib() {
        // Always uses the full-size layout, regardless of language, unlike the custom-content and
        // series tabs.
        View publicBook = mScrollButtonsView.addView(this, R.layout.container_category_manage);
        // Differs from the Champion tab only in the "Hulala_Book" library key and the button
        // label.
        PublicMetrialSubview_H hulalaSubview = new PublicMetrialSubview_H(getActivity(), "", "", true, true, "Hulala_Book", this);
        TabButtonSimple buttonSimple = new TabButtonSimple(publicBook);
        ImageView arrowView = publicBook.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) arrowView.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_sort_right_black_arrows));
        UIUtils.formatTabBtn(buttonSimple.button);
        buttonSimple.button.setTag(arrowView);//保存一份，以便选中回调时回传
        addSubview(buttonSimple, SkinResourcesUtils.getString(R.string.button_hulala_content), hulalaSubview);
        buttonSimple.button.setOnTouchListener(hulalaSubview.showBookMenuView());
    }


    /**
     * 添加Champion公开库内容
     */
    @Override
    public void addSubviewForChampionBookPublicLib() {
        View publicBook = mScrollButtonsView.addView(this, R.layout.container_category_manage);
        // Same construction as the Hulala tab but with the "Champion_Book" key and the champion
        // title.
        PublicMetrialSubview_H hulalaSubview = new PublicMetrialSubview_H(getActivity(), "", "", true, true, "Champion_Book", this);
        TabButtonSimple buttonSimple = new TabButtonSimple(publicBook);
        ImageView arrowView = publicBook.findViewById(R.id.category_manage_arrow);
        if (arrowView != null) arrowView.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_sort_right_black_arrows));
        UIUtils.formatTabBtn(buttonSimple.button);
        buttonSimple.button.setTag(arrowView);//保存一份，以便选中回调时回传
        addSubview(buttonSimple, SkinResourcesUtils.getString(R.string.title_champion_book), hulalaSubview);
        buttonSimple.button.setOnTouchListener(hulalaSubview.showBookMenuView());
    }

    /**
     * 添加班级
     */
    @Override
    public void addSubviewForClassSubviewHost(String title) {
        // Only creates an empty host; addClassList or singleClassMusic must push the actual
        // content afterwards.
        mClassSubviewHost = new StockSubviewHost(this);
        addSubview(mScrollButtonsView.createSimpleTabButton(getActivity()), title, mClassSubviewHost);
    }

    @Override
    public void addSubViewForExpandMaterial(iSelectLessonListener selectLessonListener) {
        // Both locals stay null unless a matching area is found; areasModel decides whether a tab
        // is added at all.
        List<SubassemblyBean> subassemblyBeans = null;
        AreasModel areasModel = null;
        List<AreasModel> areasModels = Global.var.customNoveltyConfig_V4.template.areas;
        if (areasModels != null){
            // The loop has no break, so when several areas carry an expand-material type, the last
            // one in the list wins.
            for (AreasModel item : Global.var.customNoveltyConfig_V4.template.areas) {
                if(item.areaType == eAreaType.manage_expandMaterial || item.areaType == eAreaType.tea_expandMaterial
                   || item.areaType == eAreaType.stu_expandMaterial){
                    subassemblyBeans = item.subassemblys;
                    areasModel = item;
                }
            }
       }
        // With no matching area, the method returns before touching mScrollButtonsView, so no tab
        // is created.
        if(areasModel == null){
            return;
        }
        View publicBook = mScrollButtonsView.addView(this, Global.setting.language == eLan.ch ? R.layout.container_category_manage : R.layout.container_category_manage_small);
        mExpanArrowView = publicBook.findViewById(R.id.category_manage_arrow);
        if (mExpanArrowView != null) mExpanArrowView.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_sort_right_black_arrows));
        // The area name is stored so the show/hide listener can recognise this tab by its button
        // text and recolour mExpanArrowView.
        mExpanTitle = areasModel.getName();
        TabButtonSimple buttonSimple = new TabButtonSimple(publicBook);
        UIUtils.formatTabBtn(buttonSimple.button);
        buttonSimple.button.setTag(mExpanArrowView);// 保存一份，以便选中回调时回传
        mTzSubviewHost = new StockSubviewHost(this);
        addSubview(buttonSimple, areasModel.getName(), mTzSubviewHost);
        // A matching area with a null or empty subassembly list still gets a tab, but it shows the
        // no-data subview under the expand-material title.
        if (subassemblyBeans == null || subassemblyBeans.size() == 0) {
            showNoDataCategoryTz();
            return;
        }
        // mReadContentSubviewHost is passed by its value at this moment, so it is null unless
        // addSubviewForReadContent ran earlier.
        ExpandMaterialSubview expandMaterialSubview = new ExpandMaterialSubview(subassemblyBeans, true, mPresenter.mParameter.eFrom,
                this, this, this, mReadContentSubviewHost, selectLessonListener);
        mTzSubviewHost.push(expandMaterialSubview);
        buttonSimple.button.setOnTouchListener(expandMaterialSubview.showMenuView());
    }

    /**
     * No-data view for the read-content tab, titled with the same ydq label the tab button uses.
     */
    private void showNoDataCategory() {
        showNoDataCategory(mReadContentSubviewHost, SkinResourcesUtils.getString(R.string.button_ydq));
    }

    private void showNoDataCategoryTz() {
        showNoDataCategory(mTzSubviewHost, SkinResourcesUtils.getString(R.string.title_tzjc));
    }

    /**
     * Pushes a placeholder subview with the given title and the shared no-content message onto the
     * host, so the tab has something to show.
     */
    private void showNoDataCategory(StockSubviewHost host, String title) {
        NoDataSubview noDataSubview = new NoDataSubview(getActivity(), title, SkinResourcesUtils.getString(R.string.nodata_message_header_no_content_teacher_share));
        host.push(noDataSubview);
    }


    /**
     * 是否可以多选
     */
    @Override
    public boolean canMultiSelect() {
        // Delegates to the presenter, which owns the launch parameters.
        return mPresenter.canMultiSelect();
    }


    /**
     * 添加讲义
     */
    @Override
    public void addSubviewForLectureBook(String title) {
        // Wraps the caller's title in a lecture-lessons subview, but the tab button always shows
        // the fixed lecture-books label.
        SelectLectureLessonsSubview mSelectLectureLessonsSubview = new SelectLectureLessonsSubview(this, title, this);
        addSubview(mScrollButtonsView.createSimpleTabButton(this),
                SkinResourcesUtils.getString(R.string.title_show_lecturebooks_skjc), mSelectLectureLessonsSubview);
    }


    /**
     * 直播课
     */
    @Override
    public void addSubviewForSelectLiveContent() {
        // The live-content tab has a plain button and no host, so there is no drill-down stack.
        SelectLiveContentSubview selectLiveContentSubview = new SelectLiveContentSubview(SelectMusicCourseActivity_H.this, this);
        addSubview(mScrollButtonsView.createSimpleTabButton(this), SkinResourcesUtils.getString(R.string.title_living_zbkj), selectLiveContentSubview);
    }

    @Override
    public void addSubviewForReadContent(iSelectLessonListener selectLessonListener) {
        // The read-content tab always uses the full-size layout; its arrow is kept in mArrowView
        // for the show/hide listener.
        View readContent = mScrollButtonsView.addView(this, R.layout.container_category_manage);
        TabButtonSimple selectButton = new TabButtonSimple(readContent);
        mArrowView = readContent.findViewById(R.id.category_manage_arrow);
        if (mArrowView != null)
            mArrowView.setImageDrawable(SkinResourcesUtils.getDrawable(R.drawable.ls_sort_right_black_arrows));
        UIUtils.formatTabBtn(selectButton.button);
        selectButton.button.setTag(mArrowView);//保存一份，以便选中回调时回传
        // The host is added right away and filled once the category request below answers.
        mReadContentSubviewHost = new StockSubviewHost(this);

        addSubview(selectButton, SkinResourcesUtils.getString(R.string.button_ydq), mReadContentSubviewHost);
        mPresenter.getCategories(new onServiceListener<CategoriesResponse>() {
            @Override
            public void onFinish(CategoriesResponse response, Exception ex) {
                // On a failed request, or an activity that is already closed, the tab falls back
                // to the no-data view instead of staying empty.
                if (!ServiceUtils.checkServiceResponse(getActivity(), response, ex, SkinResourcesUtils.getString(R.string.message_tst_hqfl)) || mThisActivity == null) {
                    showNoDataCategory();
                    return;
                }

                // A null or empty category list is treated the same way as a failure.
                if (response.categories == null || response.categories.size() == 0) {
                    showNoDataCategory();
                    return;
                }
                SelectCategoryShareSubview mSelectCategoryShareSubview = new SelectCategoryShareSubview(getActivity(), SelectMusicCourseActivity_H.this, false, mPresenter.mParameter.eFrom, selectLessonListener);

                mReadContentSubviewHost.push(mSelectCategoryShareSubview);
                // The button's touch handling moves to the category subview's menu only after real
                // categories exist.
                selectButton.button.setOnTouchListener(mSelectCategoryShareSubview.showMenuView());
            }
        });

        // The listener is set only here, so arrow colouring happens only when this read-content
        // tab has been added.
        getTabManager().setShowItemListener(new TabSubviewManager.showItemListener() {
            @Override
            public void showItem(View tabSender, UISubviewBase item) {
                if (tabSender instanceof Button) {
                    // Tabs are matched by their visible text. For example, a button reading the
                    // ydq label turns mArrowView white when shown, while one reading mExpanTitle
                    // turns mExpanArrowView white.
                    String name = ((Button) tabSender).getText().toString();
                    if (SkinResourcesUtils.getString(R.string.button_ydq).equals(name)) {
                        setImageDrawable(mArrowView, true);
                    } else if (mExpanTitle != null && mExpanTitle.equals(name)) {
                        setImageDrawable(mExpanArrowView, true);
                    }
                }
            }

            @Override
            public void hiddenItem(View tabSender, UISubviewBase item) {
                // Mirrors showItem and sets the matched arrow back to black when the tab is
                // hidden; tabs matching neither title are left alone.
                if (tabSender instanceof Button) {
                    String name = ((Button) tabSender).getText().toString();
                    if (SkinResourcesUtils.getString(R.string.button_ydq).equals(name)) {
                        setImageDrawable(mArrowView, false);
                    } else if (mExpanTitle != null && mExpanTitle.equals(name)) {
                        setImageDrawable(mExpanArrowView, false);
                    }
                }
            }
        });
    }

    /**
     * 添加自家文件
     */
    @Override
    public void addSchoolSubviewForMusicCourseGroupTab(MusicCourseGroupTabSubview.Parameter parameter, String title) {

        // Assigning the new host into the parameter lets the group tab subview push further
        // screens onto the same stack.
        parameter.mSubviewStock = mSchoolSubviewHost = new StockSubviewHost(this);
        //默认展开自家文件
        MusicCourseGroupTabSubview musicCourseGroupTabSubview = new MusicCourseGroupTabSubview(this, parameter);
        // The subview is pushed before the tab is registered, so the school-files tab opens
        // already showing its content.
        mSchoolSubviewHost.push(musicCourseGroupTabSubview);
        addSubview(mScrollButtonsView.createSimpleTabButton(getActivity()), title, mSchoolSubviewHost);
    }

    /**
     * Button text of the expand-material tab; stays null until addSubViewForExpandMaterial finds a
     * matching area.
     */
    private String mExpanTitle;
    /**
     * Arrow of the expand-material tab, recoloured by the show/hide listener.
     */
    private ImageView mExpanArrowView;
    /**
     * Arrow of the read-content tab, recoloured by the show/hide listener.
     */
    private ImageView mArrowView;

    /**
     * 添加我的上传
     */
    @Override
    public void addMySubviewForMusicCourseGroupTab(MusicCourseGroupTabSubview.Parameter parameter, String title) {
        parameter.mSubviewStock = mMySubviewHost = new StockSubviewHost(this);
        MusicCourseGroupTabSubview myTabSubview = new MusicCourseGroupTabSubview(this, parameter);
        // The same group tab subview type as the school tab, switched into my-uploads mode before
        // it is pushed.
        myTabSubview.setShowMyUpdload(true);
        mMySubviewHost.push(myTabSubview);
        addSubview(mScrollButtonsView.createSimpleTabButton(getActivity()), title, mMySubviewHost);
    }

    @Override
    public String getJsonString(String path, boolean inAssets) {
        // Delegates to JsonUtils, reading from assets when inAssets is true and otherwise from
        // path.
        return JsonUtils.getJson(getActivity(), path, inAssets);
    }


    /**
     * add 班级选择器
     */
    @Override
    public void addClassList(SelectMusicCoursePresenter.Parameter courseParameter, iSelectLessonListener selectLessonListener) {
        // The class list becomes the bottom screen of mClassSubviewHost, so mClassSubviewHost must
        // already exist.
        SelectClassesSubview_H selectClassesSubview = new SelectClassesSubview_H(this);

        selectClassesSubview.setSelectListener(new iSelectGroupListener() {
            @Override
            public void onSelectGroup(SGroupInfo classGroupInfo) {
                //切换音乐课MusicCourseGroupTabSubview布局
                MusicCourseGroupTabSubview.Parameter parameter = new MusicCourseGroupTabSubview.Parameter();
                parameter.mClassGroupInfo = classGroupInfo;
                parameter.mSubviewStock = mClassSubviewHost;
                parameter.mCanAddFolder = courseParameter.mCanAddFolder;
                parameter.mSelectLessonListener = selectLessonListener;
                parameter.mIsShowClassData = true;
                parameter.mShowMusicTab = courseParameter.isShowClassMusic;
                parameter.mShowCourseTab = courseParameter.isShowClassCourse;
                // The back button is enabled because the class list sits underneath on the same
                // stack, and popping returns to it.
                parameter.mShowStockBackBtn = true;
                parameter.eFrom=courseParameter.eFrom;
                MusicCourseGroupTabSubview musicCourseGroupTabSubview = new MusicCourseGroupTabSubview(
                        SelectMusicCourseActivity_H.this, parameter);

                // Pushed above the class list rather than replacing it, so choosing another class
                // means going back first.
                mClassSubviewHost.push(musicCourseGroupTabSubview);
            }

            @Override
            public void onSelectGroupList(List<SGroupInfo> list) {

            }
        });

        mClassSubviewHost.push(selectClassesSubview);
    }

    @Override
    public void singleClassMusic(SGroupInfo classGroupInfo, SelectMusicCoursePresenter.Parameter parameter, iSelectLessonListener selectLessonListener) {

        // Used when only one class applies, so the group tab subview is pushed straight onto the
        // class host with no class list beneath it.
        MusicCourseGroupTabSubview.Parameter musicParameter = new MusicCourseGroupTabSubview.Parameter();
        musicParameter.mClassGroupInfo = classGroupInfo;
        musicParameter.mSubviewStock = mClassSubviewHost;
        musicParameter.mCanAddFolder = parameter.mCanAddFolder;
        musicParameter.mSelectLessonListener = selectLessonListener;
        musicParameter.mIsShowClassData = true;
        musicParameter.mShowMusicTab = parameter.isShowClassMusic;
        musicParameter.mShowCourseTab = parameter.isShowClassCourse;
        // Unlike the selection path in addClassList, mShowStockBackBtn is not set here.
        musicParameter.eFrom=parameter.eFrom;
        MusicCourseGroupTabSubview musicCourseGroupTabSubview = new MusicCourseGroupTabSubview(
                this, musicParameter);
        mClassSubviewHost.push(musicCourseGroupTabSubview);
    }
    @Override
    public void addSubviewForSelectTeacherShares(String title, iSelectLessonListener selectLessonListener, String categoryId) {
        // categoryId and the lesson listener go to the teacher-share subview, while the tab itself
        // is labelled with the fixed teacher-share string.
        SelectTeacherSharesSubview_H selectTeacherShareSubview = new SelectTeacherSharesSubview_H(getActivity(), this, true, title, selectLessonListener, categoryId);
        addSubview(mScrollButtonsView.createSimpleTabButton(this),
                SkinResourcesUtils.getString(R.string.title_teacher_share), selectTeacherShareSubview);
    }

    /**
     * Required by iCloseSubview; closing a subview triggers no action in this activity.
     */
    @Override
    public void closeSubview() {

    }
}
