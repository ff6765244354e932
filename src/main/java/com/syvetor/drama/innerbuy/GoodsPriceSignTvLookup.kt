/*
 * Each invoke searches itemView for goods_price_sign_tv as a TextView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class GoodsPriceSignTvLookup(val itemView: View) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.goods_price_sign_tv)
    }
}
