/*
 * A record bound by fastjson from the keys testName, owner and isMatch; isMatch maps to the int
 * field match. toString shows match, owner and testName, with the last two in quotes.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TestCaseInfo {
    @JSONField(name = "testName")
    public String testName;

    @JSONField(name = "owner")
    public String owner;

    @JSONField(name = "isMatch")
    public int match;

    @Override
    public String toString() {
        return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + match + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + owner + "'" + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + testName + "'}";
    }
}
