/*
 * Fixed per-channel credentials the registrars check, as HonorPushRegistrar does for honor;
 * arguments left out keep VendorPushClientConfig's defaults.
 */
package com.brivafen.shanyujun.push

/**
 * Each vendor's push app credentials. Huawei stays disabled.
 */
object VendorPushSdkConfig {
    val huawei = VendorPushClientConfig(appId = "YOUR_HUAWEI_APP_ID", enabled = false)
    val honor = VendorPushClientConfig(appId = "YOUR_HONOR_APP_ID")
    val xiaomi = VendorPushClientConfig(appId = "YOUR_XIAOMI_APP_ID", appKey = "YOUR_XIAOMI_APP_KEY")
    val oppo = VendorPushClientConfig(appKey = "YOUR_OPPO_APP_KEY", appSecret = "YOUR_OPPO_APP_SECRET")
}
