package com.alsavia.learningexcellence.Model;

/**
 * A SCERT question, with the keys of Pq_Questions_Result.
 */
public class SCERTResult extends Pq_Questions_Result {
}
