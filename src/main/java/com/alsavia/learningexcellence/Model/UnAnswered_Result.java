package com.alsavia.learningexcellence.Model;

/**
 * A skipped question, with the keys of CorrectAns_Result.
 */
public class UnAnswered_Result extends CorrectAns_Result {
}
