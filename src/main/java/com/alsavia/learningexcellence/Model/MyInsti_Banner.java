package com.alsavia.learningexcellence.Model;

/**
 * An institute banner, with the keys of HomeBanner.
 */
public class MyInsti_Banner extends HomeBanner {
}
