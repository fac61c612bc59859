/*
 * Lets a user report a faulty device and attach photos before posting the report. The device code
 * comes from typing or from a QR scan, which the server translates into a serial. Fault reasons
 * load from the server and are toggled in a grid, with the choice kept in two index-aligned lists,
 * mReasonsPos and shotDesc. Photos are uploaded one at a time; their stored names go to imgList
 * and into mPicList, which keeps a "default" placeholder after the pictures that the grid shows as
 * an add cell. Submitting rereads the input boxes, checks them, and posts the reasons and image
 * names as comma-joined strings.
 */
package com.syvania.ctp.ui.parking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.model.TResult;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseTakePhotoActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceFaultReportBean;
import com.syvania.ctp.entity.FaultOptionBean;
import com.syvania.ctp.entity.PictureBean;
import com.syvania.ctp.entity.QrcodeEscapeBean;
import com.syvania.ctp.entity.UploadImgBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.BigImageActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.GridViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.TakePhotoPopWin;
import com.syvania.qrcode.activity.CaptureActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设备故障上报
 */
public class FaultReportActivity extends BaseTakePhotoActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_scan)
    LinearLayout mLayoutScan;
    @BindView(R.id.gv_options)
    GridViewForScrollView mGvOptions;
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;
    @BindView(R.id.gv_data_img)
    GridView mGvDataImg;
    @BindView(R.id.tv_img_desc)
    TextView mTvImgDesc;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.tv_report)
    SuperTextView mTvReport;
    @BindView(R.id.layout_fault)
    LinearLayout mLayoutFault;


    /**
     * Set in initParams and used for toasts, inflation and the photo popup.
     */
    private Context mContext;
    /**
     * Reason texts from the server; replaced as a whole on load, and the fault adapter reads this
     * field each time rather than holding its own copy.
     */
    private List<String> mAllReasons = new ArrayList<>();
    private FaultAdapter mFaultAdapter;
    private PicAdapter mPicAdapter;
    /**
     * Backs the photo grid: uploaded picture names followed by a "default" placeholder entry;
     * PicAdapter is given this same list instance.
     */
    private ArrayList<PictureBean> mPicList = new ArrayList<>();
    private TakePhotoPopWin mTakePhotoPopWin;
    /**
     * Stored names of uploaded images in upload order, joined by getPhotos for the report; the
     * delete handler removes from it by grid position, so its order must match mPicList.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Positions of the selected reasons; entry k pairs with entry k of shotDesc, so both lists are
     * always added to and removed from together.
     */
    private List<Integer> mReasonsPos = new ArrayList<>();
    /**
     * Texts of the selected reasons in selection order, joined by getShortDesc.
     */
    private List<String> shotDesc = new ArrayList<>();
    /**
     * Device serial: set by the scan lookup, then overwritten with the input box text on submit.
     */
    private String device_sn;
    /**
     * Raw scanned QR text; dropped on submit if the typed code no longer equals the serial.
     */
    private String device_qrcode;
    private String desc;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fault_report;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("故障上报");
        mFaultAdapter = new FaultAdapter();
        mGvOptions.setAdapter(mFaultAdapter);
        // Seeds the grid with the placeholder so the add cell shows before any upload.
        mPicList.add(new PictureBean("", "default", false));
        mPicAdapter = new PicAdapter(mPicList);
        mGvDataImg.setAdapter(mPicAdapter);
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Only the reason list is fetched at start; device and photo data come from user actions.
        getOptions();
    }

    private void getOptions() {
        // The request runs on an IO thread and its result is handled on the main thread, where the
        // adapter can be refreshed.
        RetrofitHelper.jsonApi().getDeviceFaultModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<FaultOptionBean>() {
                    @Override
                    protected void onSuc(String msg, FaultOptionBean res) {
                        mAllReasons = res.getList();
                        mFaultAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg_code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.layout_scan, R.id.tv_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_scan:
                // From API 23 the camera and storage permissions are requested at runtime before
                // the scanner opens; on older versions they are granted at install, so the scanner
                // opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    new RxPermissions(this).request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean mul_success) {
                                    boolean result_0 = mul_success;//这个是所有权限是否获取成功的返回
                                    if (result_0) {
                                        // Request code 1 marks the scan so onActivityResult can
                                        // pick out its result.
                                        startActivityForResult(CaptureActivity.class, new Bundle(), 1);
                                    } else {
                                        showTipsDialog();
                                    }
                                }
                            });
                } else {
                    startActivityForResult(CaptureActivity.class, new Bundle(), 1);
                }
                break;
            case R.id.tv_report:
                judgeNull();
                break;
        }
    }

    private void judgeNull() {
        String input = mEtInputCode.getText().toString();
        // A number that no longer matches the scanned one no longer belongs to the scanned code.
        if (!input.equals(device_sn)) {
            // Example: a scan resolves to serial A; if the box now reads B, the qrcode is dropped
            // and B is posted alone; if it still reads A, both are posted.
            device_qrcode = null;
        }
        device_sn = input;
        desc = mEtDesc.getText().toString();

        // An empty box, whether never filled or cleared, blocks submission with a prompt.
        if (TextUtils.isEmpty(device_sn)) {
            ToastUtil.showShort(mContext, "请扫描二维码或手动输入编码");
            return;
        }

        // At least one reason is required; the joined text is empty only when no reason is
        // selected or every selected text is empty.
        if (TextUtils.isEmpty(getShortDesc())) {
            ToastUtil.showShort(mContext, "请选择故障原因");
            return;
        }

        toPost();
    }

    private void toPost() {
        // Sends the serial, the scanned qrcode (null if there was no scan or it was dropped), the
        // joined reasons, the description and the joined image names, with the inherited user_id
        // and user_token.
        RetrofitHelper.jsonApi().postDeviceFaultReport(user_id, user_token, device_sn,
                device_qrcode, getShortDesc(), desc, getPhotos())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceFaultReportBean>() {
                    @Override
                    protected void onSuc(String msg, DeviceFaultReportBean res) {
                        ToastUtil.showShort(mContext, msg);
                        // The screen closes only on success; on failure it stays open so the user
                        // can retry.
                        finish();
                    }

                    @Override
                    protected void onFail(String msg_code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /******************************************************获取第三方页面返回值*******************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the scanner (request code 1) is handled.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    String qrcode = data.getExtras().getString("result");
                    // The raw code is stored at once; the serial arrives later from getQrcode2Sn.
                    this.device_qrcode = qrcode;
                    getQrcode2Sn(qrcode);
                }
            }
        }
    }

    private void getQrcode2Sn(String qrcode) {
        // Asks the server to translate the scanned code into a device serial.
        RetrofitHelper.jsonApi().getQrcodeEscape(qrcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<QrcodeEscapeBean>() {
                    @Override
                    protected void onSuc(String msg, QrcodeEscapeBean res) {
                        device_sn = res.getDevice_sn();
                        // Fills the box with the serial and puts the cursor at its end, so
                        // judgeNull sees input equal to device_sn and keeps the qrcode.
                        mEtInputCode.setText(device_sn);
                        mEtInputCode.setSelection(mEtInputCode.getText().length());
                    }

                    @Override
                    protected void onFail(String msg_code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /********************************************************获取不到相册或相机图片********************************************************/
    @Override
    protected void getPhotoFail(TResult result, String msg) {
        // The popup may not exist yet or may already be closed, hence both checks.
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
            mTakePhotoPopWin.dismiss();
        }
        ToastUtil.showShort(mContext, msg);
    }

    @Override
    protected void getPhotoCancel() {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
            mTakePhotoPopWin.dismiss();
        }
        ToastUtil.showShort(mContext, "取消");
    }

    /**
     * Shows each reason as a toggle cell; the selection lives in mReasonsPos and shotDesc, not in
     * the views, and the click listener set in getView does the toggling.
     */
    class FaultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the field on each call, so a reassigned list shows after notifyDataSetChanged.
            return mAllReasons.size();
        }

        @Override
        public Object getItem(int i) {
            return mAllReasons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                // Inflating with a null parent (hence the lint suppression) ignores the parent's
                // layout params; the holder is stored in the tag so that recycled rows skip the
                // view lookups.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fault_option, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.mTvFault.setText(mAllReasons.get(i));
            // A new listener is set on every bind; it captures this position i and this holder.
            holder.mLayoutReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searches the selection for i; a hit means the cell was selected, so it is
                    // deselected by removing index k from both parallel lists and restoring the
                    // unselected look.
                    for (int k = 0; k < mReasonsPos.size(); k++) {
                        if (i == mReasonsPos.get(k)) {
                            // k is an int, so this removes by index, not by the Integer value
                            // stored there.
                            mReasonsPos.remove(k);
                            shotDesc.remove(k);
                            holder.mTvFault.setTextColor(Color.parseColor("#999999"));
                            holder.mTvFault.setBackgroundResource(R.drawable.shape_input_money);
                            return;
                        }
                    }
                    // No hit: style the cell as selected and append its position and text.
                    // Example: tapping positions 2 then 0 gives mReasonsPos [2, 0], with shotDesc
                    // in the same order.
                    holder.mTvFault.setTextColor(Color.parseColor("#ffffff"));
                    holder.mTvFault.setBackgroundResource(R.drawable.shape_money_selected);
                    mReasonsPos.add(i);
                    shotDesc.add(mAllReasons.get(i));
                    // Only selecting redraws the grid; deselecting restyles this holder directly
                    // and returns early.
                    mFaultAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        /**
         * Its fields are filled by the generated view binding that ButterKnife.bind looks up.
         */
        class ViewHolder {
            @BindView(R.id.layout_reason)
            RelativeLayout mLayoutReason;
            @BindView(R.id.tv_fault)
            TextView mTvFault;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Joins the selected texts with commas and no trailing comma: [a, b, c] gives "a,b,c", a
     * single entry gives itself, and no entries give an empty string, which judgeNull treats as no
     * reason chosen.
     */
    public String getShortDesc() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < shotDesc.size(); i++) {
            if (i == shotDesc.size() - 1) {
                builder.append(shotDesc.get(i));
            } else {
                builder.append(shotDesc.get(i));
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Builds the photo popup; one shared click handler picks camera or documents by the id of the
     * clicked view.
     */
    private void showPicChooseView() {
        mTakePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file under a temp folder on external storage, named by the current time,
                // receives the camera's full-size shot; its parent folder is created first if
                // missing.
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // 获取拍照后未压缩的原图片，并保存在uri路径中
                final Uri imageUri = Uri.fromFile(file);
                // Compression is set up on takePhoto before either source is started.
                configCompress(takePhoto);
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        takePhoto.onPickFromCapture(imageUri);
                        break;
                    case R.id.tv_pick_photo:
                        takePhoto.onPickFromDocuments();
                        break;
                    default:
                        break;
                }
            }
        });
        // Shown centred over the root fault layout.
        mTakePhotoPopWin.showAtLocation(mLayoutFault, Gravity.CENTER, 0, 0);
    }

    /******************************************************上传图片并获取结果*********************************************************/
    @Override
    protected void getPhotoSuccess(TResult result) {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
            mTakePhotoPopWin.dismiss();
        }
        // The compressed file's path, not the original's, is what gets uploaded.
        String path = result.getImage().getCompressPath();
        uploadFile(path);
    }

    /*********************************************************上传图片**********************************************************/
    private void uploadFile(String path) {
        File file = new File(path);
        // A missing file stops here with a toast, and nothing is uploaded.
        if (!file.exists()) {
            ToastUtil.showShort(getApplicationContext(), "权限不足或找不到该图片");
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", toRequestBody(user_id));
        params.put("user_token", toRequestBody(user_token));
        // The key carries extra disposition text: it closes the part's name as image and adds the
        // file's own name as filename, so the server receives a named file part.
        params.put("image\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));

        RetrofitHelper.jsonApi().uploadHeadPic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadImgBean>() {
                    // On success the stored name is recorded in imgList and shown in the grid; the
                    // hint text hides once getPhotos is non-empty.
                    public void call(UploadImgBean uploadImgBean) {
                        if (uploadImgBean.isSuccess()) {
                            imgList.add(uploadImgBean.getName());
                            addPictoList(uploadImgBean.getName());
                            if (getPhotos().length() > 0) {
                                mTvImgDesc.setVisibility(View.GONE);
                            } else {
                                mTvImgDesc.setVisibility(View.VISIBLE);
                            }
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

    /**
     * Replaces the first placeholder with the uploaded picture, under a random id, and appends a
     * fresh placeholder, so the add cell moves one slot right: [default] becomes [p1, default].
     */
    private void addPictoList(String url) {
        for (int i = 0; i < mPicList.size(); i++) {
            if (mPicList.get(i).getUrl().equals("default")) {
                mPicList.set(i, new PictureBean(UUID.randomUUID().toString(), url, false));
                mPicList.add(new PictureBean("", "default", false));
                break;
            }
        }
        if (mTakePhotoPopWin.isShowing()) {
            mTakePhotoPopWin.dismiss();
        }
        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the picture list as a grid; the list it holds is the activity's mPicList, so a change
     * made through either name affects both.
     */
    class PicAdapter extends BaseAdapter {
        private ArrayList<PictureBean> picList;

        PicAdapter(ArrayList<PictureBean> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            // Capped at three cells: after three uploads the list holds four entries and the
            // trailing placeholder is not shown, so no add cell appears.
            if (picList != null && picList.size() > 3)
                return 3;
            return picList != null ? picList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return picList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            PicViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mainpic, null);
                holder = new PicViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (PicViewHolder) view.getTag();
            }
            // The placeholder shows the add icon, with the delete icon hidden and unclickable; a
            // real picture loads from the server's image path by its stored name, with delete
            // enabled. Disk caching is off in both cases.
            if (picList.get(position).getUrl().equals("default")) {
                Glide.with(getApplicationContext())
                        .load(R.drawable.ic_img_add)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.imgContent);
                if (holder.imgDel != null) {
                    holder.imgDel.setVisibility(View.GONE);
                    holder.imgDel.setClickable(false);
                }

            } else {
                Glide.with(getApplicationContext())
                        .load("https://www.carpark.example/img/" + picList.get(position).getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.imgContent);
                if (holder.imgDel != null) {
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                }
            }
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The effect of a tap depends on the list length. With under three entries,
                    // the placeholder opens the picker and a picture opens full view; at three,
                    // only a placeholder in slot 2 opens the picker; at four, every shown cell
                    // opens full view.
                    if (mPicList.size() < 3) {
                        if (picList.get(position).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            Bundle b = new Bundle();
                            b.putString("picture", picList.get(position).getUrl());
                            // The full-view screen receives the stored name under the picture key.
                            startActivity(BigImageActivity.class, b);
                        }
                    } else if (mPicList.size() == 3) {
                        if (position == 2 && picList.get(2).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            Bundle b = new Bundle();
                            b.putString("picture", picList.get(position).getUrl());
                            startActivity(BigImageActivity.class, b);
                        }
                    } else if (mPicList.size() == 4) {
                        Bundle b = new Bundle();
                        b.putString("picture", picList.get(position).getUrl());
                        startActivity(BigImageActivity.class, b);
                    }
                }
            });
            if (holder.imgDel != null) {
                holder.imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, both for the mPicList entry and
                        // for the slot removed from imgList.
                        PictureBean bean = mPicList.get(position);
                        // With one entry, it is removed and a placeholder is put back, so the grid
                        // keeps an add cell.
                        if (mPicList.size() == 1) {
                            mPicList.remove(bean);
                            imgList.remove(position);
                            mPicList.add(new PictureBean("", "default", false));
                        } else {
                            // With two entries, deleting leaves one, so the hint text is shown
                            // again.
                            if (mPicList.size() == 2) {
                                mTvImgDesc.setVisibility(View.VISIBLE);
                            }
                            imgList.remove(position);
                            mPicList.remove(bean);
                        }
                        // Redraws so the listeners are rebound with positions in the shifted list.
                        notifyDataSetChanged();
                    }
                });
            }

            return view;
        }

        class PicViewHolder {
            @BindView(R.id.iv_content)
            ImageView imgContent;
            @BindView(R.id.iv_del)
            ImageView imgDel;

            PicViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Joins the image names with commas: every name but the last gets a trailing comma, then the
     * last is appended, so [x, y] gives "x,y" and an empty list gives an empty string.
     */
    private String getPhotos() {
        StringBuilder builder = new StringBuilder();
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size() - 1; i++) {
                builder.append(imgList.get(i));
                builder.append(",");
            }
            builder.append(imgList.get(imgList.size() - 1));
        }
        return builder.toString();
    }
}
