package com.talbenor.freeco.quiz;

/**
 * One question of a test, read from Practice/<category>[/<subject>]/<series>/<n>. isImageQuestion
 * holds "false" or the URL of the question's image.
 */
public class Quiz {
    private String questionText, answerA, answerB, answerC, answerD, correctAnswer;
    public String isImageQuestion;

    public Quiz() {
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getIsImageQuestion() {
        return isImageQuestion;
    }
}
