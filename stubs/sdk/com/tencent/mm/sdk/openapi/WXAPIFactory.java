// Stand-in for the old WeChat open SDK (not served by any registry): WeChat Pay answers "cancelled" (errCode -2) unless a test called setTestPaid(true).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Unlike the WeChat SDK, which passes any request to the WeChat app, this handle sends only pay
 * requests, starts the app's WXPayEntryActivity at once with paid or cancelled as setTestPaid
 * chose, and reads every answer back as a PayResp.
 */
public class WXAPIFactory {

    private static volatile boolean testPaid;

    private WXAPIFactory() {
    }

    /** Only tests call this: makes later pay requests answer paid (errCode 0). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI(context, appId);
    }

    private static final class LocalWXAPI implements IWXAPI {
        private static final String EXTRA_TYPE = "_wxapi_command_type";
        private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

        private final Context context;
        private String appId;

        LocalWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            boolean paid = testPaid;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, pay.getType());
            intent.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
