package com.melritec.common.global.entity.js;

import java.util.List;

/** lbAlert argument: type 0 is an action sheet (first action at the bottom), 1 a dialog. */
public class JsBridgeAlert {
    private int type;
    private String title;
    private String message;
    private List<AlertAction> actions;

    public int getType() { return type; }

    public String getTitle() { return title; }

    public String getMessage() { return message; }

    public List<AlertAction> getActions() { return actions; }

    /** One button or row; its value goes back to the page when pressed. */
    public static class AlertAction {
        private String title;
        private String value;

        public String getTitle() { return title; }

        public String getValue() { return value; }
    }
}
