/*
 * Shows a one-column list of QR code entries for the connected watch and opens SyncQRCodeActivity
 * for the entry tapped. The int extra key1 sets the title and, together with the watch protocol
 * reported by ProtocolUtil, chooses the icons, labels and codes in the list. For one protocol, the
 * QWDisplay build flag also changes the choice. Each entry takes its three values from parallel
 * arrays at the same index. The tap passes on both the key1 value and the chosen entry.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.QRCardEntity;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.ui.adapter.QRCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二维码名片
 */

public class QRCardActivity extends BaseActivity {
    @BindView(R.id.rv_show_item)
    RecyclerView recyclerView;
    @BindView(R.id.topView)
    CommonTopView topView;

    private QRCardAdapter adapter;
    /**
     * Entries in display order; the click listener reads from it by the tapped position.
     */
    private List<QRCardEntity> list;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_qr_card;
    }

    @Override
    protected void initDatas() {
        /**
         * 0为名片，1为收款码
         */
        int type = getIntent().getIntExtra("key1", 0);
        // The title only tells 1 from other values, while the list branches below test type == 0,
        // so a value such as 2 gets the card title with the else-branch entries.
        setTitleDes(type);
        // pic, type2 and strid are parallel: index i gives an entry's icon, its label and the code
        // stored with it.
        int[] pic = null, type2 = null, strid = null;
        list = new ArrayList<>();
        // The protocol checks run in this order and only the first match fills the list; if none
        // matches, the list stays empty and no rows are shown.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            if (type == 0) {
                pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_qq, R.mipmap.ic_qr_card_skype, R.mipmap.ic_qr_card_facebook, R.mipmap.ic_qr_card_twitter, R.mipmap.ic_qr_card_whatsapp, R.mipmap.ic_qr_card_line, R.mipmap.ic_qr_card_ins};
                // These codes belong to this protocol and do not follow icon order; e.g. index 2
                // pairs the skype icon and label with code 43.
                type2 = new int[]{33, 35, 43, 36, 38, 37, 41, 39};
                strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_qq, R.string.str_my_id_card_skype, R.string.str_my_id_card_face, R.string.str_my_id_card_twitter1, R.string.str_my_id_card_whatsapp1, R.string.str_my_id_card_linked1, R.string.str_my_id_card_ins};
                for (int i = 0; i < pic.length; i++) {
                    list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
                }
            } else {
                pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_ali, R.mipmap.ic_qr_code_qq, R.mipmap.ic_qr_code_paypal};
                type2 = new int[]{1, 2, 4, 3};
                strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_ali, R.string.str_my_id_card_qq, R.string.str_my_id_card_paypal};
                for (int i = 0; i < pic.length; i++) {
                    list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
                }
            }
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_ali};
            strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_ali};
            // Both list kinds use the same two icons and labels and differ only in codes: for type
            // 0 the wx entry gets 1 and the ali entry 3, otherwise 0 and 2.
            type2 = type == 0 ? new int[]{1, 3} : new int[]{0, 2};
            for (int i = 0; i < pic.length; i++) {
                list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
            }
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            if (type == 0) {
                // With QWDisplay set, all eight entries are shown with codes 0 to 7; without it
                // the wx and qq entries are left out and the other six keep codes 2 to 7.
                if (ChannelBuildConstant.QWDisplay) {
                    pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_qq, R.mipmap.ic_qr_card_skype, R.mipmap.ic_qr_card_facebook, R.mipmap.ic_qr_card_twitter, R.mipmap.ic_qr_card_whatsapp, R.mipmap.ic_qr_card_line, R.mipmap.ic_qr_card_ins};
                    type2 = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
                    strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_qq, R.string.str_my_id_card_skype, R.string.str_my_id_card_face, R.string.str_my_id_card_twitter1, R.string.str_my_id_card_whatsapp1, R.string.str_my_id_card_linked1, R.string.str_my_id_card_ins};
                } else {
                    pic = new int[]{R.mipmap.ic_qr_card_skype, R.mipmap.ic_qr_card_facebook, R.mipmap.ic_qr_card_twitter, R.mipmap.ic_qr_card_whatsapp, R.mipmap.ic_qr_card_line, R.mipmap.ic_qr_card_ins};
                    type2 = new int[]{2, 3, 4, 5, 6, 7};
                    strid = new int[]{R.string.str_my_id_card_skype, R.string.str_my_id_card_face, R.string.str_my_id_card_twitter1, R.string.str_my_id_card_whatsapp1, R.string.str_my_id_card_linked1, R.string.str_my_id_card_ins};
                }
                for (int i = 0; i < pic.length; i++) {
                    list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
                }
            } else {
                if (ChannelBuildConstant.QWDisplay) {
                    pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_ali, R.mipmap.ic_qr_code_qq, R.mipmap.ic_qr_code_paypal};
                    type2 = new int[]{10, 11, 12, 13};
                    strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_ali, R.string.str_my_id_card_qq, R.string.str_my_id_card_paypal};
                } else {
                    // Without QWDisplay this list holds only the paypal entry, still with code 13.
                    pic = new int[]{R.mipmap.ic_qr_code_paypal};
                    type2 = new int[]{13};
                    strid = new int[]{R.string.str_my_id_card_paypal};
                }
                for (int i = 0; i < pic.length; i++) {
                    list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
                }
            }

        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            if (type == 0) {
                pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_qq, R.mipmap.ic_qr_card_whatsapp, R.mipmap.ic_qr_card_facebook, R.mipmap.ic_qr_card_twitter, R.mipmap.ic_qr_card_ins, R.mipmap.ic_qr_card_skype, R.mipmap.ic_qr_card_line};
                // Card codes for this protocol start at 4, and whatsapp takes 11 though it is
                // listed third.
                type2 = new int[]{4, 5, 11, 6, 7, 8, 9, 10};
                strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_qq, R.string.str_my_id_card_whatsapp1, R.string.str_my_id_card_face, R.string.str_my_id_card_twitter1, R.string.str_my_id_card_ins, R.string.str_my_id_card_skype, R.string.str_my_id_card_linked1};
                for (int i = 0; i < pic.length; i++) {
                    list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
                }
            } else {
                pic = new int[]{R.mipmap.ic_qr_code_wx, R.mipmap.ic_qr_code_qq, R.mipmap.ic_qr_code_ali, R.mipmap.ic_qr_code_paypal};
                type2 = new int[]{0, 1, 2, 3};
                strid = new int[]{R.string.str_my_id_card_wx, R.string.str_my_id_card_qq, R.string.str_my_id_card_ali, R.string.str_my_id_card_paypal};
                for (int i = 0; i < pic.length; i++) {
                    list.add(new QRCardEntity(pic[i], strid[i], type2[i]));
                }
            }
        }

        // The adapter starts with no data and gets the list through setNewData below.
        adapter = new QRCardAdapter(null);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // The lambda captures type, so the next screen gets the same key1 value that picked this
        // list.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(getActivity(), SyncQRCodeActivity.class);
            intent.putExtra("key1", type);
            // key2 carries the entry at the tapped position.
            intent.putExtra("key2", list.get(position));
            getActivity().startActivity(intent);
        });
    }


    private void setTitleDes(int type) {
        if (type == 1) {
            topView.setTitle(R.string.str_my_collection);
        } else {
            topView.setTitle(R.string.str_my_id_card);
        }
    }

}
