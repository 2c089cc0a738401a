/*
 * Gates four actions of AppListActivity (reading SMS, call log, contacts and phone state) behind
 * Android runtime permissions. Each WithCheck method runs the activity's action at once if the
 * permission is held. Otherwise it either hands the activity a PermissionRequest so it can explain
 * the need first, or asks the system directly. The system's answer returns through
 * onRequestPermissionsResult. There the request code picks the permission again, and the result
 * leads to the action, a denial callback or a don't-ask-again callback. The only shared state is
 * the constant code/permission pairs.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Holds only static helpers and has no instance state; the activity is passed into every call.
 */
final class AppListActivityPermissionsDispatcher {

    /**
     * Request codes 0 to 3 tie a system result back to its permission. They must stay distinct, or
     * onRequestPermissionsResult would route a result to the wrong branch.
     */
    private static final int REQUEST_APPLYSMSPERMISSION = 0;

    /**
     * Each group holds exactly one permission, so the checks and the grant verification each cover
     * a single entry.
     */
    private static final String[] PERMISSION_APPLYSMSPERMISSION = new String[] {"android.permission.READ_SMS"};

    private static final int REQUEST_APPLYCALLLOGPERMISSION = 1;

    private static final String[] PERMISSION_APPLYCALLLOGPERMISSION = new String[] {"android.permission.READ_CALL_LOG"};

    private static final int REQUEST_APPLYCONTACTPERMISSION = 2;

    private static final String[] PERMISSION_APPLYCONTACTPERMISSION = new String[] {"android.permission.READ_CONTACTS"};

    private static final int REQUEST_APPLYPHONESTATE = 3;

    private static final String[] PERMISSION_APPLYPHONESTATE = new String[] {"android.permission.READ_PHONE_STATE"};

    /**
     * Private so the class is never instantiated.
     */
    private AppListActivityPermissionsDispatcher() {
    }

