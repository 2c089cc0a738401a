/*
 * Nickname editing screen: it shows the name passed in extra key1, cut to 15 characters, checks
 * the edit when the user confirms, and returns it as key1 with RESULT_OK. oldName keeps the
 * starting value. The text watcher shows the confirm button only while the text is non-empty and
 * differs from it, and back asks before throwing away a changed name.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.Utils;

public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * The name as first shown, after the 15-character cut; used to tell whether the text has been
     * changed.
     */
    private String oldName;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void initDatas() {
        topView.setRightText(getResources().getString(R.string.yes));
        topView.setRightVisib(true);

        // The back arrow goes through onBackPressed so it gets the same discard prompt as the
        // system back key.
        topView.setOnBackListener(()->{
            onBackPressed();
        });

        topView.setOnRightClickListener(view -> {
            String name = getText(etName);
            String temp = Utils.isEmpry(name);
            // A name counts as too short when isEmpry yields an empty string or the field has no
            // characters.
            if (temp.equals("") || name.length() < 1) {
                ToastUtil.customToast(getActivity(), getResources().getString(R.string.nick_too_short));
                return;
            }
            // Longer than 15 characters is rejected, the same limit as the cut on the incoming
            // name: 16 characters shows the too-long toast and the screen stays open.
            if (name.length() > 15) {
                ToastUtil.customToast(getActivity(), getResources().getString(R.string.nick_too_long));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("key1", getText(etName));
            setResult(RESULT_OK, intent);
            finish();
        });

        // The caller must supply key1, because length() is called on it. A 20-character name is
        // cut to its first 15.
        String name = getIntent().getStringExtra("key1");
        if (name.length()>15){
            name=name.substring(0,15);
        }
        oldName=name;
        setText(etName, name);
        etName.setSelection(name.length());
        // The watcher is added after setText, so filling in the starting name does not fire it.
        // The confirm button stays visible as set above until the first edit.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing the original name back in hides the confirm button again, and so does
                // clearing the field.
                if (!s.toString().equals(oldName) && s.length()>=1) {
                    topView.setRightVisib(true);
                }else{
                    topView.setRightVisib(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onBackPressed() {

        // Unchanged text closes the screen at once. Otherwise the give-up dialog asks, and only
        // its right button closes the screen, without setting a result.
        if (oldName.equals(getText(etName))){
            finish();
        }else{
            DialogUtil.showGiveUpEditDialog(getActivity(),new BaseDialog.ICallBack(){
                @Override
                public void onRight() {
                    EditNickNameActivity.this.finish();
                }

                @Override
                public void onLeft() {

                }
            });
        }

    }
}
