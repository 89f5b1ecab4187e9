package com.alsavia.learningexcellence.Model;

/**
 * An item of TodayExamResponse; nothing reads its keys.
 */
public class TodayExamResult {
}
