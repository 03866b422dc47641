/*
 * Holds arbitrary objects in memory under string keys, through one lazily created shared instance;
 * values stay until clearData or clearAll removes them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 暂存数据工具类
 */
public class DataHolder {
    private static DataHolder instance;

    public static DataHolder getInstance(){
        if (instance==null){
            synchronized(DataHolder.class){
                if(instance==null){
                    instance=new DataHolder();
                }
            }
        }
        return instance;
    }

    private Map<String,Object> map=new HashMap<>();

    /**
     * 存储数据到内存
     * @param key
     * @param object
     */
    public void saveData(String key,Object object){
        map.put(key,object);
    }

    /**
     * 根据key获取数据
     * @param key
     * @return
     */
    public Object getData(String key){
        // Returns null both for a missing key and for a key stored with a null value.
        return map.get(key);
    }

    /**
     * 根据key清除数据
     */
    public void clearData(String key){
        map.remove(key);
    }

    /**
     * 清除所有数据
     */
    public void clearAll(){
        map.clear();
    }
}
