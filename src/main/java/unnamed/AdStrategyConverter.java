/*
 * Converts a protobuf strategy-file response into a Catalog and renders a short summary string
 * from one. parseResponse fills secondaryItems from the flash list, giving each entry sections
 * built by buildGroups, which in turn builds measures through buildItems. It fills primaryItems
 * from the address list through buildAddressConfig, which leaves sections null and stores the URL
 * as the label. toText reads both lists back and writes their counts and titles. All methods are
 * static and share no state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter {

    /**
     * Maps each strategy group to a Section; returns null, not an empty list, when src is null or
     * empty, so readers of a Group2's sections must allow for null.
     */
    private static ArrayList<Catalog.Section> buildGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> src) {
        long ts = System.currentTimeMillis();
        ArrayList<Catalog.Section> list = null;
        if (src != null && src.size() > 0) {
            list = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : src) {
                Catalog.Section section = new Catalog.Section();
                section.setLimit(group.getAbscissa());//横坐标
                // The (int) casts narrow the high and low bid prices, so any part of those values
                // that does not fit an int is dropped.
                section.setPriority((int) group.getBidPriceHigh());//出价最高
                section.setOrder((int) group.getBidPriceLow());//出价最低
                // Nested items are converted per group; a group with an empty detail list gets
                // null measures.
                section.setMeasures(buildItems(group.getAutoStrategyDetailsList()));
                section.setNames(group.getAdPlatformsList());
                list.add(section);
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Uses the same null-for-empty rule as buildGroups; the two ecpm gap bounds are narrowed to
     * int, while ordinate and probability are passed through as they are.
     */
    private static ArrayList<Catalog.Measure> buildItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> src) {
        long ts = System.currentTimeMillis();
        ArrayList<Catalog.Measure> list = null;
        if (src != null && src.size() > 0) {
            list = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : src) {
                Catalog.Measure measure = new Catalog.Measure();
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

    /**
     * src must be non-null. Each list is attached to dst before the loop fills it, so a non-null
     * but empty list still leaves an empty ArrayList on the Catalog.
     */
    public static Catalog parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse src) {
        long ts = System.currentTimeMillis();
        Catalog dst = new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> secondaryItems = src.getFlashList();
        if (secondaryItems != null) {
            ArrayList<Catalog.Group2> sublist = new ArrayList<>();
            dst.setSecondaryItems(sublist);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig item : secondaryItems) {
                Catalog.Group2 sub = new Catalog.Group2();
                sub.setTitle(item.getAutoStrategyId());//策略ID
                sub.setSize(item.getAdPositionType());
                sub.setSections(buildGroups(item.getAdAutoStrategyTablesList()));
                sublist.add(sub);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> primaryItems = src.getAddrList();
        if (primaryItems != null) {
            ArrayList<Catalog.Group2> subList = new ArrayList<>();
            dst.setPrimaryItems(subList);
            for (AdAutoStrategyFileProto.AutoStrategyAddress item : primaryItems) {
                // Address entries carry only id, position type and URL, with no strategy tables.
                subList.add(buildAddressConfig(item));
            }
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return dst;
    }

    private static Catalog.Group2 buildAddressConfig(AdAutoStrategyFileProto.AutoStrategyAddress src) {
        long ts = System.currentTimeMillis();
        Catalog.Group2 dst = new Catalog.Group2();
        dst.setTitle(src.getAutoStrategyId());//策略ID
        dst.setSize(src.getAdPositionType());
        // Address entries get no sections; their URL goes into the label instead.
        dst.setSections(null);
        dst.setLabel(src.getUrl());
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009130L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return dst;
    }

    /**
     * data must be non-null, while either list may be null and then counts as 0. Output order is
     * the total count, the secondary count and titles, then the primary count and titles; for
     * example, 2 flash entries and 1 address entry give a total of 3, then 2, then 1.
     */
    public static String toText(Catalog data) {
        long ts = System.currentTimeMillis();
        ArrayList<Catalog.Group2> secondaryItems = data.getSecondaryItems();
        ArrayList<Catalog.Group2> primaryItems = data.getPrimaryItems();
        StringBuilder buf = new StringBuilder();
        int secondaryCount = (secondaryItems != null ? secondaryItems.size() : 0);
        int primaryCount = (primaryItems != null ? primaryItems.size() : 0);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(secondaryCount + primaryCount);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(secondaryCount);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // The title block and its enclosing text are written only when the list has entries, so an
        // empty list contributes just its count.
        if (secondaryCount > 0) {
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            for (Catalog.Group2 item : secondaryItems) {
                buf.append(item.getTitle()).append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).append(primaryCount);
        buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Mirrors the secondary block above: titles are appended in list order, each followed by
        // the same separator.
        if (primaryCount > 0) {
            buf.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            for (Catalog.Group2 item : primaryItems) {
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
