package com.syvetor.drama.datacenter

import unnamed.DramaInfo
import unnamed.DramaInfo2

/** Merges a loaded drama list into the head list (what DataCenter.createListMerger builds). */
interface DramaListMerger : (List<DramaInfo2>, Boolean, List<DramaInfo>) -> List<DramaInfo>
