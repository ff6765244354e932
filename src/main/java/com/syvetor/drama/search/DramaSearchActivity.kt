/*
 * A drama search screen that shows one of three panels: recommendations with search history, live
 * input tips, or search results. It tracks the current panel in curShowType and changes visibility
 * only when that mode changes. Typed text goes through a TextWatcher into the presenter's tip
 * lookup, and the presenter answers through the DramaSearchView callbacks, which fill the matching
 * DramaSearchAdapter and then switch panels. Every search runs presenter.searchDrama with
 * mSearchKey, so the key must be set from the input text before that call. Scroll-stop and
 * onResume events are passed on to the adapters of the lists on screen.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.AnalyticsReporter
import unnamed.DimenUtil
import unnamed.DramaInfo
import unnamed.DramaSearchView
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TitleBarOptions

class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), DramaSearchView {

    /**
     * The three show types are the only values switchShow acts on and the only values onResume
     * branches on.
     */
    companion object {
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3

        /**
         * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android refuses
         * to start an activity from such a context without it.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each view is looked up on first access and the result is cached, so the first access has to
     * come after the layout from layoutResID is in place.
     */
    private val backV by lazy { findViewById<View>(R.id.back_v) }
    private val inputEt by lazy { findViewById<EditText>(R.id.input_et) }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v) }
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv) }
    private val searchRecordTextTv by lazy { findViewById<TextView>(R.id.search_record_text_tv) }
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv) }
    private val guestYouLikeTextTv by lazy { findViewById<TextView>(R.id.guest_you_like_text_tv) }
    private val searchResultTextTv by lazy { findViewById<TextView>(R.id.search_result_text_tv) }
    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view) }
    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView) }
    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv) }
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view) }
    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv) }
    private val allSeeTextTv by lazy { findViewById<TextView>(R.id.all_see_text_tv) }
    /**
     * Starts at 0, which matches no show type, so the first switchShow call from initView always
     * applies its visibility changes.
     */
    private var curShowType = 0
    /**
     * Holds the last non-blank input text. It is copied into the tip and result adapters, and
     * every searchDrama call sends it.
     */
    private var mSearchKey = ""
    // Set while the input text is changed from code, so that no tip search is started
    private val isIgnoreInputChange = AtomicBoolean(false)

    private fun initInputEditText() {
        inputEt.hint = DramaUtil.source
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

            // The order of steps matters here. The clear button tracks emptiness first. Blank text
            // returns before setSearchKey, so mSearchKey keeps the last non-blank key. The key is
            // updated before the ignore check, so text set from code still changes mSearchKey in
            // time for the searchDrama call that follows it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                // Whitespace-only text such as "  " counts as blank and goes back to the recommend
                // panel. The old tips stay in the tip adapter.
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                setSearchKey(s.toString())

                // When code raises this flag around setText, the watcher runs within that setText
                // call and stops here. The key is updated, but no tip request or tracking event is
                // sent.
                if (isIgnoreInputChange.get()) {
                    return
                }

                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s

                if (TextUtils.isEmpty(s)) {
                    val dramaSearchAdapter1 = inputtingRecyclerView.adapter as? DramaSearchAdapter
                    dramaSearchAdapter1?.clearData()

                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // Each non-blank change reports a tracking event and asks the presenter for
                    // tips. The reply arrives in searchDramaTipCallback, which shows the inputting
                    // panel.
                    AnalyticsReporter.trackClick()
                    presenter.loadSearchTips(s.toString())
                }

            }
        })
    }

    /**
     * The tip list is the only list here that keeps a normally scrolling LinearLayoutManager, so
     * it detects its own scroll stops instead of relying on an outer ScrollStateScrollView.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = inputtingRecyclerView
        dramaSearchAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaSearchAdapter.needSpannableString = true
        inputtingRecyclerView.adapter = dramaSearchAdapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // The previous scroll state is stored on the adapter itself, so the stop check compares
        // against the state this list last reported.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val dramaSearchAdapter1 = recyclerView.adapter as DramaSearchAdapter
                    val lastState = dramaSearchAdapter1.recyclerViewOnScrollStateChangedLastState
                    // onScrollStop fires only on a move into IDLE from another state. DRAGGING,
                    // then SETTLING, then IDLE calls it once, and a repeated IDLE report does not
                    // call it again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }

                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState =
                        newState
                }
            }
        })
    }

    /**
     * Both recommend-area lists have vertical scrolling turned off so their enclosing scroll view
     * does the scrolling. Their scroll stops therefore come from initScrollView, not from a
     * RecyclerView listener.
     */
    private fun initRecommendRecyclerView() {
        val gridLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        guestYouLikeRecyclerView.layoutManager = gridLayoutManager
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = guestYouLikeRecyclerView
        dramaSearchAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = dramaSearchAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // The all-see list is filled by allSeeDramaListCallback. Its scroll stops and resumes
        // follow the search result panel, as initScrollView and onResume show.
        val gridLayoutManager1 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        allSeeRecyclerView.layoutManager = gridLayoutManager1
        val dramaSearchAdapter1 = DramaSearchAdapter()
        dramaSearchAdapter1.recyclerView = allSeeRecyclerView
        dramaSearchAdapter1.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = dramaSearchAdapter1
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * The inner lists cannot scroll by themselves, so scroll stops are taken from the two outer
     * scroll views and passed on to the adapters inside each one.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object :
            ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrollStart() {
            }
        })

        searchResultScrollView.setOnScrollStateListener(object :
            ScrollStateScrollView.OnScrollStateListener {
            // A stop of the result scroll view reaches both lists it contains: the search results
            // and the all-see list.
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

            override fun onScrollStart() {
            }
        })
    }

    /**
     * The result list does not scroll, so searchDramaResultCallback gives it an explicit height.
     * Like the tip list, it receives mSearchKey and has needSpannableString set.
     */
    private fun initSearchResultRecyclerView() {
        val gridLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        searchResultRecyclerView.layoutManager = gridLayoutManager
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = searchResultRecyclerView
        dramaSearchAdapter.apply {
            adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            needSpannableString = true
        }
        searchResultRecyclerView.adapter = dramaSearchAdapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * The key is pushed only when it changes, and only to the tip and result adapters; the
     * recommend adapters never receive it.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * true shows the empty-history text and hides the tag flow and the delete button; false does
     * the reverse.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * A request for the current mode returns at once, so repeated calls, as from the clear button
     * after the watcher, cost nothing. A showType outside the three constants changes nothing.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // Whether history shows as empty is decided from the tag count at the moment of
                // the switch.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }

    }

    /**
     * Replaces the all-see list's data without changing the panel.
     */
    override fun allSeeDramaListCallback(list: List<DramaInfo>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        val dramaSearchAdapter = allSeeRecyclerView.adapter as? DramaSearchAdapter
        dramaSearchAdapter?.setNewData(list)
    }

    /**
     * The dialog is built on first use and cannot be cancelled by the user, so it closes only
     * through hideLoading, which searchDramaResultCallback calls.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(
            this,
            ContextCompat.getColor(this, R.color.color_000000)
        ).apply {
            setCancelable(false)
        }
    }

    /**
     * Any exception from show is swallowed, so a failure leaves the screen without a dialog
     * instead of crashing.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Likewise, a failing dismiss is ignored.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }


    /**
     * Fills the guess-you-like list that the recommend panel shows.
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaInfo>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        val dramaSearchAdapter = guestYouLikeRecyclerView.adapter as? DramaSearchAdapter
        dramaSearchAdapter?.setNewData(list)
    }

    /**
     * The adapters are attached before switchShow and the presenter loads. Otherwise the
     * callbacks' as? casts would find no adapter and the loaded data would be dropped.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initInputEditText()
        // setText("") already sends the watcher to the recommend panel, so the following
        // switchShow is normally a no-op.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        searchConfirmTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        noResultTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchConfirmTv.setOnClickListener {
            // With empty or blank input, the hint is searched instead, and nothing happens if
            // there is no hint. The hint path does not add to the search history; only typed keys
            // reach addTag below.
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isNullOrBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    // The flag stays raised across setText so the watcher copies the hint into
                    // mSearchKey without starting a tip lookup, and searchDrama then sends that
                    // key.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The history is saved only when addTag returns true, and the full tag list is
                // passed to the presenter.
                MainThreadRunner.runOnMainThread {
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecordsAsync(searchRecordCfl.tags)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Clears the history in three places: the view state, the presenter's stored records, and
        // the flow layout's tags.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecordsAsync()
            searchRecordCfl.tags = emptyList()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // A history tag is searched the same way as the hint: the text is set with tip lookup
        // suppressed, then searchDrama sends the updated mSearchKey. The history is not re-saved
        // here.
        searchRecordCfl.setOnTagClickListener { searchKey ->
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(searchKey)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // Lists and scroll listeners are set up before the first switchShow and before the
        // presenter loads that report back through the callbacks below.
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()
        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadRecommendDramaList()

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Only the adapters of the panel currently shown are resumed. In the recommend mode that is
     * the guess-you-like list only, not the all-see list.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }

            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }

    /**
     * Handles the reply to searchDrama. It closes the loading dialog, shows the count, fills and
     * sizes the list or shows the no-result text, and then switches to the result panel.
     */
    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaInfo>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size

        // The dialog is hidden first, so it closes for empty results too.
        hideLoading()

        // The count text is built from two decoded strings with list.size between them.
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An empty result hides the list and keeps its old data and height. A later non-empty
        // result replaces both.
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            val dramaSearchAdapter = searchResultRecyclerView.adapter as? DramaSearchAdapter
            dramaSearchAdapter?.setNewData(list)

            // The list cannot scroll, so it is sized to hold every row. With 3 results the height
            // is 3 row heights (gz_dp_101) plus 2 divider heights (gz_dp_0_5).
            searchResultRecyclerView.layoutParams.apply {
                // Height of all rows plus the dividers between them
                height =
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_101) * list.size + DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_0_5) * Math.max(
                        (list.size - 1),
                        0
                    )
            }
            // Needed so the new height takes effect in the next layout pass.
            searchResultRecyclerView.requestLayout()
        }

        // The switch is posted to the view's queue, so it runs after this callback returns and the
        // new data and height are set.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Replaces the tip list with the presenter's reply. The panel switch is posted and checked
     * against the current input.
     */
    override fun searchDramaTipCallback(list: List<DramaInfo>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        val dramaSearchAdapter = inputtingRecyclerView.adapter as? DramaSearchAdapter
        dramaSearchAdapter?.setNewData(list)
        inputtingRecyclerView.post {
            // the input was cleared meanwhile: the late tips don't hide the recommend page
            if (inputEt.text.isNotBlank()) {
                switchShow(SHOW_TYPE_INPUTTING)
            }
        }
    }

    /**
     * An empty list only shows the empty-history view and leaves any existing tags in place. A
     * non-empty list replaces the tags.
     */
    override fun searchRecordListCallback(list: MutableList<String>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    /**
     * The presenter receives this activity as its view, which is how the callbacks above get
     * called.
     */
    override fun newBasePresenter(): DramaSearchPresenter {
        return DramaSearchPresenter(this)
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }


}
