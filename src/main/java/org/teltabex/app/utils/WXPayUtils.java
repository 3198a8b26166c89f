/*
 * Works with the server's payment endpoints for albums and passes the result to the IWXAPI payment
 * SDK. getWXPayDetail fetches a paid count and amount. createWXPayOrder asks the server for a
 * signed prepay order, copies its fields into a PayReq and sends it through the IWXAPI that
 * AppRegister.regToWx returns for the server-given app id. The callback's success flag only says
 * that sendReq accepted the request, not that the payment went through.
 */
package org.teltabex.app.utils;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.PaymentOrderRequest;
import org.teltabex.app.model.PaymentOrderResponse;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.wxapi.AppRegister;
import org.json.JSONObject;

public class WXPayUtils {
    public interface WXPayDetailCallback{
        void onDetail(int count,double amount);
    }
    public static void getWXPayDetail(long albumId,final WXPayDetailCallback callback){
        RequestParams params = new RequestParams();
        params.put("m", "detail");
        params.put("album_id", albumId);
        HttpCachedRequest.getJson(AppUtils.getUrl("get_pay"), params, true, (obj)->{
            // These defaults are reported when the response or its "pay" object is absent. Inside
            // "pay", a missing count gives 0 through optInt, but a missing amount gives NaN
            // through optDouble.
            int count = 0;
            double amount = 0.0f;
            if(obj!=null){
                JSONObject payObj = obj.optJSONObject("pay");
                if(payObj!=null) {
                    count = payObj.optInt("count");
                    amount = payObj.optDouble("amount");
                }
            }
            if(callback != null){
                callback.onDetail(count, amount);
            }
        });
    }

    public interface WXPayCreateCallback{
        void onFinished(boolean succeed, String msg);
    }
    /**
     * config.getVersion() picks the flow. A value of 0 uses the legacy get_pay call with album_id
     * and total_fee; any other value sends a PaymentOrderRequest to the newer API. In both flows,
     * callback may be null, and then the outcome is simply dropped.
     */
    public static void createWXPayOrder(Context context, PayConfig config, int amount, final WXPayCreateCallback callback){
        if(config.getVersion() == 0){
            RequestParams params = new RequestParams();
            params.put("m", "create");
            params.put("album_id", config.getBusinessId());
            params.put("total_fee", amount);
            HttpCachedRequest.getJson(AppUtils.getUrl("get_pay"), params, true, new HttpCachedCallback<JSONObject>() {
                @Override
                public void onFinish(JSONObject obj) {
                    boolean succeed = false;
                    // Stays as the failure message unless sendReq returns true. A missing field
                    // makes getString throw; that is caught, so the callback still runs, with
                    // false.
                    String msg = "Invalid params";
                    try {
                        String appId = obj.getString("appid");
                        IWXAPI wxapi = AppRegister.regToWx(context, appId);
                        PayReq request = new PayReq();
                        request.appId = appId;
                        request.partnerId = obj.getString("partnerid");
                        request.prepayId = obj.getString("prepayid");
                        request.nonceStr = obj.getString("noncestr");
                        request.timeStamp = obj.getString("timestamp");
                        request.packageValue = obj.getString("package");
                        request.sign = obj.getString("sign");
                        if(wxapi.sendReq(request)){
                            succeed = true;
                            msg = "";
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(callback!=null){
                        callback.onFinished(succeed, msg);
                    }
                }
            });
        }else{
            //新的支付接口
            PaymentOrderRequest request = new PaymentOrderRequest(amount,
                    config.getBusinessId(),
                    config.getBusinessType(),
                    "wxpay",
                    "app");
            ApiManager.getInstence().getDataService()
                    .createPaymentOrder(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<PaymentOrderResponse>() {
                        // The result state lives in the observer because onNext builds and sends
                        // the request but onComplete reports it. A null response skips onNext's
                        // work, so onComplete then reports false with "Invalid params".
                        boolean succeed = false;
                        String msg = "Invalid params";
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PaymentOrderResponse response) {
                            if(response == null){
                                return;
                            }
                            try {
                                // Missing keys come back as null rather than throwing. A null
                                // detail map throws inside the try and is caught, leaving the
                                // failure state.
                                Map<String,String> map = response.getDetail();
                                String appId = map.get("appid");
                                IWXAPI wxapi = AppRegister.regToWx(context, appId);
                                PayReq payReq = new PayReq();
                                payReq.appId = appId;
                                payReq.partnerId = map.get("partnerid");
                                payReq.prepayId = map.get("prepayid");
                                payReq.nonceStr = map.get("noncestr");
                                payReq.timeStamp = map.get("timestamp");
                                payReq.packageValue = map.get("package");
                                payReq.sign = map.get("sign");
                                if(wxapi.sendReq(payReq)){
                                    succeed = true;
                                    msg = "";
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if(callback!=null){
                                callback.onFinished(false, msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if(callback!=null){
                                callback.onFinished(succeed, msg);
                            }
                        }
                    });
        }
    }
}
