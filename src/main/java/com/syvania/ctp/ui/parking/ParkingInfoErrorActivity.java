/*
 * Lets the user report wrong information about either one parking space or a whole parking lot,
 * chosen by whether a non-empty device_sn came in the launch bundle. On start it loads the fault
 * reasons for that mode into a list, where the user picks reasons, types an optional description
 * and attaches photos. Each photo is taken or picked through the inherited takePhoto helper,
 * compressed and uploaded at once, and its returned name is stored twice: in imgList for the
 * request and as a tile in mPicList for the grid. Submitting sends the reasons, description and
 * comma-joined photo names, then closes the screen on success.
 */
package com.syvania.ctp.ui.parking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.model.TResult;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.InfoErrorAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseTakePhotoActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceInfoerrReportBean;
import com.syvania.ctp.entity.ErrorFaultBean;
import com.syvania.ctp.entity.ParkFaultReportBean;
import com.syvania.ctp.entity.PictureBean;
import com.syvania.ctp.entity.UploadImgBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.BigImageActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.ListViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.TakePhotoPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class ParkingInfoErrorActivity extends BaseTakePhotoActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_content)
    ListViewForScrollView mLvContent;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.gv_img)
    GridView mGvImg;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.tv_submit)
    SuperTextView mTvSubmit;

    private Context mContext;
    /**
     * Serial of the space being reported; when non-empty it selects the space title, the space
     * reason list and the space submit call, otherwise park_id is used.
     */
    private String device_sn;
    private String park_id;
    /**
     * Created only when a reason list arrives, so while it is null judgeNull refuses to submit.
     */
    private InfoErrorAdapter mInfoErrorAdapter;
    private List<Integer> mCheckedPos = new ArrayList<>();
    /**
     * Kept so the photo callbacks and addPictoList can close the chooser; assigned only in
     * showPicChooseView.
     */
    private TakePhotoPopWin mTakePhotoPopWin;

    /**
     * Grid tiles; a tile whose url is "default" is the add-photo placeholder, any other tile holds
     * an uploaded image name. A new entry goes where the placeholder was, and a fresh placeholder
     * is appended after it, so the placeholder stays last.
     */
    private ArrayList<PictureBean> mPicList = new ArrayList<>();
    private PicAdapter mPicAdapter;
    /**
     * Uploaded image names in upload order, joined by getPhotos for the submit call; they match
     * mPicList by position, so uploads and deletions change both lists.
     */
    private List<String> imgList = new ArrayList<>();//上传的图片的路径

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        device_sn = params.getString("device_sn");
        park_id = params.getString("park_id");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_info_error;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(device_sn)){
            mTvHeaderTitle.setText("停车位信息有误反馈");
        }else{
            mTvHeaderTitle.setText("停车场信息有误反馈");
        }
        mPicList.add(new PictureBean("", "default", false));
        mPicAdapter = new PicAdapter(mPicList);
        mGvImg.setAdapter(mPicAdapter);
    }


    @Override
    protected void doBusiness(Context mContext) {

        if(!TextUtils.isEmpty(device_sn)){
            getDeviceErrors();
        }else{
            getParkErrors();
        }
    }

    /**
     * Requests the lot fault reasons on the io scheduler and, back on the main thread, shows them
     * through a new InfoErrorAdapter; on onFail the message is toasted and the adapter stays as it
     * was.
     */
    private void getParkErrors() {
        //请求停車场报错信息
        RetrofitHelper.jsonApi()
                .getParkFaultModel()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ErrorFaultBean>() {
                    @Override
                    protected void onSuc(String message, ErrorFaultBean result) {
                        mInfoErrorAdapter = new InfoErrorAdapter(mContext, result.getList());
                        mLvContent.setAdapter(mInfoErrorAdapter);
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

    /**
     * Same flow as getParkErrors but for the space reason list; both responses use ErrorFaultBean.
     */
    private void getDeviceErrors() {
        //停車位故障原因列表
        RetrofitHelper.jsonApi()
                .getDeviceInfoerrModel()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ErrorFaultBean>() {
                    @Override
                    protected void onSuc(String message, ErrorFaultBean result) {
                        mInfoErrorAdapter = new InfoErrorAdapter(mContext, result.getList());
                        mLvContent.setAdapter(mInfoErrorAdapter);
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

    @OnClick({R.id.iv_header_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_submit:
                judgeNull();
                break;
        }
    }

    /**
     * Checks the input and submits. A reason text from the adapter is required; the description
     * and photos may be empty. The request carries the inherited user_id and user_token, the space
     * serial or lot id, the reason text, the description and getPhotos(). On success the server
     * message is shown and the screen finishes; on failure it stays open so the user can try
     * again.
     */
    private void judgeNull() {
        String desc = mEtContent.getText().toString();
        // A null adapter means the reason list never loaded, and it gets the same "pick a reason"
        // toast as an empty selection.
        if (mInfoErrorAdapter == null || TextUtils.isEmpty(mInfoErrorAdapter.geShortDesc())) {
            ToastUtil.showShort(mContext, "请选择至少一个原因");
        } else {
            if(!TextUtils.isEmpty(device_sn)){
                //停车位信息反馈
                RetrofitHelper.jsonApi()
                        .postDeviceInfoerrReport(user_id, user_token,device_sn, mInfoErrorAdapter.geShortDesc(), desc, getPhotos())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseAction<DeviceInfoerrReportBean>() {
                            @Override
                            protected void onSuc(String message, DeviceInfoerrReportBean result) {
                                ToastUtil.showShort(mContext, message);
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
            }else{
                //停车场信息反馈
                RetrofitHelper.jsonApi()
                        .postParkFaultReport(user_id, user_token, park_id, mInfoErrorAdapter.geShortDesc(), desc, getPhotos())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseAction<ParkFaultReportBean>() {
                            @Override
                            protected void onSuc(String message, ParkFaultReportBean result) {
                                ToastUtil.showShort(mContext, message);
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
        }
    }

    /**
     * Works on the same list object as mPicList, so changes made through either name show after
     * notifyDataSetChanged.
     */
    class PicAdapter extends BaseAdapter {
        private ArrayList<PictureBean> picList;

        PicAdapter(ArrayList<PictureBean> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            // Shows at most three tiles. With three photos the list is [a, b, c, default], so
            // getCount returns 3 and the placeholder is hidden, which stops further adding.
            if (picList != null && picList.size() > 3) {
                return 3;
            } else if (picList != null) {
                return picList.size();
            } else {
                return 0;
            }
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
            final PicViewHolder holder;
            // View recycling: a new cell gets a holder stored as its tag, and a recycled cell
            // reuses the holder from its tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mainpic, null);
                holder = new PicViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (PicViewHolder) view.getTag();
            }

            // The placeholder gets the add icon and a hidden, unclickable delete badge. A photo
            // tile loads its image by name with thumbnail size parameters, shows the badge and
            // skips Glide's disk cache.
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
                        .load("https://img.parking.example/img/" + picList.get(position).getUrl()+"?w=200&h=200&fit=crop")
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.imgContent);
                if (holder.imgDel != null) {
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                }
            }

            // Listeners are set again on every bind because a recycled cell may now show a
            // different position.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mPicList.size() counts the trailing placeholder. Below three, the
                    // placeholder opens the chooser and a photo opens BigImageActivity with its
                    // name. At three, only index 2 can be the placeholder. At four, the three
                    // visible tiles are all photos, so every tap opens the large view.
                    if (mPicList.size() < 3) {
                        if (picList.get(position).getUrl().equals("default")) {
                            //点击的开启相机
                            showPicChooseView();
                        } else {
                            //点击的是图片，打开看大图
                            Bundle bundle = new Bundle();
                            bundle.putString("picture", picList.get(position).getUrl());
                            startActivity(BigImageActivity.class, bundle);
                        }
                    } else if (mPicList.size() == 3) {
                        if (position == 2 && picList.get(2).getUrl().equals("default")) {
                            //点击默认的显示相机
                            showPicChooseView();
                        } else {
                            //点击的是图片，打开看大图
                            Bundle bundle = new Bundle();
                            bundle.putString("picture", picList.get(position).getUrl());
                            startActivity(BigImageActivity.class, bundle);
                        }
                    } else if (mPicList.size() == 4) {
                        //点击的是图片，打开看大图
                        Bundle bundle = new Bundle();
                        bundle.putString("picture", picList.get(position).getUrl());
                        startActivity(BigImageActivity.class, bundle);
                    }
                }
            });

            if (holder.imgDel != null) {

                holder.imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the photo from both lists at the same position, which relies on
                        // imgList and the photo tiles being in the same order, as each upload
                        // appends to both.
                        PictureBean item = mPicList.get(position);
                        // With a single tile left, a placeholder is appended after the removal so
                        // the grid still has an add button; otherwise a trailing placeholder is
                        // already there.
                        if (mPicList.size() == 1) {
                            //直接删除
                            mPicList.remove(item);
                            imgList.remove(position);
                            mPicList.add(new PictureBean("", "default", false));
                            notifyDataSetChanged();
                        } else {
                            //删完后，刷新面板
                            imgList.remove(position);
                            mPicList.remove(item);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            return view;
        }

        /**
         * ButterKnife fills these two cell views through the generated PicViewHolder binding.
         */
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
     * Shows a popup with take and pick options, centred over the info layout. On each tap it
     * builds a timestamped jpg path under temp on external storage and applies configCompress to
     * takePhoto. Only the capture option uses the file, as the camera output target.
     */
    private void showPicChooseView() {
        mTakePhotoPopWin = new TakePhotoPopWin(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final File file = new File(Environment.getExternalStorageDirectory(),
                        "/temp/" + System.currentTimeMillis() + ".jpg");
                // Creates the temp folder if it does not exist, so the capture has somewhere to
                // write.
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                configCompress(takePhoto);
                switch (view.getId()) {
                    case R.id.tv_take_photo:
                        takePhoto.onPickFromCapture(imageUri);
                        break;
                    case R.id.tv_pick_photo:
                        takePhoto.onPickFromDocuments();
                        break;
                }
            }
        });
        mTakePhotoPopWin.showAtLocation(mLayoutInfo, Gravity.CENTER, 0, 0);
    }

    //拼接字符串
    private String getPhotos() {
        // Joins the names with commas and no trailing separator: [a, b, c] gives "a,b,c", a single
        // name gives just that name, and an empty list gives an empty string.
        StringBuilder imgs = new StringBuilder();
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size() - 1; i++) {
                imgs.append(imgList.get(i)).append(",");
            }
            imgs.append(imgList.get(imgList.size() - 1));
        }
        return imgs.toString();
    }

    @Override
    protected void getPhotoSuccess(TResult result) {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) mTakePhotoPopWin.dismiss();
        String filePath = result.getImage().getCompressPath();
        uploadFile(filePath);
    }

    /**
     * Sends the image as a multipart part together with the user credentials. Only a successful
     * upload adds the returned name to imgList and adds a grid tile, so a failed upload leaves
     * both lists as they were.
     */
    private void uploadFile(String filePath) {
        File file = new File(filePath);
        // A missing file gets a permission-or-not-found toast, and no request is made.
        if (!file.exists()) {
            ToastUtil.showShort(getApplicationContext(), "权限不足或找不到该图片");
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", toRequestBody(user_id));
        params.put("user_token", toRequestBody(user_token));
        params.put("image\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        RetrofitHelper.jsonApi().uploadHeadPic(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadImgBean>() {
                               @Override
                               public void call(UploadImgBean uploadImgBean) {
                                   if (uploadImgBean.isSuccess()) {
                                       imgList.add(uploadImgBean.getName());
                                       addPictoList(uploadImgBean.getName());
                                   } else {
                                       ToastUtil.showShort(mContext, "上传失败");
                                   }
                               }
                           }, new BaseThrowableAction() {
                               @Override
                               public void call(Throwable throwable) {
                                   super.call(throwable);
                               }
                           }
                );
    }

    @Override
    protected void getPhotoFail(TResult result, String msg) {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) mTakePhotoPopWin.dismiss();
        ToastUtil.showShort(mContext, msg);
    }

    /**
     * Replaces the first placeholder with the uploaded name under a random id and appends a new
     * placeholder, so [default] becomes [x, default]. It then closes the chooser if it is still
     * showing and refreshes the grid.
     */
    private void addPictoList(String imgPath) {
        for (int i = 0; i < mPicList.size(); i++) {
            if (mPicList.get(i).getUrl().equals("default")) {
                mPicList.set(i, new PictureBean(UUID.randomUUID().toString(), imgPath, false));
                mPicList.add(new PictureBean("", "default", false));
                break;
            }
        }
        if (mTakePhotoPopWin.isShowing()) {
            mTakePhotoPopWin.dismiss();
        }
        mPicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getPhotoCancel() {
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) mTakePhotoPopWin.dismiss();
        ToastUtil.showShort(mContext, "取消");
    }
}
