/*
 * Requests storage upload credentials for the view. It posts the view's cid and yewu to the OSS
 * token endpoint, then passes the parsed OssTokenEntity to onOssTokenSuccess, or the failure code
 * and message to onError. Callbacks are dropped when view is null.
 */
package com.aldenex.app.activity.chooseres;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.OssTokenEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

public class ChooseResPresenterImpl extends BasePresenter<ChooseResView.View>
        implements ChooseResView.Presenter {
    public ChooseResPresenterImpl(ChooseResView.View view) {
        super(view);
    }

    @Override
    public void getOssTokenInfo() {
        // Values are read from the view when the request is built, not when the reply arrives.
        Map map = new HashMap();
        map.put("cid", view.getCid());
        map.put("yewu", view.getYewu());
        ViseHttp.POST(ApiConstant.API_OSS_TOKEN)
                .addParams(map)
                .request(new ACallback<OssTokenEntity>() {
                    @Override
                    public void onSuccess(OssTokenEntity data) {
                        if (view != null) {
                            view.onOssTokenSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errCode, errMsg);
                        }
                    }
                });
    }
}
