package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A stock guess the user shares: the stock, the guessed direction and the guess page url. */
public class GuessShareInfo implements Serializable {
    public String counter_id;
    public String name;
    public String direction;
    public String url;
}
