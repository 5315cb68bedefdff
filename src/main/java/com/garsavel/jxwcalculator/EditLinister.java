package com.garsavel.jxwcalculator;

/**
 * Told by a problem layout when its last answer field is filled, so the answer can be judged.
 */
public interface EditLinister {
    void onEnd();
}
