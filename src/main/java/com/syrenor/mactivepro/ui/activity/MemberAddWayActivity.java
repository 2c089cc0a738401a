/*
 * Adds a family member either by typed email or by a scanned QR code. Both paths send the value to
 * MyFamilyAddModel.addFamilyMemberModel; a failed request, or a reply with an empty token, shows
 * an error dialog, and any other reply shows a confirm dialog with the found user's name and
 * avatar. Confirming calls addFamilyMemberIsRepeatModel with the user's uid and, on success, opens
 * SeeDataActivity with that user's id, avatar, name and enterType "10". The scan path starts
 * ScanQRCodeActivity with request code 1 once the camera permission is granted, and handles its
 * answer in onActivityResult.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.MyFamilyAddModel;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.InputMethodMemoryUtil;
import com.syrenor.mactivepro.util.ToastUtil;

public class MemberAddWayActivity extends BaseActivity {

    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    @BindView(R.id.et_input_email)
    EditText etInputEmail;
    @BindView(R.id.tv_add_email)
    TextView tvAddEmail;
    /**
     * Trimmed copy of the email field, updated on each text change; this is the value sent to the
     * server, while the empty check reads the field itself.
     */
    private String emailText;
    /**
     * Created in initDatas, so it is null before that; both add paths use it.
     */
    private MyFamilyAddModel model;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_add_way;
    }

    @Override
    protected void initDatas() {
        model = new MyFamilyAddModel();
        initView();
    }

    private void initView() {
        etInputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming here keeps leading and trailing spaces out of the request; input with
                // surrounding spaces sends only the inner text.
                emailText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_add_email, R.id.tv_scan_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_email:
                // Whitespace-only input counts as empty, matching the trim in the watcher, so a
                // blank field shows fill_in_email and sends nothing.
                if (TextUtils.isEmpty(etInputEmail.getText().toString().trim())) {
                    ToastUtil.showToast(R.string.fill_in_email, 1);
                    return;
                }
                model.addFamilyMemberModel(emailText, new OnResponseCallBack<User>() {
                    @Override
                    public void onSucceed(User datas) {
                        // A success reply with an empty token is handled like a failure and shows
                        // the same family_pop_email dialog as onFailed.
                        if (TextUtils.isEmpty(datas.getToken())) {
                            showCommonError(getResources().getString(R.string.family_pop_email));
                        } else {
                            // onLeft does nothing. onRight clears the email field and runs the uid
                            // check, so declining the confirm keeps the typed email.
                            DialogUtil.showCustomDialogPro(MemberAddWayActivity.this, R.layout.layout_check_family_have_data, datas.getName(), datas.getHeadImage(), 0, new BaseDialog.ICallBack() {
                                @Override
                                public void onLeft() {
                                }

                                @Override
                                public void onRight() {
                                    etInputEmail.setText("");
                                    model.addFamilyMemberIsRepeatModel(datas.getUid(), new OnResponseCallBack<User>() {
                                        @Override
                                        public void onSucceed(User data) {
                                            //成功
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("sendUserId", datas.getUid());
                                            // A null or empty avatar is stored as an empty string,
                                            // so SeeDataActivity never receives null for it.
                                            if (TextUtils.isEmpty(datas.getHeadImage())) {
                                                bundle.putString("sendUserAvatar", "");
                                            } else {
                                                bundle.putString("sendUserAvatar", datas.getHeadImage());
                                            }
                                            bundle.putString("sendUserName", datas.getName());
                                            bundle.putString("enterType", "10");
                                            toTargetActivity(SeeDataActivity.class, bundle);
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            // The server's message is shown as it is, and no
                                            // screen is opened.
                                            ToastUtil.showToast(msg, 1);
                                        }
                                    });

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showCommonError(getResources().getString(R.string.family_pop_email));
                    }
                });


                break;
            case R.id.tv_scan_code:
                // The first lambda runs once CAMERA is granted and starts the scanner with extras
                // key1 = 1 and key6 = 99 under request code 1, the code onActivityResult checks.
                // The last lambda runs on denial and shows the permissions dialog.
                PermissionsUtils.checkPermission(this, permissions -> {
                    Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                    intent.putExtra("key1", 1);
                    intent.putExtra("key6", 99);
                    startActivityForResult(intent, 1);
                }, null, permissions -> {
                    PermissionsDialog.showDialog(MemberAddWayActivity.this);
                }, new String[]{Manifest.permission.CAMERA});
                break;
        }
    }

    /**
     * Shared by empty-token replies and failed requests on both paths; both buttons do nothing, so
     * the dialog only shows the hint text.
     */
    private void showCommonError(String hint) {
        DialogUtil.showCustomDialogPro(this, R.layout.layout_check_family_qrdata, hint, "", 1, new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and is passed the application rather than the activity.
        InputMethodMemoryUtil.fixFocusedViewLeak(getApplication());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with returned data and result_type 1 is handled; a scan that returns
        // no data, or any other type, is ignored.
        if (requestCode == 1 && data != null) {
            int resultType = data.getIntExtra("result_type", 0);
            if (resultType == 1) {
                String result = data.getStringExtra("result_string");
                if (result.contains("njy://")) {
                    model.addFamilyMemberModel(result.substring(6), new OnResponseCallBack<User>() {
                        @Override
                        public void onSucceed(User datas) {
                            if (TextUtils.isEmpty(datas.getToken())) {
                                showCommonError(getResources().getString(R.string.family_pop_qrcode));
                            } else {
                                DialogUtil.showCustomDialogPro(MemberAddWayActivity.this, R.layout.layout_check_family_have_data, datas.getName(), datas.getHeadImage(), 0, new BaseDialog.ICallBack() {
                                    @Override
                                    public void onLeft() {
                                    }

                                    @Override
                                    public void onRight() {
                                        // Unlike the email path, confirming here leaves the email
                                        // field unchanged.
                                        model.addFamilyMemberIsRepeatModel(datas.getUid(), new OnResponseCallBack<User>() {
                                            @Override
                                            public void onSucceed(User data) {
                                                //成功
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("sendUserId", datas.getUid());
                                                if (TextUtils.isEmpty(datas.getHeadImage())) {
                                                    bundle.putString("sendUserAvatar", "");
                                                } else {
                                                    bundle.putString("sendUserAvatar", datas.getHeadImage());
                                                }
                                                bundle.putString("sendUserName", datas.getName());
                                                bundle.putString("enterType", "10");
                                                toTargetActivity(SeeDataActivity.class, bundle);
                                            }

                                            @Override
                                            public void onFailed(int code, String msg) {
                                                ToastUtil.showToast(msg, 1);
                                            }
                                        });


                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            showCommonError(getResources().getString(R.string.family_pop_qrcode));
                        }
                    });
                } else {
                    showCommonError(getResources().getString(R.string.family_pop_qrcode));
                }
            }
        }
    }
}
