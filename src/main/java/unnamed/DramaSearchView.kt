package unnamed

/** The search activity's view is the search presenter's [SearchView]. */
typealias DramaSearchView = SearchView
