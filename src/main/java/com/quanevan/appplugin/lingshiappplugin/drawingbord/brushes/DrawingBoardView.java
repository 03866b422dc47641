/*
 * Drives the drawing board's tool panels (background, sticker, shape, colour, text, size/alpha
 * sliders and pen style) whose views already live in the host activity's layout. The constructor
 * looks every view up by id and wires each panel's lists and confirm/cancel buttons. Confirmed
 * choices go out through IBoardListener calls such as setBackgroundBitmap, setBtnSticker,
 * setBtnPolygon, setBtnSelectColor and setPenStyle. changeLayoutShow toggles panels: showing one
 * first hides all nine, and resetAdapter then restores the last confirmed selection. Remote
 * stickers and backgrounds load through the shared download manager or Glide while the activity's
 * loading view is up, and confirmed colours stay in memory until saveSpColor writes them to shared
 * preferences.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.common.tools.SharedPreferenceUtils;
import com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector.MediaSelector;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.PenStyleAdapter;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter.BoardBgAdapter;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter.BoardColorAdapter;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleShape;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.pen.PenManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile.LoadFileResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.fileEncoder.LSFileEncoder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.StringUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.CommonItemDivider;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans.PenStyleInfo;
import com.quanevan.appplugin.lingshiappplugin.thirdParty.brush.ColorPickView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter.BoardBgPictureAdapter;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter.BoardBgTitleAdapter;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.adapter.BoardPictureAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Not a View itself: it holds views found by id in mBaseActivity, so the activity's content must
 * already contain them before construction. A missing id yields null, and the first
 * setOnClickListener on it throws during initView.
 */
public class DrawingBoardView {
    // 可被选中的工具按钮
    private final ArrayList<Integer> checkBtnList = new ArrayList<>();
    // 面板收起时不触发取消选中回调的按钮
    private final ArrayList<Integer> recheckBtnList = new ArrayList<>();
    private final BaseActivity mBaseActivity;
    /**
     * Receives every confirmed choice and the onUnCheckedPanelGone notice. It is called straight
     * from click listeners, except after a sticker download or a Glide bitmap load, where the call
     * comes later from the completion callback.
     */
    private final IBoardListener mBoardListener;

    private AutoConstraintLayout mLayoutBoardSeekbar;//显示选择器seekBar
    private AutoRelativeLayout mLayoutBoardBg;//显示选择的封面
    private AutoRelativeLayout mLayoutBoardSticker;//显示选择的贴纸
    private AutoRelativeLayout mLayoutBoardPolygon;//显示选择的多边形
    private AutoRelativeLayout mLayoutBoardColor;//显示选择的拾色器(包括颜色选择器)
    private AutoRelativeLayout mLayoutBoardPenStyle;//显示选择的画笔
    private AutoRelativeLayout mLayoutBoardInput;//添加文字输入框
    private AutoLinearLayout mLayoutBoardColorSelect;//拾色器

    private View mLayoutSetting;//显示设置
    private View mLayoutAdd;//显示添加（文字和图片）
    private AutoLinearLayout mHuaBenLinearLayout;//本地画板
    private RecyclerView mBoardTitleRecycler;//封面title
    private RecyclerView mBoardbgRecycler;//封面纯色、渐变
    private RecyclerView mBoardbgPicRecycler;//封面本地图片
    private RecyclerView mBoardTitleStickerRecycler;//贴纸title
    private RecyclerView mBoardStickerRecycler;//贴纸列表
    private RecyclerView mBoardPolygonRecycler;//多边形
    private RecyclerView mBoardColorTitleRecycler;//拾色器title
    private RecyclerView mBoardColorRecycler;//拾色器颜色
    private RecyclerView mPenStyleRecycler;//画笔样式
    //封面 - 确定/取消
    private ColorFiltButton mBgBtnClose, mBgBtnSure;

    //贴纸 - 确定/取消
    private ColorFiltButton mStickerBtnClose, mStickerBtnSure;

    private AppCompatSeekBar mBoardSizeSeekBar;
    private AppCompatSeekBar mBoardAlphaSeekBar;
    private TextView mBoardTvSizeSeek;
    private TextView mBoardTvAlphaSeek;

    //多边形，确定 取消
    private ColorFiltButton mPolygonBtnClose, mPolygonBtnSure;

    //拾色器，确定 取消
    private ColorFiltButton mColorBtnClose, mColorBtnSure;
    private ColorPickView mColorPickView;
    private EditText mInputEdit;
    private ColorFiltButton mInputBtnClose, mInputBtnSure;
    private ColorFiltButton mPenStyleBtnClose, mPenStyleBtnSure;
    /**
     * Preference file name and key under which saveSpColor stores the recent-colour list as JSON
     * and getColorList reads it back.
     */
    private static final String SpNameColor = "SpNameColor";
    private static final String ColorKey = "ColorKey";
    private ColorFiltButton mResetBoardBtn;//重置画板布局
    /**
     * Their icons are swapped by itemStackChanged between enabled and disabled forms according to
     * the undo and redo counts.
     */
    private ImageView cheX, fanCheX;//撤销/反撤销

    /**
     * changeLayoutShow has no branch for this value, so passing it falls to the final else and
     * hides every panel through onlyShowView(null).
     */
    public static final int HIDDEN_ALL_VIEW = -1;

    /**
     * All lookups and listener wiring happen synchronously in initView, so the listener can
     * receive calls as soon as the user touches any panel.
     */
    public DrawingBoardView(BaseActivity baseActivity, IBoardListener boardListener) {
        this.mBaseActivity = baseActivity;
        this.mBoardListener = boardListener;
        initView();
    }

