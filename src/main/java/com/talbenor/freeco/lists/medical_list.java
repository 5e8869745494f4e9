package com.talbenor.freeco.lists;

/**
 * The medical colleges, from collegedetails/medical.
 */
public class medical_list extends CollegeGroupList {
    @Override
    String group() {
        return "medical";
    }
}
