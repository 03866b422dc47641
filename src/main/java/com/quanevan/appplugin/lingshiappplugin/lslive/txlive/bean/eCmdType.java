package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

/**
 * Commands of the live room sent as IM custom messages; id is the value carried in the message's
 * cmd/cmdo fields. canShowMessage marks the commands that appear in the chat list.
 */
public enum eCmdType {
    UNKNOW(0, CmdTypePriority.Low, false),
    LIVE_CREATE(1, CmdTypePriority.High, true),
    LIVE_CLOSE(2, CmdTypePriority.High, false),
    TEXT(3, CmdTypePriority.Normal, true),
    ENTER(4, CmdTypePriority.Normal, true),
    LEAVE(5, CmdTypePriority.Normal, true),
    HANDS_UP(6, CmdTypePriority.High, true),
    HANDS_DOWN(7, CmdTypePriority.High, true),
    LINK_MIC_REJECT(8, CmdTypePriority.High, true),
    LINK_MIC_AGREE(9, CmdTypePriority.High, false),
    LINK_MIC_CLOSE(10, CmdTypePriority.High, true),
    LINK_MIC_SUCCESS(11, CmdTypePriority.High, true),
    LINK_MIC_FAILED(12, CmdTypePriority.High, false),
    HANDS_BAN(13, CmdTypePriority.High, true),
    HANDS_ALLOW(14, CmdTypePriority.High, true),
    MESSAGE_BAN(15, CmdTypePriority.High, true),
    MESSAGE_ALLOW(16, CmdTypePriority.High, true),
    OPEN_WB(17, CmdTypePriority.High, false),
    CLOSE_WB(18, CmdTypePriority.High, false),
    UP_PLATFORM(19, CmdTypePriority.High, false),
    DOWN_PLATFORM(20, CmdTypePriority.High, false),
    OPEN_MIC(21, CmdTypePriority.High, false),
    CLOSE_MIC(22, CmdTypePriority.High, false),
    MIC_BAN(23, CmdTypePriority.High, true),
    LINK_MIC_HEART_BEAT(24, CmdTypePriority.Low, false),
    GIVE_FLOWERS(25, CmdTypePriority.Normal, true),
    ANSWER_CARD_START(26, CmdTypePriority.High, false),
    ANSWER_CARD_SUBMIT(27, CmdTypePriority.High, false),
    ANSWER_CARD_END(28, CmdTypePriority.High, false),
    OPEN_SUBSTREAM(29, CmdTypePriority.High, false),
    CLOSE_SUBSTREAM(30, CmdTypePriority.High, false),
    REMOVE_MIC_BAN(31, CmdTypePriority.High, true),
    ANSWER_CARD_RIGHT(32, CmdTypePriority.High, false),
    SEAT_LIST(33, CmdTypePriority.Low, false),
    CLEAR_H5WHITEBOARDDRAW(34, CmdTypePriority.High, false),
    TIMER_START(35, CmdTypePriority.High, false),
    TIMER_PAUSE(36, CmdTypePriority.High, false),
    TIMER_END(37, CmdTypePriority.High, false),
    LIVE_ROLLCALL_START(38, CmdTypePriority.High, false),
    LIVE_ROLLCALL_END(39, CmdTypePriority.High, false),
    DICE_START(40, CmdTypePriority.High, false),
    DICE_END(41, CmdTypePriority.High, false),
    LIVE_RESPONDER_START(42, CmdTypePriority.High, false),
    LIVE_RESPONDER_CALL(43, CmdTypePriority.High, false),
    LIVE_RESPONDER_END(44, CmdTypePriority.High, false),
    LIVE_RESPONDER_CLOSE(45, CmdTypePriority.High, false),
    UPLOAD_ROOM_STATUS(46, CmdTypePriority.Low, false),
    LIVE_AUTHORIZED_BRUSH(47, CmdTypePriority.High, false),
    LIVE_UNAUTHORIZED_BRUSH(48, CmdTypePriority.High, false),
    LIVE_STU_NO_MIC(49, CmdTypePriority.High, false),
    LIVE_TEA_SWITCH_STATUS_ON(50, CmdTypePriority.High, false),
    LIVE_TEA_SWITCH_STATUS_OFF(51, CmdTypePriority.High, false);

    public final int id;
    public final CmdTypePriority timMsgPriority;
    public final boolean canShowMessage;
    // Commands shown in the chat list as "sender: receiver, CMD" for debugging; none are marked.
    public final boolean isDebugCmd = false;

    eCmdType(int id, CmdTypePriority timMsgPriority, boolean canShowMessage) {
        this.id = id;
        this.timMsgPriority = timMsgPriority;
        this.canShowMessage = canShowMessage;
    }
}
