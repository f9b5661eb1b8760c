/*
 * The chat's survey (PelviTorChatSurveyComponent): its questions, the customer's saved answers,
 * sending or cancelling it, and the listeners told of the server's answers.
 */
package com.zennotor.vcc.android.components.survey.chat;

import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter.SurveyType.ChatSurvey;
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer;
import com.zennotor.vcc.android.components.survey.callbacks.ChatSurveyServerCommunicationListener;
import com.zennotor.vcc.android.rest.GetSurveyForCustomerResponse;
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO;
import io.reactivex.Single;

public interface ChatSurveyComponent {
    void attachChatSurveyListener(ChatSurveyServerCommunicationListener listener);
    void cancelSurvey(String id);
    void deleteSurveyFromChat();
    void detachChatSurveyListener(ChatSurveyServerCommunicationListener listener);
    Single<GetSurveyForCustomerResponse> downloadHistoricalSurvey();
    long getLastViewedQuestionId(String surveyId);
    QuestionDescriptionDTO[] getQuestionsForSurvey(String id);
    SurveyQuestionAnswer loadAnswer(String surveyId, long questionId);
    void markAnswerAsViewed(String surveyId, long questionId);
    void saveAnswer(String surveyId, long questionId, SurveyQuestionAnswer answer);
    void sendChatSurvey(String id);
    void sendChatSurvey(ChatSurvey survey);
}
