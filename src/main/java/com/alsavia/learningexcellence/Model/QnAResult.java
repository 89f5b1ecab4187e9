package com.alsavia.learningexcellence.Model;

/**
 * A Q&A question, with the keys of Pq_Questions_Result.
 */
public class QnAResult extends Pq_Questions_Result {
}
