/*
 * Serializable package detail with ten string fields that all default to empty, plain accessors,
 * and an isEmpty check that looks only at minAmount and amoutBack.
 */
package com.ct.client.communication.response.model;

import com.ct.client.common.util.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever fields or methods change.
 */
public class QryBdSalesComInfoPackage implements Serializable {

        /**
         * Values stay raw strings; nothing here parses amounts.
         */
        private String minAmount="";
        private String amoutBack="";
        private String tsYy="";
        private String tsDx="";
        private String tsCx="";
        private String tsDcx="";
        private String tsLl="";
        private String tsWifi="";
        /**
         * ComboId and DetailDescription keep a leading capital; their setters assign without this
         * because the parameter names differ in case.
         */
        private String ComboId="";
        private String DetailDescription="";

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public String getAmoutBack() {
            return amoutBack;
        }

        public void setAmoutBack(String amoutBack) {
            this.amoutBack = amoutBack;
        }

        public String getTsYy() {
            return tsYy;
        }

        public void setTsYy(String tsYy) {
            this.tsYy = tsYy;
        }

        public String getTsDx() {
            return tsDx;
        }

        public void setTsDx(String tsDx) {
            this.tsDx = tsDx;
        }

        public String getTsCx() {
            return tsCx;
        }

        public void setTsCx(String tsCx) {
            this.tsCx = tsCx;
        }

        public String getTsDcx() {
            return tsDcx;
        }

        public void setTsDcx(String tsDcx) {
            this.tsDcx = tsDcx;
        }

        public String getTsLl() {
            return tsLl;
        }

        public void setTsLl(String tsLl) {
            this.tsLl = tsLl;
        }

        public String getTsWifi() {
            return tsWifi;
        }

        public void setTsWifi(String tsWifi) {
            this.tsWifi = tsWifi;
        }

        public String getComboId() {
            return ComboId;
        }

        public void setComboId(String comboId) {
            ComboId = comboId;
        }

        public String getDetailDescription() {
            return DetailDescription;
        }

        public void setDetailDescription(String detailDescription) {
            DetailDescription = detailDescription;
        }
        
        /**
         * True only when StringUtils.isEmpty holds for both minAmount and amoutBack; the other
         * eight fields are ignored. With the defaults it is true; minAmount "99" with amoutBack ""
         * gives false, as does minAmount "" with amoutBack "10".
         */
        public boolean isEmpty(){
        	return StringUtils.isEmpty(minAmount) && StringUtils.isEmpty(amoutBack);
        }
    }
