/*
 * Holds the outcome of starting an interaction. That covers a summary status and a status code,
 * routing details such as workgroup and topic, participant data, a marketing agreement type and an
 * estimated wait. Each property is an independent getter/setter pair with no checks across fields,
 * so consumers decide how Status and StatusCode relate. toString prints all eight fields on one
 * line and calls the nested objects' own toString.
 */
package com.zennotor.vcc.android.rest;

public class InteractionInitResult {
    private String ConversationTopic;
    /**
     * Milliseconds held in a primitive long, so a missing value reads as 0 and cannot be told
     * apart from an estimate of zero.
     */
    private long EstimatedConnectionTimeMs;
    /**
     * Primitive boolean, so it is false until it is set.
     */
    private boolean IsVideoAdPlaybackEnabled;
    private MarketingAgreementType MarketingType;
    private RoutedInteractionParticipantsDataDTO ParticipantsData;
    /**
     * InteractionSummaryStatus has only OK and Error, while StatusCode carries a finer reason as
     * free text.
     */
    private InteractionSummaryStatus Status;
    private String StatusCode;
    private String WorkgroupName;

    public String getConversationTopic() {
        return ConversationTopic;
    }

    public long getEstimatedConnectionTimeMs() {
        return EstimatedConnectionTimeMs;
    }

    public boolean getIsVideoAdPlaybackEnabled() {
        return IsVideoAdPlaybackEnabled;
    }

    public MarketingAgreementType getMarketingType() {
        return MarketingType;
    }

    public RoutedInteractionParticipantsDataDTO getParticipantsData() {
        return ParticipantsData;
    }

    public InteractionSummaryStatus getStatus() {
        return Status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getWorkgroupName() {
        return WorkgroupName;
    }

    public void setConversationTopic(String ConversationTopic) {
        this.ConversationTopic = ConversationTopic;
    }

    public void setEstimatedConnectionTimeMs(long EstimatedConnectionTimeMs) {
        this.EstimatedConnectionTimeMs = EstimatedConnectionTimeMs;
    }

    public void setIsVideoAdPlaybackEnabled(boolean IsVideoAdPlaybackEnabled) {
        this.IsVideoAdPlaybackEnabled = IsVideoAdPlaybackEnabled;
    }

    public void setMarketingType(MarketingAgreementType MarketingType) {
        this.MarketingType = MarketingType;
    }

    public void setParticipantsData(RoutedInteractionParticipantsDataDTO ParticipantsData) {
        this.ParticipantsData = ParticipantsData;
    }

    public void setStatus(InteractionSummaryStatus Status) {
        this.Status = Status;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public void setWorkgroupName(String WorkgroupName) {
        this.WorkgroupName = WorkgroupName;
    }

    @Override
    public String toString() {
        return "InteractionInitResult: [Status: " + Status + ", EstimatedConnectionTimeMs: " + EstimatedConnectionTimeMs + ", StatusCode: " + StatusCode + ", WorkgroupName: " + WorkgroupName + ", ConversationTopic: " + ConversationTopic + ", IsVideoAdPlaybackEnabled: " + IsVideoAdPlaybackEnabled + ", ParticipantsData: " + ParticipantsData + ", MarketingType: " + MarketingType + "]";
    }
}
