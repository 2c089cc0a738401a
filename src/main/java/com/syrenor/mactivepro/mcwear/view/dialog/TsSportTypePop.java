/*
 * A right-anchored popup for picking a sport type from a two-level list of parent entries and
 * their children, plus stored history and frequently used lists. The constructor inflates the
 * layout, loads history (key 2) and frequently used (key 1) lists from DataConverter, wires the
 * listeners, then builds four grid adapters over those lists. Picking from any of the four grids
 * reports the item through ItemDataClickListener, marks it checked in the shared dataList via
 * setCheckData, and dismisses. A search result pick is also stored as history, and a full-list
 * pick as frequently used. Searching matches child names and shows the result panel in place of
 * the full list.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.mcwear.view.adapter.TsSportAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.TsSportNetDataAdapter;
import com.syrenor.mactivepro.util.newdatabase.DataConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:运动类型选择
 */
public class TsSportTypePop extends PopupWindow {

    private TextView tv_ts_recover;
    private EditText et_ts_search;
    private TextView tv_ts_search;
    private ImageView iv_ts_clean;
    private RecyclerView rv_ts_history;
    private RecyclerView rv_ts_usually;
    private RecyclerView rv_ts_result;
    private RecyclerView rv_ts_common;

    /**
     * Reassigned whenever the store is reloaded; click handlers read the field at click time, so
     * they index the same list last passed to historyAdapter.setNewData.
     */
    private List<SportTypeVo> histortList;
    private List<SportTypeVo> usuallyList;
    /**
     * One instance for the popup's life, shared with resultAdapter, so filling or clearing it and
     * calling notifyDataSetChanged refreshes the grid.
     */
    private List<SportTypeVo> resultList;
    /**
     * Parent entries whose getChildern() lists hold the pickable items; shared with
     * netDataAdapter, and the children's checked flags are changed in place.
     */
    private List<SportTypeVo> dataList;


    private TsSportAdapter historyAdapter;
    private TsSportAdapter usuallyAdapter;
    private TsSportAdapter resultAdapter;

    private TsSportNetDataAdapter netDataAdapter;

    private SportTypeVo getData;

    private Context mContext;


    /**
     * Called without a null check when the recover button is tapped, so setRecoverClickListener
     * must run before that.
     */
    private RecoverClickListener recoverClickListener;
    private LinearLayout ll_ts_result;
    /**
     * Stays 0 if reading the display metrics throws, which makes the popup width 0.
     */
    private int SCREEN_WIDTH = 0;
    /**
     * Called on every pick from any of the four grids; setClickListener can replace it after
     * construction.
     */
    private ItemDataClickListener itemDataClick;//数据获取

    /**
     * The context must be an Activity, because backgroundAlpha casts it; dataList is iterated by
     * search, check and reset, so it is expected to be non-null.
     */
    public TsSportTypePop(Context context, List<SportTypeVo> dataList, ItemDataClickListener itemDataClickListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.itemDataClick = itemDataClickListener;
        initPopupWindow();
    }

