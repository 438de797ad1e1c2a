/*
 * beforeTextChanged and afterTextChanged do nothing here; onTextChanged stays abstract because
 * this class does not implement it.
 */
package com.solvarex.captain.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose subclasses implement only onTextChanged.
 */
public abstract class CustomTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
