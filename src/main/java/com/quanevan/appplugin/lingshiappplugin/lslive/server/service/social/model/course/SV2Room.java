package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import java.io.Serializable;

/**
 * A live room as the server describes it.
 */
public class SV2Room implements Serializable {
    public String cloudRoomId;
    public String teacherId;
    public String imAccessKey;
    public long txWhiteBoardId;
    public String txGroupId;
    public eLiveUserType liveUserType;
    public boolean canWhite;
    public boolean openWhiteBoard;
    public boolean hasSubStream;
    public boolean hasHand;
    public boolean filter2RecordAsZero;
    public String id;
    public String title;
    public String lectureId;
    public String uniqueKey;
    public String startTime;
    public String pullUrl;
    public String screenPullUrl;
    public boolean hasSpeak;
    public boolean mute;
    public boolean silentMode;
}
