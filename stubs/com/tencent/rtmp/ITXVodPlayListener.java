// Stand-in for Tencent LiteAV player (com.tencent.rtmp, part of the LiteAV SDK: a native decoder
// and CDN streams that can't run or be reached here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
