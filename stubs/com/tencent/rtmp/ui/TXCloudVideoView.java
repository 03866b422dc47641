// Stand-in for Tencent LiteAV's video view (part of the LiteAV/TRTC SDK, whose renderer can't run
// here): a plain FrameLayout. Made around a SurfaceView, it stands for
// that view, so showing or hiding it shows or hides the SurfaceView. Nothing is drawn into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private SurfaceView surfaceView;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TXCloudVideoView(SurfaceView surfaceView) {
        super(surfaceView.getContext());
        this.surfaceView = surfaceView;
    }

    public void setUserId(String userId) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (surfaceView != null) {
            surfaceView.setVisibility(visibility);
        }
    }

    public void onDestroy() {
        removeAllViews();
    }
}
