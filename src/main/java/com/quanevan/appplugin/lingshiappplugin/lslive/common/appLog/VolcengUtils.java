/*
 * Resolves an activity key, and an id key within that activity, to display names loaded from the
 * android_id_mapping XML resource. Lookups go through getMappingAv, which checks a per-key cache
 * first and then scans the list that getMappingAVList parses lazily on first use.
 * updateMappingAVList drops both the cache and the list and parses again, so later lookups see the
 * current resources. The name lookups return an empty string when no mapping is found.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.model.MappingAV;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.model.MappingId;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.loader.SkinManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VolcengUtils {
    /**
     * Holds only successful lookups; a key with no match is not stored, so each such lookup scans
     * the whole list again.
     */
    private Map<String, MappingAV> avCacheMap = new HashMap();
    private Context mContext;
    /**
     * Null until the first lookup or update parses the XML.
     */
    private List<MappingAV> mappingAVList;

    public VolcengUtils(Context context) {
        this.mContext = context;
    }

    public String getAVName(String avKey) {
        if (!TextUtils.isEmpty(avKey)) {
            MappingAV mappingAv = getMappingAv(avKey);
            if (mappingAv != null) {
                return mappingAv.getAvName();
            }
        }
        return "";
    }

    public String getIdName(String avKey, String idKey) {
        if (!TextUtils.isEmpty(avKey)) {
            // A key such as "Home_scene_2" is cut to "Home" before lookup; getAVName does not
            // strip this suffix.
            if (avKey.contains("_scene_")) {
                avKey = avKey.split("_scene_")[0];
            }
            MappingAV mappingAv = getMappingAv(avKey);
            if (mappingAv != null) {
                MappingId mappingId = mappingAv.getMappingId(idKey);
                if (mappingId != null) {
                    return mappingId.getIdName();
                }
            }
        }
        return "";
    }

    public MappingAV getMappingAv(String avKey) {
        MappingAV mappingAV = this.avCacheMap.get(avKey);
        if (mappingAV != null) {
            return mappingAV;
        }
        // On a cache miss the list is searched in order, and the first entry whose key matches is
        // cached and returned.
        List<MappingAV> mappingAVList = getMappingAVList();
        if (mappingAVList != null) {
            for (MappingAV candidate : mappingAVList) {
                if (avKey.equals(candidate.getAvKey())) {
                    this.avCacheMap.put(avKey, candidate);
                    return candidate;
                }
            }
        }
        return mappingAV;
    }

    public void updateMappingAVList() {
        synchronized (this) {
            this.avCacheMap.clear();
            if (this.mappingAVList != null) {
                // The old list is emptied in place before being replaced, so a list obtained
                // earlier from getMappingAVList becomes empty.
                this.mappingAVList.clear();
            }
            this.mappingAVList = parseIdXml();
        }
    }

    public List<MappingAV> getMappingAVList() {
        if (this.mappingAVList == null) {
            this.mappingAVList = parseIdXml();
        }
        return this.mappingAVList;
    }

    public List<MappingAV> parseIdXml() {
        List<MappingAV> arrayList = new ArrayList();
        XmlResourceParser xml = null;
        try {
            // Skin resources are preferred, and the context's own resources are the fallback when
            // the skin manager returns none.
            Resources resources = SkinManager.getInstance().getResources();
            if (resources == null) {
                resources = this.mContext.getResources();
            }
            xml = resources.getXml(R.xml.android_id_mapping);
            MappingAV mappingAV = null;
            // For example, an activity element with name "A" and value "Home" that holds an id
            // element with name "btn" and value "Buy" yields one MappingAV("A", "Home") holding
            // one MappingId("btn", "Buy").
            for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = xml.getName();
                        if ("activity".equals(name) || "id".equals(name)) {
                            String nameAttr = xml.getAttributeValue(null, "name");
                            String valueAttr = xml.getAttributeValue(null, "value");
                            if ("activity".equals(name)) {
                                mappingAV = new MappingAV(nameAttr, valueAttr);
                            }
                            if ("id".equals(name)) {
                                MappingId mappingId = new MappingId(nameAttr, valueAttr);
                                // An id element that appears before any activity element is
                                // dropped.
                                if (mappingAV != null) {
                                    mappingAV.mIdList.add(mappingId);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xml.getName();
                        if ("activity".equals(name)) {
                            // An activity enters the result only when its end tag is reached.
                            arrayList.add(mappingAV);
                            break;
                        }
                        break;
                    default:
                        continue;
                }
            }
        } catch (Resources.NotFoundException e) {
            // Parse errors are only logged; the activities completed before the failure are still
            // returned.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
        return arrayList;
    }
}
