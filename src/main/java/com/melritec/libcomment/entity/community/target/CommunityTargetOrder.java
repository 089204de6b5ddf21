package com.melritec.libcomment.entity.community.target;

/** A shared order (lb.social.service.Order): the stock, side and price. */
public class CommunityTargetOrder extends CommunityTarget {
    private String counter_id;
    private String side;
    private String price;

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
