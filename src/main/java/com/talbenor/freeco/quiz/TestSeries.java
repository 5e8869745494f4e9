package com.talbenor.freeco.quiz;

/**
 * A test series entry under PracticeName. visibility "false" hides a paid series.
 */
public class TestSeries {
    private String name, visibility;

    public TestSeries() {
    }

    public String getName() {
        return name;
    }

    public String getVisibility() {
        return visibility;
    }
}