    /**
     * Order matters here: views used by the init methods are looked up first, and
     * mSharedPreferenceUtils is created before initColor because getColorList reads saved colours
     * through it.
     */
    private void initView() {
        cheX = findView(R.id.btn_chex);
        fanCheX = findView(R.id.btn_fanchex);
        mLayoutBoardBg = findView(R.id.layout_board_bg);
        mLayoutBoardSticker = findView(R.id.layout_board_sticker);
        mLayoutBoardSeekbar = findView(R.id.layout_board_seekbar);
        mLayoutBoardPolygon = findView(R.id.layout_board_polygon);
        mLayoutBoardColor = findView(R.id.layout_board_color);
        mLayoutBoardInput = findView(R.id.layout_board_input);
        mLayoutBoardColorSelect = findView(R.id.board_color_select);
        mLayoutBoardPenStyle = findView(R.id.layout_board_pen_style);
        mLayoutSetting = findView(R.id.layout_board_setting);
        mLayoutAdd = findView(R.id.layout_board_add);

        mBoardTitleRecycler = findView(R.id.board_title_recycler);
        mBoardbgRecycler = findView(R.id.board_bg_recycler);
        mBoardbgPicRecycler = findView(R.id.board_bg_pic_recycler);

        mBoardTitleStickerRecycler = findView(R.id.board_title_sticker_recycler);
        mBoardStickerRecycler = findView(R.id.board_sticker_recycler);

        mBoardPolygonRecycler = findView(R.id.board_polygon_recycler);

        mBoardColorTitleRecycler = findView(R.id.color_title_recycler);
        mBoardColorRecycler = findView(R.id.board_color_recycler);

        mBgBtnClose = findView(R.id.bg_btn_close);
        mBgBtnSure = findView(R.id.bg_btn_sure);

        mStickerBtnClose = findView(R.id.sticker_btn_close);
        mStickerBtnSure = findView(R.id.sticker_btn_sure);

        mBoardSizeSeekBar = findView(R.id.board_size_seekBar);
        mBoardAlphaSeekBar = findView(R.id.board_alpha_seekBar);
        mBoardTvSizeSeek = findView(R.id.board_tv_size_seek);
        mBoardTvAlphaSeek = findView(R.id.board_tv_alpha_seek);

        mPolygonBtnClose = findView(R.id.polygon_btn_close);
        mPolygonBtnSure = findView(R.id.polygon_btn_sure);

        mColorBtnClose = findView(R.id.color_btn_close);
        mColorBtnSure = findView(R.id.color_btn_sure);
        mColorPickView = findView(R.id.slate_color_selector);

        mInputBtnClose = findView(R.id.input_btn_close);
        mInputBtnSure = findView(R.id.input_btn_sure);

        // Looked up before initColor runs, because initOtherColor and the colour picker listener
        // write the preview colour into this view.
        v_pen_color_current = findView(R.id.pen_color_selected_show);
        mColorPickViewClose = findView(R.id.color_select_closed);
        mInputEdit = findView(R.id.board_input_edit);
        mHuaBenLinearLayout = findView(R.id.btn_huab);

        mResetBoardBtn = findView(R.id.reset_board_btn);
        // The button's visibility is set separately by checkRestButton according to the doodle's
        // scale and rotation.
        mResetBoardBtn.setOnClickListener(v -> mBoardListener.ResetBoardBtn());

        //本地保存的颜色
        mSharedPreferenceUtils = new SharedPreferenceUtils(mBaseActivity, SpNameColor);
        //画笔
        mPenStyleRecycler = findView(R.id.pen_style_recycler);
        mPenStyleBtnClose = findView(R.id.pen_style_btn_close);
        mPenStyleBtnSure = findView(R.id.pen_style_btn_sure);

        // Fills both button-id lists before any panel is wired; reBackChecked(int) depends on
        // recheckBtnList when a panel is hidden.
        addBtnId();

        //背景
        initBgView();
        //贴纸
        initSticker();
        //多边形
        initPolygon();
        //拾色器
        initColor();
        //seekBar
        initSeekBarView();

        //添加文字
        initEditText();

        //画笔
        initPenStyle();
    }

    /**
     * Clears both lists first so a repeated call does not duplicate ids. The first six ids go into
     * both lists and the last six only into checkBtnList.
     */
    private void addBtnId() {
        checkBtnList.clear();
        recheckBtnList.clear();
        checkBtnList.add(R.id.btn_xiangp);
        checkBtnList.add(R.id.btn_paint);
        checkBtnList.add(R.id.btn_tux);
        checkBtnList.add(R.id.btn_tianc);
        checkBtnList.add(R.id.btn_hand);
        checkBtnList.add(R.id.btn_select);
        // addAll copies the six drawing-tool ids at this point, so the ids added below never reach
        // recheckBtnList.
        recheckBtnList.addAll(checkBtnList);
        checkBtnList.add(R.id.btn_setting);
        checkBtnList.add(R.id.btn_add);
        checkBtnList.add(R.id.btn_layer);
        checkBtnList.add(R.id.btn_color);
        checkBtnList.add(R.id.btn_text);
        checkBtnList.add(R.id.btn_tiaoj);
    }

    /**
     * Returns the live field, not a copy, so any change a caller makes to the list also changes
     * what this class sees.
     */
    public ArrayList<Integer> getCheckBtn() {
        return checkBtnList;
    }

    /**
     * Also the live list; reBackChecked(int) consults it to decide whether hiding a panel should
     * fire onUnCheckedPanelGone.
     */
    public ArrayList<Integer> getRecheckBtn() {
        return recheckBtnList;
    }

    public void setLayoutHasWorks(boolean hasWorks) {
        mHuaBenLinearLayout.setVisibility(hasWorks ? View.VISIBLE : View.GONE);
    }

    private BoardBgAdapter mBgSolidAdapter;
    private BoardBgAdapter mBgGradientAdapter;
    private BoardBgPictureAdapter mBgPictureAdapter;
    /**
     * Pending background colours: one element for a solid cell and two for a gradient cell. It is
     * passed to setBackgroundBitmap both for colour backgrounds and together with a loaded picture
     * in setBgPath.
     */
    private int[] selectBgList = new int[]{R.color.alivc_red};
    /**
     * Full-size picture address chosen on the picture tab. It is cleared whenever the solid or
     * gradient tab is chosen, and the confirm button applies it only when it is not empty.
     */
    private String mSelectBgPicUrl;

