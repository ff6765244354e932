package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AltPayChannelService;
import unnamed.ApiCore;
import unnamed.ModuleRegistry;

/**
 * The activity WeChat answers a sign-in or payment request through: it hands WeChat's response to the WeChat
 * channel ({@link AltPayChannelService}) with the source of the request ({@link #tempFrom}, set when it was sent)
 * and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Where the pending sign-in request came from (1: a temporary listener, else the default ones). */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ApiCore.getInstance().clearAdCache(), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        AltPayChannelService channel = ModuleRegistry.getModule(AltPayChannelService.class);
        if (channel != null) {
            channel.onResp2(tempFrom, resp);
        }
        finish();
    }
}
