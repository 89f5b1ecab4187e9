package com.alsavia.learningexcellence.Model;

/**
 * A current affair on the home screen, with the keys of Current_Affairs_Result.
 */
public class HomeCurrentAffairResult extends Current_Affairs_Result {
}
