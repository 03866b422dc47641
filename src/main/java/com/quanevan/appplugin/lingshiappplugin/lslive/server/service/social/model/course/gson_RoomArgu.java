package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

public class gson_RoomArgu {
    public SRoomArgu RoomArgu;

    public gson_RoomArgu(SRoomArgu argu) {
        this.RoomArgu = argu;
    }
}
