/*
 * Wraps one Tencent IM conversation, group or single user, for sending and receiving course
 * messages in one live room. Outgoing messages go through a pending list where only the head is in
 * flight, and each send result starts the next one. Incoming custom elements are parsed from JSON
 * into CourseIMRecData and kept only when their lid matches the room key. Survivors go to weakly
 * held listeners, first those registered for the command type, then those registered for all
 * messages. getHistoryMessage replays history newer than the offline time, then drains
 * mRecMsgQueue, so live messages buffered meanwhile are delivered after the replayed ones.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CMDList;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CmdHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CmdTypePriority;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseMsgData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.IMCustomMsgBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.ImMessageReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.iReceiveImMessageHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSCustmIMMessageElem;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSIMMessageElem;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSImageIMMessageElem;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSLocationIMMessageElem;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSTXV2IMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSTextIMMessageElem;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ILSOnRecvIMMessages;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.queue.MessageQueueItem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LSIMConversation {

    /**
     * Runtime simple class name, used only as a prefix in printMessage logs.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Page size for each history request; also the starting capacity of the priority queue in
     * parseHistoryMessage.
     */
    private static final int HISTORY_MSG_COUNT = 20;
    /**
     * Most history pages fetched per walk, so one walk collects at most 5 × 20 = 100 messages.
     */
    private static final int MAX_GET_MESSAGE_COUNT = 5;
    /**
     * Listener lists per command type; the map is guarded by its own monitor and each list by its
     * own, and entries are weak, so a listener stays only while something else holds it.
     */
    private final Map<eCmdType, List<WeakReference<iReceiveCustomMessageListener>>> mMessageMap = new HashMap<>();
    V2TIMMessageManager _imMessageManager;
    private final String identifier;
    private final String mImAccessKey;
    private final boolean _isGroupMsg;
    /**
     * Weak references to listeners that get every matching command, after the per-type ones.
     */
    private final List<WeakReference<iReceiveCustomMessageListener>> mReceiveAll = new ArrayList<>();
    /**
     * Outgoing send queue; the head is the message in flight and is popped only when its SDK
     * callback fires.
     */
    private final LinkedList<MessageQueueItem> mPendingMessage = new LinkedList<>();
    /**
     * Pages collected by doGetMessage; cleared before a first fetch and again after parsing.
     */
    private final List<IIMMessage> mHistoryMessages = new ArrayList<>();
    /**
     * Buffer for received messages that is filled outside this class and emptied only by
     * startHandleRecMsg.
     */
    private final LinkedBlockingQueue<IIMMessage> mRecMsgQueue = new LinkedBlockingQueue<>();

    public LinkedBlockingQueue<IIMMessage> getRecMsgQueue() {
        return mRecMsgQueue;
    }

    public LSIMConversation(V2TIMMessageManager im, String id, boolean isGroup, String liveRoomId) {
        _imMessageManager = im;
        identifier = id;
        mImAccessKey = liveRoomId;
        _isGroupMsg = isGroup;
    }

    public boolean isGroupMsg() {
        return _isGroupMsg;
    }


    public long getUnreadMessageNum() {
        return 0;
    }

    public void getLocalChatHistory(int lastMsgSeq, IIMMessage lastMsg, final ILSOnRecvIMMessages callback) {

    }

    public void getChatHistory(int count, IIMMessage lastMsg, final ILSOnRecvIMMessages callback) {

    }

    /**
     * Only a first fetch does anything. Both outcomes end in startHandleRecMsg, directly on
     * failure with nothing collected or through parseHistoryMessage. A failed walk that still
     * gathered pages is parsed like a success.
     */
    public void getHistoryMessage(boolean isFirstFetch) {
        if (isFirstFetch) {
            mHistoryMessages.clear();
            doGetMessage(MAX_GET_MESSAGE_COUNT, null, success -> {
                if (success || mHistoryMessages.size() > 0) {
                    LSLogUtils.dTim("Success 拉取历史消息, 共%d条,\n%s", mHistoryMessages.size(), mHistoryMessages.toString());
                    List<IIMMessage> historyMsges = filterMessage(mHistoryMessages);
                    parseHistoryMessage(historyMsges);
                    mHistoryMessages.clear();
                } else {
                    startHandleRecMsg();
                }
            });
        }
    }

    /**
     * Pages backwards from lastMsg, HISTORY_MSG_COUNT at a time, until the oldest message of a
     * page is no newer than mInOfflineTime or remainSvrCount pages were fetched. Any error or empty page ends the walk with false, even
     * if earlier pages were already collected in mHistoryMessages.
     */
    private void doGetMessage(int remainSvrCount, IIMMessage lastMsg, iAsyncCallListener listener) {
        // Callers shown never reach this with zero: the first call passes 5 and recursion needs
        // remainSvrCount > 1.
        if (remainSvrCount <= 0)
            return;
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setCount(HISTORY_MSG_COUNT); //消息数量
        if (lastMsg != null) {
            option.setLastMsg(lastMsg.getTIMMessage()); //拉取的起始消息
        }
        // Exactly one of group ID or user ID is set, chosen by the conversation type.
        if (_isGroupMsg) {
            option.setGroupID(identifier);
        } else {
            option.setUserID(identifier);
        }
        _imMessageManager.getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages == null || v2TIMMessages.size() == 0) {
                    listener.onFinish(false);
                } else {
                    List<LSTXV2IMMessage> msges = LSTXV2IMMessage.creatListFromTIMMessages(v2TIMMessages);
                    mHistoryMessages.addAll(msges);
                    // The code treats the last element of a page as the oldest and anchors the
                    // next page on it.
                    IIMMessage oldestMsg = msges.get(msges.size() - 1);
                    // Strictly newer than the offline time means more may be missing. E.g. offline
                    // time 1000, oldest at 1005 with 3 pages left: fetch again; oldest at 1000
                    // stops, and filterMessage still keeps that message since it uses >=.
                    if (oldestMsg.timestamp() > LVIMManager.getInstance().mInOfflineTime && remainSvrCount > 1) {
                        doGetMessage(remainSvrCount - 1, oldestMsg, listener);
                    } else {
                        listener.onFinish(true);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                LSLogUtils.dTim("Error 拉取历史消息，%d, %s", code, desc);
                listener.onFinish(false);
            }
        });
    }

    /**
     * Returns null for null or empty input, which parseHistoryMessage treats as nothing to replay.
     * Otherwise keeps messages whose timestamp is at or after LVIMManager's mInOfflineTime.
     */
    private List<IIMMessage> filterMessage(List<IIMMessage> originMsges) {
        if (originMsges == null || originMsges.size() == 0)
            return null;
        List<IIMMessage> filterMsges = new ArrayList<>();
        for (IIMMessage msg : originMsges) {
            if (msg.timestamp() >= LVIMManager.getInstance().mInOfflineTime)
                filterMsges.add(msg);
        }
        return filterMsges;
    }

    /**
     * Collects every custom element of msg that parses and whose lid equals mImAccessKey. Elements
     * are walked with the message's own getNextElem cursor, which this method does not reset.
     */
    private List<CourseIMRecData> timMsgToRecData(IIMMessage msg) {
        List<CourseIMRecData> recDatas = new ArrayList<>();
        if (msg != null) {
            LSIMMessageElem lsimMessageElem = msg.getNextElem();
            while (lsimMessageElem != null) {
                if (lsimMessageElem instanceof LSCustmIMMessageElem) {
                    LSCustmIMMessageElem lsCustmIMMessageElem = (LSCustmIMMessageElem) lsimMessageElem;
                    CourseIMRecData data = parseIMRecFromJson(msg.getSender(), lsCustmIMMessageElem);
                    if (data == null) {
                        // An element that fails to parse is skipped; the cursor must advance
                        // before continue or the loop would not end.
                        lsimMessageElem = msg.getNextElem();
                        continue;
                    }
                    if (data.lid != null && data.lid.equals(mImAccessKey)) {
                        recDatas.add(data);
                    }
                }
                lsimMessageElem = msg.getNextElem();
            }
        }
        return recDatas;
    }

    /**
     * The do/while(false) lets the empty case break out and still reach startHandleRecMsg at the
     * end.
     */
    private void parseHistoryMessage(List<IIMMessage> messages) {
        do {
            //默认为20条
            if (messages == null || messages.size() == 0)
                break;
            // Orders commands by ascending t, so replay runs oldest first whatever order the pages
            // came in.
            PriorityQueue<CourseIMRecData> priorityQueue = new PriorityQueue<>(HISTORY_MSG_COUNT, (a, b) -> (int) (a.t - b.t));
            for (int i = 0; i < messages.size(); i++) {
                IIMMessage message = messages.get(i);
                // Own messages and those without a peer are not replayed.
                if (message.isSelf())
                    continue;
                if (message.getPear() == null)
                    continue;
                List<CourseIMRecData> recDatas = timMsgToRecData(message);
                if (recDatas.size() == 0)
                    continue;
                for (CourseIMRecData data : recDatas) {
                    // For grouped command types a data is offered only when
                    // CmdHelper.isExistsInTheGroup finds none of its group already queued, so the
                    // first one met in list order is kept.
                    if (CmdHelper.isGroupCmdType(data.cmdo)) {
                        if (!CmdHelper.isExistsInTheGroup(data.cmdo, priorityQueue))
                            priorityQueue.offer(data);
                    } else {
                        priorityQueue.offer(data);
                    }
                }
            }
            while (!priorityQueue.isEmpty()) {
                CourseIMRecData data = priorityQueue.poll();
                // History replay keys on cmdo and falls back to cmd only when cmdo is UNKNOW, the
                // opposite preference from the live path in notifyCustom.
                int cmd = data.cmdo;
                if (cmd == eCmdType.UNKNOW.id)
                    cmd = data.cmd;
                doRecCallback(cmd, data);
            }
        } while (false);
        startHandleRecMsg();
    }

    public String getIdentifier() {
        return identifier;
    }

    /*-----------------------------begin 发送消息接口-----------------------------*/

    public void sendCustomMessage(IMCustomMsgBase msg, final ISendMesageCallback callback) {
        // A custom message is sent online-only unless its offline flag is set; its queue command
        // type comes from its cmd.
        IIMMessage message = buildMsgFromCustom(msg);
        sendMessage(message, !msg.offline, CMDList.parse(msg.cmd), callback);
    }

    public void sendSoundMessage(boolean isOnline, String path, long durations, ISendMesageCallback callback) {
        // Sound, image, face, location and video sends are all queued with the TEXT command type,
        // which only matters for the flower check in sendNextMessage.
        IIMMessage soundMsg = buildSoundMsg(path, durations);
        sendMessage(isOnline, soundMsg, eCmdType.TEXT, callback);
    }

    public void sendImageMessage(boolean isOnline, String path, ISendMesageCallback callback) {
        IIMMessage imgMsg = buildImageMsg(path);
        sendMessage(isOnline, imgMsg, eCmdType.TEXT, callback);
    }

    public void sendFaceMessage(boolean isOnline, byte[] data, int index, ISendMesageCallback callback) {
        IIMMessage faceMsg = buildFaceMsg(data, index);
        sendMessage(isOnline, faceMsg, eCmdType.TEXT, callback);
    }

    public void sendLocationMessage(boolean isOnline, LSLocationIMMessageElem locElem, ISendMesageCallback callback) {
        IIMMessage locMsg = buildLocationMsg(locElem);
        sendMessage(isOnline, locMsg, eCmdType.TEXT, callback);
    }

    public void sendVideoMessage(boolean isOnline, String videoPath, String snapshotPath, int durations, String type, ISendMesageCallback callback) {
        IIMMessage videMsg = buildVideoMsg(videoPath, snapshotPath, durations, type);
        sendMessage(isOnline, videMsg, eCmdType.TEXT, callback);
    }

    /**
     * Appends to the pending list; only when the new item is the sole one does it start sending,
     * because otherwise a send is in flight and its callback will start the next one.
     */
    public void sendMessage(boolean isOnline, IIMMessage message, eCmdType cmdType, ISendMesageCallback callback) {
        synchronized (mPendingMessage) {
            mPendingMessage.addLast(new MessageQueueItem(isOnline, message, cmdType, callback));
            if (mPendingMessage.size() == 1) {
                sendNextMessage();
            }
        }
    }

    /**
     * Skips the pending list and the flower rule and hands the message straight to the SDK as
     * online-only.
     */
    public void sendCustomMessageSync(IMCustomMsgBase msg, final ISendMesageCallback callback) {
        IIMMessage message = buildMsgFromCustom(msg);
        sendMessageSync(message, callback);
    }

    /**
     * Success reports the caller's own message wrapper, not one built from the SDK result, and
     * both outcomes are logged.
     */
    public void sendMessageSync(IIMMessage message, final ISendMesageCallback callback) {
        sendMessage(message, true, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage timMessage) {
                if (callback != null)
                    callback.onSuccess(message);
                printMessage(message, "onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null)
                    callback.onError(code, desc);
                printMessage(message, "onError");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Same queueing as the public sendMessage with parameters in another order.
     */
    private void sendMessage(IIMMessage message, boolean isOnline, eCmdType cmdType, ISendMesageCallback callback) {
        synchronized (mPendingMessage) {
            mPendingMessage.addLast(new MessageQueueItem(isOnline, message, cmdType, callback));
            if (mPendingMessage.size() == 1) {
                sendNextMessage();
            }
        }
    }

    /**
     * Static, so the counter in printMessage logs is shared by every conversation and climbs once
     * per log.
     */
    private static int index = 0;

    /**
     * Resets the element cursor first, then logs only text and custom elements; other element
     * kinds are walked but not printed.
     */
    private void printMessage(IIMMessage message, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag).append(" send messageId = ").append(message.getMsgId()).append("index: ").append(index++);
        builder.append("items {");
        message.resetNextElem();
        LSIMMessageElem element = message.getNextElem();
        while (element != null) {
            if (element instanceof LSTextIMMessageElem) {
                builder.append("{TIMTextElem: ");
                builder.append(((LSTextIMMessageElem) element).getText());
                builder.append("}");
            } else if (element instanceof LSCustmIMMessageElem) {
                builder.append("{TIMCustomElem: ");
                builder.append(((LSCustmIMMessageElem) element).getDataJson());
                builder.append("}");
            }
            element = message.getNextElem();
        }
        builder.append(" }");
        LSLogUtils.d("%s: %s", TAG, builder.toString());
    }

    /**
     * Skips head items with no message or when there is no manager, popping them without any
     * callback. The chosen item stays at the head while its send is in flight.
     */
    private void sendNextMessage() {
        MessageQueueItem item;
        while (true) {
            synchronized (mPendingMessage) {
                item = mPendingMessage.peekFirst();
            }
            if (item == null)
                return;
            if (item.message == null || _imMessageManager == null) {
                synchronized (mPendingMessage) {
                    mPendingMessage.pop();
                }
                continue;
            }
            break;
        }
        // Flowers are always sent as offline (stored) messages
        boolean isOnline = item.isOnline && item.cmdType != eCmdType.GIVE_FLOWERS;
        // The adjusted isOnline goes to the SDK, but the callbacks below test the item's own
        // isOnline flag.
        sendMessage(item.message, isOnline, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                final MessageQueueItem item;
                synchronized (mPendingMessage) {
                    // The pop and the start of the next send happen under one lock, so a
                    // concurrent sendMessage cannot see a size of 1 and send twice; the re-entrant
                    // monitor allows sendNextMessage to lock again.
                    item = mPendingMessage.pop();
                    sendNextMessage();
                }
                // Success is reported only for items queued as online, so the offline copy queued
                // by sendCourseCmdMsg with the same callback does not report a second success;
                // errors are reported for both.
                if (item.callback != null && item.isOnline) {
                    item.callback.onSuccess(new LSTXV2IMMessage(v2TIMMessage));
                    printMessage(item.message, "onSuccess");
                }
            }

            @Override
            public void onError(int code, String desc) {
                final MessageQueueItem item;
                synchronized (mPendingMessage) {
                    item = mPendingMessage.pop();
                    sendNextMessage();
                }
                if (item != null) {
                    if (item.callback != null) {
                        item.callback.onError(code, desc);
                        printMessage(item.message, "onError");
                    }
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * isOnline becomes the SDK's online-only flag: true means the message is not stored and will
     * not come back in history. No offline push info is passed.
     */
    private void sendMessage(IIMMessage message, boolean isOnline, final V2TIMSendCallback<V2TIMMessage> callback) {
        String userID = _isGroupMsg ? null : identifier;
        String groupID = _isGroupMsg ? identifier : null;
        _imMessageManager.sendMessage(message.getTIMMessage(), userID, groupID, message.getMsgPriority(), isOnline, null, callback);
    }

    /**
     * Queues the command, and for types CmdHelper.needSendOffline selects also queues an offline
     * copy after it, sharing one callback.
     */
    public void sendCourseCmdMsg(CourseMsgData data, final ISendMesageCallback callback) {
        sendCustomMessage(data, callback);
        if (CmdHelper.needSendOffline(data.cmd)) {
            CourseMsgData data1 = new CourseMsgData(data);
            data1.SetOffline(true);
            sendCustomMessage(data1, callback);
        }
    }

    public void sendCmdMsg(eCmdType cmd, long timestampLong, String fromUserId, final ISendMesageCallback callback) {
        // The room key mImAccessKey is passed in so receivers' lid checks can match this room.
        CourseMsgData data = new CourseMsgData(mImAccessKey, cmd, timestampLong, fromUserId);
        sendCourseCmdMsg(data, callback);
    }

    public void sendCmdMsgText(eCmdType cmd, long timestampLong, String fromUserId, String txt, final ISendMesageCallback callback) {
        CourseMsgData data = new CourseMsgData(mImAccessKey, cmd, timestampLong, fromUserId);
        data.txt = txt;
        sendCourseCmdMsg(data, callback);
    }

    public void sendCmdMsgExtObj(eCmdType cmd, long timestampLong, String fromUserId, String txt, Object obj, final ISendMesageCallback callback) {
        CourseMsgData data = new CourseMsgData(mImAccessKey, cmd, timestampLong, fromUserId);
        data.txt = txt;
        if (obj != null) {
            // An extra object is serialized to JSON with Gson and carried in ej; null leaves ej
            // untouched.
            data.ej = new Gson().toJson(obj);
        }
        sendCourseCmdMsg(data, callback);
    }

    /**
     * A null text reports error -1 at once through the callback, which must then be non-null. Text
     * never gets the offline copy that sendCourseCmdMsg can add.
     */
    public void sendTextMsg(final String txt, long timestampLong, final ISendMesageCallback callback) {
        if (txt == null) {
            callback.onError(-1, "发送内容为空");
            return;
        }
        CourseMsgData data = new CourseMsgData(mImAccessKey, eCmdType.TEXT, timestampLong);
        data.txt = txt;
        sendCustomMessage(data, callback);
    }

    /*-----------------------------end 发送消息接口-----------------------------*/

    public static long getCurTimeSeconds(long currentTimeMillis) {
        // Integer division truncates, e.g. 1999 ms gives 1 second.
        return currentTimeMillis / 1000;
    }

    /*-----------------------------begin 接收消息接口-----------------------------*/

    public void startHandleRecMsg() {
        // Polls until empty; the null check ends the loop if another thread drained the last item
        // between isEmpty and poll.
        while (!mRecMsgQueue.isEmpty()) {
            IIMMessage message = mRecMsgQueue.poll();
            if (message == null)
                break;
            onNewMessages(message);
        }
    }

    /**
     * Delivers each custom element of msg on its own, using the message's element cursor without
     * resetting it.
     */
    public void onNewMessages(IIMMessage msg) {
        if (msg == null)
            return;
        LSIMMessageElem element = msg.getNextElem();
        while (element != null) {
            if (element instanceof LSCustmIMMessageElem) {
                notifyCustom(msg, (LSCustmIMMessageElem) element);
            }
            element = msg.getNextElem();
        }
    }

    /**
     * senderId is overwritten with the IM sender, not taken from the JSON. Only JSON syntax errors
     * are caught and logged, giving null.
     */
    private CourseIMRecData parseIMRecFromJson(String fromUserId, LSCustmIMMessageElem custom) {
        CourseIMRecData ret = null;
        String dataStr = custom.getDataJson();
        try {
            ret = new Gson().fromJson(dataStr, CourseIMRecData.class);
            if (ret != null)
                ret.senderId = fromUserId;
        } catch (JsonSyntaxException e) {
            String msg = String.format("JsonSyntaxException：%s, %s", e.getMessage(), dataStr);
            LSLogUtils.dTimTag("CATCH_EXCEPTION", msg);
        }
        if (ret != null) {
            printNotifyCmdToAli(ret, dataStr);
        }
        return ret;
    }

    /**
     * Drops elements that fail to parse or belong to another room's lid.
     */
    private void notifyCustom(IIMMessage msg, LSCustmIMMessageElem elem) {
        if (elem == null)
            return;
        CourseIMRecData parseRet = parseIMRecFromJson(msg.getSender(), elem);
        if (parseRet == null)
            return;
        if (parseRet.lid == null || !parseRet.lid.equals(mImAccessKey))
            return;
        int cmd = parseRet.cmd;
        // Live messages key on cmd; cmdo is used only after LVIMManager reports the client has
        // been offline, and a command that stays UNKNOW is dropped.
        if (LVIMManager.getInstance().haveBeenOffline && cmd == eCmdType.UNKNOW.id)
            cmd = parseRet.cmdo;
        if (cmd != eCmdType.UNKNOW.id)
            doRecCallback(cmd, parseRet);
    }

    /**
     * Picks cmd, falling back to cmdo, and logs under the IM_RECEIVER tag only for commands
     * CmdHelper.isWantedLog selects; UNKNOW commands are not logged.
     */
    private void printNotifyCmdToAli(CourseIMRecData ret, String dataStr) {
        int cmd = ret.cmd;
        if (cmd == eCmdType.UNKNOW.id)
            cmd = ret.cmdo;
        if (eCmdType.UNKNOW.id == cmd)
            return;
        if (CmdHelper.isWantedLog(cmd))
            LSLogUtils.dTimTag("IM_RECEIVER", String.format("接收到信令: %s, Sender: %s, json: %s", CMDList.parse(cmd), ret.senderId, dataStr));
        else
            LSLogUtils.d("接收到信令: %s, Sender: %s, json: %s", CMDList.parse(cmd), ret.senderId, dataStr);
    }

    /**
     * The map lock is held only for the lookup; type-specific listeners are called before the
     * receive-all ones.
     */
    private void doRecCallback(int cmd, CourseIMRecData recData) {
        List<WeakReference<iReceiveCustomMessageListener>> listWeakRef;
        synchronized (mMessageMap) {
            listWeakRef = mMessageMap.get(CMDList.parse(cmd));
        }
        if (listWeakRef != null) {
            notifyAndClearList(listWeakRef, recData);
        }
        notifyAndClearList(mReceiveAll, recData);
    }

    /**
     * Copies live listeners and removes cleared references under the list lock. Callbacks run
     * after the lock is released, so a listener may register or send without holding it.
     */
    private void notifyAndClearList(List<WeakReference<iReceiveCustomMessageListener>> listWeakRef, CourseIMRecData recData) {
        ArrayList<iReceiveCustomMessageListener> listeners = new ArrayList<>();
        synchronized (listWeakRef) {
            Iterator<WeakReference<iReceiveCustomMessageListener>> iterator = listWeakRef.iterator();
            while (iterator.hasNext()) {
                WeakReference<iReceiveCustomMessageListener> listener = iterator.next();
                iReceiveCustomMessageListener theListener = listener.get();
                if (theListener != null)
                    listeners.add(theListener);
                else
                    iterator.remove();
            }
        }
        for (iReceiveCustomMessageListener listener : listeners) {
            if (listener != null) {
                // A throwing listener is logged and does not stop the remaining listeners.
                try {
                    listener.onReceive(recData);
                } catch (Exception e) {
                    String msg = String.format("直播发生异常, Message: %s, StackTrace: %s", e.getMessage(), Arrays.toString(e.getStackTrace()));
                    LSLogUtils.dLiveTag("CATCH_EXCEPTION", msg);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only a weak reference to the wrapper is kept, so the caller must hold the returned holder or
     * the registration can be collected and pruned. A null listener returns null.
     */
    public iReceiveImMessageHolder regReceiveAllMsg(iReceiveCustomMessageListener receiveCustomMessageListener) {
        if (receiveCustomMessageListener != null) {
            ImMessageReceiver receiver = new ImMessageReceiver(receiveCustomMessageListener);
            synchronized (mReceiveAll) {
                mReceiveAll.add(new WeakReference<>(receiver));
            }
            return receiver;
        }
        return null;
    }

    /**
     * Always returns a wrapper, but registers it only when both cmd and listener are non-null.
     * Locks the map and then the list, the same order doRecCallback and notifyAndClearList take
     * them.
     */
    public iReceiveImMessageHolder regReceiveMsg(eCmdType cmd, iReceiveCustomMessageListener receiveCustomMessageListener) {
        ImMessageReceiver receiver = new ImMessageReceiver(receiveCustomMessageListener);
        if (cmd != null && receiveCustomMessageListener != null) {
            synchronized (mMessageMap) {
                List<WeakReference<iReceiveCustomMessageListener>> listWeakRef = mMessageMap.get(cmd);
                if (listWeakRef == null) {
                    listWeakRef = new ArrayList<>();
                    mMessageMap.put(cmd, listWeakRef);
                }
                synchronized (listWeakRef) {
                    listWeakRef.add(new WeakReference<>(receiver));
                }
            }
        }
        return receiver;
    }

    /*-----------------------------end 接收消息接口-----------------------------*/

    private IIMMessage buildMsgFromCustom(IMCustomMsgBase custom) {
        // Priority comes from the command's CMDList entry; every other builder uses
        // CmdTypePriority.High.
        V2TIMMessage message = _imMessageManager.createCustomMessage(custom.toJsonByte());
        LSTXV2IMMessage ret = new LSTXV2IMMessage(message);
        ret.setMsgPriority(CMDList.parse(custom.cmd).timMsgPriority);
        return ret;
    }

    private IIMMessage buildSoundMsg(String path, long duration) {
        V2TIMMessage message = _imMessageManager.createSoundMessage(path, (int) duration);
        LSTXV2IMMessage ret = new LSTXV2IMMessage(message);
        ret.setMsgPriority(CmdTypePriority.High);
        return ret;
    }

    private IIMMessage buildImageMsg(String path) {
        //createImageMessage 可以创建文件作为负载的图片消息，然后使用 sendMessage 接口发送给对方，成功后返回 message 对象。imagePath 表示大图/原图的路径
        V2TIMMessage message = _imMessageManager.createImageMessage(path);
        LSTXV2IMMessage ret = new LSTXV2IMMessage(message);
        ret.setMsgPriority(CmdTypePriority.High);
        return ret;
    }

    private IIMMessage buildFaceMsg(byte[] data, int index) {
        V2TIMMessage message = _imMessageManager.createFaceMessage(index, data);
        LSTXV2IMMessage ret = new LSTXV2IMMessage(message);
        ret.setMsgPriority(CmdTypePriority.High);
        return ret;
    }

    public IIMMessage buildLocationMsg(LSLocationIMMessageElem locElem) {
        // The SDK takes the description, then longitude, then latitude.
        V2TIMMessage message = _imMessageManager.createLocationMessage(locElem.getDesc(), locElem.getLongitude(), locElem.getLatitude());
        LSTXV2IMMessage ret = new LSTXV2IMMessage(message);
        ret.setMsgPriority(CmdTypePriority.High);
        return ret;
    }

    public IIMMessage buildVideoMsg(String videoPath, String snapshotPath, int duration, String type) {
        V2TIMMessage message = _imMessageManager.createVideoMessage(videoPath, snapshotPath, duration, type);
        LSTXV2IMMessage ret = new LSTXV2IMMessage(message);
        ret.setMsgPriority(CmdTypePriority.High);
        return ret;
    }

    public static LSImageIMMessageElem createImageElem(String path) {
        return new LSImageIMMessageElem(path);
    }

    public static LSLocationIMMessageElem createLocationElem(String desc, float longitude, float latitude) {
        return new LSLocationIMMessageElem(desc, longitude, latitude);
    }
}
