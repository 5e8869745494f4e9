package com.talbenor.freeco.lists;

/**
 * The NITs, from collegedetails/nit.
 */
public class nit_list extends CollegeGroupList {
    @Override
    String group() {
        return "nit";
    }
}
