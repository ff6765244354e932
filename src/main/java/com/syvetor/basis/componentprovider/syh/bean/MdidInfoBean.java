package com.syvetor.basis.componentprovider.syh.bean;

/** Device advertising ids (OAID, CDID) as the device component reports them. */
public class MdidInfoBean implements java.io.Serializable {
    private String oaid;
    private String cdid;

    public MdidInfoBean() {
    }

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
