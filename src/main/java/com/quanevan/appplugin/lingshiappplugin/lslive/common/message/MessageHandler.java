/*
 * Dispatches Android Handler messages by id to registered callbacks held only through weak
 * references. registerMessage gives each registration a rising id and returns a holder for it. The
 * send methods post a Message whose what carries the id and whose obj carries the payload.
 * handleMessage runs on the handler's thread, calls each live callback whose id matches, and
 * prunes callbacks that have been garbage-collected.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.message;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MessageHandler extends Handler {
    private ArrayList<MessageItem> mMessageItems = new ArrayList<>();
    /**
     * Registrations made while handleMessage is iterating wait here, because adding to
     * mMessageItems during the loop would make its iterator throw ConcurrentModificationException.
     */
    private ArrayList<MessageItem> mTmpMessageItems = new ArrayList<>();
    private boolean mProcessingMessage = false;
    private int mIdIncrease = 0;

    /**
     * 注册 MessageCallback
     */
    public MessageCallbackHolder registerMessage(int messageId, iMessageCallback messageCallback) {

        // Ids start at 1 and increase by one per registration, so two registrations for the same
        // messageId still get distinct ids.
        MessageItem messageItem = new MessageItem(++mIdIncrease, messageId, messageCallback);
        if (mProcessingMessage) {
            mTmpMessageItems.add(messageItem);
        } else {
            mMessageItems.add(messageItem);
        }
        MessageCallbackHolder holder = new MessageCallbackHolder(messageItem);
        return holder;
    }

    /**
     * 发送一条 message
     */
    public void sendMessage(int messageId) {
        Message msg = Message.obtain();
        msg.what = messageId;
        this.sendMessage(msg);
    }

    /**
     * 发送一条 message
     */
    public void sendMessage(int messageId, Object object) {
        Message msg = Message.obtain();
        msg.what = messageId;
        msg.obj = object;
        this.sendMessage(msg);
    }

    /**
     * 发送一条 message
     */
    public void sendMessageDelay(int messageId, Object object, int delay) {
        Message msg = Message.obtain();
        msg.what = messageId;
        msg.obj = object;
        this.sendMessageDelayed(msg, delay);
    }

    /**
     * 处理message
     */
    @Override
    public void handleMessage(Message msg) {

        ArrayList<MessageItem> outOfDate = new ArrayList<>();

        mProcessingMessage = true;
        for (MessageItem messageItem : mMessageItems) {
            iMessageCallback messageCallback = messageItem.messageCallback.get();
            if (messageCallback == null) {
                outOfDate.add(messageItem);
            } else {
                if (messageItem.messageId == msg.what) {
                    messageCallback.onNotifyMessage(messageItem.id, msg.obj);
                }
            }
        }

        // Deferred items are merged only after the loop, so a callback registered inside
        // onNotifyMessage first fires on the next matching message.
        for (MessageItem item : mTmpMessageItems) {
            mMessageItems.add(item);
        }
        mTmpMessageItems.clear();

        // Removal also waits until after the loop to avoid the same iterator error; entries whose
        // callback was collected are cleared in one pass.
        for (MessageItem item : outOfDate) {
            mMessageItems.remove(item);
        }
        mProcessingMessage = false;
    }

    /**
     * message 数据类
     */
    public class MessageItem {
        int id;
        int messageId;
        WeakReference<iMessageCallback> messageCallback;

        MessageItem(int id, int messageId, iMessageCallback messageCallback) {
            this.id = id;
            this.messageId = messageId;
            this.messageCallback = new WeakReference<>(messageCallback);
        }
    }
}
