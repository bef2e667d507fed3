// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify), which isn't served: the payment answer.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
