/*
 * Shows VideoData items in item_video_1 as a title plus a cover rounded with radius 10, and
 * forwards a tap on any row to the clickItem callback set by the owner.
 */
package com.talrator.jiajinglling.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevik.common.util.ImageLoaderManager
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.jy.ext.onClick
import com.talrator.jiajinglling.model.VideoData

class Video1Adapter : BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.item_video_1) {

    /**
     * Stays null until the owner sets it; while it is null, taps do nothing.
     */
    var clickItem: ((VideoData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: VideoData) {
        holder.getView<TextView>(R.id.tv_name).text = item.title
        ImageLoaderManager.loadRoundImage(
            context,
            item.picture,
            holder.getView<ImageView>(R.id.iv_cover),
            10
        )

        holder.itemView.onClick {
            clickItem?.invoke(item)
        }
    }

}
