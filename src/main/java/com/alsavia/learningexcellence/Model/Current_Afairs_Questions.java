package com.alsavia.learningexcellence.Model;

/**
 * A current-affairs question: the question and answer keys of Pq_Questions_Result.
 */
public class Current_Afairs_Questions extends Pq_Questions_Result {
}
