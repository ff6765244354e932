/*
 * Builds a protobuf AdConfigResp, serializes it to bytes and parses it back as a client would,
 * then checks that ConfigConverter maps its waterfall configs, bid configs and strategy id into a
 * PositionConfigBean.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A position's config as the config server sends it (protobuf) becomes its waterfall and bidding sources. */
@RunWith(RobolectricTestRunner.class)
public class ConfigConverterTest {

    @Test
    public void positionConfigAnswerBecomesWaterfallAndBiddingSources() throws Exception {
        byte[] wire = AdConfigProto.AdConfigResp.newBuilder()
                .setAdPositionType(3)
                .setStgId("stg-7")
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("code-a").setAdPlatform("platform-1").setAdType(2).setOutSort(1).setEcpm(12.5))
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("code-b").setAdPlatform("platform-2").setAdType(2).setOutSort(2).setEcpm(8))
                .addBidConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("code-bid").setAdPlatform("platform-3"))
                .addLimitPlatform("platform-2")
                .build().toByteArray();

        // Parsing from the bytes means the converter sees unset fields, such as the fill target,
        // exactly as a wire answer leaves them.
        PositionConfigBean config = ConfigConverter.convertAdConfig(AdConfigProto.AdConfigResp.parseFrom(wire));

        // Both waterfall entries survive, code-b included, even though its platform is in the
        // limit list.
        assertEquals(2, config.getAdConfig().size());
        PositionConfigBean.PositionConfigItem first = config.getAdConfig().get(0);
        assertEquals("code-a", first.getAdId());
        assertEquals("platform-1", first.getAdPlatform());
        // outSort becomes the item's priority and ecpm its third-party eCPM, so code-a's 1 and
        // 12.5 come through unchanged.
        assertEquals(1, first.getPriorityS());
        assertEquals(12.5, first.getThirdEcpm(), 0.0);
        assertEquals("code-bid", config.getBidConfigs().get(0).getAdId());
        assertEquals("stg-7", config.getStgId());
        // the server leaves the fill target out: at least one ad is filled
        assertEquals(1, config.getFillAdTargetNum());
        // With sources present, the converted config doesn't count as empty.
        assertFalse(config.isEmpty());
    }
}
