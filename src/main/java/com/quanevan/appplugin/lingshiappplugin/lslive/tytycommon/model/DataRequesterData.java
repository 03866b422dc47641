/*
 * Holds the accumulated item list for a paged list, merging each page a requester delivers into
 * one ArrayList and using a set of item IDs to skip items it already holds. receivePage is the
 * entry point: a start position of 0 wipes the list and the ID set first, and later pages are
 * appended or written into place. getDataList returns the backing list itself, so callers see
 * later merges.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataRequesterData<DATATYPE> {
    // 防重复添加
    private Set<String> mDataIdSet = new HashSet<String>();
    private List<DATATYPE> mDataList = new ArrayList<DATATYPE>();
    /**
     * When true, items implementing iIDObj are appended only if their ID is new; when false, every
     * page is appended whole and startPos is not used.
     */
    private boolean mPreventDuplicate = true;

    public void setPreventDuplicate(boolean preventDuplicate) {
        this.mPreventDuplicate = preventDuplicate;
    }

    // 收到分页数据
    public void receivePage(int startPos, List<DATATYPE> pageDatas, LSError error) {
        if (startPos == 0)
            clearData();
        if (pageDatas != null) {
            // A start past the end is pulled back to the end so set() below never indexes beyond
            // the list; e.g. 5 items held and startPos 20 gives startPos 5.
            if (startPos > mDataList.size())
                startPos = mDataList.size();

            if (mPreventDuplicate) {
                for (int i = 0; i < pageDatas.size(); ++i) {
                    DATATYPE dataItem = pageDatas.get(i);
                    // Items with an ID are appended at the end when the ID is new, ignoring
                    // startPos; only items without an ID are written at startPos, overwriting what
                    // sits there and appending once the position reaches the end.
                    if (dataItem instanceof iIDObj) {
                        String itemId = ((iIDObj) dataItem).getID();
                        if (!mDataIdSet.contains(itemId)) {
                            mDataList.add(dataItem);
                            mDataIdSet.add(itemId);
                        }
                    } else {
                        if (startPos >= mDataList.size()) {
                            mDataList.add(dataItem);
                        } else {
                            mDataList.set(startPos, dataItem);
                        }
                        ++startPos;
                    }
                }
            } else {
                mDataList.addAll(pageDatas);
            }
        }
    }

    // 收到一次性的数据
    public void receiveArray(List<DATATYPE> arrayData, LSError error) {
        // Treats the array as a first page, so the list ends up holding only its items.
        clearData();
        receivePage(0, arrayData, error);
    }

    public void clearData() {
        mDataIdSet.clear();
        mDataList.clear();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mDataList.size())
            mDataList.remove(position);
    }

    public void insertItem(int position, DATATYPE dataItem) {
        // Only positions inside the current list are accepted; a position equal to the size, which
        // would append, is ignored, as is any negative one.
        if (position >= 0 && position < mDataList.size())
            mDataList.add(position, dataItem);
    }

    /**
     * Replaces the list with datalist's items and rebuilds the ID set from them, so later
     * duplicate checks in receivePage match the new contents; null leaves both empty.
     */
    public void resetData(List<DATATYPE> datalist) {
        mDataList.clear();
        mDataIdSet.clear();
        if (datalist != null)
            mDataList.addAll(datalist);
        for (DATATYPE dataItem : mDataList) {
            if (dataItem instanceof iIDObj)
                mDataIdSet.add(((iIDObj) dataItem).getID());
        }
    }

    public List<DATATYPE> getDataList() {
        return mDataList;
    }

    public int getDataCount() {
        return mDataList.size();
    }

    public DATATYPE getData(int position) {
        return mDataList.get(position);
    }

}
