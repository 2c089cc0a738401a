/*
 * Empty model that implements the contract's model interface and adds no behaviour.
 */
package com.syrenor.mactivepro.sport.mvp.model;

import com.syrenor.mactivepro.sport.mvp.contract.ABCContract;

public class ABCModel implements ABCContract.IABCModel{
}
