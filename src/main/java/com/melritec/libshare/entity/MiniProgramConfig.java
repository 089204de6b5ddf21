package com.melritec.libshare.entity;

import java.io.Serializable;

/**
 * How one kind of content is shared as a mini-program card: the mini-program's user name, its page
 * path and the fallback web page, both with ":id" where the content's id goes.
 */
public class MiniProgramConfig implements Serializable {
    private String user_name;
    private String path;
    private String webpage_url;

    public String getUserName() {
        return user_name;
    }

    public void setUserName(String userName) {
        this.user_name = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWebpageUrl() {
        return webpage_url;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpage_url = webpageUrl;
    }
}
