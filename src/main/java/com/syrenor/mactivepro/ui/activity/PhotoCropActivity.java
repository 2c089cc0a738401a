/*
 * Shows a set of picked photos one page each in a ViewPager2 for cropping, with a horizontal strip
 * of thumbnails below that can be tapped, deleted and reordered by drag. Three lists hold the
 * state: paths holds the pager pages, bottomPath holds the thumbnail beans, and items maps each
 * thumbnail position to its pager page. Deleting or dragging a thumbnail updates items, and
 * selectBottom turns the pager through it. On confirm, PhotoCropAdapter returns cropped bitmaps in
 * the order given by items, and each is written to a cache file whose Uri goes back in the result.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.PhotoDialBean;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.ui.adapter.DialCustomPhotoAdapter;
import com.syrenor.mactivepro.util.eventbus.RePhotoPickerEvent;
import com.syrenor.mactivepro.widget.photopicker.PhotoCropAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class PhotoCropActivity extends BaseActivity implements CancelAdapt {

    public static final int REQUEST_PREVIEW = 99;
    public static final String EXTRA_RESULT = "preview_result";
    public static final String EXTRA_BACK = "EXTRA_BACK";
    /**
     * Marker entry for the camera tile; it is removed from the incoming path list before any page
     * is built.
     */
    private static final String PAIZHAO = "paizhao";
    public static final String EXTRA_RE_PICKER = "EXTRA_RE_PICKER";
    private ViewPager2 mViewPager;
    private int currentItem = 0;
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
    private PhotoCropAdapter mPagerAdapter;


    private ArrayList<String> paths;
    /**
     * One bean per photo for the thumbnail strip; exactly one is marked selected after each tap or
     * delete.
     */
    private ArrayList<PhotoDialBean> bottomPath;

    /**
     * Adapter position where the current drag started, set on drag start and read on drag end.
     */
    private int from = -1;


    @BindView(R.id.rv_dial_custom_photo)
    RecyclerView rvDialCustomPhoto;
    private DialCustomPhotoAdapter dialCustomPhotoAdapter;
    /**
     * items.get(p) is the pager page shown by thumbnail p; it starts as 0..n-1 and is changed by
     * deletes and drags.
     */
    private List<Integer> items = new ArrayList<>();

    //高度
    private int height = 380;

    //宽度
    private int width = 320;
    private boolean rePicker;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_photo_crop;
    }

    @Override
    protected void initDatas() {
        rePicker = getIntent().getBooleanExtra(EXTRA_RE_PICKER, false);
        initViews();
        this.paths = new ArrayList<>();
        bottomPath = new ArrayList<>();
        ArrayList<String> paths1 = this.getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (paths1.contains(PAIZHAO)) {
            paths1.remove(PAIZHAO);
        }
        if (paths1 != null) {

            paths.addAll(paths1);
        }
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // The device's width and height replace the defaults and are passed to PhotoCropAdapter
        // together with the paths.
        width = deviceAdapterBean.getWidth();
        height = deviceAdapterBean.getHeight();
        for (int i = 0; i < paths1.size(); i++) {
            String path = paths1.get(i);
            PhotoDialBean photoDialBean = new PhotoDialBean();
            // The first thumbnail starts selected, matching the default current page.
            if (i == 0) {
                photoDialBean.setSelect(true);
            } else {
                photoDialBean.setSelect(false);
            }
            photoDialBean.setPath(path);
            bottomPath.add(photoDialBean);
        }
        if (bottomPath.contains(PAIZHAO)) {
            bottomPath.remove(PAIZHAO);
        }
        for (int i = 0; i < paths.size(); i++) {
            items.add(i);
        }
        this.currentItem = this.getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        dialCustomPhotoAdapter.setNewData(bottomPath);
        mPagerAdapter = new PhotoCropAdapter(this, paths, width, height);

        // With rePicker set, closing this screen asks for the picker to open again through the
        // event bus; otherwise the paths are returned with EXTRA_BACK set so the caller can tell
        // this was a back action.
        findViewById(R.id.fl_back).setOnClickListener(v -> {
            if (rePicker) {
                finish();
                EventBus.getDefault().post(new RePhotoPickerEvent());
            } else {
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, paths);
                data.putExtra(EXTRA_BACK, true);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        // Keeps up to five pages on each side of the current one alive, so crop state on nearby
        // pages is kept.
        mViewPager.setOffscreenPageLimit(5);
        // Swiping is off, so pages change only through the thumbnails.
        mViewPager.setUserInputEnabled(false);
    }

    private void initViews() {
        mViewPager = findViewById(R.id.vp_photos);
        findViewById(R.id.rl_right).setOnClickListener(v -> {
            getCropFinish();
        });

        dialCustomPhotoAdapter = new DialCustomPhotoAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDialCustomPhoto.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDialCustomPhoto.setLayoutManager(layoutManager);
        rvDialCustomPhoto.setAdapter(dialCustomPhotoAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dialCustomPhotoAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        dialCustomPhotoAdapter.enableDragItem(itemTouchHelper, R.id.view_drag, false);
        itemTouchHelper.attachToRecyclerView(rvDialCustomPhoto);

        dialCustomPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkmark:
                        // For example, with items [0,1,2], deleting thumbnail 1 takes page 1,
                        // removes bean 1, and leaves items [0,2]; the pager then moves to page 0
                        // and the first bean is selected.
                        int pos = items.get(position);
                        dialCustomPhotoAdapter.notifyItemRemoved(position);
                        bottomPath.remove(position);

                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) == pos) {
                                items.remove(i);
                                if (items.size() > 0) {
                                    mViewPager.setCurrentItem(items.get(0), false);

                                    for (PhotoDialBean photoDialBean : bottomPath) {
                                        photoDialBean.setSelect(false);
                                    }
                                    bottomPath.get(0).setSelect(true);

                                    dialCustomPhotoAdapter.notifyDataSetChanged();
                                } else {
                                    // When the last thumbnail is gone, the pager is emptied as
                                    // well.
                                    paths.clear();
                                    mPagerAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                        break;
                    case R.id.fl_photo_bg:
                        LogUtil.e(" Click");
                        selectBottom(position);
                }
            }
        });

        dialCustomPhotoAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                from = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtil.e("from==" + from + "  to" + pos);

                // A position of -1 means the drag ended outside a valid position, so nothing
                // changes.
                if (pos == -1) {
                    return;
                }
                if (from >= 0 && from != pos) {
                    //移动的不是同一个对象
                    //换index
                    LogUtil.e(" DragEnd");
                    items = swap(items, from, pos);
                }

                // A drag that ends where it began counts as a tap on that thumbnail.
                if (from == pos) {
                    LogUtil.e(" Click2");
                    selectBottom(from);
                }
            }
        });

    }

    /**
     * Moves the pager to the page that the thumbnail maps to and makes that bean the only selected
     * one.
     */
    private synchronized void selectBottom(int position) {
        LogUtil.e("position==" + position);
        LogUtil.e("position item==" + String.valueOf(items.get(position)));
        mViewPager.setCurrentItem(items.get(position), false);
        for (int i = 0; i < bottomPath.size(); i++) {
            bottomPath.get(i).setSelect(false);
        }
        bottomPath.get(position).setSelect(true);
        dialCustomPhotoAdapter.notifyDataSetChanged();
    }

    private void getCropFinish() {
        // Bitmaps come back in thumbnail order because items is passed as the page order.
        List<Bitmap> clipBitmaps = mPagerAdapter.getClipBitmaps(items);


        ArrayList<Uri> clipUris = new ArrayList<>();
        for (int i = 0; i < clipBitmaps.size(); i++) {
            Uri uri = bitmap2uri(this, clipBitmaps.get(i));
            // Bitmaps that failed to save are skipped, so the result can hold fewer Uris than
            // there are thumbnails.
            if (uri != null) {
                clipUris.add(uri);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("crop_bitmap", clipUris);
        setResult(RESULT_OK, data);
        PhotoCropActivity.this.finish();
    }

    private Uri bitmap2uri(Context context, Bitmap bitmap) {
        // The time plus a random UUID makes each cache file name unique, even for bitmaps saved in
        // the same millisecond.
        File file = new File(context.getCacheDir() + File.separator + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            // Any write error gives null, which getCropFinish drops.
            return null;
        }
    }


    /**
     * Moves the element rather than exchanging two: with [0,1,2,3], from 0 to 2 first gives
     * [1,2,3] and then [1,2,0,3]; index errors are caught and the list is returned as it is.
     */
    private <E> List<E> swap(List<E> list, int from, int to) {
        try {
            E fromTemp = list.get(from);
            list.remove(from);
            list.add(to, fromTemp);
        } catch (Exception e) {
        }
        LogUtil.e("position swap==" + from);
        return list;
    }

    // 返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When repicking, Back also asks for the picker to reopen, as the back button does.
        if (rePicker) {
            EventBus.getDefault().post(new RePhotoPickerEvent());
        }
    }
}
