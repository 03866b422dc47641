/*
 * Serializable holder for a list of users plus a group id, with helpers that replace the list,
 * append to it or pull user ids from it; the add methods create the list if it is missing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.user;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserList implements Serializable {

    public List<SUser> users;

    public UserList() {
    }

    /**
     * Stores the given list itself, so later adds also change the caller's list.
     */
    public UserList(List<SUser> users){
        this.users=users;
    }



    /**
     * Clears first, so the list ends with exactly this one user; addMultipleUser appends instead.
     */
    public void addUser(SUser user){
        if(users == null) {
            users= new ArrayList<>();
        }
        users.clear();
        users.add(user);
    }

    public void addMultipleUser(SUser user){
        if(users == null) {
            users= new ArrayList<>();
        }
        users.add(user);
    }

    public void addUsers(List<SUser> list){
        if(users == null) {
            users= new ArrayList<>();
        }
        users.clear();
        users.addAll(list);
    }

    /**
     * Reused by every getUserIds call: it is cleared and refilled, so a list returned earlier
     * changes on the next call.
     */
    List<String> userIds = new ArrayList();

    public List<String> getUserIds(){
        userIds.clear();
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                userIds.add(users.get(i).userId);
            }
        }
        return userIds;
    }

    private String gruopId;

    public String getGruopId() {
        return gruopId;
    }

    public void setGruopId(String gruopId) {
        this.gruopId = gruopId;
    }

    public List<SUser> getUsers() {
        return users;
    }
}
