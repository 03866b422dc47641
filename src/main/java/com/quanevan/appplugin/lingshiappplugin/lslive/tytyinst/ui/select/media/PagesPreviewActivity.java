/*
 * Shows a list of lesson pages and lets the user choose whole pages or single point-read sentences
 * on them, then hands the same list back as the result. start puts the list in DataHolder and the
 * flags in the intent. onCreate takes the list out, and initView wires the buttons and calls
 * initData, which waits for the page image downloads before it builds the picture-mode adapter and
 * the list-mode PagesItemSelectCell. Both pagers share mCurrentItemNum and the checked state kept
 * inside each LessonAssets, and the chosen mode is stored in the per-user settings. The save
 * button writes mLessonAssets back into DataHolder under the key it came in with.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.adapter.ImageViewPagerAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.PhotoViewPager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.iPointReadChooseListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.bitmap.iBitmapHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.iPointChosenData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.photoshow.pointread.iPointRecordAudioData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iPageCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.NoScrollViewInterceptPager;
import com.quanevan.appplugin.lingshiappplugin.sourceselector.helper.SelectBookHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the page cell for LessonAssets through onCreatePageView and onBindPageView. It is also
 * registered as the page-change listener on both the picture pager and the list pager, so swiping
 * in either mode moves the same mCurrentItemNum.
 */
public class PagesPreviewActivity extends BaseActivity implements iPageCell<LessonAssets>, ViewPager.OnPageChangeListener {
    /**
     * DataHolder key used both ways: start stores the input list under it, and finishAndResult
     * stores the edited list under it again, so the caller reads the result from DataHolder and
     * not from the intent.
     */
    public static final String LESSON_ASSETS_LIST = "lessonAssetsList";
    /**
     * Settings key under which switchSelectMode saves the mode name and initMode reads it back;
     * the stored text must be a constant name of eMode for valueOf to accept it.
     */
    private static final String CURRENT_ITEM_NUM_TAG = "mCurrentItemNumTag";

    private static final String CURRENT_ITEM_NUM = "mCurrentItemNum";
    /**
     * Index of the page shown in both pagers; onPageSelected sets it from either pager, and the
     * select-all, save and point-read listeners all read the page at this index.
     */
    private int mCurrentItemNum = 0;

    private static final String key_CustomPointRead = "key_CustomPointRead";
    private static final String key_WholeResourceUrl = "key_WholeResourceUrl";
    private static final String key_HasSelectSentence = "key_HasSelectSentence";
    private static final String key_CanMultiSelect = "key_CanMultiSelect";

    private PhotoViewPager mViewPage;
    private NoScrollViewInterceptPager mViewPageList;
    private ColorFiltButton mSaveBtn;
    /**
     * When true, the picture adapter gets the choose and chosen-state callbacks, and its page
     * views are refreshed after check changes.
     */
    private boolean mIsCustomPointRead;
    private ImageViewPagerAdapter mImageViewPagerAdapter;
    private List<LessonAssets> mLessonAssets;
    private ColorFiltImageView mivBackBtn;
    private TextView mtvPageNum;
    private TextView mtvPageTotal;
    private ColorFiltButton cfbCheckedAll;
    private ColorFiltButton cfbQuickSelect;
    /**
     * Whole-resource URL passed as-is to PagesItemSelectCell.
     */
    private String url;
    /**
     * When false, the mode tabs, select-all and quick-select buttons are hidden; onCreate defaults
     * it to true when the extra is missing, and canMultiSelect defaults the same way.
     */
    private boolean hasSelectSentence;
    private boolean canMultiSelect; //是否可连选
    private AutoLinearLayout allPageNum;
    private AutoLinearLayout allPrevious;
    private AutoLinearLayout allNext;
    private TextView tvPageNum;  // 选择的页码
    private AutoConstraintLayout topBtnsLayout; //顶部按钮： 全部选中、快速选择、选择模式：图片、列表

    // 选择的模式 `平铺`/`翻页`
    private enum eMode {pic,list}
    /**
     * Stays pic unless initMode finds a saved mode name in the settings.
     */
    private eMode mCurrentMode = eMode.pic; //默认平铺模式
    private AutoLinearLayout selectTabLayout;
    private AutoLinearLayout selectPictureBtn;
    private AutoLinearLayout selectListBtn;
    private ImageView imageList; //列表按钮icon
    private ImageView imagePicture; //图片按钮icon
    private TextView tvInPicture; //图片文字
    private TextView tvInList; //列表文字
    private AutoLinearLayout layoutNumBg;  //图片模式下,翻页按钮的父布局

    /**
     * Created only after a successful load with a non-empty list, so it stays null otherwise;
     * every use checks for null first.
     */
    private PagesItemSelectCell pagesItemSelectCell;

