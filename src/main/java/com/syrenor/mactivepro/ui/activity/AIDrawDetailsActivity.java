/*
 * The image results of one AliAIImgBean, passed by open as a Serializable extra, are shown in a
 * two-column grid. Single selection is kept in each item's checked flag. The first image starts
 * selected, a tap moves the selection, and the set-dial button passes the selected image's URL to
 * DialImageCustomActivity.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIImgBean;
import com.syrenor.mactivepro.ui.adapter.AIDrawDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one AI drawing: tapping one selects it, and "set as watch face" opens it in
 * DialImageCustomActivity, which crops and pushes it to the watch.
 */
public class AIDrawDetailsActivity extends BaseActivity {
    private static final String KEY_BEAN = "KEY_BEAN";

    public static void open(Context context, AliAIImgBean bean) {
        context.startActivity(new Intent(context, AIDrawDetailsActivity.class).putExtra(KEY_BEAN, bean));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ai_draw_details;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AliAIImgBean bean = (AliAIImgBean) getIntent().getSerializableExtra(KEY_BEAN);
        // A missing bean or a null results list gives an empty grid, and the set-dial button then
        // does nothing.
        List<AliAIImgBean.ImgUrlsDTO> images = bean != null && bean.getResults() != null
                ? bean.getResults() : new ArrayList<>();
        if (!images.isEmpty()) {
            // Preselecting the first image gives the button a target even if the user taps
            // nothing.
            images.get(0).setChecked(true);
        }
        AIDrawDetailsAdapter adapter = new AIDrawDetailsAdapter(images);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Every item is rewritten so exactly one stays checked. The whole grid is then
            // redrawn, because any cell may have lost its check.
            for (int i = 0; i < images.size(); i++) {
                images.get(i).setChecked(i == position);
            }
            a.notifyDataSetChanged();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_set_dial).setOnClickListener(v -> {
            // The loop returns at the first checked image, so at most one screen is opened.
            for (AliAIImgBean.ImgUrlsDTO image : images) {
                if (image.isChecked()) {
                    startActivity(new Intent(context, DialImageCustomActivity.class)
                            .putExtra(DialImageCustomActivity.KEY_AI_DRAW_PATH, image.getUrl()));
                    return;
                }
            }
        });
    }
}
