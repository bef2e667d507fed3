/*
 * Fragment that inflates its layout through a generated binding and pairs with
 * AncientMoneyPresenterImpl; it returns false from isNeedEvent and leaves data loading and
 * immersion setup empty.
 */
package com.aldenex.app.fragment.ancientmoney;

import android.view.LayoutInflater;
import android.view.View;

import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentAncientMoneyBinding;

public class AncientMoneyFragment extends BaseMvpFragment<AncientMoneyPresenterImpl>
        implements AncientMoneyContract.AncientMoneyView{

    private FragmentAncientMoneyBinding mBinding;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Relies on initView having run first; before that mBinding is null and getRoot throws.
     */
    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        mBinding = FragmentAncientMoneyBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected AncientMoneyPresenterImpl initPresenter() {
        return new AncientMoneyPresenterImpl(this);
    }
}
