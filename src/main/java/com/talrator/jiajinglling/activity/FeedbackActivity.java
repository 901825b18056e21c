/*
 * Collects a feedback title, content and contact plus any number of picked images; on submit it
 * uploads the images one at a time, then posts the text together with their comma-joined
 * addresses. Picked images are kept only as LocalMedia entries in the adapter. uploadPicture(int)
 * walks these entries by index, and each upload's success callback appends the returned address to
 * pictureUrls and starts the next upload. Once every image is uploaded, submit() sends the form.
 * The progress dialog opened on submit is closed either by submit's callbacks or, when an upload
 * fails, by the base class, which also ends the chain.
 */
package com.talrator.jiajinglling.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.FeedbackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * Feedback form: title, content, contact and screenshots; the screenshots are uploaded first and
 * their addresses sent with the text.
 */
public class FeedbackActivity extends PictureUploadActivity {

    /**
     * edtContract is the contact field.
     */
    private EditText edtTitle, edtContent, edtContract;
    private RecyclerView rvList;
    private FeedbackAdapter adapter;
    /**
     * Filled in upload order during one submit and cleared before each new one, so entry i is the
     * address of adapter image i.
     */
    private final List<String> pictureUrls = new ArrayList<>();

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity is started.
     */
    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    // The uri is null when the user leaves the picker without choosing.
                    if (uri == null) {
                        return;
                    }
                    // Only content that resolves to a local file can be uploaded; otherwise a
                    // toast is shown and nothing is added.
                    File file = UriUtils.uri2File(uri);
                    if (file == null) {
                        ToastUtil.showShortToast("照片选择错误");
                        return;
                    }
                    LocalMedia media = new LocalMedia();
                    // Both the content uri and the file path are kept; uploadPicture later reads
                    // the file through getRealPath.
                    media.setPath(uri.toString());
                    media.setRealPath(file.getAbsolutePath());
                    // getFileName adds an extension from the MIME type when the file name has
                    // none.
                    media.setFileName(getFileName(uri, file));
                    adapter.addData(media);
                }
            });

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("意见反馈");
        edtTitle = fvbi(R.id.edt_feedback_title);
        edtContent = fvbi(R.id.edt_feedback_content);
        edtContract = fvbi(R.id.edt_feedback_constract);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // The adapter's data list is the only record of which images will be uploaded.
        adapter = new FeedbackAdapter(new ArrayList<LocalMedia>());
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage.launch("image/*");
            }
        });
        fvbi(R.id.tv_submit_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the content is required; the title and contact may be empty.
                if (edtContent.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShortToast("请输入反馈内容");
                    return;
                }
                showDialog("提示", "提交中...");
                // Cleared so a retry after a failed attempt does not resend addresses from the
                // earlier one.
                pictureUrls.clear();
                uploadPicture(0);
            }
        });
    }

    /**
     * Recursion through callbacks: with two images, index 0 uploads, its callback calls index 1,
     * and that callback calls index 2, which equals the size and so triggers submit with
     * "url0,url1". With no images, index 0 submits at once.
     */
    private void uploadPicture(final int index) {
        if (index >= adapter.getData().size()) {
            submit();
            return;
        }
        LocalMedia media = adapter.getData().get(index);
        uploadPicture(new File(media.getRealPath()), media.getFileName(), "feedback", new Consumer<String>() {
            @Override
            public void accept(String url) {
                pictureUrls.add(url);
                uploadPicture(index + 1);
            }
        });
    }

    private void submit() {
        // LinkedHashMap keeps the JSON keys in insertion order.
        Map<String, String> body = new LinkedHashMap<>();
        body.put("title", edtTitle.getText().toString().trim());
        body.put("content", edtContent.getText().toString().trim());
        body.put("contact", edtContract.getText().toString().trim());
        // With no images this is an empty string.
        body.put("pictures", TextUtils.join(",", pictureUrls));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/app/feedback/add")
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
                        // Only code 200 closes the screen; any other code is handed to
                        // ConvertUtil, and the form stays open for another try.
                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        } else {
                            new ConvertUtil<PublicData>(mContext).convert(response);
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
