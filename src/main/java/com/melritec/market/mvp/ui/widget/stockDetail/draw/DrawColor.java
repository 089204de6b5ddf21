package com.melritec.market.mvp.ui.widget.stockDetail.draw;

/** The colours a drawing can take; BRAND is the app's own colour, also used to mark drawing mode. */
public enum DrawColor {
    BRAND("#1F6BFF"), RED("#F23645"), GREEN("#089981"), ORANGE("#FF9800"), GREY("#787B86");

    private final String color;

    DrawColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
