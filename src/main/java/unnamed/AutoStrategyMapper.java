/*
 * Converts an auto-strategy protobuf response into a Catalog and renders a short text summary of
 * the strategy ids held in that Catalog. parseResponse walks both strategy lists of the response
 * and turns each strategy into a Group2. The tables of each strategy go through
 * convertStrategyTables, and the details of each table go through convertStrategyDetails.
 * serializeConfig reads the two Group2 lists back out of the Catalog. Every method is static and
 * no state is shared between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyMapper {

    /**
     * Builds one Section per proto table: abscissa becomes the limit, and the high and low bid
     * prices, narrowed by an int cast, become priority and order. The details are converted and
     * the platform list is stored as the names. A null or empty input returns null rather than an
     * empty list, so a strategy with no tables ends up with null sections.
     */
    private static ArrayList<Catalog.Section> convertStrategyTables(List<AdAutoStrategyProto.AdAutoStrategyTable> protoTables) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Section> tableList = null;
        if (null != protoTables && protoTables.size() > 0) {
            tableList = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable protoTable : protoTables) {
                Catalog.Section table = new Catalog.Section();
                table.setLimit(protoTable.getAbscissa());
                table.setPriority((int) protoTable.getBidPriceHigh());
                table.setOrder((int) protoTable.getBidPriceLow());
                table.setMeasures(convertStrategyDetails(protoTable.getAutoStrategyDetailsList()));
                table.setNames(protoTable.getAdPlatformsList());
                tableList.add(table);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009130L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tableList;
    }

    /**
     * Maps each detail field by field: high and low ecpm gaps, narrowed by an int cast, become
     * count and width, ordinate becomes height and probability becomes scale. As with tables, a
     * null or empty list yields null, not an empty list.
     */
    private static ArrayList<Catalog.Measure> convertStrategyDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> protoDetails) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Measure> detailList = null;
        if (null != protoDetails && protoDetails.size() > 0) {
            detailList = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail protoDetail : protoDetails) {
                Catalog.Measure detail = new Catalog.Measure();
                detail.setCount((int) protoDetail.getEcpmGapHigh());
                detail.setWidth((int) protoDetail.getEcpmGapLow());
                detail.setHeight(protoDetail.getOrdinate());
                detail.setScale(protoDetail.getProbability());
                detailList.add(detail);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009130L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return detailList;
    }

    /**
     * The first strategy list feeds the secondary items and the v2 list feeds the primary items.
     * Both lists use the same Group2 mapping, done inline here and in parseV2Strategy.
     */
    public static Catalog parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse responseProto) {
        long startTime = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        List<AdAutoStrategyProto.AdAutoStrategy> v1Strategies = responseProto.getAutoStrategiesList();
        if (null != v1Strategies) {
            ArrayList<Catalog.Group2> groupList = new ArrayList<>();
            // The list is attached before it is filled, so it is filled in place, and a non-null
            // but empty source list still leaves an empty, non-null item list on the catalog.
            catalog.setSecondaryItems(groupList);
            for (AdAutoStrategyProto.AdAutoStrategy v1Strategy : v1Strategies) {
                Catalog.Group2 groupData = new Catalog.Group2();
                // Added before its fields are set; the list holds the same object, so the later
                // setters still show up in it.
                groupList.add(groupData);
                groupData.setTitle(v1Strategy.getAutoStrategyId());
                groupData.setSize(v1Strategy.getAdPositionType());
                groupData.setSections(convertStrategyTables(v1Strategy.getAdAutoStrategyTablesList()));
            }
        }

        // Unlike the first list, each v2 strategy is mapped through parseV2Strategy, which
        // performs the same field mapping.
        List<AdAutoStrategyProto.AdAutoStrategy> v2Strategies = responseProto.getAutoV2StrategiesList();
        if (null != v2Strategies) {
            ArrayList<Catalog.Group2> groupList = new ArrayList<>();
            catalog.setPrimaryItems(groupList);
            for (AdAutoStrategyProto.AdAutoStrategy v2Strategy : v2Strategies) {
                groupList.add(parseV2Strategy(v2Strategy));
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009130L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return catalog;
    }

    /**
     * Public, so a single strategy can be converted outside parseResponse; the id goes to title,
     * the position type to size, and the tables to sections.
     */
    public static Catalog.Group2 parseV2Strategy(AdAutoStrategyProto.AdAutoStrategy protoStrategy) {
        long startTime = System.currentTimeMillis();
        Catalog.Group2 strategy = new Catalog.Group2();
        strategy.setTitle(protoStrategy.getAutoStrategyId());
        strategy.setSize(protoStrategy.getAdPositionType());
        strategy.setSections(convertStrategyTables(protoStrategy.getAdAutoStrategyTablesList()));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009130L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strategy;
    }

    /**
     * Output is a label, then the total count wrapped in fixed text, then, when the count is above
     * zero, each chosen title followed by a separator. For example, with 2 v1 and 3 v2 strategies
     * the count is 5 but only the 2 v1 titles appear; with no v1 entries and 3 v2 entries, the
     * count is 3 and all 3 v2 titles appear.
     */
    public static String serializeConfig(Catalog catalog) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Group2> v1Strategies = catalog.getSecondaryItems();
        ArrayList<Catalog.Group2> v2Strategies = catalog.getPrimaryItems();
        StringBuilder builder = new StringBuilder();
        String v1Str = "";
        int v1Size = 0;
        List<Catalog.Group2> tempList = new ArrayList<>();
        if (null != v1Strategies) {
            v1Size = v1Strategies.size();
        }
        // The v1 label and titles are taken only when the list has entries, so a null or empty v1
        // list leaves v1Str at "" and tempList empty.
        if (v1Size > 0) {
            v1Str = StringDecoder.decode(new byte[]{}, new byte[]{});
            tempList.addAll(v1Strategies);
        }
        String v2Str = "";
        int v2Size = 0;
        if (null != v2Strategies) {
            v2Size = v2Strategies.size();
        }
        // The count covers both lists, but only the v1 ids are listed when there are any, else the v2 ids
        int strategySize = v1Size + v2Size;
        // This test is keyed on v1Str rather than v1Size, so the v2 label and titles are used
        // whenever the v1 branch left the label empty.
        if (TextUtils.isEmpty(v1Str)) {
            v2Str = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (null != v2Strategies) {
                tempList.addAll(v2Strategies);
            }
        }

        builder.append(v1Str);
        builder.append(v2Str);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(strategySize);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With both lists null or empty, the output stops after the count and no title block is
        // written.
        if (strategySize > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The separator follows every title, including the last.
            for (Catalog.Group2 strategy : tempList) {
                builder.append(strategy.getTitle());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = builder.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009130L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
