// Stand-in for Aliyun Log Service Android SDK (com.aliyun.logsdk: it posts to Aliyun's log service,
// which can't be reached from here): a topic and source with their logs.
package com.aliyun.logsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {

    public String date;
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() throws JSONException {
        JSONObject group = new JSONObject();
        group.put("__topic__", topic);
        group.put("__source__", source);
        JSONArray array = new JSONArray();
        for (Log log : logs) {
            JSONObject item = new JSONObject();
            item.put("__time__", log.GetTime());
            for (Map.Entry<String, String> e : log.GetContent().entrySet()) {
                item.put(e.getKey(), e.getValue());
            }
            array.put(item);
        }
        group.put("__logs__", array);
        return group.toString();
    }
}
