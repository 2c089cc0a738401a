/*
 * Lets the user choose a menu or music background for the connected device, either from a server
 * list or from a picked and cropped photo, and pushes it through PushRyDataHelper. The State extra
 * picks the title, the default preview and the push type (13 for menu, 12 for music), and the
 * device's screen shape picks a circular or a rounded preview. Choosing a list item sets url and
 * clears currentUri, and a cropped photo does the reverse, so at most one source is set when a
 * push starts. A push resolves a local file path off the main thread, hands it to the helper, and
 * the listener callbacks drive the progress button and reset the selection. isPush blocks back
 * navigation and button clicks while a transfer runs, and isFirst lets the buttons start only one
 * push per opening of the screen.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.ReqThemeBGVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RespThemeBGData;
import com.syrenor.mactivepro.libnetwork.constant.ServerApi;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;
import com.syrenor.mactivepro.libnetwork.http.ServerResultFunc;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mvp.impl.ParamsRequest;
import com.syrenor.mactivepro.ui.adapter.ThemeCustomAdapter;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.RePhotoPickerEvent;
import com.syrenor.mactivepro.widget.FlikerProgressBar;
import com.syrenor.mactivepro.widget.photopicker.SelectModel;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoCropIntent;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoPickerIntent;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义菜单背景，自定义音乐背景
 */
public class ThemeCustomActivity extends BaseActivity {

    /**
     * Carries a State; open() is the way to supply it, and without it state is null and the switch
     * in initView throws.
     */
    public final static String KEY_STATE = "KEY_STATE";

