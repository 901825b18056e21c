/*
 * Shows two rule pictures for one driving subject in a vertical list. setData reads the int extra
 * "TYPE" and picks the title and two mipmap pictures. addPicture wraps each picture in a
 * VideoItemData, and the list goes to RegularAdapter. Only the value 3 selects 科目三; any other
 * value, or a missing extra (default 1), falls to 科目二.
 */
package com.talrator.jiajinglling.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.RegularAdapter;
import com.talrator.jiajinglling.model.VideoItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试规则 and 扣分细则 pictures of 科目二 ("TYPE" 1) or 科目三 ("TYPE" 3).
 */
public class RegularActivity extends BaseActivity {

    private RecyclerView rvList;
    private final List<VideoItemData> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_regular;
    }

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // The list is cleared first so that a second call to setData does not append the pictures
        // twice.
        list.clear();
        if (getIntent().getIntExtra("TYPE", 1) == 3) {
            setTitle("科目三考试规则");
            addPicture(R.mipmap.icon_regular_rule_3);
            addPicture(R.mipmap.icon_regular_score_3);
        } else {
            setTitle("科目二考试规则");
            addPicture(R.mipmap.icon_regular_rule_1);
            addPicture(R.mipmap.icon_regular_score_1);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new RegularAdapter(list));
    }

    /**
     * Each entry gets type 0 and only the drawable id; entries appear in call order, so the rule
     * picture sits above the score picture.
     */
    private void addPicture(int res) {
        VideoItemData data = new VideoItemData();
        data.setType(0);
        data.setRes(res);
        list.add(data);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }
}
