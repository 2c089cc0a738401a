/*
 * Builds a paged contact list that merges contacts saved earlier with the phone's own contacts.
 * init reads the saved "top" entries from SPUtils into a map keyed by index and shows their count.
 * getContactsData puts the saved contacts in front of the list (once per presenter, sorted by
 * locale collation), then appends one page of phone contacts with duplicates removed. It marks
 * saved entries as selected and either replaces or appends the view's list. loadMoreData advances
 * currentPage and repeats the load. The fields map, currentPage and isFirst are shared between
 * these calls.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;
import android.icu.text.Collator;
import android.text.TextUtils;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mcwear.vo.Page;
import com.syrenor.mactivepro.mvp.view.IContactListView;
import com.syrenor.mactivepro.util.ContactsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactListPresenter  extends BasePresenter<IContactListView> {

    /**
     * Keys are ItemEntity types as strings; a value is the saved contact with that idx, or null if
     * none matched. It stays null when either preference is empty.
     */
    private Map<String, MyContacts> map;
    /**
     * One-based page index. Page 1 replaces the view's list and higher pages append to it.
     */
    private int currentPage = 1;
    private int mPageCount;
    private ContactsUtils mContactsUtils;
    Context mContext;
    List<ItemEntity> itemEntities;

    public void init(Context context, int pageCount) {
        mContext = context;
        mContactsUtils = new ContactsUtils(mContext);
        currentPage = 1;
        mPageCount = pageCount;
        itemEntities = new ArrayList<>(mPageCount);
        // The spinner is only shown when a watch is connected, but every path below still calls
        // hideLoadingProgress.
        if (ProtocolUtil.getInstance().isConnected()) {
            getView().showLoadingProgress();
        }
        setTopRightText();
        getContactsData();
    }

    private void setTopRightText() {
        String topData = SPUtils.getInstance().getString("top_contacts", "");
        String topDatas = SPUtils.getInstance().getString("top_contacts_list", "");

        // Both preferences must be non-empty; otherwise neither the count nor the map is set.
        if (!TextUtils.isEmpty(topData) && !TextUtils.isEmpty(topDatas)){

            // Replaces the empty list created in init with the parsed top entries.
            itemEntities = GsonUtils.parserJsonToArrayBeans(topData, ItemEntity.class);
            int size = itemEntities.size();

            getView().setTopRightText("(" + size + ")");

            List<MyContacts> myContactsList = GsonUtils.parserJsonToArrayBeans(topDatas, MyContacts.class);

            map = new HashMap<>();
            for (ItemEntity typeData : itemEntities) {
                map.put(typeData.getType() + "", null);
            }
            for (MyContacts myContacts : myContactsList) {
                // Only saved contacts whose idx is one of the types get a value. Example: types
                // [3,7] and saved idx "3","5" give {"3":contact3, "7":null}.
                if (map.containsKey((myContacts.getIdx()))){
                    map.put(myContacts.getIdx(),myContacts);
                }
            }
            getView().setLocalContactMap(map);
        }
    }



    /**
     * Not reset by init, so the saved contacts are added only on the first load of this presenter.
     */
    private boolean isFirst = true;

    public  void getContactsData() {
        //把本地联系人读取出来，放在前面
        List<MyContacts> myContactsList = new ArrayList<>();
        if (map != null) {
            for (MyContacts contacts : map.values()) {
                if (contacts != null) {
                    myContactsList.add(contacts);
                }
            }
        }


        ArrayList<MyContacts> contactsList = new ArrayList<>();

        if (isFirst) {
            contactsList.addAll(myContactsList);
            isFirst = false;
        }
        Collator collator = Collator.getInstance(Locale.getDefault());
        // At this point only the saved contacts are in the list, so only they are sorted; the
        // phone page keeps its own order after them.
        Collections.sort(contactsList, Comparator.comparing((MyContacts contacts)-> collator.getCollationKey(contacts.getName())));

        //根据当前页获取联系人
        Page contactsByPage = mContactsUtils.getContactsByPage(mPageCount, currentPage);

        if (contactsByPage != null && contactsByPage.data != null) {
            // Drops phone contacts whose idx matches a saved one, so each contact appears once.
            contactsList.addAll(listrem((List<MyContacts>) contactsByPage.data, myContactsList));
        }
        LogUtil.d("currentPage--------------->:" + currentPage);
        // When the view is detached, the spinner is still hidden if a view object exists, and
        // nothing is shown.
        if (!isViewAttached()) {
            if (getView() != null) {
                getView().hideLoadingProgress();
            }
            return;
        }
        if (contactsList.size() > 0) {
            LogUtil.d("datas.size()->>>>>>>>>>>>>" + contactsList.size());
           String topData  = SPUtils.getInstance().getString("top_contacts", "");
            List<ItemEntity> itemEntitie  = new ArrayList<>();
            if (!TextUtils.isEmpty(topData)) {
                 itemEntitie = GsonUtils.parserJsonToArrayBeans(topData, ItemEntity.class);
            }
            List<MyContacts > myContactsLists = new ArrayList<>();
            for (MyContacts myContacts: contactsList) {
                for (ItemEntity itemEntity: itemEntitie) {
                    // Compares the type as a string with idx. For example, type 12 matches idx
                    // "12", and the contact is marked selected.
                    if (String.valueOf(itemEntity.getType()).equals(myContacts.getIdx())){
                        myContacts.setSel(true);
                        break;
                    }
                }
                myContactsLists.add(myContacts);
            }
            if (currentPage == 1) {
                getView().showContactData(myContactsLists);
                getView().hideLoadingProgress();
            } else {
                getView().showMoreContactData(myContactsLists);
            }
        } else {
            // An empty result on any page, including page 1, hides the spinner and reports that
            // there is no more data.
            getView().hideLoadingProgress();
            getView().noMoreData();
        }

    }

    /**
     * Filters source in place through its iterator, so source must support remove(). The same list
     * is returned. The cost is source size times excluded size.
     */
    public static List<MyContacts> listrem(List<MyContacts> source, List<MyContacts> excluded){

        Iterator<MyContacts> iterator = source.iterator();
        while (iterator.hasNext()) {
            MyContacts contacts = iterator.next();
            for (int i=0; i<excluded.size(); i++){
                if (contacts.getIdx().equals(excluded.get(i).getIdx())) {
                    iterator.remove();
                }
            }
        }
        return source;
    }

    public void loadMoreData() {
        currentPage++;
        getContactsData();
    }

}
