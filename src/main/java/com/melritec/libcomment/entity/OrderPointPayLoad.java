package com.melritec.libcomment.entity;

import com.melritec.common.global.entity.Stock;

import java.io.Serializable;
import java.util.Objects;

/**
 * An order a member shared in a post (an article's media payload of kind 1): the stock, buy or
 * sell, price and quantity, when it was placed, and its type: 1 = a regular order, any other = a
 * custom (conditional) order, whose trigger is its condition text. stock is the post's own quote of
 * counter_id when the post lists it.
 */
public class OrderPointPayLoad implements Serializable {
    private String counter_id;
    private int order_type;
    private String side;
    private String price;
    private String quantity;
    private String condition;
    private String created_at;
    private Stock stock;

    public String getCounter_id() { return counter_id; }
    public void setCounter_id(String counter_id) { this.counter_id = counter_id; }
    public int getOrder_type() { return order_type; }
    public void setOrder_type(int order_type) { this.order_type = order_type; }
    public String getSide() { return side; }
    public void setSide(String side) { this.side = side; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { this.condition = condition; }
    public String getCreated_at() { return created_at; }
    public void setCreated_at(String created_at) { this.created_at = created_at; }
    public Stock getStock() { return stock; }
    public void setStock(Stock stock) { this.stock = stock; }

    /** The stock's name when known, else the symbol of its counter id (ST/US/TSLA → TSLA). */
    public String stockName() {
        if (stock != null && stock.getName() != null && !stock.getName().isEmpty()) {
            return stock.getName();
        }
        if (counter_id == null) {
            return "";
        }
        return counter_id.substring(counter_id.lastIndexOf('/') + 1);
    }

    /** "Buy 100 @ 320.00": the side, then the quantity and price that are given. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("sell".equalsIgnoreCase(side) ? "Sell" : "Buy");
        if (quantity != null && !quantity.isEmpty()) sb.append(' ').append(quantity);
        if (price != null && !price.isEmpty()) sb.append(" @ ").append(price);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderPointPayLoad)) return false;
        OrderPointPayLoad that = (OrderPointPayLoad) o;
        return order_type == that.order_type && Objects.equals(counter_id, that.counter_id) && Objects.equals(side, that.side)
                && Objects.equals(price, that.price) && Objects.equals(quantity, that.quantity)
                && Objects.equals(condition, that.condition) && Objects.equals(created_at, that.created_at)
                && Objects.equals(stock == null ? null : stock.getCounter_id(), that.stock == null ? null : that.stock.getCounter_id());
    }

    @Override
    public int hashCode() {
        return Objects.hash(counter_id, order_type, side, price, quantity, condition, created_at);
    }
}
