package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;

/**
 * Who is in a live room: the teacher, the assistant and a page of students.
 */
public class V2RoomOnlineResponse extends ServiceResponse {
    public SV2Room v2Room;
    public SLiveOnlineUser teacher;
    public SLiveOnlineUser assistant;
    public List<SLiveOnlineUser> liveUsers;
    public int totalOnline;
    public int total;
}
