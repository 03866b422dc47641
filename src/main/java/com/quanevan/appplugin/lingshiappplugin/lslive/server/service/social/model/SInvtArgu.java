/*
 * Carries one inventory update request: the kind of change, a quantity with its unit, and
 * free-text comments. All four are set through the constructor and listed by toString.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class SInvtArgu implements Serializable {

    public eInvtUpdateType invtAct;
    public int quantity;
    public String unit;
    public String comments;


    public SInvtArgu(eInvtUpdateType invtAct, int quantity, String unit, String comments) {
        this.invtAct = invtAct;
        this.quantity = quantity;
        this.unit = unit;
        this.comments = comments;
    }

    @Override
    public String toString() {
        return "SInvtArgu{" +
                "invtAct=" + invtAct +
                ", quantity=" + quantity +
                ", unit='" + unit + '\'' +
                ", comments='" + comments + '\'' +
                '}';
    }
}
