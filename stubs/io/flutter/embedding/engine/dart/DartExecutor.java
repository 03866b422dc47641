/*
 * Stand-in for the Flutter embedding (not served from Maven Central; the Dart side is not in this
 * repository): a small host that routes channel messages between native handlers and whatever
 * stands in for Dart.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a channel's messages from Dart to the native handler set for it, and native messages to
 * the receiver that stands in for Dart.
 */
public class DartExecutor implements BinaryMessenger {
    /** What stands in for Dart: gets every message native code sends on any channel. */
    public interface DartReceiver {
        void onMessage(String channel, Object message, BinaryReply reply);
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private DartReceiver dartReceiver;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void setDartReceiver(DartReceiver receiver) {
        dartReceiver = receiver;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        DartReceiver receiver = dartReceiver;
        if (receiver != null) {
            receiver.onMessage(channel, message, callback);
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * A message from Dart: goes to the channel's handler, or is answered null (not implemented)
     * when the channel has none, as Flutter does.
     */
    public void sendFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
