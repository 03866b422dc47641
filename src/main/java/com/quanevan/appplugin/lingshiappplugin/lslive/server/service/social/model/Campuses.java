package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * One campus of an institution.
 */
public class Campuses implements Serializable {
    public String id;
    public String title;
    public String shortTitle;
}
