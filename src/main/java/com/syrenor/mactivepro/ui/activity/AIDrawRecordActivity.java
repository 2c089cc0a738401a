/*
 * The saved list of AliAIImgBean drawings is loaded from preferences as JSON, reversed and shown
 * in a two-column grid. A child-view tap in a cell opens that drawing through
 * AIDrawDetailsActivity.open. The list is read only in onCreate, so drawings saved while this
 * screen is open appear only once it is recreated.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIImgBean;
import com.syrenor.mactivepro.ui.adapter.AIDrawRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The creation record: every AI drawing that AIDrawActivity saved, newest first; "detail" opens
 * one in AIDrawDetailsActivity.
 */
public class AIDrawRecordActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, AIDrawRecordActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ai_draw_record;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AliAIImgBean> records = new ArrayList<>();
        String json = SPUtils.getInstance().getString("KEY_CHU_ZHAN_AI_DRAW_IMG_BEAN_LIST");
        // With no stored string, the grid is empty.
        if (!TextUtils.isEmpty(json)) {
            List<AliAIImgBean> saved = new Gson().fromJson(json, new TypeToken<ArrayList<AliAIImgBean>>() {
            }.getType());
            // Walking from the last index reverses the stored order: stored [A, B, C] shows as [C,
            // B, A].
            for (int i = saved.size() - 1; i >= 0; i--) {
                records.add(saved.get(i));
            }
        }
        AIDrawRecordAdapter adapter = new AIDrawRecordAdapter(records);
        // The adapter position indexes the reversed list, so it maps straight to the tapped
        // drawing.
        adapter.setOnItemChildClickListener((a, view, position) ->
                AIDrawDetailsActivity.open(context, records.get(position)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }
}
