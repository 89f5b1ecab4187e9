package com.alsavia.learningexcellence.Model;

/**
 * An institute current affair, with the keys of Current_Affairs_Result.
 */
public class MyInsti_CurrentAffair extends Current_Affairs_Result {
}
