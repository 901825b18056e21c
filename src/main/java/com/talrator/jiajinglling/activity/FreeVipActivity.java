/*
 * Lets the user pick two screenshots, one of a good review and one of their user info, upload both
 * and submit them for a free membership, and lists submissions fetched from the server. A single
 * GetContent launcher serves both images. pickSlot, set by the tapped area just before launch,
 * decides which file, name and preview the result fills. Submit requires both files, uploads the
 * good-review file and then, from its success callback, the info file, and only then posts both
 * addresses. After a successful post the slots are cleared and the list is reloaded.
 */
package com.talrator.jiajinglling.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.maiitui.saomiaow.model.FreeVipModel;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.FreeVipAdapter;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * 好评送会员: a good-review screenshot and a user-info screenshot are uploaded and submitted for
 * review; the user's submissions are listed with their review status.
 */
public class FreeVipActivity extends PictureUploadActivity {

    private ImageView avatar, avatar2;
    private RecyclerView rvList;
    /**
     * Created together with the activity, so setData can attach it before the list request
     * returns.
     */
    private final FreeVipAdapter adapter = new FreeVipAdapter();

    /**
     * 1 selects the good-review slot and any other value the user-info slot; the picker callback
     * reads it when the result arrives.
     */
    private int pickSlot = 1;
    /**
     * Null until picked and reset after a successful submit; the submit click checks both before
     * any upload.
     */
    private File goodFile, infoFile;
    private String goodName, infoName;

    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri == null) {
                        return;
                    }
                    File file = UriUtils.uri2File(uri);
                    if (file == null) {
                        ToastUtil.showShortToast("照片选择错误");
                        return;
                    }
                    // Both slots follow the same steps: keep the file and a name with an
                    // extension, and show a rounded preview with radius 10.
                    if (pickSlot == 1) {
                        goodFile = file;
                        goodName = getFileName(uri, file);
                        ImageLoaderManager.loadRoundImage(mContext, uri, avatar, 10);
                    } else {
                        infoFile = file;
                        infoName = getFileName(uri, file);
                        ImageLoaderManager.loadRoundImage(mContext, uri, avatar2, 10);
                    }
                }
            });

    @Override
    protected int setLayout() {
        return R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("好评送会员");
        avatar = fvbi(R.id.avatar);
        avatar2 = fvbi(R.id.avatar2);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The list is loaded once when the screen opens and again after each successful submit.
        getFreeVipList();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.ll_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSlot = 1;
                pickImage.launch("image/*");
            }
        });
        fvbi(R.id.ll_avatar2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickSlot = 2;
                pickImage.launch("image/*");
            }
        });
        fvbi(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so a missing good-review screenshot is reported
                // before a missing info screenshot.
                if (goodFile == null) {
                    ToastUtil.showShortToast("请上传好评截图");
                    return;
                }
                if (infoFile == null) {
                    ToastUtil.showShortToast("请上传个人信息截图");
                    return;
                }
                showDialog("提示", "提交中...");
                // The uploads run in sequence: the info upload starts only after the good-review
                // upload succeeds, and a failure in either ends the chain with the dialog already
                // closed by the base class.
                uploadPicture(goodFile, goodName, "freeVip", new Consumer<String>() {
                    @Override
                    public void accept(final String goodUrl) {
                        uploadPicture(infoFile, infoName, "freeVip", new Consumer<String>() {
                            @Override
                            public void accept(String infoUrl) {
                                submit(goodUrl, infoUrl);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Both arguments are the addresses returned by the upload responses.
     */
    private void submit(String goodUrl, String infoUrl) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("goodScreenshot", goodUrl);
        body.put("userInfoUrl", infoUrl);
        HttpBuiler.postStringBuilder("https://api.example/yg-api/validate/freeVip/add")
                .content(new Gson().toJson(body))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("提交失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("提交成功");
                            // Clearing the files means both screenshots must be picked again
                            // before the next submit; the previews go back to their placeholder
                            // icons.
                            goodFile = null;
                            infoFile = null;
                            avatar.setImageResource(R.mipmap.icon_free_1);
                            avatar2.setImageResource(R.mipmap.icon_free_2);
                            // Reloads the list so the new submission appears.
                            getFreeVipList();
                        } else {
                            new ConvertUtil<PublicData>(mContext).convert(response);
                        }
                    }
                });
    }

    private void getFreeVipList() {
        HttpBuiler.getBuilder("https://api.example/yg-api/validate/freeVip/list", null)
                .build()
                .execute(new GenericsCallback<FreeVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(FreeVipModel response, int id) {
                        // Any code other than 200 also leaves the list unchanged.
                        if (response.getCode() == 200) {
                            adapter.setList(response.getData());
                        }
                    }
                });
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
