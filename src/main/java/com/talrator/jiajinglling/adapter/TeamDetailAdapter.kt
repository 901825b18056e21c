/*
 * Binds each BaseTeamMember row of item_team_detail by setting its nickName as the text and
 * loading its avator as a circle-cropped image; the adapter holds no state of its own beyond what
 * BaseQuickAdapter keeps.
 */
package com.talrator.jiajinglling.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevik.common.model.BaseTeamMember
import com.calbevik.common.util.ImageLoaderManager
import com.talrator.jiajinglling.R

class TeamDetailAdapter :
    BaseQuickAdapter<BaseTeamMember, BaseViewHolder>(R.layout.item_team_detail) {

    override fun convert(holder: BaseViewHolder, item: BaseTeamMember) {
        holder.getView<TextView>(R.id.tv_captain).text = item.nickName
        ImageLoaderManager.loadCircleImage(
            context,
            item.avator,
            holder.getView<ImageView>(R.id.iv_captain)
        )
    }
}
