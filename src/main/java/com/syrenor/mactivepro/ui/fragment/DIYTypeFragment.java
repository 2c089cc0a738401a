/*
 * Shows a three-column grid of DIY entries in a lazily loaded fragment. newInstance stores an id
 * in the arguments and onCreate reads it back. onCreateView sets up the grid and an empty adapter
 * after the base class has built the view, and lazyData later fills the adapter with a fixed list
 * of strings. Tapping an item only shows its string as a toast.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.ui.adapter.DiyTypeAdapter;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;

public class DIYTypeFragment extends BaseLazyFragment {

    private final static String KEY_ID = "KEY_ID";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int id;
    private DiyTypeAdapter adapter;

    /**
     * The lambda's own adapter parameter shadows the field, so this.adapter is needed to reach the
     * DiyTypeAdapter and its data.
     */
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        String item = this.adapter.getData().get(position);
        ToastUtil.show(context, item);
    };

    public static DIYTypeFragment newInstance(int dialogId) {
        DIYTypeFragment fragment = new DIYTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, dialogId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgument();
    }

    private void getArgument() {
        // Without arguments, for example when the fragment is not built through newInstance, id
        // keeps its default of 0.
        if (getArguments() == null) {
            return;
        }
        id = getArguments().getInt(KEY_ID);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView uses recyclerView, so it must run after the base onCreateView has produced the
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    private void initView(){
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Left padding plus a right offset on every cell gives even spacing. With space = 50 px,
        // the first column starts 50 px in and each cell is followed by a 50 px gap, so the last
        // column also ends 50 px from the edge; each cell also gets 50 px above it.
        int space = CommonUtils.takeEven(Utils.dp2px(getContext(), 25));
        recyclerView.setPadding(space, 0, 0, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    outRect.top = space;
                    outRect.right = space;
                }
            }
        });
        // The adapter starts with no data; lazyData supplies the list.
        adapter = new DiyTypeAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_diy_type;
    }

    @Override
    protected void lazyData() {
        // The first entry is a drawable resource id turned into a string, followed by five image
        // URLs; setNewData replaces whatever the adapter held.
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(R.mipmap.ic_diy_add));
        list.add("http://download.example/image/dialadapter/8/168610567476051.png");
        list.add("http://download.example/image/dialadapter/8/168610567476051.png");
        list.add("http://download.example/image/dialadapter/8/168610567476051.png");
        list.add("http://download.example/image/dialadapter/8/168610567476051.png");
        list.add("http://download.example/image/dialadapter/8/168610567476051.png");
        adapter.setNewData(list);
    }
}
