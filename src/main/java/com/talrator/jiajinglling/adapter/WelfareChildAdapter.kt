/*
 * Binds WelfareData rows with a title, content, a drawable from picId and a status label, and
 * sends row taps to clickItem.
 */
package com.talrator.jiajinglling.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.model.WelfareData

class WelfareChildAdapter : BaseQuickAdapter<WelfareData, BaseViewHolder>(R.layout.item_welfare_child) {

    var clickItem: ((WelfareData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: WelfareData) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.content, item.content)
        // picId is used directly as a drawable resource id.
        holder.setImageResource(R.id.imageView, item.picId)
        holder.setText(R.id.content, item.content)
        // Status 1 and any value other than 2 or 3 give the same unlock label, so an unknown
        // status looks like status 1.
        val status = when(item.status) {
            1 -> "立即解锁"
            2 -> "已解锁"
            3 -> "立即进入"
            else -> "立即解锁"
        }
        holder.setText(R.id.status, status)
        holder.itemView.setOnClickListener {
            clickItem?.invoke(item)
        }
    }
}
