/*
 * Callback contract for a load result: a list of BannerSlider on success, a message string on
 * failure.
 */
package com.zalberix.doorbellmizoram.Interface;

import com.zalberix.doorbellmizoram.Model.BannerSlider;

import java.util.List;

public interface IFireStoreBannerSliderLoadDone {
    void onFireStoreBannerSliderLoadSuccess(List<BannerSlider> bannerModelList);
    void onFireStoreBannerSliderLoadFailed(String message);
}
