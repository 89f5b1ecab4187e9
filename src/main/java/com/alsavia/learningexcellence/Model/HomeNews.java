package com.alsavia.learningexcellence.Model;

/**
 * A news item on the home screen, with the keys of MyInsti_News.
 */
public class HomeNews extends MyInsti_News {
}
