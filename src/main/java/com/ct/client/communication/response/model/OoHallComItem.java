/*
 * Serializable comment entry with id, date, user name, rank and text, offering setters only, so
 * readers use the public fields.
 */
package com.ct.client.communication.response.model;

public class OoHallComItem implements java.io.Serializable {
    public String comId;
    public String date;
    public String userName;
    /**
     * rank is text, so any numeric meaning is left to the reader.
     */
    public String rank;
    public String comment;

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
