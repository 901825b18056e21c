/*
 * Shows VideoData items in item_video_2 with the title, the tong and bo texts and a cover rounded
 * with radius 10, forwarding a row tap to clickItem.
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

class Video2Adapter : BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.item_video_2) {

    /**
     * Optional tap handler; null means taps are ignored.
     */
    var clickItem: ((VideoData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: VideoData) {
        holder.getView<TextView>(R.id.tv_name).text = item.title
        holder.getView<TextView>(R.id.tv_tong).text =item.tong
        holder.getView<TextView>(R.id.tv_bo).text =item.bo
        ImageLoaderManager.loadRoundImage(
            context,
            item.picture,
            holder.getView<ImageView>(R.id.iv_cover),
            10
        )

        // The listener is set again on each bind so a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.itemView.onClick {
            clickItem?.invoke(item)
        }
    }

}
