/*
 * Holds process-wide singletons for the BLE library: init stores the Application and creates one
 * BleConnectHelper, and the companion getters hand both out. When this class is registered as the
 * app's Application, onCreate runs init automatically. Otherwise init must be called before
 * bleApplication or bleConnectHelper is read, or those getters throw IllegalStateException.
 */
package com.velraro.ble

import app.text.DebugConfig

import android.app.Application
import android.util.Log

import com.velraro.ble.constant.Constants
import com.velraro.ble.helper.BleConnectHelper

class BleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        init(this)
    }

    companion object {

        private var appInstance: Application? = null

        @JvmStatic
        val bleApplication : Application
            get() {
                if (appInstance == null){
                    throw IllegalStateException("Please init BleApplication at first")
                }
                return appInstance!!
            }

        private var helperInstance : BleConnectHelper? = null

        @JvmStatic
        val bleConnectHelper : BleConnectHelper
            get() {
                if (helperInstance == null){
                    throw IllegalStateException("Please init BleApplication at first")
                }
                return helperInstance!!
            }

        @JvmStatic
        val sdkVersion: String
            get() {
                return Constants.SDK_VERSION
            }

        @JvmStatic
        val protocolVersion: String
            get(){
                return Constants.PROTOCOL_VERSION
            }
        /**
         * @param application 上下文
         */
        @JvmStatic
        fun init(application : Application){
            // Only the first call stores state; later calls keep the original application and
            // helper, but they still log the versions.
            if (appInstance == null){
                appInstance = application
                helperInstance = BleConnectHelper(application)
            }
            Log.i("yy", "BleApplication-->init sdkVerison=v$sdkVersion,protocolVersion=$protocolVersion")
        }

        /**
         * 打开调试Log
         */
        @JvmStatic
        fun setDebugEnable(enable: Boolean){
            // Sets the shared debug flag without checking whether init has run.
            DebugConfig.debugEnable = enable
        }
    }

}
