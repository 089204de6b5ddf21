package com.melritec.common.global.entity;

/** The member who last logged in on this device, kept for the quick re-login screen. */
public class LastMember {
    private String memberId;
    private String nickname;
    private String avatar;
    private boolean certification;
    private boolean biometric;
    private String bioToken;

    public LastMember() {
    }

    public LastMember(String memberId, String nickname, String avatar, boolean certification) {
        this.memberId = memberId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.certification = certification;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isCertification() {
        return certification;
    }

    /** Whether this member turned on fingerprint/face login. */
    public boolean isBiometric() {
        return biometric;
    }

    public void setBiometric(boolean biometric) {
        this.biometric = biometric;
    }

    public String getBioToken() {
        return bioToken;
    }

    /** The token a biometric login sends; setting one turns biometric login on. */
    public void setBioToken(String bioToken) {
        this.bioToken = bioToken;
        this.biometric = bioToken != null && !bioToken.isEmpty();
    }

    /** The biometric login's key id and secret of this member (bio login signs its token with them). */
    private String bio_id;
    private String bio_s;

    public String getBio_id() {
        return bio_id;
    }

    public void setBio_id(String bio_id) {
        this.bio_id = bio_id;
    }

    public String getBio_s() {
        return bio_s;
    }

    public void setBio_s(String bio_s) {
        this.bio_s = bio_s;
    }
}
