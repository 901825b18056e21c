/*
 * Shows one ranking row per TeamInfo with its rank number, team name and grade, and stripes the
 * rows by rank parity.
 */
package com.talrator.jiajinglling.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.model.TeamInfo;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<TeamInfo, BaseViewHolder> {
    public RankAdapter(@Nullable List<TeamInfo> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfo item) {
        // Joining with "" turns the number into text. A raw int passed to setText would be read as
        // a string resource id instead.
        helper.setText(R.id.tv_rank, item.getNum() + "");
        helper.setText(R.id.tv_name, item.getTeamName());
        helper.setText(R.id.tv_score, item.getTeamGrade() + "");

        // Odd ranks get white and even ranks the tint, so rank 1 is white and rank 2 is tinted. A
        // negative odd rank gives a remainder of -1 in Java and falls to the tinted branch.
        if (item.getNum() % 2 == 1) {
            helper.setBackgroundColor(R.id.ll_rank, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundColor(R.id.ll_rank, Color.parseColor("#E0ECFF"));
        }
    }
}
