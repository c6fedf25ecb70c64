/*
 * Callback contract for a load result: a list of ServiceAndRates on success, a message otherwise.
 */
package com.zalberix.doorbellmizoram.Interface;

import com.zalberix.doorbellmizoram.Model.ServiceAndRates;

import java.util.List;

public interface IFireStoreLoadDone {
    void onFireStoreLoadSuccess(List<ServiceAndRates> serviceAndRatesList);
    void onFireStoreLoadFailed(String message);
}
