/*
 * Lets the user pick one team from a list. Each TeamInfo row shows its name, slogan and round
 * avatar over one of six backgrounds, plus a mark when it is selected. Tapping a row clears the
 * select flag on every item in the adapter's data and sets it on the tapped item. The whole list
 * is then redrawn, leaving the tapped team as the only selected one.
 */
package com.talrator.jiajinglling.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.TeamInfo;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TeamInfo, BaseViewHolder> {
    public TeamAdapter(@Nullable List<TeamInfo> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamInfo data) {
        FrameLayout fl = helper.getView(R.id.fl);
        ImageView imgSelect = helper.getView(R.id.img_select);
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        helper.setText(R.id.tv_name, data.getTeamName());
        helper.setText(R.id.tv_kh, data.getTeamSlogan());
        ImageLoaderManager.loadCircleImage(getContext(), data.getTeamPhoto(), imgAvatar);

        // The background cycles by id modulo 6, so id 7 gives 1 and icon_team_2. A negative id
        // gives a negative remainder that matches no case, and fl keeps the background it already
        // had.
        switch (data.getId() % 6) {
            case 0:
                fl.setBackgroundResource(R.mipmap.icon_team_1);
                break;
            case 1:
                fl.setBackgroundResource(R.mipmap.icon_team_2);
                break;
            case 2:
                fl.setBackgroundResource(R.mipmap.icon_team_3);
                break;
            case 3:
                fl.setBackgroundResource(R.mipmap.icon_team_4);
                break;
            case 4:
                fl.setBackgroundResource(R.mipmap.icon_team_5);
                break;
            case 5:
                fl.setBackgroundResource(R.mipmap.icon_team_6);
                break;
        }
        // Visibility is set in both branches so that a recycled row does not keep a mark from its
        // previous item.
        if (data.isSelect()) {
            imgSelect.setVisibility(View.VISIBLE);
        } else {
            imgSelect.setVisibility(View.GONE);
        }

        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected team does nothing, which skips a needless full
                // refresh.
                if (data.isSelect()) {
                    return;
                }
                // data.setSelect(true) runs inside the loop after each clear. The tapped item ends
                // up true even though the loop clears it when it reaches that item's index.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setSelect(false);
                    data.setSelect(true);
                }
                // Rebinds every row, so the old selection mark disappears and the new one appears.
                notifyDataSetChanged();
            }
        });
    }
}
