/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IAllMedalView {


}
