package com.syrenor.mactivepro.util.policylib;

/**
 * The privacy-policy consent: its listener hears whether the rules were accepted and which of the
 * two documents (user agreement, privacy policy) was opened.
 */
public class Policy {

    public interface RuleListener {
        void rule(boolean result);

        void oneClick();

        void twoClick();
    }
}
