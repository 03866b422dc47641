/*
 * Keeps entries both in an insertion-ordered list and in a map by key, so callers get ordered
 * iteration and lookup by key. Every change must go through these methods to keep the two in step.
 * getDatas returns the live list itself, so edits made to it bypass the map.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EntryList<K, T extends EntryList.Key<K>> {
    private List<T> mDatas = new ArrayList<>();
    private Map<K, T> mMapDatas = new HashMap<>();

    public interface Key<K> {
        K getKey();
    }

    /**
     * Uses the entry's own key and makes no duplicate check; an existing map entry for that key is
     * replaced.
     */
    public void add(T data) {
        mDatas.add(data);
        mMapDatas.put(data.getKey(), data);
    }

    /**
     * Ignores the call when the key is already mapped, leaving the old entry in place.
     */
    public void add(K key, T data) {
        if (mMapDatas.containsKey(key)) {
            LSLogUtils.d( "ID 已存在" );
            return;
        }
        mDatas.add(data);
        mMapDatas.put(key, data);
    }

    public void put(K key, T data) {
        if (mMapDatas.containsKey(key)) {
            // When the key is already present, this removes every list element whose key equals
            // it, then appends data. A replaced entry therefore moves to the end of the list.
            Iterator<T> iterator = mDatas.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next();
                if (t.getKey() != null && t.getKey().equals(key) || t.getKey() == key) {
                    iterator.remove();
                }
            }
            mDatas.add(data);
        } else if (!mDatas.contains(data)) {
            mDatas.add(data);
        }
        mMapDatas.put(key, data);
    }

    public T get(K key) {
        return mMapDatas.get(key);
    }

    public void remove(K key) {
        // Finds the element through the map and removes it from the list by equality.
        Key k = mMapDatas.get(key);
        mDatas.remove(k);
        mMapDatas.remove(key);
    }

    public void remove(T data) {
        K key = data.getKey();
        mMapDatas.remove(key);
        mDatas.remove(data);
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
