package com.alsavia.learningexcellence.Model;

/**
 * An exam of the rank-list screen, with the keys of TExamListResult.
 */
public class ExamListResult extends TExamListResult {
}
