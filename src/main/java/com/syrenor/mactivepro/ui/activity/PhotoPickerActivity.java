/*
 * Reads image paths from MediaStore newest first, keeps only those whose file exists, and shows
 * them in a grid. Mode, limit and preselected paths come from intent extras. In multi mode each
 * tap toggles a path in selected, then the grid and the commit label are refreshed; in single mode
 * a tap returns that one path at once. Every result leaves through finishWith as a string list
 * under EXTRA_RESULT with RESULT_OK. The back button finishes without setting a result.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: the phone's photos, newest first, as PhotoPickerIntent asks for them. In the single
 * mode a tap returns that photo; in the multi mode photos are ticked up to max_select_count and
 * the commit button returns them. The result goes back under select_result.
 */
public class PhotoPickerActivity extends BaseActivity {
    public static final String EXTRA_RESULT = "select_result";

    private final List<String> photos = new ArrayList<>();
    /**
     * The selected paths in the order they were picked. The adapter's ticks, the commit label and
     * the returned result all read this list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private int maxCount;
    private TextView tvCommit;
    private PhotoAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initDatas() {
        // A mode of 1, which is also the default when the extra is missing, means multi. Any other
        // value means single.
        multi = getIntent().getIntExtra("select_count_mode", 1) == 1;
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_result");
        if (defaults != null) {
            // Defaults are added as given, without a count check. If they already exceed maxCount,
            // taps can only remove paths until the count falls below the limit.
            selected.addAll(defaults);
        }
        // Photos load on the calling thread, before the adapter exists, so the first bind sees the
        // full list.
        loadPhotos();
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setVisibility(multi ? View.VISIBLE : View.GONE);
        // Commit hands back the live selected list itself.
        tvCommit.setOnClickListener(v -> finishWith(selected));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        GridView gridView = findViewById(R.id.gv_photos);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(photos.get(position)));
        // This relies on tvCommit having been found above; called earlier, it would throw.
        updateCommit();
    }

    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor. A null cursor is allowed here and simply ends the
        // loop.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone from disk, are skipped.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        }
    }

    private void onPhotoClick(String path) {
        if (!multi) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWith(result);
            return;
        }
        // A tap on a selected path removes it, and a tap on an unselected path adds it only below
        // the limit. At the limit, for example 9 of 9, the tap returns with no refresh.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void updateCommit() {
        // The label is formatted with the count and the limit, for example 3 and 9.
        tvCommit.setText(getString(R.string.str_select_done, selected.size(), maxCount));
        // Disabled while nothing is picked, so commit never returns an empty list.
        tvCommit.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Reads the activity's photos, selected and multi directly, so a notifyDataSetChanged is
     * enough to redraw the ticks.
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; only a new one is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
            }
            String path = photos.get(position);
            Glide.with(PhotoPickerActivity.this).load(Uri.fromFile(new File(path))).into((ImageView) convertView.findViewById(R.id.iv_photo));
            ImageView ivCheck = convertView.findViewById(R.id.iv_check);
            ivCheck.setVisibility(multi ? View.VISIBLE : View.GONE);
            // The tick is recomputed on every bind, with a linear contains over selected.
            ivCheck.setImageResource(selected.contains(path) ? R.mipmap.ic_cb_selected : R.mipmap.ic_cb_unselected);
            return convertView;
        }
    }
}
