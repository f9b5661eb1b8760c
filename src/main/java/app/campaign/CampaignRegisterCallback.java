/*
 * An Adobe callback that only logs the boolean result of the CampaignClassic NTB register call.
 */
package app.campaign;

import log.Logger2;

import com.adobe.marketing.mobile.AdobeCallback;

public final class CampaignRegisterCallback implements AdobeCallback<Boolean> {
  @Override
  public final void call(Boolean isSuccess) {
      Logger2.Companion.log("CampaignClassic Register NTB user result:" + isSuccess, new Object[0]);
  }
}
