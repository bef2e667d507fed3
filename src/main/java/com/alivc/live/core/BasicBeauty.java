/*
 * Keeps an enabled flag and skin buffing and whitening levels, and sends all three to the engine
 * together whenever the flag or a level changes, so each call carries the complete current state.
 */
package com.alivc.live.core;

import com.alivc.live.AliLiveBeautyInterface;
import com.alivc.live.AliLiveBeautyManager;

import org.webrtc.alirtcInterface.SophonEngine;

public class BasicBeauty implements AliLiveBeautyInterface {

    private SophonEngine mSophonEngine = null;

    public BasicBeauty(SophonEngine engine) {
        mSophonEngine = engine;
    }

    /**
     * These defaults reach the engine only on the first enable or setBeautyParam call.
     */
    private boolean enabled = true;
    private float skinBuffingValue = 0.5f;
    private float skinWhitingValue = 0.4f;

    @Override
    public void enable(boolean enabled) {
        this.enabled = enabled;

        mSophonEngine.setBeautyEffect(enabled, skinWhitingValue, skinBuffingValue);
    }

    /**
     * Returns false and changes nothing when param or the engine is null; any other param, even
     * one that is neither buffing nor whitening, still re-sends the current values and returns
     * true.
     */
    @Override
    public boolean setBeautyParam(AliLiveBeautyManager.BeautyParam param, float value) {
        if (param == null || mSophonEngine == null) {
            return false;
        }

        if (param == AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing) {
            this.skinBuffingValue = value;
        } else if (param == AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting) {
            this.skinWhitingValue = value;
        }
        // The engine takes whitening before buffing.
        mSophonEngine.setBeautyEffect(enabled, skinWhitingValue, skinBuffingValue);

        return true;
    }

    @Override
    public void destroy() {

    }
}
