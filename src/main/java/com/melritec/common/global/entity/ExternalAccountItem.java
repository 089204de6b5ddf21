package com.melritec.common.global.entity;

/** An account of a third-party platform linked to the member, and the organisation it belongs to. */
public class ExternalAccountItem {
    public Org org;
    public String account_no;
    public String state;

    /** The platform's organisation; external_id identifies it. */
    public static class Org {
        public String external_id;
        public String name;
        public String logo;
    }
}
