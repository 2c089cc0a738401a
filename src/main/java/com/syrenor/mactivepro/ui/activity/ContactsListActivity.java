/*
 * Lets the user pick favourite contacts from a paged, searchable list and saves the choice to
 * preferences. The presenter is started with a page size and reports back through the view
 * callbacks: pages of contacts, the stored selection and loading state. Load-more events ask it
 * for the next page. The selection lives in mpMyContacts, keyed by contact idx in insertion order.
 * Every path that adds to it is capped at MAX_CONTACT_COUNT, which comes from the connected device
 * and falls back to 1000. Saving writes the capped selection as two JSON lists and returns to
 * ContactSettingActivity.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.icu.text.Collator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mcwear.view.adapter.ContactsAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mvp.presenter.ContactListPresenter;
import com.syrenor.mactivepro.mvp.view.IContactListView;
import com.syrenor.mactivepro.ui.view.SearchEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactsListActivity extends MvpBaseActivity<IContactListView, ContactListPresenter> implements IContactListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Cap used when the device reports zero favourite contacts.
     */
    public static int DEFAULT_MAX_CONTACT_COUNT = 1000;

    /**
     * Page size handed to the presenter in initDatas.
     */
    public static int PAGE_COUNT = 1000;

    /**
     * Set once in initDatas: a device reporting 50 gives 50, and one reporting 0 gives 1000.
     */
    public int MAX_CONTACT_COUNT;

    private Collator collator = Collator.getInstance(Locale.getDefault());

    @BindView(R.id.topView)
    CommonTopView topView;
    private Context mContext;
    @BindView(R.id.view_search)
    SearchEditView viewSearch;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    private List<MyContacts> mContactsList_local = new ArrayList<>(8);
    /**
     * Selected contacts keyed by idx; the LinkedHashMap keeps insertion order, which is the order
     * save() writes them in.
     */
    private Map<String, MyContacts> mpMyContacts = new LinkedHashMap<>();

    private List<ItemEntity> mItemEntities = new ArrayList<>(8);
    private ContactsAdapter mAdapter;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private Dialog connectDialog;

    //全选 or 全不选
    private boolean isAllSelect = true;

    /**
     * Label currently shown on tvAllSelect, rebuilt on each clickSelect.
     */
    private String isAllSelectStr;

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss the loading dialog so it is not left attached to a destroyed window.
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    @Override
    protected void initDatas() {
        mContext = this;
        // BleDataCache must already hold a device adapter bean here, since the result of
        // getDeviceAdapterBean() is used directly.
        int favcontactNum = BleDataCache.getInstance().getDeviceAdapterBean().getFavcontactNum();
        MAX_CONTACT_COUNT = favcontactNum == 0 ? DEFAULT_MAX_CONTACT_COUNT : favcontactNum;
        mContactsList_local = new ArrayList<>(MAX_CONTACT_COUNT);

        // Back and save both return to ContactSettingActivity; only save writes preferences.
        topView.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                toTargetActivityFinish(ContactSettingActivity.class);
            }
        });
        topView.setOnRightClickListener(view -> {
            save();
        });

        tvAllSelect.setOnClickListener(view -> {
            clickSelect();
        });

        // initView must run before the presenter starts, because the presenter's callbacks use
        // mAdapter and refreshLayout.
        initView();
        mPresenter.init(mContext, PAGE_COUNT);
    }

    /**
     * Applies the pending action, then flips the flag and label so the button alternates. The
     * first click (flag true) selects all and switches the label to un_all_select; the next click
     * deselects all. The save button then shows the new count.
     */
    private void clickSelect() {
        select(isAllSelect);
        isAllSelect = !isAllSelect;
        isAllSelectStr = getString(isAllSelect ? R.string.all_select : R.string.un_all_select);
        tvAllSelect.setText(isAllSelectStr);
        topView.setRightText(getString(R.string.save_btn) + "(" + mpMyContacts.size() + ")");
    }

    /**
     * Selecting walks the full unfiltered list (getAllData) and adds contacts while room remains;
     * ones already in the map stay selected even when it is full. With a cap of 3, two selected
     * and five listed, the first unselected contact is added and the rest are skipped. Deselecting
     * clears every flag and the whole map.
     */
    private void select(boolean isSelect) {

        mAdapter.getAllData().forEach(v -> {
            if (isSelect) {
                if (mpMyContacts.containsKey(v.getIdx()) || mpMyContacts.size() < MAX_CONTACT_COUNT) {
                    v.setSel(true);
                    mpMyContacts.put(v.getIdx(), v);
                }
            } else {
                v.setSel(false);
                mpMyContacts.clear();
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Writes at most MAX_CONTACT_COUNT contacts, in map order: full objects go to
     * "top_contacts_list" and ItemEntity ids go to "top_contacts".
     */
    private void save() {
        /** 联系人选择设置后的数量 */
        int selectedContactsCount = mpMyContacts.size();
        // Refuses to save over the cap and shows the limit instead.
        if (selectedContactsCount > MAX_CONTACT_COUNT) {
            showToastShort(String.format(mContext.getString(R.string.str_max_contact_count), MAX_CONTACT_COUNT + ""));
            return;
        }
        String text;
        mContactsList_local.clear();
        mItemEntities.clear();
        int index = 0;
        Iterator iterator = mpMyContacts.keySet().iterator();
        // index mirrors the cap, so at most MAX_CONTACT_COUNT entries are copied.
        while (iterator.hasNext() && index < MAX_CONTACT_COUNT) {
            index++;
            String key = (String) iterator.next();
            MyContacts value = mpMyContacts.get(key);
            // idx is a String key; Integer.valueOf throws NumberFormatException unless it is a
            // decimal integer.
            mItemEntities.add(new ItemEntity(Integer.valueOf(value.getIdx())));
            mContactsList_local.add(value);
        }
        text = GsonUtils.toJsonString(mContactsList_local);
        LogUtil.d("top_contacts_list:" + text);
        SPUtils.getInstance().putString("top_contacts_list", text);

        // Copies the collectAttn flag from the previously saved list onto new entities equal to
        // them, so re-saving keeps it; newly added entries keep the ItemEntity default.
        String top_contacts = SPUtils.getInstance().getString("top_contacts");
        if (!TextUtils.isEmpty(top_contacts)) {
            List<ItemEntity> itemEntities1 = GsonUtils.parserJsonToArrayBeans(top_contacts, ItemEntity.class);
            itemEntities1.forEach(entity -> {
                mItemEntities.forEach(bean -> {
                    if (bean.equals(entity)) {
                        bean.setCollectAttn(entity.isCollectAttn());
                    }
                });
            });
        }
        text = GsonUtils.toJsonString(mItemEntities);
        SPUtils.getInstance().putString("top_contacts", text);
        LogUtil.d("top_contacts:" + text);
        toTargetActivityFinish(ContactSettingActivity.class);

    }

    /**
     * Cancels any dialog still held before building a new one, so only the latest one is
     * referenced.
     */
    @Override
    public void showLoadingProgress() {
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The cancel is posted through runOnMainThread, so the presenter can call this off the UI
        // thread.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    private String searchText;

    /**
     * Pull-to-refresh is disabled; load-more triggers onLoadMore, which pages through the
     * presenter.
     */
    protected void initView() {
        mAdapter = new ContactsAdapter();
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mAdapter.setItemClickListener(onItemClickListener);
        viewSearch.requestFocus();
        viewSearch.setOnSearchListener(onSearchListener);
    }

    @Override
    public void setTopRightText(String text) {
        topView.setRightText(getString(R.string.save_btn) + text);
        topView.setRightTextSize(16f);
        topView.setRightTextColor(getColor(R.color.maincolor));
    }

    @Override
    public void setLocalContactMap(Map<String, MyContacts> mpMyContacts) {
        this.mpMyContacts.putAll(mpMyContacts);
    }

    @Override
    public void showContactData(List<MyContacts> data) {
        mAdapter.setAllData(data);
        mAdapter.getFilter().filter(searchText);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreContactData(List<MyContacts> data) {
        mAdapter.getAllData().addAll(data);
        mAdapter.getFilter().filter(searchText);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showTips(String text) {

    }

    @Override
    public void noMoreData() {
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    /**
     * position indexes the adapter's displayed data (getData), not the full list. When the map is
     * full, selecting is refused and the row redrawn. Otherwise the flag toggles, the map gains or
     * loses the idx, and the save counter is updated.
     */
    private ContactsAdapter.ItemClickListener onItemClickListener = position -> {
        MyContacts contacts = mAdapter.getData().get(position);
        boolean isSel = contacts.isSel();
        if (!isSel && mpMyContacts.size() >= MAX_CONTACT_COUNT) {
            contacts.setSel(false);
            mAdapter.notifyItemChanged(position);
            showToastShort(String.format(mContext.getString(R.string.str_max_contact_count), MAX_CONTACT_COUNT + ""));
            return;
        }
        contacts.setSel(!isSel);

        if (!isSel) {
            mpMyContacts.put(contacts.getIdx(), contacts);
        } else {
            mpMyContacts.remove(contacts.getIdx());
        }
        topView.setRightText(getString(R.string.save_btn) + "(" + mpMyContacts.size() + ")");
        mAdapter.notifyItemChanged(position);
    };

    /**
     * Stores the text so later pages are filtered with the same query; filtering is skipped until
     * the adapter exists.
     */
    private SearchEditView.OnSearchClickListener onSearchListener = (view, string) -> {
        searchText = string;
        if (mAdapter != null) {
            mAdapter.getFilter().filter(string);
        }
    };


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreData();
    }

    /**
     * Ends the refresh at once; no data is reloaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contacts_list;
    }
}