    /**
     * Each of the three stored or search lists gets a two-column grid and an empty view carrying
     * its own hint text.
     */
    private void initAdapter() {
        //历史记录
        historyAdapter = new TsSportAdapter(histortList);
        rv_ts_history.setAdapter(historyAdapter);
        rv_ts_history.setLayoutManager(new GridLayoutManager(mContext, 2));
        View hView = LayoutInflater.from(mContext).inflate(R.layout.pop_sport_empty, null, false);
        TextView tv_ts_hint = hView.findViewById(R.id.tv_ts_hint);
        tv_ts_hint.setText(mContext.getResources().getString(R.string.ts_sport_no_history));
        historyAdapter.setEmptyView(hView);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the item first, then the check flags are updated; setting the
                // text to empty fires onTextChanged, which hides the result panel before
                // dismissing.
                itemDataClick.onItemClick(histortList.get(position));
                setCheckData(histortList.get(position));
                et_ts_search.setText("");
                dismiss();
            }
        });
        //常用
        usuallyAdapter = new TsSportAdapter(usuallyList);
        rv_ts_usually.setAdapter(usuallyAdapter);
        rv_ts_usually.setLayoutManager(new GridLayoutManager(mContext, 2));
        View uView = LayoutInflater.from(mContext).inflate(R.layout.pop_sport_empty, null, false);
        TextView tv_ts_hint2 = uView.findViewById(R.id.tv_ts_hint);
        tv_ts_hint2.setText(mContext.getResources().getString(R.string.ts_sport_no_common));
        usuallyAdapter.setEmptyView(uView);
        usuallyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemDataClick.onItemClick(usuallyList.get(position));
                setCheckData(usuallyList.get(position));
                et_ts_search.setText("");
                dismiss();
            }
        });
        //搜索结果
        resultAdapter = new TsSportAdapter(resultList);
        rv_ts_result.setAdapter(resultAdapter);
        rv_ts_result.setLayoutManager(new GridLayoutManager(mContext, 2));
        View rView = LayoutInflater.from(mContext).inflate(R.layout.pop_sport_empty, null, false);
        TextView tv_ts_hint3 = rView.findViewById(R.id.tv_ts_hint);
        tv_ts_hint3.setText(mContext.getResources().getString(R.string.ts_sport_no_record));
        resultAdapter.setEmptyView(rView);
        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Result pick: the item is saved under key 2 and the history list is reloaded from
                // the store, so the history grid shows whatever the store returns after the
                // insert.
                setCheckData(resultList.get(position));
                itemDataClick.onItemClick(resultList.get(position));
                //存数据
                DataConverter.getInstance().insertSportType(resultList.get(position), 2);
                //刷新历史记录
                histortList = DataConverter.getInstance().getTsSportTypeDataList(2);
                historyAdapter.setNewData(histortList);
                // Cleared only after every get(position) call above, since clearing first would
                // make the index invalid.
                resultList.clear();
                et_ts_search.setText("");
                dismiss();
            }
        });
        //网络运动列表
        netDataAdapter = new TsSportNetDataAdapter(dataList, mContext, new TsSportNetDataAdapter.ItemChildClickListener() {
            @Override
            public void onItemClick(SportTypeVo child) {
                LogUtil.e("ts---=child======" + child.toString());
                itemDataClick.onItemClick(child);
                setCheckData(child);
                //存
                DataConverter.getInstance().insertSportType(child, 1);
                //更新
                usuallyList = DataConverter.getInstance().getTsSportTypeDataList(1);
                usuallyAdapter.setNewData(usuallyList);
                dismiss();
            }
        });
        rv_ts_common.setAdapter(netDataAdapter);
        rv_ts_common.setLayoutManager(new GridLayoutManager(mContext, 1));
    }

    /**
     * History and frequently used lists come from the store under keys 2 and 1; resultList starts
     * empty.
     */
    private void initData() {
        histortList = new ArrayList<>();
        histortList = DataConverter.getInstance().getTsSportTypeDataList(2);

        usuallyList = new ArrayList<>();
        usuallyList = DataConverter.getInstance().getTsSportTypeDataList(1);
        resultList = new ArrayList<>();
    }

    /**
     * Order matters: views are looked up first, lists are loaded before the adapters that wrap
     * them, and the listeners only touch adapters inside callbacks, so they may be wired before
     * initAdapter runs.
     */
    private void initPopupWindow() {
        View mMenuView = LayoutInflater.from(mContext).inflate(R.layout.pop_sport_type, null);
        tv_ts_recover = mMenuView.findViewById(R.id.tv_ts_recover);
        et_ts_search = mMenuView.findViewById(R.id.et_ts_search);
        tv_ts_search = mMenuView.findViewById(R.id.tv_ts_search);
        iv_ts_clean = mMenuView.findViewById(R.id.iv_ts_clean);
        rv_ts_history = mMenuView.findViewById(R.id.rv_ts_history);
        rv_ts_usually = mMenuView.findViewById(R.id.rv_ts_usually);
        ll_ts_result = mMenuView.findViewById(R.id.ll_ts_result);
        rv_ts_result = mMenuView.findViewById(R.id.rv_ts_result);
        rv_ts_common = mMenuView.findViewById(R.id.rv_ts_common);


        setContentView(mMenuView);
        initData();
        initClickListener();
        initAdapter();

        //屏幕宽度
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            SCREEN_WIDTH = dm.widthPixels;
        } catch (Exception error) {
            LogUtil.e("MediaProjection error");
        }

        // 设置弹出窗体的宽
        this.setWidth(SCREEN_WIDTH * 6 / 7);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Clipping off lets the window extend past the screen bounds.
        this.setClippingEnabled(false);
        this.setOutsideTouchable(false); //设置点击外部非区域，pop不消失
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);


    }

    private void initClickListener() {
        // Recover: notifies the listener, restores the full list, clears every check flag, empties
        // the search text and dismisses.
        tv_ts_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recoverClickListener.onRecoverClick();
                hintRvSearch();
                setRecoverData();
                et_ts_search.setText("");
                dismiss();
            }
        });

        et_ts_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty or blank text hides the result panel; typing does not search until
                // the IME search action or the search button.
                if (charSequence.toString().trim().length() <= 0) {
                    hintRvSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_ts_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_ts_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The search action is consumed (returns true) even when the text is
                        // blank; other actions return false and fall through to default handling.
                        if (et_ts_search.getText().toString().trim().length() > 0) {
                            hideSoftKeyBoard(et_ts_search);
                            resultList.clear();
                            showRvSearch();
                            searchData(et_ts_search.getText().toString().trim());
                            // searchData fills the list the adapter already holds, so a dataset
                            // change notification is enough.
                            resultAdapter.notifyDataSetChanged();
                        }
                        return true;
                }
                return false;
            }

        });

        tv_ts_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same search steps as the IME action, with the keyboard hidden last instead of
                // first.
                if (et_ts_search.getText().toString().trim().length() > 0) {
                    resultList.clear();
                    showRvSearch();
                    searchData(et_ts_search.getText().toString().trim());
                    resultAdapter.notifyDataSetChanged();
                    hideSoftKeyBoard(et_ts_search);
                }
            }
        });

        iv_ts_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is cleared only when history has entries, then reloaded under key 2 so
                // the grid shows what the store now holds.
                if (histortList.size() > 0) {
                    DataConverter.getInstance().cleanHistory();
                    histortList = DataConverter.getInstance().getTsSportTypeDataList(2);
                    historyAdapter.setNewData(histortList);
                }
            }
        });

    }

    public void setClickListener(ItemDataClickListener itemDataClicklistener) {
        itemDataClick = itemDataClicklistener;
    }


    /**
     * Dims the host Activity window to half opacity and shows the popup on the right edge;
     * backgroundAlpha(1f) returns the window to full opacity.
     */
    public void showAtLocation(View parent) {
        backgroundAlpha(0.5f);
        super.showAtLocation(parent, Gravity.RIGHT, 0, 0); // 位置相对目标的起始位置
    }

    /**
     * 背景变暗
     */
    public void backgroundAlpha(float f) {
        // Throws ClassCastException if the popup was built with a non-Activity context.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface ItemDataClickListener {
        void onItemClick(SportTypeVo vo);
    }


    public void setRecoverClickListener(RecoverClickListener recoverClickListener) {
        this.recoverClickListener = recoverClickListener;
    }

    public interface RecoverClickListener {
        void onRecoverClick();
    }

    /**
     * Switches to the search result panel and hides the full list.
     */
    public void showRvSearch() {
        ll_ts_result.setVisibility(View.VISIBLE);
        rv_ts_common.setVisibility(View.GONE);
    }

    /**
     * Restores the full list and hides the search result panel.
     */
    public void hintRvSearch() {
        ll_ts_result.setVisibility(View.GONE);
        rv_ts_common.setVisibility(View.VISIBLE);
    }

    /**
     * Under the parent whose id equals data's parentId, only the child with data's id is checked
     * and its siblings are cleared; under every other parent all children are cleared. E.g. id 7
     * with parentId 3 leaves only child 7 of parent 3 checked.
     */
    public void setCheckData(SportTypeVo data) {
        for (int i = 0; i < dataList.size(); i++) {
            SportTypeVo parentVo = dataList.get(i);
            if (parentVo.getId() == data.getParentId()) {//选中
                for (int j = 0; j < parentVo.getChildern().size(); j++) {
                    SportTypeVo childVo = parentVo.getChildern().get(j);
                    if (childVo.getId() == data.getId()) {
                        childVo.setChecked(true);
                    } else {
                        childVo.setChecked(false);
                    }
                }

            } else {//不选
                for (int j = 0; j < parentVo.getChildern().size(); j++) {
                    SportTypeVo childVo = parentVo.getChildern().get(j);
                    if (childVo.getId() == data.getId()) {
                        childVo.setChecked(false);
                    } else {
                        childVo.setChecked(false);
                    }
                }
            }
        }

        // Only the full-list adapter is refreshed; the other grids are not notified here.
        netDataAdapter.notifyDataSetChanged();
    }

    private void hideSoftKeyBoard(View searchEditText) {
        // Passing null does nothing; otherwise the keyboard is hidden for the view's window.
        if (searchEditText != null) {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }


    /**
     * Adds every child whose name contains the text, case-sensitively, in dataList order; parent
     * names are not matched. It appends without clearing, so callers clear resultList first. E.g.
     * "run" matches "running" but not "Running".
     */
    public void searchData(String searchName) {
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getChildern().size(); j++) {
                if (dataList.get(i).getChildern().get(j).getName().contains(searchName)) {
                    resultList.add(dataList.get(i).getChildern().get(j));
                }
            }
        }
    }

    /**
     * Clears the checked flag on every child of every parent, then redraws the full list.
     */
    public void setRecoverData() {
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getChildern().size(); j++) {
                dataList.get(i).getChildern().get(j).setChecked(false);
            }
        }
        netDataAdapter.notifyDataSetChanged();
    }


}
