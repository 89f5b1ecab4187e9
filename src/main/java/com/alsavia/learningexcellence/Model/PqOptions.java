package com.alsavia.learningexcellence.Model;

/**
 * The options of a previous question, with the keys of Options.
 */
public class PqOptions extends Options {
}
