/*
 * Declares four void methods, none of which takes any arguments.
 */
package com.syrenor.mactivepro.mvp.view;

public interface ISplashView {

    void toCompileUserData();

    void toLoginActivity();

    void toAgreementActivity();

    void toMainActivity();
}
