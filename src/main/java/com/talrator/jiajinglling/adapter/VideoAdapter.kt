/*
 * Binds VideoData into item_video with the title, the tong and bo texts, a cover rounded with
 * radius 10, and a row tap passed to clickItem.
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

class VideoAdapter : BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.item_video) {

    /**
     * Read at tap time rather than at bind time, so setting it after rows are bound still takes
     * effect.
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

        holder.itemView.onClick {
            clickItem?.invoke(item)
        }
    }

}
