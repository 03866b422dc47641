/*
 * Keeps users grouped by a string key and mirrors them into the inherited flat users list. That
 * list is rebuilt from every non-null, non-empty group whenever a map is given or a group is
 * added, and it follows the map's key iteration order.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.user;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGroupList extends UserList {

    /**
     * Maps each group key to its users; the inherited users list is derived from this map.
     */
    public Map<String, List<SUser>> mUsersMap;

    public UserGroupList() {
    }

    public UserGroupList(List<SUser> users) {
        super(users);
    }

    /**
     * A null map becomes an empty HashMap, which leaves users as an empty list.
     */
    public UserGroupList(Map<String, List<SUser>> usersMap){
        mUsersMap=usersMap;
        users=new ArrayList<>();
        if(mUsersMap == null){
            mUsersMap = new HashMap<>();
        }
        if(mUsersMap != null && !mUsersMap.isEmpty()) {
            for (String key : mUsersMap.keySet()) {
                if(mUsersMap.containsKey(key)) {
                    List<SUser> users_one = mUsersMap.get(key);
                    if(users_one != null && !users_one.isEmpty()) {
                        users.addAll(users_one);
                    }
                }
            }
        }
    }

    /**
     * Replaces the group stored under groupName, then clears and refills users from all groups, so
     * users added through the inherited single-user methods are dropped.
     */
    public void addUsers(String groupName, List<SUser> usersList){
        if(mUsersMap == null){
            mUsersMap = new HashMap<>();
        }
        if(users == null){
            users = new ArrayList<>();
        }
        mUsersMap.put(groupName, usersList);
        users.clear();
        if(mUsersMap != null && !mUsersMap.isEmpty()) {
            for (String key : mUsersMap.keySet()) {
                if(mUsersMap.containsKey(key)) {
                    List<SUser> users_one = mUsersMap.get(key);
                    if(users_one != null && !users_one.isEmpty()) {
                        users.addAll(users_one);
                    }
                }
            }
        }
    }

}
