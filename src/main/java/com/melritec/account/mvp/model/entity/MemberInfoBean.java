package com.melritec.account.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/** The member info answer (/v2/member/info): the member's level and the verifications it holds. */
public class MemberInfoBean {
    public String member_id;
    public String nickname;
    public String avatar;
    /** The member's phone, its country code, and email ("" or absent when none). */
    public String mobile;
    public String country_code;
    public String email;
    /** The frame (decoration image address) the member wears around the avatar. */
    public String avatar_frame;
    /** The member's settings, when the answer carries them. */
    public com.melritec.android.mdaccount.export.utils.SettingInfo setting;
    public LevelInfo level_info = new LevelInfo();

    public static class LevelInfo {
        public List<VerifyInfo> verify_info = new ArrayList<>();
    }
}
