/*
 * Maps a TransactionData's button ID to a status label, returning null for null data or for any
 * other button ID.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.chat.model.TransactionData;

/**
 * Collection action of TransactionData
 */

public class TransactionDataUtil {

    public static String getStatusFromTransactionData(TransactionData transactionData){
        if (transactionData == null){
            return null;
        }
        String status = null;
        String buttonID = transactionData.getButtonId();
        // The proceed and confirm buttons share the "Confirmed" label, while acknowledge gets its
        // own.
        if (StringUtils.equals(buttonID, "button_acknowledge")){
            status = "Acknowledge";
        } else if (StringUtils.equals(buttonID, "button_proceed")
                  || StringUtils.equals(buttonID, "button_confirm")){
            status = "Confirmed";
        }

        return status;
    }
}
