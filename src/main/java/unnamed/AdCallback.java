/*
 * Holds the mutable state of one ad position as it moves through loading and showing: its key,
 * listener, source name, and the ready, exposed, shown, visible, refreshing and clickable flags.
 * It also carries the values the chain reads off the screen's request, an optional view builder
 * and a back reference to that request. Extras are held in a JSON object that starts null, is
 * created lazily by putFlag or adopted by mergeExtras, and is dropped by clearExtras. reset clears
 * only the four show flags, so the other state carries over to the next controller.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCallback{
    private String adKey;
    private AdListener3 listener;
    private String sourceName;
    private boolean exposed;
    /**
     * Starts false, along with refreshing and clickable; the other boolean flags also default to
     * false, so every flag is false until set.
     */
    private boolean shown = false;
    private boolean visible;
    private boolean ready;
    /**
     * Null until putFlag or mergeExtras runs, and null again after clearExtras, so readers of
     * getExtras must handle null.
     */
    private JSONObject extraJson;
    private boolean refreshing = false;
    /**
     * Defaults to 0; positions stays null until setPositions is called.
     */
    private int count;
    private int[] positions;
    private boolean clickable = false;
    private ViewGroup container;


    public String getAdKey() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return adKey;
    }

    public void setAdKey(String adKey) {
        long st=System.currentTimeMillis();
        this.adKey = adKey;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public AdListener3 getListener() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return listener;
    }

    public void setListener(AdListener3 listener) {
        long st=System.currentTimeMillis();
        this.listener = listener;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setExposed(boolean exposed) {
        long st=System.currentTimeMillis();
        this.exposed = exposed;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setReady(boolean ready) {
        long st=System.currentTimeMillis();
        this.ready = ready;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public boolean isExposed() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return exposed;
    }

    public boolean isReady() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return ready;
    }

    public boolean isShown() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return shown;
    }

    public void setShown(boolean shown) {
        long st=System.currentTimeMillis();
        this.shown = shown;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public boolean isVisible() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return visible;
    }

    public void setVisible(boolean visible) {
        long st=System.currentTimeMillis();
        this.visible = visible;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public String getSourceName() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return sourceName;
    }

    public void setSourceName(String sourceName) {
        long st=System.currentTimeMillis();
        this.sourceName = sourceName;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * Returns the live object, not a copy, so a caller that edits it changes this callback's
     * extras; may be null.
     */
    public JSONObject getExtras() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return extraJson;
    }

    /**
     * Puts a boolean true under a fixed key, creating the extras object first if none exists, so
     * it never leaves extras null.
     */
    public void putFlag(){
        long st=System.currentTimeMillis();
        if(extraJson==null){
            extraJson=new JSONObject();
        }
        try {
            extraJson.put(StringDecoder.decode(new byte[]{},new byte[]{}),true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * Unlike reset, which leaves extras alone, this drops them entirely; the next putFlag then
     * starts from a fresh empty object.
     */
    public void clearExtras(){
        long st=System.currentTimeMillis();
        extraJson=null;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * Adopts the given object when no extras exist; otherwise hands both objects to
     * ReportHelper.copyAll, with the incoming object first and the held extras second.
     */
    public void mergeExtras(JSONObject json){
        long st=System.currentTimeMillis();
        if(extraJson==null){
            // Keeps the caller's reference rather than copying it, so a later putFlag writes into
            // the object the caller passed; a null argument leaves extras null.
            extraJson=json;
            long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        ReportHelper.copyAll(json,extraJson);
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public boolean isRefreshing() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        long st=System.currentTimeMillis();
        this.refreshing = refreshing;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * Returns the stored array itself, so changes made to its elements are seen by every holder of
     * this callback.
     */
    public int[] getPositions() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return positions;
    }

    public void setPositions(int[] positions) {
        long st=System.currentTimeMillis();
        this.positions = positions;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public int getCount() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return count;
    }

    public void setCount(int count) {
        long st=System.currentTimeMillis();
        this.count = count;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public boolean isClickable() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return clickable;
    }

    public void setClickable(boolean clickable) {
        long st=System.currentTimeMillis();
        this.clickable = clickable;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public ViewGroup getContainer() {
        long st=System.currentTimeMillis();
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return container;
    }

    public void setContainer(ViewGroup container) {
        long st=System.currentTimeMillis();
        this.container = container;
        long et=System.currentTimeMillis()-st; if(et>1716204009375L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    // What the chain reads off the request's config
    /** Extra data of the screen's request, sent along with the position's reports. */
    private String payload;
    /** Id of the screen's container the ad shows in. */
    private String containerId;
    /** Load a new ad on every show (the reload-count strategy) instead of taking a pooled one. */
    private boolean reloadCountStrategy;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public boolean isReloadCountStrategy() {
        return reloadCountStrategy;
    }

    public void setReloadCountStrategy(boolean reloadCountStrategy) {
        this.reloadCountStrategy = reloadCountStrategy;
    }

    /** Clears the show state before the config serves a new controller. */
    public void reset() {
        // Only these four flags go back to false; visible, clickable, count, positions, extras,
        // listener, container and the request values stay as they were.
        shown = false;
        exposed = false;
        ready = false;
        refreshing = false;
    }

    /** Builds a native ad's view for the screen (set when the screen's request names a view factory). */
    public interface ViewBuilder {
        /**
         * Gets the ad type, a context, the target container and the loaded native ad, and returns
         * the result the screen uses for display.
         */
        AdResult2 build(int adType, android.content.Context context, ViewGroup container, NativeAdBase<?> nativeAd);
    }

    /**
     * Null unless the screen's request supplied a factory, so callers must check it before
     * building.
     */
    private ViewBuilder viewBuilder;
    private AdRequestBuilder adRequest;

    public ViewBuilder getViewBuilder() {
        return viewBuilder;
    }

    public void setViewBuilder(ViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

    /** The screen's request this config belongs to. */
    public AdRequestBuilder getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequestBuilder adRequest) {
        this.adRequest = adRequest;
    }
}
