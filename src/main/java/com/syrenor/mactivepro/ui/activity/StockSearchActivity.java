/*
 * Lets the user search for stocks by code, tick up to fifteen of them, and on completion store,
 * send and broadcast that selection. On creation, the previously saved selection is read from
 * device preferences under "KEY_STOCK" into stockSelectedList. The search, row-tap and complete
 * handlers all share that list. A search sends one query covering four market prefixes. Results
 * already in the selection replace their stored entry and show as ticked. Completing writes the
 * list back as JSON, sends each stock through ProtocolUtil, posts a StockEvent and closes the
 * screen.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;
import com.syrenor.mactivepro.mvp.model.StockModel;
import com.syrenor.mactivepro.ui.adapter.StockSearchAdapter;
import com.syrenor.mactivepro.ui.view.EditTextSearch;
import com.syrenor.mactivepro.util.KeyboardHideUtil;
import com.syrenor.mactivepro.util.eventbus.StockEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

public class StockSearchActivity extends BaseActivity {

    @BindView(R.id.view_complete)
    View view_complete;

    @BindView(R.id.view_search)
    EditTextSearch viewSearch;

    @BindView(R.id.view_state_empty)
    TextView view_state_empty;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the user's current picks, matched by stock code. It is seeded from preferences and is
     * what gets saved and sent on completion.
     */
    private final List<RespStockData> stockSelectedList = new ArrayList<>();

    /**
     * Backs the adapter. It is emptied and refilled with each successful search response.
     */
    private final List<RespStockData> stockList = new ArrayList<>();

    private StockSearchAdapter adapter;

    /**
     * The cap is only checked when a row is being ticked, so unticking is always allowed.
     */
    private static final int MAX_STOCK_LIST = 15;

    /**
     * The last submitted query text, kept so the empty-state message can quote it.
     */
    private String searchText;

    /**
     * A new provider is created on every call, and one is handed to StockModel with each search
     * request.
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return NaviLifecycle.createActivityLifecycleProvider(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_stock_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored selection is loaded before the list and listeners are wired up.
        initAssembly();
        initView();
    }

    @Override
    protected BasePresenter bindPresenter() {
        // This screen has no presenter. All loading goes through StockModel and preferences
        // directly.
        return null;
    }

    /**
     * 初始化模块
     */
    private void initAssembly() {
        // When nothing has been stored, Gson returns null for the null input, so the null check
        // below leaves the selection empty.
        String listStr = DeviceSPUtils.getInstance().getString("KEY_STOCK");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // RespStockData objects rather than generic maps.
        Type type = new TypeToken<ArrayList<RespStockData>>() {}.getType();
        List<RespStockData> list = new Gson().fromJson(listStr, type);
        if (list != null) {
            stockSelectedList.addAll(list);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        viewSearch.setFocusable(true);
        viewSearch.setFocusableInTouchMode(true);
        viewSearch.requestFocus();
        view_complete.setOnClickListener(completeListener);
        viewSearch.setOnEditorActionListener(onSearchListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockSearchAdapter(stockList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * 完成
     */
    private View.OnClickListener completeListener = view -> {
        // Saved before the emptiness check, so an empty selection is stored as an empty JSON array
        // and replaces the older one.
        DeviceSPUtils.getInstance().putString("KEY_STOCK", new Gson().toJson(stockSelectedList));
        if (stockSelectedList != null && !stockSelectedList.isEmpty()) {
            // Each stock is sent with the list size and its own index. With three picks, the calls
            // carry (3, 0), (3, 1) and (3, 2) ahead of the stock fields.
            stockSelectedList.forEach(it -> ProtocolUtil.getInstance().
                    sendStock(stockSelectedList.size(), stockSelectedList.indexOf(it),
                            it.code, it.companyName, it.currentPrice, it.changePercent));
        } else {
            // With nothing picked, one message with count 0 and empty text fields is sent instead
            // of none.
            ProtocolUtil.getInstance().sendStock(0, 0, "", "",
                    "", "");
        }
        EventBus.getDefault().post(new StockEvent(stockSelectedList));
        finish();
    };

    /**
     * 搜索Item点击事件
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        // The lambda parameter adapter shadows the field, so this reads from the adapter that
        // raised the click.
        RespStockData item = (RespStockData) adapter.getItem(position);
        if (item == null) return;
        // Example: with fifteen stocks picked, tapping an unticked row only shows the limit toast.
        // Tapping a ticked row still unticks it.
        if (!item.isChecked && stockSelectedList.size() >= MAX_STOCK_LIST) {
            ToastUtil.show(context, String.format(getString(R.string.str_max_stock_list), String.valueOf(MAX_STOCK_LIST)));
            return;
        }
        item.isChecked = !item.isChecked;
        // Lookup is by code rather than by object identity, because search results are new objects
        // even for stocks already in the selection.
        Optional<RespStockData> optional = stockSelectedList.stream()
                .filter(u -> u.getCode().equals(item.code)).findFirst();
        if (item.isChecked) {
            if (optional.isPresent()) {
                // The existing entry is swapped for the tapped result, keeping its position but
                // taking the fresh data.
                stockSelectedList.set(stockSelectedList.indexOf(optional.get()), item);
            } else {
                stockSelectedList.add(item);
            }
        } else {
            if (optional.isPresent()) {
                stockSelectedList.remove(optional.get());
            }
        }
        // The whole list is redrawn so the tick state of the changed row shows.
        adapter.notifyDataSetChanged();
    };

    /**
     * 搜索Listener
     */
    private TextView.OnEditorActionListener onSearchListener = (v, actionId, event) -> {
        // Handles the keyboard's search or done action, or a hardware Enter press. Only the
        // key-down half is taken, so one press does not search twice. The event is null for pure
        // keyboard actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
            KeyboardHideUtil.hideKeyboard(v.getContext(), v.getWindowToken());
            viewSearch.clearFocus();
            searchText = viewSearch.getText().toString();
            //深市
            StringBuilder sb1 = new StringBuilder();
            sb1.append("sz");
            sb1.append(searchText);

            //沪市
            StringBuilder sb2 = new StringBuilder();
            sb2.append("sh");
            sb2.append(searchText);

            //港股
            StringBuilder sb3 = new StringBuilder();
            sb3.append("hk");
            sb3.append(searchText);

            // 北交所
            StringBuilder sb4 = new StringBuilder();
            sb4.append("bj");
            sb4.append(searchText);

            // Example: the text 600000 becomes "sh600000,sz600000,hk600000,bj600000". The Shanghai
            // prefix comes first, then Shenzhen, Hong Kong and Beijing.
            StringBuilder sb = new StringBuilder();
            sb.append(sb2.toString());
            sb.append(",");
            sb.append(sb1.toString());
            sb.append(",");
            sb.append(sb3.toString());
            sb.append(",");
            sb.append(sb4.toString());

            StockModel.getInstance().getStock(getLifecycleProvider(),
                    sb.toString(),
                    listBaseResponse -> {
                        // Both a null and an empty response show the empty state. Only null stops
                        // here. An empty response goes on to clear the old results from the
                        // adapter.
                        if (null == listBaseResponse || listBaseResponse.isEmpty()) {
                            stateEmpty();
                            if (null == listBaseResponse) return;
                        } else {
                            stateHaveData();
                        }
                        // Results already selected overwrite their selection entry, so the saved
                        // prices come from the latest search, and they are marked ticked before
                        // display.
                        listBaseResponse.forEach(it -> {
                            Optional<RespStockData> optional = stockSelectedList.stream()
                                    .filter(u -> u.getCode().equals(it.getCode())).findFirst();
                            if (optional.isPresent()) {
                                stockSelectedList.set(stockSelectedList.indexOf(optional.get()), it);
                                it.isChecked = true;
                            }
                        });
                        // The adapter's own list is refilled in place before being handed to
                        // setNewData.
                        stockList.clear();
                        stockList.addAll(listBaseResponse);
                        adapter.setNewData(stockList);
                    }, throwable -> {
                        throwable.printStackTrace();
                        NJJLog.i(TAG, "getStock throwable:" + throwable.getMessage());
                    });
            // Returning true consumes the action, so the editor does not also apply its default
            // handling.
            return true;
        }
        return false;
    };

    /**
     * 搜索有数据
     */
    private void stateHaveData() {
        view_state_empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索无数据
     */
    private void stateEmpty() {
        // The empty message is formatted with the query text, so searchText must be set before
        // this runs, as the search handler does.
        view_state_empty.setText(String.format(getString(R.string.str_storck_state_empty), searchText));
        view_state_empty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Starts the screen with no extras. The selection it shows comes entirely from preferences.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, StockSearchActivity.class);
        context.startActivity(intent);
    }
}
