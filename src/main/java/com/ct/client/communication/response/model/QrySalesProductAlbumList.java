/*
 * Serializable album entry with a url and a Default value; default is a reserved Java word.
 */
package com.ct.client.communication.response.model;

public class QrySalesProductAlbumList implements java.io.Serializable {
    public String Default;
    public String url;

    public String getDefault() {
        return Default;
    }

    public String getUrl() {
        return url;
    }
}
