/*
 * Holds static command tables that decide how cached or queued IM commands are treated. The first
 * table lists commands that only matter to users who are online. The second groups commands that
 * override one another, so a newer command of the same group can replace an older one. The third
 * lists commands kept out of the logs. All three are built once when the class loads, and the
 * methods only read them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class CmdHelper {

    private static final List<Integer> onlyOnlineCmdList = new ArrayList<>();
    /**
     * Each key maps to the list of every command in its group, including the key itself.
     */
    private static final Map<Integer, List<Integer>> onlyHandleNewMap = new HashMap<>();
    private static final List<Integer> unwantedLogList = new ArrayList<>();

    static {
        AddOnlyOnlineCmdList(eCmdType.GIVE_FLOWERS);
        AddOnlyOnlineCmdList(eCmdType.SEAT_LIST);

        AddOnlyOnlineCmdList(eCmdType.TEXT);

        AddOnlyOnlineCmdList(eCmdType.LINK_MIC_HEART_BEAT);

        AddOnlyOnlineCmdList(eCmdType.ANSWER_CARD_START);
        AddOnlyOnlineCmdList(eCmdType.ANSWER_CARD_SUBMIT);
        AddOnlyOnlineCmdList(eCmdType.ANSWER_CARD_END);
        AddOnlyOnlineCmdList(eCmdType.ANSWER_CARD_RIGHT);

        AddOnlyOnlineCmdList(eCmdType.LIVE_RESPONDER_START);
        AddOnlyOnlineCmdList(eCmdType.LIVE_RESPONDER_CALL);
        AddOnlyOnlineCmdList(eCmdType.LIVE_RESPONDER_CLOSE);
        AddOnlyOnlineCmdList(eCmdType.LIVE_RESPONDER_END);

        AddOnlyOnlineCmdList(eCmdType.LIVE_ROLLCALL_START);
        AddOnlyOnlineCmdList(eCmdType.LIVE_ROLLCALL_END);

        AddOnlyOnlineCmdList(eCmdType.DICE_START);
        AddOnlyOnlineCmdList(eCmdType.DICE_END);


        // The same list object is stored under both ids, so looking up either UP_PLATFORM or
        // DOWN_PLATFORM returns the whole pair.
        List<Integer> list = new ArrayList<>();
        list.add(eCmdType.UP_PLATFORM.id);
        list.add(eCmdType.DOWN_PLATFORM.id);
        onlyHandleNewMap.put(eCmdType.UP_PLATFORM.id, list);
        onlyHandleNewMap.put(eCmdType.DOWN_PLATFORM.id, list);

        list  = new ArrayList<>();
        list.add(eCmdType.OPEN_WB.id);
        list.add(eCmdType.CLOSE_WB.id);
        onlyHandleNewMap.put(eCmdType.OPEN_WB.id, list);
        onlyHandleNewMap.put(eCmdType.CLOSE_WB.id, list);

        list  = new ArrayList<>();
        list.add(eCmdType.OPEN_SUBSTREAM.id);
        list.add(eCmdType.CLOSE_SUBSTREAM.id);
        onlyHandleNewMap.put(eCmdType.OPEN_SUBSTREAM.id, list);
        onlyHandleNewMap.put(eCmdType.CLOSE_SUBSTREAM.id, list);

        list  = new ArrayList<>();
        list.add(eCmdType.TIMER_START.id);
        list.add(eCmdType.TIMER_PAUSE.id);
        list.add(eCmdType.TIMER_END.id);
        onlyHandleNewMap.put(eCmdType.TIMER_START.id, list);
        onlyHandleNewMap.put(eCmdType.TIMER_PAUSE.id, list);
        onlyHandleNewMap.put(eCmdType.TIMER_END.id, list);
    }

    static {
        unwantedLogList.add(eCmdType.UNKNOW.id);
        unwantedLogList.add(eCmdType.SEAT_LIST.id);
        unwantedLogList.add(eCmdType.TEXT.id);
        unwantedLogList.add(eCmdType.LINK_MIC_HEART_BEAT.id);
    }

    private static void AddOnlyOnlineCmdList(eCmdType cmdType) {
        onlyOnlineCmdList.add(cmdType.id);
    }

    // 不发送给离线用户的cmd
    public static boolean needSendOffline(int cmd) {
        if(onlyOnlineCmdList.contains(cmd))
            return false;
        return true;
    }

    public static boolean isGroupCmdType(Integer cmd) {
        return onlyHandleNewMap.containsKey(cmd);
    }

    /**
     * Compares each queued item's cmdo, not its cmd, against the group; the int is unboxed, so the
     * comparison is numeric. For example, TIMER_PAUSE against a queue holding an item whose cmdo
     * is TIMER_START gives true, while an empty queue or an ungrouped cmd gives false.
     */
    public static boolean isExistsInTheGroup(Integer cmd, PriorityQueue<CourseIMRecData> queue) {
        List<Integer> groupList = onlyHandleNewMap.get(cmd);
        if (groupList == null || groupList.size() == 0)
            return false;
        for (CourseIMRecData imRecData : queue) {
            for(Integer groupCmd : groupList) {
                if( imRecData.cmdo == groupCmd )
                    return true;
            }
        }
        return false;
    }

    // 不需要打印的cmd
    public static boolean isWantedLog(int cmd) {
        if(unwantedLogList.contains(cmd))
            return false;
        return true;
    }
}
