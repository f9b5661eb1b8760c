/*
 * Holds one question's configuration: its identifier, text, question type, answer type, answer
 * layout and the array of possible answers. Every field is set and read through plain accessors,
 * with no checks or defaults beyond Java's own: null for object fields and 0 for the id until a
 * setter runs.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

/**
 * Question configuration.
 */
public class QuestionDescriptionDTO {

    /**
     * Several fields share the name of their type; where such a name is used as a value in this
     * class, as in toString, Java resolves it to the field rather than the type.
     */
    private AnswerOrientation AnswerOrientation;
    private AnswerType AnswerType;

    /**
     * List of possible answers for the question.
     */
    private AnswerDescriptionDTO[] Answers;

    /**
     * Question content.
     */
    private String Content;

    /**
     * Identifier of the question.
     */
    private long Id;

    private QuestionType Type;

    public AnswerOrientation getAnswerOrientation() {
        return AnswerOrientation;
    }

    public AnswerType getAnswerType() {
        return AnswerType;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by this
     * object and by every later caller.
     */
    public AnswerDescriptionDTO[] getAnswers() {
        return Answers;
    }

    public String getContent() {
        return Content;
    }

    public long getId() {
        return Id;
    }

    public QuestionType getType() {
        return Type;
    }

    public void setAnswerOrientation(AnswerOrientation AnswerOrientation) {
        this.AnswerOrientation = AnswerOrientation;
    }

    public void setAnswerType(AnswerType AnswerType) {
        this.AnswerType = AnswerType;
    }

    public void setAnswers(AnswerDescriptionDTO[] Answers) {
        this.Answers = Answers;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setType(QuestionType Type) {
        this.Type = Type;
    }

    @Override
    public String toString() {
        // Arrays.toString lists each answer through its own toString and prints "null" when no
        // array has been set.
        return "QuestionDescriptionDTO: [Id: " + Id + ", Content: " + Content + ", Type: " + Type + ", AnswerType: " + AnswerType + ", AnswerOrientation: " + AnswerOrientation + ", Answers: " + Arrays.toString(Answers) + "]";
    }
}
