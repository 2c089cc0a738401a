/*
 * Manages a watch list of stock quotes. The selected stocks (stockSelectedList) are cached as JSON
 * under "KEY_STOCK", refreshed on a repeating timer, and sent entry by entry through
 * ProtocolUtil.sendStock after every change. Focus on the search field switches between two modes
 * through isEdit. In edit mode, typing at least four characters queries the code under four market
 * prefixes and fills stockList. Outside edit mode, the adapter shows the selection, and rows can
 * be swiped to delete them. Tapping a search result toggles its membership, persists the list,
 * resends it and leaves edit mode. This is why the two lists and isEdit are kept in step by every
 * listener.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.we.swipe.helper.WeSwipe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;
import com.syrenor.mactivepro.libnetwork.utils.RxTimer;
import com.syrenor.mactivepro.mvp.model.StockModel;
import com.syrenor.mactivepro.ui.adapter.RecOtherTypeAdapter;
import com.syrenor.mactivepro.ui.view.EditTextSearch;
import com.syrenor.mactivepro.util.KeyboardHideUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * @desc 股票界面
 */
public class StockActivity extends BaseActivity {
    private RecOtherTypeAdapter recAdapter;
    /**
     * Swipe-to-delete helper; it is disabled while in edit mode, so search results can't be
     * swiped.
     */
    private WeSwipe attach;
    private static final int MAX_STOCK_LIST = 15;//最大股票列表
    /**
     * The refresh period in milliseconds, passed to RxTimer.interval: 180000 ms = 3 minutes.
     */
    private static final int MILLISECONDS = 180000;//3分钟
    private static final int MIN_STOCK_CODE = 4;//最小股票代码4位

    @BindView(R.id.view_back)
    View view_back;
    @BindView(R.id.view_search)
    EditTextSearch viewSearch;
    @BindView(R.id.view_state_empty)
    View view_state_empty;
    @BindView(R.id.tv_my_code)
    View tv_my_code;
    @BindView(R.id.view_complete)
    View view_complete;
    @BindView(R.id.view_search_empty)
    TextView view_search_empty;
    @BindView(R.id.view_search_stock_tip)
    TextView view_search_stock_tip;
    @BindView(R.id.fb_add)
    FilletButton fb_add;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The last query long enough to send; the "no results" message shows it.
     */
    private String searchText;
    private boolean isEdit;//是否在编辑状态
    /**
     * The user's saved watch list. It is shown outside edit mode, persisted and sent to the
     * device.
     */
    private List<RespStockData> stockSelectedList = new ArrayList<>();
    /**
     * The results of the most recent search, shown only in edit mode and cleared when editing
     * ends.
     */
    private final List<RespStockData> stockList = new ArrayList<>();
    private Disposable interval;
    /**
     * Held so that a new query can dispose the previous one.
     */
    private Disposable searchDisposable;

