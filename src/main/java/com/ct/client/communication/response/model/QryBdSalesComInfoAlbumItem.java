/*
 * Serializable album entry with two string fields, defualt and url, both starting empty and read
 * and written directly by plain accessors.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;

public class QryBdSalesComInfoAlbumItem implements Serializable {
        private String defualt = "";
        private String url = "";

        public String getDefualt() {
            return defualt;
        }

        public void setDefualt(String defualt) {
            this.defualt = defualt;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
