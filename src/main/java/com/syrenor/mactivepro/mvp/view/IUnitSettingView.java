/*
 * Lets a presenter set checked states for paired unit choices: length system, temperature scale
 * and clock format.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IUnitSettingView {
    void metricChecked(boolean flag);

    void britishChecked(boolean flag);

    void centigradeChecked(boolean flag);

    void fahrenheitChecked(boolean flag);

    void twentyChecked(boolean flag);

    void twelveChecked(boolean flag);
}
