package com.alsavia.learningexcellence.Model;

/**
 * A wrongly answered question, with the keys of CorrectAns_Result.
 */
public class WrongAns_Result extends CorrectAns_Result {
}
