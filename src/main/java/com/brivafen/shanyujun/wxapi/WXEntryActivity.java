package com.brivafen.shanyujun.wxapi;

import unnamed.WxEntryActivity;

/**
 * 微信入口 Activity
 */
public final class WXEntryActivity extends WxEntryActivity {
}
