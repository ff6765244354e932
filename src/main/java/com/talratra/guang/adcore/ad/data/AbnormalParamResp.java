package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** Server answer listing the platforms whose parameters were found abnormal (risk platforms). */
public class AbnormalParamResp implements java.io.Serializable {
    private List<AbnormalParam> riskPlatforms;

    public List<AbnormalParam> getRiskPlatforms() {
        return riskPlatforms;
    }

    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) {
        this.riskPlatforms = riskPlatforms;
    }

    /** One abnormal platform entry. */
    public static class AbnormalParam implements java.io.Serializable {
    }
}
