/*
 * Plays a story book's web content inside a web view and reports when playback ends. start() packs
 * the photo show into an Intent, and onCreate rebuilds it, loads its link URL with the session
 * token appended, and registers a JavaScript bridge the page calls back through. The page can
 * close the screen, report an expired token, or report video end with a JSON duration that
 * onComplete records. The lifecycle methods pause, resume and destroy the web view in step with
 * the activity, and onActivityResult reacts to an action type returned by a screen launched from
 * here.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.solving;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.customview.WaterMarkView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.WebPlayerRespinse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.BVPhotoshowParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eScoreActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVPhotoShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.JSWebPlayer;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper;

public class WebPlayerActivity extends BaseActivity {
    public static final String kAcitionType = "actiontype";
    public static final String kJSObjectName = "linkAndroid";

    /**
     * The photo show travels as its BVPhotoshowParameter form, and onCreate reads it back with
     * that same class, so both sides must use the same parameter type.
     */
    public static void start(BaseActivity context, iBVPhotoShow photoShow) {
        Intent intent = new Intent(context, WebPlayerActivity.class);
        KidsUtils.resultToIntent(intent, photoShow.asParameter());
        context.startActivity(intent);
    }


    /**
     * Rebuilt from the launch intent in onCreate, and null-checked again in onComplete before the
     * played mark and duration are recorded.
     */
    private iBVPhotoShow mStoryBook;
    private String mPlayUrl;

    private X5WebviewHelper mWebviewHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_player);

        BVPhotoshowParameter param = KidsUtils.resultFromIntent(getIntent(), BVPhotoshowParameter.class);
        if (param != null) {
            mStoryBook = param.createPhotoshow();
        }

        mPlayUrl = mStoryBook.getLinkUrl();
        mWebviewHelper = new X5WebviewHelper(mThisActivity, R.id.content_view, R.id.web_player);
        String token = ServiceGlobal.common.config.token;
        // The token goes in as a "t" query parameter, joined with "&" when the URL already has a
        // query and "?" otherwise: "page?id=3" becomes "page?id=3&t=TOKEN", while "page" becomes
        // "page?t=TOKEN".
        mWebviewHelper.loadUrl(mPlayUrl + (mPlayUrl.contains("?") ? "&t=" : "?t=") + token);


        // These callbacks run when the page's JavaScript calls the object registered below under
        // kJSObjectName, so the page and this name must match.
        JSWebPlayer jsWebPlayer = new JSWebPlayer(new JSWebPlayer.iJSWebPlayerListener() {
            @Override
            public void closeForAndroid() {
                LSLogUtils.d("closeForAndroid");
                finish();
            }
            @Override
            public void tokenExpiredForAndroid(String token) {
                LSLogUtils.d("tokenExpiredForAndroid");
                // The expired token is passed on to the app-wide message handler under message
                // code 5104 rather than handled in this screen.
                CommonGlobal.sInst.messageHandler.sendMessage(5104, token);
            }
            @Override
            public void videoEndForAndroid(String json) {
                LSLogUtils.d("--  json -- ==  "+json);
                // The page's JSON is parsed into WebPlayerRespinse, and its duration is narrowed
                // to int by the cast before onComplete stores it.
                WebPlayerRespinse resp = JsonUtils.jsonToObj(json, WebPlayerRespinse.class);
                mReadDuration = (int) resp.duration;
                onComplete();
            }
        });
        mWebviewHelper.addJsInterface(jsWebPlayer, kJSObjectName);


        // The watermark view is added last to content_view at full size, so it draws above the
        // earlier children of that group.
        if (CommonGlobal.sInst.config.hasUserWaterMark) {
            ViewGroup group = findViewById(R.id.content_view);
            ViewGroup.LayoutParams waterMarkLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WaterMarkView waterMarkView = new WaterMarkView(mThisActivity);
            waterMarkView.setLayoutParams(waterMarkLp);
            group.addView(waterMarkView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data or no action type extra is ignored.
        if (data == null)
            return;

        String actionType = data.getStringExtra(kAcitionType);
        if (actionType == null)
            return;

        // valueOf throws IllegalArgumentException if the extra does not name an eScoreActionType
        // constant; any value other than the two cases below changes nothing.
        eScoreActionType scoreActionType = eScoreActionType.valueOf(actionType);
        switch (scoreActionType) {
            case BackToBookView:
                finish();
                break;
            case LoopPlay:
                mWebviewHelper.reload();
                break;
        }
    }

    
    /**
     * Set by the page's video-end callback. It is reset to 0 only after it has been recorded for a
     * member, so for other users it keeps its last value.
     */
    private int mReadDuration;
    public void onComplete() {
        if (mStoryBook != null) {
            if (mStoryBook instanceof BVStoryBook){
                ((BVStoryBook)mStoryBook).setVideoPlayed(mThisActivity);
            }
            // Only members get the duration written to usage, keyed by lesson id and content type;
            // the played mark above applies to any BVStoryBook.
            if (Global.user.amIMember()) {
                Global.user.usage.setVideoDurationNow(mStoryBook.getLessonId(), mReadDuration, mStoryBook.getContentType());
                mReadDuration = 0;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the web view and its timers while hidden keeps page scripts and media from
        // running in the background; onResume undoes both.
        mWebviewHelper.getWebView().onPause();
        mWebviewHelper.getWebView().pauseTimers();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mWebviewHelper.getWebView().onResume();
        mWebviewHelper.getWebView().resumeTimers();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebviewHelper.destroyWebView();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the screen closes only through the
        // confirm button's finish(); every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MDialog mDialog = new MDialog(mThisActivity);
            mDialog.setTitle(SkinResourcesUtils.getString(R.string.title_t_shi));
            mDialog.setMessage(SkinResourcesUtils.getString(R.string.message_dig_sure_exit_live_room_no_speaking));
            mDialog.addNoAction(SkinResourcesUtils.getString(R.string.button_q_xiao), null);
            mDialog.addYesAction(SkinResourcesUtils.getString(R.string.button_q_ding), new MDialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