    /**
     * Has three outcomes: run now, show a rationale, or request directly. Only the first calls
     * applySMSPermission synchronously; the other two finish later through a callback.
     */
    static void applySMSPermissionWithCheck(AppListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYSMSPERMISSION)) {
            target.applySMSPermission();
        } else {
            // True when the user has denied this permission before without choosing don't ask
            // again. The activity then gets a request object and decides when to proceed or
            // cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYSMSPERMISSION)) {
                target.showDialogForSMSPermission(new ApplySMSPermissionPermissionRequest(target));
            } else {
                // The result comes back later with code 0. Nothing here waits for it.
                ActivityCompat.requestPermissions(target, PERMISSION_APPLYSMSPERMISSION, REQUEST_APPLYSMSPERMISSION);
            }
        }
    }

    /**
     * Same three-way flow as the SMS check, using call-log permission and code 1.
     */
    static void applyCallLogPermissionWithCheck(AppListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCALLLOGPERMISSION)) {
            target.applyCallLogPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCALLLOGPERMISSION)) {
                target.showDialogForCallLogPermission(new ApplyCallLogPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_APPLYCALLLOGPERMISSION, REQUEST_APPLYCALLLOGPERMISSION);
            }
        }
    }

    /**
     * Same flow for contacts with code 2. The rationale hook here is
     * showDialogForContactsPermission.
     */
    static void applyContactPermissionWithCheck(AppListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCONTACTPERMISSION)) {
            target.applyContactPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONTACTPERMISSION)) {
                target.showDialogForContactsPermission(new ApplyContactPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONTACTPERMISSION, REQUEST_APPLYCONTACTPERMISSION);
            }
        }
    }

    /**
     * Same flow for phone state with code 3.
     */
    static void applyPhoneStateWithCheck(AppListActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYPHONESTATE)) {
            target.applyPhoneState();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYPHONESTATE)) {
                target.showDialogForPhoneState(new ApplyPhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_APPLYPHONESTATE, REQUEST_APPLYPHONESTATE);
            }
        }
    }

    /**
     * The activity's own permission-result callback has to forward the code and grant array here.
     * Otherwise none of the apply, denied or ask-again methods run after a system prompt.
     */
    static void onRequestPermissionsResult(AppListActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYSMSPERMISSION:
                // If the grant check succeeds, the same action as the direct path runs, so a
                // granted prompt and an already-held permission end alike.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applySMSPermission();
                } else {
                    // After a denial, a false rationale flag means the user chose don't ask again.
                    // Further prompts would not appear, so the activity gets a separate callback.
                    // A true flag is an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYSMSPERMISSION)) {
                        target.newAskAgainForSMSPermission();
                    } else {
                        target.deniedSMSPermission();
                    }
                }
                break;
            case REQUEST_APPLYCALLLOGPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyCallLogPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCALLLOGPERMISSION)) {
                        target.newAskAgainForCallLogPermission();
                    } else {
                        target.deniedCallLogPermission();
                    }
                }
                break;
            case REQUEST_APPLYCONTACTPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyContactPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONTACTPERMISSION)) {
                        // For contacts and phone state, the permanent-denial callbacks are named
                        // neverAskAgain… rather than newAskAgain…. Each branch must match the
                        // method name on the activity.
                        target.neverAskAgainForContactsPermission();
                    } else {
                        target.deniedContactsPermission();
                    }
                }
                break;
            case REQUEST_APPLYPHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyPhoneState();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYPHONESTATE)) {
                        target.neverAskAgainForPhoneState();
                    } else {
                        target.deniedPhoneStatePermission();
                    }
                }
                break;
            // Codes not listed above are ignored, so the activity can use other request codes
            // without this method touching them.
            default:
                break;
        }
    }

    /**
     * Passed to the activity's rationale dialog. proceed re-issues the system request and cancel
     * reports a denial.
     */
    private static final class ApplySMSPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while a dialog still holds this object.
         * Once it is gone, both proceed and cancel do nothing.
         */
        private final WeakReference<AppListActivity> weakTarget;

        private ApplySMSPermissionPermissionRequest(AppListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AppListActivity target = weakTarget.get();
            // Returns silently instead of requesting permissions on a destroyed activity.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYSMSPERMISSION, REQUEST_APPLYSMSPERMISSION);
        }

        /**
         * Declining the rationale goes straight to deniedSMSPermission with no system prompt. So
         * this path never reaches the don't-ask-again branch.
         */
        @Override
        public void cancel() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            target.deniedSMSPermission();
        }
    }

    /**
     * Same proceed/cancel pair for call-log permission, reusing code 1 so the answer lands in the
     * same switch case.
     */
    private static final class ApplyCallLogPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<AppListActivity> weakTarget;

        private ApplyCallLogPermissionPermissionRequest(AppListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYCALLLOGPERMISSION, REQUEST_APPLYCALLLOGPERMISSION);
        }

        @Override
        public void cancel() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            target.deniedCallLogPermission();
        }
    }

    /**
     * Contacts variant. cancel calls deniedContactsPermission, the same method as a denial through
     * the switch.
     */
    private static final class ApplyContactPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<AppListActivity> weakTarget;

        private ApplyContactPermissionPermissionRequest(AppListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONTACTPERMISSION, REQUEST_APPLYCONTACTPERMISSION);
        }

        @Override
        public void cancel() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            target.deniedContactsPermission();
        }
    }

    /**
     * Phone-state variant. proceed reuses code 3.
     */
    private static final class ApplyPhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<AppListActivity> weakTarget;

        private ApplyPhoneStatePermissionRequest(AppListActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYPHONESTATE, REQUEST_APPLYPHONESTATE);
        }

        @Override
        public void cancel() {
            AppListActivity target = weakTarget.get();
            if (target == null) return;
            // A cancel here and a plain denial in onRequestPermissionsResult both end in
            // deniedPhoneStatePermission, so the activity handles them the same way.
            target.deniedPhoneStatePermission();
        }
    }
}
