/*
 * Requests an upload token for the contrast screen by posting the view's cid and yewu values to
 * the OSS token endpoint. The parsed OssTokenEntity goes to onOssTokenSuccess, and a failure's
 * code and message go to onError.
 */
package com.aldenex.app.activity.contrast;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.OssTokenEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

public class ContrastPresenterImpl extends BasePresenter<ContrastContract.ContrastView> implements ContrastContract.Presenter{
    public ContrastPresenterImpl(ContrastContract.ContrastView view) {
        super(view);
    }

    @Override
    public void getOssTokenInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cid",view.getCid());
        params.put("yewu",view.getYewu());
        ViseHttp.POST(ApiConstant.API_OSS_TOKEN).addParams(params).request( new ACallback<OssTokenEntity>() {
            @Override
            public void onSuccess(OssTokenEntity data) {
                // The reply arrives asynchronously, so the null check skips delivery when the
                // presenter no longer holds a view.
                if(view!=null){
                    view.onOssTokenSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if(view!=null){
                    view.onError(errCode, errMsg);
                }
            }
        });



    }
}
