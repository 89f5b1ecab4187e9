package com.alsavia.learningexcellence.Model;

/**
 * An institute capsule, with the keys of CapsuleResult.
 */
public class MyInsti_CapsuleResult extends CapsuleResult {
}
