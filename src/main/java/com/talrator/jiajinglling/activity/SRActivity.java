/*
 * Lists three named knowledge pictures for one subject, chosen by the int extra "subject". setData
 * picks the title and pictures in a switch. addPicture turns each drawable id into an
 * android.resource URI string and stores it with its name in a SingData. The filled list goes to
 * SRAdapter in a vertical RecyclerView. Values 5, 6 and 7 have their own cases; 4, a missing extra
 * or any other number all land on the default 科目一 set.
 */
package com.talrator.jiajinglling.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.SRAdapter;
import com.talrator.jiajinglling.model.SingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge pictures of one subject ("subject" 4 科目一知识点大全, 5 科目二点位讲解, 6 科目三一把过秘诀,
 * 7 科目四超全知识点), given to SRAdapter as android.resource addresses.
 */
public class SRActivity extends BaseActivity {

    private RecyclerView rvList;
    private final List<SingData> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_sr;
    }

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        int subject = getIntent().getIntExtra("subject", 4);
        // The list is emptied before filling so that repeated setData calls keep exactly three
        // entries.
        list.clear();
        switch (subject) {
            case 5:
                setTitle("科目二点位讲解");
                addPicture("倒车入库点位", R.mipmap.icon_sr_5_1);
                addPicture("侧方停车点位", R.mipmap.icon_sr_5_2);
                addPicture("直角转弯点位", R.mipmap.icon_sr_5_3);
                break;
            case 6:
                setTitle("科目三一把过秘诀");
                addPicture("灯光模拟", R.mipmap.icon_sr_6_1);
                addPicture("直线行驶", R.mipmap.icon_sr_6_2);
                addPicture("靠边停车", R.mipmap.icon_sr_6_3);
                break;
            case 7:
                setTitle("科目四超全知识点");
                addPicture("安全文明驾驶常识", R.mipmap.icon_sr_7_1);
                addPicture("恶劣条件下的驾驶", R.mipmap.icon_sr_7_2);
                addPicture("紧急情况处置", R.mipmap.icon_sr_7_3);
                break;
            // The default case serves 4 as well as every value outside 5 to 7, so an unexpected
            // number still shows a full page instead of an empty list.
            default:
                setTitle("科目一知识点大全");
                addPicture("驾驶证申领和使用", R.mipmap.icon_sr_4_1);
                addPicture("道路通行条件", R.mipmap.icon_sr_4_2);
                addPicture("道路通行规定", R.mipmap.icon_sr_4_3);
                break;
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new SRAdapter(list));
    }

    private void addPicture(String name, int resId) {
        SingData data = new SingData();
        data.setPictureName(name);
        data.setPictureAddr("android.resource://" + getPackageName() + "/" + resId);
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
