package com.melritec.common.global.entity;

/** One kind of identity verification the member can use, with its display name. */
public class KindData {
    public String kind;
    public String verify_name;

    public KindData() {
    }

    public KindData(String kind, String verifyName) {
        this.kind = kind;
        this.verify_name = verifyName;
    }
}
