/*
 * Course-level command payload that adds the lecture id, public-screen text and seat list to the
 * base command fields. Its constructors pass the command type and timestamp up to the base class.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import java.util.List;

public class CourseMsgData extends IMCustomMsgBase {
    public String lid;    // 课程id
    public String txt;    // 公屏使用
    public List<String> sl;   // 座位列表

    public CourseMsgData(CourseMsgData courseMsgData) {
        super(courseMsgData);
        this.lid = courseMsgData.lid;
        this.txt = courseMsgData.txt;
        // The seat list reference is shared with the source object rather than copied, so changes
        // to one list show in both messages.
        this.sl = courseMsgData.sl;
    }

    public CourseMsgData() {
        super();
    }

    public CourseMsgData(String lectureId, eCmdType eCmdType, long timeStamp) {
        super(eCmdType, timeStamp);
        this.lid = lectureId;
    }

    public CourseMsgData(String lectureId, eCmdType eCmdType, long timeStamp, String uid) {
        super(eCmdType, timeStamp, uid);
        this.lid = lectureId;
    }

    public void SetSeatList(List<String> _seatList) {
        sl = _seatList;
    }
}
