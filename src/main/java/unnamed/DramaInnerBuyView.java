package unnamed;

import java.util.List;

/** The membership purchase page as its presenter ({@code DramaInnerBuyPresenter}) sees it. */
public interface DramaInnerBuyView {
    /** The carousel's dramas and the one to show first. */
    void carouselDramasCallback(List<DramaInfo> dramaList, int centerPosition);

    /** The goods on sale (empty when they could not be loaded). */
    void goodsListCallback(List<UserProfile.MemberInfo.MemberGoods> goodsList);

    /** Whether the order was paid (membership now granted), with the order id or message. */
    void orderWithCommodityCallback(boolean success, String message);
}
