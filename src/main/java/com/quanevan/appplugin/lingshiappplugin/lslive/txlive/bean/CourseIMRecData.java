/*
 * A received course message that adds the sender id to the course fields, and whose toString also
 * shows the text and the sender.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

public class CourseIMRecData extends CourseMsgData {

    public String senderId;

    public String toString() {
        return super.toString() + ",text" + txt + ", senderId" + senderId;
    }

    public CourseIMRecData() {
        super();
    }

    public CourseIMRecData(String roomId, eCmdType eCmdType, long timeStamp, String uid) {
        super(roomId, eCmdType, timeStamp, uid);
    }

}
