/*
 * Closes an online legitimation process with an OnlineLegitimationResult, the ids of the files
 * involved and a free-text message. The three fields are set separately, and nothing here checks
 * that they agree.
 */
package com.zennotor.vcc.android.rest;

public class FinishOnlineLegitimationProcessDTO {
    
    private OnlineLegitimationResult Result;
    
    /**
     * The array is held by reference. Null and empty arrays are both accepted, and toString prints
     * them as "null" and "[]".
     */
    private String[] FileIds;
    
    /**
     * Free text that may be null; this class places no length limit on it.
     */
    private String Message;
    
    public String[] getFileIds() {
        return this.FileIds;
    }
    
    public String getMessage() {
        return this.Message;
    }
    
    public OnlineLegitimationResult getResult() {
        return this.Result;
    }
    
    public void setFileIds(String[] value) {
        this.FileIds = value;
    }
    
    public void setMessage(String value) {
        this.Message = value;
    }
    
    public void setResult(OnlineLegitimationResult value) {
        this.Result = value;
    }
    
    public FinishOnlineLegitimationProcessDTO() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FinishOnlineLegitimationProcessDTO: [");
        stringBuilder.append("Result: ").append(this.Result);
        stringBuilder.append(", FileIds: ").append(java.util.Arrays.toString(this.FileIds));
        stringBuilder.append(", Message: ").append(this.Message);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
