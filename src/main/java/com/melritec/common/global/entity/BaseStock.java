package com.melritec.common.global.entity;

/** A stock in a watch list: its counter id and name. */
public class BaseStock {
    public String counter_id;
    public String name;

    public BaseStock() {
    }

    public BaseStock(String counterId, String name) {
        this.counter_id = counterId;
        this.name = name;
    }

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }
}