    /**
     * 功能描述: 获取Activity的生命周期提供者
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        // Supplied to every StockModel request made by this activity.
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cache is loaded before initView so the adapter starts with the saved list, and the
        // timer starts last so its refresh works on that list.
        super.onCreate(savedInstanceState);
        initAssembly();
        initView();
        stockTimedRefresh();
    }

    /**
     * 初始化数据
     */
    private void initAssembly() {
        //获取缓存股票数据
        String stockList = DeviceSPUtils.getInstance().getString("KEY_STOCK");
        Type dataBase = new TypeToken<ArrayList<RespStockData>>() {
        }.getType();
        // Gson returns null for a missing or empty string, so with no cache the selection simply
        // starts empty.
        List<RespStockData> dataStockList = new Gson().fromJson(stockList, dataBase);
        if (dataStockList != null) {
            stockSelectedList.addAll(dataStockList);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        view_back.setOnClickListener(v -> finish());
        fb_add.setOnClickListener(v -> {
            // Requesting focus fires onFocusChangeListener, which switches to edit mode; clearing
            // focus below switches back.
            viewSearch.requestFocus();
            KeyboardHideUtil.showKeyboard(viewSearch.getContext(), viewSearch);
        });
        view_complete.setOnClickListener(v -> {
            viewSearch.clearFocus();
            KeyboardHideUtil.hideKeyboard(viewSearch.getContext(), viewSearch.getWindowToken());
        });
        //焦点监听
        viewSearch.setOnFocusChangeListener(onFocusChangeListener);
        //添加文本改变监听
        viewSearch.addTextChangedListener(textChangedListener);
        //软键盘搜索按钮
        viewSearch.setOnEditorActionListener(onSearchListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // isEdit is still false here, so the adapter is created in its non-edit form.
        recAdapter = new RecOtherTypeAdapter(this, isEdit);
        recyclerView.setAdapter(recAdapter);
        attach = WeSwipe.attach(recyclerView);
        recAdapter.setWeSwipe(attach);
        //删除监听
        recAdapter.setDeletedItemListener(deletedItemListener);
        recAdapter.setItemClickListener(itemClickListener);
        //滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the keyboard while the search field is
                // focusable.
                if (viewSearch.isFocusable()){
                    KeyboardHideUtil.hideKeyboard(viewSearch.getContext(), viewSearch.getWindowToken());
                }
            }
        });
        viewNoEditState();
        recAdapter.setList(stockSelectedList, true);
    }


    /**
     * 开始搜索股票
     */
    private void searchStock(String text) {
        //搜索条件太小不处理
        if (text.length() < MIN_STOCK_CODE) {
            // Queries shorter than four characters send nothing and leave the current results
            // displayed.
            return;
        }
        searchText = text;
        // Example: "0001" becomes "sh0001,sz0001,hk0001,bj0001", so one request covers all four
        // markets.
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append("sh" + searchText).append(",");
        idBuilder.append("sz" + searchText).append(",");
        idBuilder.append("hk" + searchText).append(",");
        idBuilder.append("bj" + searchText);

        // An earlier search still in flight is disposed, so only the latest query's callback
        // should update stockList.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = StockModel.getInstance().getStock(getLifecycleProvider(), idBuilder.toString(),
                (list) -> {
                    // A result whose code is already selected replaces that saved entry with the
                    // fresh quote and is flagged as checked for the adapter.
                    list.forEach(monitorItem -> {
                        Optional<RespStockData> optional = stockSelectedList.stream().filter(data -> data.getCode().equals(monitorItem.getCode())).findFirst();
                        if (optional.isPresent()) {
                            stockSelectedList.set(stockSelectedList.indexOf(optional.get()), monitorItem);
                            monitorItem.isChecked = true;
                        }
                    });
                    stockList.clear();
                    stockList.addAll(list);
                    // viewEditState does nothing if editing ended before the response arrived, but
                    // the adapter is still set to the results.
                    viewEditState();
                    recAdapter.setList(stockList, true);
                }, (throwable) -> {
                    throwable.printStackTrace();
                    NJJLog.i(TAG, "getStock throwable:" + throwable.getMessage());
                });
    }

    /**
     * 定时请求股票数据
     */
    private void stockTimedRefresh() {
        interval = RxTimer.interval(0, MILLISECONDS, number -> {
            NJJLog.i(TAG, "stockTimedRefresh :" + number);
            // Every tick re-requests the current selection; an empty selection makes no request.
            exGetStock(stockSelectedList);
        }, throwable -> {
            NJJLog.e("navMapStart throwable:" + throwable.getMessage());
        });
    }

    /**
     * 请求股票数据
     */
    private void exGetStock(List<RespStockData> list) {
        if (list != null && !list.isEmpty()) {
            // The ids are the stored codes joined with a trailing comma, e.g.
            // "sh600000,sz000001,".
            StringBuilder idBuilder = new StringBuilder();
            list.forEach(code -> {
                idBuilder.append(code.getCode()).append(",");
            });

            StockModel.getInstance().getStock(getLifecycleProvider(), idBuilder.toString(),
                    (listNew) -> {
                        if (listNew == null) {
                            return;
                        }
                        //更新缓存数据
                        DeviceSPUtils.getInstance().putString("KEY_STOCK", new Gson().toJson(listNew));
                        stockSelectedList.clear();
                        stockSelectedList.addAll(listNew);
                        viewNoEditState();
                        // During editing the adapter keeps showing the search results; the
                        // refreshed selection appears when edit mode ends.
                        if (!isEdit) {
                            recAdapter.setList(stockSelectedList, true);
                        }
                        if (stockSelectedList != null && !stockSelectedList.isEmpty()) {
                            // Each stock is sent with the list size and its position, e.g. three
                            // stocks go out as (3, 0), (3, 1), (3, 2); an empty list sends a
                            // single record of zeros and empty strings.
                            stockSelectedList.forEach(stock -> {
                                int index = stockSelectedList.indexOf(stock);
                                ProtocolUtil.getInstance().sendStock(stockSelectedList.size(), index, stock.code,
                                        stock.companyName, stock.currentPrice, stock.changePercent);
                            });
                        } else {
                            ProtocolUtil.getInstance().sendStock(0, 0,
                                    "", "", "", "");
                        }
                    }, (throwable) -> {
                        throwable.printStackTrace();
                        NJJLog.e(TAG, "getStock throwable:" + throwable.getMessage());
                    });

        }
    }


    /**
     * 搜索（编辑状态） 界面显示
     */
    private void viewEditState() {
        // Acts only in edit mode; the non-edit counterpart below acts only outside it, so a stray
        // call from the wrong mode leaves the views alone.
        if (!isEdit) {
            return;
        }
        if (stockList != null && !stockList.isEmpty()) {
            stateHaveData();
        } else {
            stateSearchEmpty();
        }
    }

    /**
     * 查看当前的（非编辑） 界面显示
     */
    private void viewNoEditState() {
        if (isEdit) {
            return;
        }
        if (stockSelectedList != null && !stockSelectedList.isEmpty()) {
            stateHaveData();
        } else {
            stateEmpty();
        }
    }

    /**
     * 状态显示有数据
     */
    private void stateHaveData() {
        view_state_empty.setVisibility(View.GONE);
        view_search_empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // In edit mode the list is limited to 200 dp with the search tip below it; otherwise it
        // fills the parent and the tip is hidden.
        if (isEdit) {
            layoutParams.height = Utils.dp2px(context, 200);
            recyclerView.setLayoutParams(layoutParams);
            view_search_stock_tip.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
            view_search_stock_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 默认状态，无数据（非编辑）
     */
    private void stateEmpty() {
        view_state_empty.setVisibility(View.VISIBLE);
        view_search_empty.setVisibility(View.GONE);
        view_search_stock_tip.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 搜索状态无数据（编辑）
     */
    private void stateSearchEmpty() {
        view_state_empty.setVisibility(View.GONE);
        // The message embeds searchText, the last query sent.
        view_search_empty.setText(String.format(getString(R.string.str_storck_state_empty), searchText));
        view_search_empty.setVisibility(View.VISIBLE);
        view_search_stock_tip.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 默认状态，无数据（编辑）
     */
    private void stateEditDefault() {
        view_state_empty.setVisibility(View.GONE);
        view_search_empty.setVisibility(View.GONE);
        view_search_stock_tip.setVisibility(View.GONE);
        // Entering edit mode shows the list even when it is empty, before any search has returned.
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索监听
     */
    private TextView.OnEditorActionListener onSearchListener = (v, actionId, event) -> {
        // Search, Done or an Enter key-down only hides the keyboard and consumes the event;
        // searching itself is driven by the text watcher.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || ((null != event) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
            // 点击搜索要做的操作 隐藏软键盘
            KeyboardHideUtil.hideKeyboard(v.getContext(), v.getWindowToken());
            return true;
        }
        return false;
    };

    /**
     * 搜索input的焦点监听
     */
    private View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
        // Focus alone decides the mode, so any focus change, including the one from a tapped
        // result, switches the displayed list.
        isEdit = hasFocus;
        view_complete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_my_code.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (isEdit) {
            stateEditDefault();
            recAdapter.setList(stockList, true);
        } else {
            viewNoEditState();
            //清除搜索的股票列表
            stockList.clear();
            viewSearch.setText(null);
            recAdapter.setList(stockSelectedList, true);
        }
        // Swipe-to-delete works only on the saved list outside edit mode.
        attach.setEnable(!isEdit);
    };

    /**
     * 删除监听
     */
    private RecOtherTypeAdapter.DeletedItemListener deletedItemListener = (position) -> {
        if (stockSelectedList.size() < position) return;
        // The item is removed from both the list and the adapter, then the list is persisted and
        // the whole remaining list is resent to the device.
        stockSelectedList.remove(position);
        recAdapter.removeDataByPosition(position);
        viewNoEditState();
        //更新缓存数据
        DeviceSPUtils.getInstance().putString("KEY_STOCK", new Gson().toJson(stockSelectedList));
        if (stockSelectedList != null && !stockSelectedList.isEmpty()) {
            stockSelectedList.forEach(stock -> {
                int index = stockSelectedList.indexOf(stock);
                ProtocolUtil.getInstance().sendStock(stockSelectedList.size(), index, stock.code,
                        stock.companyName, stock.currentPrice, stock.changePercent);
            });
        } else {
            ProtocolUtil.getInstance().sendStock(0, 0,
                    "", "", "", "");
        }
    };

    /**
     * item点击事件
     */
    private RecOtherTypeAdapter.ItemClickListener itemClickListener = (position) -> {
        RespStockData respStockData = recAdapter.getItem(position);
        if (respStockData == null) {
            return;
        }
        //超过设定的股票数量 不处理
        if (stockSelectedList.size() >= MAX_STOCK_LIST) {
            ToastUtil.show(context, String.format(this.getString(R.string.str_max_stock_list), MAX_STOCK_LIST + ""));
            return;
        }
        // A result already selected, matched by code, is replaced in place or removed when
        // unchecked; a new one is appended.
        respStockData.isChecked = !respStockData.isChecked;
        Optional<RespStockData> optional = stockSelectedList.stream().filter(data -> data.getCode().equals(respStockData.code)).findFirst();
        if (optional.isPresent()) {
            if (respStockData.isChecked) {
                stockSelectedList.set(stockSelectedList.indexOf(optional.get()), respStockData);
            } else {
                stockSelectedList.remove(optional.get());
            }
        } else {
            stockSelectedList.add(respStockData);
        }
        //更新缓存数据
        DeviceSPUtils.getInstance().putString("KEY_STOCK", new Gson().toJson(stockSelectedList));
        if (stockSelectedList != null && !stockSelectedList.isEmpty()) {
            stockSelectedList.forEach(stock -> {
                int index = stockSelectedList.indexOf(stock);
                ProtocolUtil.getInstance().sendStock(stockSelectedList.size(), index, stock.code,
                        stock.companyName, stock.currentPrice, stock.changePercent);
            });
        } else {
            ProtocolUtil.getInstance().sendStock(0, 0,
                    "", "", "", "");
        }
        // Clearing focus ends edit mode through onFocusChangeListener, which clears the results
        // and shows the updated selection.
        viewSearch.clearFocus();
        KeyboardHideUtil.hideKeyboard(viewSearch.getContext(), viewSearch.getWindowToken());
    };

    /**
     * 文本改变监听
     */
    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change starts a search; searchStock handles short input and replaces any
            // request still running.
            searchStock(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic refresh.
        if (interval != null) {
            interval.dispose();
        }
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, StockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter; all requests go straight to StockModel.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_stock;
    }
}
