/*
 * Shows and edits the user's profile: it loads the avatar, nickname and phone from the server,
 * lets the user replace the avatar, and saves the nickname and avatar. Tapping the avatar opens
 * TakePhotoPopWin, whose buttons configure compression and then start a capture or a document pick
 * on takePhoto. The getPhotoSuccess, getPhotoFail and getPhotoCancel callbacks each dismiss the
 * popup. A successful pick uploads the compressed file, and the returned image name is stored in
 * avatar and displayed. Save sends the edited nickname with that avatar value and closes the
 * screen on success.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseTakePhotoActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.UploadImgBean;
import com.syvania.ctp.entity.UserEditBean;
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.helper.GattServerActivity;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.TakePhotoPopWin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseTakePhotoActivity {

    /**
     * Set only by a successful upload in uploadFile. The avatar loaded in getUserInfoData is not
     * copied here, so toSaveInfo sends null unless an image was uploaded during this visit.
     */
    private String avatar;
    /**
     * Filled from the EditText just before saving.
     */
    private String nickname;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;

    private Context mContext;

    /**
     * Created when the avatar is first tapped, so it is null until then; the photo callbacks
     * null-check it before dismissing.
     */
    private TakePhotoPopWin mTakePhotoPopWin;

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("个人信息");
        // The header option text acts as the save button and is routed through onClick.
        mTvHeaderOption.setText("保存");
        mTvHeaderOption.setVisibility(View.VISIBLE);

    }

    @Override
    protected void doBusiness(Context mContext) {
        getUserInfoData();
    }

    private void getUserInfoData() {
        RetrofitHelper.jsonApi().getUserInfo(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserInfoBean>() {
                    @Override
                    protected void onSuc(String code, UserInfoBean result) {
                        // TextUtils.isEmpty covers both null and empty names; in either case
                        // loading is skipped and the view keeps its own image.
                        if (!TextUtils.isEmpty(result.getUser_info().getAvatar())) {
                            // Appends the stored name to the image host path with query parameters
                            // asking for a 200 by 200 crop. If the load fails, R.drawable.header
                            // is shown instead.
                            Glide.with(mContext).load("https://images.example/img/" + result.getUser_info().getAvatar() + "?w=200&h=200&fit=crop").error(R.drawable.header).into(mImgHeader);
                        }

                        mEtNickname.setText(result.getUser_info().getNickname());
                        // Puts the cursor after the loaded nickname; for example, a 5-character
                        // name leaves the caret at index 5.
                        mEtNickname.setSelection(mEtNickname.length());
                        mTvUserPhone.setText(result.getUser_info().getPhone());
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @OnClick({R.id.iv_header_back, R.id.img_header, R.id.tv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back: // 返回
                finish();
                break;
            case R.id.img_header:
                // A new popup is built on every avatar tap and replaces the previous reference.
                mTakePhotoPopWin = new TakePhotoPopWin(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is named with the current time in milliseconds, and its temp
                        // parent directory is created first so the capture has somewhere to write.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        // Compression is configured before either source is opened, so
                        // getPhotoSuccess can read a compressed path.
                        configCompress(takePhoto);
                        switch (v.getId()) {
                            case R.id.tv_take_photo: //拍照
                                takePhoto.onPickFromCapture(imageUri);
                                break;
                            case R.id.tv_pick_photo: //相册
                                // The gallery branch ignores imageUri; the temp file is used only
                                // by capture.
                                takePhoto.onPickFromDocuments();
                                break;
                        }
                    }
                });
                // Shown anchored to mLayoutInfo at offset 0,0 with no gravity.
                mTakePhotoPopWin.showAtLocation(mLayoutInfo, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_header_option://保存
                toSaveInfo();
                break;
        }
    }

    private void toSaveInfo() {
        // Reads the current text as it is, which may be empty.
        nickname = mEtNickname.getText().toString();
        RetrofitHelper.jsonApi().postUserEdit(user_id, user_token, nickname, avatar).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserEditBean>() {
                    @Override
                    protected void onSuc(String msg, UserEditBean result) {
                        ToastUtil.showShort(mContext, msg);
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


    @Override
    protected void getPhotoSuccess(TResult result) {
        // The popup may never have been created, or may already be closed, so both are checked
        // before dismissing.
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing())
            mTakePhotoPopWin.dismiss();
        // Relies on configCompress having run before the pick, which the popup handler does for
        // both sources.
        uploadFile(result.getImage().getCompressPath());
    }

    private void uploadFile(String filePath) {
        File bFile = new File(filePath);
        // A missing file, for example after a permission refusal, stops here with a toast and
        // sends no request.
        if (!bFile.exists()) {
            ToastUtil.showShort(getApplicationContext(), "权限不足或找不到该图片");
            return;
        }

        Map<String, RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("user_id", toRequestBody(user_id));
        paramsMap.put("user_token", toRequestBody(user_token));
        // The part key carries the filename: once it is written inside the quoted multipart name,
        // it becomes name image plus a filename parameter. The body is sent as image/jpeg.
        paramsMap.put("image\"; filename=\"" + bFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), bFile));

        RetrofitHelper.jsonApi().uploadHeadPic(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadImgBean>() {
                    @Override
                    public void call(UploadImgBean response) {
                        if (response.isSuccess()) {
                            // Remembered so that the next save sends the uploaded image name.
                            avatar = response.getName();
                            Glide.with(mContext).load("https://images.example/img/" + response.getName() + "?w=200&h=200&fit=crop").into(mImgHeader);
                        } else {
                            ToastUtil.showShort(mContext, "上传失败");
                        }
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Override
    protected void getPhotoFail(TResult result, String msg) {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing())
            mTakePhotoPopWin.dismiss();
        ToastUtil.showShort(mContext, msg);
    }

    @Override
    protected void getPhotoCancel() {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing())
            mTakePhotoPopWin.dismiss();
        ToastUtil.showShort(mContext, "取消");
    }

    /**
     * 隐藏功能，5秒内连续多次点击进入 GattServerActivity
     */
    long headerLastClickTime = 0;
    int clicckCount = 0;

    /**
     * The first tap resets the count to 0, and each later tap within five seconds of that first
     * tap adds one. The sixth tap therefore reaches 5 and opens GattServerActivity. The window is
     * measured from the first tap, not from the latest one.
     */
    @OnClick(R.id.tv_user_phone)
    void startGattServer() {
        // headerLastClickTime starts at 0, so the very first tap always takes this reset branch.
        if ((System.currentTimeMillis() - headerLastClickTime) > 5000) { //超过5秒，重新计算
            headerLastClickTime = System.currentTimeMillis();
            clicckCount = 0;
        } else {
            clicckCount++;
        }
        // The count is reset before starting the activity, but the window start is kept, so
        // reopening needs five more taps within the same window or a fresh sequence.
        if (clicckCount >= 5) {
            //防止又点了一次，又进来
            clicckCount = 0;
            startActivity(GattServerActivity.class);
        }
    }
}