    //背景
    @SuppressLint("CheckResult")
    private void initBgView() {
        // Horizontal strip of the three tab titles; their order fixes the positions 0, 1 and 2
        // used by the switches below.
        mBoardTitleRecycler.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false));
        mBoardTitleRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(15), AutoUtils.getSizePercentHeightPx(0)));
        BoardBgTitleAdapter titleAdapter = new BoardBgTitleAdapter();
        mBoardTitleRecycler.setAdapter(titleAdapter);

        // One five-column grid is shared by the solid and gradient adapters, which are swapped in
        // by the title click handler.
        mBoardbgRecycler.setLayoutManager(new GridLayoutManager(mBaseActivity, 5));
        mBoardbgRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(0), AutoUtils.getSizePercentHeightPx(10)));
        mBgSolidAdapter = new BoardBgAdapter();
        mBgGradientAdapter = new BoardBgAdapter();
        // Starts with the solid adapter, matching tab 0.
        mBoardbgRecycler.setAdapter(mBgSolidAdapter);

        // Separate three-column grid for picture thumbnails, shown only while tab 2 is active.
        mBoardbgPicRecycler.setLayoutManager(new GridLayoutManager(mBaseActivity, 3));
        mBoardbgPicRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(0), AutoUtils.getSizePercentHeightPx(10)));
        mBgPictureAdapter = new BoardBgPictureAdapter();
        mBoardbgPicRecycler.setAdapter(mBgPictureAdapter);

        ArrayList<String> strings = new ArrayList<>();
        strings.add(SkinResourcesUtils.getString(R.string.description_chun_s));//纯色背景
        strings.add(SkinResourcesUtils.getString(R.string.description_jian_b));//渐变背景
        strings.add(SkinResourcesUtils.getString(R.string.description_tu_a));//图片背景
        titleAdapter.setNewData(strings);

        // Both lists hold int[] entries so the same BoardBgAdapter type can show single colours
        // and two-stop gradients.
        ArrayList<int[]> solidColors = new ArrayList<>();
        ArrayList<int[]> gradientColors = new ArrayList<>();

        //纯色背景
        String[] string = new String[]{
                "#FFF1F0", "#FFCCC7", "#FFA39E", "#FF7875", "#FF4D4F",
                "#FFF2E8", "#FFD8BF", "#FFBB96", "#FF9C6E", "#FF7A45",
                "#FCFFE6", "#F4FFB8", "#EAFF8F", "#D3F261", "#BAE637",
                "#F6FFED", "#D9F7BE", "#B7EB8F", "#95DE64", "#73D13D",
                "#E6FFFB", "#B5F5EC", "#87E8DE", "#5CDBD3", "#36CFC9",
                "#E6F7FF", "#BAE7FF", "#91D5FF", "#69C0FF", "#40A9FF",
                "#FFFFFF", "#EAEAEA", "#C2C2C2", "#878787", "#000000",
        };

        //纯色渐变背景
        String[][] dxs = new String[][]{
                {"#FFFFFF", "#FFF1F0",},
                {"#FFE8E5", "#FFCCC7",},
                {"#FFD0CD", "#FFA39E",},
                {"#FFB0AD", "#FF7875",},
                {"#FF8487", "#FF4D4F",},

                {"#FFFFFF", "#FFF2E8",},
                {"#FFD8BC", "#FFE1CE",},
                {"#FFDFC7", "#FFBB96",},
                {"#FFCBA7", "#FF9C6E",},
                {"#FBD0B2", "#FF7A45",},

                {"#FEFFF4", "#D8FEC4",},
                {"#EEFF7F", "#FFE5B6",},
                {"#C9FFC2", "#EAFF8F",},
                {"#EBFA9A", "#D3F261",},
                {"#ECFD91", "#BAE637",},

                {"#FBFFF7", "#F6FFED",},
                {"#EEFCE0", "#D9F7BE",},
                {"#DCF7C2", "#B7EB8F",},
                {"#BCF783", "#95DE64",},
                {"#DBFBBD", "#73D13D",},

                {"#F4FFFD", "#E6FFFB",},
                {"#DBFBF7", "#B5F5EC",},
                {"#D4FBF7", "#87E8DE",},
                {"#95EFEB", "#5CDBD3",},
                {"#D2FFFE", "#36CFC9",},

                {"#F4FCFF", "#E6F7FF",},
                {"#DEF5FF", "#BAE7FF",},
                {"#C4ECFF", "#91D5FF",},
                {"#A2E1FF", "#69C0FF",},
                {"#74D4FF", "#40A9FF",},

                {"#F9FBFF", "#F0F5FF",},
                {"#EDF3FF", "#D6E4FF",},
                {"#D6E5FF", "#ADC6FF",},
                {"#BCD2FF", "#597EF7",},
                {"#B2CAFF", "#2F54EB",},
        };

        // The bound is fixed at 35, which matches the 35 entries in string and the 35 rows in dxs.
        // Adding or removing colours needs this bound changed as well, or parsing stops short or
        // indexes past the end.
        for (int i = 0; i < 35; i++) {
            // Each solid colour is wrapped in a one-element array. Color.parseColor throws
            // IllegalArgumentException on a malformed string, which would abort initView.
            solidColors.add(new int[]{Color.parseColor(string[i])});
        }

        for (int i = 0; i < 35; i++) {
            String[] gradientStops = dxs[i];
            int len = gradientStops.length;
            int[] colors = new int[len];
            // Uses the row's own length, so a row listing more stops would produce a longer array
            // for the gradient adapter.
            for (int j = 0; j < len; j++) {
                String cS = gradientStops[j];
                colors[j] = Color.parseColor(cS);
            }
            gradientColors.add(colors);
        }
        // Fills colorBgSmallList and colorBgList before the picture adapter is handed
        // colorBgSmallList below.
        initBg();
        mBgSolidAdapter.setNewData(solidColors);
        mBgGradientAdapter.setNewData(gradientColors);
        mBgPictureAdapter.setNewData(colorBgSmallList);

        // Switching tabs also recomputes the pending choice. Solid or gradient clears the picture
        // address and reloads selectBgList from that adapter's highlighted cell if there is one;
        // the picture tab restores the address from the picture adapter.
        titleAdapter.setOnItemClickListener((adapter1, view, position) -> {
            titleAdapter.setSelect(position);
            switch (position) {
                case 0:
                    mBoardbgPicRecycler.setVisibility(View.GONE);
                    mBoardbgRecycler.setVisibility(View.VISIBLE);
                    mBoardbgRecycler.setAdapter(mBgSolidAdapter);

                    this.mSelectBgPicUrl = "";
                    if (mBgSolidAdapter.getSelectPos() >= 0) {
                        this.selectBgList = mBgSolidAdapter.getData().get(mBgSolidAdapter.getSelectPos());
                    }
                    break;

                case 1:
                    mBoardbgPicRecycler.setVisibility(View.GONE);
                    mBoardbgRecycler.setVisibility(View.VISIBLE);
                    mBoardbgRecycler.setAdapter(mBgGradientAdapter);
                    this.mSelectBgPicUrl = "";
                    if (mBgGradientAdapter.getSelectPos() >= 0) {
                        this.selectBgList = mBgGradientAdapter.getData().get(mBgGradientAdapter.getSelectPos());
                    }
                    break;

                case 2:
                    //图片背景
                    mBoardbgPicRecycler.setVisibility(View.VISIBLE);
                    mBoardbgRecycler.setVisibility(View.GONE);
                    // Takes whatever the picture adapter reports as selected. Item clicks store
                    // the thumbnail address in the adapter, while mSelectBgPicUrl itself normally
                    // takes the full-size address.
                    this.mSelectBgPicUrl = mBgPictureAdapter.getSelectUrl();
                    break;

            }
        });

        // A click only records the pending gradient; nothing reaches the listener until the
        // confirm button.
        mBgGradientAdapter.setOnItemClickListener((adapter1, view, position) -> {
            mBgGradientAdapter.setSelect(position);
            this.selectBgList = mBgGradientAdapter.getData().get(position);
        });

        mBgSolidAdapter.setOnItemClickListener((adapter1, view, position) -> {
            mBgSolidAdapter.setSelect(position);
            this.selectBgList = mBgSolidAdapter.getData().get(position);
        });

        // Position 0 is the empty placeholder added by initBg and opens the image picker instead.
        // Other positions index both parallel lists: position 3 takes board_bg3 as the full image
        // and board_bg_icon3 as the highlighted thumbnail.
        mBgPictureAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 0) {
                selectPic();
                return;
            }
            this.mSelectBgPicUrl = colorBgList.get(position);
            mBgPictureAdapter.setSelect(colorBgSmallList.get(position));
        });

        // Cancel only hides the panel. Pending picks stay in the fields, but resetAdapter
        // re-highlights the confirmed tags when the panel next opens.
        mBgBtnClose.setOnClickListener(v -> mLayoutBoardBg.setVisibility(View.GONE));

        // All three tags are reset first so only the active tab's choice is remembered. Confirming
        // solid cell 4, for example, leaves the gradient tag at -1 and the picture tag empty, so
        // reopening highlights only solid cell 4.
        mBgBtnSure.setOnClickListener(v -> {
            this.mBgSolidSelectTag = -1;
            this.mBgGradientSelectTag = -1;
            this.mBgPicSelectTag = "";
            switch (titleAdapter.getSelectPos()) {
                case 0:
                    //纯色背景
                    this.mBgSolidSelectTag = mBgSolidAdapter.getSelectPos();
                    // A tag of -1 means no cell is highlighted; the panel then closes without
                    // calling the listener.
                    if (mBgSolidSelectTag > -1) {
                        this.selectBgList = mBgSolidAdapter.getData().get(mBgSolidSelectTag);
                        mBoardListener.setBackgroundBitmap(selectBgList, null);
                    }
                    break;
                case 1:
                    //渐变背景
                    this.mBgGradientSelectTag = mBgGradientAdapter.getSelectPos();
                    if (mBgGradientSelectTag > -1) {
                        this.selectBgList = mBgGradientAdapter.getData().get(mBgGradientSelectTag);
                        mBoardListener.setBackgroundBitmap(selectBgList, null);
                    }
                    break;
                case 2:
                    //图片背景
                    this.mBgPicSelectTag = mBgPictureAdapter.getSelectUrl();
                    // The picture is applied asynchronously through setBgPath, and the current
                    // selectBgList goes along with the bitmap.
                    if (!TextUtils.isEmpty(mSelectBgPicUrl)) {
                        setBgPath(mSelectBgPicUrl);
                    }
                    break;
            }
            // Runs for every tab, whether or not a background was applied.
            mLayoutBoardBg.setVisibility(View.GONE);
        });
    }

    //贴纸
    @SuppressLint("CheckResult")
    private void initSticker() {
        mBoardTitleStickerRecycler.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false));
        mBoardTitleStickerRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(15), AutoUtils.getSizePercentHeightPx(0)));
        BoardBgTitleAdapter titleAdapter = new BoardBgTitleAdapter();
        mBoardTitleStickerRecycler.setAdapter(titleAdapter);

        // Eight-column grid; setBg(false) puts the shared picture adapter into its non-background
        // mode for stickers.
        mBoardStickerRecycler.setLayoutManager(new GridLayoutManager(mBaseActivity, 8));
        mBoardStickerRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(18), AutoUtils.getSizePercentHeightPx(10)));
        BoardBgPictureAdapter bgPictureAdapter = new BoardBgPictureAdapter();
        bgPictureAdapter.setBg(false);
        mBoardStickerRecycler.setAdapter(bgPictureAdapter);

        // Eight tab titles; position n in the click switch below selects the nth sticker list
        // built further down.
        ArrayList<String> stickerList = new ArrayList<>();
        stickerList.add(SkinResourcesUtils.getString(R.string.description_dong_w));
        stickerList.add(SkinResourcesUtils.getString(R.string.description_zhi_w));
        stickerList.add(SkinResourcesUtils.getString(R.string.description_jiao_t));
        stickerList.add(SkinResourcesUtils.getString(R.string.description_chuan_d));
        stickerList.add(SkinResourcesUtils.getString(R.string.description_shi_w));
        stickerList.add(SkinResourcesUtils.getString(R.string.description_tian_q));
        stickerList.add(SkinResourcesUtils.getString(R.string.description_jie_r));
        stickerList.add(SkinResourcesUtils.getString(R.string.button_by_other_way));
        titleAdapter.setNewData(stickerList);

        //动物
        ArrayList<String> zswList = new ArrayList<>();
        //植物
        ArrayList<String> redList = new ArrayList<>();
        //交通
        ArrayList<String> jjlyList = new ArrayList<>();
        //服饰
        ArrayList<String> rjList = new ArrayList<>();
        //食物
        ArrayList<String> spList = new ArrayList<>();
        //天气
        ArrayList<String> tqList = new ArrayList<>();
        //节日
        ArrayList<String> jrlyList = new ArrayList<>();
        //其他
        ArrayList<String> whyzList = new ArrayList<>();
        // Each list is built from numbered file names running from 1 up to the count inclusive,
        // e.g. 31 animal entries; the traffic and wear lists share one loop because both hold 28.
        for (int i = 1; i <= 31; i++) {
            zswList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_animal" + i + ".png");
        }
        for (int i = 1; i <= 33; i++) {
            redList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_botany" + i + ".png");
        }
        for (int i = 1; i <= 28; i++) {
            jjlyList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_traffic" + i + ".png");
            rjList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_wear" + i + ".png");
        }
        for (int i = 1; i <= 21; i++) {
            spList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_food" + i + ".png");
        }
        for (int i = 1; i <= 18; i++) {
            tqList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_wather" + i + ".png");
        }
        for (int i = 1; i <= 32; i++) {
            jrlyList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_day" + i + ".png");
        }
        for (int i = 1; i <= 17; i++) {
            whyzList.add("https://res.assets.example/tytydown/appui/board/ls_sticker_other" + i + ".png");
        }
        // Tab 0's list is shown initially, matching the first title.
        bgPictureAdapter.setNewData(zswList);

        titleAdapter.setOnItemClickListener((adapter1, view, position) -> {
            titleAdapter.setSelect(position);
            switch (position) {
                case 0:
                    bgPictureAdapter.setNewData(zswList);
                    break;
                case 1:
                    bgPictureAdapter.setNewData(redList);
                    break;
                case 2:
                    bgPictureAdapter.setNewData(jjlyList);
                    break;
                case 3:
                    bgPictureAdapter.setNewData(rjList);
                    break;
                case 4:
                    bgPictureAdapter.setNewData(spList);
                    break;
                case 5:
                    bgPictureAdapter.setNewData(tqList);
                    break;
                case 6:
                    bgPictureAdapter.setNewData(jrlyList);
                    break;
                case 7:
                    bgPictureAdapter.setNewData(whyzList);
                    break;
            }
        });
        // Stores the address from whichever list is showing. selectStickerUrl survives tab
        // switches, so a sticker chosen in one tab stays the pending choice after switching.
        bgPictureAdapter.setOnItemClickListener((adapter1, view, position) -> {
            this.selectStickerUrl = bgPictureAdapter.getData().get(position);
            bgPictureAdapter.setSelect(selectStickerUrl);
        });

        mStickerBtnClose.setOnClickListener(v -> mLayoutBoardSticker.setVisibility(View.GONE));

        // The panel closes only when checkLocalUrl reports success. Otherwise a toast asks the
        // user to pick a sticker and the panel stays open.
        mStickerBtnSure.setOnClickListener(v -> {
            checkLocalUrl(selectStickerUrl, (result, path) -> {
                if (result) {
                    mLayoutBoardSticker.setVisibility(View.GONE);
                    mBoardListener.setBtnSticker(path);
                } else {
                    mBaseActivity.toastShort(SkinResourcesUtils.getString(R.string.message_tst_select_tie_z_please));
                }
            });
        });
    }

    /**
     * Null until the first sticker click and never cleared after a confirm, so confirming again
     * re-sends the same sticker.
     */
    private String selectStickerUrl;

    /***
     * 1.网络图片下载，解密
     * 2.本地结果返回
     * */
    private void checkLocalUrl(String path, iAsyncCallP2Listener<Boolean, String> listener) {
        //本地直接返回地址
        if (FileUtils.isLocal(path)) {
            listener.onFinish(true, path);
            return;
        }
        //网络地址下载
        if (!TextUtils.isEmpty(path)) {
            mBaseActivity.showLoadingView();
            // The loading view is shown before the request and dismissed on completion, whether or
            // not the download succeeded.
            Global.downloadedFileManager.loadFile(path, eDownloadQuene.priority, null, null, new iLoadingFinishListener<LoadFileResult>() {
                @Override
                public void onFinish(boolean ret, LoadFileResult file) {
                    mBaseActivity.dismissLoadingView();
                    // Encrypted downloads are copied and decrypted into the temp folder. A null
                    // local path, from an empty target or a failed copy, makes the callback report
                    // false even when the download itself succeeded.
                    String localPath = file.isEncrypted ? decryCopyptFile(file.targetFile) : file.targetFile;
                    listener.onFinish(ret && localPath != null, localPath);
                }
            });
            return;
        }
        // Reached only for an empty or null path that was not judged local; the sticker confirm
        // then shows its toast.
        listener.onFinish(false, path);
    }

    /**
     * The temp path is the temp folder plus the file name only, so files with the same name share
     * one temp file. An existing temp file is returned as-is without copying or decrypting again.
     */
    private static String decryCopyptFile(String targetFile) {
        if (TextUtils.isEmpty(targetFile)) {
            return null;
        }
        String fileName = FileUtils.getFileName(targetFile);
        String localTempFilePath = Global.var.tempFolder + fileName;
        if (new File(localTempFilePath).exists()) {
            return localTempFilePath;
        }
        //拷贝到本地
        try {
            FileUtils.copyFile(new File(targetFile), new File(localTempFilePath));
        } catch (IOException e) {
            Log.i("DrawingBoardView", "拷贝文件出错");
            e.printStackTrace();
            // Removes a partly written copy so the exists shortcut above cannot return it on a
            // later call.
            new File(localTempFilePath).delete();
            return null;
        }
        // Only the copy's path is passed to decrypt, so the downloaded file itself is left as it
        // is.
        LSFileEncoder.decrypt(localTempFilePath);
        return localTempFilePath;
    }

    //多边形
    private void initPolygon() {
        // Four-column grid of shape icons with no confirmed selection to restore: both buttons
        // reset the adapter.
        mBoardPolygonRecycler.setLayoutManager(new GridLayoutManager(mBaseActivity, 4));
        mBoardPolygonRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(0), AutoUtils.getSizePercentHeightPx(20)));
        BoardPictureAdapter boardPictureAdapter = new BoardPictureAdapter();
        mBoardPolygonRecycler.setAdapter(boardPictureAdapter);

        // picList fixes the display order and picMap maps each icon to its shape; both hold the
        // same 21 drawables. Confirm looks up picList at the selected position and then picMap,
        // e.g. position 2 gives board_polygon_2_1 and FILL_SQUARE.
        ArrayList<Integer> picList = new ArrayList<>();
        picList.add(R.drawable.board_polygon_1);
        picList.add(R.drawable.board_polygon_2);
        picList.add(R.drawable.board_polygon_2_1);
        picList.add(R.drawable.board_polygon_3);
        picList.add(R.drawable.board_polygon_3_1);
        picList.add(R.drawable.board_polygon_4);
        picList.add(R.drawable.board_polygon_4_1);
        picList.add(R.drawable.board_polygon_5);
        picList.add(R.drawable.board_polygon_5_1);
        picList.add(R.drawable.board_polygon_6);
        picList.add(R.drawable.board_polygon_6_1);
        picList.add(R.drawable.board_polygon_7);
        picList.add(R.drawable.board_polygon_7_1);
        picList.add(R.drawable.board_polygon_8);
        picList.add(R.drawable.board_polygon_8_1);
        picList.add(R.drawable.board_polygon_9);
        picList.add(R.drawable.board_polygon_9_1);
        picList.add(R.drawable.board_polygon_10);
        picList.add(R.drawable.board_polygon_10_1);
        picList.add(R.drawable.board_polygon_11);
        picList.add(R.drawable.board_polygon_11_1);
        Map<Integer, DoodleShape> picMap = new HashMap<>();
        picMap.put(R.drawable.board_polygon_1, DoodleShape.LINE);//直线
        picMap.put(R.drawable.board_polygon_2, DoodleShape.HOLLOW_SQUARE);//四边形
        picMap.put(R.drawable.board_polygon_2_1, DoodleShape.FILL_SQUARE);//实心四边形
        picMap.put(R.drawable.board_polygon_3, DoodleShape.HOLLOW_CIRCLE);//圆形
        picMap.put(R.drawable.board_polygon_3_1, DoodleShape.FILL_CIRCLE);//实心圆形
        picMap.put(R.drawable.board_polygon_4, DoodleShape.HOLLOW_TRIANGLE);//三角形
        picMap.put(R.drawable.board_polygon_4_1, DoodleShape.FILL_TRIANGLE);//实心三角形
        picMap.put(R.drawable.board_polygon_5, DoodleShape.HOLLOW_PENTAGON);//五边形
        picMap.put(R.drawable.board_polygon_5_1, DoodleShape.FILL_PENTAGON);//实心五边形
        picMap.put(R.drawable.board_polygon_6, DoodleShape.HOLLOW_ELLIPSE);//椭圆形
        picMap.put(R.drawable.board_polygon_6_1, DoodleShape.FILL_ELLIPSE);//实心椭圆形
        picMap.put(R.drawable.board_polygon_7, DoodleShape.HOLLOW_ROUND_RECT);//圆角矩形
        picMap.put(R.drawable.board_polygon_7_1, DoodleShape.FILL_ROUND_RECT);//实心圆角矩形
        picMap.put(R.drawable.board_polygon_8, DoodleShape.HOLLOW_FAN);//扇形
        picMap.put(R.drawable.board_polygon_8_1, DoodleShape.FILL_FAN);//实心扇形
        picMap.put(R.drawable.board_polygon_9, DoodleShape.HOLLOW_RECT);//长方形
        picMap.put(R.drawable.board_polygon_9_1, DoodleShape.FILL_RECT);//实心长方形
        picMap.put(R.drawable.board_polygon_10, DoodleShape.HOLLOW_TRAPEZOID);//梯形
        picMap.put(R.drawable.board_polygon_10_1, DoodleShape.FILL_TRAPEZOID);//实心梯形
        picMap.put(R.drawable.board_polygon_11, DoodleShape.HOLLOW_FIVE_START);//五角星
        picMap.put(R.drawable.board_polygon_11_1, DoodleShape.FILL_FIVE_START);//实心五角星
        boardPictureAdapter.setNewData(picList);
        boardPictureAdapter.setOnItemClickListener((adapter1, view, position) -> {
            boardPictureAdapter.setSelect(position);
        });

        // Resetting on cancel means the panel reopens with nothing highlighted.
        mPolygonBtnClose.setOnClickListener(v -> {
            mLayoutBoardPolygon.setVisibility(View.GONE);
            boardPictureAdapter.reset();
        });

        mPolygonBtnSure.setOnClickListener(v -> {
            // With no highlighted cell (position below 0) the panel just closes without calling
            // setBtnPolygon.
            if (boardPictureAdapter.getSelectPos() >= 0) {
                mBoardListener.setBtnPolygon(picMap.get(picList.get(boardPictureAdapter.getSelectPos())));
            }
            mLayoutBoardPolygon.setVisibility(View.GONE);
            boardPictureAdapter.reset();
        });
    }

    /**
     * Common-colour adapter; its cells hold hex strings that are parsed to ints when clicked.
     */
    private BoardColorAdapter mCommonColorAdapter;
    // 拾色器
    private View v_pen_color_current;
    private SharedPreferenceUtils mSharedPreferenceUtils;
    /**
     * Recent colours as "#rrggbb" strings, newest first; initColor replaces this list with the
     * saved one before the recent adapter receives it.
     */
    private ArrayList<String> colorOftenList = new ArrayList<>();
    private BoardColorAdapter mRecentlyColorAdapter;
    /**
     * Pending colour from any tab, swatch or the picker; it reaches the listener only when the
     * colour confirm button is pressed.
     */
    private int mSelectColor;
    /**
     * Colour to highlight when the panel opens. changeLayoutShow sets it from the caller's colour,
     * confirm sets it from mSelectColor, and resetAdapter applies it.
     */
    private int mSelectColorTag;

    private void initColor() {
        // Loaded here, before the recent adapter is created and given the list below.
        colorOftenList = getColorList();

        mBoardColorTitleRecycler.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false));
        mBoardColorTitleRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(15), AutoUtils.getSizePercentHeightPx(0)));
        BoardBgTitleAdapter titleAdapter = new BoardBgTitleAdapter();
        mBoardColorTitleRecycler.setAdapter(titleAdapter);

        mBoardColorRecycler.setLayoutManager(new GridLayoutManager(mBaseActivity, 5));
        mBoardColorRecycler.addItemDecoration(new CommonItemDivider(AutoUtils.getSizePercentWidthPx(0), AutoUtils.getSizePercentHeightPx(10)));
        mCommonColorAdapter = new BoardColorAdapter();
        mRecentlyColorAdapter = new BoardColorAdapter();
        // The recent-colours tab is shown first, matching title 0.
        mBoardColorRecycler.setAdapter(mRecentlyColorAdapter);

        ArrayList<String> strings = new ArrayList<>();
        strings.add(SkinResourcesUtils.getString(R.string.title_zjsy));//最近使用
        strings.add(SkinResourcesUtils.getString(R.string.description_chang_g));//常规颜色
        strings.add(SkinResourcesUtils.getString(R.string.title_zdy));//自定义
        titleAdapter.setNewData(strings);

        String[] colorS = new String[]{
                "#FF7875", "#FFBB96", "#FF7A45", "#FFE7BA", "#FFA940",
                "#FEFFE6", "#F4FFB8", "#EAFF8F", "#D3F261", "#BAE637",
                "#FAAD14", "#FFC069", "#FF9C6E", "#FFD8BF", "#D9F7BE",
                "#73D13D", "#B5F5EC", "#5CDBD3", "#52C41A", "#FFF566",
                "#A0D911", "#5B8C00", "#237804", "#91D5FF", "#40A9FF",
                "#85A5FF", "#D3ADF7", "#FFFFFF", "#EAEAEA", "#C2C2C2",
                "#878787", "#000000",
        };
        // Arrays.asList gives a fixed-size list backed by the array; the adapter receives it
        // without copying here.
        mCommonColorAdapter.setNewData(Arrays.asList(colorS));
        mRecentlyColorAdapter.setNewData(colorOftenList);
        // Tab 2 hides the grid and shows the custom picker block, while tabs 0 and 1 swap the
        // grid's adapter and hide the picker.
        titleAdapter.setOnItemClickListener((adapter1, view, position) -> {
            titleAdapter.setSelect(position);
            switch (position) {
                case 0:
                    mBoardColorRecycler.setVisibility(View.VISIBLE);
                    mBoardColorRecycler.setAdapter(mRecentlyColorAdapter);
                    mLayoutBoardColorSelect.setVisibility(View.GONE);
                    break;
                case 1:
                    mBoardColorRecycler.setVisibility(View.VISIBLE);
                    mLayoutBoardColorSelect.setVisibility(View.GONE);
                    mBoardColorRecycler.setAdapter(mCommonColorAdapter);
                    break;
                case 2:
                    mLayoutBoardColorSelect.setVisibility(View.VISIBLE);
                    mBoardColorRecycler.setVisibility(View.GONE);
                    break;
            }
        });
        mCommonColorAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Both colour lists hold strings, so each click parses the string to an int before
            // highlighting by value.
            this.mSelectColor = Color.parseColor(mCommonColorAdapter.getData().get(position));
            mCommonColorAdapter.setSelectInt(mSelectColor);
        });
        mRecentlyColorAdapter.setOnItemClickListener((adapter1, view, position) -> {
            this.mSelectColor = Color.parseColor(mRecentlyColorAdapter.getData().get(position));
            mRecentlyColorAdapter.setSelectInt(mSelectColor);
        });
        initOtherColor();
        // The picker updates the pending colour and the preview swatch live; nothing goes to the
        // listener until confirm.
        mColorPickView.setOnColorChangedListener(selectedColor -> {
            this.mSelectColor = selectedColor;
            v_pen_color_current.setBackgroundColor(selectedColor);
        });

        // Cancel leaves mSelectColor at its unconfirmed value, so a later confirm without a new
        // pick sends that value.
        mColorBtnClose.setOnClickListener(v -> {
            mLayoutBoardColor.setVisibility(View.GONE);
            reBackChecked();
        });

        // toHexEncoding drops alpha before saving, so a colour of 0x80FF0000 is recorded as
        // "#ff0000" while the listener receives the full int. saveColor changes only the in-memory
        // list; saveSpColor persists it.
        mColorBtnSure.setOnClickListener(v -> {
            this.mSelectColorTag = mSelectColor;
            saveColor(toHexEncoding(mSelectColorTag));
            mBoardListener.setBtnSelectColor(mSelectColor);
            mLayoutBoardColor.setVisibility(View.GONE);
            reBackChecked();
        });
    }

    /**
     * Progress 0 is never forwarded. setProgress(1) fires onProgressChanged again with 1, which
     * updates the label and forwards 1, so the listener's minimum is 1. fromUser is ignored, so
     * programmatic changes are forwarded as well.
     */
    private void initSeekBarView() {
        mBoardSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBoardTvSizeSeek.setText(String.valueOf(progress));
                if (progress <= 0) {
                    mBoardSizeSeekBar.setProgress(1);
                } else {
                    mBoardListener.setSeekBarSize(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same rule as the size bar: 0 is bumped to 1, and only values of 1 and above reach
        // setSeekBarAlpha.
        mBoardAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBoardTvAlphaSeek.setText(String.valueOf(progress));
                if (progress <= 0) {
                    mBoardAlphaSeekBar.setProgress(1);
                } else {
                    mBoardListener.setSeekBarAlpha(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Both buttons close the panel and fire onUnCheckedPanelGone.
     */
    private void initEditText() {
        mInputBtnClose.setOnClickListener(v -> {
            mLayoutBoardInput.setVisibility(View.GONE);
            reBackChecked();
        });
        mInputBtnSure.setOnClickListener(v -> {
            String inputText = mInputEdit.getText().toString();
            // TextUtils.isEmpty checks only null or zero length, so whitespace-only text is still
            // sent. The field is cleared only after a successful send, so cancelled text stays for
            // the next opening.
            if (!TextUtils.isEmpty(inputText)) {
                mBoardListener.setBtnText(inputText);
                mInputEdit.setText("");
            }
            mLayoutBoardInput.setVisibility(View.GONE);
            reBackChecked();
        });
    }

    /**
     * Position 0 is an empty-type header entry; mPentStyleSelectPos starts at 1, the normal pen.
     */
    private final List<PenStyleInfo> mPenStyleInfos = new ArrayList<>();
    private PenStyleAdapter mPenStyleAdapter;
    private int mPentStyleSelectPos = 1;

    private void initPenStyle() {
        mPenStyleRecycler.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false));
        mPenStyleAdapter = new PenStyleAdapter(R.layout.item_pen_style_board);
        mPenStyleRecycler.setAdapter(mPenStyleAdapter);

        mPenStyleInfos.add(new PenStyleInfo(PenManager.ePaintType.empty, SkinResourcesUtils.getString(R.string.description_pencil_sub), 0));
        mPenStyleInfos.add(new PenStyleInfo(PenManager.ePaintType.normal, SkinResourcesUtils.getString(R.string.description_pencil_original), R.drawable.ls_pencil_original));
        mPenStyleInfos.add(new PenStyleInfo(PenManager.ePaintType.steel, SkinResourcesUtils.getString(R.string.description_pencil_pen), R.drawable.ls_pencil_pen_icon));
        mPenStyleInfos.add(new PenStyleInfo(PenManager.ePaintType.colorful, SkinResourcesUtils.getString(R.string.description_pencil_color), R.drawable.ls_pencil_color));
        mPenStyleInfos.add(new PenStyleInfo(PenManager.ePaintType.carbon, SkinResourcesUtils.getString(R.string.description_pencil_carbon), R.drawable.ls_pencil_carbon_icon));
        mPenStyleInfos.add(new PenStyleInfo(PenManager.ePaintType.hollow, SkinResourcesUtils.getString(R.string.description_pencil_doubleline), R.drawable.ls_pencil_double_line_icon));
        mPenStyleAdapter.setNewData(mPenStyleInfos);
        mPenStyleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks on the header at position 0 are ignored, so the selection never moves onto
            // it.
            if (position != 0) {
                mPenStyleAdapter.setSelect(position);
            }
        });
        mPenStyleAdapter.setSelect(mPentStyleSelectPos);
        mPenStyleBtnClose.setOnClickListener(v -> mLayoutBoardPenStyle.setVisibility(View.GONE));
        // The adapter's selected position indexes mPenStyleInfos directly. Cancel leaves the
        // adapter's highlight as the user left it, and resetAdapter reverts it to
        // mPentStyleSelectPos on the next opening.
        mPenStyleBtnSure.setOnClickListener(v -> {
            mPentStyleSelectPos = mPenStyleAdapter.getSelectPos();
            mBoardListener.setPenStyle(mPenStyleInfos.get(mPenStyleAdapter.getSelectPos()).getPaintType());
            mLayoutBoardPenStyle.setVisibility(View.GONE);
        });
    }

    /**
     * Goes through the bar's listener when the value changes, so the value is also forwarded to
     * mBoardListener.setSeekBarSize, and 0 becomes 1.
     */
    public void setSeekBarSize(int progress) {
        this.mBoardSizeSeekBar.setProgress(progress);
    }

    /**
     * Same path as setSeekBarSize, forwarding to setSeekBarAlpha.
     */
    public void setSeekBarAlpha(int progress) {
        this.mBoardAlphaSeekBar.setProgress(progress);
    }

    /**
     * Maps a toolbar button id to its panel and toggles it. Colour stores selectedColor as the
     * highlight tag before showing; the adjust, setting and add panels also close on a touch
     * inside them. Any other id hides every panel and fires onUnCheckedPanelGone.
     */
    public void changeLayoutShow(int resId, int selectedColor) {
        if (resId == R.id.btn_bg) {
            changeLayoutShow(mLayoutBoardBg);
            // Background and sticker fire onUnCheckedPanelGone right after toggling, whether the
            // panel opened or closed.
            reBackChecked();
        } else if (resId == R.id.btn_tiez) {
            changeLayoutShow(mLayoutBoardSticker);
            reBackChecked();
        } else if (resId == R.id.btn_tux) {
            changeLayoutShow(mLayoutBoardPolygon);
        } else if (resId == R.id.btn_color) {
            this.mSelectColorTag = selectedColor;
            changeLayoutShow(mLayoutBoardColor);
        } else if (resId == R.id.btn_text) {
            changeLayoutShow(mLayoutBoardInput);
        } else if (resId == R.id.btn_tiaoj) {
            changeLayoutShow(mLayoutBoardSeekbar, true);
        } else if (resId == R.id.btn_paint) {
            changeLayoutShow(mLayoutBoardPenStyle);
        } else if (resId == R.id.btn_setting) {
            changeLayoutShow(mLayoutSetting, true);
        } else if (resId == R.id.btn_add) {
            changeLayoutShow(mLayoutAdd, true);
        } else {
            onlyShowView(null);
        }
    }

    /**
     * Passes 0 as the colour, which only matters for btn_color, where the highlight tag becomes 0.
     */
    public void changeLayoutShow(int resId) {
        changeLayoutShow(resId, 0);
    }

    private void changeLayoutShow(View layout) {
        changeLayoutShow(layout, false);
    }

    /**
     * A visible panel is hidden, with an uncheck notice unless its id is in recheckBtnList; a
     * hidden one is shown alone. The touch listener is reinstalled on every call, replacing the
     * previous one.
     */
    private void changeLayoutShow(View layout, boolean checkTouch) {
        if (layout == null) {
            return;
        }
        if (layout.getVisibility() == View.VISIBLE) {
            reBackChecked(layout.getId());
            layout.setVisibility(View.GONE);
        } else {
            onlyShowView(layout);
        }
        OnViewTouchEvent(layout, checkTouch);
    }

    /**
     * Always notifies the listener that the tool's checked state should clear.
     */
    private void reBackChecked() {
        mBoardListener.onUnCheckedPanelGone();
    }

    /**
     * Compares against recheckBtnList, the first six tool ids; a matching id suppresses the notice
     * so that tool stays checked.
     */
    private void reBackChecked(int resId) {
        if (!recheckBtnList.contains(resId)) {
            mBoardListener.onUnCheckedPanelGone();
        }
    }

    /**
     * Hides all nine panels first, so at most one panel shown through here is visible. A null
     * argument leaves all hidden and fires the uncheck notice.
     */
    private void onlyShowView(View showLayout) {
        mLayoutBoardBg.setVisibility(View.GONE);
        mLayoutBoardSticker.setVisibility(View.GONE);
        mLayoutBoardPolygon.setVisibility(View.GONE);
        mLayoutBoardColor.setVisibility(View.GONE);
        mLayoutBoardSeekbar.setVisibility(View.GONE);
        mLayoutBoardInput.setVisibility(View.GONE);
        mLayoutBoardPenStyle.setVisibility(View.GONE);
        mLayoutAdd.setVisibility(View.GONE);
        mLayoutSetting.setVisibility(View.GONE);

        if (showLayout != null) {
            showLayout.setVisibility(View.VISIBLE);
            // Runs after the panel is visible so it opens highlighting the last confirmed choice
            // rather than unconfirmed clicks.
            resetAdapter(showLayout);
        } else {
            reBackChecked();
        }
    }

    /**
     * Only the background, colour and pen panels have state to restore. After confirming gradient
     * cell 7, for example, opening the background panel sets gradient 7, solid -1 and picture "".
     */
    private void resetAdapter(View layout) {
        if (layout != null) {
            if (layout == mLayoutBoardBg) {
                if (mBgGradientAdapter != null) {
                    mBgGradientAdapter.setSelect(this.mBgGradientSelectTag);
                }
                if (mBgSolidAdapter != null) {
                    mBgSolidAdapter.setSelect(this.mBgSolidSelectTag);
                }
                if (mBgPictureAdapter != null) {
                    mBgPictureAdapter.setSelect(this.mBgPicSelectTag);
                }
            }

            if (layout == mLayoutBoardColor) {
                if (mRecentlyColorAdapter != null) {
                    mRecentlyColorAdapter.setSelectInt(this.mSelectColorTag);
                }
                if (mCommonColorAdapter != null) {
                    mCommonColorAdapter.setSelectInt(this.mSelectColorTag);
                }
            }

            if (layout == mLayoutBoardPenStyle) {
                // Not null-checked like the others, because initPenStyle creates the adapter
                // during construction.
                mPenStyleAdapter.setSelect(this.mPentStyleSelectPos);
            }
        }
    }

    /**
     * While the panel is visible the listener returns true and consumes the touch so it does not
     * reach views underneath. Touches handled by child views never reach this listener.
     */
    private void OnViewTouchEvent(View view, boolean checkTouch) {
        view.setOnTouchListener((v, event) -> {
            if (checkTouch) {
                if (view.getVisibility() != View.VISIBLE) {
                    // The panel is hidden, so this returns false and the touch passes through.
                    return view.getVisibility() == View.VISIBLE;
                }
                // 点击面板区域即收起面板
                view.setVisibility(View.GONE);
                // The event's action is not checked, so the first touch event on the panel
                // background already closes it.
                reBackChecked(view.getId());
                return true;
            }
            return view.getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Hides the reset button in hide mode or when the doodle is untransformed, and shows it
     * otherwise. If either reference is null, visibility is left unchanged.
     */
    public void checkRestButton(boolean hideMode, DoodleView doodleView) {
        if (mResetBoardBtn != null && doodleView != null) {
            mResetBoardBtn.setVisibility(hideMode || hideResetButton(doodleView) ? View.GONE : View.VISIBLE);
        }
    }

    public boolean hideResetButton(DoodleView doodleView) {
        // Exact comparison: scale 1 with rotation 0 counts as untransformed, while a scale of
        // 1.0001 shows the button.
        return doodleView.getDoodleScale() == 1f && doodleView.getDoodleRotation() == 0;
    }

    /**
     * Confirmed background choices written by the background confirm button and reapplied by
     * resetAdapter; -1 and "" mean none.
     */
    private int mBgSolidSelectTag = -1;
    private int mBgGradientSelectTag = -1;
    private String mBgPicSelectTag = "";
    private View mColorPickViewClose;

    /**
     * Twelve fixed swatches: each sets the preview and the pending colour from a colour resource.
     * Like the picker, none of them calls the listener until confirm.
     */
    private void initOtherColor() {
        // This view is hidden whenever the colour panel is initialised; nothing in this class
        // shows it again.
        mColorPickViewClose.setVisibility(View.GONE);
        View whiteOne = findView(R.id.color_white_1);
        View whiteTwo = findView(R.id.color_white_2);
        View whiteThree = findView(R.id.color_white_3);
        View whiteFour = findView(R.id.color_white_4);
        View whiteFive = findView(R.id.color_white_5);
        View whiteSix = findView(R.id.color_white_6);

        View blackOne = findView(R.id.color_black_1);
        View blackTwo = findView(R.id.color_black_2);
        View blackThree = findView(R.id.color_black_3);
        View blackFour = findView(R.id.color_black_4);
        View blackFive = findView(R.id.color_black_5);
        View blackSix = findView(R.id.color_black_6);

        whiteOne.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_11));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_11);
        });

        whiteTwo.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_12));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_12);
        });

        whiteThree.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_13));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_13);
        });

        whiteFour.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_14));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_14);
        });

        whiteFive.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_15));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_15);
        });

        whiteSix.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_16));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_16);
        });

        blackOne.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_21));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_21);
        });

        blackTwo.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_22));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_22);
        });

        blackThree.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_23));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_23);
        });

        blackFour.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_24));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_24);
        });

        blackFive.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_25));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_25);
        });

        blackSix.setOnClickListener(v -> {
            v_pen_color_current.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.pen_color_26));
            mSelectColor = mBaseActivity.getResources().getColor(R.color.pen_color_26);
        });
    }

    /**
     * Parallel lists indexed alike: thumbnails for the picture grid and full-size images for the
     * chosen background.
     */
    private final ArrayList<String> colorBgSmallList = new ArrayList<>();
    private final ArrayList<String> colorBgList = new ArrayList<>();

    /**
     * 背景图片的缩略图与原图地址，首项留空用于选择本地图片
     */
    private void initBg() {
        colorBgSmallList.add("");
        // Numbers 1 to 16 inclusive, so each list has 17 entries including the blank at index 0
        // that opens the picker.
        for (int i = 1; i <= 16; i++) {
            colorBgSmallList.add("https://res.assets.example/tytydown/appui/board/board_bg_icon" + i + ".png");
        }
        colorBgList.add("");
        for (int i = 1; i <= 16; i++) {
            colorBgList.add("https://res.assets.example/tytydown/appui/board/board_bg" + i + ".png");
        }
    }

    /**
     * The cropped image goes straight to setBgPath and the panel closes, bypassing the confirm
     * button and leaving the confirmed tags untouched.
     */
    private void selectPic() {
        //选择本地图片并按16:9裁剪
        MediaSelector.builder().withCanCrop(MediaSelector.getAspect16_9()).selectImage(mBaseActivity, path -> {
            setBgPath(path);
            mLayoutBoardBg.setVisibility(View.GONE);
        });
    }

    @SuppressLint("CheckResult")
    private void setBgPath(String path) {
        mBaseActivity.showLoadingView();
        // The current colour selection is passed along with the bitmap. The loading view is
        // dismissed when the bitmap arrives or the load fails.
        Glide.with(mBaseActivity).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mBaseActivity.dismissLoadingView();
                mBoardListener.setBackgroundBitmap(selectBgList, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // No listener call on failure, so the current background stays as it was.
                super.onLoadFailed(errorDrawable);
                mBaseActivity.dismissLoadingView();
            }
        });
    }

    /**
     * Colours are stored as "#rrggbb" strings. A colour already in the list returns without
     * change. New colours go first. With 50 or more entries, the last (oldest) entry is removed
     * before the new one is added, so the list stays at 50.
     */
    private void saveColor(String hexColor) {
        boolean isHave = false;
        // An empty list skips the search and the size check and inserts directly at the front.
        if (colorOftenList.size() > 0) {
            for (int i = 0; i < colorOftenList.size(); i++) {
                // Exact, case-sensitive match; toHexEncoding always yields lowercase hex digits,
                // so matches work for entries it produced.
                if (colorOftenList.get(i).equals(hexColor)) {
                    isHave = true;
                }
            }
            if (!isHave) {
                if (colorOftenList.size() >= 50) {
                    colorOftenList.remove(colorOftenList.size() - 1);
                }
            } else {
                return;
            }
        }
        colorOftenList.add(0, hexColor);
        LSLogUtils.d("倒叙排列===" + colorOftenList.toString());
    }

    /**
     * Writes the whole in-memory list as JSON under ColorKey. Colours confirmed since the last
     * call exist only in memory until then.
     */
    public void saveSpColor() {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(colorOftenList);
        mSharedPreferenceUtils.put(ColorKey, jsonStr);
    }

    /**
     * A missing or empty value gives a new empty list; otherwise the JSON array is parsed back
     * with Gson.
     */
    private ArrayList<String> getColorList() {
        String jsonStr = (String) mSharedPreferenceUtils.getSharedPreference(ColorKey, "");
        if (StringUtil.isEmpty(jsonStr)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        List<String> settingList = gson.fromJson(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        return (ArrayList<String>) settingList;
    }

    /**
     * Builds "#rrggbb" from the red, green and blue channels, padding single digits and ignoring
     * alpha. For 0xFF0A0B0C, red 10 becomes "a", padded to "0a", giving "#0a0b0c".
     */
    private String toHexEncoding(int color) {
        String R, G, B;
        StringBuilder sb = new StringBuilder();
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        //判断获取到的R,G,B值的长度 如果长度等于1 给R,G,B值的前边添0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        sb.append("#");
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }

    /**
     * Each icon switches to its disabled form at a count of 0 and to its enabled form for any
     * positive count.
     */
    public void itemStackChanged(int undoCount, int redoCount) {
        if (undoCount > 0) {
            cheX.setImageResource(R.drawable.revoke_icon);
        } else {
            cheX.setImageResource(R.drawable.revoke_icon_unable);
        }

        if (redoCount > 0) {
            fanCheX.setImageResource(R.drawable.cancel_revoke_icon);
        } else {
            fanCheX.setImageResource(R.drawable.cancel_revoke_icon_unable);
        }
    }

    /**
     * The return type is inferred from the assignment; a view of another class makes that
     * assignment throw ClassCastException at runtime.
     */
    public <TYPE extends View> TYPE findView(int id) {
        return mBaseActivity.findViewById(id);
    }
}