    /**
     * 是否处于全屏选句状态 (默认为false)
     */
    private boolean fullScreenState = false;
    /**
     * 快速选择时点击的两个选句item
     */
    private List<SPointReadItem> quickSelectList = new ArrayList<>();
    /**
     * 句按钮是否可点击
     */
    public boolean isEnabled;
    /**
     * 是否支持拆句
     */
    public boolean isBreakDownSentences;

    /**
     * Only one of the listener and the callback is registered, chosen by API level; the callback
     * stays null when READ_PHONE_STATE is not granted, so onDestroy checks it before
     * unregistering.
     */
    private MyPhonestateListener myPhonestateListener;
    private MyTelephonyCallback myTelephonyCallback;
    private TelephonyManager telephonyManager;

    /**
     * The list goes through DataHolder rather than the Bundle; the other arguments go in as
     * extras, and the result reaches listener through the caller's ActivityForResult.
     */
    public static void start(BaseActivity activity, List<LessonAssets> lessonAssetsList, boolean isCustomPointRead, int currentItemNum,
                             String url, boolean hasSelectSentence, boolean canMultiSelect, ActivityForResult.ResultListener listener){
        Intent intent = new Intent(activity,PagesPreviewActivity.class);
        Bundle bundle = new Bundle();
        DataHolder.getInstance().saveData(LESSON_ASSETS_LIST,lessonAssetsList);
        bundle.putInt(CURRENT_ITEM_NUM,currentItemNum);
        bundle.putBoolean(key_CustomPointRead,isCustomPointRead);
        bundle.putString(key_WholeResourceUrl,url);
        bundle.putBoolean(key_HasSelectSentence,hasSelectSentence);
        bundle.putBoolean(key_CanMultiSelect,canMultiSelect);
        intent.putExtras(bundle);
        activity.getActivityForResult().startActivityForResult(intent,listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        SelectBookHelper.getInstance().hide(
                WindowCompat.getInsetsController(this.getWindow(), this.getWindow().getDecorView()));
        setContentView(R.layout.activity_pages_preview);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCurrentItemNum = bundle.getInt(CURRENT_ITEM_NUM);
            // The entry is cleared right after reading, so a later start begins from its own list
            // rather than this one.
            mLessonAssets = (List<LessonAssets>) DataHolder.getInstance().getData(LESSON_ASSETS_LIST);
            DataHolder.getInstance().clearData(LESSON_ASSETS_LIST);
            mIsCustomPointRead = bundle.getBoolean(key_CustomPointRead);
            url = bundle.getString(key_WholeResourceUrl);
            hasSelectSentence = bundle.getBoolean(key_HasSelectSentence, true);
            canMultiSelect = bundle.getBoolean(key_CanMultiSelect, true);
        }

        initView();
    }

