/*
 * Shared base for screens that upload picked images. getFileName gives a picked file a name that
 * has an extension, and uploadPicture posts one file as a multipart form with a target folder,
 * then hands the returned address to a callback. The caller shows the progress dialog first.
 * uploadPicture closes it on any failure but leaves it open on success, so a chain of uploads or a
 * final submit can follow.
 */
package com.talrator.jiajinglling.activity;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * The picture upload of the feedback and 好评送会员 screens: a picked file goes to uploadPhoto in the
 * given folder and its address is handed on; a failure closes the progress dialog.
 */
public abstract class PictureUploadActivity extends BaseActivity {

    /**
     * A name without a dot gets an extension from the uri's MIME type, so "12345" with type
     * image/png becomes "12345.png"; when no extension is found it falls back to "jpg".
     */
    protected String getFileName(Uri uri, File file) {
        String name = file.getName();
        if (!name.contains(".")) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            name = name + "." + (extension == null ? "jpg" : extension);
        }
        return name;
    }

    protected void uploadPicture(File file, String name, String dir, final Consumer<String> success) {
        String fileName;
        try {
            // The name is URL-encoded as UTF-8 before it becomes the multipart file name; UTF-8 is
            // always available, so the catch is not expected to run.
            fileName = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        OkHttpUtils.post()
                .addFile("file", fileName, file)
                .addParams("dir", dir)
                .url("https://api.example/yg-api/common/file/uploadPhoto")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("图片上传失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        if (response.getCode() == 200) {
                            // On code 200 the message field carries the uploaded file's address,
                            // which goes to success, and the dialog stays open.
                            success.accept(response.getMessage());
                        } else {
                            dissmiss();
                            new ConvertUtil<PublicData>(mContext).convert(response);
                        }
                    }
                });
    }
}
