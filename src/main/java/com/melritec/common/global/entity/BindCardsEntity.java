/*
 * Wraps the member's bound bank cards. Each BindCard is a serializable bean holding the card id,
 * holder name, certificate number, card number and phone, all kept as text with no checks.
 */
package com.melritec.common.global.entity;

import java.io.Serializable;
import java.util.List;

/** The member's bound bank cards. */
public class BindCardsEntity {
    /**
     * Null until it is set or read, so callers check it before iterating; an empty list means no
     * cards.
     */
    private List<BindCard> list;

    public List<BindCard> getList() {
        return list;
    }

    public void setList(List<BindCard> list) {
        this.list = list;
    }

    /**
     * Serializable on its own, so a single card can be passed on without its wrapper.
     */
    public static class BindCard implements Serializable {
        private String card_id;
        private String name;
        private String cert_no;
        private String card_no;
        private String mobile;

        public String getCard_id() { return card_id; }
        public void setCard_id(String card_id) { this.card_id = card_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCert_no() { return cert_no; }
        public void setCert_no(String cert_no) { this.cert_no = cert_no; }
        public String getCard_no() { return card_no; }
        public void setCard_no(String card_no) { this.card_no = card_no; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
