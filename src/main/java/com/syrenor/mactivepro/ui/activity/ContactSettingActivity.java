/*
 * Shows the saved contacts, lets the user drag, remove and mark entries, and sends the resulting
 * list to the connected watch. Contact details come from the "top_contacts_list" preference as
 * MyContacts. The shown order and marks come from "top_contacts" as ItemEntity, and the two are
 * joined where an entry's type, as a string, equals a contact's idx. setChangeContact picks a
 * transfer path by watch family: HuiDing or HeTang SDK calls, per-slot ProtocolUtil writes, or two
 * PushRyDataHelper pushes for NJY watches. For NJY the second push, of marked contacts, waits
 * until pushListener reports the first one done through the shared pushComplete flag, which
 * startBooleanCheckTask polls each second.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.adapter.ContactSettingAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.view.recyclerview.MyItemTouchHelperCallback;
import com.syrenor.mactivepro.mcwear.view.recyclerview.OnStartDragListener;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mvp.impl.ContactListImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * 设置联系人页面
 */
public class ContactSettingActivity extends BaseActivity {
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.cv_contact)
    CardView cvContact;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the ItemEntity rows and reports drags, order changes, removals and mark toggles back
     * through the three listeners set in initView.
     */
    private ContactSettingAdapter mAdapter;

    //本地存的联系人
    private List<MyContacts> mContactsListLocal = new ArrayList<>();

    /**
     * Built in initView around the adapter; onStartDragListener passes the adapter's drag requests
     * to it.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Helper for the mode 2 contact push. RuyuUploadContact destroys any previous instance before
     * building a new one.
     */
    private PushRyDataHelper helper;
    /**
     * Created on first use and reused for later pushes; onDestroy cancels it and drops the
     * reference.
     */
    private Dialog connectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData hands stored entries to mAdapter,
        // which initView creates.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_setting;
    }

    private void initPushHelper() {
        // Both helpers share pushListener, so either push sets the same pushComplete flag and
        // hides the same dialog.
        helper = new PushRyDataHelper(2);
        helper.setPushListener(pushListener);
    }

    private PushRyDataHelper collectHelper;
    /**
     * Upper bound on marked entries, checked in collectAttnListener and inserted into its toast
     * text.
     */
    public static final int DEFAULT_MAX_COLLECTATTN_COUNT = 100;
    /**
     * Read once in initView; it is false when no device adapter bean is cached. When false,
     * collectAttnContact returns at once, so no mode 17 push is made.
     */
    private boolean isCollectAttn;

    private void initCollectHelper() {
        collectHelper = new PushRyDataHelper(17);
        collectHelper.setPushListener(pushListener);
    }

    private void initView() {
        topView.setIvRightImage(R.mipmap.ic_add_contact);
        topView.setTintMode();
        topView.setIvRightImageSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The add button first asks for contact read access; see requestContactsPermission.
        topView.setOnRightClickListener(v -> requestContactsPermission());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // Only a getCollectAttn value of exactly 1 enables marking, and the adapter receives the
        // same flag.
        isCollectAttn = adapterBean != null && adapterBean.getCollectAttn() == 1;
        mAdapter = new ContactSettingAdapter(isCollectAttn);
        recyclerView.setAdapter(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(mAdapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.setOnStartDragListener(onStartDragListener);
        mAdapter.setOrderChangeListener(orderChangeListener);
        mAdapter.setCollectAttnListener(collectAttnListener);
    }

    private void initData() {
        // Contact details and display order live under two separate keys and are parsed
        // independently.
        String contactList = SPUtils.getInstance().getString("top_contacts_list");
        if (!TextUtils.isEmpty(contactList)) {
            List<MyContacts> list = GsonUtils.parserJsonToArrayBeans(contactList, MyContacts.class);
            mContactsListLocal.addAll(list);
        }

        // Shows the card only when at least one stored contact exists; otherwise the empty image
        // and text take its place.
        if (mContactsListLocal.size() > 0) {
            cvContact.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
        } else {
            cvContact.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.VISIBLE);
        }

        String localString = SPUtils.getInstance().getString("top_contacts", "");
        if (!TextUtils.isEmpty(localString)) {
            List<ItemEntity> localList = GsonUtils.parserJsonToArrayBeans(localString, ItemEntity.class);
            // Adapter data is replaced only when the stored order list is non-empty.
            mAdapter.setNewData(localList);
        }
        // Runs on every open. With no stored contacts this sends an empty list, through the NJY
        // push or the HeTang call.
        setChangeContact();
    }

    private ContactSettingAdapter.CollectAttnListener collectAttnListener = (position, list) -> {
        // Example: with 99 marked entries, tapping an unmarked one passes the check and brings the
        // count to 100.
        long count = list.stream().filter(ItemEntity::isCollectAttn).count();
        // The limit is checked before the toggle, so once 100 entries are marked, only clearing a
        // mark is allowed.
        if (count >= DEFAULT_MAX_COLLECTATTN_COUNT && !list.get(position).isCollectAttn()) {
            String message = String.format(getString(R.string.str_max_collectattn), DEFAULT_MAX_COLLECTATTN_COUNT + "");
            ToastUtil.show(context, message);
            return;
        }

        ItemEntity itemEntity = list.get(position);
        itemEntity.setCollectAttn(!itemEntity.isCollectAttn());
        String listJson = GsonUtils.toJsonString(list);
        SPUtils.getInstance().putString("top_contacts", listJson);
        List<EmergencyContact> contacts = new ArrayList<>();
        // The outer loop runs over the local contacts, so the pushed list follows
        // mContactsListLocal order, not the shown order.
        for (MyContacts contacts1 : mContactsListLocal) {
            list.forEach(item -> {
                if (item.isCollectAttn() && String.valueOf(item.getType()).equals(contacts1.getIdx())) {
                    EmergencyContact contact = new EmergencyContact();
                    contact.setContactName(contacts1.getName());
                    contact.setPhoneNumber(contacts1.getPhone());
                    contact.setContactId(Integer.valueOf(contacts1.getIdx()));
                    contacts.add(contact);
                }
            });
        }
        collectAttnContact(contacts);
        // Redraws every row so the toggled mark shows; the toast path returns before this and
        // leaves the rows as they were.
        mAdapter.notifyDataSetChanged();
    };

    private OnStartDragListener onStartDragListener = new OnStartDragListener() {
        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            // Lets a row's drag handle start a drag without a long press, through the shared
            // ItemTouchHelper.
            mItemTouchHelper.startDrag(viewHolder);
        }
    };

    private ContactSettingAdapter.CardOrderChangeListener orderChangeListener = new ContactSettingAdapter.CardOrderChangeListener() {
        @Override
        public void onCardOrderChange(List<ItemEntity> list) {
            Log.i(TAG, "onCardOrderChange: ");
            changeContactOrder(list);
        }

        @Override
        public void removeOneCard(ItemEntity entity) {
            Log.i(TAG, "removeOneCard: ");
            // Hands the removal to ContactListImpl, then resends to the watch from whatever
            // "top_contacts" now holds.
            ContactListImpl.showContactAddOrDel(entity, false);

            setChangeContact();
        }

        @Override
        public void exitAtlastOne() {

        }

        public void changeContactOrder(List<ItemEntity> list) {
            Log.i(TAG, "changeContactOrder: ");
            String listJson = GsonUtils.toJsonString(list);
            SPUtils.getInstance().putString("top_contacts", listJson);
        }
    };

    public void showLoadingProgress() {
        if (connectDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            connectDialog = BaseDialog.createBaseDialogLoading(context, view);
        }
        connectDialog.show();
    }

    public void hideLoadingProgress() {
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    public void setChangeContact() {
        if (mContactsListLocal.size() > 0) {
            if (ProtocolUtil.getInstance().isWatchForH()
                    || ProtocolUtil.getInstance().isHuiDingWatch()
                    || ProtocolUtil.getInstance().isNJYWatch()) {
                String listJson = SPUtils.getInstance().getString("top_contacts", "");
                // Example: the string "[]" has length 2, so it passes here, parses to an empty
                // list and reaches the else branch.
                if (TextUtils.isEmpty(listJson) || listJson.length() <= 1) return;
                List<ItemEntity> list = GsonUtils.parserJsonToArrayBeans(listJson, ItemEntity.class);
                if (list.size() > 0) {
                    List<EmergencyContact> contacts = new ArrayList<>();
                    // Looping over stored entries first keeps the shown order. The break keeps the
                    // first matching contact, and an entry with no match is skipped. Example:
                    // entries typed 3 and 1 with contacts idx 1, 2 and 3 send contact 3, then
                    // contact 1.
                    for (ItemEntity item : list) {
                        for (MyContacts contacts1 : mContactsListLocal) {
                            if (String.valueOf(item.getType()).equals(contacts1.getIdx())) {
                                EmergencyContact contact = new EmergencyContact();
                                contact.setContactName(contacts1.getName());
                                contact.setPhoneNumber(contacts1.getPhone());
                                contact.setContactId(Integer.valueOf(contacts1.getIdx()));
                                contact.setCollectAttn(item.isCollectAttn());
                                contacts.add(contact);
                                break;
                            }
                        }
                    }
                    if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        HuiDingSDKManage.getInstance().addContact(contacts);
                    } else if (ProtocolUtil.getInstance().isWatchForH()) {
                        HeTangSDKManage.getInstance().addEmergencyContact(contacts);
                    } else if (ProtocolUtil.getInstance().isNJYWatch()) {
                        RuyuUploadContact(contacts);
                        // Only marked contacts go into the second push. pushComplete is cleared so
                        // the poll waits for pushListener to set it after the full-list push.
                        List<EmergencyContact> filterList = contacts.stream().filter(EmergencyContact::isCollectAttn).collect(Collectors.toList());
                        pushComplete = false;
                        startBooleanCheckTask((result) -> collectAttnContact(filterList));
                    }
                } else {
                    List<EmergencyContact> arrayList = new ArrayList<>();
                    if (ProtocolUtil.getInstance().isNJYWatch()) {
                        RuyuUploadContact(arrayList);
                        pushComplete = false;
                        startBooleanCheckTask(result -> collectAttnContact(arrayList));
                    } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        HuiDingSDKManage.getInstance().addContact(null);
                    } else if (ProtocolUtil.getInstance().isWatchForH()) {
                        HeTangSDKManage.getInstance().addEmergencyContact(arrayList);
                    }
                }
            } else if (ProtocolUtil.getInstance().isWatchForH()) {
                List<EmergencyContact> arrayList = new ArrayList<>();
                HeTangSDKManage.getInstance().addEmergencyContact(arrayList);
            } else {
                // Example: ten named contacts send a count of 8, and the loop below fills slots 0
                // to 7 with the first eight. Null contacts and contacts without a name neither
                // count nor take a slot.
                ProtocolUtil.getInstance().setContactNum(1, (int) Math.min(8, mContactsListLocal.stream()
                        .filter(c -> c != null && c.getName() != null).count()));
                // the watch accepts at most 8 contacts
                int location = 0;
                for (MyContacts contactBean : mContactsListLocal) {
                    if (contactBean != null && contactBean.getName() != null
                            && location < 8) {
                        ProtocolUtil.getInstance().sendContactName(location, contactBean.getName());
                        ProtocolUtil.getInstance().sendContactPhone(location, contactBean.getPhone());
                        location++;
                    }
                }
            }
        } else {
            // With no local contacts, NJY watches get two empty pushes in sequence; any other
            // watch gets an empty HeTang list.
            List<EmergencyContact> arrayList = new ArrayList<>();
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                RuyuUploadContact(arrayList);
                pushComplete = false;
                startBooleanCheckTask(result -> collectAttnContact(arrayList));
            } else {
                HeTangSDKManage.getInstance().addEmergencyContact(arrayList);
            }
        }
    }

    private void RuyuUploadContact(List<EmergencyContact> arrayList) {
        // The dialog appears only for two or more contacts, so an empty or single-contact push
        // runs without it.
        if (arrayList != null && arrayList.size() > 1) {
            showLoadingProgress();
        }
        // A new helper is built for each upload, so the buffer and mode are set on a fresh
        // instance.
        destroyPushHelper();
        initPushHelper();
        helper.setContactBuffer(arrayList);
        helper.startPushContactDial(2);
    }

    /**
     * Written by pushListener and by setChangeContact, and read by the poll. It stays false while
     * a push is pending.
     */
    private boolean pushComplete;

    private void destroyPushHelper() {
        if (helper != null) {
            helper.destroyHelper();
            helper = null;
        }
    }

    private void collectAttnContact(List<EmergencyContact> arrayList) {
        // Every caller passes through here, so an unmarkable device never gets the mode 17 push.
        if (!isCollectAttn) return;
        NJJLog.i(TAG, "collectAttnContact: " + arrayList);
        if (arrayList != null && arrayList.size() > 1) {
            showLoadingProgress();
        }
        destroyCollectAttnHelper();
        initCollectHelper();
        collectHelper.setContactBuffer(arrayList);
        collectHelper.startPushContactDial(17);
    }

    private void destroyCollectAttnHelper() {
        if (collectHelper != null) {
            collectHelper.destroyHelper();
            collectHelper = null;
        }
    }

    private Disposable disposable;

    // polls every second until the current push has finished, then runs the consumer
    private void startBooleanCheckTask(Consumer<Object> consumer) {
        // Any earlier poll is disposed first, so only the latest consumer can run.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // takeUntil still passes on the tick that sees the flag set, so subscribe runs the
        // consumer once and the interval completes. The first check comes one second after start.
        disposable = Observable.interval(1_000, TimeUnit.MILLISECONDS)
                .takeUntil(aLong -> pushComplete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (pushComplete) {
                        disposable.dispose();
                        if (consumer != null) {
                            consumer.accept(null);
                        }
                    }
                });
    }

    private void requestContactsPermission() {
        // Only READ_CONTACTS is requested.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_CONTACTS);
        String[] permissions = permissionList.toArray(new String[0]);
        PermissionsUtils.checkPermission(this, permission -> {
            // On grant the picker opens and this screen finishes, so a later visit starts fresh
            // through onCreate and reloads the stored lists. On denial the permissions dialog is
            // shown instead.
            startActivity(new Intent(this, ContactsListActivity.class));
            finish();
        }, null, denied -> PermissionsDialog.showDialog(this), permissions);
    }

    /**
     * Success and error end a push the same way. An error still releases the waiting poll, so the
     * marked-contact push follows a failed full push too.
     */
    private PushRyDataHelper.PushListener pushListener = new PushRyDataHelper.PushListener() {
        @Override
        public void onPushSuccess() {
            Log.i(TAG, "onPushSuccess: ");
            pushComplete = true;
            hideLoadingProgress();
        }

        @Override
        public void onPushError(int errorCode, String message) {
            Log.i(TAG, "onPushError: " + errorCode + " message:" + message);
            pushComplete = true;
            hideLoadingProgress();
        }

        @Override
        public void onPushStart() {
            Log.i(TAG, "onPushStart: ");
            // Clears the flag when a push begins, so the poll does not act on a flag left over
            // from an earlier push.
            pushComplete = false;
        }

        @Override
        public void onPushProgress(int progress) {
            // Progress is only logged; the loading dialog shows no percentage.
            Log.i(TAG, "onPushProgress: " + progress);
        }
    };

    @Override
    public void onDestroy() {
        // Releases the dialog, both push helpers and any running poll.
        super.onDestroy();
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        destroyPushHelper();
        destroyCollectAttnHelper();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
