// Stand-in for com.hbb20's country code picker (its support-library versions are not served here):
// a Spinner over the regions libphonenumber supports, starting at the device locale's country.
// libphonenumber gives the codes and the validity of the registered field's number.
package com.hbb20;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class CountryCodePicker extends Spinner {
    private static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();
    private final List<String> regions = new ArrayList<>(new TreeSet<>(UTIL.getSupportedRegions()));
    private EditText carrierNumberEditText;
    private PhoneNumberValidityChangeListener listener;
    private boolean valid;

    /**
     * Unlike the real picker, a composite view that opens a country dialog and honours attributes
     * such as ccp_defaultNameCode, this stub is a plain Spinner that passes attrs only to Spinner.
     * It starts at the locale's country, or at the alphabetically first region code when that
     * country is unsupported.
     */
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> names = new ArrayList<>();
        for (String region : regions) {
            names.add(nameOf(region) + " (+" + UTIL.getCountryCodeForRegion(region) + ")");
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
        setSelection(Math.max(0, regions.indexOf(Locale.getDefault().getCountry())));
    }

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (isValid() != valid) {
                    report();
                }
            }
        });
    }

    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        this.listener = listener;
        report();
    }

    /** A country picked in the list, or set by code. */
    @Override
    public void setSelection(int position) {
        boolean changed = position != getSelectedItemPosition();
        super.setSelection(position);
        if (changed && listener != null) {
            report();
        }
    }

    public String getSelectedCountryCode() {
        return String.valueOf(UTIL.getCountryCodeForRegion(getSelectedCountryNameCode()));
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + getSelectedCountryCode();
    }

    public String getSelectedCountryName() {
        return nameOf(getSelectedCountryNameCode());
    }

    public String getSelectedCountryNameCode() {
        return regions.get(getSelectedItemPosition());
    }

    private static String nameOf(String region) {
        return new Locale("", region).getDisplayCountry(Locale.ENGLISH);
    }

    private boolean isValid() {
        if (carrierNumberEditText == null) {
            return false;
        }
        try {
            return UTIL.isValidNumber(UTIL.parse(carrierNumberEditText.getText().toString(), getSelectedCountryNameCode()));
        } catch (NumberParseException e) {
            return false;
        }
    }

    private void report() {
        valid = isValid();
        if (listener != null) {
            listener.onValidityChanged(valid);
        }
    }
}
