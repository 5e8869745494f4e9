/*
 * Holds one test result as eight string fields, exposed through getters and created through the
 * no-argument constructor. Score and the counts are text as well, so anyone doing arithmetic must
 * parse them first.
 */
package com.talbenor.freeco.TestHistory;

/**
 * One finished test under Score/UserScore/<uid>, as ResultsActivity writes it.
 */
public class History {
    private String score, testName, category, date, correct, incorrect, timeTaken, unattempted;

    public History() {
    }

    public String getScore() {
        return score;
    }

    public String getTestName() {
        return testName;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getCorrect() {
        return correct;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getUnattempted() {
        return unattempted;
    }
}
