/*
 * Builds a one-item list for RegularAdapter from the typeId and video given to the constructor.
 * getPicture maps typeId to a bundled image resource. When it finds none, the item carries the
 * video's picture URL instead. The list is cleared on every initData, so the adapter always
 * receives exactly one item.
 */
package com.talrator.jiajinglling.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.RegularAdapter;
import com.talrator.jiajinglling.model.VideoData;
import com.talrator.jiajinglling.model.VideoItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详解 of a course video: the picture of its item (typeId 201-206 科目二, 301-308 科目三), or the
 * video's own picture when the item is unknown (typeId 0).
 */
public class RegularFragment extends BaseFragment {

    private int typeId;
    private VideoData video;
    private RecyclerView rvList;
    private final List<VideoItemData> list = new ArrayList<>();

    public RegularFragment(int typeId, VideoData video) {
        this.typeId = typeId;
        this.video = video;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_regular;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // Cleared first so a repeated initData still yields a single item rather than adding
        // another.
        list.clear();
        VideoItemData data = new VideoItemData();
        int res = getPicture();
        // 0 is getPicture's no-match value. Type 1 is set together with a URL and type 0 together
        // with a resource id. For example, typeId 203 gives icon_regular_203 with type 0, while
        // typeId 0 or 207 falls back to video.getPicture() with type 1.
        if (res == 0) {
            data.setType(1);
            // video must be non-null here, because its picture is read whenever typeId has no
            // image.
            data.setUrl(video.getPicture());
        } else {
            data.setType(0);
            data.setRes(res);
        }
        list.add(data);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(new RegularAdapter(list));
    }

    /**
     * Only 201 to 206 and 301 to 308 map to images. Every other value, such as 207 or 300, returns
     * 0.
     */
    private int getPicture() {
        switch (typeId) {
            case 201:
                return R.mipmap.icon_regular_201;
            case 202:
                return R.mipmap.icon_regular_202;
            case 203:
                return R.mipmap.icon_regular_203;
            case 204:
                return R.mipmap.icon_regular_204;
            case 205:
                return R.mipmap.icon_regular_205;
            case 206:
                return R.mipmap.icon_regular_206;
            case 301:
                return R.mipmap.icon_regular_301;
            case 302:
                return R.mipmap.icon_regular_302;
            case 303:
                return R.mipmap.icon_regular_303;
            case 304:
                return R.mipmap.icon_regular_304;
            case 305:
                return R.mipmap.icon_regular_305;
            case 306:
                return R.mipmap.icon_regular_306;
            case 307:
                return R.mipmap.icon_regular_307;
            case 308:
                return R.mipmap.icon_regular_308;
            default:
                return 0;
        }
    }

    @Override
    protected void initClick() {

    }
}
