/*
 * An Adobe callback that only logs the boolean result of the CampaignClassic NTB register call.
 */
package app.campaign;

import logging.Logger2;

import com.adobe.marketing.mobile.AdobeCallback;

public final class CampaignRegisterCallback implements AdobeCallback<Boolean> {
  @Override
  public final void call(Boolean isSuccess) {
      Logger2.INSTANCE.log("CampaignClassic Register NTB user result:" + isSuccess);
  }
}
