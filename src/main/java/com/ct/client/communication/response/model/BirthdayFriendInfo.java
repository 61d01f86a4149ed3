/*
 * Serializable holder of a title plus a list of BrQryFriendItem entries that starts out empty
 * rather than null.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BirthdayFriendInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<BrQryFriendItem> items = new ArrayList<BrQryFriendItem>();

}
