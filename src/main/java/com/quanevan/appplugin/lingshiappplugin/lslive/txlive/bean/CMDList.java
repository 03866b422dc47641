/*
 * Maps numeric command ids to their eCmdType constants through a table filled once when the class
 * loads. parse turns the cmd integer of a received message back into a type by looking up this
 * table. Only ids registered in the static block can be resolved, so a constant left out of the
 * table cannot be parsed even though it exists in eCmdType.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import java.util.HashMap;
import java.util.Map;

public class CMDList {
    /**
     * Keys are the eCmdType id values; if two constants shared an id, the later put would
     * overwrite the earlier one.
     */
    private static final Map<Integer, eCmdType> sMap = new HashMap<>();

    static {
        sMap.put(eCmdType.UNKNOW.id, eCmdType.UNKNOW);
        sMap.put(eCmdType.LIVE_CREATE.id, eCmdType.LIVE_CREATE);
        sMap.put(eCmdType.LIVE_CLOSE.id, eCmdType.LIVE_CLOSE);
        sMap.put(eCmdType.TEXT.id, eCmdType.TEXT);
        sMap.put(eCmdType.ENTER.id, eCmdType.ENTER);
        sMap.put(eCmdType.LEAVE.id, eCmdType.LEAVE);
        sMap.put(eCmdType.HANDS_UP.id, eCmdType.HANDS_UP);
        sMap.put(eCmdType.HANDS_DOWN.id, eCmdType.HANDS_DOWN);
        sMap.put(eCmdType.LINK_MIC_REJECT.id, eCmdType.LINK_MIC_REJECT);
        sMap.put(eCmdType.LINK_MIC_AGREE.id, eCmdType.LINK_MIC_AGREE);
        sMap.put(eCmdType.LINK_MIC_CLOSE.id, eCmdType.LINK_MIC_CLOSE);
        sMap.put(eCmdType.LINK_MIC_SUCCESS.id, eCmdType.LINK_MIC_SUCCESS);
        sMap.put(eCmdType.LINK_MIC_FAILED.id, eCmdType.LINK_MIC_FAILED);
        sMap.put(eCmdType.HANDS_BAN.id, eCmdType.HANDS_BAN);
        sMap.put(eCmdType.HANDS_ALLOW.id, eCmdType.HANDS_ALLOW);
        sMap.put(eCmdType.MESSAGE_BAN.id, eCmdType.MESSAGE_BAN);
        sMap.put(eCmdType.MESSAGE_ALLOW.id, eCmdType.MESSAGE_ALLOW);
        sMap.put(eCmdType.OPEN_WB.id, eCmdType.OPEN_WB);
        sMap.put(eCmdType.CLOSE_WB.id, eCmdType.CLOSE_WB);
        sMap.put(eCmdType.UP_PLATFORM.id, eCmdType.UP_PLATFORM);
        sMap.put(eCmdType.DOWN_PLATFORM.id, eCmdType.DOWN_PLATFORM);
        sMap.put(eCmdType.OPEN_MIC.id, eCmdType.OPEN_MIC);
        sMap.put(eCmdType.CLOSE_MIC.id, eCmdType.CLOSE_MIC);
        sMap.put(eCmdType.MIC_BAN.id, eCmdType.MIC_BAN);
        sMap.put(eCmdType.LINK_MIC_HEART_BEAT.id, eCmdType.LINK_MIC_HEART_BEAT);
        sMap.put(eCmdType.GIVE_FLOWERS.id, eCmdType.GIVE_FLOWERS);
        sMap.put(eCmdType.ANSWER_CARD_START.id, eCmdType.ANSWER_CARD_START);
        sMap.put(eCmdType.ANSWER_CARD_SUBMIT.id, eCmdType.ANSWER_CARD_SUBMIT);
        sMap.put(eCmdType.ANSWER_CARD_END.id, eCmdType.ANSWER_CARD_END);
        sMap.put(eCmdType.OPEN_SUBSTREAM.id, eCmdType.OPEN_SUBSTREAM);
        sMap.put(eCmdType.CLOSE_SUBSTREAM.id, eCmdType.CLOSE_SUBSTREAM);
        sMap.put(eCmdType.REMOVE_MIC_BAN.id, eCmdType.REMOVE_MIC_BAN);
        sMap.put(eCmdType.ANSWER_CARD_RIGHT.id, eCmdType.ANSWER_CARD_RIGHT);
        sMap.put(eCmdType.SEAT_LIST.id, eCmdType.SEAT_LIST);
        sMap.put(eCmdType.CLEAR_H5WHITEBOARDDRAW.id, eCmdType.CLEAR_H5WHITEBOARDDRAW);
        sMap.put(eCmdType.TIMER_START.id, eCmdType.TIMER_START);
        sMap.put(eCmdType.TIMER_PAUSE.id, eCmdType.TIMER_PAUSE);
        sMap.put(eCmdType.TIMER_END.id, eCmdType.TIMER_END);
        sMap.put(eCmdType.LIVE_ROLLCALL_START.id, eCmdType.LIVE_ROLLCALL_START);
        sMap.put(eCmdType.LIVE_ROLLCALL_END.id, eCmdType.LIVE_ROLLCALL_END);
        sMap.put(eCmdType.DICE_START.id, eCmdType.DICE_START);
        sMap.put(eCmdType.DICE_END.id, eCmdType.DICE_END);
        sMap.put(eCmdType.LIVE_RESPONDER_START.id, eCmdType.LIVE_RESPONDER_START);
        sMap.put(eCmdType.LIVE_RESPONDER_CALL.id, eCmdType.LIVE_RESPONDER_CALL);
        sMap.put(eCmdType.LIVE_RESPONDER_END.id, eCmdType.LIVE_RESPONDER_END);
        sMap.put(eCmdType.LIVE_RESPONDER_CLOSE.id, eCmdType.LIVE_RESPONDER_CLOSE);
        sMap.put(eCmdType.UPLOAD_ROOM_STATUS.id, eCmdType.UPLOAD_ROOM_STATUS);
        sMap.put(eCmdType.LIVE_AUTHORIZED_BRUSH.id, eCmdType.LIVE_AUTHORIZED_BRUSH);
        sMap.put(eCmdType.LIVE_UNAUTHORIZED_BRUSH.id, eCmdType.LIVE_UNAUTHORIZED_BRUSH);
        sMap.put(eCmdType.LIVE_STU_NO_MIC.id, eCmdType.LIVE_STU_NO_MIC);
        sMap.put(eCmdType.LIVE_TEA_SWITCH_STATUS_ON.id, eCmdType.LIVE_TEA_SWITCH_STATUS_ON);
        sMap.put(eCmdType.LIVE_TEA_SWITCH_STATUS_OFF.id, eCmdType.LIVE_TEA_SWITCH_STATUS_OFF);
    }


    /**
     * For example, parse(eCmdType.TEXT.id) returns TEXT, while an id not put in the table returns
     * null rather than UNKNOW, so callers must check for null.
     */
    public static eCmdType parse(int cmdId) {
        return sMap.get(cmdId);
    }
}
