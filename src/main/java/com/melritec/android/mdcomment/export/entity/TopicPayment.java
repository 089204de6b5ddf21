package com.melritec.android.mdcomment.export.entity;

import com.melritec.common.global.entity.User;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The payment part of a paid or rewardable post: the amount (in whole units of currency) a reader
 * pays to read it or gives as a reward, whether this member has paid, and who has paid (the count
 * and the first few members).
 */
public class TopicPayment implements Serializable {
    private int amount;
    private String currency;
    private boolean paid;
    private int users_count;
    private List<User> users;

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public boolean isPaid() { return paid; }
    public void setPaid(boolean paid) { this.paid = paid; }
    public int getUsers_count() { return users_count; }
    public void setUsers_count(int users_count) { this.users_count = users_count; }
    public List<User> getUsers() { return users; }
    public void setUsers(List<User> users) { this.users = users; }

    /** "5 USD": the amount and its currency. */
    public String amountText() {
        return currency == null || currency.isEmpty() ? String.valueOf(amount) : amount + " " + currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopicPayment)) return false;
        TopicPayment that = (TopicPayment) o;
        return amount == that.amount && paid == that.paid && users_count == that.users_count && Objects.equals(currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currency, paid, users_count);
    }
}
