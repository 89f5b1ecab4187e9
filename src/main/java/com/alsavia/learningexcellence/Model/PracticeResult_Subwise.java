package com.alsavia.learningexcellence.Model;

/**
 * A "sub_wise" row of a practice summary; nothing reads its keys.
 */
public class PracticeResult_Subwise {
}
