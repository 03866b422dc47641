/*
 * Carries the title, description and public flag for a merchandise item, with id, list index and
 * snapshot URL set separately as public fields. The three-argument constructor leaves id and
 * snapshotUrl null and index at 0, and toString lists all six fields.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class SMdseArgu implements Serializable {

    public String id ;

    public String title;
    public String desc;

    public boolean isPublic;

    public int index;

    // 给外面使用的
    public String snapshotUrl;

    public SMdseArgu() { }

    public SMdseArgu(String title, String desc, boolean isPublic) {
        this.title = title;
        this.desc = desc;
        this.isPublic = isPublic;
    }

    @Override
    public String toString() {
        return "SMdseArgu{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", isPublic=" + isPublic +
                ", index=" + index +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                '}';
    }
}
