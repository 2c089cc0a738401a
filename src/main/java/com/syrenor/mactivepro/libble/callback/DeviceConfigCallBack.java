/*
 * Delivers the watch's six reminder and screen settings to every device-config listener in a
 * single call, through CallBackManager's runOnUIThread. The six are sedentary, drink-water,
 * hand-washing, raise-to-wake, do-not-disturb and medicine.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.DisturbEntity;
import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity;
import com.syrenor.mactivepro.libble.entity.LongSitEntity;
import com.syrenor.mactivepro.libble.entity.MedicineEntity;
import com.syrenor.mactivepro.libble.entity.WashHandEntity;
import com.syrenor.mactivepro.libble.entity.WristScreenEntity;

public class DeviceConfigCallBack {

    public interface ICallBack {
        void onSuccess(LongSitEntity longSitEntity, DrinkWaterEntity drinkWaterEntity, WashHandEntity washHandEntity, WristScreenEntity wristScreenEntity, DisturbEntity disturbEntity, MedicineEntity medicineEntity);
    }

    /**
     * The six entities go to every listener together as the same objects, in list order. None of
     * them is null-checked here, so listeners must cope with whatever the caller passed.
     */
    public static void onSuccess(final LongSitEntity longSitEntity, final DrinkWaterEntity drinkWaterEntity, final WashHandEntity washHandEntity, final WristScreenEntity wristScreenEntity, final DisturbEntity disturbEntity, final MedicineEntity medicineEntity) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getDeviceConfigCallBackList()) {
                callBack.onSuccess(longSitEntity, drinkWaterEntity, washHandEntity, wristScreenEntity, disturbEntity, medicineEntity);
            }
        });
    }
}
