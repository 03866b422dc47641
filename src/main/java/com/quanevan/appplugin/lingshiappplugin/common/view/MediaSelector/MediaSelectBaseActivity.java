/*
 * Base screen for a grid media picker. onCreate reads the options MediaSelector packed into the
 * launch intent, decides between single and multi selection, and asks the subclass-supplied
 * iDisplayMediaListener to load media. Once the media lists are filled, data2View binds them to
 * the RefreshRecyclerView, optionally with a camera entry first, and records each bound cell so
 * convertViewsUpdate can refresh selection badges in place. finishSelect either returns
 * mSelectList directly or compresses it first, then setResultAndFinish packs the paths into a
 * SelectPathsResult and closes with RESULT_OK. The listener must be set before onCreate runs,
 * because it is used there without a null check.
 */
package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector.bean.MediaFolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MediaSelectBaseActivity extends BaseActivity {

    /**
     * Fallback for the LIMIE_SIZE extra, which is passed on to CompressMediaHelper.
     */
    public static final int MAX_FILE_SIZE = 1024;
    /**
     * Fallback for MAX_NUMBER; with no files already held it gives 1 - 0 = 1, which is not above
     * 1, so the picker starts in single-select mode.
     */
    public static final int kMaxSelectFileNum = 1;

    private int mScreenHeight;
    protected boolean mCanShoot;
    protected boolean mCanCrop;
    protected ProgressDialog mProgressDialog;
    protected int mLimitFileSize;
    protected String mMESSAGE;
    protected boolean mDisableCompress;
    protected int mMaxSelectFileNum;
    protected int mHasFileNum;
    protected boolean mIsPhoneType;
    /**
     * Last known position for each bound cell view; it is keyed by view, so a recycled view
     * overwrites its old entry instead of adding another.
     */
    private Map<View, CellItem> mViewMap = new HashMap<>();



    /**
     * True when more than one further file may be picked; it controls the confirm button, the
     * bottom bar and the index badges.
     */
    protected boolean mMultiSelect;


    /**
     * Pairs a cell view with the adapter position it was last bound to, which convertViewsUpdate
     * reads back.
     */
    private class CellItem {
        public View view;
        public int position;

        public CellItem(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }

    /**
     * Result payload that KidsUtils writes into the returned intent and MediaSelector reads back
     * with the same class.
     */
    public class SelectPathsResult {
        public List<String> filePaths = new ArrayList<String>();
    }


    protected RefreshRecyclerView<String> mDataViewBinder;

    protected File mMediaDir;
    protected int mMediasSize;
    protected TextView mPickImgNumTv;
    //获取到的图片
    protected List<String> mMedias = new ArrayList<String>();
    //文件目录名集合
    protected HashSet<String> mDirPaths = new HashSet<String>();
    //扫描拿到的所有的图片（以文件目录作为标准）
    protected List<MediaFolder> mMediaFolders = new ArrayList<MediaFolder>();
    int totalCount = 0;
    protected Handler mHandler = new Handler();
    /**
     * Supplied by the subclass and used for loading, the pick counter, per-cell display and
     * selection toggling.
     */
    protected iDisplayMediaListener mDisplayMediaListener;
    protected void setDisplayMediaListener(iDisplayMediaListener listener) {
        mDisplayMediaListener = listener;
    }

    /**
     * Created at the end of onCreate and released in onDestroy.
     */
    protected CompressMediaHelper mCompressMediaHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_selector);

        Intent intent = getIntent();
        mCanShoot = intent.getBooleanExtra(MediaSelector.CAN_SHOOT, false);
        mCanCrop = getIntent().getBooleanExtra(MediaSelector.CAN_CROP, false);

        mLimitFileSize = getIntent().getIntExtra(MediaSelector.LIMIE_SIZE, MAX_FILE_SIZE);
        mMESSAGE = getIntent().getStringExtra(MediaSelector.kMESSAGE);
        mDisableCompress = getIntent().getBooleanExtra(MediaSelector.DISABLE_COMPRESS, false);
        mMaxSelectFileNum = getIntent().getIntExtra(MediaSelector.MAX_NUMBER, kMaxSelectFileNum);
        mHasFileNum = getIntent().getIntExtra(MediaSelector.HAS_FILE_NUM, 0);
        mIsPhoneType = getIntent().getBooleanExtra(MediaSelector.PHONE_TYPE, false);

        mDataViewBinder = (RefreshRecyclerView<String>) findView(R.id.selector_gridview);

        mPickImgNumTv = (TextView) findView(R.id.media_selector_img_nums);
        // Reports zero picks at start; mDisplayMediaListener must already be set at this point.
        mDisplayMediaListener.showPickResult(0);

        // Remaining capacity decides the mode: max 9 with 2 already held leaves 7, so
        // multi-select; max 1 with none held leaves 1, so single-select with no confirm button or
        // bottom bar.
        mMultiSelect = (mMaxSelectFileNum - mHasFileNum) > 1;


        findViewById(R.id.media_selectoro_back_btn).setOnClickListener(view -> onBackPressed());

        View sureView = findView(R.id.media_selector_sure_btn);
        sureView.setVisibility(mMultiSelect ? View.VISIBLE : View.GONE);
        sureView.setOnClickListener(view -> finishSelect());

        findView(R.id.media_selector_bottom).setVisibility(!mMultiSelect ? View.GONE : View.VISIBLE);

        mDisplayMediaListener.getMedias();
        mCompressMediaHelper = new CompressMediaHelper(mLimitFileSize);
    }


    /**
     * Returns the selection unchanged when compression is disabled; otherwise it shows a progress
     * view until CompressMediaHelper reports completion for mSelectList, and only then builds the
     * result.
     */
    protected void finishSelect() {
        if(mDisableCompress){
            setResultAndFinish();
        }
        else{
            showLoadingView();
            mCompressMediaHelper.finishSelectAll(mSelectList, unused -> {
                dismissLoadingView();
                setResultAndFinish();
            });
        }
    }

    /**
     * Selected paths in pick order; a path's index plus one is the number shown on its badge.
     */
    protected List<String> mSelectList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompressMediaHelper.onDestroy();
    }

    /**
     * Binds the scanned media to the grid. With no media directory and no camera entry, a toast is
     * shown and nothing is bound; with no folders and no camera entry, it returns silently.
     */
    protected void data2View() {

        if (mMediaDir == null && mCanShoot == false) {
            ToastUtils.makeText(getApplicationContext(), SkinResourcesUtils.getString(R.string.message_tst_has_no_scan_file), 0).show();
            return;
        }
        if ((mMediaFolders == null || mMediaFolders.size() == 0) && mCanShoot == false)
            return;


        mDataViewBinder.bind(new iPageDataRequester<String>() {
            @Override
            public void onRequesterData(int skip, int pageSize, iArrayDataReceiver<String> dataReceiver) {

                // Copies mMedias so the camera placeholder is never inserted into the shared list;
                // skip and pageSize are ignored and the whole list is delivered at once.
                List<String> medias = new ArrayList<>(mMedias);
                if(mCanShoot){
                    // 首位空路径作为拍照入口
                    medias.add(0, "");
                }

                dataReceiver.receiveArray(medias, null);
            }
        }, new DefaultItemCreateAdapter(new iAdapterItem<String>() {

            @Override
            public Class<?> getCellClass() {
                return ImageSelectorCell.class;
            }

            @Override
            public View createCellView(ViewGroup parent) {
                return ImageSelectorCell.createView(getLayoutInflater(), parent);
            }

            @Override
            public void updateCellView(int position, View cellView, String data) {
                if (cellView.getTag() instanceof ImageSelectorCell) {
                    // Records where this view now sits so convertViewsUpdate can refresh it later
                    // without a full rebind.
                    mViewMap.put(cellView, new CellItem(cellView, position));

                    ImageSelectorCell cell = (ImageSelectorCell) cellView.getTag();

                    // The camera entry keeps its own layout: no placeholder image is set, and any
                    // image, badge, marker or click listeners from an earlier binding are cleared.
                    if (mCanShoot && position == 0 && TextUtils.isEmpty(data)) {
                        cell.imageview.setImageDrawable(null);
                        cell.indexView.setText("");
                        cell.indexView.setVisibility(View.INVISIBLE);
                        cell.ll_select_default.setVisibility(View.INVISIBLE);
                        cell.selectView.setOnClickListener(null);
                        cell.selectView.setClickable(false);
                        cell.imageview.setOnClickListener(null);
                        cell.imageview.setClickable(false);
                        return;
                    }

                    //根据 path 加载图片
                    SkinResourcesUtils.setImageResource(cell.imageview, R.drawable.imgloader_def_img);
                    // The default image is set before the cell is handed to the listener, so a
                    // recycled view does not keep an earlier item's image.
                    cell.imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    mDisplayMediaListener.showItem(position, data, cellView);

                    // In multi-select, a picked item shows its 1-based order (e.g. the third path
                    // in mSelectList shows 3); otherwise the badge is cleared and the unselected
                    // marker is shown.
                    if (mMultiSelect && mSelectList != null && mSelectList.contains(data)) {
                        cell.indexView.setText(String.format("%d", mSelectList.indexOf(data) + 1));
                        cell.indexView.setVisibility(View.VISIBLE);
                        cell.ll_select_default.setVisibility(View.INVISIBLE);
                    } else {
                        cell.indexView.setText("");
                        cell.indexView.setVisibility(View.INVISIBLE);
                        cell.ll_select_default.setVisibility(View.VISIBLE);
                    }
                    cell.selectView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDisplayMediaListener.onClickSelectView(data);
                        }
                    });

                    // Image taps go through onClickImageView so subclasses can override them; by
                    // default they toggle selection the same way the marker does.
                    cell.imageview.setOnClickListener(view ->MediaSelectBaseActivity.this.onClickImageView(data, position));
                }
            }

            @Override
            public void setCellVisible(View cellView, boolean visible) {

            }
        }));

        mDataViewBinder.setPageSize(-1);
        mDataViewBinder.setOnClickItem(new iOnClickItem<String>() {
            @Override
            public boolean onClickItem(int index, String item) {
                return false;
            }
        });
        // Issues the first data request to the requester bound above.
        mDataViewBinder.nextPage();
    }

    protected void onClickImageView(String mediaName, int position) {
        mDisplayMediaListener.onClickSelectView(mediaName);
    }


    /**
     * Copies the selected paths into a SelectPathsResult, stores it in the intent through
     * KidsUtils and finishes with RESULT_OK.
     */
    protected void setResultAndFinish() {
        Intent intent = new Intent();


        SelectPathsResult selectPathsResult = new SelectPathsResult();
        selectPathsResult.filePaths.addAll(mSelectList);
        KidsUtils.resultToIntent(intent, selectPathsResult);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Refreshes badges on every recorded cell after the selection changes, looking up each cell's
     * path by its stored position in the binder's data list. A picked item shows its 1-based order
     * and hides the marker with GONE; an unpicked camera cell at position 0 keeps the marker
     * invisible.
     */
    protected void convertViewsUpdate() {
        for (CellItem item : mViewMap.values()) {
            if (item.view.getTag() instanceof ImageSelectorCell) {
                ImageSelectorCell imageSelectorCell = (ImageSelectorCell) item.view.getTag();
                if (mSelectList != null && mSelectList.contains(mDataViewBinder.getDataList().get(item.position))) {
                    imageSelectorCell.indexView.setText(String.format("%d", mSelectList.indexOf(mDataViewBinder.getDataList().get(item.position)) + 1));
                    imageSelectorCell.indexView.setVisibility(View.VISIBLE);
                    imageSelectorCell.ll_select_default.setVisibility(View.GONE);
                } else {
                    imageSelectorCell.indexView.setText("");
                    imageSelectorCell.indexView.setVisibility(View.INVISIBLE);
                    if (mCanShoot && item.position == 0) {
                        imageSelectorCell.ll_select_default.setVisibility(View.INVISIBLE);
                    } else {
                        imageSelectorCell.ll_select_default.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
