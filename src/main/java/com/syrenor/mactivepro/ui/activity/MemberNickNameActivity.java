/*
 * Lets the user set a family member's display name, either typed or picked from a two-column grid
 * of preset names, and saves it through MyFamilyNickNameModel. initDatas reads the member id and
 * current name from the launching intent, then builds the toolbar, the preset grid and the input
 * field. A TextWatcher keeps getNickName equal to the field's text, so typing, preset picks and
 * the clear button all change the value that the save button sends. A successful save returns the
 * name to the caller under "result_string" and closes the screen.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MyFamilyNickNameModel;
import com.syrenor.mactivepro.ui.adapter.MemberNickNameAdapter;
import com.syrenor.mactivepro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置家庭成员备注
 */
public class MemberNickNameActivity extends BaseActivity {

    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rv_nick_name)
    RecyclerView rvNickName;
    @BindView(R.id.topView)
    CommonTopView topView;

    private MemberNickNameAdapter memberNickNameAdapter;
    private List<String> dataList;
    /**
     * Id of the member to update. It is -1 when the launching intent carries no "sendNickNameId"
     * extra, and that -1 is then sent as it is.
     */
    private long getNickNameId;
    /**
     * Starts as the name passed in, then mirrors the input field through the TextWatcher.
     */
    private String getNickName;
    private MyFamilyNickNameModel model;

    @Override
    protected void initDatas() {
        getNickName = getIntent().getStringExtra("sendNickName");
        getNickNameId = getIntent().getLongExtra("sendNickNameId", -1);
        model = new MyFamilyNickNameModel();
        initToolBar();
        initAdapter();
        initView();
    }

    /**
     * Fills fourteen preset names from string resources. With two grid columns they show as seven
     * rows.
     */
    private void initAdapter(){
        dataList = new ArrayList<>();
        dataList.add(getResources().getString(R.string.family_name1));
        dataList.add(getResources().getString(R.string.family_name2));
        dataList.add(getResources().getString(R.string.family_name3));
        dataList.add(getResources().getString(R.string.family_name4));
        dataList.add(getResources().getString(R.string.family_name5));
        dataList.add(getResources().getString(R.string.family_name6));
        dataList.add(getResources().getString(R.string.family_name7));
        dataList.add(getResources().getString(R.string.family_name8));
        dataList.add(getResources().getString(R.string.family_name9));
        dataList.add(getResources().getString(R.string.family_name10));
        dataList.add(getResources().getString(R.string.family_name11));
        dataList.add(getResources().getString(R.string.family_name12));
        dataList.add(getResources().getString(R.string.family_name13));
        dataList.add(getResources().getString(R.string.family_name14));
        memberNickNameAdapter = new MemberNickNameAdapter(dataList);
        rvNickName.setAdapter(memberNickNameAdapter);
        rvNickName.setLayoutManager(new GridLayoutManager(this, 2));
        memberNickNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which lines up because the adapter was built
                // from this same list. Copying the preset into the field also updates getNickName
                // through the watcher.
                etInputName.setText(dataList.get(position));
            }
        });
    }
    private void initView(){
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the whole text untrimmed, so a name with spaces around it is sent with
                // those spaces.
                getNickName = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Runs after the watcher is attached, so filling in the initial name also passes through
        // onTextChanged.
        etInputName.setText(getNickName);
    }
    private void initToolBar() {
        topView.setIvRightImage(R.mipmap.ic_family_mem_save);
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // The check trims, so a field holding only spaces counts as empty and shows the
                // tip instead of saving.
                if (TextUtils.isEmpty(etInputName.getText().toString().trim())) {
                    ToastUtil.showToast(R.string.str_nick_tip, Toast.LENGTH_LONG);
                } else {
                    // Sends getNickName rather than reading the field again. The two agree because
                    // of the watcher.
                    model.setNickName(getNickNameId, getNickName, new OnResponseCallBack<User>() {
                        @Override
                        public void onSucceed(User data) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The caller reads the saved name under this key, together with
                            // RESULT_OK.
                            bundle.putString("result_string", getNickName);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // Shows the server's message and keeps the screen open, so the user
                            // can try again.
                            Toast.makeText(MemberNickNameActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_nickname;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the model to cancel its pending request when the screen goes away.
        model.cancelRequest();
    }


    @OnClick(R.id.iv_clean)
    public void onClick(View view){
        if(view.getId() == R.id.iv_clean){
            // Clearing also goes through the watcher, which leaves getNickName empty until
            // something is typed.
            etInputName.setText("");
        }
    }

}
