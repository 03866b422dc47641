package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * A content category. tempIsBook and categoryLogoUrl are set locally when a module is shown as a
 * single book.
 */
public class LSCategory implements Serializable {
    public String id;
    public String title;
    public String paidBookTypeKey;
    public String categoryLogoUrl;
    public transient boolean tempIsBook;
}
