/*
 * Reads video paths from MediaStore newest first, on the main thread in onCreate. It builds a
 * three-column RecyclerView in code with square cells one third of the screen wide, and loads each
 * path's picture through ImageManager. A tap opens TrimVideoActivity with videoPath and the
 * incoming re-picker flag, then finishes the album.
 */
package com.syrenor.mactivepro.ui.activity.video;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.ui.activity.video.img.ImageManager;
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's videos, newest first; the one tapped opens in TrimVideoActivity, which brings the
 * album back (EXTRA_RE_PICKER) when it is left without a cut.
 */
public class VideoAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> videos = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Paths are added as read, with no null or file-existence check.
                videos.add(cursor.getString(0));
            }
        }
        // The flag is passed on unchanged to the trim screen.
        boolean rePicker = getIntent().getBooleanExtra(TrimVideoActivity.EXTRA_RE_PICKER, false);
        // A 1080-pixel-wide screen gives 360-pixel squares; integer division drops any remainder.
        int size = UIUtils.getScreenWidth() / 3;
        RecyclerView list = new RecyclerView(this);
        // A view needs an id for Android to save and restore its state, and this list is built in
        // code.
        list.setId(R.id.recycleView);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(VideoAlbumActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageManager.getInstance().loadNormalPic(videos.get(position), (ImageView) holder.itemView);
                // A listener is set on each bind. The position is read at tap time, so it matches
                // where the cell is now.
                holder.itemView.setOnClickListener(v -> {
                    startActivity(new android.content.Intent(VideoAlbumActivity.this, TrimVideoActivity.class)
                            .putExtra("videoPath", videos.get(holder.getAdapterPosition()))
                            .putExtra(TrimVideoActivity.EXTRA_RE_PICKER, rePicker));
                    // Finishing here leaves the album off the back stack; it returns only if the
                    // trim screen opens it again.
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
        setContentView(list);
    }
}
