/*
 * Each list item is itself a drawable resource id, which convert sets on the row's single
 * ImageView; the adapter keeps no other data.
 */
package com.talrator.jiajinglling.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrator.jiajinglling.R

class WelfareLockAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_welfare_lock) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<ImageView>(R.id.iv).setImageResource(item)
    }
}
