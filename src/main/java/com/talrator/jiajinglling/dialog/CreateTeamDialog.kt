/*
 * Collects an avatar image, a team name and a slogan, and creates a team through a chain of
 * network calls. Tapping the avatar area opens the system image picker, asking for the media-image
 * permission first if it is missing. The chosen Uri is kept in picPath and shown as a circle.
 * Confirm checks the inputs locally and requires a login token, then runs checkPhoto, checkWord on
 * the name, checkWord on the slogan, a VIP check and createTeam, each step starting only from the
 * previous step's success callback; one progress dialog covers the whole chain.
 */
package com.talrator.jiajinglling.dialog

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.UriUtils
import com.calbevik.common.dialog.LoginDialog
import com.calbevik.common.dialog.PublicProgressDialog
import com.calbevik.common.dialog.PublicTextDialog
import com.calbevik.common.model.PublicData
import com.calbevik.common.myinterface.LoginListener
import com.calbevik.common.myinterface.PublicTextDialogInterface
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.ImageLoaderManager
import com.calbevik.common.util.JyUtil
import com.calbevik.common.util.PackageUtils
import com.calbevik.common.util.ToastUtil
import com.calbevik.common.activity.VipActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.PopNotification
import com.talrator.jiajinglling.R
import com.talrator.jiajinglling.databinding.DialogCreateTeamBinding
import com.talrator.jiajinglling.jy.base.BaseDialog
import com.talrator.jiajinglling.jy.ext.onClick
import com.talrator.jiajinglling.jy.ext.toast
import com.talrator.jiajinglling.model.CreateTeamInfo
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

class CreateTeamDialog : BaseDialog<DialogCreateTeamBinding>() {

    /**
     * Stays on screen while the permission explanation is open, because noAutoDismiss leaves
     * hiding to the cancel, agree and disagree paths below.
     */
    val popNotification = PopNotification.build()
        .setMessage("此功能需要选择相册照片权限是否同意（权限用于上传驾校头像）注：此功能仅供娱乐")
        .noAutoDismiss()
    /**
     * Hooks set by the host; confirmClick runs as soon as the chain has been started, before any
     * network result arrives.
     */
    var confirmClick = {}
    /**
     * Invoked only after createTeam gets code 200 from the server.
     */
    var createSuccess: () -> Unit = {}
    var jumpVip: () -> Unit = {}
    /**
     * Null until the picker returns a Uri; confirm refuses to continue while it is null.
     */
    private val picPath = MutableLiveData<Uri?>(null)
    /**
     * Start as empty strings; the layout reaches them through dialogBinding.page, and the confirm
     * handler reads their current values.
     */
    val name = MutableLiveData("")
    val slogan = MutableLiveData("")

    override fun initData() {
        setConfig(_alpha = 0.5f)
    }

    override fun layoutResId() = R.layout.dialog_create_team

