package com.alsavia.learningexcellence.Model;

/**
 * A question with a related answer, with the keys of Pq_Questions_Result.
 */
public class Related_Result extends Pq_Questions_Result {
}
