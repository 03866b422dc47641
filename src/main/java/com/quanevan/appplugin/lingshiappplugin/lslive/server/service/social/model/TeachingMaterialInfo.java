package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class TeachingMaterialInfo implements Serializable {
    public long id;
    public String name;
}
