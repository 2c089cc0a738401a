/*
 * Lets the user set a new password. The text is checked on the screen before the presenter is
 * asked to submit it. mPresenter.init receives the launching intent. On submit, the presenter
 * reads the values back through getPass and getCheckPass and reports through showTips or
 * finishCurrentPage.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.regex.RegexUtil;
import com.syrenor.mactivepro.mvp.presenter.UpdatePassPresenter;
import com.syrenor.mactivepro.mvp.view.IUpdatePassView;
import com.syrenor.mactivepro.util.Utils;

public class UpdatePassActivity extends MvpBaseActivity<IUpdatePassView, UpdatePassPresenter> implements IUpdatePassView {
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_check_pass)
    EditText etCheckPass;

    @Override
    protected UpdatePassPresenter createPresenter() {
        return new UpdatePassPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_update_pass;
    }

    @Override
    protected void initDatas() {
        mPresenter.init(getIntent());
    }


    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                String etpass = etPass.getText().toString();

                // Checks run in order and only the first failure shows a toast, so submit is
                // reached only when the entry is 6 to 15 characters, matches the confirmation and
                // passes validatePass. For example, a five-character entry reports "too short"
                // even if the confirmation differs.
                if(Utils.isEmpry(etpass).equals("")||etpass.length()<6){
                    ToastUtil.customToast(getActivity(),getResources().getString(R.string.password_too_short));
                }else if(etpass.length()>15){
                    ToastUtil.customToast(getActivity(),getResources().getString(R.string.password_too_long));
                }else if(!etCheckPass.getText().toString().equals(etpass)){
                    ToastUtil.customToast(getActivity(),getResources().getString(R.string.password_inconsistency));
                }
                else if(!RegexUtil.validatePass(etPass.getText().toString())){
                    ToastUtil.customToast(getActivity(),getResources().getString(R.string.str_inputstringdig));

                } else {
                    // The presenter is not given the text here. It pulls the text back through
                    // getPass and getCheckPass.
                    mPresenter.submit();
                }
                break;
        }
    }

    @Override
    public String getPass() {
        return getText(etPass);
    }

    @Override
    public String getCheckPass() {
        return getText(etCheckPass);
    }

    @Override
    public void showTips(String msg) {
        showToastShort(msg);
    }

    @Override
    public void finishCurrentPage() {
        // The presenter calls this to close the page, for example after a submit completes.
        finish();
    }
}
