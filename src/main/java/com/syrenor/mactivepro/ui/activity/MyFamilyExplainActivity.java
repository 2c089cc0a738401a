/*
 * Shows an explanatory screen whose single button opens MemberAddWayActivity; initDatas does
 * nothing, so all content comes from the layout.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;

// 亲友功能说明以及添加亲友入口
public class MyFamilyExplainActivity extends BaseActivity {


    @BindView(R.id.tv_add_family_member)
    TextView tvAddFamilyMember;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_family_explain;
    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.tv_add_family_member)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_family_member) {
            // Same destination as the add button in the toolbar of the family message screen.
            toTargetActivity(MemberAddWayActivity.class);
        }
    }

}
