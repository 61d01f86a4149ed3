/*
 * Holds twenty-three string properties of a package, each with its own getter and setter and no
 * other behaviour. Every field starts as an empty string, so a getter returns "" rather than null
 * until a setter stores null. No value is parsed or checked.
 */
package com.ct.client.communication.response.model;

public class QryPackageUniItemProperties
{

	/**
	 * The fields in this first group, from TS_NAME through TS_BY5, are independent of one another;
	 * no method reads one to set another.
	 */
	private String TS_NAME   = "";
	private String TS_YY     = "";
	private String TS_CX     = "";
	private String TS_LL     = "";
	private String TS_DX     = "";
	private String TS_WIFI   = "";
	private String TS_TCWZF  = "";
	private String TS_YYBD   = "";
	private String TS_JT_MF  = "";
	private String TS_CC_LL  = "";
	private String TS_BY3    = "";
	private String TS_BY4    = "";
	private String TS_BY5    = "";
	
	/**
	 * This group, through IS_DEFAULT, is likewise text only. A setter stores the argument as
	 * given, so a caller comparing one of these values must match the exact string that was set
	 * and allow for "" when nothing was set, or null if null was set.
	 */
	private String KXBID    = "";
	private String KXBBM    = "";
	private String KXBCOUNT    = "";
	private String TC_YY_CANDO    = "";
	private String TC_LL_CANDO    = "";
	private String TC_DX_CANDO    = "";
	private String IS_DEFAULT    = "";
	
	private String TS_HF_BACK    = "";
	private String GJK = "";
	private String TS_SP_YCHF = "";
	
	
    public String getTS_HF_BACK() {
        return TS_HF_BACK;
    }

    /**
     * The assignment needs no this because the parameter tS_HF_BACK differs in case from the
     * field, so the bare name TS_HF_BACK refers to the field; the same holds in setGJK and
     * setTS_SP_YCHF.
     */
    public void setTS_HF_BACK(String tS_HF_BACK) {
    	TS_HF_BACK = tS_HF_BACK;
    }

	public String getTS_NAME() {
		return TS_NAME;
	}

	public void setTS_NAME(String tS_NAME) {
		this.TS_NAME = tS_NAME;
	}

	public String getTS_YY() {
		return TS_YY;
	}

	public void setTS_YY(String tS_YY) {
		this.TS_YY = tS_YY;
	}

	public String getTS_CX() {
		return TS_CX;
	}

	public void setTS_CX(String tS_CX) {
		this.TS_CX = tS_CX;
	}

	public String getTS_LL() {
		return TS_LL;
	}

	public void setTS_LL(String tS_LL) {
		this.TS_LL = tS_LL;
	}

	public String getTS_DX() {
		return TS_DX;
	}

	public void setTS_DX(String tS_DX) {
		this.TS_DX = tS_DX;
	}

	public String getTS_WIFI() {
		return TS_WIFI;
	}

	public void setTS_WIFI(String tS_WIFI) {
		this.TS_WIFI = tS_WIFI;
	}

	public String getTS_TCWZF() {
		return TS_TCWZF;
	}

	public void setTS_TCWZF(String tS_TCWZF) {
		this.TS_TCWZF = tS_TCWZF;
	}

	public String getTS_YYBD() {
		return TS_YYBD;
	}

	public void setTS_YYBD(String tS_YYBD) {
		this.TS_YYBD = tS_YYBD;
	}

	public String getTS_JT_MF() {
		return TS_JT_MF;
	}

	public void setTS_JT_MF(String tS_JT_MF) {
		this.TS_JT_MF = tS_JT_MF;
	}

	public String getTS_CC_LL() {
		return TS_CC_LL;
	}

	public void setTS_CC_LL(String tS_CC_LL) {
		this.TS_CC_LL = tS_CC_LL;
	}

	public String getTS_BY3() {
		return TS_BY3;
	}

	public void setTS_BY3(String tS_BY3) {
		this.TS_BY3 = tS_BY3;
	}

	public String getTS_BY4() {
		return TS_BY4;
	}

	public void setTS_BY4(String tS_BY4) {
		this.TS_BY4 = tS_BY4;
	}

	public String getTS_BY5() {
		return TS_BY5;
	}

	public void setTS_BY5(String tS_BY5) {
		this.TS_BY5 = tS_BY5;
	}

	public String getKXBID() {
		return KXBID;
	}

	public void setKXBID(String kXBID) {
		this.KXBID = kXBID;
	}

	public String getKXBBM() {
		return KXBBM;
	}

	public void setKXBBM(String kXBBM) {
		this.KXBBM = kXBBM;
	}

	public String getKXBCOUNT() {
		return KXBCOUNT;
	}

	/**
	 * KXBCOUNT is a String, so a count such as "3" stays text here. The caller must parse it and
	 * also handle "" for an unset value.
	 */
	public void setKXBCOUNT(String kXBCOUNT) {
		this.KXBCOUNT = kXBCOUNT;
	}

	public String getTC_YY_CANDO() {
		return TC_YY_CANDO;
	}

	public void setTC_YY_CANDO(String tC_YY_CANDO) {
		this.TC_YY_CANDO = tC_YY_CANDO;
	}

	public String getTC_LL_CANDO() {
		return TC_LL_CANDO;
	}

	public void setTC_LL_CANDO(String tC_LL_CANDO) {
		this.TC_LL_CANDO = tC_LL_CANDO;
	}

	public String getTC_DX_CANDO() {
		return TC_DX_CANDO;
	}

	public void setTC_DX_CANDO(String tC_DX_CANDO) {
		this.TC_DX_CANDO = tC_DX_CANDO;
	}

	public String getIS_DEFAULT() {
		return IS_DEFAULT;
	}

	public void setIS_DEFAULT(String iS_DEFAULT) {
		this.IS_DEFAULT = iS_DEFAULT;
	}

    public String getGJK() {
        return GJK;
    }

    public void setGJK(String gJK) {
        GJK = gJK;
    }

	public String getTS_SP_YCHF() {
		return TS_SP_YCHF;
	}

	public void setTS_SP_YCHF(String tS_SP_YCHF) {
		TS_SP_YCHF = tS_SP_YCHF;
	}

}