    override fun initVB() {
        // Exposes this dialog's LiveData fields to the data-bound layout.
        dialogBinding.page = this
        dialogBinding.llAvatar.onClick() {
            // With READ_MEDIA_IMAGES already granted the picker opens directly and no explanation
            // is shown.
            if (XXPermissions.isGranted(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                openImagePicker()
                return@onClick
            }
            popNotification.show()
            // Only the confirm button of this dialog triggers the system permission request; every
            // outcome hides the notification, and only a grant opens the picker.
            PublicTextDialog(
                requireContext(), "提示",
                "此功能需要选择相册照片权限是否同意（权限用于上传驾校头像）注：此功能仅供娱乐",
                object : PublicTextDialogInterface {
                    override fun cancleClick() {
                        popNotification.hide()
                    }

                    override fun enterClick() {
                        toRequest({
                            popNotification.hide()
                            openImagePicker()
                        }) { popNotification.hide() }
                    }
                }).show()
        }
        dialogBinding.confirm.onClick {
            // Checks run in order (avatar, empty name, empty slogan, Chinese-only name,
            // Chinese-only slogan), and the first failure shows its toast and stops; for example
            // the name "Team1" passes the empty check but fails isZh.
            if (picPath.value == null) return@onClick ToastUtil.showShortToast("头像不能为空")
            if (name.value.isNullOrEmpty()) return@onClick ToastUtil.showShortToast("名称不能为空")
            if (slogan.value.isNullOrEmpty()) return@onClick ToastUtil.showShortToast("口号不能为空")
            if (!RegexUtils.isZh(name.value)) return@onClick ToastUtil.showShortToast("名称仅限汉字")
            if (!RegexUtils.isZh(slogan.value)) return@onClick ToastUtil.showShortToast("口号仅限汉字")
            // An empty token means no login, so the login dialog opens and the user must tap
            // confirm again; LoginSuccess refreshes the VIP info that isVip reads later.
            if (JyUtil.getToken().isEmpty()) {
                ToastUtil.showShortToast("请先登录")
                LoginDialog(requireContext(),
                    object : LoginListener {
                        override fun LoginSuccess() {
                            JyUtil.getVipInfo(requireContext()) // 获取用户vip信息等
                        }
                        override fun LoginFail() {
                        }
                    }).show()
                return@onClick
            }
            val progressDialog = PublicProgressDialog(requireContext(), "", "")
            progressDialog.show()
            // The !! reads below rely on the empty checks made earlier in the same click, and
            // every failure branch dismisses the progress dialog.
            checkPhoto({
                checkWord(name.value!!, {
                    checkWord(slogan.value!!, {
                        // Membership is checked only after the upload and both word checks pass; a
                        // non-member is sent to VipActivity, and return@checkWord leaves this
                        // success lambda without creating a team.
                        if (!JyUtil.isVip()) {
                            ToastUtil.showShortToast("您还不是会员,创建战队为会员专属功能")
                            requireActivity().startActivity(
                                Intent(
                                    requireActivity(),
                                    VipActivity::class.java
                                )
                            )
                            progressDialog.dismiss()
                            return@checkWord
                        }
                        // it is the photo URL that checkPhoto passed to its success callback.
                        createTeam(it, {
                            JyUtil.getMemberInfo(requireContext()) // 获取会员信息
                            createSuccess()
                            progressDialog.dismiss()
                        }, {
                            progressDialog.dismiss()
                        })
                    }, {
                        progressDialog.dismiss()
                    })
                }, {
                    progressDialog.dismiss()
                })
            }, {
                progressDialog.dismiss()
            })
            confirmClick()
        }
        dialogBinding.cancel.onClick {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the instance state has been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires; a null uri (the picker was cancelled) keeps
     * the previous choice.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri == null) return@registerForActivityResult
        picPath.value = uri
        ImageLoaderManager.loadCircleImage(
            context,
            uri,
            dialogBinding.avatar
        )
    }

    private fun openImagePicker() {
        pickImageLauncher.launch("image/*") // 指定图片类型（可选）
    }

    /**
     * A grant calls agree; a denial calls disagree, and a permanent denial (never) also shows a
     * toast and opens the app's permission settings.
     */
    private fun toRequest(agree: () -> Unit, disagree: () -> Unit) {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    agree()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        toast("被永久拒绝授权，请手动授予读取文件权限")
                        disagree()
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        disagree()
                    }
                }
            })
    }

    /**
     * Sends the app id resource, the package name, the name, the uploaded photo URL and the slogan
     * as one JSON body; if name or slogan is null it returns before any request and calls neither
     * callback.
     */
    private fun createTeam(teamPhoto: String, success: () -> Unit, error: () -> Unit) {
        LogUtils.e("createTeam")
        val obj = CreateTeamInfo(
            resources.getString(com.calbevik.common.R.string.app_id),
            PackageUtils.getPackageName(requireContext()),
            name.value ?: return,
            teamPhoto,
            slogan.value ?: return
        )
        // Code 200 counts as success; any other code, or a null response, shows the server message
        // and calls error.
        HttpBuiler
            .postStringBuilder("https://api.example/yg-api/validate/team/addTeam")
            .content(GsonUtils.toJson(obj))
            .build()
            .execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtil.showShortToast("创建失败")
                    error()
                }

                override fun onResponse(response: PublicData?, id: Int) {
                    LogUtils.json("createTeam:$response")
                    if (response?.code == 200) {
                        ToastUtil.showShortToast("创建成功")
                        success()
                    } else {
                        ToastUtil.showShortToast(response?.message)
                        error()
                    }
                }
            })
    }

    // 审核图片是否合规(上传图像)
    private fun checkPhoto(
        success: (photoUrl: String) -> Unit,
        error: () -> Unit = {}
    ) {
        // A Uri that cannot be turned into an existing file ends the chain here with an error
        // toast.
        val file = UriUtils.uri2File(picPath.value)
        val builder = OkHttpUtils.post()
        if (file == null || !file.exists()) {
            ToastUtil.showShortToast("照片选择错误")
            error()
            return
        }
        try {
            var fileName = file.name
            // A name without an extension gets one from the MIME type: "image/jpeg" adds ".jpg"
            // and every other type adds ".png", so a file named "12345" of type image/jpeg is sent
            // as "12345.jpg".
            if (!fileName.contains('.')) {
                val fileType = getImageMimeType(picPath.value!!)
                if (fileType!!.contains("jpeg"))
                    fileName = "$fileName.jpg"
                else if (getImageMimeType(picPath.value!!)!!.contains("png")
                )
                    fileName = "$fileName.png"
                else
                    fileName = "$fileName.png"
            }
            // The file name is URL-encoded as UTF-8, and the upload goes under the "dir" value
            // "baseInfo".
            builder.addFile("file", URLEncoder.encode(fileName, "UTF-8"), file)
            builder.addParams("dir", "baseInfo")
        } catch (e: UnsupportedEncodingException) {
            error()
            throw RuntimeException(e)
        }
        builder.url("https://api.example/yg-api/common/file/uploadPhoto")
            .build()
            .execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastUtil.showShortToast(e.message)
                    error()
                }

                // A null response counts as an error; with code 200 the response message is taken
                // as the uploaded photo URL and passed to success.
                override fun onResponse(response: PublicData?, id: Int) {
                    if (response == null) return error()
                    when (response.code) {
                        10000 -> {
                            ToastUtil.showShortToast(response.message)
                            error()
                        }

                        200 -> {
                            success(response.message!!)
                        }

                        // An empty or null message on code 500 is replaced by a generic
                        // server-error toast; every other non-200 code shows the server message as
                        // it is.
                        500 -> {
                            if (response.message != null && response.message!!.isNotEmpty())
                                ToastUtil.showShortToast(response.message)
                            else
                                ToastUtil.showShortToast("服务器内部错误")
                            error()
                        }

                        7000 -> {
                            ToastUtil.showShortToast(response.message)
                            error()
                        }

                        else -> {
                            ToastUtil.showShortToast(response.message)
                            error()
                        }
                    }
                }
            })
    }

    private fun getImageMimeType(imageUri: Uri): String? {
        // ContentResolver.getType returns null when the provider does not report a type for the
        // Uri.
        return requireContext().contentResolver.getType(imageUri) // 返回 MIME 类型（如 "image/jpeg"）
    }

    // 检查文本信息是否合规
    private fun checkWord(
        str: String, success: () -> Unit,
        error: () -> Unit = {}
    ) {
        // Sends no query parameters, because the text to check is appended straight to the request
        // path.
        val params = HashMap<String, String>()
        HttpBuiler
            .getBuilder("https://api.example/yg-api/base/team/verifyWord/" + str, params)
            .build()
            .execute(object : GenericsCallback<PublicData>(JsonGenericsSerializator()) {
                override fun onError(call: Call?, e: Exception, id: Int) {
                    ToastUtil.showShortToast(e.message)
                    error()
                }

                override fun onResponse(response: PublicData?, id: Int) {
                    LogUtils.json("checkWord:$response")
                    // Only code 200 means the text was accepted; otherwise the server message is
                    // shown and error ends the chain.
                    if (response?.code == 200) success() else {
                        ToastUtil.showShortToast(response?.message)
                        error()
                    }
                }
            })
    }
}
