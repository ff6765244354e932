package unnamed;

/** One ad (or non-ad page) on the show stack: the ad's data, or the show parameters of a page. */
public class AdShowItem {
    public AdData2 adData;
    public AdShowParam showParam;
    /** The request's source (scene), reported with the stack's top entry. */
    public String extra;

    public static AdShowItem create(AdData2 adData) {
        AdShowItem item = new AdShowItem();
        item.adData = adData;
        return item;
    }

    public static AdShowItem create(Param param) {
        AdShowItem item = new AdShowItem();
        if (param != null) {
            param.value = param.activityName;
        }
        item.showParam = param;
        return item;
    }

    public boolean hasAdData() {
        return adData != null;
    }

    public boolean hasShowParam() {
        return showParam != null;
    }

    /** Show parameters of a stack entry: the value reported for it. */
    public static class AdShowParam {
        public String value;
    }

    /** Show parameters of a page that came to the front: its activity name. */
    public static class Param extends AdShowParam {
        public String activityName;
    }
}
