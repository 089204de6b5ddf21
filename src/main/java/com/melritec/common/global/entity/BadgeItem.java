/*
 * Holds one community badge as a serializable bean with plain getters and setters and no checks;
 * the id is what tells one badge from another.
 */
package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * A community badge: its name and icon address, and whether the member has obtained it.
 */
public class BadgeItem implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * Defaults to false, so a badge read without this value counts as not obtained.
     */
    private boolean obtained;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isObtained() {
        return obtained;
    }

    public void setObtained(boolean obtained) {
        this.obtained = obtained;
    }
}
