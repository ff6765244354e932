package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/** How a configured chain node picks and loads its sources (ranked candidates of its position config). */
public interface AdLoadStrategy {
    List<AdCandidate> buildCandidates();

    List<AdCandidate> sortAds(List<AdCandidate> candidates, Comparator<AdCandidate> comparator);

    List<AdCandidate> assignRanks(List<AdCandidate> candidates);

    List<AdCandidate> loadAdsInOrder(List<AdCandidate> candidates);

    void loadAds(ResultCallback<List<AdCandidate>> callback);

    void setPositionConfig(PositionConfigBean config);

    void setLogInfo(String tag, String prefix);
}
