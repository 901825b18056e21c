/*
 * Binds each FreeVipData row into item_free_vip. The name and avatar come from values stored
 * through SPUtils rather than from the item, so every row shows the same user. The two
 * screenshots, the status icon and the time come from the item. BaseQuickAdapter calls convert for
 * each row it binds, including recycled rows.
 */
package com.talrator.jiajinglling.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevik.common.util.ImageLoaderManager
import com.calbevik.common.util.SPUtils
import com.maiitui.saomiaow.model.FreeVipData
import com.talrator.jiajinglling.R

class FreeVipAdapter : BaseQuickAdapter<FreeVipData, BaseViewHolder>(R.layout.item_free_vip) {

    override fun convert(holder: BaseViewHolder, item: FreeVipData) {
        val ivHead = holder.getView<ImageView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.name)
        val tvTime = holder.getView<TextView>(R.id.time)
        val ivPic1 = holder.getView<ImageView>(R.id.iv_1)
        val ivPic2 = holder.getView<ImageView>(R.id.iv_2)
        val ivState = holder.getView<ImageView>(R.id.iv_3)
        // An empty stored nickname falls back to a fixed placeholder label.
        if (SPUtils.getParam("nickname", "").toString().isNotEmpty()) {
            tvName.text = SPUtils.getParam("nickname", "").toString()
        } else {
            tvName.text = "未登录"
        }
        if (SPUtils.getParam("headimgurl", "").toString().isNotEmpty()) {
            // A stored value of exactly "1" selects the bundled logo image instead of being
            // treated as an image URL; any other non-empty value is loaded as a URL.
            if (SPUtils.getParam("headimgurl", "").toString() == "1") {
                ImageLoaderManager.loadCircleImage(
                    context,
                    com.calbevik.common.R.mipmap.icon_logo_bg,
                    ivHead
                )
            } else {
                ImageLoaderManager.loadCircleImage(
                    context,
                    SPUtils.getParam("headimgurl", "").toString(),
                    ivHead
                )
            }
        }
        ImageLoaderManager.loadRoundImage(context, item.goodScreenshot, ivPic1, 10)
        ImageLoaderManager.loadRoundImage(context, item.userInfoUrl, ivPic2, 10)
        // Only the status strings "1", "2" and "3" choose an icon.
        when (item.status) {
            "1" -> ivState.setImageResource(R.mipmap.icon_daishenhe)
            "2" -> ivState.setImageResource(R.mipmap.icon_tongg)
            "3" -> ivState.setImageResource(R.mipmap.icon_jujue)
        }
        // A null or empty time clears the text a recycled row may still show.
        if (!item.createTime.isNullOrEmpty()) {
            tvTime.text = item.createTime
        } else {
            tvTime.text = ""
        }
    }

}
