package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaInfo
import unnamed.UserProfile

/** With the drama source type known, loads the carousel's dramas by id and hands them to the presenter's
 *  [DramaInnerBuyPresenter.CarouselDramaCallback]. */
class CarouselSourceCallback(
    private val dpIds: List<String>,
    private val recommendList: List<UserProfile.AppConfig.RecommendDrama>,
    private val presenter: DramaInnerBuyPresenter
) : Function1<Int, Unit> {

    override fun invoke(sourceType: Int) {
        DataCenter.getInstance().requestDramaDetail(dpIds) { dramas: List<DramaInfo> ->
            DramaInnerBuyPresenter.CarouselDramaCallback(recommendList, sourceType, dpIds, presenter).invoke(dramas)
        }
    }
}