    private void initView() {
        // 顶部按钮布局 : 全部选中、快速选择、选择模式；点击全屏时，需要将布局隐藏
        topBtnsLayout = findViewById(R.id.top_btns_layout);
        mViewPage = (PhotoViewPager) findViewById(R.id.pages_preview_view_page);
        mViewPageList = (NoScrollViewInterceptPager) findViewById(R.id.pages_preview_view_page_list);
        mivBackBtn = (ColorFiltImageView) findViewById(R.id.iv_back);
        mtvPageNum = (TextView) findViewById(R.id.tv_num);
        mtvPageTotal = (TextView) findViewById(R.id.tv_total);
        cfbCheckedAll = (ColorFiltButton) findViewById(R.id.cfb_checked_all);
        cfbQuickSelect = (ColorFiltButton) findViewById(R.id.cfb_quick_select);
        // Quick select starts disabled and only becomes clickable below if some point-read area
        // has a real size.
        cfbQuickSelect.setCanClickable(false);

        // Scans every item rect. isEnabled becomes true once any rect has positive width and
        // height, and that same rect sets isBreakDownSentences false. Example: rects 0x0 and 0x0
        // give isEnabled false and isBreakDownSentences true; adding a 100x40 rect flips both.
        // When no item has a rect at all, areaEmpty stays false and isBreakDownSentences is forced
        // false as well.
        if (mLessonAssets != null && !mLessonAssets.isEmpty()) {
            isEnabled = false;
            isBreakDownSentences = true;
            boolean areaEmpty = false;
            for (LessonAssets assets: mLessonAssets){
                if (assets!=null && assets.getPointRead() != null && assets.getPointRead().getItems() != null && !assets.getPointRead().getItems().isEmpty()) {
                    for (SPointReadItem item: assets.getPointRead().getItems()){
                        if (item.rect!=null && item.rect.width > 0 && item.rect.height > 0){
                            isEnabled = true;
                            isBreakDownSentences = false;
                        }
                        if (item.rect!=null){
                            areaEmpty = true;
                        }
                    }
                }
            }

            if (!areaEmpty){
                isBreakDownSentences = false;
            }

            // For a null or empty list this block is skipped, so both flags keep their default
            // false and quick select stays disabled.
            cfbQuickSelect.setCanClickable(isEnabled);    // 快速选择
        }


        mivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 完成 (右上角按钮)
        mSaveBtn = findView(R.id.btn_save);
        mSaveBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_button_common_auxiliary_color_transparent));
        mSaveBtn.setTextColor(SkinResourcesUtils.getColor(R.color.ls_top_right_button_text_color));
        // In single-select mode the save button reads as a choose button instead of done.
        if(!canMultiSelect){
            mSaveBtn.setText(SkinResourcesUtils.getString(R.string.description_x_ze));  //描述：选择
        }
        mSaveBtn.setOnClickListener(v -> {
            // Single select: only the page on screen leaves checked. The index is clamped first,
            // e.g. with 3 pages and index 5 it becomes 2. Then every page is unchecked and that
            // one is checked.
            if(!canMultiSelect && mLessonAssets != null && !mLessonAssets.isEmpty()){//单选时，将其他未选中的设为未选中，选中项设为选中
                if(mCurrentItemNum >= mLessonAssets.size()){
                    mCurrentItemNum = mLessonAssets.size()-1;
                }
                for(int i=0; i<mLessonAssets.size(); i++){
                    mLessonAssets.get(i).setAllChecked(false);
                }
                mLessonAssets.get(mCurrentItemNum).setAllChecked(true);
            }

            // The list is returned through DataHolder even when nothing changed; the back icon
            // above finishes without setting a result.
            finishAndResult();
        });


        selectTabLayout = findView(R.id.select_tab_layout);
        //选择图片模式的布局
        selectPictureBtn = findView(R.id.select_picture_tab);
        imageList = findView(R.id.image_in_list);
        imagePicture = findView(R.id.image_in_picture);
        tvInPicture = findView(R.id.tv_in_picture);
        tvInList = findView(R.id.tv_in_list);
        // Switches to picture mode. selectListBtn is assigned only after this listener is set, but
        // the lambda runs only on a click, by which time the field is filled.
        selectPictureBtn.setOnClickListener(v->{
            //1、切换大布局
            switchSelectMode(eMode.pic);

            //2、切换布局背景图,字体颜色
            SkinResourcesUtils.setBackground(selectPictureBtn, R.drawable.bg_circle_white_nosize);
            imagePicture.setImageResource(R.drawable.icon_select_pages_select_picture);//描述: 图片icon
            imageList.setImageResource(R.drawable.icon_select_pages_unselect_list); //列表icon
            LiveSkinResourceUtils.setTextColor(tvInPicture, R.color.ls_color_black);
            LiveSkinResourceUtils.setTextColor(tvInList, R.color.ls_color_light);
            selectListBtn.setBackground(null);

            // Audio in the list cell is stopped when leaving list mode, so it does not keep
            // playing behind the picture pager.
            if(pagesItemSelectCell != null){
                pagesItemSelectCell.stopPlayer();
            }
            // Restores quick select to the rect-based isEnabled, undoing any enable that list mode
            // applied through isBreakDownSentences.
            cfbQuickSelect.setCanClickable(isEnabled);
        });
        //选择列表模式布局
        selectListBtn = findView(R.id.select_list_tab);
        selectListBtn.setOnClickListener(v->{
            //1、切换大布局
            switchSelectMode(eMode.list);

            //2、切换布局背景图,字体颜色
            SkinResourcesUtils.setBackground(selectListBtn, R.drawable.bg_circle_white_nosize);
            imagePicture.setImageResource(R.drawable.icon_select_pages_unselect_picture); //图片icon
            imageList.setImageResource(R.drawable.icon_select_pages_select_list); //描述: 列表icon
            LiveSkinResourceUtils.setTextColor(tvInPicture, R.color.ls_color_light);
            LiveSkinResourceUtils.setTextColor(tvInList, R.color.ls_color_black);
            selectPictureBtn.setBackground(null);

            //3、控制是否可以快速选择
            if(isBreakDownSentences){
                cfbQuickSelect.setCanClickable(true);
            }
        });


        if(!hasSelectSentence){
            selectTabLayout.setVisibility(View.GONE);
            cfbCheckedAll.setVisibility(View.GONE);
            cfbQuickSelect.setVisibility(View.GONE);
        }

        layoutNumBg = findView(R.id.layout_num_bg);
        allPageNum = findView(R.id.all_page_num);
        allPrevious = findView(R.id.all_previous);
        allNext = findView(R.id.all_next);
        tvPageNum = findView(R.id.tv_page_num);

        // The loading view stays up until initData calls back, and both the success and failure
        // branches dismiss it.
        showLoadingView();
        initData(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                // initMode runs whatever the outcome, so the tabs and pager visibility follow the
                // saved mode even when loading failed.
                initMode();

                if (success) {
                    // Page bitmaps come from each page's download URL and overlays from
                    // getPagePointReads, both in page order; no item is reported as having valid
                    // recorded audio.
                    mImageViewPagerAdapter = new ImageViewPagerAdapter(getActivity(), new iPointRecordAudioData() {
                        @Override
                        public boolean isPageItemAudioValid(int page, int index) {
                            return false;
                        }
                    }, getPictures(), getPagePointReads());

                    dismissLoadingView();
                    if (mIsCustomPointRead) {
                        // In quick-select state a tap is fed to onFullScreenClick and reported as
                        // handled. Otherwise the current page toggles the item itself and its
                        // answer goes back to the adapter. In both cases the select-all label is
                        // refreshed from that page.
                        mImageViewPagerAdapter.setChoosePointReadItem(new iPointReadChooseListener() {
                            @Override
                            public boolean onClickItem(SPointReadItem selectedItem) {

                                final LessonAssets assets = mLessonAssets.get(mCurrentItemNum);
                                if (fullScreenState) {
                                    onFullScreenClick(selectedItem);
                                    setChecked(assets.isAllChecked());
                                    return true;
                                } else {
                                    boolean b = assets.onClickPointReadItem(selectedItem);
                                    setChecked(assets.isAllChecked());
                                    return b;
                                }
                            }
                        });
                        // Maps a page number and item index onto the page's point-read list, so
                        // the indexes the adapter uses must match getPointRead().getItems().
                        mImageViewPagerAdapter.setPointChosenData(new iPointChosenData() {
                            @Override
                            public boolean isPageItemChosen(int pageNum, int index) {
                                LessonAssets assets = mLessonAssets.get(pageNum);
                                return assets.hasCheckPointReadItem(assets.getPointRead().getItems().get(index));
                            }
                        });

                        mImageViewPagerAdapter.showHidePointRead(true, false);
                    }
                    mViewPage.addOnPageChangeListener(PagesPreviewActivity.this);
                    mViewPage.setAdapter(mImageViewPagerAdapter);

                    mViewPage.setCurrentItem(mCurrentItemNum);
                    if (mIsCustomPointRead){
                        // The page view is found by its tag, which holds the page index, and its
                        // check marks are redrawn after the jump to the starting page.
                        mImageViewPagerAdapter.updatePointReadCheckStatus((RelativeLayout) mViewPage.findViewWithTag(mCurrentItemNum));
                    }

                    if (mLessonAssets != null && mLessonAssets.size() > 0){
                        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        myPhonestateListener = new MyPhonestateListener();

                        //监听电话
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            //Android 12.0以上的监听电话的方法
                            // From Android 12 a call-state listener needs READ_PHONE_STATE;
                            // registering one without it throws.
                            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                myTelephonyCallback = new MyTelephonyCallback();
                                // Callbacks run on the main executor, so stopPlayer is called on
                                // the UI thread.
                                telephonyManager.registerTelephonyCallback(getActivity().getMainExecutor(), myTelephonyCallback);
                            }
                        } else {
                            //Android 12.0以下的监听电话的方法
                            telephonyManager.listen(myPhonestateListener,PhoneStateListener.LISTEN_CALL_STATE);
                        }

                        //图片拆句
                        pagesItemSelectCell = new PagesItemSelectCell(getActivity(), mViewPageList, url, getPagePointReads(), isBreakDownSentences);
                        // Registering this activity on the list pager too keeps mCurrentItemNum,
                        // the page counters and the select-all label in step in list mode.
                        pagesItemSelectCell.getViewPager().addOnPageChangeListener(PagesPreviewActivity.this);
                        // Same handling as the picture-mode listener, so a tap behaves alike in
                        // both modes.
                        pagesItemSelectCell.setChoosePointReadItem(new iPointReadChooseListener() {
                            @Override
                            public boolean onClickItem(SPointReadItem selectedItem) {
                                final LessonAssets assets = mLessonAssets.get(mCurrentItemNum);
                                if (fullScreenState) {
                                    onFullScreenClick(selectedItem);
                                    setChecked(assets.isAllChecked());
                                    return true;
                                } else {
                                    boolean b = assets.onClickPointReadItem(selectedItem);
                                    setChecked(assets.isAllChecked());
                                    return b;
                                }
                            }
                        });

                        pagesItemSelectCell.bindData(mLessonAssets);
                        // Opens list mode on the same page that the picture pager starts on.
                        pagesItemSelectCell.getViewPager().setCurrentItem(mCurrentItemNum);
                    }
                }else {
                    dismissLoadingView();
                }
            }
        });

        // This sets the select-all label from the starting page right after loading starts,
        // without waiting for the load callback. With no pages (a null or empty list) there is
        // no page to read.
        if (mLessonAssets != null && !mLessonAssets.isEmpty()) {
            // Once loading succeeds, the selection listeners refresh it again.
            setChecked(mLessonAssets.get(mCurrentItemNum).isAllChecked());
        }
        // Toggles every item on the current page only, then redraws that picture page and reloads
        // the list binder, so both modes show the new state.
        cfbCheckedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLessonAssets == null || mLessonAssets.isEmpty()) {
                    return;
                }
                final LessonAssets assets = mLessonAssets.get(mCurrentItemNum);
                // 全部选中和取消全部选中不影响全屏状态
                assets.setAllChecked(!assets.isAllChecked());
                setChecked(assets.isAllChecked());
                if (mIsCustomPointRead && mImageViewPagerAdapter != null) {
                    mImageViewPagerAdapter.updatePointReadCheckStatus((RelativeLayout) mViewPage.findViewWithTag(mCurrentItemNum));
                }
                if(pagesItemSelectCell != null){
                    pagesItemSelectCell.getBinder().reload();
                }
            }
        });

        // updatePageNum reads mLessonAssets.size(), so it is only called for a non-null list.
        if (mLessonAssets != null) {
            updatePageNum();
        }
        // Moves only the list pager; the counters update through onPageSelected, which that pager
        // also reports to.
        allPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pagesItemSelectCell != null){
                    int item = pagesItemSelectCell.getViewPager().getCurrentItem();
                    if(item>0){
                        pagesItemSelectCell.getViewPager().setCurrentItem(item-1);
                    }
                }
            }
        });

        // Advances only while the target index is below the list adapter's page count.
        allNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pagesItemSelectCell != null){
                    int targetItem = pagesItemSelectCell.getViewPager().getCurrentItem()+1;
                    if(targetItem < pagesItemSelectCell.getViewPager().getAdapter().getCount()){
                        pagesItemSelectCell.getViewPager().setCurrentItem(targetItem);
                    }
                }
            }
        });

        // Returns early when OnClickUntils.isDispatchClick is false or there is no list. If any
        // page already has selected items, a dialog asks first: confirming clears every page's
        // selection and then enters quick-select state, and cancelling does nothing. With nothing
        // selected it enters that state directly.
        cfbQuickSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!OnClickUntils.isDispatchClick()) {
                    return;
                }
                if (mLessonAssets == null) {
                    return;
                }

                boolean isShowDialog = false;  //是否显示弹窗提示
                for (LessonAssets assets : mLessonAssets) {
                    if (assets != null) {
                        if (assets.getSelectItems() != null && !assets.getSelectItems().isEmpty()){
                            isShowDialog = true;
                            break;
                        }
                    }
                }


                if (isShowDialog){
                    MDialog mDialog = new MDialog(getActivity());
                    mDialog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi)); //标题：提示
                    mDialog.setMessage(SkinResourcesUtils.getString(R.string.description_quickSelect_cleantip)); //描述：点击快速选择会清空已经选中的
                    mDialog.setMessageGravity(Gravity.LEFT);
                    mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao),null); //按钮：取消
                    mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), view ->{ //按钮：确定
                        for (LessonAssets assets : mLessonAssets) {
                            assets.clearSelectItems();
                        }
                        toFullScreenSelect();
                    });
                    mDialog.show();
                }else{
                    toFullScreenSelect();
                }

            }
        });
    }

    /**
     * 快速点击,全屏状态处理
     */
    private void toFullScreenSelect() {
        // Sets the state before the redraw, so pages draw in quick-select state; the toast prompts
        // for the start sentence, and playback is stopped.
        updateFullScreenState(true);
        notifyDataSetChangedAll();
        ToastUtils.toastShort(getActivity(), "1." + SkinResourcesUtils.getString(R.string.description_pleaseselect_startsentence));//"选择起始句"
        if(pagesItemSelectCell != null){
            pagesItemSelectCell.stopPlayer();
        }

    }

    // 进入和退出全屏 选句状态
    private void updateFullScreenState(boolean state) {
        // The flag is copied into every LessonAssets. The top bar is hidden while it is on, so
        // select-all and mode switching cannot run in the middle of a quick select.
        this.fullScreenState = state;
        // 把全屏状态同步给所有的
        for (int i = 0; i < mLessonAssets.size(); i++) {
            LessonAssets asserts = mLessonAssets.get(i);
            asserts.setFullScreen(fullScreenState);
        }
        //显示 && 隐藏 所有的顶部按钮
        if(state){
            // 隐藏 `顶部按钮布局` :全部选中、快速选择、选择模式
            topBtnsLayout.setVisibility(View.GONE);
        }else{
            // 显示 所有的顶部按钮
            topBtnsLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A two-tap range pick that does nothing outside quick-select state. The first tap is stored
     * and the user is prompted for the end sentence. The second tap ends the pick, and after it
     * the list is cleared and quick-select state is left.
     */
    private void onFullScreenClick(SPointReadItem selectedItem) {
        if (!fullScreenState)
            return;

        // 选第一个点
        if (quickSelectList.size() == 0) {
            quickSelectList.add(selectedItem);
            ToastUtils.toastShort(getActivity(), "2." + SkinResourcesUtils.getString(R.string.description_pleaseselect_offsentence));//"选择结束句"
            return;
        }
        // 选第二个点
        if (quickSelectList.size() == 1) {
            quickSelectList.add(selectedItem);
            // 比较两个的大小
            SPointReadItem sPointReadItemSmall = null;
            SPointReadItem sPointReadItemBig = null;
            // The item with the smaller start becomes the range start. Example: taps with start 12
            // then 5 give small = the second tap. On equal starts the second tap is taken as
            // small.
            if (quickSelectList.get(1).start > quickSelectList.get(0).start) {
                sPointReadItemSmall = quickSelectList.get(0);
                sPointReadItemBig = quickSelectList.get(1);
            } else {
                sPointReadItemSmall = quickSelectList.get(1);
                sPointReadItemBig = quickSelectList.get(0);
            }
            // 遍历两点之间的选择
            boolean isFindBuild = false, isFinishSelect = false;
            // Walks the pages in order, clearing each page's selection just before scanning it.
            // From the item equal to small up to and including the item equal to big, every item
            // is passed to onClickPointReadItem. The walk stops at big, so later pages are not
            // visited. Tapping the same item twice selects just that item. If big is met before
            // small in list order, the walk stops there with nothing selected.
            for (LessonAssets assert1 : mLessonAssets) {
                //先清空选择
                assert1.clearSelectItems();
                if (assert1.getPointRead() != null && assert1.getPointRead().getItems() != null) {
                    for (SPointReadItem item : assert1.getPointRead().getItems()) {
                        // 比较第一个
                        boolean isEqualsFrist = item.equalsItem(sPointReadItemSmall);
                        if (isEqualsFrist) {
                            isFindBuild = true;
                        }
                        //已经找到起始句,选中
                        if (isFindBuild) {
                             assert1.onClickPointReadItem(item);
                        }
                        // 比较最后一个
                        boolean isEqualsLast = item.equalsItem(sPointReadItemBig);
                        if (isEqualsLast) {
                            isFindBuild = false;
                            isFinishSelect = true;
                            break;
                        }
                    }
                }
                // 找到结束句后结束遍历
                if (isFinishSelect) {
                    break;
                }
            }
            //刷新 和 状态重置
            notifyDataSetChangedAll();
            quickSelectList.clear();
            updateFullScreenState(false);
        }
    }


    /**
     * Reloads the list binder and redraws every picture page looked up by its index tag.
     */
    private void notifyDataSetChangedAll() {
        if(pagesItemSelectCell != null){
            pagesItemSelectCell.getBinder().reload();
        }
        if (mIsCustomPointRead && mImageViewPagerAdapter != null){
            for (int i = 0; i < mImageViewPagerAdapter.getCount(); i ++){
                mImageViewPagerAdapter.updatePointReadCheckStatus((RelativeLayout) mViewPage.findViewWithTag(i));
            }
        }
    }

    /**
     * Reads the saved mode: a null or empty value keeps the current mode, and any other value must
     * be an eMode name or valueOf throws IllegalArgumentException. It then applies that mode's tab
     * styling and shows one pager while hiding the other.
     */
    private void initMode(){
        if((Global.setting.getStringWithUserId(CURRENT_ITEM_NUM_TAG) != null) && !("").equals(Global.setting.getStringWithUserId(CURRENT_ITEM_NUM_TAG))){
            mCurrentMode = eMode.valueOf(Global.setting.getStringWithUserId(CURRENT_ITEM_NUM_TAG));
        }

        if(mCurrentMode == eMode.pic){
            SkinResourcesUtils.setBackground(selectPictureBtn, R.drawable.bg_circle_white_nosize);
            imagePicture.setImageResource(R.drawable.icon_select_pages_select_picture); //图片icon
            imageList.setImageResource(R.drawable.icon_select_pages_unselect_list); //列表icon
            LiveSkinResourceUtils.setTextColor(tvInPicture, R.color.ls_color_black);
            LiveSkinResourceUtils.setTextColor(tvInList, R.color.ls_color_light);
            selectListBtn.setBackground(null);

            mViewPage.setVisibility(View.VISIBLE);
            layoutNumBg.setVisibility(View.VISIBLE);
            allPageNum.setVisibility(View.GONE);
            mViewPageList.setVisibility(View.GONE);
        }else if(mCurrentMode == eMode.list){
            SkinResourcesUtils.setBackground(selectListBtn, R.drawable.bg_circle_white_nosize); //选中背景
            imagePicture.setImageResource(R.drawable.icon_select_pages_unselect_picture);  //图片icon
            imageList.setImageResource(R.drawable.icon_select_pages_select_list); //列表icon
            LiveSkinResourceUtils.setTextColor(tvInPicture, R.color.ls_color_light);
            LiveSkinResourceUtils.setTextColor(tvInList, R.color.ls_color_black);
            selectPictureBtn.setBackground(null);

            mViewPage.setVisibility(View.GONE);
            layoutNumBg.setVisibility(View.GONE);
            allPageNum.setVisibility(View.VISIBLE);
            mViewPageList.setVisibility(View.VISIBLE);
            // Matches the list tab's click handler: list mode may enable quick select for pages
            // with zero-sized rects.
            if(isBreakDownSentences){
                cfbQuickSelect.setCanClickable(true);
            }
        }
    }

    /**
     * Saves the mode for next time and redraws the check marks, so changes made in the other mode
     * show. It then moves the target pager to mCurrentItemNum without animation, so both modes
     * open on the same page.
     */
    private void switchSelectMode(eMode currentItem){
        this.mCurrentMode = currentItem;
        Global.setting.saveStringWithUserId(CURRENT_ITEM_NUM_TAG, this.mCurrentMode.toString());

        if(this.mCurrentMode == eMode.pic){
            notifyDataSetChangedAll();
            mViewPage.setCurrentItem(mCurrentItemNum,false);

            mViewPage.setVisibility(View.VISIBLE);
            layoutNumBg.setVisibility(View.VISIBLE);
            allPageNum.setVisibility(View.GONE);
            mViewPageList.setVisibility(View.GONE);
        }else if(this.mCurrentMode == eMode.list){
            notifyDataSetChangedAll();
            if(pagesItemSelectCell != null){
                pagesItemSelectCell.getViewPager().setCurrentItem(mCurrentItemNum, false);
            }

            mViewPage.setVisibility(View.GONE);
            layoutNumBg.setVisibility(View.GONE);
            allPageNum.setVisibility(View.VISIBLE);
            mViewPageList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds one URL per page in page order, so bitmap index equals page index; every entry must
     * have a content util.
     */
    private ArrayList<iBitmapHolder> getPictures() {
        ArrayList<String> pictures = new ArrayList<>();
        if (mLessonAssets != null) {
            for (int i = 0; i < mLessonAssets.size(); i++) {
                pictures.add(mLessonAssets.get(i).getContentUtil().getDownLoadUrl());
            }
        }
        return BookUtils.getPicturesBitmap(pictures);
    }

    /**
     * 获取所有框选内容
     */
    private ArrayList<SPagePointRead> getPagePointReads() {
        // Sets showCheckbox on the lessons' own point-read objects, not on copies. Null entries
        // are still added, so the list index stays equal to the page index.
        ArrayList<SPagePointRead> pointRead = new ArrayList<>();
        if (mLessonAssets != null) {
            for (int i = 0; i < mLessonAssets.size(); i++) {
                SPagePointRead assert1 = mLessonAssets.get(i).getPointRead();
                if (assert1 != null) {
                    assert1.showCheckbox = true; // 显示选择框
                }
                pointRead.add(assert1);
            }
        }
        return pointRead;
    }

    @Override
    public View onCreatePageView(LayoutInflater inflater, ViewGroup parent) {
        View pageView = inflater.inflate(R.layout.cell_page_preview, parent, false);
        return pageView;
    }

    @Override
    public void onBindPageView(int position, View pageView, LessonAssets bindData) {
        // Loads the page photo when it has a URL, otherwise shows the default book image.
        ImageView iv = (ImageView) pageView.findViewById(R.id.iv_photo_preview);
        String photoUrl = bindData.getContentUtil().getPhotoUrl();
        if (!TextUtils.isEmpty(photoUrl)) {
            Global.imageLoader.loadImage(photoUrl, iv, R.drawable.ls_book_default);
        } else {
            Global.imageLoader.displayImage(iv, R.drawable.ls_book_default, false);
        }
    }

    @Override
    public void onPageDestroy(int position, View pageView) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called by either pager. It updates the shared index and counters, relabels select-all from
     * the new page, refreshes the point-read overlays and stops list-mode audio.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentItemNum = position;
        updatePageNum();
        setChecked(mLessonAssets.get(position).isAllChecked());
        if (mIsCustomPointRead) {
            mImageViewPagerAdapter.showHidePointRead(true, false);
        }
        if(pagesItemSelectCell != null){
            pagesItemSelectCell.stopPlayer();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fills both counters from the shared index. Example: index 2 of 5 pages shows 3, 5 and "3/5".
     * The previous button is hidden on the first page and the next button on the last; hidden
     * buttons keep their space because INVISIBLE is used.
     */
    public void updatePageNum(){
        mtvPageNum.setText(String.valueOf(mCurrentItemNum + 1));
        mtvPageTotal.setText(String.valueOf(mLessonAssets.size()));

        tvPageNum.setText((mCurrentItemNum +1)+"/"+mLessonAssets.size());

        if(mCurrentItemNum == 0){
            allPrevious.setVisibility(View.INVISIBLE);
        }else{
            allPrevious.setVisibility(View.VISIBLE);
        }

        if(mCurrentItemNum +1 == mLessonAssets.size()){
            allNext.setVisibility(View.INVISIBLE);
        }else{
            allNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true means the current page is fully checked, so the button offers deselect-all; false
     * offers select-all.
     */
    private void setChecked(boolean checked) {
        if (checked) {
            cfbCheckedAll.setText(SkinResourcesUtils.getString(R.string.button_deselect_all)); //描述：取消全选
        } else {
            cfbCheckedAll.setText(SkinResourcesUtils.getString(R.string.button_all_selected)); //描述：全选
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed, so the screen closes only through the back icon or the
            // save button.
            case KeyEvent.KEYCODE_BACK:
                // 屏蔽返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result Bundle stays empty; the list itself is put in DataHolder under LESSON_ASSETS_LIST
     * for the caller to read.
     */
    private void finishAndResult() {
        Intent intent = new Intent();

        Bundle result = new Bundle();
        DataHolder.getInstance().saveData(LESSON_ASSETS_LIST, mLessonAssets);
        intent.putExtras(result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops list-mode audio whenever the screen leaves the foreground.
        if(pagesItemSelectCell != null){
            pagesItemSelectCell.stopPlayer();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops audio, drops the cell's point-read data and nulls the field, so the phone
        // callbacks stop touching the cell after this point.
        if(pagesItemSelectCell != null){
            pagesItemSelectCell.stopPlayer();
            pagesItemSelectCell.setPointReads(null);
            pagesItemSelectCell = null;
        }

        // Undoes whichever registration the API level chose in the load callback; the null checks
        // cover screens where loading never reached that code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //android 12.0以上的销毁电话监听方法
            if(telephonyManager!=null && myTelephonyCallback!=null){
                telephonyManager.unregisterTelephonyCallback(myTelephonyCallback);
            }
        } else {
            //android 12.0以下的销毁电话监听方法
            if(telephonyManager!=null){
                telephonyManager.listen(myPhonestateListener,PhoneStateListener.LISTEN_NONE);
            }
        }

        super.onDestroy();
    }

    /**
     * Makes one waiting object per page that has a photo URL and starts a priority download of its
     * download URL; pages without a photo URL are not waited on. The listener is attached only
     * after all waits are made, and each download's success flag is passed to its wait. A null
     * list reports failure at once.
     */
    private void initData(final iAsyncCallListener listener) {
        //根据的url，计算出最适合的url,加入lessonAsset中
        if (mLessonAssets != null) {
            //一直等下载完成
            WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("initAllPhotoData");
            for (int i = 0; i < mLessonAssets.size(); i++) {
                final LessonAssets lessonAssets = mLessonAssets.get(i);
                if (lessonAssets != null && lessonAssets.getContentUtil() != null && !TextUtils.isEmpty(lessonAssets.getContentUtil().getPhotoUrl())) {
                    final iAsyncCallListener waitLesson = waitAllFinishHelper.newWaitingObj("waitPhotoUrl");

                    String originalUrl = lessonAssets.getContentUtil().getPhotoUrl();
                    if (Global.common.urlHelper.canUseOssProcess(originalUrl)) {
                        // When the URL allows OSS processing, a resized variant bounded by the max
                        // show size is stored on the page, e.g. width 1080 and height 1920 gives
                        // "?x-oss-process=image/resize,w_1080,h_1920" appended to the original.
                        String targetUrl = String.format("%s?x-oss-process=image/resize," + "w_%d,h_%d", originalUrl, Global.var.maxPhotoShowSize.width, Global.var.maxPhotoShowSize.height);
                        lessonAssets.getContentUtil().setOssPhotoUrl(targetUrl);

                    }
                    Global.downloadedFileManager.loadFile(lessonAssets.getContentUtil().getDownLoadUrl(), false, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
                        @Override
                        public void onFinish(boolean success, LoadFileResult data) {
                            waitLesson.onFinish(success);
                            if (!success) {
                                LSLogUtils.d("%s -> initAllPhotoData onFinish: waitPhotoUrl", lessonAssets.getContentUtil().getPhotoUrl());
                            }
                        }
                    });
                }
            }
            waitAllFinishHelper.setOnFinishListener(listener);
        } else {
            if (listener != null) {
                listener.onFinish(false);
            }
        }
    }

    /**
     * 电话监听类,来电时停止播放音频
     */
    class MyPhonestateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            if (state == TelephonyManager.CALL_STATE_RINGING && pagesItemSelectCell != null) { //当有来电时就暂停播放音频
                pagesItemSelectCell.stopPlayer();
            }
        }
    }

    /**
     * Android 12.0以上的电话监听类,来电时停止播放音频
     */
    class MyTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            // As MyPhonestateListener: only an incoming ringing call stops playback.
            if (state == TelephonyManager.CALL_STATE_RINGING && pagesItemSelectCell != null) {
                pagesItemSelectCell.stopPlayer();
            }
        }
    }

}