    @BindView(R.id.toolsBar)
    CommonTopView toolsBar;
    @BindView(R.id.ci_photo)
    CircleImageView ciPhoto;
    @BindView(R.id.ri_photo)
    RoundedImageView riPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnImgSel)
    Button btnImgSel;
    @BindView(R.id.btn_push)
    FlikerProgressBar btnPush;

    private ThemeCustomAdapter adapter;
    //图片路径
    private List<String> imagePaths = new ArrayList<>();
    /**
     * The same value is given to the helper's constructor and again to startThemeBG.
     */
    private int type;// 12:背景升级(音乐背景) 13:背景升级(菜单轮播背景)
    /**
     * True from the push tap until success, error, or failure to resolve the file path; while
     * true, back and button taps are ignored.
     */
    private boolean isPush;
    private PushRyDataHelper helper;
    private State state;
    /**
     * Image address of the chosen list item; null whenever a photo is the current source.
     */
    private String url;
    /**
     * Cropped photo chosen by the user; startThemeBG prefers it over url when both are set.
     */
    private Uri currentUri;
    /**
     * Replaced wholesale when the server list arrives; item clicks index into it, so it must match
     * what the adapter shows.
     */
    private List<RespThemeBGData> list = new ArrayList<>();
    private boolean isCircle; //判断是否为圆形屏
    /**
     * Cleared on the first push tap and never set again, which disables both buttons for the rest
     * of this screen's life.
     */
    private boolean isFirst = true;

    // 1是菜单背景,2是音乐背景
    public enum State {
        /**
         * These numbers go into the server request in initData; the push type is the separate 12
         * or 13 set in initView.
         */
        MENU_BG(1), MUSIC_BG(2);
        private final int type;

        State(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_theme_custom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: state must be read before initView switches on it, and isCircle must be
        // known before initView sets visibility and the adapter's shape.
        getIntentData();
        initAssembly();
        initView();
        initData();
    }

    private void getIntentData() {
        state = (State) getIntent().getSerializableExtra(KEY_STATE);
    }

    private void initAssembly() {
        // Registration is undone in onDestroy; until then onEventBus can receive
        // RePhotoPickerEvent.
        EventBus.getDefault().register(this);
        isCircle();
    }

    private void isCircle() {
        // With no cached device info the screen is treated as non-circular and the rounded preview
        // is used.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        if (deviceAdapterBean != null && deviceAdapterBean.isCircle()) {
            isCircle = true;
        } else {
            isCircle = false;
        }
    }

    private void initView() {
        ciPhoto.setVisibility(isCircle ? View.VISIBLE : View.GONE);
        riPhoto.setVisibility(isCircle ? View.GONE : View.VISIBLE);
        switch (state) {
            case MENU_BG:
                toolsBar.setTitle(R.string.str_theme_menu_bg);
                riPhoto.setImageResource(R.mipmap.ic_menu_theme_bg);
                ciPhoto.setImageResource(R.mipmap.ic_menu_theme_bg);
                type = 13;
                helper = new PushRyDataHelper(type);
                helper.setPushListener(callBack);
                break;
            case MUSIC_BG:
                toolsBar.setTitle(R.string.str_theme_music_bg);
                riPhoto.setImageResource(R.mipmap.ic_music_theme_bg);
                ciPhoto.setImageResource(R.mipmap.ic_music_theme_bg);
                type = 12;
                helper = new PushRyDataHelper(type);
                helper.setPushListener(callBack);
                break;
        }

       // The title bar's back button follows the same rule as onBackPressed: it does nothing
       // during a push.
       toolsBar.setOnBackListener(() -> {
            if (isPush) {
                //不能退出页面
                return;
            }
           finish();
       });
        //recyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each grid cell gets a bottom gap derived from 20dp converted to pixels.
                outRect.bottom = CommonUtils.takeEven(Utils.dp2px(context, 20));
            }
        });
        adapter = new ThemeCustomAdapter();
        adapter.setCircle(isCircle);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a list item makes it the only source: the photo Uri is dropped and the
            // checked flag is cleared everywhere before being set on this position, so only one
            // item is ever shown as checked.
            url = list.get(position).getImage();
            currentUri = null; //切换列表图片后将当前相册的uri置空
            list.forEach(respThemeBGData -> respThemeBGData.setChecked(false));
            list.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            //Glide加载图片
            if (isCircle) {
                // Circle screens load the image plainly into the circular view; other screens get
                // 20dp rounded corners.
                GlideUtils.show(context, url, ciPhoto, 0, 0);
            } else {
                GlideUtils.showRoundImage(context, url, riPhoto, Utils.dp2px(context, 20));
            }
        });
    }

    private void initData() {
        BleDeviceFun deviceFunction = BleDataCache.getInstance().getDeviceFunction();
        // Without device function data the screen size is unknown, so no request is sent and the
        // list stays empty.
        if (deviceFunction == null) {
            return;
        }
        ReqThemeBGVo reqThemeBGVo = new ReqThemeBGVo();
        reqThemeBGVo.setType(state.getType());
        // The size is sent as width*height; for example an LCD 240 wide and 280 high gives
        // "240*280".
        reqThemeBGVo.setSize(deviceFunction.getLcdWidth() + "*" + deviceFunction.getLcdHeight());
        RequestBaseData data = ParamsRequest.buildRequestBaseData(9315);
        data.setData(reqThemeBGVo);

        // The request runs on the io scheduler, its result is handled on the main thread, and it
        // is dropped once the activity is destroyed.
        RetrofitUtil.createApi(ServerApi.class).getThemeBG(data)
                .map(new ServerResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NaviLifecycle
                        .createActivityLifecycleProvider(this)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    NJJLog.i(TAG, "initData onNext  list:" + list);
                    // The lambda's list shadows the field, so this.list is needed to keep item
                    // clicks indexing the same data the adapter shows; on failure the error is
                    // only logged and the old list stays.
                    this.list = list;
                    adapter.setNewData(list);
                }, throwable -> {
                    NJJLog.i(TAG, "initData onFailed  message:" + throwable.getMessage());
                });
    }

    @OnClick({R.id.btnImgSel, R.id.btn_push})
    public void onViewClicked(View view) {
        // Once the single push has started, neither button reacts again, even after the push has
        // finished.
        if (!isFirst || isPush) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnImgSel:
                toPhotoPickerActivity();
                break;
            case R.id.btn_push:
                // A push needs a chosen source and a live helper; the helper becomes null after
                // onPushError.
                if ((url == null && currentUri == null) || helper == null) {
                    return;
                }
                // A battery level below 25 blocks the push with a toast, so 24 is refused and 25
                // goes ahead.
                if (BLESDKLocalData.getInstance().getBatteryLevel() < 25) {
                    ToastUtil.show(context, R.string.trigger_failed_due_to_low_battery);
                    return;
                }
                btnPush.setPrepare(getString(R.string.read_send_fota_file));
                // Both flags are set before the asynchronous path lookup starts, so taps arriving
                // in the meantime are ignored.
                isPush = true;
                isFirst = false;
                startThemeBG();
                break;
        }
    }

    private void toPhotoPickerActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(false); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        // Request code 3 comes back in onActivityResult with the chosen paths, which then go to
        // the crop screen.
        startActivityForResult(intent, 3);
    }

    /**
     * 加载照片
     *
     * @param photos 照片路径集合
     */
    private void loadPhoto(ArrayList<String> photos) {
        // The new selection replaces any earlier one rather than being appended to it.
        imagePaths.clear();
        imagePaths.addAll(photos);

        //预览照片
        previewPictures(0);
    }

    /**
     * 加载照片
     *
     * @param uris 照片路径集合
     */
    private void loadUri(ArrayList<Uri> uris) {
        if (uris == null || uris.size() == 0) {
            return;
        }
        currentUri = uris.get(0);
        // The compressed bitmap is only for the preview; the push later reads the file behind
        // currentUri.
        Bitmap bitmap = BitmapUtil.ImageSizeCompress(context, currentUri);

        if (isCircle) {
            ciPhoto.setImageBitmap(bitmap);
        } else {
            riPhoto.setImageBitmap(bitmap);
        }
        // 不能与历史列表图片同时使用
        setUrlNull();
    }

    //切换相册图片后，历史列表图片选中置空，重新选中需要重新列表中重新选中
    private void setUrlNull() {
        // Clearing url and every checked flag makes the photo the only source until a list item is
        // tapped again.
        url = null;
        list.forEach(respThemeBGData -> respThemeBGData.setChecked(false));
        adapter.notifyDataSetChanged();
    }

    /**
     * 预览图片
     *
     * @param position 默认预览索引
     */
    private void previewPictures(int position) {
        PhotoCropIntent intent = new PhotoCropIntent(getApplicationContext());
        intent.setCurrentItem(position);
        // The cast holds because imagePaths is created as an ArrayList.
        intent.setPhotoPaths((ArrayList<String>) imagePaths);
        intent.setRePicker(true);
        // Request code 4 returns the cropped Uris under "crop_bitmap", which loadUri then handles.
        startActivityForResult(intent, 4);
    }

    // 推送背景图片
    private void startThemeBG() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The photo wins over url; for a list image, Glide's get() blocks until the file
                // is downloaded, which is why this runs on a background scheduler.
                if (currentUri != null) {
                    //用户本地相册图片
                    emitter.onNext(FileUtil.getPath(context, currentUri));
                } else {
                    //文件推送时需要文件的绝对路径
                    File file = Glide.with(context).load(url).downloadOnly(0, 0).get();
                    emitter.onNext(file.getAbsolutePath());
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(NaviLifecycle
                        .createActivityLifecycleProvider(this)
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(path -> helper.startThemeBG(type, path), throwable -> {
                    NJJLog.i(TAG, "startThemeBG onFailed  message:" + throwable.getMessage());
                    isPush = false;
                    btnPush.setFail(true);
                });
    }

    /**
     * Greys out both buttons once a push has ended, matching their disabled state.
     */
    private void setBtnInActive() {
        btnImgSel.setBackground(getDrawable(R.drawable.shape_btn_grey));
        btnPush.setStartColor(getColor(R.color.color99999));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers or crops change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    loadPhoto(photos);
                    break;
                case 4:
                    ArrayList<Uri> bitmaps = data.getParcelableArrayListExtra("crop_bitmap");
                    loadUri(bitmaps);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (isPush) {
            //不能退出页面
            return;
        }
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread; it reopens the picker without checking isFirst or isPush.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RePhotoPickerEvent rePhotoPickerEvent) {
        toPhotoPickerActivity();
    }

    /**
     * Callbacks from the helper drive the push button's progress and return the screen to its idle
     * state.
     */
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {
        @Override
        public void onPushProgress(int progress) {
            //进度
            btnPush.setProgress(progress);
        }

        @Override
        public void onPushSuccess() {
            // Both sources are cleared so the same image cannot be sent again without a new
            // choice.
            isPush = false;
            currentUri = null; // 置空当前相册的uri
            setUrlNull(); //置空当前选中的uri
            setBtnInActive();
            btnPush.finishLoad();
        }

        @Override
        public void onPushError(int status, String msg) {
            setBtnInActive();
            btnPush.setFail(true);
            // The helper is destroyed and set to null, so the null check in onViewClicked refuses
            // any further push from this screen.
            if (helper != null) {
                helper.destroyHelper();
                helper = null;
            }
            isPush = false;
            currentUri = null; // 置空当前相册的uri
            setUrlNull(); //置空当前选中的uri
            // Status 10 adds a disconnect toast; other error statuses only show the failed button.
            if (status == 10) {
                ToastUtil.show(context, R.string.bt_disconnected_while_transfer);
            }
        }

        @Override
        public void onPushStart() {
            // Progress restarts from 0 for each transfer.
            btnPush.setStart(true);
            btnPush.setProgress(0);
            LogUtil.e("ry app onPushStart...");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rx subscriptions bound to DESTROY have already ended; here the helper is released and
        // the EventBus registration from initAssembly is removed.
        if (helper != null) {
            helper.destroyHelper();
            helper = null;
        }
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starting the screen through this method ensures the KEY_STATE extra that getIntentData reads
     * is present.
     */
    public static void open(Context context, State state) {
        Intent intent = new Intent(context, ThemeCustomActivity.class);
        intent.putExtra(KEY_STATE, state);
        context.startActivity(intent);
    }
}
