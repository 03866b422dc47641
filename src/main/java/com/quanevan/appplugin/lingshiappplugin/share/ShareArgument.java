package com.quanevan.appplugin.lingshiappplugin.share;

/**
 * 分享参数, Flutter以JSON传入; platformName为分享渠道 (Wechat、WechatMoments、WechatFavorite、Wework、
 * QQ、QZone、Facebook、More、LinkToClipBoard、SaveToLocal)
 */
public class ShareArgument {
    public String platformName;
    private String title;
    private String text;
    private String imagePath;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
