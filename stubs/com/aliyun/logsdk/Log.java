// Stand-in for Aliyun Log Service Android SDK (com.aliyun.logsdk: it posts to Aliyun's log service,
// which can't be reached from here): one log entry, its time and its fields.
package com.aliyun.logsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private int time = (int) (System.currentTimeMillis() / 1000);
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void PutTime(int time) {
        this.time = time;
    }

    public void PutContent(String key, String value) {
        contents.put(key, value);
    }

    public int GetTime() {
        return time;
    }

    public Map<String, String> GetContent() {
        return contents;
    }
}
