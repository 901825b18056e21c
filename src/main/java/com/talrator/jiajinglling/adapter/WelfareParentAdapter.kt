/*
 * Binds each group, a pair of a title and an item list, to a row holding the title and a nested
 * list. convert reuses the row's WelfareChildAdapter when its RecyclerView already has one.
 * Otherwise it creates one with a non-scrolling vertical layout manager. It then refills the
 * adapter with the group's items.
 */
package com.talrator.jiajinglling.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.model.WelfareData

/**
 * One welfare group: its title and its items in a nested WelfareChildAdapter, whose taps are
 * passed on to the block given to setClickItem.
 */
class WelfareParentAdapter :
    BaseQuickAdapter<Pair<String, ArrayList<WelfareData>>, BaseViewHolder>(R.layout.item_welfare_parent) {

    private var onClickItem: ((WelfareData) -> Unit)? = null

    fun setClickItem(block: (WelfareData) -> Unit) {
        onClickItem = block
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, ArrayList<WelfareData>>) {
        holder.setText(R.id.title, item.first)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // The safe cast and elvis let a recycled row keep its child adapter and layout manager, so
        // only a fresh row gets new ones. Vertical scrolling is turned off so the nested list does
        // not scroll inside the outer one.
        val childAdapter = rv.adapter as? WelfareChildAdapter ?: WelfareChildAdapter().also {
            rv.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rv.adapter = it
        }
        // The listener is reassigned on every bind and reads onClickItem only at tap time, so a
        // block given to setClickItem after binding still gets taps. With no block set, taps are
        // ignored.
        childAdapter.clickItem = { onClickItem?.invoke(it) }
        childAdapter.setList(item.second)
    }
}
