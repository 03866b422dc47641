/*
 * Shows one book as tabs, one per category, each holding a HaiMaBookSubview of that category's
 * stories, for the Paper passed in the launching Intent. onCreate runs initBooks, which builds the
 * header and sale or exchange controls in initView and then calls openBook. The first openBook
 * builds the tabs; later calls reuse the subviews kept in mHaiMaBookSubviewMap and only hand them
 * fresh stories. A tab name is the first space-separated word of a category title, and the second
 * word, kept in mCategoryMap, becomes the header title. Exchange success, lock clicks and finished
 * media refreshes end in refreshBookState, which sets RESULT_OK and reopens with forceUnlock; the
 * static start methods turn that result into a boolean for the caller.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.TabSubviewManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.message.iMessageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.TimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ContentInfoParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetMediaResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.MallActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.ExchangeCodeDialog_V3;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.activity.exchangeCode.SuperExchangeBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AbstractTabButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScrollButtonsView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.listeners.PaidAuthorizeSaleListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVCategoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Book;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.OnClickUntils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.PaidAuthorizeStuButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.SubviewSplitActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.PaidAuthorizeUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook.PaidBookDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HaiMaBookActivity extends SubviewSplitActivity implements HaiMaBookSubview.OnLockViewClickListener {

    /**
     * Intent extra keys; start writes both and initView reads them back, so the two sides must use
     * the same keys.
     */
    private static final String KEY_PAPER = "KEY_PAPER";
    private static final String KEY_ACTIVEORIGIN = "key_activeOrigin";

    private TextView mTitleTextView;
    private TextView mSubtitleTextView;
    private Paper mPaper;
    private eActiveOrigin mActiveOrigin;

    protected ScrollButtonsView mScrollButtonsView;
    /**
     * Maps a tab name to the second word of its category title; bindTitles fills it and the tab
     * show listener reads it for the header title.
     */
    private HashMap<String, String> mCategoryMap = new HashMap<>();
    /**
     * Tab name to subview. An empty map means the tabs have not been built yet. Categories whose
     * titles share a first word share one key, so the later subview replaces the earlier one.
     */
    private Map<String, HaiMaBookSubview> mHaiMaBookSubviewMap = new HashMap<>();

    /**
     * Starts this activity for a result; the listener, when not null, gets true only when the
     * activity returns RESULT_OK.
     */
    public static void start(BaseActivity from, Paper paper, eActiveOrigin activeOrigin, final iAsyncCallListener listener) {
        Intent intent = new Intent(from, HaiMaBookActivity.class);
        intent.putExtra(KEY_PAPER, paper);
        intent.putExtra(KEY_ACTIVEORIGIN, activeOrigin);
        from.startActivityForResult(intent, new ActivityForResult.ResultListener() {
            @Override
            public void onActivityForResult(int resultCode, Intent data) {
                if (listener == null) {
                    return;
                }
                listener.onFinish(resultCode == Activity.RESULT_OK);
            }
        });
    }

    /**
     * Wraps a content lookup in a Paper so the Paper-based start can be reused. param.contentId
     * fills both mediaId and contentId, openType is fixed to open_2, and domain and serverId come
     * from param.serviceParam.
     */
    public static void start(final BaseActivity from, ContentInfoParam param, eContentType contentType, eActiveOrigin activeOrigin, final iAsyncCallListener listener) {
        Paper paper = new Paper();
        paper.mediaId = param.contentId;
        paper.contentId = param.contentId;
        paper.contentType = contentType;
        paper.openType = eOpenType.open_2;
        paper.domain = param.serviceParam.domain;
        paper.serverId = param.serviceParam.serverId;
        start(from, paper, activeOrigin, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBooks();
    }

    /**
     * mPaper is read from the Intent first, because the paid-authorize and sale controls below
     * read mPaper.paidBookType.
     */
    private void initView() {
        mPaper = (Paper) getIntent().getSerializableExtra(KEY_PAPER);
        mActiveOrigin = (eActiveOrigin) getIntent().getSerializableExtra(KEY_ACTIVEORIGIN);

        ///背景图
        ImageView imageView = (ImageView) findView(R.id.base_skin_background_image);
        imageView.setImageResource(R.drawable.ls_haima_bg);

        ///隐藏提示文字和关闭按钮
        setDefaultLeftView();
        findView(R.id.split_base_left_container).setBackgroundColor(Color.TRANSPARENT);
        findView(R.id.close_container).setVisibility(View.INVISIBLE);

        ///设置内容区域上边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Top margin of the content area is a dimension resource scaled on the Y axis by the
        // global scale helper.
        params.topMargin = Global.var.scale
                .margin()
                .scaleY(getResources().getDimensionPixelOffset(R.dimen.constructure_top_h));
        ViewGroup layout = (ViewGroup) findView(R.id.split_base_client_layout);
        layout.setLayoutParams(params);

        // The header layout is swapped into the stub and inflated before the title, subtitle and
        // button views below are looked up; mScrollButtonsView is looked up under mLeftContainer.
        ViewStub stub = (ViewStub) findViewById(R.id.split_view_header_stub);
        stub.setLayoutResource(R.layout.haima_header);
        stub.inflate();
        stub.setVisibility(View.VISIBLE);
        mScrollButtonsView = (ScrollButtonsView) mLeftContainer.findViewById(R.id.scrollview);

        mTitleTextView = (TextView) findView(R.id.haima_title);
        mSubtitleTextView = (TextView) findView(R.id.haima_subtitle);

        ColorFiltImageView btnBack = (ColorFiltImageView) findView(R.id.haima_header_base_btn);
        PaidAuthorizeStuButton mPaidAuthorizeStuButton = (PaidAuthorizeStuButton) findView(R.id.mPaidAuthorizeStuButton);
        PaidAuthorizeUtils.needShowPaidAuthorizeStuButton(getActivity(), mPaidAuthorizeStuButton, mPaper.paidBookType);
        AutoRelativeLayout tv_book_list_sale_container = (AutoRelativeLayout) findView(R.id.rl_book_list_sale_container);
        TextView tv_book_list_sale = (TextView) findView(R.id.tv_book_list_sale);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label is button_sale when the subject has sell permission, otherwise
        // description_buy; the font size is font_text_t4 for Chinese and font_text_t6 for any
        // other language.
        tv_book_list_sale.setText(SkinResourcesUtils.getString(Global.subjectConfig.haveSellPermission() ? R.string.button_sale : R.string.description_buy));
        tv_book_list_sale.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(tv_book_list_sale.getContext(), Global.setting.language == eLan.ch ? R.dimen.font_text_t4 : R.dimen.font_text_t6));

        // needShowPaidSaleBtn gets the container and paidBookType; sale goes to onSaleImp, and
        // exchange opens the exchange-code dialog.
        PaidAuthorizeUtils.needShowPaidSaleBtn(getActivity(), tv_book_list_sale_container, mPaper.paidBookType, new PaidAuthorizeSaleListener() {
            @Override
            public void onSale() {
                onSaleImp();
            }

            @Override
            public void onExchange() {
                ExchangeCodeDialog_V3.enter(mThisActivity, BookUtils.getDefaultServiceParam(), mPaper, mActiveOrigin, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {
                        // Only a successful exchange reloads media state through refreshData; a
                        // failed or cancelled one leaves the screen as it is.
                        if (success) {
                            refreshData();
                        }
                    }
                });
            }
        });

        // Any message with code 77 marks the result as RESULT_OK, so the caller's listener gets
        // true on return, but it does not reload the tabs.
        registMessage(77, new iMessageCallback() {
            @Override
            public void onNotifyMessage(int code, Object param) {
                setResult(Activity.RESULT_OK);
            }
        });
    }

    /**
     * Runs only when OnClickUntils.isDispatchClick returns true. It loads the BVBook through
     * PaidBookDelegate, builds the mall URL from sell permission, the book row's paidBookType and
     * its srcCode, then opens MallActivity and ignores its result.
     */
    private void onSaleImp() {
        if (OnClickUntils.isDispatchClick()) {
            new PaidBookDelegate(getActivity()).openBook(mPaper, new iLoadingFinishListener<BVBook>() {
                @Override
                public void onFinish(boolean success, final BVBook book) {
                    // On failure or a null book the user gets a short toast and nothing opens.
                    if (!success || book == null) {
                        toastShort("获取书籍信息失败");
                        return;
                    }
                    String srcCode = book.getBook().getRow().srcCode;
                    final String url = SuperExchangeBase.getUrlForSaleContainer(Global.subjectConfig.haveSellPermission(), getActivity().getApplicationContext(), book.getRow().paidBookType, srcCode);
                    MallActivity.startThisForResult(getActivity(), url, "", new ActivityForResult.ResultListener() {
                        @Override
                        public void onActivityForResult(int resultCode, Intent data) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the loading view and fetches media for mPaper.mediaId. On success it copies isActive
     * and validDate onto mPaper and onto the cached book row, then prepares the book for opening.
     * refreshBookState and dismissLoadingView run on every outcome, failure included, so the tabs
     * are reopened with forceUnlock either way. When a cached book exists, the prepare callback
     * calls refreshBookState a second time.
     */
    private void refreshData() {
        final TimeTrackerGroup timeGroup = new TimeTrackerGroup(this, "preparebookforopen", 40000);
        final ServiceParam serviceParam = BookUtils.getSafeServiceParam(mPaper.domain, mPaper.serverId);
        final ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, mPaper.mediaId);
        showLoadingView();
        DCPService.mediaService.getMedia(serviceParam, mPaper.mediaId, timeGroup, new onServiceListener<GetMediaResponse>() {
            @Override
            public void onFinish(GetMediaResponse getMediaResponse, Exception ex) {
                if (ex == null && getMediaResponse != null && getMediaResponse.isSucess()) {
                    // Any exception while copying or preparing is printed and swallowed; the
                    // refresh below still runs.
                    try {
                        mPaper.isActive = getMediaResponse.media.isActive;
                        mPaper.validDate = getMediaResponse.media.validDate;
                        final Book book = Global.bookManager.getBookByParentId(contentInfoParam);
                        if (book != null) {
                            final BookRow bookRow = book.getRow();
                            bookRow.isActive = getMediaResponse.media.isActive;
                            bookRow.validDate = getMediaResponse.media.validDate;
                            Global.bookManager.prepareBookForOpen(serviceParam, book, mPaper.useCache, getActivity(), new iLoadingFinishListener<Book>() {
                                @Override
                                public void onFinish(boolean success, Book book1) {
                                    refreshBookState();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refreshBookState();
                dismissLoadingView();
            }
        });
    }

    /**
     * Builds the views, then opens the book only when a Paper came with the Intent.
     */
    public void initBooks() {
        initView();
        if (mPaper != null)
            openBook(false);
    }

    /**
     * Looks up the cached book for the paper's domain, server and mediaId; with no cached book the
     * activity just finishes. fillPaper then overwrites the Paper fields from the book before the
     * subtitle and tabs use them.
     */
    private void openBook(boolean forceUnlock) {
        ServiceParam serviceParam = BookUtils.getSafeServiceParam(mPaper.domain, mPaper.serverId);
        ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, mPaper.mediaId);

        Book book = Global.bookManager.getBookByParentId(contentInfoParam);
        if (book == null) {
            finish();
            return;
        }

        fillPaper(book);

        showValidDate(mSubtitleTextView, mPaper.validDate);
        final BVBook bvBook = new BVBook(serviceParam, book);
        // First build. A starting tab and row are picked only when the last-viewed media id equals
        // this paper's content id. Each category's stories are then scanned for the last-viewed
        // lesson id, and the last match wins. Example: a match at story 3 of category 2 gives
        // selectCatPos 2 and selectedPos 3, and that category's subview is kept in sub.
        if (0 == mHaiMaBookSubviewMap.size()) {
            int selectCatPos = 0;
            int selectedPos = 0;
            HaiMaBookSubview sub = null;
            for (int p = 0; p < bvBook.getCategoryCount(); ++p) {
                BVCategoryBook category = (BVCategoryBook) bvBook.getCategoryByIndex(p);
                if (category == null)
                    continue;

                String tabName = bindTitles(category);
                HaiMaBookSubview sub2 = new HaiMaBookSubview(mThisActivity, category.getStories(), mPaper, this);
                if (Global.bookManager.getHaiMaLastViewMediaId().equals(mPaper.getContentId())) {
                    for (int i = 0; i < category.getStories().size(); i++) {
                        BVStoryBook bean = category.getStories().get(i);
                        if (Global.bookManager.getHaiMaLastViewLessonId().equals(bean.getLessonId())) {
                            selectCatPos = p;
                            selectedPos = i;
                            sub = sub2;
                        }
                    }
                }
                // Each tab uses btn_default as its normal background and tab_bg_haima_selected
                // when selected, and is sized to wrap its content.
                addSubview(getTabButton(tabName), tabName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.drawable.btn_default, R.drawable.tab_bg_haima_selected, sub2);
                mHaiMaBookSubviewMap.put(tabName, sub2);
            }
            // When a tab is shown, its text is the map key. The header shows the mapped second
            // title word, or mPaper.title when there is none, and the subview is told to update
            // its last-viewed position.
            getTabManager().setShowItemListener(new TabSubviewManager.showItemListener() {
                @Override
                public void showItem(View showView, UISubviewBase uiSubviewBase) {
                    String title = ((TextView) showView).getText().toString();
                    String category2 = TextUtils.isEmpty(mCategoryMap.get(title)) ? mPaper.title : mCategoryMap.get(title);
                    mTitleTextView.setText(category2);
                    HaiMaBookSubview subview = mHaiMaBookSubviewMap.get(title);
                    if (subview != null)
                        subview.notifyLastViewedPositionChanged();
                }

                @Override
                public void hiddenItem(View hideView, UISubviewBase uiSubviewBase) {

                }
            });
            // The show listener is set before selectTab, so a show event raised by this selection
            // already reaches it; the row is selected only when a last-viewed match was found.
            selectTab(selectCatPos);
            if (sub != null)
                sub.setSelectedPosition(selectedPos);
        } else {
            // Later calls reuse the existing subviews. With forceUnlock every locked story is
            // unlocked first, then each subview found under its tab name gets the category's
            // stories; a category whose name has no subview is skipped.
            for (int p = 0; p < bvBook.getCategoryCount(); ++p) {
                BVCategoryBook category = (BVCategoryBook) bvBook.getCategoryByIndex(p);
                if (category == null)
                    continue;
                if (forceUnlock) {
                    for (BVStoryBook storyBook : category.getStories()) {
                        if (storyBook.isLocked())
                            storyBook.unlock();
                    }
                }
                String title = bindTitles(category);
                HaiMaBookSubview subview = mHaiMaBookSubviewMap.get(title);
                if (subview != null)
                    subview.refreshData(category.getStories());
            }
        }
    }

    /**
     * Copies title, isActive, openType and validDate from the book row and sets useCache, which
     * refreshData later passes to prepareBookForOpen.
     */
    private void fillPaper(Book book) {
        if (mPaper != null) {
            mPaper.title = book.getTitle();
            mPaper.isActive = book.getRow().isActive;
            mPaper.openType = book.getRow().openType;
            mPaper.validDate = book.getRow().validDate;
            mPaper.useCache = true;
        }
    }

    /**
     * Splits the category title on single spaces. For example "Unit1 Animals" returns "Unit1" and
     * maps Unit1 to Animals; "A B C" maps A to B and drops C; a null title returns "" and adds no
     * mapping.
     */
    private String bindTitles(BVCategoryBook category) {
        String title = "";
        if (category.getTitle() != null) {
            String[] arr = category.getTitle().split(" ");
            if (arr.length > 0) {
                title = arr[0];
                if (arr.length > 1) {
                    mCategoryMap.put(title, arr[1]);
                }
            }
        }
        return title;
    }

    /**
     * Chinese gets the normal tab button; every other language gets the variant with smaller text.
     */
    private AbstractTabButton getTabButton(String name) {
        boolean isChEn = Global.setting.language == eLan.ch;
        if (isChEn) {
            return mScrollButtonsView.createSimpleTabButton(this, name);
        } else {
            return mScrollButtonsView.createSimpleTabButtonTextSizeSmall(this, name);
        }
    }

    /**
     * Parses validDate as "yyyy-MM-dd HH:mm:ss" and shows it at day precision, with year, month
     * and day unit characters, inside the title_sub_dqkcyxqz string. An empty value or a parse
     * failure leaves the current text unchanged; the failure is only printed.
     */
    private void showValidDate(TextView txtDate, String validDate) {
        if (!TextUtils.isEmpty(validDate)) {
            try {
                SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                txtDate.setText(getString(R.string.title_sub_dqkcyxqz, sf.format(sp.parse(validDate))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the result as RESULT_OK so the caller learns that state may have changed, then reopens
     * the book, unlocking any locked stories.
     */
    private void refreshBookState() {
        setResult(Activity.RESULT_OK);
        openBook(true);
    }

    @Override
    public void onLockClick() {
        refreshBookState();
    }

    @Override
    public void onLockSale() {
        onSaleImp();
    }
}
