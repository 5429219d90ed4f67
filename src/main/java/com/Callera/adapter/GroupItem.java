package com.Callera.adapter;

/**
 * A fixed row of the Group list. The id is carried but GroupAdapter never shows it.
 */
public class GroupItem {

    private final String id;
    private final String heading;
    private final String message;

    public GroupItem(String id, String heading, String message) {
        this.id = id;
        this.heading = heading;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getMessage() {
        return message;
    }
}
