/*
 * Drives the emergency-contact screen: it loads the saved card order and contact list from
 * SPUtils, pushes contacts to the watch, and saves reordered cards. The card list under
 * top_contacts fixes order and selection, while mContactsList_local, filled by init from
 * top_contacts_list, holds names and phones. setChangeContact reads that field, so init must run
 * first or the empty-list branch runs. Contacts go as EmergencyContact objects through
 * HeTangSDKManage when isWatchForH is true, or slot by slot through ProtocolUtil otherwise.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import com.example.basic.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.example.blesdk.manage.HeTangSDKManage;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mvp.impl.CardRangleImpl;
import com.syrenor.mactivepro.mvp.impl.ContactListImpl;
import com.syrenor.mactivepro.mvp.view.IContactView;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter extends BasePresenter<IContactView> {

    /**
     * Null or empty means no saved contacts, and setChangeContact then sends an empty list.
     */
    List<MyContacts> mContactsList_local;

    public void init() {
        // Returns before any read, so getView is never called on a detached view.
        if (!isViewAttached()) {
            return;
        }

        String str=SPUtils.getInstance().getString("top_contacts","");

        if(!TextUtils.isEmpty(str)){
            List<ItemEntity> mCardList = GsonUtils.parserJsonToArrayBeans(str, ItemEntity.class);
            getView().updateContactItem(mCardList);
        }

        // When this is empty, the field is cleared.
        str=SPUtils.getInstance().getString("top_contacts_list");
        if(!TextUtils.isEmpty(str)){
            mContactsList_local = GsonUtils.parserJsonToArrayBeans(str, MyContacts.class);
        }else{
            mContactsList_local = null;
        }
        // Shows the contact list when at least one contact is saved, otherwise the add button.
        if(mContactsList_local!=null && mContactsList_local.size()>0){
            getView().setContactView(true);
            getView().setBtnView(false);
        }else{
            getView().setContactView(false);
            getView().setBtnView(true);
        }

    }

    public void setChangeContact(){
        if(mContactsList_local!=null && mContactsList_local.size()>0){
            // Card order drives the list: each card's type, as a string, is matched against a
            // contact idx, and only the first match is added. Cards without a match are skipped,
            // so cards of type 3 then 1 with contacts idx 1 and 3 send contact 3 first.
            if(ProtocolUtil.getInstance().isWatchForH()){
                String str= SPUtils.getInstance().getString("top_contacts","");
                // A saved value of one character or less shows a tip instead, while a parsed list
                // of size zero sends nothing.
                if(!TextUtils.isEmpty(str) && str.length()>1){
                    List<ItemEntity> contactCardList = GsonUtils.parserJsonToArrayBeans(str, ItemEntity.class);
                    if(contactCardList.size()>0){
                        List<EmergencyContact> list=new ArrayList<>();
                        for(ItemEntity card:contactCardList){
                            for(MyContacts contact:mContactsList_local){
                                if(String.valueOf(card.getType()).equals(contact.getIdx())){
                                    EmergencyContact sos = new EmergencyContact();
                                    sos.setContactName(contact.getName());
                                    sos.setPhoneNumber(contact.getPhone());
                                    sos.setContactId( Integer.valueOf(contact.getIdx()));
                                    list.add( sos);
                                    break;
                                }
                            }
                        }

                        HeTangSDKManage.getInstance().addEmergencyContact( list);
                    }
                }else{
                    getView().showTips(NJJApp.getContext().getResources().getString(R.string.str_oneperson));
                }


            }else{
                // The count sent is the number of slots filled: names and phones go only to the first
                // 8 non-null named entries, in slots 0 to 7 without gaps.
                int count=0;
                for(MyContacts contact:mContactsList_local){
                    if(contact!=null && contact.getName()!=null && count<8){
                        count++;
                    }
                }
                ProtocolUtil.getInstance().setContactNum(1, count);

                int m=0;
                for(MyContacts contact:mContactsList_local){
                    if(contact!=null && contact.getName()!=null && m<8){
                        ProtocolUtil.getInstance().sendContactName(m, contact.getName());
                        ProtocolUtil.getInstance().sendContactPhone(m, contact.getPhone());
                        m++;
                    }
                }
            }
        }else{

            // With no saved contacts an empty list goes through HeTangSDKManage, whichever watch
            // type is connected.
            List<EmergencyContact> list=new ArrayList<>();
            HeTangSDKManage.getInstance().addEmergencyContact( list);
        }
    }

    /**
     * Stores the card order as JSON under top_contacts, the key init and setChangeContact read;
     * nothing is pushed to the watch here.
     */
    public void changeContactOrder(List<ItemEntity> mCardList) {
        LogUtil.i("改变顺序："+mCardList.size());
        String str = GsonUtils.toJsonString(mCardList);
        SPUtils.getInstance().putString("top_contacts", str);
    }

    /**
     * Updates the contact set through ContactListImpl, then refreshes the view from
     * CardRangleImpl.getShowCardData(). The delete path below does not refresh the view.
     */
    public void changeContactOrderAdd(ItemEntity itemEntity){
        ContactListImpl.showContactAddOrDel(itemEntity,true);
        getView().updateContactItem(CardRangleImpl.getShowCardData());
    }

    public void changeContactOrderDel(ItemEntity itemEntity){
        ContactListImpl.showContactAddOrDel(itemEntity,false);
    }
}
