/*
 * Offers a chained entry point for payments through one shared instance. init marks the shared
 * PayEnvironment ready and passes it the context, and setConfig and setProgressDialog store
 * settings. pay hands a parameter string to a new WeChatPayCallback and sends the order request
 * only when that callback's startPayment checks pass.
 */
package payflow;

import android.app.ProgressDialog;
import android.content.Context;

import com.ipaynow.wechatpay.plugin.utils.StringUtil;

import config.PayConfig;
import environment.PayEnvironment;
import widget.ToastBuilder;

/**
 *渠道支付SDK类
 */
public class PayPlugin {

    /**
     * Passed to each callback that pay creates; pay itself dismisses and clears it only when it
     * receives an empty parameter.
     */
    private ProgressDialog progressDialog =null;

    public static PayPlugin getInstance(){
        return PayPluginHolder.instance;
    }


    /**
     *设置支付过程中使用的进度对话框.
     *@return  [插件实例]
     */
    public PayPlugin setProgressDialog(ProgressDialog progress){
        if(this.progressDialog !=null){
            this.progressDialog = null;
        }
        this.progressDialog =progress;
        return this;
    }


    /**
     *初始化插件方法.
     *@param  context [应用上下文对象]
     *@return  [插件实例] 请保存此实例
     */
    public PayPlugin init(Context context){

        // A null context leaves the environment flagged not ready and skips initialize, but the
        // instance is still returned so the call chain continues.
        if(context ==null){
            new ToastBuilder(context).setMessage("请传入应用的上下文对象").setCenter().build().show();
            PayEnvironment.getInstance().setReady(false);
            return this;
        }

        PayEnvironment.getInstance().setReady(true);
        PayEnvironment.getInstance().initialize(context);

        return this;
    }


    public PayPlugin setConfig(PayConfig config){

        PayEnvironment.getInstance().setConfig(config);

        return this ;
    }


    public void pay(String payParam){
        final PayEnvironment pe =PayEnvironment.getInstance();
        if(!StringUtil.isEmpty(payParam)){
            final WeChatPayCallback wx =new WeChatPayCallback();
            wx.setProgressDialog(progressDialog);
            pe.getContext();
            if(wx.startPayment(payParam))
                wx.submitRequest();
        }else{
            new ToastBuilder(pe.getContext()).setMessage("").setCenter().build().show();
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

    }
}
