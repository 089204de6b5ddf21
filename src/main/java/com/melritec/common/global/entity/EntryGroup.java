package com.melritec.common.global.entity;

/** The asset page's menu entries (WealthApi.getMenuForAssets, POST /v1/menu_for_assets). */
public class EntryGroup {

    /** One menu entry of the answer. */
    public static class EntryBean {
    }

    /** One entry asked for in the request's "list". */
    public static class EntryParam {
    }

    /** A menu of the asset page: its key, title and link. */
    public static class EntryMenu {
        public String key;
        public String title;
        public String url;
    }
}
