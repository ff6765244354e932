package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter {

    private static ArrayList<AdStrategyData.Section> buildGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> src) {
        long ts = System.currentTimeMillis();
        ArrayList<AdStrategyData.Section> list = null;
        if (src != null && src.size() > 0) {
            list = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : src) {
                AdStrategyData.Section section = new AdStrategyData.Section();
                section.setLimit(group.getAbscissa());//横坐标
                section.setPriority((int) group.getBidPriceHigh());//出价最高
                section.setOrder((int) group.getBidPriceLow());//出价最低
                section.setMeasures(buildItems(group.getAutoStrategyDetailsList()));
                section.setNames(group.getAdPlatformsList_2());
                list.add(section);
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    private static ArrayList<AdStrategyData.Measure> buildItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> src) {
        long ts = System.currentTimeMillis();
        ArrayList<AdStrategyData.Measure> list = null;
        if (src != null && src.size() > 0) {
            list = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : src) {
                AdStrategyData.Measure measure = new AdStrategyData.Measure();
                measure.setCount((int) item.getEcpmGapHigh());
                measure.setWidth((int) item.getEcpmGapLow());
                measure.setHeight(item.getOrdinate());//纵坐标值
                measure.setScale(item.getProbability());
                list.add(measure);
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public static AdStrategyData parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse src) {
        long ts = System.currentTimeMillis();
        AdStrategyData dst = new AdStrategyData();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> secondaryItems = src.getFlashList();
        if (secondaryItems != null) {
            ArrayList<AdStrategyData.Strategy> sublist = new ArrayList<>();
            dst.setSecondaryItems(sublist);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig item : secondaryItems) {
                AdStrategyData.Strategy sub = new AdStrategyData.Strategy();
                sub.setTitle(item.getAutoStrategyId());//策略ID
                sub.setSize(item.getAdPositionType());
                sub.setSections(buildGroups(item.getAdAutoStrategyTablesList()));
                sublist.add(sub);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> primaryItems = src.getAddrList();
        if (primaryItems != null) {
            ArrayList<AdStrategyData.Strategy> subList = new ArrayList<>();
            dst.setPrimaryItems(subList);
            for (AdAutoStrategyFileProto.AutoStrategyAddress item : primaryItems) {
                subList.add(buildAddressConfig(item));
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return dst;
    }

    private static AdStrategyData.Strategy buildAddressConfig(AdAutoStrategyFileProto.AutoStrategyAddress src) {
        long ts = System.currentTimeMillis();
        AdStrategyData.Strategy dst = new AdStrategyData.Strategy();
        dst.setTitle(src.getAutoStrategyId());//策略ID
        dst.setSize(src.getAdPositionType());
        dst.setSections(null);
        dst.setLabel(src.getUrl());
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return dst;
    }

    public static String toText(AdStrategyData data) {
        long ts = System.currentTimeMillis();
        ArrayList<AdStrategyData.Strategy> secondaryItems = data.getSecondaryItems();
        ArrayList<AdStrategyData.Strategy> primaryItems = data.getPrimaryItems();
        StringBuilder buf = new StringBuilder();
        int secondaryCount = (secondaryItems != null ? secondaryItems.size() : 0);
        int primaryCount = (primaryItems != null ? primaryItems.size() : 0);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(secondaryCount + primaryCount);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(secondaryCount);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        if (secondaryCount > 0) {
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            for (AdStrategyData.Strategy item : secondaryItems) {
                buf.append(item.getTitle()).append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(primaryCount);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        if (primaryCount > 0) {
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            for (AdStrategyData.Strategy item : primaryItems) {
                buf.append(item.getTitle()).append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        String result = buf.toString();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
