package com.melritec.android.mdcomment.export.entity;

import com.melritec.common.global.entity.MemberSocialProfile;

import java.io.Serializable;

/** A member profile a page asks to share as a card: the profile and its page url. */
public class MemberSocialProfileShare implements Serializable {
    public MemberSocialProfile profile;
    public String url;
}
