package com.alsavia.learningexcellence.Model;

/**
 * A "sub_subwise" row of a summary breakdown; nothing reads its keys.
 */
public class Pr_SubSubwise_Result {
}
