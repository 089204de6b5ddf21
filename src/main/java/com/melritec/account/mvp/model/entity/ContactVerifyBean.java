package com.melritec.account.mvp.model.entity;

import java.util.List;

/** Two-factor contact data: how a login or trade session can be verified. */
public class ContactVerifyBean {

    /** A verification target the member picked: type 1 its phone, 2 its email. */
    public int type;
    public Phone phone;
    public Email email;

    /** One verification method: type 1 phone, 2 email; other types go through the ID card. */
    public static class ContactBean {
        public int type;
        public ContactInfo contact;
    }

    /** The member's contact ways: the phones it can be reached at. */
    public static class ContactInfo {
        public List<PhoneBean> phones;
    }

    /** One phone of the member: contact_type "1" is the phone used for verification. */
    public static class PhoneBean {
        public String contact_type;
        public String country_code;
        /** The number as shown (masked). */
        public String mobile;
        public String mobile_cipher;
    }

    /** The methods on offer, plus the credentials the app keeps for the next screen. */
    public static class ContactVerifyList {
        public List<ContactBean> tfa_list;
        public transient String account;
        public transient String password;
    }

    /** One organisation account the member can verify with its ID number. */
    public static class OrgAccountBean {
        public String account_no;
        public String name;
        /** The organisation (its capital-account channel) the account is held at. */
        public Organization organization;
        /** The account's phone: encrypted number and country code. */
        public Phone phone;
    }

    public static class OrgAccountList {
        public List<OrgAccountBean> org_list;
        public transient String account;
        public transient String password;
    }

    public static class Organization {
        public String account_channel;
        public String name;
    }

    public static class Phone {
        public String mobile_cipher;
        public String country_code;
    }

    public static class Email {
        public String email_cipher;
    }
}
