// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// which history to fetch.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {

    int count;
    V2TIMMessage lastMsg;
    String groupID;
    String userID;

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
